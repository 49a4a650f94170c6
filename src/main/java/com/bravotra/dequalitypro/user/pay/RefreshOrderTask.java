package com.bravotra.dequalitypro.user.pay;

import android.app.Activity;

import app.util.TaskExecutor;

import com.alipay.sdk.app.PayTask;
import com.bravotra.dequalitypro.APPInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import ralnelin.AppSession;

/**
 * Alipay order (pt_id 53), started by PayVIPActivity and ActivitySalePay: fetches the order string
 * from AppPay, keeps its order id for the AppPaySuccess check, lets the Alipay SDK take the payment
 * and reports "success", "cancel" or "fail" to WeChatPay.resultListener on the main thread.
 */
public final class RefreshOrderTask extends TaskExecutor.Task<String> {
    public final String query;
    public final Activity activity;

    public RefreshOrderTask(String query, Activity activity) {
        this.query = query;
        this.activity = activity;
    }

    @Override
    public String doInBackground() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPay?" + query)
                    .build();
            JSONObject result;
            try (Response response = client.newCall(request).execute()) {
                result = new JSONObject(response.body().string()).getJSONObject("result");
            }
            AppSession.getInstance().token = result.getString("o_id");
            Map<String, String> outcome = new PayTask(activity).payV2(result.getString("order_string"), true);
            String status = outcome.get("resultStatus");
            return "9000".equals(status) ? "success" : "6001".equals(status) ? "cancel" : "fail";
        } catch (Exception e) {
            e.printStackTrace();
            return "fail";
        }
    }

    @Override
    public void onResult(String status) {
        WeChatPay.resultListener.onResult(status);
    }
}
