/*
 * Handles the buttons of the apply-confirmation dialog for one of four config activities, reading
 * and writing each activity's own dialog fields through static helpers that branch on the
 * activity's runtime type. Closing dismisses the confirmation dialog and clears the activity's
 * reference to it. The center button lazily builds one type-selection dialog per activity, wires
 * an ApplyTypeClickListener to it, shows it, and then closes the confirmation dialog the same way.
 * Every helper treats any activity that is not ConfigNZActivity, ConfigLolmActivity or
 * ConfigUamActivity as ConfigParameterActivity, so any other Activity type throws a
 * ClassCastException.
 */
package app.config.ui;

import android.app.Activity;
import android.widget.TextView;

import com.bravotra.dequalitypro.activity.ConfigLolmActivity;
import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.activity.ConfigUamActivity;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;

/**
 * 描述：类 ApplyDialogListener 视图点击监听器
 * Serves the apply-permission dialogs of the four config screens (NZ, LoL Mobile, UAM, PUBG).
 */
public final class ApplyDialogListener implements ApplyCertainDialog.onClickListener {
    public final Activity activity;

    public ApplyDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void closeDialog() {
        // 关闭当前对话框
        ApplyCertainDialog dialog = certainDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field after dismissing means a repeated call finds null and skips a
            // second dismiss.
            setCertainDialog(activity, null);
        }
    }

    @Override
    public void centerBtn() {
        // 显示类型选择对话框
        if (typeDialog(activity) == null) {
            // Creating the dialog, wiring its listener and calling create() happen only the first
            // time; later clicks reuse the cached dialog, so the listener is bound once.
            setTypeDialog(activity, new SelectApplyTypeDialog(activity));
            typeDialog(activity).setBtnOnclickListen(new ApplyTypeClickListener(activity));
            typeDialog(activity).create();
        }
        typeDialog(activity).show();
    
        // 关闭当前对话框
        ApplyCertainDialog dialog = certainDialog(activity);
        if (dialog != null) {
            dialog.dismiss();
            setCertainDialog(activity, null);
        }
    }

    /** The "立即申请/重新申请" label of the screen. */
    static TextView applyLabel(Activity a) {
        if (a instanceof ConfigNZActivity) return ((ConfigNZActivity) a).binding.label;
        if (a instanceof ConfigLolmActivity) return ((ConfigLolmActivity) a).binding.fifth;
        if (a instanceof ConfigUamActivity) return ((ConfigUamActivity) a).binding.title;
        return ((ConfigParameterActivity) a).binding.detail;
    }

    static ApplyCertainDialog certainDialog(Activity a) {
        if (a instanceof ConfigNZActivity) return ((ConfigNZActivity) a).applyCertainDialog;
        if (a instanceof ConfigLolmActivity) return ((ConfigLolmActivity) a).applyCertainDialog;
        if (a instanceof ConfigUamActivity) return ((ConfigUamActivity) a).applyCertainDialog;
        return ((ConfigParameterActivity) a).applyCertainDialog;
    }

    /**
     * The setters check the activity types in the same order as the getters, so a dialog stored
     * through one is read back through the other for the same activity.
     */
    static void setCertainDialog(Activity a, ApplyCertainDialog d) {
        if (a instanceof ConfigNZActivity) ((ConfigNZActivity) a).applyCertainDialog = d;
        else if (a instanceof ConfigLolmActivity) ((ConfigLolmActivity) a).applyCertainDialog = d;
        else if (a instanceof ConfigUamActivity) ((ConfigUamActivity) a).applyCertainDialog = d;
        else ((ConfigParameterActivity) a).applyCertainDialog = d;
    }

    static SelectApplyTypeDialog typeDialog(Activity a) {
        if (a instanceof ConfigNZActivity) return ((ConfigNZActivity) a).selectApplyTypeDialog;
        if (a instanceof ConfigLolmActivity) return ((ConfigLolmActivity) a).selectApplyTypeDialog;
        if (a instanceof ConfigUamActivity) return ((ConfigUamActivity) a).selectApplyTypeDialog;
        return ((ConfigParameterActivity) a).selectApplyTypeDialog;
    }

    static void setTypeDialog(Activity a, SelectApplyTypeDialog d) {
        if (a instanceof ConfigNZActivity) ((ConfigNZActivity) a).selectApplyTypeDialog = d;
        else if (a instanceof ConfigLolmActivity) ((ConfigLolmActivity) a).selectApplyTypeDialog = d;
        else if (a instanceof ConfigUamActivity) ((ConfigUamActivity) a).selectApplyTypeDialog = d;
        else ((ConfigParameterActivity) a).selectApplyTypeDialog = d;
    }
}
