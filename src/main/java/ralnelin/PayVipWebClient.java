/*
 * Drives the VIP purchase WebView of PayVIPActivity. URLs containing generalAgreement or
 * Autorenewal open in an external viewer instead of the WebView. binding.panel is shown while a
 * page loads and hidden when it finishes. binding.list acts as the error view and appears after
 * connection, host lookup or timeout errors. The activity's loadFailed flag, set on those errors,
 * decides whether a later page start hides that error view.
 */
package ralnelin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

public final class PayVipWebClient extends WebViewClient {
    public final PayVIPActivity activity;

    public PayVipWebClient(PayVIPActivity activity) {
        this.activity = activity;
    }

    /**
     * 协议链接交给外部应用打开，
     * 其余链接由 WebView 处理。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matching is by case-sensitive substring anywhere in the URL, so a query value containing
        // either word also triggers the ACTION_VIEW intent. Returning true keeps the WebView from
        // loading it.
        if (url.contains("generalAgreement") || url.contains("Autorenewal")) {
            final Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;

        } else {

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 页面开始加载时显示加载视图，
     * 未出错时隐藏错误布局。
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.binding.panel.root.setVisibility(View.VISIBLE);
        // The error layout is hidden on a new page start only while loadFailed is false. This
        // class sets the flag but never clears it.
        if (!activity.loadFailed) {
            ((ConstraintLayout) activity.binding.list.root).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 隐藏加载视图
        activity.binding.panel.root.setVisibility(View.GONE);
    }

    /*
     网络错误时显示错误布局。
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Other error codes leave the views unchanged.
        switch (errorCode) {
            //  connection_refused、hostname_lookup 和 timeout
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_TIMEOUT:
                // loadFailed is set before about:blank is loaded. The blank page's own
                // onPageStarted then leaves the error layout visible instead of hiding it.
                activity.loadFailed = true;
                // 请求错误时清空页面
                view.loadUrl("about:blank");
                ((ConstraintLayout) activity.binding.list.root).setVisibility(View.VISIBLE);
                activity.binding.panel.root.setVisibility(View.GONE);
                break;
        }
    }

}
