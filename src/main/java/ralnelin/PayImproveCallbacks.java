/*
 * Connects a PayImproveActivity to two hooks. Any activity result, whatever it holds, makes the
 * activity check storage permission again. A granted permission makes the activity save its QR
 * image.
 */
package ralnelin;

import androidx.activity.result.ActivityResultCallback;

import com.bravotra.dequalitypro.user.pay.PayImproveActivity;

/**
 活动结果回调，返回后重新检查存储权限
 */
public final class PayImproveCallbacks implements ActivityResultCallback,
        PayImproveActivity.PermissionGranted {
    public final PayImproveActivity activity;

    public PayImproveCallbacks(PayImproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        PayImproveActivity.checkStoragePermission(activity);
    }

    @Override
    public final void onGranted() {
        activity.saveQrImage();
    }
}
