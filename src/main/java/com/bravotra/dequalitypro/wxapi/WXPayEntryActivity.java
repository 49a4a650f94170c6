/*
 * Turns a WeChat pay response into "success", "cancel" or "fail" for WeChatPay.callback, then
 * closes. handle closes the screen at once when no API object exists or handleIntent returns
 * false.
 */
package com.bravotra.dequalitypro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.pay.WeChatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wxapi.WeChatApi;

/**
 * Opened by the WeChat app when a payment ends; hands the outcome ("success", "cancel" or "fail")
 * to the pay screen waiting in WeChatPay.callback and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The null check comes first, so handleIntent is never called on a missing API object.
        if (WeChatApi.api == null || !WeChatApi.api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests are ignored and do not close the screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type, or a missing callback, skip the report, but finish still
        // runs below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WeChatPay.callback != null) {
            // ERR_OK maps to "success", ERR_USER_CANCEL to "cancel", and every other code to
            // "fail".
            String status = resp.errCode == BaseResp.ErrCode.ERR_OK ? "success"
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "cancel" : "fail";
            WeChatPay.callback.onResult(status);
        }
        finish();
    }
}
