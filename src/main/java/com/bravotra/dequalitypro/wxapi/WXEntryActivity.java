/*
 * Receives WeChat's answers through WeChatApi.handleIntent, both on first launch and when the
 * activity is reused through onNewIntent. Any response that is not an auth response closes the
 * screen, and a failed or cancelled auth shows a toast and closes it. A successful auth builds a
 * signed parameter set around the authorization code and runs WechatRegisterTask. The task's
 * callback either toasts a message and closes the screen, or calls LoginActivity.onLoginSucceeded.
 */
package com.bravotra.dequalitypro.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.TreeMap;

import app.util.Analytics;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import mirivik.Callback;
import mirivik.WechatRegisterTask;
import model.VersionInfo;
import wxapi.WeChatApi;

/**
 * WeChat opens this screen with the answer to LoginActivity.loginWeChat's SendAuth request. The
 * authorization code goes to GetAppWxUser, which signs the user in (u_id, then AppUserData); the login
 * then ends as every other login does (LoginActivity.onLoginSucceeded).
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        WeChatApi.get(this).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused activity; the new intent is then
        // handled as in onCreate.
        setIntent(intent);
        WeChatApi.get(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // A cancel gets its own toast text; every other error code shares the generic failure
            // text.
            new ToastHelper(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消微信登录" : "微信登录失败").show();
            finish();
            return;
        }
        // A TreeMap keeps the keys sorted, so Analytics.sign always receives them in the same
        // order. The sign entry is put only after the signature is computed, so it is not part of
        // its own input.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("m_id", Analytics.machineId());
        params.put("version_information", VersionInfo.getInstance().getVersionInformation());
        // A fresh 32-character random nonce is made for each request.
        params.put("nonce_str", Analytics.randomString(32));
        params.put("code", ((SendAuth.Resp) resp).code);
        params.put("sign", Analytics.sign(params));
        TaskExecutor.getInstance().execute(new WechatRegisterTask(params, new Callback() {
            @Override
            public void onMessage(String message) {
                // A null or empty message falls back to a generic failure text, and the screen
                // closes in both cases.
                new ToastHelper(WXEntryActivity.this, message == null || message.isEmpty() ? "请求失败" : message).show();
                finish();
            }

            @Override
            public void onFinished() {
                // On success, finish is not called here.
                LoginActivity.onLoginSucceeded(WXEntryActivity.this);
            }
        }));
    }
}
