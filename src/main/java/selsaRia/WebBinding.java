/*
 * Holds a loading panel, a list item binding, a nested toolbar, a spacer View and a WebView for
 * one screen. The constructor stores emptySpace as statusBarSpacer and copies the other arguments
 * under matching names.
 */
package selsaRia;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ListItemBinding;

public final class WebBinding {
    public final LoadingBinding panel;
    public final ListItemBinding list;
    public final ToolbarBinding toolbar;
    public final View statusBarSpacer;
    public final WebView webView;

    public WebBinding(
        ConstraintLayout contentView,
        LoadingBinding contentBinding,
        ListItemBinding listItemBinding,
        ToolbarBinding includedToolbar,
        View emptySpace,
        WebView webView
    ) {
        this.panel = contentBinding;
        this.list = listItemBinding;
        this.toolbar = includedToolbar;
        this.statusBarSpacer = emptySpace;
        this.webView = webView;
    }
}
