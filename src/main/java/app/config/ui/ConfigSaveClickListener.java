/*
 * Handles clicks for one of four actions, chosen by a code given at construction: showing the
 * style spinner, confirming that the current config should be applied, showing a hint toast, and
 * saving the config. Saving is gated first on UserInfo.isVip() and then on
 * ShizukuPermissionManager.writeMode. It then shows a progress dialog, copies the on-screen values
 * into SharedPreferences and packs them into a GameInfo. Finally, writeMode decides whether
 * ActivityHolder or ConfigWriteTask receives that GameInfo and the EC-lock flag.
 */
package app.config.ui;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import pellaRix.ProgressDialogHelper;
import user.UserInfo;
import app.util.GameInfo;
import app.util.ShizukuPermissionManager;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import app.util.UiUtils;

public final class ConfigSaveClickListener implements View.OnClickListener {
    public final int action;
    public final ConfigParameterActivity activity;
    public ConfigSaveClickListener(ConfigParameterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The offsets here match the quality dropdown in ConfigActionClickListener,
                // whereas that class opens this same style spinner with a -255dp second offset.
                activity.styleSpinner.show(UiUtils.dpToPx(-14.0F), UiUtils.dpToPx(10.0F));
                break;
            case 1: // 应用当前配置
                // The confirmation dialog is created once and cached on the activity, so its
                // content text and ApplyDialogListener are set only on the first click and reused
                // afterwards.
                if (activity.applyCertainDialog == null) {
                    activity.applyCertainDialog = new ApplyCertainDialog(activity);
                    activity.applyCertainDialog.create(activity.getString(R.string.apply_certain_content), new ApplyDialogListener(activity));
                }
                // The warning styling is applied again on every click, before show(), not only
                // when the dialog is first created.
                activity.applyCertainDialog.highlightWarning();
                activity.applyCertainDialog.boldWarning();
                activity.applyCertainDialog.show();
                break;
            case 2:
                final ToastHelper toast = new ToastHelper(activity.currentActivity, "EC锁定帧率画质（锁120帧）推荐开启");
                toast.show(0, Gravity.BOTTOM);
                break;
            default: // 保存配置
                // 检查VIP状态
                if (!UserInfo.isVip()) {
                    // Unlike the restore path in ConfigActionClickListener, which passes "other",
                    // this passes the activity's status as the third argument.
                    PayVIPActivity.launch(activity, "trial", activity.status);
                    break;
                }

                // 检查权限
                if (ShizukuPermissionManager.writeMode == 0) {
                    final ToastHelper permissionToast = new ToastHelper(activity, "请先完成权限申请");
                    permissionToast.show(0, Gravity.CENTER);
                    break;
                }

                activity.loadingDialog = new ProgressDialogHelper(activity.currentActivity);
                activity.loadingDialog.showProgress(activity.getString(R.string.configuring_content));

                final SharedPreferences.Editor editor = activity.preferences.edit();
                // The views step, maximum and prefix supply the quality, frame-rate and style text
                // in both branches below.
                final String qualityText = String.valueOf(activity.binding.step.getText());
                final String fpsText = String.valueOf(activity.binding.maximum.getText());
                final String styleText = String.valueOf(activity.binding.prefix.getText());
                boolean useEcLock;
                GameInfo info;
                // 根据不同版本生成对应游戏配置信息
                if ("PUBG国际服".equals(activity.gameVersion)) {
                    useEcLock = true;
                    editor.putString("uwo_screen_quality", qualityText);
                    editor.putString("uwo_fps", fpsText);
                    editor.putString("uwo_screen_style", styleText);
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background, so the task started below already sees the new values.
                    editor.apply();
                    info = new GameInfo();
                    info.title = activity.gameVersion;
                    info.packageName = "com.tencent.ig";
                    info.qualityLabel = qualityText;
                    info.fpsLabel = fpsText;
                    info.hdrMode = styleText;
                } else {
                    useEcLock = activity.binding.checkBox.isChecked();
                    // Switch states are stored as the text "开启" or "关闭", the same form used for
                    // the stored anti-aliasing and shadow defaults.
                    final String antiAliasingText = activity.binding.switchAntiAliasing.isChecked() ? "开启" : "关闭";
                    final String shadowText = activity.binding.switchShadow.isChecked() ? "开启" : "关闭";
                    final String volumeText = String.valueOf(activity.binding.helper.getText());
                    final String resolutionText = String.valueOf(activity.binding.suffix.getText());
                    // These six values are set elsewhere; here they are only read, with their
                    // defaults, and passed into GameInfo, not written back.
                    final String storedMethod = activity.preferences.getString("Anti_aliasing_method", "关闭");//方式
                    final String storedMultiple = activity.preferences.getString("Anti_aliasing_multiple", "1");//倍数
                    final String storedCount = activity.preferences.getString("Anti_aliasing_count", "0");//数量
                    final String storedShadowQuality = activity.preferences.getString("game_shadow_quality", "关闭");//质量
                    final String storedShadowClarity = activity.preferences.getString("game_shadow_clarity", "4");//清晰度
                    final String storedShadowDynamic = activity.preferences.getString("game_shadow_dynamic", "关闭");//动态阴影
                    editor.putBoolean("ec_lock", useEcLock);
                    editor.putString("screen_quality", qualityText);
                    editor.putString("screen_fps", fpsText);
                    editor.putString("screen_style", styleText);
                    editor.putString("Anti_aliasing", antiAliasingText);
                    editor.putString("game_shadow", shadowText);
                    editor.putString("sound_quality", volumeText);
                    editor.putString("game_resolution", resolutionText);
                    editor.apply();
                    // The constructor takes positional strings, so the argument order must match
                    // the order GameInfo expects; moving one argument silently swaps two settings.
                    info = new GameInfo(activity.gameVersion, qualityText, fpsText, styleText, antiAliasingText, storedMethod, storedMultiple, storedCount, shadowText, storedShadowQuality, storedShadowClarity, storedShadowDynamic, volumeText, resolutionText);
                }
                // writeMode 1 sends the work to ActivityHolder and writeMode 2 sends it to
                // ConfigWriteTask; both receive the same GameInfo and EC-lock flag.
                if (ShizukuPermissionManager.writeMode == 1)
                    TaskExecutor.getInstance().execute(new ActivityHolder(activity, info, useEcLock));
                else if (ShizukuPermissionManager.writeMode == 2)
                    TaskExecutor.getInstance().execute(new ConfigWriteTask(activity, info, useEcLock));
        }
    }
}
