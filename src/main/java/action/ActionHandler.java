/*
 * Builds a WeChat web-page share message from the APPInfo share constants and passes it to the
 * shared WeChat API. handle returns whether sendReq accepted the request.
 */
package action;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import wxapi.WeChatApi;

/** Shares the app's web page to WeChat: scene 0 a chat, 1 Moments. */
public final class ActionHandler {

    public static boolean handle(int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = APPInfo.ShareClass.SHARE_URL;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = APPInfo.ShareClass.SHARE_NAME;
        message.description = APPInfo.ShareClass.SHARE_SLOGAN;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction tag,
        // "webpage" followed by the millis.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, not only 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return WeChatApi.get(MyApplication.instance).sendReq(req);
    }
}
