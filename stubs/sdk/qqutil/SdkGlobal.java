// Stand-in for the Tencent QQ open SDK (com.tencent.open.utils.Global); the SDK is not served by any registry.
package qqutil;

import android.content.Context;

public final class SdkGlobal {
    public static Context context;
}
