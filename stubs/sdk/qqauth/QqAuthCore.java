// Stand-in for the Tencent QQ open SDK (com.tencent.connect.auth.QQAuth / AuthAgent); the SDK is not served
// by any registry. There is no QQ app to sign in with: login reports an error through onError, unless a
// test's own call put a signed-in result in signedIn (keys openid, access_token, expires_in, unionid,
// nickname, figureurl_qq_2), which then answers the login, the /oauth2.0/me and the user-info requests.
package qqauth;

import android.app.Activity;

import org.json.JSONObject;

import qqopen.AuthError;
import qqopen.AuthListener;

public class QqAuthCore {
    public static JSONObject signedIn;

    public final QqToken token = new QqToken();
    public final AuthAgent authAgent = new AuthAgent();

    public static final class AuthAgent {
        public void login(Activity activity, AuthListener listener) {
            answer(listener);
        }
    }

    /** Gives the signed-in result to listener, or the "QQ unavailable" error when nobody signed in. */
    public static void answer(AuthListener listener) {
        if (signedIn == null) {
            listener.onError(new AuthError(-1, "QQ登录不可用", null));
        } else {
            listener.onComplete(signedIn);
        }
    }
}
