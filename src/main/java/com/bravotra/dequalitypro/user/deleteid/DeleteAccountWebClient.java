/*
 * Drives the deletion notice WebView for ActivityDeleteAccount. Every link is loaded in the same
 * view, the panel is shown while a page loads and hidden when it finishes, and timeout, host
 * lookup or connect errors swap in a blank page and show the list view.
 */
package com.bravotra.dequalitypro.user.deleteid;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Each notice page that finishes loading starts a new five-second ReadCountdownTimer.
 */
public final class DeleteAccountWebClient extends WebViewClient {
    public final ActivityDeleteAccount activity;

    public DeleteAccountWebClient(ActivityDeleteAccount activity) {
        super();
        this.activity = activity;
    }

    /**拦截超链接的迁移功能，转换为WV程序内部打开超链接新页面*/
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every navigation inside this WebView, so
        // each new page passes through onPageStarted and onPageFinished below.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.binding.panel.root.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.binding.panel.root.setVisibility(View.GONE);
        // The blank page loaded after a network error is no notice to read.
        if (!"about:blank".equals(url)) {
            // activity.new binds each timer to this activity, so each finished notice page starts
            // its own five-second count.
            activity.new ReadCountdownTimer().start();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        switch (errorCode) {
            case ERROR_TIMEOUT:
            case ERROR_HOST_LOOKUP:
            case ERROR_CONNECT:
                // This blank load fires onPageFinished with about:blank, which the check above
                // excludes, so an error starts no countdown.
                view.loadUrl("about:blank");   // 重置资源页面
                ((ConstraintLayout) activity.binding.list.root).setVisibility(View.VISIBLE);
                return;
            // All other error codes leave the current page and views as they are.
            default:
        }
    }
}
