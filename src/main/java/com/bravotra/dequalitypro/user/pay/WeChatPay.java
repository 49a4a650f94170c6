/*
 * Starts a WeChat payment. It stores the caller's callback in a static field, creates and
 * registers the shared WeChatApi instance on first use, and then runs WeChatPayTask with the query
 * string s on TaskExecutor.
 */
package com.bravotra.dequalitypro.user.pay;

import app.util.TaskExecutor;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wxapi.WeChatApi;

public final class WeChatPay {
    /**
     * A static field, so each pay call replaces the callback left by the previous one;
     * WeChatPayTask reports "fail" through it.
     */
    public static PayCallback callback;
    /** Receives the Alipay outcome reported by RefreshOrderTask. */
    public static PayCallback resultListener;

    public interface PayCallback {
        void onResult(String status);
    }

    public final void pay(final Activity activity, final String s, final PayCallback callback) {
        WeChatPay.callback = callback;
        final Context context = activity.getApplicationContext();
        // The WeChat API is created and registered once per process.
        if (WeChatApi.api == null) {
            // The API is kept statically, so it stores the application context rather than the
            // activity.
            WeChatApi.context = context;
            WeChatApi.api = WXAPIFactory.createWXAPI(WeChatApi.context,
                    "YOUR_WECHAT_APP_ID", true);
            WeChatApi.api.registerApp("YOUR_WECHAT_APP_ID");
        }

        TaskExecutor.getInstance().execute(new WeChatPayTask(s));
    }
}
