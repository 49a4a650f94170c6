/*
 * Holds a loading panel, a list item binding, a nested toolbar, a LinearLayout and four TextViews
 * for one screen. Several arguments are stored under different names: agreeCheckText becomes
 * value, deleteButton becomes caption and warningText becomes footer. Callers must therefore build
 * it by parameter position, not by field name.
 */
package selsaRia;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ListItemBinding;

public final class ProfileContentBinding {
    public final LoadingBinding panel;
    public final ListItemBinding list;
    public final ToolbarBinding toolbar;
    public final LinearLayout content;
    public final TextView cancel;
    public final TextView value;
    public final TextView caption;
    public final TextView footer;

    /**
     * detailContainer is stored as content. Of the four TextViews, only cancel keeps its parameter
     * name.
     */
    public ProfileContentBinding(
        ConstraintLayout contentView,
        LoadingBinding contentBinding,
        ListItemBinding listItemBinding,
        ToolbarBinding includedToolbar,
        LinearLayout detailContainer,
        TextView cancel,
        TextView agreeCheckText,
        TextView deleteButton,
        TextView warningText
    ) {
        this.panel = contentBinding;
        this.list = listItemBinding;
        this.toolbar = includedToolbar;
        this.content = detailContainer;
        this.cancel = cancel;
        this.value = agreeCheckText;
        this.caption = deleteButton;
        this.footer = warningText;
    }
}
