// Stand-in for the Tencent QQ open SDK log (com.tencent.open.log.SLog); the SDK is not served by any registry.
package qqlog;

import android.util.Log;

public final class SdkLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
