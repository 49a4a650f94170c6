/*
 * Handles the result of refreshing user data after payment: onFinished closes the loading dialog,
 * shows a payment-success toast and finishes the activity.
 */
package ralnelin;

import android.view.Gravity;
import android.widget.Toast;

import app.util.ToastHelper;

import com.bravotra.dequalitypro.user.pay.ActivitySalePay;

import mirivik.Callback;

public final class SalePayCallback implements Callback {
    public final ActivitySalePay salePay;

    public SalePayCallback(ActivitySalePay activitySalePay) {
        this.salePay = activitySalePay;
    }

    @Override
    public final void onFinished() {
        salePay.dismissLoadingDialog();
        new ToastHelper(salePay, "支付成功").show(true);
        salePay.finish();
    }

    @Override
    public final void onMessage(String msg) {
        // msg is ignored; a fixed, long, centred network hint is shown instead.
        new ToastHelper(salePay, "刷新用户数据失败，请检测网络").show(Toast.LENGTH_LONG, Gravity.CENTER);
    }

}
