/*
 * Runs the login screen, where users sign in with a four-character code sent to an email address
 * or phone, or through QQ or WeChat. onCreate binds the layout and wires the listeners.
 * requestVerifyCode checks the address, starts a two-minute countdown and hands off to
 * postVerifyCodeRequest, which sends a signed parameter map. submitLogin sends the code, and when
 * that task finishes, loginWithToken fetches the user data. The QQ path runs startQQLogin, then
 * QQLoginListener (reached directly or through onActivityResult), then loginQQ; the static fields
 * carry state to onLoginSucceeded, which runs any pending callback, opens the requested page and
 * closes the screen.
 */
package com.bravotra.dequalitypro.user.login;

import app.util.Analytics;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import app.util.UiUtils;

import qqconnect.ApiTask;
import qqconnect.UnionIdApi;

import qqauth.QqAuthCore;
import qqauth.QqToken;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.regex.Pattern;

import selsaRia.FormBinding;
import selsaRia.LoadingBinding;

import miteDor.LoginCallbackAdapter;
import miteDor.AccountInputFilter;
import miteDor.LoginClickListener;
import miteDor.LoginDialogClickListener;
import miteDor.LoginPageListener;
import miteDor.PayListener;
import miteDor.QqListener;
import miteDor.QqLoginListener;
import miteDor.UserAgreementSpan;
import miteDor.PrivacyPolicySpan;

import mirivik.ApiClient;
import mirivik.ApiHelper;
import mirivik.Callback;
import mirivik.ThirdLoginTask;
import mirivik.LoginTask;
import mirivik.PhoneCodeTask;
import mirivik.WechatLoginTask;

import user.UserInfo;
import model.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

import qqopen.AuthError;
import qqopen.AuthListener;
import qqopen.QqAuth;
import qqlog.SdkLogger;
import qqcommon.QqApiBase;
import qqcommon.UiListenerManager;
import qqutil.ApkChannelReader;
import qqutil.ChannelUtils;
import qqutil.ResponseUtils;
import qqutil.SdkGlobal;
import qqutil.SdkHttp;
import app.sdk.util.SdkHelper;
import jalreTo.DismissClickListener;
import wxapi.WeChatApi;

/**
 * Each shown login screen is one instance that owns the binding, both timers and the QQ objects,
 * while the three static fields are shared by every instance.
 */
public class LoginActivity extends AppCompatActivity  {

    /**
     * Static, so it outlives this activity instance; onLoginSucceeded calls it and clears
     * afterLoginPending.
     */
    public static miteDor.Callback afterLoginCallback;
    /**
     * Nothing in this class sets it to true; onLoginSucceeded runs the callback only when this is
     * true and afterLoginCallback is non-null.
     */
    public static boolean afterLoginPending;

    /**
     * Assigned in onCreate once every required view is found; every other method reaches views
     * through it, so none of them may run before onCreate.
     */
    public FormBinding binding;

    /**
     * Static so the static onLoginSucceeded can read it; onCreate overwrites it on each launch,
     * and onLoginSucceeded clears it after opening the page.
     */
    public static String nextIntentName;
    /**
     * Non-null only while the email countdown runs: requestVerifyCode sets it,
     * CodeCountDownTimer.onFinish clears it, and ClearIconWatcher reads it to keep emailCodeSend
     * disabled meanwhile.
     */
    public CodeCountDownTimer emailCodeTimer;
    /**
     * Same life cycle as emailCodeTimer, for the phone code and the phoneCodeSend label.
     */
    public CodeCountDownTimer phoneCodeTimer;

    /**
     * Kept so onActivityResult can fall back to it when no listener is registered for the result's
     * action.
     */
    public QQLoginListener qqLoginListener;
    /**
     * Created by startQQLogin; loginQQ, requestQQUserInfo and QQLoginListener read its session,
     * token and open id, so all three assume startQQLogin ran first.
     */
    public QqAuth tencentAuth;

    /**
     * Counts submits whose email code is not exactly four characters; reset to 0 whenever a new
     * email code is requested, and countVerifyAttempt closes the screen once it has reached 5.
     */
    public int emailRetryCount = 0;

    /**
     * The phone counterpart of emailRetryCount, reset by each phone code request.
     */
    public int phoneRetryCount = 0;

    public LoginActivity() {
        MyApplication.activityTracker.onActivityConstructed();
    }

    /**
     * Watches one input field, either the phone number or the email address, and toggles that
     * field's clear icon plus the shared buttons; onCreate attaches one watcher to each of those
     * two fields.
     */
    public final class ClearIconWatcher implements TextWatcher {
        public final ImageView clearButton;
        public final EditText editText;

        public ClearIconWatcher(ImageView clearButton, EditText editText) {
            this.clearButton = clearButton;
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence ch, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence ch, int start, int before, int count) {
        }

        /**
         * The phone and email watchers both drive the same submitButton, emailCodeSend and
         * phoneCodeSend, so whichever field changed last decides whether these are enabled. Only the
         * clear icon belongs to one field.
         */
        public void afterTextChanged(Editable ch) {
            // Only the watched field's own text counts: if an email is typed and the phone field
            // is then cleared, the phone watcher disables submit even though the email field still
            // holds text.
            if (editText.getText().toString().length() > 0) {
                binding.submitButton.setTextColor(getResources().getColor(
                               R.color.app_main_color));
                binding.submitButton.setEnabled(true);
                clearButton.setVisibility(View.VISIBLE);
                // A send label stays disabled while its countdown runs.
                binding.emailCodeSend.setEnabled(emailCodeTimer == null);
                binding.phoneCodeSend.setEnabled(phoneCodeTimer == null);
            } else {
                // An alpha of 0x66 is 102 of 255, about 40% opaque white, which gives the disabled
                // button its dimmed look.
                binding.submitButton.setTextColor(Color.parseColor("#66FFFFFF"));
                binding.submitButton.setEnabled(false);
                clearButton.setVisibility(View.GONE);
                binding.emailCodeSend.setEnabled(false);
                binding.phoneCodeSend.setEnabled(false);
            }
        }
    }

    /**
     * Counts down 120000 ms in 1000 ms ticks on one send label, keeping that label disabled for
     * two minutes after a code request.
     */
    public final class CodeCountDownTimer extends CountDownTimer {
        public TextView codeText;

        public CodeCountDownTimer(TextView codeText) {
            super(120000L, 1000L);
            this.codeText = codeText;
            // Disabled in the constructor rather than in start(), so the label cannot be tapped
            // again in the gap before the countdown begins.
            codeText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            codeText.setText("获取验证码");
            codeText.setEnabled(true);
            // Clears only the field that still points at this timer, so ClearIconWatcher sees null
            // and may enable the label again; a newer timer stored in the field is left alone.
            if (emailCodeTimer == this) emailCodeTimer = null;
            if (phoneCodeTimer == this) phoneCodeTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division: with 59500 ms left, 59500 / 1000 = 59, so the
            // label reads "59s".
            codeText.setText(millisUntilFinished / 1000L + "s");
        }
    }

    /**
     * Requests QQ user info with the current session token; the result goes to QqLoginListener
     * together with the union id.
     */
    public static void requestQQUserInfo(LoginActivity activity, String unionId) {
        QqAuth tencent = activity.tencentAuth;
        SdkLogger.i("openSDK_LOG.Tencent", "getQQToken()");
        QqAuth.trace("getQQToken");
        // tencentAuth must already hold the session that QQLoginListener filled in, because its
        // token is read here without a check.
        QqToken token = tencent.auth.token;
        new ApiTask(token).execute(new QqLoginListener(
                activity, unionId));
    }


    /**
     * Called by QQLoginListener after it stores the access token and open id. With a valid session
     * it sends a GET to the me endpoint with unionid set to 1, and PayListener handles the reply.
     * Otherwise it toasts a session failure, which also hides the loading panel.
     */
    public static void loginQQ(LoginActivity activity) {
        QqAuth tencent = activity.tencentAuth;
        if (tencent != null && tencent.isSessionValid()) {
            PayListener listener =
                    new PayListener(activity);
            QqAuth sessionTencent = activity.tencentAuth;
            SdkLogger.i("openSDK_LOG.Tencent", "getQQToken()");
            QqAuth.trace("getQQToken");
            QqToken token = sessionTencent.auth.token;
            QqApiBase api = new UnionIdApi(token);
            Bundle bundle = api.composeParams();
            bundle.putString("unionid", "1");
            // RequestListener is an inner class of UnionIdApi, so it must be created from this api
            // instance; it wraps PayListener.
            QqApiBase.RequestListener requestListener = api.new RequestListener(listener);
            QqToken apiToken = api.token;
            Context context = SdkGlobal.context;
            SdkHttp.requestAsync(apiToken, context == null ? null : context,
                    "https://openmobile.qq.com/oauth2.0/me", bundle, "GET", requestListener);
        } else {
            activity.showToast("QQ登录失败。具体原因：登录会话失效");
        }
    }

    /**
     * Does nothing when the session has no token (the user id). It passes through Analytics.buildUserParams
     * before the user request.
     */
    public static void loginWithToken(LoginActivity activity) {
        String token = UserInfo.getInstance().uId;
        if (token != null) {
            ApiHelper.fetchUserData(Analytics.buildUserParams(token), new LoginCallbackAdapter(activity));
        }
    }

    /**
     * The pending callback fires at most once, because the flag is cleared after it runs. A
     * null callback leaves the flag set.
     */
    public static void onLoginSucceeded(Activity activity) {
        new ToastHelper(activity, "登录成功").show(0, Gravity.CENTER);
        if (afterLoginPending && afterLoginCallback != null) {
            afterLoginCallback.onDone();
            afterLoginPending = false;
        }
        // The page PageLauncher.openPage asked for before the login (next_intent_name) opens now.
        if (nextIntentName != null) {
            // setClassName resolves the stored name inside this app's package, and clearing the
            // name afterwards keeps a later login from opening the same page again.
            activity.startActivity(new Intent().setClassName(activity, nextIntentName));
            nextIntentName = null;
        }
        // The login screen closes on every path, whether or not a page was opened.
        activity.finish();
    }

    /**
     * byEmail picks email (true) or phone (false). Without a network connection nothing is validated
     * or sent.
     */
    public final void requestVerifyCode(boolean byEmail) {
        // Checked first, so offline there is no countdown, no counter reset and no request.
        if (!UiUtils.isNetworkAvailable(getApplicationContext())) {
            new ToastHelper(this, "请检查网络").show(0, Gravity.CENTER);
            return;
        }
        if (byEmail) {
            String emailAddress = binding.emailAddressInput.getText().toString();
            boolean flag = TextUtils.isEmpty("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$")
                    ? false
                    : emailAddress.matches("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$");
            if (flag) {
                binding.emailCodeInput.requestFocus();
                // A new code brings a new allowance of five wrong-length submits.
                emailRetryCount = 0;
                // The email countdown shows on emailCodeSend and the phone countdown on phoneCodeSend.
                emailCodeTimer = new CodeCountDownTimer(binding.emailCodeSend);
                // The timer is created, which disables the label, before the request is posted,
                // and started after it; no callback touches the timer, so the countdown runs
                // whether or not the request succeeds.
                postVerifyCodeRequest(true, binding.emailAddressInput.getText().toString());
                emailCodeTimer.start();
                return;
            }
            // An invalid address leaves the timer, the counter and the focus as they were.
            new ToastHelper(this, "请输入正确的邮箱号").show();
            return;
        }
        String phoneNumber = binding.phoneInput.getText().toString();
        
        // A 1 followed by exactly ten digits, eleven in all: "12345678901" passes, while
        // "2345678901" (starts with 2, only ten digits) fails.
        if (Pattern.compile("^[1][0-9]{10}$").matcher(phoneNumber).matches()) {
            binding.phoneCodeInput.requestFocus();
            phoneRetryCount = 0;
            phoneCodeTimer = new CodeCountDownTimer(binding.phoneCodeSend);
            postVerifyCodeRequest(false, binding.phoneInput.getText().toString());
            phoneCodeTimer.start();
            return;
        }
        new ToastHelper(this, "请输入正确的手机号").show();
    }

    public final void showToast(String message) {
        // Every failure message passes through here, so hiding the panel in this method ends the
        // loading state that startQQLogin, submitLogin or loginWeChat turned on.
        LoadingBinding loadingBinding = binding.panel;
        if (loadingBinding.root.getVisibility() == View.VISIBLE) {
            loadingBinding.root.setVisibility(View.GONE);
        }
        // A null or empty message falls back to a generic request-failed text, so a toast is
        // always shown.
        if (message == null || message.equals("")) {
            new ToastHelper(this, "请求失败").show(0, Gravity.CENTER);
        } else {
            new ToastHelper(this, message).show(0, Gravity.CENTER);
        }
    }

    /**
     * Both callers pass text with 《 at indices 7 and 14. In "我已阅读并接受《用户协议》和《隐私政策》", range 7–13
     * covers 《用户协议》 and range 14–20 covers 《隐私政策》, because end indices are exclusive. Text shorter
     * than 20 characters makes setSpan throw. Each range gets a clickable span and a #2F80ED color
     * span.
     */
    public final SpannableString buildAgreementText(String userAgreement) {
        SpannableString str = new SpannableString(userAgreement);
        UserAgreementSpan agreementSpan = new UserAgreementSpan(this);
        str.setSpan(agreementSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#2F80ED"));
        str.setSpan(agreementColorSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyPolicySpan policySpan = new PrivacyPolicySpan(this);
        str.setSpan(policySpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan policyColorSpan = new ForegroundColorSpan(Color.parseColor("#2F80ED"));
        str.setSpan(policyColorSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Shows the loading panel, creates the QQ auth object, drops any old session, then starts
     * login with a new QQLoginListener that is also kept in qqLoginListener for onActivityResult.
     */
    public final void startQQLogin() {
        binding.panel.root.setVisibility(View.VISIBLE);
        QqAuth tencent = QqAuth.create(getApplicationContext());
        tencentAuth = tencent;
        // A null from create is reported through showToast, which also hides the panel that was
        // just shown.
        if (tencent == null) {
            showToast("注册QQ互联失败，请选择其他方式登录或重启APP尝试");
            return;
        }
        if (tencent.isSessionValid()) {
            // Logging out first makes the login below start with no session, so QQLoginListener
            // receives a freshly issued token.
            tencentAuth.logout();
        }
        RandomAccessFile file = null;
        String channelId = null;
        QQLoginListener listener = new QQLoginListener();
        qqLoginListener = listener;
        QqAuth loginTencent = tencentAuth;
        SdkLogger.i("openSDK_LOG.Tencent", "login() with activity, scope is all");
        QqAuth.traceWithParam("login_scope", "scope", "all");
        QqAuthCore auth = loginTencent.auth;
        SdkLogger.i("openSDK_LOG.QQAuth", "login()");
        SdkLogger.i("openSDK_LOG.QQAuth", "-->login activity: " + this);
        // A channel id stored in the APK switches the login to OEM mode
        try {
            String apkPath = ChannelUtils.getApkPath(this);
            if (apkPath != null) {
                File apkFile = new File(apkPath);
                try {
                    // The APK is opened read-only, only to read its comment block; the file is
                    // closed on the failure path before rethrowing and on the normal path right
                    // after reading.
                    file = new RandomAccessFile(apkFile, "r");
                    byte[] comment = ApkChannelReader.readComment(file);
                    if (comment != null) {
                        ApkChannelReader.ChannelInfo info = new ApkChannelReader.ChannelInfo();
                        info.parse(comment);
                        channelId = info.properties.getProperty("channelNo");
                    }
                } catch (Throwable e) {
                    if (file != null) {
                        file.close();
                    }
                    // Rethrown to the outer catch, which logs it and falls through to the ordinary
                    // login.
                    throw e;
                }
                file.close();
                // Only a non-empty channelNo takes the OEM branch; a missing path, comment or
                // property, or any exception, ends in the non-OEM login below.
                if (!TextUtils.isEmpty(channelId)) {
                    SdkLogger.v("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    SdkLogger.i("openSDK_LOG.QQAuth", "loginWithOEM");
                    // These static QqApiBase fields are set before login is called; the install
                    // and register channels both receive the channel id, and the business id gets
                    // the text "null".
                    QqApiBase.isOem = true;
                    String registerChannel = channelId.equals("") ? "null" : channelId;
                    QqApiBase.oemInstallChannel = channelId.equals("") ? "null" : channelId;
                    QqApiBase.oemRegisterChannel = registerChannel;
                    QqApiBase.oemBusinessId = "null";
                    // Returning here means login is started exactly once per call.
                    auth.authAgent.login(this, listener);
                    return;
                }
            }
        } catch (Throwable e) {
            SdkLogger.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
        }
        SdkLogger.d("openSDK_LOG.QQAuth", "-->login channelId is null ");
        // Reset explicitly, so an OEM flag left over from an earlier attempt does not carry into
        // this login.
        QqApiBase.isOem = false;
        auth.authAgent.login(this, listener);
    }

    /**
     * byEmail picks email (LoginTask) or phone (PhoneCodeTask). Both callbacks only toast the server
     * message.
     */
    public final void postVerifyCodeRequest(boolean byEmail, String text) {
        if (byEmail) {
            HashMap<String, String> params = new HashMap<>();
            params.put("version_information", VersionInfo.getInstance().getVersionInformation());
            params.put("m_id", UserInfo.getInstance().mId);
            params.put("nonce_str", Analytics.randomString(32));
            params.put("Email", text);
            // When sign is called, the map holds only the other four entries, so the signature
            // never takes itself as input; adding sign earlier would change what it covers.
            params.put("sign", Analytics.sign(params));
            Callback callback = new Callback() {
                @Override
                public void onMessage(String message) {
                    // Routing through showToast also hides the loading panel, although this
                    // request does not show it.
                    showToast(message);
                }

                @Override
                public void onFinished() {
                }
            };
            ApiClient apiClient = ApiHelper.session;
            TaskExecutor.getInstance().execute(new LoginTask(params, callback));
            return;
        }
        // The same fields as the email branch, with phone in place of Email; sign is again added
        // last.
        HashMap<String, String> params = new HashMap<>();
        params.put("version_information", VersionInfo.getInstance().getVersionInformation());
        params.put("m_id", UserInfo.getInstance().mId);
        params.put("nonce_str", Analytics.randomString(32));
        params.put("phone", text);
        params.put("sign", Analytics.sign(params));
        Callback callback = new Callback() {
            @Override
            public void onMessage(String message) {
                showToast(message);
            }

            @Override
            public void onFinished() {
            }
        };
        ApiClient apiClient = ApiHelper.session;
        TaskExecutor.getInstance().execute(new PhoneCodeTask(params, callback));
    }

    /**
     * Called by submitLogin when the code is not four characters long. While the count is below 5,
     * each call raises it and asks for the code again. Example: five bad submits raise the count
     * from 0 to 5 with a prompt each time, and the sixth call reports the code as expired and
     * closes the screen.
     */
    public final void countVerifyAttempt(boolean isEmail) {
        if (isEmail) {
            if (emailRetryCount < 5) {
                emailRetryCount++;
                showToast("请准确输入验证码");
                return;
            }
            showToast("邮箱验证码失效，请重新获取");
            // A new screen instance starts with both counts at 0.
            finish();
            return;
        }
        if (phoneRetryCount < 5) {
            phoneRetryCount++;
            showToast("请准确输入验证码");
        } else {
            showToast("手机验证码失效，请重新获取");
            finish();
        }
    }

    /**
     * loginType is passed unchanged to LoginDialogClickListener on the agree button; the cancel
     * button gets DismissClickListener with this dialog.
     */
    public final void showAgreementDialog(int loginType) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View layout = this.getLayoutInflater().inflate(R.layout.dialog_fast_agree, null);
        // show() runs before setContentView on the window, because showing builds the dialog's own
        // layout, which the inflated layout then replaces.
        dialog.show();
        TextView agreementText = layout.findViewById(R.id.dialog_fast_content);
        agreementText.setTextColor(Color.parseColor("#888888"));
        // Same 7–13 and 14–20 ranges as the checkbox text, since this text also places 《 at
        // indices 7 and 14.
        agreementText.setText(buildAgreementText("需先阅读并理解《用户协议》和《隐私政策》"));
        // Not cancelable, so neither the back key nor a tap outside closes it; only the two
        // buttons act.
        dialog.setCancelable(false);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.animation);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(layout);
        window.setDimAmount(0.5f);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Display display = windowManager.getDefaultDisplay();
        // Offsets of 0 keep the window exactly at its centered gravity.
        lp.x = 0;
        lp.y = 0;
        // About 78% of the screen width: on a 1080 px display, 1080 / 1.28 = 843.75, cast down to
        // 843 px.
        lp.width = (int) (display.getWidth() / 1.28);
        window.setAttributes(lp);
        Button cancelButton = layout.findViewById(R.id.dialog_fast_leftBtn);
        Button agreeButton = layout.findViewById(R.id.dialog_fast_rightBtn);
        cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
        agreeButton.setOnClickListener(new LoginDialogClickListener(this, loginType, dialog));
    }

    /**
     * byEmail picks email (true) or phone (false) code login. The length check runs before the address
     * check, so a bad code length is counted even when the address is invalid.
     */
    public final void submitLogin(boolean byEmail) {
        if (byEmail) {
            boolean flag;
            int length = binding.emailCodeInput.getText().length();
            // The code must be exactly four characters; anything else counts toward the retry
            // limit instead of reaching the server.
            if (length != 4) {
                countVerifyAttempt(true);
                return;
            }
            String text = binding.emailAddressInput.getText().toString();
            String emailCode = binding.emailCodeInput.getText().toString();
            flag = TextUtils.isEmpty("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$")
                    ? false
                    : text.matches("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$");
            if (flag) {
                // The panel stays visible until a message from the task goes through showToast.
                binding.panel.root.setVisibility(View.VISIBLE);
                HashMap<String, String> params = new HashMap<>();
                params.put("m_id", UserInfo.getInstance().mId);
                params.put("version_information", VersionInfo.getInstance().getVersionInformation());
                params.put("nonce_str", Analytics.randomString(32));
                params.put("EmailCode", emailCode);
                params.put("Email", text);
                // sign is added last, after m_id, version, nonce, code and address.
                params.put("sign", Analytics.sign(params));
                Callback callback = new Callback() {
                    @Override
                    public void onMessage(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFinished() {
                        // Once the task finishes, the user data is fetched using the stored user
                        // id; if no id was stored, loginWithToken does nothing and the panel stays
                        // as it is.
                        loginWithToken(LoginActivity.this);
                    }
                };
                ApiClient apiClient = ApiHelper.session;
                TaskExecutor.getInstance().execute(new ThirdLoginTask(params, callback));
                return;
            }
            // Reached with a four-character code but an invalid address; no attempt is counted.
            showToast("请准确输入邮箱地址");
            return;
        }
        int phoneCodeLength = binding.phoneCodeInput.getText().length();
        if (phoneCodeLength != 4) {
            countVerifyAttempt(false);
            return;
        }
        String phoneNumber = binding.phoneInput.getText().toString();
        String phoneCode = binding.phoneCodeInput.getText().toString();
        // Same eleven-digit rule as requestVerifyCode.
        if (Pattern.compile("^[1][0-9]{10}$").matcher(phoneNumber).matches()) {
            binding.panel.root.setVisibility(View.VISIBLE);
            HashMap<String, String> phoneParams = new HashMap<>();
            phoneParams.put("m_id", UserInfo.getInstance().mId);
            phoneParams.put("version_information", VersionInfo.getInstance().getVersionInformation());
            phoneParams.put("nonce_str", Analytics.randomString(32));
            // The phone code is sent under v_code, unlike the EmailCode key in the email branch.
            phoneParams.put("v_code", phoneCode);
            phoneParams.put("phone", phoneNumber);
            phoneParams.put("sign", Analytics.sign(phoneParams));
            Callback phoneCallback = new Callback() {
                @Override
                public void onMessage(String message) {
                    showToast(message);
                }

                @Override
                public void onFinished() {
                    loginWithToken(LoginActivity.this);
                }
            };
            ApiClient apiClient2 = ApiHelper.session;
            // Phone code login goes through WechatLoginTask, with the same onMessage and
            // onFinished handling as the email branch.
            TaskExecutor.getInstance().execute(new WechatLoginTask(phoneParams, phoneCallback));
            return;
        }
        showToast("请准确输入手机号码");
    }

    public final void loginWeChat() {
        binding.panel.root.setVisibility(View.VISIBLE);
        boolean shouldClose = false;
        PayVIPActivity.class.getName().equals(nextIntentName);

        boolean wechatInstalled = WeChatApi.get(this).isWXAppInstalled();

        // If the app is missing, a short toast is shown and the panel is hidden again below; the
        // screen stays open so another method can be chosen.
        if (!wechatInstalled) {
            Toast.makeText(WeChatApi.context,
                "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // Asks the WeChat app to authorize with the snsapi_userinfo scope; state is a fixed
            // string that comes back with the reply.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            WeChatApi.api.sendReq(req);
            shouldClose = true;
        }

        // Once the request is sent, this activity finishes, so nothing here handles the WeChat
        // reply.
        if (shouldClose) {
            finish();
        } else {
            binding.panel.root.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101) {
            // qqLoginListener is the fallback; a listener registered in UiListenerManager for this
            // request code's action replaces it below.
            AuthListener listener = qqLoginListener;
            SdkLogger.i("openSDK_LOG.Tencent",
                    "onActivityResultData() reqcode = " + requestCode + ", " + "resultcode = "
                    + resultCode + ", data = null ? " + (data == null) + ", listener = null ? "
                    + (listener == null));
            QqAuth.traceWithResult("onActivityResultData", "requestCode", requestCode,
                    "resultCode", resultCode);

            UiListenerManager manager = UiListenerManager.getInstance();
            SdkLogger.i("openSDK_LOG.UIListenerManager",
                    "onActivityResult req=" + requestCode + " res=" + resultCode);
            // Maps the request code to an action name; without an action, no registered listener
            // can be looked up.
            String action = ChannelUtils.getAction(requestCode);
            AuthListener authListener = null;
            if (action == null) {
                SdkLogger.w("openSDK_LOG.UIListenerManager",
                        "getListner action is null! rquestCode=" + requestCode);
            } else {
                authListener = manager.getListener(action);
            }

            if (authListener != null) {
                listener = authListener;
            } else {
                // With neither listener available, the result goes to super and the method returns
                // at once, so super is not called a second time at the end.
                if (listener == null) {
                    SdkLogger.w("openSDK_LOG.UIListenerManager",
                            "onActivityResult can't find the listener");
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }

                // This branch only logs which kind of callback could not be rebuilt; processing
                // continues with qqLoginListener.
                if (requestCode == 11101) {
                    SdkLogger.w("openSDK_LOG.UIListenerManager",
                            "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    SdkLogger.w("openSDK_LOG.UIListenerManager",
                            "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    SdkLogger.w("openSDK_LOG.UIListenerManager",
                            "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
            }

            // -1 is Activity.RESULT_OK; any other result code falls to onCancel at the end.
            if (resultCode == -1) {
                if (data == null) {
                    // Code -6 marks a result that arrived without intent data.
                    listener.onError(
                            new AuthError(-6, "onActivityResult intent data is null.",
                                    "onActivityResult intent data is null."));
                } else {
                    String resultAction = data.getStringExtra("key_action");
                    // A login result carries key_error_code, where 0 means success, and
                    // key_response, which holds the JSON reply.
                    if ("action_login".equals(resultAction)) {
                        int statusCode = data.getIntExtra("key_error_code", 0);
                        if (statusCode == 0) {
                            String response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    JSONObject resJSON = ResponseUtils.parseJson(response);
                                    listener.onComplete(resJSON);
                                } catch (JSONException e) {
                                    // A body that fails to parse becomes error -4, with the raw
                                    // response as the detail.
                                    listener.onError(
                                            new AuthError(-4, "服务器返回数据格式有误!",
                                                    response));
                                    SdkLogger.e("openSDK_LOG.UIListenerManager",
                                            "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                SdkLogger.d("openSDK_LOG.UIListenerManager",
                                        "OpenUi, onActivityResult, onComplete");

                                // With no response text the listener gets an empty object, which
                                // QQLoginListener.onComplete rejects and reports as a failure
                                // toast.
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            SdkLogger.w("openSDK_LOG.UIListenerManager",
                                    "OpenUi, onActivityResult, onError = " + statusCode);

                            String errMsg = data.getStringExtra("key_error_msg");
                            String errDetail = data.getStringExtra("key_error_detail");
                            // A non-zero code becomes the AuthError code, with key_error_msg as
                            // the message and key_error_detail as the detail.
                            listener.onError(new AuthError(statusCode, errMsg, errDetail));
                        }
                    } else if (!"action_share".equals(resultAction)
                            && !"action_request_avatar".equals(resultAction)
                            && !"action_request_dynamic_avatar".equals(resultAction)
                            && !"action_request_set_emotion".equals(resultAction)) {
                        // Any action other than login and the four share and avatar actions is
                        // handled like login, without the extra logging.
                        int statusCode = data.getIntExtra("key_error_code", 0);
                        if (statusCode == 0) {
                            String response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    JSONObject resJSON = ResponseUtils.parseJson(response);
                                    listener.onComplete(resJSON);
                                } catch (JSONException e) {
                                    listener.onError(
                                            new AuthError(-4, "服务器返回数据格式有误!",
                                                    response));
                                }
                            } else {
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            String errMsg = data.getStringExtra("key_error_msg");
                            String errDetail = data.getStringExtra("key_error_detail");
                            listener.onError(new AuthError(statusCode, errMsg, errDetail));
                        }
                    } else {
                        // The share and avatar actions report through the result and response
                        // extras instead of the error-code keys.
                        String result = data.getStringExtra("result");
                        String response = data.getStringExtra("response");
                        if ("cancel".equals(result)) {
                            listener.onCancel();
                        } else if ("error".equals(result)) {
                            listener.onError(
                                    new AuthError(-6, "unknown error",
                                            response + ""));
                        } else if ("complete".equals(result)) {
                            try {
                                // A complete result without a body is treated as {"ret": 0}; a
                                // result value other than cancel, error or complete calls no
                                // listener method.
                                JSONObject jsonObject = new JSONObject(response == null ? "{\"ret\": 0}" : response);
                                listener.onComplete(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onError(
                                        new AuthError(-4, "json error",
                                                response + ""));
                            }
                        }
                    }
                }
            } else {
                // A non-OK result is reported as a cancel, which QQLoginListener turns into a
                // cancelled-login toast.
                listener.onCancel();
            }
        }

        // Reached on every path except the early return above, so all results, including other
        // request codes, still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131427369, null, false);
        // Holds the id currently being checked, so when a view is missing, the exception below
        // names exactly that one.
        int id;
        // Leaving this block means a required view is missing from the layout
        missingId:
        {
            id = 2131230817;
            TextView titleText = (TextView) SdkHelper.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            // Some ids are only checked for presence and are not kept in the binding.
            id = 2131230851;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131230969;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231064;
            ImageView backArrow = (ImageView) SdkHelper.findChildViewById(view, id);
            if (backArrow == null) {
                break missingId;
            }
            id = 2131231085;
            View divider = SdkHelper.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }
            id = 2131231098;
            ImageView emailModeIcon = (ImageView) SdkHelper.findChildViewById(view, id);
            if (emailModeIcon == null) {
                break missingId;
            }
            id = 2131231099;
            ImageView phoneModeIcon = (ImageView) SdkHelper.findChildViewById(view, id);
            if (phoneModeIcon == null) {
                break missingId;
            }
            id = 2131231100;
            ImageView qqLoginIcon = (ImageView) SdkHelper.findChildViewById(view, id);
            if (qqLoginIcon == null) {
                break missingId;
            }
            id = 2131231101;
            ImageView wechatLoginIcon = (ImageView) SdkHelper.findChildViewById(view, id);
            if (wechatLoginIcon == null) {
                break missingId;
            }
            id = 2131231102;
            EditText emailCodeInput = (EditText) SdkHelper.findChildViewById(view, id);
            if (emailCodeInput == null) {
                break missingId;
            }
            id = 2131231103;
            ImageView emailCodeClear = (ImageView) SdkHelper.findChildViewById(view, id);
            if (emailCodeClear == null) {
                break missingId;
            }
            id = 2131231104;
            TextView emailCodeSend = (TextView) SdkHelper.findChildViewById(view, id);
            if (emailCodeSend == null) {
                break missingId;
            }
            id = 2131231105;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231106;
            EditText emailAddressInput = (EditText) SdkHelper.findChildViewById(view, id);
            if (emailAddressInput == null) {
                break missingId;
            }
            id = 2131231107;
            Group emailLoginGroup = (Group) SdkHelper.findChildViewById(view, id);
            if (emailLoginGroup == null) {
                break missingId;
            }
            id = 2131231108;
            ImageView emailClear = (ImageView) SdkHelper.findChildViewById(view, id);
            if (emailClear == null) {
                break missingId;
            }
            id = 2131231109;
            TextView agreeCheck = (TextView) SdkHelper.findChildViewById(view, id);
            if (agreeCheck == null) {
                break missingId;
            }
            id = 2131231110;
            TextView submitButton = (TextView) SdkHelper.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }
            id = 2131231111;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231112;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231113;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231114;
            View loadingView = SdkHelper.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }
            // The loading panel is a nested layout bound on its own and passed in as the panel
            // that showToast and the login methods toggle.
            LoadingBinding panel = LoadingBinding.bind(loadingView);
            id = 2131231115;
            EditText phoneCodeInput = (EditText) SdkHelper.findChildViewById(view, id);
            if (phoneCodeInput == null) {
                break missingId;
            }
            id = 2131231116;
            ImageView phoneCodeClear = (ImageView) SdkHelper.findChildViewById(view, id);
            if (phoneCodeClear == null) {
                break missingId;
            }
            id = 2131231117;
            TextView phoneCodeSend = (TextView) SdkHelper.findChildViewById(view, id);
            if (phoneCodeSend == null) {
                break missingId;
            }
            id = 2131231118;
            EditText phoneInput = (EditText) SdkHelper.findChildViewById(view, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = 2131231119;
            Group phoneGroup = (Group) SdkHelper.findChildViewById(view, id);
            if (phoneGroup == null) {
                break missingId;
            }
            id = 2131231120;
            ImageView phoneClear = (ImageView) SdkHelper.findChildViewById(view, id);
            if (phoneClear == null) {
                break missingId;
            }
            id = 2131231231;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231291;
            TextView emailCodeError = (TextView) SdkHelper.findChildViewById(view, id);
            if (emailCodeError == null) {
                break missingId;
            }
            id = 2131231292;
            TextView emailError = (TextView) SdkHelper.findChildViewById(view, id);
            if (emailError == null) {
                break missingId;
            }
            id = 2131231293;
            TextView phoneCodeError = (TextView) SdkHelper.findChildViewById(view, id);
            if (phoneCodeError == null) {
                break missingId;
            }
            id = 2131231294;
            TextView phoneError = (TextView) SdkHelper.findChildViewById(view, id);
            if (phoneError == null) {
                break missingId;
            }
            id = 2131231376;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231377;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231506;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131231516;
            if (SdkHelper.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's root view must be one.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new FormBinding(root, titleText, backArrow, divider, emailModeIcon, phoneModeIcon,
                    qqLoginIcon, wechatLoginIcon, emailCodeInput, emailCodeClear, emailCodeSend, emailAddressInput,
                    emailLoginGroup, emailClear, agreeCheck, submitButton,
                    panel, phoneCodeInput, phoneCodeClear, phoneCodeSend,
                    phoneInput, phoneGroup, phoneClear, emailCodeError, emailError,
                    phoneCodeError, phoneError);
            // Set only after every check passes, so a missing view throws before anything is
            // displayed.
            setContentView(root);

            UiUtils.makeStatusBarTransparentDark(this);
            int statusHeight = UiUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams lp = binding.divider.getLayoutParams();
            // The divider takes the status bar's height, so with the transparent status bar the
            // content below it starts under the bar rather than behind it.
            lp.height = statusHeight;
            binding.divider.setLayoutParams(lp);

            Intent intent = getIntent();
            // Overwritten on every creation, so a screen opened without the extra clears any page
            // name left from earlier (getStringExtra returns null).
            nextIntentName = intent.getStringExtra("next_intent_name");

            intent.getStringExtra("trigger_position");
            intent.getStringExtra("function_module");

            // The submit button starts disabled until a watcher sees text.
            binding.submitButton.setEnabled(false);

            binding.agreeCheck.setText(buildAgreementText("我已阅读并接受《用户协议》和《隐私政策》"));
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            binding.agreeCheck.setMovementMethod(LinkMovementMethod.getInstance());

            // Each listener receives this activity and an int, and the same listener class is
            // reused on several views with a different int each.
            binding.phoneClear.setOnClickListener(new LoginPageListener(this, 0));
            binding.emailClear.setOnClickListener(new QqListener(this, 1));
            binding.phoneCodeClear.setOnClickListener(new LoginPageListener(this, 2));

            binding.emailCodeClear.setOnClickListener(new LoginClickListener(this, 2));
            // Both input fields share the single AccountInputFilter.INSTANCE filter.
            binding.phoneInput.setFilters(new InputFilter[]{AccountInputFilter.INSTANCE});
            EditText phoneField = binding.phoneInput;
            // The watcher is added after the filter, so it sees only text the filter has allowed
            // through.
            phoneField.addTextChangedListener(new ClearIconWatcher(binding.phoneClear, phoneField));

            binding.phoneCodeSend.setOnClickListener(new LoginPageListener(this, 3));
            binding.emailAddressInput.setFilters(new InputFilter[]{AccountInputFilter.INSTANCE});
            EditText emailField = binding.emailAddressInput;
            emailField.addTextChangedListener(new ClearIconWatcher(binding.emailClear, emailField));

            binding.emailCodeSend.setOnClickListener(new LoginClickListener(this, 3));
            binding.backArrow.setOnClickListener(new QqListener(this, 2));
            binding.agreeCheck.setOnClickListener(new LoginPageListener(this, 4));
            binding.wechatLoginIcon.setOnClickListener(new LoginClickListener(this, 4));
            binding.qqLoginIcon.setOnClickListener(new LoginClickListener(this, 0));
            binding.phoneModeIcon.setOnClickListener(new QqListener(this, 0));
            binding.emailModeIcon.setOnClickListener(new LoginPageListener(this, 1));
            binding.submitButton.setOnClickListener(new LoginClickListener(this, 1));
            return;
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** A countdown still running stops with the screen, so it no longer drives its label. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (emailCodeTimer != null) emailCodeTimer.cancel();
        if (phoneCodeTimer != null) phoneCodeTimer.cancel();
    }

    /**
     * Handles the QQ login reply, both from the login call in startQQLogin and from
     * onActivityResult. An empty reply, a missing key or an empty value each end in the failure
     * toast; only a complete token moves on to loginQQ.
     */
    public final class QQLoginListener implements AuthListener {
        @Override
        public void onComplete(Object obj) {
            try {
            	// A reply that is not a JSONObject throws ClassCastException, which the catch
            	// below also turns into a toast.
            	JSONObject jsonObject = (JSONObject) obj;
            	if(jsonObject.length() == 0){
            		throw new Exception("返回token为空");
            	}
            	// getString throws JSONException when a key is absent, so a missing openid,
            	// access_token or expires_in also lands in the catch, and its message is shown.
            	String openID = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openID)) {
                    // The token and open id are stored before loginQQ, which checks isSessionValid
                    // and reads this token.
                    tencentAuth.setAccessToken(accessToken, expires);
                    tencentAuth.setOpenId(openID);
                    loginQQ(LoginActivity.this);
                } else
                    throw new Exception("返回openid为空");
            } catch (Exception e) {
            	showToast("QQ登录失败，请重试。具体原因："+ e.getMessage());
            }
        }


        @Override
        public void onError(AuthError error) {
            // Like the catch above, this goes through showToast, so the panel shown by
            // startQQLogin is hidden.
            showToast("QQ登录失败，请重试。具体原因："+ error.message);
        }
        			
        @Override
        public void onCancel() {
        	// A cancel also hides the loading panel, since showToast does so first.
        	showToast("取消QQ登录");
        }
    }
}
