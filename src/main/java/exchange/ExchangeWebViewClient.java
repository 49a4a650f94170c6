/*
 * Drives the web page on the VIP exchange screen and decides where its links go. While a page
 * loads, the loading overlay in the activity binding's leftSlot is shown. A host lookup, connect
 * or timeout error blanks the page, hides the activity's web view and shows the view in centerSlot
 * instead. A link containing create_time or ExchangeCode loads in the WebView. A link containing
 * store opens PayVIPActivity. Any other link is handed to an outside app.
 */
package exchange;

import binding.ListItemBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.user.exchangevip.ExchangeVIPActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import selsaRia.LoadingBinding;

public final class ExchangeWebViewClient extends WebViewClient {
    public final ExchangeVIPActivity activity;

    public ExchangeWebViewClient(ExchangeVIPActivity exchangeVIPActivity) {
        this.activity = exchangeVIPActivity;
    }

    /**
     * The loading overlay is shown in onPageStarted and hidden here.
     */
    @Override 
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ((LoadingBinding) this.activity.binding.leftSlot).root.setVisibility(View.GONE);
    }

    @Override 
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        ((LoadingBinding) this.activity.binding.leftSlot).root.setVisibility(View.VISIBLE);
    }

    @Override 
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // Only these three network-level codes swap in the centerSlot view. Any other error gets
        // just the default handling, and the page stays visible.
        if (i == ERROR_HOST_LOOKUP || i == ERROR_CONNECT || i == ERROR_TIMEOUT) {
            // Loading about:blank replaces the WebView's built-in error page, so it doesn't flash
            // back if the view is shown again.
            webView.loadUrl("about:blank");
            this.activity.webView.setVisibility(View.GONE);
            ((ConstraintLayout) ((ListItemBinding) this.activity.binding.centerSlot).root).setVisibility(View.VISIBLE);
        }
    }

    @Override 
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // This is checked before the store test, so a URL holding both create_time and store still
        // loads in place. The default super call returns false, which lets the WebView navigate
        // itself.
        if (str.contains("create_time") || str.contains("ExchangeCode")) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        if (str.contains("store")) {
            PayVIPActivity.launch(this.activity, "exchange_center", "other");
            return true;
        } else {
            // Any other URL, for example a tel: or market link, goes to whichever installed app
            // handles its scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the link's scheme.
                e.printStackTrace();
            }
            // True is returned even when no app is found, so the WebView never tries to load the
            // link itself.
            return true;
        }
    }
}
