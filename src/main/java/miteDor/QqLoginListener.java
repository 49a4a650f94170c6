/*
 * Completes QQ login once QQ returns the user's profile. The nickname and figureurl_qq_2 avatar
 * are URL-encoded and combined with the openid from the activity's Tencent token and the given
 * unionId into request parameters. These run as a PhoneLoginTask on the shared TaskExecutor. Its
 * callback toasts any message and calls LoginActivity.onLoginSucceeded when finished. Any failure
 * while reading the profile or building the request shows a QQ login failure toast.
 */
package miteDor;

import mirivik.ApiHelper;
import mirivik.PhoneLoginTask;
import mirivik.ApiClient;

import qqopen.AuthError;
import qqopen.AuthListener;
import qqopen.QqAuth;

import com.bravotra.dequalitypro.user.login.LoginActivity;

import java.net.URLEncoder;
import java.util.TreeMap;

import qqlog.SdkLogger;

import org.json.JSONObject;

import app.util.Analytics;
import app.util.TaskExecutor;

public
final class QqLoginListener implements AuthListener {
    public final LoginActivity activity;

    public final String unionId;

    /**
     * Cancel and error do nothing here, so only onComplete can reach the login request.
     */
    @Override
    public
    final void onCancel() {
    }

    @Override
    public
    final void onError(final AuthError authError) {
    }

    // Sends the QQ profile together with the openid to the login request.
    @Override
    public
    final void onComplete(Object o) {
        // A missing nickname or avatar key makes getString throw, and a non-JSONObject result
        // fails the cast. Either way the catch below shows the failure toast.
        try {
            JSONObject json = (JSONObject) o;
            String nickname = json.getString("nickname");
            String figureurlQq2 = json.getString("figureurl_qq_2");
            // The one-argument encode uses the platform default charset, turning spaces and
            // non-ASCII nickname characters into percent escapes.
            final String name = URLEncoder.encode(nickname);
            final String headImage = URLEncoder.encode(figureurlQq2);
            final String openId = this.activity.tencentAuth.auth.token.openId;
            SdkLogger.i("openSDK_LOG.Tencent", "getOpenId() openid= " + openId);
            QqAuth.trace("getOpenId");
            TreeMap<String, String> params = Analytics.buildQqLoginParams(openId, this.unionId, headImage, name);
            mirivik.Callback callback = new mirivik.Callback() {
                @Override
                public
                final void onMessage(final String message) {
                    activity.showToast(message);
                }

                @Override
                public
                final void onFinished() {
                    LoginActivity.onLoginSucceeded(activity);
                }
            };
            ApiClient session = ApiHelper.session;
            // The task is queued rather than run here. Success or failure arrives later through
            // the callback above.
            TaskExecutor.getInstance().execute(new PhoneLoginTask(params, callback));
        } catch (Exception e) {
            activity.showToast("QQ登录失败。具体原因：获取用户信息失败");
        }
    }

    public QqLoginListener(final LoginActivity activity, final String unionId) {
        this.activity = activity;
        this.unionId = unionId;
    }
}
