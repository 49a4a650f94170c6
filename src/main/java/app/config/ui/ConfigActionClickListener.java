/*
 * Handles clicks for one of several actions, fixed by the action code given at construction. Codes
 * 0 and 1 show one of the activity's two dropdowns. Code 2 finishes the activity. Code 3 builds
 * and shows the anti-aliasing settings dialog from three stored preferences. Any other code starts
 * a config restore on TaskExecutor for VIP users, and opens PayVIPActivity for everyone else.
 */
package app.config.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.dialog.AntiAliasingSettingDialog;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import pellaRix.AntiAliasingSaveClickListener;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;
import app.util.TaskExecutor;
import app.util.UiUtils;
import dropdown.DropdownPopup;

public final class ConfigActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 to 3 have their own cases, so any other value,
     * including negatives, falls to the restore branch.
     */
    public final int action;
    public final ConfigParameterActivity activity;
    public ConfigActionClickListener(ConfigParameterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Cases 0 and 1 share the -14dp first offset and differ only in the dropdown and
                // the second offset: -255dp here, 10dp for the quality dropdown.
                activity.styleSpinner.show(UiUtils.dpToPx(-14.0F), UiUtils.dpToPx(-255.0F));
                break;
            case 1:
                activity.qualityDropdown.show(UiUtils.dpToPx(-14.0F), UiUtils.dpToPx(10.0F));
                break;
            case 2: // 关闭
                activity.finish();
                break;
            case 3: // 抗锯齿设置
                // These defaults apply until something stores the keys; ConfigSaveClickListener
                // reads the same three keys with the same defaults when it builds GameInfo.
                final String storedMethod = activity.preferences.getString("Anti_aliasing_method", "关闭");//方式
                final String storedMultiple = activity.preferences.getString("Anti_aliasing_multiple", "1");//倍数
                final String storedCount = activity.preferences.getString("Anti_aliasing_count", "0");//数量
                final AntiAliasingSettingDialog dialog = new AntiAliasingSettingDialog(activity.currentActivity);
                // The dialog is stored on the activity before it is filled in, and the show step
                // below reads it back from that field, so both refer to this same object.
                activity.antiAliasingSettingDialog = dialog;
                final AntiAliasingSettingListener holder = new AntiAliasingSettingListener(activity);
                dialog.dialog = new AlertDialog.Builder(dialog.activity).create();
                final View contentView = dialog.activity.getLayoutInflater().inflate(2131427399, null);
                dialog.dialog.setView(contentView);
                contentView.findViewById(2131231434).setOnClickListener(new ClickActionListener(dialog, 1));
                final TextView methodView = (TextView) contentView.findViewById(2131231473);
                final TextView multipleView = (TextView) contentView.findViewById(2131231474);
                final TextView countView = (TextView) contentView.findViewById(2131231470);
                // The fields start with the stored values, so reopening the dialog shows whatever
                // was last saved under these keys.
                methodView.setText(storedMethod);
                multipleView.setText(storedMultiple);
                countView.setText(storedCount);
                // 每个选项对应一个下拉选择框
                final DropdownPopup methodPopup = new DropdownPopup(dialog.activity, methodView, dialog.antiAliasingModes);
                // Each field gets its own popup over its own item list; the ints passed (3, 3, 1)
                // pick the y offset: 10dp below the field for kind 3, -210dp for kind 1 (the count).
                methodView.setOnClickListener(new AnchorClickListener(methodPopup, 3));
                final DropdownPopup multiplePopup = new DropdownPopup(dialog.activity, multipleView, dialog.sampleCounts);
                multipleView.setOnClickListener(new AnchorClickListener(multiplePopup, 3));
                final DropdownPopup countPopup = new DropdownPopup(dialog.activity, countView, dialog.anisotropyLevels);
                countView.setOnClickListener(new AnchorClickListener(countPopup, 1));
                // The save listener gets the three TextViews themselves rather than their text, so
                // it sees any value picked from the popups after this point.
                contentView.findViewById(2131230820)
                        .setOnClickListener(new AntiAliasingSaveClickListener(holder, methodView, multipleView, countView));
                contentView.findViewById(2131231504).setOnClickListener(new ClickListener(holder, 2));
                final AntiAliasingSettingDialog shownDialog = activity.antiAliasingSettingDialog;
                // The window is adjusted only after show(), so the transparent background,
                // centered gravity, zero offsets and width set below override the dialog's own
                // defaults.
                shownDialog.dialog.show();
                final Window window = shownDialog.dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                attributes.x = 0;
                attributes.y = 0;
                // The width is the screen width divided by 1.19 and truncated by the cast; for
                // example, 1080px gives 907.56, which becomes 907.
                attributes.width = (int) (shownDialog.activity.getResources().getDisplayMetrics().widthPixels / 1.19);
                window.setAttributes(attributes);
                break;
            default: // 还原配置
                if (UserInfo.isVip()) {
                    // The progress dialog is kept on the activity field, not in a local, so it
                    // outlives this click while ConfigStatusTask runs on TaskExecutor.
                    activity.loadingDialog = new ProgressDialogHelper(activity);
                    activity.loadingDialog.showProgress("还原中...请勿退出");
                    TaskExecutor.getInstance().execute(new ConfigStatusTask(activity));
                } else
                    PayVIPActivity.launch(activity.currentActivity, "trial", "other");
        }
    }
}
