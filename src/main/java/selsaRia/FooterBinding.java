/*
 * Groups a LoadingBinding panel, a ListItemBinding list, a nested ToolbarBinding and a
 * LinearLayout under a ConstraintLayout root. Two constructors fill the same fields. The
 * six-argument form takes layoutVariant from the caller, while the five-argument form always sets
 * it to 0.
 */
package selsaRia;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ListItemBinding;

public final class FooterBinding {
    // Tells which of the merged layouts this instance holds
    public final int layoutVariant;
    public final ConstraintLayout rootView;
    public final LinearLayout listContainer;
    public final LoadingBinding panel;
    public final ListItemBinding list;
    public final ToolbarBinding toolbar;

    public FooterBinding(
        ConstraintLayout contentView,
        LoadingBinding contentBinding,
        ListItemBinding listItemBinding,
        ToolbarBinding includedToolbar,
        LinearLayout detailContainer,
        int layoutVariant
    ) {
        this.layoutVariant = layoutVariant;
        this.rootView = contentView;
        this.listContainer = detailContainer;
        this.panel = contentBinding;
        this.list = listItemBinding;
        this.toolbar = includedToolbar;
    }

    /**
     * Returns the ConstraintLayout stored from the contentView argument, the top of the view tree
     * this binding describes.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The LinearLayout comes second here but fifth in the six-argument constructor, so callers
     * must follow each constructor's own order.
     */
    public FooterBinding(
        ConstraintLayout contentView,
        LinearLayout detailContainer,
        LoadingBinding contentBinding,
        ListItemBinding listItemBinding,
        ToolbarBinding includedToolbar
    ) {
        this.layoutVariant = 0;
        this.rootView = contentView;
        this.listContainer = detailContainer;
        this.panel = contentBinding;
        this.list = listItemBinding;
        this.toolbar = includedToolbar;
    }
}
