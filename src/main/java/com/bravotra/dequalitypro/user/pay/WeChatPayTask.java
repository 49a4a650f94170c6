/*
 * Runs off the main thread to send the payment request. It builds a GET URL from
 * APPInfo.AppID.urlBase, the AppPay path and the query. It then enqueues an asynchronous OkHttp
 * call with a 5 s connect timeout and a 10 s read timeout, whose response is handled by
 * CallbackRunnable.
 */
package com.bravotra.dequalitypro.user.pay;

import app.util.TaskExecutor;

import android.util.Log;

import com.bravotra.dequalitypro.APPInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WeChatPayTask extends TaskExecutor.Task<Object> {
    public final String query;

    public WeChatPayTask(final String query) {
        this.query = query;
    }

    @Override
    public final Object doInBackground() {
        try {
            // The query is appended exactly as given; for example, "a=1&b=2" gives urlBase +
            // "/Index/WapAppUser/AppPay?a=1&b=2".
            final String url = APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPay?" + query;
            Log.d("HandlePayTask", "wechatPayService: requestUrl = " + url);

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            final OkHttpClient client = new OkHttpClient(builder);

            final Request.Builder payRequestBuilder = new Request.Builder();
            payRequestBuilder.url(url);
            // enqueue returns immediately, so doInBackground returns null before any response
            // arrives.
            client.newCall(payRequestBuilder.build()).enqueue(new CallbackRunnable(client));
        } catch (final Exception ex) {
            // A failure while building or enqueuing the request, such as an invalid URL rejected
            // by Request.Builder.url, reports "fail" through the callback that WeChatPay.pay
            // stored.
            WeChatPay.callback.onResult("fail");
        }
        return null;
    }
}
