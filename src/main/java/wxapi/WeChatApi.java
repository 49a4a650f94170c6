package wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The one WeChat API object of the process (login, pay and the support chat use it), kept with the
 * application context it was created for.
 */
public final class WeChatApi {
    public static IWXAPI api;
    public static Context context;

    /** Creates and registers the API on first use. */
    public static IWXAPI get(Context ctx) {
        if (api == null) {
            context = ctx.getApplicationContext();
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }
}
