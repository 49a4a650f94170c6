// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent); the SDK is not served by any registry.
// Holds one QQ session (token + open id) in memory; no QQ app or Tencent server is involved.
package qqopen;

import android.content.Context;

import qqauth.QqAuthCore;
import qqutil.SdkGlobal;

public class QqAuth {
    public final QqAuthCore auth = new QqAuthCore();

    public static QqAuth create(Context context) {
        SdkGlobal.context = context;
        return new QqAuth();
    }

    public boolean isSessionValid() {
        return auth.token.accessToken != null && auth.token.openId != null
                && System.currentTimeMillis() < auth.token.expiresAt;
    }

    public void logout() {
        auth.token.accessToken = null;
        auth.token.openId = null;
        auth.token.expiresAt = 0;
    }

    /** expiresIn: seconds from now, as the QQ token result gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        auth.token.accessToken = accessToken;
        auth.token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        auth.token.openId = openId;
    }

    // Statistics reporting of the SDK: nothing is reported.
    public static void trace(String name) {
    }

    public static void traceWithParam(String name, String key, String value) {
    }

    public static void traceWithResult(String name, String key1, int value1, String key2, int value2) {
    }
}
