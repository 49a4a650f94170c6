/*
 * Shows a payment web page and runs the native side of a purchase. onCreate binds the layout, then
 * a background check decides the path: when it returns true the WebView is configured and
 * loadPayPage loads a signed URL, otherwise the user may be sent to PayVIPActivity and the
 * activity closes. The page calls back through the "salepay" JavaScript bridge, where dubPay
 * stores the chosen pay info and type and calls startPay. startPay sets the static
 * PayState.pendingRefresh flag and hands a signed order to WeChatPay or a background task. On
 * later resumes checkOrderState posts to the server, retrying on timeouts, and then either
 * refreshes user data or shows an error.
 */
package com.bravotra.dequalitypro.user.pay;

import app.util.Analytics;
import app.util.ToastHelper;
import app.util.TaskExecutor;
import app.util.UiUtils;

import app.info.AppConfig;
import util.KeyOrder;

import binding.ListItemBinding;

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.fragment.FragmentPersonal;
import com.bravotra.dequalitypro.user.login.LoginActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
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

import selsaRia.ToolbarBinding;
import selsaRia.WebBinding;
import selsaRia.LoadingBinding;

import mirivik.ApiHelper;

import device.DeviceInfo;

import model.VersionInfo;
import user.UserInfo;

import ralnelin.AppSession;
import ralnelin.ActivityTask;
import ralnelin.SalePayCallback;
import ralnelin.SalePayWebClient;
import ralnelin.UninstallChecker;

import state.PayState;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySalePay extends AppCompatActivity {
    public static final int INDEX_ZERO = 0;
    public boolean loadFailed = false;
    public WeChatPay payHelper;
    /**
     * dubPay overwrites this from the page's pt_id; startPay has branches only for "51" and "53",
     * and checkOrderState's tracking treats "51" apart from every other value.
     */
    public String payType = "51";
    /**
     * Stays null until dubPay parses the page's JSON; onResume and loadPayPage test for null,
     * while checkOrderState reads p_id, p_package and price from it.
     */
    public JSONObject payInfo = null;
    /**
     * Self reference set only on the successful path of onCreate; the background task, startPay's
     * toast and gotoLogin's Intent all read it.
     */
    public ActivitySalePay activity;
    /**
     * At most one dialog is kept here, because showLoadingDialog dismisses any earlier one first.
     */
    public AlertDialog loadingDialog;
    public WebBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each child view is looked up in turn, and missingId is updated before every lookup, so
        // when one is absent the exception below names exactly that view.
        View root = getLayoutInflater().inflate(2131427373, null, false);
        int missingId = 2131231258;
        View loadingView = ViewBindings.findChildViewById(root, 2131231258);
        if (loadingView != null) {
            LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
            missingId = 2131231259;
            View listView = ViewBindings.findChildViewById(root, 2131231259);
            if (listView != null) {
                ListItemBinding listBinding = ListItemBinding.bind(listView);
                missingId = 2131231263;
                View toolbarView = ViewBindings.findChildViewById(root, 2131231263);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    missingId = 2131231309;
                    View container = ViewBindings.findChildViewById(root, 2131231309);
                    if (container != null) {
                        missingId = 2131231525;
                        WebView webView = ViewBindings.findChildViewById(root, 2131231525);
                        if (webView != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new WebBinding(layout, loadingBinding, listBinding, toolbarBinding,
                                    container, webView);
                            setContentView(layout);
                            activity = this;
                            // Static and raised once for each successful create, so it counts
                            // openings across instances; loadPayPage sends it as isTwice, which is
                            // "2" on the second opening in one process.
                            PayState.openCount++;
                            UiUtils.makeStatusBarTransparent(this);
                            // The status bar was just made transparent, so the spacer is given the
                            // bar's height to keep the toolbar below it.
                            ViewGroup.LayoutParams spacerParams = binding.statusBarSpacer.getLayoutParams();
                            spacerParams.height = UiUtils.getStatusBarHeight(this);
                            binding.statusBarSpacer.setLayoutParams(spacerParams);
                            UiUtils.setupMemberCenterTitleBar(this, binding.toolbar.getRoot(),
                                    new ClickActionListener(this, 15));

                            // The permission check runs off the main thread; onResult then touches
                            // the views.
                            TaskExecutor.getInstance().execute(new TaskExecutor.Task() {
                                @Override
                                public Object doInBackground() {
                                    return UninstallChecker.checkUninstallAuthority(activity);
                                }

                                @Override
                                public void onResult(Object object) {
                                    // The activity may have closed before the check returned, and
                                    // its views must not be set up then.
                                    if (isFinishing() || isDestroyed()) return;
                                    Boolean offerGranted = (Boolean) object;
                                    // On a false result, users who are not VIP are sent on to
                                    // PayVIPActivity, and the activity finishes either way.
                                    if (offerGranted) {
                                        binding.webView.setBackgroundColor(Color.parseColor("#0C0D0F"));
                                        binding.list.refreshButton.setOnClickListener(
                                                new ActionClickListener(ActivitySalePay.this, 12));
                                        binding.webView.setWebViewClient(new SalePayWebClient(ActivitySalePay.this));

                                        binding.webView.setVerticalScrollBarEnabled(false);
                                        binding.webView.setHorizontalScrollBarEnabled(false);
                                        WebSettings ws = binding.webView.getSettings();
                                        ws.setJavaScriptEnabled(true);
                                        ws.setJavaScriptCanOpenWindowsAutomatically(true);
                                        // With no cache, every load of the signed URL goes to the
                                        // network.
                                        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                        ws.setSupportZoom(true);
                                        // A fixed text zoom of 100 keeps page text at the page's
                                        // own size whatever the system font scale is.
                                        ws.setTextZoom(100);
                                        ws.setBuiltInZoomControls(false);
                                        ws.setUseWideViewPort(true);
                                        ws.setLoadWithOverviewMode(true);
                                        ws.setDisplayZoomControls(true);
                                        ws.setDomStorageEnabled(true);
                                        binding.webView.setWebChromeClient(new WebChromeClient());
                                        // Page scripts reach PayJsInterface under the object name
                                        // "salepay"; only its @JavascriptInterface methods are
                                        // exposed.
                                        binding.webView.addJavascriptInterface(new PayJsInterface(), "salepay");
                                        // Loaded last, after the settings and the bridge are in
                                        // place, so scripts on the page can use the bridge.
                                        loadPayPage();
                                    } else {
                                        if (!UserInfo.isVip()) {
                                            PayVIPActivity.launch(ActivitySalePay.this, "popup", "null");
                                        }
                                        finish();
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // startPay sets this flag before payment begins; showError and onDestroy clear it. While it
        // is set, every resume checks the order again. The flag is shared with PayVIPActivity, so
        // only an instance that holds its own pay info checks.
        if (PayState.pendingRefresh && payInfo != null) {
            showLoadingDialog();
            checkOrderState(true);
        }
    }

    /**
     * Static and given the instance; a user who is not logged in gets a toast and the login screen
     * and never reaches payment.
     */
    public static void startPay(ActivitySalePay pay) {
        if (!UserInfo.isLoggedIn()) {
            String message = "账号状态异常，请重新登录";
            new ToastHelper(pay.activity, message).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            // The personal tab exists only when the app was opened through the main screen.
            if (FragmentPersonal.viewModel != null) FragmentPersonal.viewModel.setEnabled(false);
            pay.gotoLogin();
            return;
        }
        // The dialog stays up until checkOrderState's onResult dismisses it.
        pay.showLoadingDialog();
        // Created once and then reused for later attempts on the same instance.
        if (pay.payHelper == null) pay.payHelper = new WeChatPay();
        // Set before payment starts, so that returning to this activity from the payment flow
        // triggers the order check in onResume.
        PayState.pendingRefresh = true;
        String signInfo = Analytics.buildOrder(pay.payInfo, pay.payType);
        if (pay.payType.equals("51")) {
            pay.payHelper.pay(pay, signInfo, new PayResultListener(pay, 1));
        } else if (pay.payType.equals("53")) {
            // For type "53" the listener is kept in a static field of WeChatPay, and the order
            // work runs as RefreshOrderTask on the executor.
            PayResultListener resultListener = new PayResultListener(pay, 1);
            WeChatPay.resultListener = resultListener;
            TaskExecutor.getInstance().execute(new RefreshOrderTask(signInfo, pay));
        }
    }

    public final void loadPayPage() {
        // Keys stay sorted by KeyOrder.ASCENDING, so the signature and the query string both
        // use the same order.
        TreeMap<String, String> parameters = new TreeMap<>(KeyOrder.ASCENDING);
        UserInfo user = UserInfo.getInstance();
        parameters.put("m_id", user.mId);
        // A fresh 32-character nonce on every call makes each URL different, even after reloading.
        parameters.put("nonce_str", Analytics.randomString(32));
        parameters.put("isTwice", Integer.toString(PayState.openCount));
        parameters.put("u_id", user.uId);
        VersionInfo appVersion = VersionInfo.getInstance();
        parameters.put("version_information", appVersion.getVersionInformation());
        AppConfig appConfig = AppConfig.getInstance();
        parameters.put("package_name", appConfig.apkName);
        try {
            // On the first load payInfo is null and these keys are left out; a reload after login,
            // once dubPay has run, includes them.
            if (payInfo != null) {
                if (payInfo.has("p_id")) {
                    parameters.put("p_id", payInfo.getString("p_id"));
                }
                if (payInfo.has("coupon_id")) {
                    parameters.put("coupon_id", payInfo.getString("coupon_id"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The signature is computed before "sign" is added, so it covers only the other
        // parameters.
        parameters.put("sign", Analytics.sign(parameters));

        // The query is built from the same map and therefore carries the sign value as well.
        String url = APPInfo.AppID.urlBase +
                "/Pay/UninstallAppPayV1?" +
                Analytics.buildQuery(parameters);
        Log.d("ActivitySalePay", "loadWebPage: payUrl = " + url);
        binding.webView.loadUrl(url);
    }

    public final void showLoadingDialog() {
        // Both onResume and startPay open the dialog, and dismissing first keeps them from
        // stacking.
        dismissLoadingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        loadingDialog = builder.create();
        View loadingView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        loadingDialog.setView(loadingView);
        loadingDialog.show();

        Window window = loadingDialog.getWindow();
        // A color of 0 is fully transparent, so only the inflated pay_dialog layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // A dim amount of 0 leaves the page behind the dialog undimmed.
        window.setDimAmount(0f);
        params.x = 0;
        params.y = 0;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width divided by 2.5, truncated: a 1080 px screen gives a 432 px
        // dialog.
        int dimension = (int) (width / 2.5);
        params.width = dimension;
        window.setAttributes(params);

        // The back key and outside touches cannot close it; only dismissLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public final void gotoLogin() {
        // LoginActivity reads these static fields, so they have to be set before it is started.
        LoginActivity.afterLoginPending = true;
        LoginActivity.afterLoginCallback = new ActivityTask(ActivitySalePay.this, 0);
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Its methods are invoked by page scripts on the WebView's script thread and not on the UI
     * thread.
     */
    public final class PayJsInterface {
        @JavascriptInterface
        public void dubLogin() {
            // Does nothing when the user is already logged in.
            boolean logged = UserInfo.isLoggedIn();
            if (logged) return;
            gotoLogin();
        }

        @JavascriptInterface
        public void dubPay(String payJson) {
            Log.d("ActivitySalePay", "dubPay: msg = " + payJson);
            try {
                // When the JSON cannot be parsed the constructor throws before assigning, so the
                // previous payInfo and payType are kept and nothing else happens.
                payInfo = new JSONObject(payJson);
                if (payInfo.has("pt_id")) {
                    // Without pt_id the previous payType is kept, which is "51" on a fresh
                    // instance.
                    payType = payInfo.getString("pt_id");
                }
                boolean logged = UserInfo.isLoggedIn();
                if (logged) {
                    // Bridge calls come on the WebView's script thread; startPay shows a dialog.
                    runOnUiThread(() -> ActivitySalePay.startPay(ActivitySalePay.this));
                } else {
                    // payInfo is already stored, so the reload after login includes its p_id and
                    // coupon_id.
                    gotoLogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void dubClose() {
            finish();
        }
    }

    /**
     * verify is true when called from onResume and false otherwise; it decides only whether a
     * failure message is shown.
     */
    public final void checkOrderState(boolean verify) {
        String payPackage = "";
        String price = "";
        String orderId = "";
        try {
            // Reads stop at the first missing key: without p_package, orderId is filled but
            // package and price stay empty strings.
            orderId = payInfo.getString("p_id");
            payPackage = payInfo.getString("p_package");
            price = payInfo.getString("price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (payType.equals("51")) {
            DeviceInfo.trackPurchase(payType, payPackage, orderId, "wechat", price);
        } else {
            DeviceInfo.trackPurchase(payType, payPackage, orderId, "zfb", price);
        }

        TaskExecutor.getInstance().execute(new TaskExecutor.Task() {
            @Override
            public Object doInBackground() {
                AppSession appSession = AppSession.getInstance();
                // With no session token there is nothing to confirm, and the "no pending order"
                // message is returned without any request.
                if (appSession.token != null) {
                    OkHttpClient client;
                    {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.connectTimeout(5, TimeUnit.SECONDS);
                        builder.readTimeout(10, TimeUnit.SECONDS);
                        client = new OkHttpClient(builder);
                    }
                    FormBody params;
                    {
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("o_id", AppSession.getInstance().token);
                        builder.add("package_name", AppConfig.getInstance().apkName);
                        // Null device identifiers are sent as empty strings, never left out of the
                        // form.
                        String deviceId = Optional.ofNullable(DeviceInfo.getDeviceId()).orElse("");
                        builder.add("imei", deviceId);
                        builder.add("oaid", Optional.ofNullable(DeviceInfo.getOaid()).orElse(""));
                        params = builder.build();
                    }
                    Request request;
                    {
                        Request.Builder builder = new Request.Builder();
                        String url = APPInfo.AppID.urlBase +
                                "/Index/WapAppUser/AppPaySuccess";
                        builder.url(url);
                        builder.post(params);
                        request = builder.build();
                    }
                    // retried only on timeouts and refused connections
                    int retryCount = 0;
                    // Only timeouts and refused connections loop; each failure raises retryCount,
                    // and the fourth one (count 4) returns the network error, so there are at most
                    // four attempts.
                    while (true) {
                        if (retryCount > 3) {
                            return "未知状态";
                        }
                        Call call = client.newCall(request);
                        try {
                            Response response = call.execute();
                            try {
                                String body = response.body().string();
                                JSONObject object = new JSONObject(body);
                                // Success requires code 200 and a "result" key; a missing code
                                // counts as -1.
                                boolean success = object.optInt("code", -1) == 200;
                                if (success && object.has("result")) return null;
                                else return "获取订单结果失败，请检测网络";
                            } catch (Exception e) {
                                // unreadable response, reported below
                            } finally {
                                // The response is closed on every path, including the early
                                // returns inside the try.
                                response.close();
                            }
                            // Reached only when the body cannot be read or parsed as JSON.
                            String body = "刷新状态失败，请重启应用";
                            return body;
                        } catch (IOException e) { // onFailure
                            String TAG = "ActivitySalePay";
                            String message = "checkOrderState-onFailure: retryCount = " + retryCount;
                            Log.d(TAG, message);
                            Log.d(TAG, "checkOrderState-onFailure: " + e);
                            retryCount++;
                            boolean isTimeout = e instanceof SocketTimeoutException;
                            boolean isConnectFailure = e instanceof ConnectException;
                            if (!isTimeout && !isConnectFailure || retryCount > 3) {
                                return "获取订单状态失败，请检测网络";
                            }
                        }
                    }
                }
                return "无待支付订单";
            }

            @Override
            public void onResult(Object object) {
                String message = (String) object;
                // The dialog is dismissed whatever the result.
                dismissLoadingDialog();
                if (message == null) { // success
                    // Clearing the token makes any later check return the "no pending order"
                    // message without a request.
                    AppSession.getInstance().token = null;
                    String userId = UserInfo.getInstance().uId;
                    TreeMap<String, String> body = Analytics.buildUserParams(userId);
                    // Success refreshes user data from the server through SalePayCallback.
                    ApiHelper.fetchUserData(body, new SalePayCallback(ActivitySalePay.this));
                } else if (!verify) {
                    AppSession.getInstance().token = null;
                    showError(message);
                }
            }
        });
    }

    /** Called after a login started from this page: loads the page again with the new u_id. */
    public final void onDataRefreshFinished() {
        loadPayPage();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pay info of a pending check lives in this instance only.
        PayState.pendingRefresh = false;
    }

    public final void showError(String message) {
        // Clearing the flag stops further checks on resume before the message is shown.
        PayState.pendingRefresh = false;
        // Posted to the UI thread because the caller is not necessarily on it.
        runOnUiThread(new UiActionTask(this, message, 3));
    }

    public final void dismissLoadingDialog() {
        // Does nothing when there is no dialog or it is already hidden; a hidden one keeps its
        // reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
