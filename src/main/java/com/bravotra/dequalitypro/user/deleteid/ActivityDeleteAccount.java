/*
 * Shows the account deletion notice and makes the user wait before confirming. onCreate checks
 * seven required child views in order, builds a ProfileContentBinding, and sets the title bar and
 * listeners on the value and cancel views. It then adds a WebView to the content layout that loads
 * APPInfo.Address.CancelAccount with DeleteAccountWebClient attached. That client shows and hides
 * the panel around each page load and starts a ReadCountdownTimer after each finished page; the
 * timer counts five seconds down in the value text, then enables value and rewires the value and
 * caption listeners. onDestroy tears the WebView down.
 */
package com.bravotra.dequalitypro.user.deleteid;

import binding.ListItemBinding;
import selsaRia.ProfileContentBinding;
import selsaRia.ToolbarBinding;
import pellaRix.LinkTwoButtonDialogHelper;
import app.config.ui.ActionClickListener;
import app.config.ui.ClickActionListener;
import app.config.ui.ClickListener;
import selsaRia.LoadingBinding;
import app.util.UiUtils;
import app.sdk.util.SdkHelper;

import android.content.Context;

import com.bravotra.dequalitypro.APPInfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/*##############################################################################################
   账户注销
 *###############################################################################################*/

public class ActivityDeleteAccount extends AppCompatActivity {
    public static final int defaultCode = 0;
    public ProfileContentBinding binding;
    public WebView webView;
    public LinkTwoButtonDialogHelper deleteDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        View rootView = getLayoutInflater().inflate(2131427364, null, false);
        // 逐个查找必需的子视图，缺失时报告其ID
        int missingId = 2131230920;
        View loadingView = SdkHelper.findChildViewById(rootView, 2131230920);
        if (loadingView != null) {
            LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
            missingId = 2131230921;
            View listView = SdkHelper.findChildViewById(rootView, 2131230921);
            if (listView != null) {
                ListItemBinding listBinding = ListItemBinding.bind(listView);
                missingId = 2131230922;
                View toolbarView = SdkHelper.findChildViewById(rootView, 2131230922);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    missingId = 2131230923;
                    LinearLayout contentLayout = (LinearLayout) SdkHelper.findChildViewById(rootView, 2131230923);
                    if (contentLayout != null) {
                        missingId = 2131231403;
                        TextView firstText = (TextView) SdkHelper.findChildViewById(rootView, 2131231403);
                        if (firstText != null) {
                            missingId = 2131231408;
                            TextView secondText = (TextView) SdkHelper.findChildViewById(rootView, 2131231408);
                            if (secondText != null) {
                                missingId = 2131231411;
                                TextView thirdText = (TextView) SdkHelper.findChildViewById(rootView, 2131231411);
                                if (thirdText != null) {
                                    missingId = 2131231491;
                                    TextView fourthText = (TextView) SdkHelper.findChildViewById(rootView,
                                            2131231491);
                                    if (fourthText != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                        // Built only after all seven views were found, and they
                                        // are passed in the order the lookups ran; the same root
                                        // is then set as the content view.
                                        binding = new ProfileContentBinding(rootLayout, loadingBinding,
                                                listBinding, toolbarBinding, contentLayout, firstText, secondText,
                                                thirdText, fourthText);
                                        setContentView(rootLayout);

                                        UiUtils.setupTitleBar(this, binding.toolbar.getRoot(), "注销须知",
                                                new ClickListener(this, 12));
                                        // These are the listeners active before the countdown
                                        // ends; onFinish replaces the value listener and adds one
                                        // on caption.
                                        binding.value.setOnClickListener(new ClickActionListener(this, 13));
                                        binding.cancel.setOnClickListener(new ActionClickListener(this, 10));

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT);
                                        Context context = this.getApplicationContext();
                                        // Built in code with the application context and added to
                                        // binding.content, which is the parent onDestroy removes
                                        // it from.
                                        webView = new WebView(context);
                                        webView.setLayoutParams(params);
                                        binding.content.addView(webView);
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
                                        //WebSettings.LOAD_DEFAULT(默认,根据cache-control决定是否从网络上取数据。)
                                        //WebSettings.LOAD_CACHE_ELSE_NETWORK(只要本地有,无论是否过期,或者no-cache,都使用缓存中的数据。)
                                        //WebSettings.LOAD_NO_CACHE(不使用缓存,只从网络获取数据。)
                                        //WebSettings.LOAD_CACHE_ONLY(不使用网络,只读取本地缓存数据。)
                                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

                                        // The page is requested before the client is set; the
                                        // client shows the loading panel while pages load and
                                        // starts the countdown when they finish.
                                        webView.loadUrl(APPInfo.Address.CancelAccount);
                                        webView.setWebViewClient(new DeleteAccountWebClient(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message names the resource of the id that was
        // being looked up.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first here, and the teardown after it is wrapped so that any
        // exception is printed and not rethrown out of onDestroy.
        super.onDestroy();
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);  //加载空白
                webView.clearHistory();                           //清除历史记录
                ((ViewGroup) webView.getParent()).removeView(webView); //销毁webview
                webView.destroy();
                // Nulling the field makes a second call skip the teardown.
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*##############################################################################################
   ReadCountdownTimer 阅读倒计时控制器
 *###############################################################################################*/

    public final class ReadCountdownTimer extends CountDownTimer {
        public ReadCountdownTimer() {
            // Counts 5000 ms down with a tick every 1000 ms, so onTick fires about once a second
            // before onFinish runs.
            super(5000L, 1000L);
        }

        /** 所属的 Activity */
        public ActivityDeleteAccount getActivity() {
            return ActivityDeleteAccount.this;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division, so 3999 ms left gives 3 and the label ends
            // in (3s), and anything under 1000 ms shows (0s).
            String content = new StringBuilder("我已阅读并充分理解以上内容(")
                    .append(millisUntilFinished / 1000L).append("s)").toString();
            binding.value.setText(content);
        }

        @Override
        public final void onFinish() {
            // Drops the seconds suffix, enables the value view and installs listeners on value and
            // caption that receive this timer rather than the activity.
            binding.value.setText("我已阅读并充分理解以上内容");
            binding.value.setEnabled(true);
            binding.value.setOnClickListener(new ClickListener(this, 13));
            binding.caption.setOnClickListener(new ClickActionListener(this, 14));
        }
    }
}
