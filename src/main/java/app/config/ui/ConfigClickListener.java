/*
 * Handles the two buttons of the NZ config screen: mode 0 closes the activity, and any other mode
 * applies the chosen settings. Applying first sends non-VIP users to the pay page, and stops with
 * a toast when the write mode is 0. It then shows a loading dialog, saves quality, frame rate and
 * anti-aliasing to the activity's preferences, and starts a background task chosen by write mode.
 * Mode 1 runs ConfigModifyIntCallback and mode 2 runs ConfigModifyBoolCallback; both dismiss the
 * loading dialog when they finish.
 */
package app.config.ui;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import app.util.GameInfo;
import app.util.ToastHelper;
import app.util.ShizukuPermissionManager;
import app.util.TaskExecutor;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

/**
 * 描述：类 ConfigClickListener 视图点击监听器
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final ConfigNZActivity activity;
    public final int mode;

    public ConfigClickListener(ConfigNZActivity activity, int index) {
        mode = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // 1. 检查会员状态
                boolean isVip = UserInfo.isVip();
                // 2. 非会员：打开会员页
                if (!isVip) {
                    PayVIPActivity.launch(activity, "trial", activity.status);
                    return;
                }
                // 3. 检查权限状态
                if (ShizukuPermissionManager.writeMode == 0) {
    
                    new ToastHelper(activity, "请先完成权限申请").show(0, Gravity.CENTER);
                    return;
                }
    
                // The dialog is stored on the activity so the background task's onResult can
                // dismiss it through ConfigNZActivity.dismissLoadingDialog.
                activity.loadingDialog = new ProgressDialogHelper(activity.context);
                activity.loadingDialog.showProgress(activity.getString(R.string.configuring_content));
    
                String quality = String.valueOf(activity.binding.caption.getText());
                String fps = String.valueOf(activity.binding.subtitle.getText());
                // The toggle is kept as a text label, and that same string is saved to preferences
                // and put into the settings object.
                String antiAliasingText = activity.binding.toggle.isChecked() ? "开启" : "关闭";
    
                // 4.储存配置
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("nz_screen_quality", quality);
                editor.putString("nz_fps", fps);
                editor.putString("nz_anti_aliasing", antiAliasingText);
                // apply() writes asynchronously, so the click does not wait on storage; the task
                // below reads the in-memory GameInfo, not the preferences.
                editor.apply();
                // 5.修改配置
                GameInfo nzSettings = new GameInfo();
                nzSettings.qualityLabel = quality;
                nzSettings.fpsLabel = fps;
                nzSettings.antiAliasingOnOff = antiAliasingText;

                // 6.按权限模式选择写入方式
                if (ShizukuPermissionManager.writeMode == 1) {
                    ConfigModifyIntCallback task = new ConfigModifyIntCallback(activity, nzSettings);
                    TaskExecutor.getInstance().execute(task);
                } else if (ShizukuPermissionManager.writeMode == 2) {
                    ConfigModifyBoolCallback task = new ConfigModifyBoolCallback(activity, nzSettings);
                    TaskExecutor.getInstance().execute(task);
                }
                break;
        }
    }
}
