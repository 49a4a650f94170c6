/*
 * Shows an exchange page in a WebView whose address comes from a remote config request. onCreate
 * binds four required child views, throws naming the first one missing, then sets up the title
 * bar. It then submits a config request keyed by APPInfo.AppID.wc_exchange, creates and configures
 * the WebView, and registers a script bridge. A non-null config value is loaded as the URL; a null
 * value or a refresh callback shows a toast and closes the page, as does any message from the
 * page's script. onDestroy tears the WebView down.
 */
package com.bravotra.dequalitypro.user.exchangevip;

import app.util.ConfigListener;
import app.util.ConfigRequest;
import app.util.ToastHelper;
import app.util.TaskExecutor;
import app.util.UiUtils;

import binding.ListItemBinding;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.APPInfo;

import app.sdk.util.SdkHelper;

import exchange.ExchangeWebViewClient;

import selsaRia.LoadingBinding;
import selsaRia.ToolbarBinding;

/**
 * 兑换中心页面，通过 WebView 加载 H5 兑换页
 */
public class ExchangeVIPActivity extends AppCompatActivity {
  /**
   * Passed as the first argument of both ToastHelper.show calls in this class, alongside
   * Gravity.CENTER.
   */
  public static final int DEFAULT_VALUE = 0;
  public ToolbarBinding binding;
  /**
   * Created in onCreate and set to null in onDestroy once released.
   */
  public WebView webView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View rootView = getLayoutInflater().inflate(2131427365, null, false);
    // Holds the ID currently being looked up, advanced before each lookup, so the exception at the
    // end names the first view that was not found.
    int missingId = 2131230974;
    View loadingView = SdkHelper.findChildViewById(rootView, 2131230974);
    if (loadingView != null) {
      LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
      missingId = 2131230975;
      View itemView = SdkHelper.findChildViewById(rootView, 2131230975);
      if (itemView != null) {
        ListItemBinding itemBinding = ListItemBinding.bind(itemView);
        missingId = 2131230976;
        View toolbarView = SdkHelper.findChildViewById(rootView, 2131230976);
        if (toolbarView != null) {
          ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
          missingId = 2131230977;
          LinearLayout contentLayout = (LinearLayout) SdkHelper.findChildViewById(rootView, 2131230977);
          if (contentLayout != null) {
            binding = new ToolbarBinding((ConstraintLayout) rootView, loadingBinding, itemBinding,
                toolbarBinding, contentLayout, 0);
            setContentView(binding.getRoot());

            // The title bar lives inside the root of rightSlot; its back action just finishes the
            // activity.
            UiUtils.setupTitleBar(this, ((ToolbarBinding) binding.rightSlot).getRoot(),
                "兑换中心", v -> finish());

            final String tag = "ExchangeVIPActivity";
            TaskExecutor.getInstance()
                .execute(new ConfigRequest(APPInfo.AppID.wc_exchange, tag, new ConfigListener() {
                  @Override
                  public void onValueChanged(String data) {
                    if (data != null) {
                      webView.loadUrl(data);
                    } else {
                      // A null value is handled like a refresh: both switch to the UI thread, show
                      // a failure toast and close the page.
                      runOnUiThread(() -> showDialogMsg("获取兑换数据失败，请重新获取"));
                    }
                  }

                  @Override
                  public void refresh() {
                    runOnUiThread(() -> showDialogMsg("获取兑换数据失败，请重新获取"));
                  }
                }));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Built with the application context rather than the activity.
            webView = new WebView(this.getApplicationContext());

            webView.setLayoutParams(lp);
            ((LinearLayout) binding.contentView).addView(webView);

            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // The page is always fetched from the network, never from the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webSettings.setSupportZoom(true);
            // Keeps page text at 100% whatever the system font scale is.
            webSettings.setTextZoom(100);
            webSettings.setBuiltInZoomControls(false);
            // With overview mode, the page is laid out to its viewport width and zoomed out to fit
            // the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(true);

            // Page scripts reach JsInterface as window.appcall, for example
            // appcall.postMessage("x").
            webView.addJavascriptInterface(new JsInterface(), "appcall");
            webView.setWebViewClient(new ExchangeWebViewClient(this));
            return;
          }
        }
      }
    }
    // Reached only when a lookup returned null; the numeric ID becomes its resource name for the
    // message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Shows a centred toast and then closes the activity; both config failure paths use it.
   */
  private void showDialogMsg(String msg) {
    new ToastHelper(ExchangeVIPActivity.this, msg).show(
        DEFAULT_VALUE, Gravity.CENTER);
    finish();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    try {
      if (webView != null) {
        // Loading an empty page and clearing history before detaching and destroying stops page
        // activity first; any exception is printed instead of propagated.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final class JsInterface {

    /**
     * H5 页面发来消息时提示并关闭页面
     *
     * @param message 脚本传来的消息
     */
    @JavascriptInterface
    public void postMessage(String message) {
      // Any non-null message, whatever its content, shows the toast and closes the page; null is
      // ignored.
      if (message != null) {
        new ToastHelper(ExchangeVIPActivity.this, "收到消息，等待虫洞更新用户信息")
            .show(DEFAULT_VALUE, Gravity.CENTER);
        finish();
      }
    }
  }
}
