/*
 * Shows a web page inside the app. onCreate inflates the layout, checks the required child views
 * one at a time and builds the binding, then sets up the title bar in one of two forms chosen by
 * the isNeedKefu extra. It then creates a WebView in the content layout and loads the show_url
 * extra. A WebChromeHandler is attached only when the toolbar caption reads 联系客服, and
 * fileChooserLauncher hands picked or captured file URIs back through filePathCallback, which must
 * be set before a result arrives or the result is ignored. onDestroy blanks, detaches and destroys
 * the WebView.
 */
package com.bravotra.dequalitypro.other;

import binding.ListItemBinding;
import selsaRia.ToolbarBinding;
import app.config.ui.ActionClickListener;
import app.config.ui.ClickActionListener;
import app.config.ui.ClickListener;
import selsaRia.LoadingBinding;
import app.util.UiUtils;
import app.sdk.util.SdkHelper;
import app.ui2.ArticleWebViewClient;
import app.ui2.WebChromeHandler;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityWebView extends AppCompatActivity {
    public WebView webView;
    /**
     * Handed to filePathCallback when a chooser result comes back RESULT_OK with no data intent,
     * so it must be set before such a launch.
     */
    public Uri pendingUri = null;                // 临时拍照Uri
    public static final int DEFAULT_VALUE = 0;
    /**
     * Overwritten in onCreate from the intent extra of the same name, which also defaults to true
     * when absent.
     */
    public boolean isNeedKefu = true;            // 是否需要接入客服
    public ToolbarBinding binding;
    /**图片选择回调（用于WebView文件上传）*/
    public ValueCallback<Uri[]> filePathCallback = null;

    /**构建FILE名称*/
    public static String createFileName(ActivityWebView self, boolean isVideo) {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = sdf.format(new Date());
        if (isVideo) {
            return "MP4_" + time + ".mp4";
        } else {
            return "JPEG_" + time + ".jpeg";
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root must be a ConstraintLayout because it is cast to one
        // when the binding is built.
        View rootView = getLayoutInflater().inflate(2131427378, null, false);
        // 逐个查找必需的子视图，缺失时报告其ID
        int missingId = 2131231089;
        LinearLayout contentLayout = (LinearLayout) SdkHelper.findChildViewById(rootView, 2131231089);
        if (contentLayout != null) {
            missingId = 2131231523;
            View listView = SdkHelper.findChildViewById(rootView, 2131231523);
            if (listView != null) {
                LoadingBinding loadingBinding = LoadingBinding.bind(listView);
                missingId = 2131231524;
                View loadingView = SdkHelper.findChildViewById(rootView, 2131231524);
                if (loadingView != null) {
                    ListItemBinding listBinding = ListItemBinding.bind(loadingView);
                    missingId = 2131231526;
                    View toolbarView = SdkHelper.findChildViewById(rootView, 2131231526);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        // Reached only when all four lookups succeeded; the views bound above are
                        // gathered into one binding whose root becomes the content view.
                        binding = new ToolbarBinding((ConstraintLayout) rootView, contentLayout,
                                loadingBinding, listBinding, toolbarBinding);
                        setContentView(binding.getRoot());

                        Intent intent = getIntent();
                        String titleText = intent.getStringExtra("title_text");
                        isNeedKefu = intent.getBooleanExtra("isNeedKefu", true);

                        // Both forms set up the title bar on the root of rightSlot cast to
                        // ToolbarBinding; only the first form also takes a second listener.
                        if (isNeedKefu) {
                            /** 存在客服的应答式 */
                            UiUtils.setupTitleBarWithKefu(
                                this, ((ToolbarBinding) binding.rightSlot).getRoot(),
                                titleText,
                                new ActionClickListener(this, 9),
                                new ClickListener(this, 11)
                            );
                        } else {
                            /*** 不存在客服的应答式 */
                            UiUtils.setupTitleBar(
                                this, ((ToolbarBinding) binding.rightSlot).getRoot(),
                                titleText,
                                new ClickActionListener(this, 12)
                            );
                        }

                        String pageUrl = intent.getStringExtra("show_url");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // Built in code with the application context and added to contentView
                        // filling it, so contentView is the parent that onDestroy removes it from.
                        webView = new WebView(this.getApplicationContext());
                        webView.setLayoutParams(layoutParams);
                        ((LinearLayout) binding.contentView).addView(webView);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setSupportZoom(true);                   // 支持缩放
                        webSettings.setBuiltInZoomControls(true);           // 设置内置的缩放控件
                        webSettings.setUseWideViewPort(true);               // 设置此属性，可任意比例缩放
                        webSettings.setLoadWithOverviewMode(true);          // 缩放至屏幕的大小
                        webSettings.setDisplayZoomControls(true);           // 显示缩放按钮
                        webSettings.setTextZoom(100);                       // 文字缩放
                        webSettings.setJavaScriptEnabled(true);             // 启用JS脚本
                        //允许JavaScript打开的新的window窗口弹窗支持
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
                        // In compatibility mode the platform lets a secure page load some insecure
                        // subresources and blocks others.
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        webSettings.setDomStorageEnabled(true);   //存储模式

                        webView.loadUrl(pageUrl);

                        // ArticleWebViewClient receives this activity and is set after loadUrl has
                        // already been called.
                        webView.setWebViewClient(new ArticleWebViewClient(this));
                        // 客服页面需要支持文件选择
                        TextView caption = (TextView) ((ToolbarBinding) binding.rightSlot).contentView;
                        // The caption is read after the title bar setup above, so this test
                        // depends on the text that setup left; with any other caption no
                        // WebChromeHandler is attached.
                        if ("联系客服".equals(caption.getText().toString())) {
                            webView.setWebChromeClient(new WebChromeHandler(this));
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the stored id into its resource
        // name for the message, so a failed third lookup reports the third id.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Loading a blank document and clearing history before detaching drops the page and its
        // back stack; the view is then removed from its parent and destroyed, and the field is
        // nulled so a second call skips this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);  //加载空白
            webView.clearHistory();                           //清除历史记录
            ((ViewGroup) webView.getParent()).removeView(webView); //销毁webview
            webView.destroy();
            webView = null;
        }
        // super is called last here, after the WebView teardown.
        super.onDestroy();
    }

    /**文件选择/拍照结果*/
    public final ActivityResultLauncher<Intent> fileChooserLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result == null) {
                            return;
                        }
                        // A result that arrives with no pending callback is ignored entirely.
                        if (this.filePathCallback != null) {
                            if (result.getResultCode() == RESULT_OK) {
                                Intent resultIntent = result.getData();
                                if (resultIntent != null) {
                                    Uri[] resultUris = null;
                                    // Clip data is checked first because a multi-select result
                                    // carries its items there; three picked files yield an array
                                    // of three URIs in the same order.
                                    if (resultIntent.getClipData() != null) {
                                        // 多文件情况
                                        ClipData resultClipData = result.getData().getClipData();
                                        resultUris = new Uri[resultClipData.getItemCount()];
                                        for (int i = 0; i < resultClipData.getItemCount(); i++) {
                                            resultUris[i] = resultClipData.getItemAt(i).getUri();
                                        }
                                    } else {
                                        // If the intent has neither clip data nor a data URI,
                                        // resultUris stays null and the callback receives null,
                                        // the same value a cancel sends.
                                        if (result.getData().getData() != null) {
                                            // 单文件情况
                                            resultUris = new Uri[]{result.getData().getData()};
                                        }
                                    }

                                    filePathCallback.onReceiveValue(resultUris);
                                } else {
                                    // 用户拍摄完成的情况
                                    filePathCallback.onReceiveValue(new Uri[]{pendingUri});
                                }
                            } else {
                                // 用户取消了选择
                                filePathCallback.onReceiveValue(null);
                            }
                            // Cleared after its single onReceiveValue call, so each callback is
                            // answered once and a later result with no new callback is ignored.
                            filePathCallback = null;
                        }
                    }
            );

}
