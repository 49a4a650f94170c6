/*
 * Shows a VIP payment page in a WebView and carries a purchase from the page's choice through to a
 * status check. loadWebPage builds a signed query from user, version and product fields; the page
 * calls back through the "pay" JavaScript bridge with product JSON, which sets productInfo and
 * payType and then either opens login or runs startPayment. startPayment shows a loading dialog,
 * sets the static PayState.pendingRefresh flag and sends the order, after which onResume runs
 * checkOrderState against the AppPaySuccess endpoint. A successful check clears the session token
 * and fetches user data again, while a failure outside onResume goes to onPayFailed and
 * PayImproveActivity. productInfo, payType and loadingDialog are per-instance state read by all
 * these paths; PayState.pendingRefresh and PayState.openCount are static and outlive the instance.
 */
package com.bravotra.dequalitypro.user.pay;

import app.util.Analytics;
import app.util.BehaviorLogUploader;
import app.util.ToastHelper;
import app.util.TaskExecutor;
import app.util.UiUtils;

import binding.ListItemBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.user.login.LoginActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.config.ui.ActionClickListener;
import app.config.ui.ClickActionListener;
import app.config.ui.PayResultListener;
import app.config.ui.UiActionTask;

import mirivik.ApiHelper;

import ralnelin.ActivityTask;
import ralnelin.AppSession;
import ralnelin.PayVipCallback;
import ralnelin.PayVipWebClient;
import ralnelin.RefreshPersonalTask;

import app.info.AppConfig;
import util.KeyOrder;

import selsaRia.ToolbarBinding;
import selsaRia.FooterBinding;
import selsaRia.LoadingBinding;

import device.DeviceInfo;

import app.sdk.util.SdkHelper;

import model.VersionInfo;
import user.UserInfo;

import state.PayState;

import org.json.JSONException;
import org.json.JSONObject;

public class PayVIPActivity extends AppCompatActivity {
    private final static String TAGS = "PayVIPActivity";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Captured when the activity is constructed; onCreate copies its uId into the uId field.
     */
    public final UserInfo userInfo = UserInfo.getInstance();
    /**
     * Replaced on each showLoadingDialog call and set to null only by dismissLoadingDialog while
     * it is showing.
     */
    public AlertDialog loadingDialog;
    public boolean loadFailed = false;
    public FooterBinding binding;
    public WebView webView;
    public WeChatPay weChatPay;
    public String uId;
    /**
     * Default used until the page sends a product with "pt_id"; checkOrderState reports "wechat"
     * for "51" and "zfb" for any other value.
     */
    public String payType = "51";
    /**
     * Stays null until the page calls dubPay, and onResume skips the order check while it is null;
     * the tracking methods read it without a null check.
     */
    public JSONObject productInfo = null;
    public String paymentEntry = "banner";
    /**
     * Both keep the launch extras and stay null when the intent does not carry them.
     */
    public String functionModule;
    public String triggerPosition;

    /**
     * Returns without starting anything when the context is null, when there is no network (a
     * toast is shown first) or when UserInfo.isPaying() is true; the extra keys match the ones
     * onCreate reads.
     */
    public static void launch(Context context, String triggerPosition, String functionModule) {
        if (context == null) return;
        if (!UiUtils.isNetworkAvailable(context)) {
            new ToastHelper(context, "打开失败，请检查您的网络")
                    .show(Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        if (UserInfo.isPaying()) return;
        Intent intent = new Intent(context, PayVIPActivity.class);
        intent.putExtra("trigger_position", triggerPosition);
        intent.putExtra("function_module", functionModule);
        context.startActivity(intent);
    }

    public static void startPayment(PayVIPActivity activity) {
        // Logged-out path: refreshes personal data on the UI thread, tries to log the entry
        // (errors such as a missing "p_package" are swallowed so the toast and login still
        // happen), then opens login and closes this screen.
        if (!UserInfo.isLoggedIn()) {
            activity.runOnUiThread(RefreshPersonalTask.INSTANCE);
            try {
                activity.trackPaymentEntry();
            } catch (Exception ignored) {
            }
            new ToastHelper(activity, "账号状态异常，请重新登录")
                    .show(Toast.LENGTH_SHORT, Gravity.CENTER);
            activity.openLogin();
            activity.finish();
            return;
        }
        activity.showLoadingDialog();
        // Created once and reused for later purchases from the same screen.
        if (activity.weChatPay == null) activity.weChatPay = new WeChatPay();
        // Set before the order request goes out, so onResume runs checkOrderState when the user
        // comes back to this screen. onPayFailed and onDestroy clear it.
        PayState.pendingRefresh = true;
        // Built once from the current productInfo and payType and shared by both branches below.
        String orderParams = Analytics.buildOrder(activity.productInfo, activity.payType);
        // Only these two payType values send an order. The second one goes through
        // RefreshOrderTask on the executor, not through weChatPay.pay.
        if (activity.payType.equals("51")) {
            activity.weChatPay.pay(activity, orderParams,
                    new PayResultListener(activity, 3));
        } else if (activity.payType.equals("53")) {
            WeChatPay paymentHelper = activity.weChatPay;
            // The listener is placed in the static WeChatPay.resultListener rather than handed to
            // the task, so a later "53" order replaces an earlier one's listener.
            PayResultListener resultListener = new PayResultListener(activity, 2);
            Objects.requireNonNull(paymentHelper);
            WeChatPay.resultListener = resultListener;
            TaskExecutor.getInstance()
                    .execute(new RefreshOrderTask(orderParams, activity));
        }
    }

    /**
     * Throws JSONException when productInfo lacks "p_package" or "price", and fails with a null
     * pointer if no product was received yet.
     */
    public static void trackPayment(PayVIPActivity activity) throws JSONException {
        Map<String, Object> features = new HashMap<>();
        features.put("trigger_position", activity.triggerPosition);
        features.put("function_module", activity.functionModule);
        features.put("payment_package", activity.productInfo.getString("p_package"));
        features.put("payment", activity.productInfo.getString("price"));
        features.put("user_type", activity.uId);

        BehaviorLogUploader.uploadBehaviorLog(new JSONObject(features));
    }

    public final void trackPaymentEntry() throws JSONException {
        Map<String, Object> behaviorMap = new HashMap<>();
        behaviorMap.put("payment_entry", this.paymentEntry);
        behaviorMap.put("payment_package", this.productInfo.getString("p_package"));
        behaviorMap.put("uId_is_null", this.uId);
        // Always false in this method.
        behaviorMap.put("is_before_sure_pay", false);

        BehaviorLogUploader.uploadBehaviorLog(new JSONObject(behaviorMap));
    }

    public final void onPayFailed(String result) {
        // Cleared first so a later onResume does not check this failed order again;
        // PayImproveActivity is opened with is_pay_success set to false.
        PayState.pendingRefresh = false;
        runOnUiThread(new UiActionTask(this, result, 4));
        startActivity(new Intent(this, PayImproveActivity.class)
                .putExtra("is_pay_success", false));
    }

    /** Called after a login started from this page: loads the page again with the new u_id. */
    public final void onDataRefreshFinished() {
        loadWebPage();
    }

    public final void loadWebPage() {
        // Sorted by KeyOrder.ASCENDING so the fields reach Analytics.sign and buildQuery in a
        // fixed order, whatever order they are put in.
        TreeMap<String, Object> payData = new TreeMap<>(KeyOrder.ASCENDING);
        UserInfo userInfo = UserInfo.getInstance();

        payData.put("m_id", userInfo.mId);
        payData.put("u_id", userInfo.uId);
        // The count already includes the current opening, since onCreate increments it before
        // calling this: the first screen opened sends "1", a second one "2".
        payData.put("isTwice", Integer.toString(PayState.openCount));
        // A fresh 32-character random string per load, so two loads with the same fields still
        // give different URLs and signatures.
        payData.put("nonce_str", Analytics.randomString(32));
        payData.put("version_information", VersionInfo.getInstance().getVersionInformation());
        payData.put("package_name", AppConfig.getInstance().apkName);
        payData.put("function_module", functionModule);
        payData.put("trigger_position", triggerPosition);

        try {
            // Present only after dubPay has set productInfo, e.g. on the reload after a login; a
            // JSONException keeps any field already added and the page still loads.
            if (this.productInfo != null) {
                if (this.productInfo.has("p_id")) {
                    payData.put("p_id", productInfo.getString("p_id"));
                }

                if (productInfo.has("coupon_id")) {
                    payData.put("coupon_id", productInfo.getString("coupon_id"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must be the last put: the signature covers every field above and is not part of its own
        // input.
        payData.put("sign", Analytics.sign(payData));
        String url = APPInfo.AppID.urlBase + "/Pay/AppNewPay?" +
                Analytics.buildQuery(payData);
        Log.d(TAGS, "loadWebPage: payUrl = " + url);
        webView.loadUrl(url);

    }

    public final void showLoadingDialog() {
        // Dismisses a previous dialog first so at most one is referenced by loadingDialog.
        dismissLoadingDialog();
        loadingDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(2131427471, null);
        loadingDialog.setView(view);
        loadingDialog.show();

        Window window = loadingDialog.getWindow();
        // A colour value of 0 is fully transparent, and with dim amount 0 only the inflated view
        // is visible over the page.
        window.setBackgroundDrawable(new ColorDrawable(0x0000000));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0);
        attributes.x = 0;
        attributes.y = 0;
        // One 2.5th of the screen width, truncated: a 1080 px wide screen gives a 432 px dialog.
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels / 2.5);
        window.setAttributes(attributes);

        // Not cancelable by back or an outside tap, so it stays until dismissLoadingDialog runs,
        // for example in checkOrderState's onResult or onStop.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public final void openLogin() {
        // These static fields are set before LoginActivity starts so it can find the pending
        // callback for this instance once login finishes.
        LoginActivity.afterLoginPending = true;
        LoginActivity.afterLoginCallback = new ActivityTask(this, 1);
        startActivity(new Intent(this, LoginActivity.class));
    }

    public final void dismissLoadingDialog() {
        // A dialog that exists but is not showing is left referenced until the next
        // showLoadingDialog replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void checkOrderState(boolean fromResume) {
        String orderNo = "";
        String commodityName = "";
        String price = "";
        try {
            // The keys are read in order, so the first missing one leaves it and all later values
            // as empty strings.
            orderNo = productInfo.getString("p_id");
            commodityName = productInfo.getString("p_package");
            price = productInfo.getString("price");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (payType.equals("51")) {
            DeviceInfo.trackPurchase(payType, commodityName, orderNo,
                    "wechat", price);
        } else {
            DeviceInfo.trackPurchase(payType, commodityName, orderNo,
                    "zfb", price);
        }

        TaskExecutor.getInstance().execute(new TaskExecutor.Task() {
            @Override
            public Object doInBackground() {
                String token = AppSession.getInstance().token;
                // Without a session token no request is made and the "no pending order" message is
                // returned as the error.
                if (token != null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
                    clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
                    // A new client per check, with a 5 s connect and a 10 s read timeout.
                    OkHttpClient httpClient = new OkHttpClient(clientBuilder);
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    bodyBuilder.add("o_id", AppSession.getInstance().token);
                    bodyBuilder.add("package_name", AppConfig.getInstance().apkName);
                    bodyBuilder.add("imei", Optional.ofNullable(DeviceInfo.getDeviceId()).orElse(""));
                    bodyBuilder.add("oaid", Optional.ofNullable(DeviceInfo.getOaid()).orElse(""));
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess");
                    requestBuilder.post(bodyBuilder.build());
                    Request request = requestBuilder.build();
                    // Up to four attempts (retryCount 0 to 3): with three timeouts and then a
                    // reply, the fourth attempt's reply is used; a timeout on the fourth attempt
                    // returns the error text.
                    for (int retryCount = 0; retryCount <= 3; retryCount++) {
                        Call call = httpClient.newCall(request);
                        // try-with-resources closes the response on every return path, including
                        // when the body cannot be parsed.
                        try (Response response = call.execute()) {
                            String msg = "刷新状态失败，请重启应用";
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // Success is judged only from the JSON body, not the HTTP status:
                                // code 200 plus a "result" key gives null, any other JSON gives a
                                // network error text, and a body that is not JSON keeps the first
                                // message.
                                msg = jsonObject.optInt("code", -1) == 200 && jsonObject.has("result") ? null
                                        : "获取订单结果失败，请检测网络";
                            } catch (Exception ignored) {
                            }
                            return msg;
                        } catch (IOException e) {
                            Log.d(TAGS, "checkOrderState-onFailure: retryCount = " + retryCount);
                            Log.d(TAGS, "checkOrderState-onFailure: " + e);
                            // Only timeouts and failed connections are retried, at most three times
                            boolean shouldRetry = e instanceof SocketTimeoutException || e instanceof ConnectException;
                            // Other IOExceptions, and the last timeout, return an error at once
                            // without retrying.
                            if (shouldRetry && retryCount < 3) {
                                continue;
                            }
                            return "获取订单状态失败，请检测网络";
                        }
                    }
                } else {
                    return "无待支付订单";
                }
                return "未知状态";
            }

            @Override
            public void onResult(Object result) {
                String error = (String) result;
                // Runs for every result, so the dialog from startPayment or onResume is closed
                // either way.
                dismissLoadingDialog();
                if (error == null) {
                    // Null means success: the token is dropped so it is not checked again, and
                    // user data is fetched with PayVipCallback.
                    AppSession.getInstance().token = null;
                    ApiHelper.fetchUserData(Analytics.buildUserParams(UserInfo.getInstance().uId),
                            new PayVipCallback(PayVIPActivity.this));
                } else if (!fromResume) {
                    AppSession.getInstance().token = null;
                    onPayFailed(error);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each child view is looked up and bound in turn; missingId always holds the id being
        // looked up, so the exception below names the first one not found.
        View root = getLayoutInflater().inflate(2131427372, null, false);
        int missingId = 2131231220;
        View loadingView = SdkHelper.findChildViewById(root, 2131231220);
        if (loadingView != null) {
            LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
            missingId = 2131231221;
            View listItemView = SdkHelper.findChildViewById(root, 2131231221);
            if (listItemView != null) {
                ListItemBinding listItemBinding = ListItemBinding.bind(listItemView);
                missingId = 2131231222;
                View toolbarView = SdkHelper.findChildViewById(root, 2131231222);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    missingId = 2131231223;
                    LinearLayout listContainer = (LinearLayout) SdkHelper.findChildViewById(root, 2131231223);
                    if (listContainer != null) {
                        binding = new FooterBinding((ConstraintLayout) root, loadingBinding, listItemBinding,
                                toolbarBinding, listContainer, 1);
                        // Reached only when all four views exist; any missing one falls through to
                        // the exception at the end.
                        setContentView(binding.getRoot());

                        UiUtils.setupMemberCenterTitleBar(this, binding.toolbar.getRoot(),
                                new ClickActionListener(this, 17));

                        uId = userInfo.uId;
                        // Incremented before loadWebPage so the "isTwice" field counts this
                        // opening.
                        PayState.openCount++;

                        Intent intent = getIntent();
                        if (intent.getStringExtra("function_module") != null) {
                            functionModule = intent.getStringExtra("function_module");
                        }
                        if (intent.getStringExtra("trigger_position") != null) {
                            triggerPosition = intent.getStringExtra("trigger_position");
                        }
                        // Missing extra defaults to true; when it is false a toast is shown but
                        // the page still loads.
                        if (!intent.getBooleanExtra("is_open_config", true)) {
                            new ToastHelper(this, "会员特惠活动已结束").show(Toast.LENGTH_LONG, Gravity.CENTER);
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        // Created with the application context and added to the list container in
                        // code rather than from the layout.
                        webView = new WebView(getApplicationContext());
                        webView.setLayoutParams(params);
                        webView.setBackgroundColor(Color.parseColor("#0C0D0F"));
                        binding.listContainer.addView(webView);

                        binding.list.refreshButton.setOnClickListener(
                                new ActionClickListener(this, 14));

                        PayVipWebClient client = new PayVipWebClient(this);
                        webView.setWebViewClient(client);

                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);
                        WebSettings settings = webView.getSettings();
                        // JavaScript must be on for the "pay" bridge to work; LOAD_NO_CACHE makes
                        // each load fetch the signed URL again, and text zoom 100 ignores the
                        // system font scale.
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        settings.setSupportZoom(true);
                        settings.setTextZoom(100);
                        settings.setBuiltInZoomControls(false);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setDisplayZoomControls(true);

                        JsBridge jsBridge = new JsBridge();
                        // Registered before the first loadWebPage so the page's script can reach
                        // the bridge from its first load.
                        webView.addJavascriptInterface(jsBridge, "pay");
                        loadWebPage();
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The order info of a pending check lives in this instance only.
        PayState.pendingRefresh = false;
        try {
            if (webView != null) {
                // Blank content and cleared history before the view is detached and destroyed; any
                // exception here, such as from a null parent, is only logged.
                webView.loadDataWithBaseURL(null, "",
                        "text/html", "utf-8", null);
                webView.clearHistory();

                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is shared with ActivitySalePay; only the screen holding the order's info checks.
        if (PayState.pendingRefresh && productInfo != null) {
            showLoadingDialog();
            // Passes true so a failed check stays silent and does not open the failure screen.
            checkOrderState(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes the dialog while the screen is hidden; a check still running later calls
        // dismissLoadingDialog, which then finds no dialog and does nothing.
        dismissLoadingDialog();
    }

    /**
     * Methods called by the page's script under the name "pay"; they run on a WebView background
     * thread, not the UI thread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void dubLogin() {
            // Does nothing when the user is already logged in.
            if (UserInfo.isLoggedIn()) return;
            openLogin();
        }

        @JavascriptInterface
        public void dubPay(String msg) {
            Log.d(TAGS, "dubPay: msg = " + msg);
            try {
                // Replaces the whole product each call; invalid JSON throws before the assignment,
                // so the previous product stays and the error is only logged.
                productInfo = new JSONObject(msg);
                if (productInfo.has("pt_id")) {
                    // Without "pt_id" the previous payType, or the "51" default, stays in use.
                    payType = productInfo.getString("pt_id");
                }
                if (UserInfo.isLoggedIn()) {
                    // startPayment shows a dialog, so it runs on the UI thread.
                    runOnUiThread(() -> startPayment(PayVIPActivity.this));
                } else {
                    // A logged-out user is sent to login first, and the page can call dubPay again
                    // after it reloads.
                    openLogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
