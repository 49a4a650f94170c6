package app.config.ui;

import android.content.Context;
import android.view.Gravity;

import app.util.ToastHelper;

import com.bravotra.dequalitypro.user.pay.PayImproveActivity;

import ralnelin.PayImproveCallbacks;

/**
 * Follow-up of the Shizuku permission request, posted after the result: kind 2 granted, kind 4
 * denied or service stopped. Kind 7: the pay result screen's QR long press (storage access, then
 * the QR code is saved).
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            PayImproveActivity activity = (PayImproveActivity) target;
            activity.requestStoragePermission(new PayImproveCallbacks(activity));
            return;
        }
        Context context = (Context) target;
        if (kind == 2) {
            new ToastHelper(context, "权限开启成功").show(1, Gravity.CENTER);
        } else {
            new ToastHelper(context, "申请权限失败，请尝试其他方式申请").show(0, Gravity.CENTER);
        }
    }
}
