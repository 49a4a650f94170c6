package app.config.ui;

import com.bravotra.dequalitypro.user.pay.ActivitySalePay;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import com.bravotra.dequalitypro.user.pay.WeChatPay;

import dropdown.BaseAdapter;

/**
 * Outcome of a payment handed back by WeChat (WXPayEntryActivity, CallbackRunnable) or Alipay
 * (RefreshOrderTask). kind 1: target is ActivitySalePay; 2 (Alipay) and 3 (WeChat): PayVIPActivity.
 * When the pay app came back ("success" or "cancel") the server decides: the screen asks it for the
 * order state. When the order never reached a pay app ("fail", "uninstalled") the payment ends with
 * a message. As an item-click listener (kind 3, target DropdownPopup) it only carries its target to
 * BaseAdapter.
 */
public final class PayResultListener implements WeChatPay.PayCallback, BaseAdapter.ClickListener {
    public final Object target;
    public final int kind;

    public PayResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(String status) {
        boolean success = "success".equals(status) || "cancel".equals(status);
        String message = "uninstalled".equals(status) ? "您还未安装微信客户端" : "支付失败";
        if (kind == 1) {
            ActivitySalePay activity = (ActivitySalePay) target;
            if (success) {
                activity.checkOrderState(false);
            } else {
                activity.showError(message);
            }
        } else {
            PayVIPActivity activity = (PayVIPActivity) target;
            if (success) {
                activity.checkOrderState(false);
            } else {
                activity.onPayFailed(message);
            }
        }
    }
}
