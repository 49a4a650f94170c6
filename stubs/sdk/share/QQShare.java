// Stand-in for the Tencent QQ open SDK (com.tencent.connect.share.QQShare); the SDK is not served by any
// registry. There is no QQ app to share to: shareToQQ answers the listener with an error.
package share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import qqopen.AuthError;
import qqopen.AuthListener;

public class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";

    public QQShare(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, AuthListener listener) {
        listener.onError(new AuthError(-1, "QQ未安装，无法分享", params.getString(SHARE_TO_QQ_TARGET_URL)));
    }
}
