/*
 * Builds the customer-service address from the app URL base plus source, name and, for a signed-in
 * user, u_id query parameters, then opens it in ActivityWebView under a fixed title.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.other.ActivityWebView;

import user.UserInfo;

/** Customer-service page (server CustomJump), opened in the web page screen. */
public final class CustomerServiceHelper {

    /** source names the screen the user came from, e.g. "android_question". */
    public static String buildServiceUrl(String source) {
        String uId = UserInfo.getInstance().uId;
        // For example, source "android_question" gives "?source=android_question&name=" plus the
        // service name, and "&u_id=" plus the id only when logged in. The source is concatenated
        // as given, with no URL encoding.
        return APPInfo.AppID.urlBase + APPInfo.AppID.keFuUrlPart + "?source=" + source
                + "&name=" + APPInfo.AppID.APP_KEFU_NAME + (UserInfo.isLoggedIn() ? "&u_id=" + uId : "");
    }

    public static void openCustomerService(Activity activity, String source) {
        Intent intent = new Intent(activity, ActivityWebView.class);
        // The address is built when the screen opens, so it carries the login state at that
        // moment.
        intent.putExtra(APPInfo.IntentExtra.SHOW_URL, buildServiceUrl(source));
        intent.putExtra(APPInfo.IntentExtra.TITLE_TEXT, "联系客服");
        intent.putExtra(APPInfo.IntentExtra.IS_NEED_KEFU, false);
        activity.startActivity(intent);
    }
}
