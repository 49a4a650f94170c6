/*
 * Handles the outcome of the storage permission request for PayImproveActivity. It closes any open
 * storage tip dialog and records whether the user refused in the activity's preferences. It then
 * either saves the QR image or shows the denied dialog. onGranted skips the request and saves
 * directly.
 */
package ralnelin;

import com.bravotra.dequalitypro.user.pay.PayImproveActivity;

import pellaRix.TipDialogHelper;

/**
 内部回调，处理权限问题
 */
public final class PermissionCallbacks implements androidx.activity.result.ActivityResultCallback,
        PayImproveActivity.PermissionGranted {
    public final PayImproveActivity activity;

    public PermissionCallbacks(PayImproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        final PayImproveActivity context = this.activity;
        // The result is unboxed below, so it must be a non-null Boolean.
        final Boolean isGranted = (Boolean) result;
        final TipDialogHelper dialog = context.storageDialog;
        if (dialog != null) {
            dialog.dismissTip();
            // Clearing the field stops a later result from dismissing the same dialog again.
            context.storageDialog = null;
        }
        // refuse_write stores the inverse of the grant, so it is true after a denial.
        context.prefs.edit().putBoolean("refuse_write", !isGranted).apply();
        if (isGranted) {
            context.saveQrImage();
        } else {
            // 用户拒绝了权限
            context.showPermissionDeniedDialog();
        }
    }

    @Override
    public final void onGranted() {
        activity.saveQrImage();
    }
}
