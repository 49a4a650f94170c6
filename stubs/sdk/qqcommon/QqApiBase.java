// Stand-in for the Tencent QQ open SDK (com.tencent.connect.common.BaseApi); the SDK is not served by any registry.
package qqcommon;

import android.os.Bundle;

import qqauth.QqToken;
import qqopen.AuthError;
import qqopen.AuthListener;

public class QqApiBase {
    public static boolean isOem;
    public static String oemInstallChannel;
    public static String oemRegisterChannel;
    public static String oemBusinessId;

    public final QqToken token;

    public QqApiBase(QqToken token) {
        this.token = token;
    }

    public Bundle composeParams() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        if (token.accessToken != null) {
            bundle.putString("access_token", token.accessToken);
        }
        if (token.openId != null) {
            bundle.putString("openid", token.openId);
        }
        return bundle;
    }

    /** Passes a request's answer to the caller's listener. */
    public class RequestListener implements AuthListener {
        public final AuthListener listener;

        public RequestListener(AuthListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            listener.onComplete(response);
        }

        @Override
        public void onError(AuthError error) {
            listener.onError(error);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    }
}
