// Stand-in for the Tencent QQ open SDK (com.tencent.open.utils.HttpUtils.requestAsync); the SDK is not served
// by any registry. No Tencent server is called: the answer comes from the stand-in session
// (qqauth.QqAuthCore.signedIn), else the listener gets an error.
package qqutil;

import android.content.Context;
import android.os.Bundle;

import qqauth.QqAuthCore;
import qqauth.QqToken;
import qqcommon.QqApiBase;

public final class SdkHttp {
    public static void requestAsync(QqToken token, Context context, String url, Bundle params,
                                    String method, QqApiBase.RequestListener listener) {
        QqAuthCore.answer(listener);
    }
}
