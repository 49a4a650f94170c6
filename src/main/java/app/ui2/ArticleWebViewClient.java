/*
 * Drives the web page screen's covers from WebView page events. Each page start shows the leftSlot
 * cover of the activity binding and each finish hides it. A host-lookup, connect or timeout error
 * replaces the page with a blank one and shows the centerSlot cover.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravotra.dequalitypro.other.ActivityWebView;

import selsaRia.LoadingBinding;
import binding.ListItemBinding;

/** Web page screen: links stay in the WebView; loading cover while loading, no-network cover on a network error. */
public final class ArticleWebViewClient extends WebViewClient {
    public final ActivityWebView activity;

    public ArticleWebViewClient(ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells WebView the navigation is handled, so the
        // link opens in this same view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ((LoadingBinding) activity.binding.leftSlot).root.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((LoadingBinding) activity.binding.leftSlot).root.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only these three connection-level codes show the no-network cover. Other errors leave
        // the page and covers as they are.
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
            // The blank page replaces the browser's own error page. Loading it fires onPageStarted
            // and onPageFinished again, so the loading cover shows and then hides.
            view.loadUrl("about:blank");
            ((ListItemBinding) activity.binding.centerSlot).root.setVisibility(View.VISIBLE);
        }
    }
}
