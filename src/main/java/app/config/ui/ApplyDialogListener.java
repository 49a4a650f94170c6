package app.config.ui;

import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;

/**
 * 描述：类 ApplyDialogListener 视图点击监听器
 */
public final class ApplyDialogListener implements ApplyCertainDialog.onClickListener {
    public final ConfigNZActivity activity;

    public ApplyDialogListener(ConfigNZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeDialog() {
        // 关闭当前对话框
        ApplyCertainDialog dialog = activity.applyCertainDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.applyCertainDialog = null;
        }
    }

    /**
     * The type dialog is created once and cached on the activity. Later taps only show it again.
     */
    @Override
    public void centerBtn() {
        // 显示类型选择对话框
        if (activity.applyTypeDialog == null) {
            activity.applyTypeDialog = new SelectApplyTypeDialog(activity);
            activity.applyTypeDialog.setBtnOnclickListen(new ApplyTypeClickListener(activity));
            activity.applyTypeDialog.create();
        }
        activity.applyTypeDialog.show();
    
        // 关闭当前对话框
        ApplyCertainDialog dialog = activity.applyCertainDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.applyCertainDialog = null;
        }
    }
}
