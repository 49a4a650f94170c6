package com.bravotra.dequalitypro.user.pay;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import ralnelin.AppSession;
import wxapi.WeChatApi;

/**
 * Reads the AppPay reply of a WeChat order (pt_id 51): keeps its order id for the AppPaySuccess
 * check and hands the pay request to WeChat. A failed request or an unreadable reply reports
 * "fail" to WeChatPay.callback on the main thread; the WeChat app answers through
 * WXPayEntryActivity.
 */
public final class CallbackRunnable implements Callback {
    public final OkHttpClient client;

    public CallbackRunnable(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        report("fail");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            JSONObject result = new JSONObject(body.string()).getJSONObject("result");
            PayReq req = new PayReq();
            req.appId = result.getString("appid");
            req.partnerId = result.getString("partnerid");
            req.prepayId = result.getString("prepayid");
            req.packageValue = result.getString("package");
            req.nonceStr = result.getString("noncestr");
            req.timeStamp = result.getString("timestamp");
            req.sign = result.getString("sign");
            // The order id is what checkOrderState later posts to AppPaySuccess as o_id.
            AppSession.getInstance().token = result.getString("o_id");
            if (!WeChatApi.api.isWXAppInstalled()) {
                report("uninstalled");
            } else if (!WeChatApi.api.sendReq(req)) {
                report("fail");
            }
        } catch (Exception e) {
            report("fail");
        }
    }

    private static void report(final String status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WeChatPay.callback.onResult(status);
            }
        });
    }
}
