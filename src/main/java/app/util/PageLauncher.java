/*
 * Starts app screens: a web-view screen for a given URL, the privacy or agreement page, and a
 * gated openPage. openPage sends logged-out users to the login screen with the requested page's
 * class name attached as "next_intent_name". Logged-in VIP users are kept out of the purchase and
 * exchange pages.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import user.UserInfo;

import com.bravotra.dequalitypro.APPInfo;

import com.bravotra.dequalitypro.other.ActivityWebView;
import com.bravotra.dequalitypro.user.exchangevip.ExchangeVIPActivity;
import com.bravotra.dequalitypro.user.login.LoginActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

/** @noinspection SameParameterValue*/
public final class PageLauncher {

    public static void openWebPage(Context context, String showUrl, String title) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("show_url", showUrl);
        intent.putExtra("title_text", title);
        // The customer-service flag is true here, while the policy pages set it to false.
        intent.putExtra("isNeedKefu", true);
        context.startActivity(intent);
    }

    /**
     * 打开页面，未登录时先跳转到登录页
     *
     * @param activity  activity
     * @param clazz     要打开的页面类
     */
    public static void openPage(Activity activity, Class clazz) {
        if (UserInfo.isLoggedIn()) {
             try {
                 // 已是会员时不再打开购买或兑换会员页面
                 if((PayVIPActivity.class.getName().equals(clazz.getName()) || ExchangeVIPActivity.class.getName().equals(clazz.getName()))
                         && UserInfo.isVip()) {
                     return;
                 }
             }catch (Exception e){
                 // 忽略异常，继续打开页面
             }
             activity.startActivity(new Intent(activity, clazz));

        } else {
            final Intent intent = new Intent(activity, LoginActivity.class);
            String name = LoginActivity.class.getName();
            // The next-page name is left out when the target is the login page itself, so login is
            // never told to forward to itself.
            if (!name.equals(clazz.getName())) {
                intent.putExtra("next_intent_name", clazz.getName());
            }
            activity.startActivity(intent);
        }
    }

    public static void openPolicyPage(Activity activity, boolean b) {
        // b chooses the page: true gives the privacy path and title, false gives the agreement
        // path and title.
        final String policyUrl = APPInfo.host("https://www.app-site.example") + (b ? "/appPrivacy" : "/appAgreement");
        Intent intent = new Intent(activity, ActivityWebView.class);
        intent.putExtra("show_url", policyUrl);
        intent.putExtra("title_text", b ? "隐私政策" : "用户协议");
        intent.putExtra("isNeedKefu", false);
        activity.startActivity(intent);
    }
}
