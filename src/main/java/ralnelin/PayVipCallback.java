/*
 * Reacts to the outcome of refreshing user data after a VIP purchase. onMessage ignores the JSON
 * and only shows a network-failure toast. onFinished closes the loading dialog, confirms payment
 * and records it, and may reset a stored interval. It then replaces PayVIPActivity with
 * PayImproveActivity.
 */
package ralnelin;

import app.util.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.user.pay.PayImproveActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import java.util.Objects;

import mirivik.Callback;

/**
 VIP 服务内部回调
 */
public final class PayVipCallback implements Callback {
    public final PayVIPActivity activity;

    public PayVipCallback(PayVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String json) {
        new ToastHelper(activity, "刷新用户数据失败，请检测网络").show(Toast.LENGTH_LONG, Gravity.CENTER);
    }

    @Override
    public final void onFinished() {
        // 用户购买成功，取消加载窗口
        activity.dismissLoadingDialog();
        new ToastHelper(activity, "支付成功").show(true);
        try {
            // Any exception from tracking is swallowed so the redirect below still happens.
            PayVIPActivity.trackPayment(activity);
        } catch (Exception ignored) {
        }
        // interval_Time is reset to 0 only when the activity's uId is "1". uId must be non-null
        // here.
        if (activity.uId.equals("1")) {
            // 重置 interval_Time
            MyApplication.instance.getUserDataPrefs().edit().putLong("interval_Time", 0).apply();
        }
        /* 跳转至 PayImproveActivity，并携带用户成功支付的消息 */
        Objects.requireNonNull(activity);
        Context packageContext = activity;
        Objects.requireNonNull(packageContext);
        Intent intent = new Intent(packageContext, PayImproveActivity.class);
        // startActivity runs before finish, so the next screen opens as this one closes, carrying
        // is_pay_success = true.
        intent.putExtra("is_pay_success", true);
        packageContext.startActivity(intent);
        activity.finish();
    }
}
