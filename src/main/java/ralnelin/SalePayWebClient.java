/*
 * Maps WebView events onto the payment activity's views: a loading panel shows while a page loads,
 * and connection failures switch to an error view through the shared loadFailed flag. Agreement
 * links leave the WebView through an ACTION_VIEW intent.
 */
package ralnelin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.user.pay.ActivitySalePay;

public final class SalePayWebClient extends WebViewClient {
    public final ActivitySalePay salePay;

    public SalePayWebClient(ActivitySalePay activitySalePay) {
        super();
        this.salePay = activitySalePay;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // Hidden again by onPageFinished or by a handled error.
        salePay.binding.panel.root.setVisibility(View.VISIBLE);
        // While loadFailed is set, a new page start, including about:blank, leaves the error
        // view visible; nothing here clears the flag.
        if (!salePay.loadFailed) {
            ((ConstraintLayout) salePay.binding.list.root).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        salePay.binding.panel.root.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only host lookup, connect and timeout failures are handled; other error codes leave the
        // page as it is.
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
            // Set before the about:blank load so that load's onPageStarted does not hide the error
            // view again.
            salePay.loadFailed = true;
            view.loadUrl("about:blank");
            salePay.binding.webView.setVisibility(View.GONE);
            ((ConstraintLayout) salePay.binding.list.root).setVisibility(View.VISIBLE);
            salePay.binding.panel.root.setVisibility(View.GONE);
        }

    }

    /**
     * 拦截用户协议地址
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matching is by substring anywhere in the URL, query string included; returning true
        // stops the WebView from loading the link itself.
        if (url.contains("generalAgreement") || url.contains("Autorenewal")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            salePay.startActivity(intent);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
