// Stand-in for the Tencent QQ open SDK internals (APK path, request-code actions); the SDK is not served by
// any registry.
package qqutil;

import android.content.Context;

public final class ChannelUtils {
    public static String getApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static String getAction(int requestCode) {
        switch (requestCode) {
            case 11101:
                return "action_login";
            case 11103:
                return "action_share";
            default:
                return null;
        }
    }
}
