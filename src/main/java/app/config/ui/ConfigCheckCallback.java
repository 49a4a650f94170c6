/*
 * Deletes the game's system settings ini file in the background and reports the outcome as an
 * integer code: 0 cleared, -2 clear failed, -1 no permission. When a tree URI is persisted, the
 * SDK helper clears the file. Otherwise the handler deletes it by absolute path, but only when its
 * status is 0. onResult then closes the activity's loading dialog and shows the toast that matches
 * the code.
 */
package app.config.ui;

import android.os.Environment;
import android.view.Gravity;

import com.bravotra.dequalitypro.activity.ConfigNZActivity;

import app.sdk.util.SdkHelper;
import app.util.ToastHelper;
import app.util.ShizukuHandler;
import app.util.AppUtils;
import app.util.TaskExecutor;

/**
 * 描述：类 ConfigCheckCallback 后台还原配置任务
 */
public final class ConfigCheckCallback extends TaskExecutor.Task {
    public final ConfigNZActivity activity;

    public ConfigCheckCallback(ConfigNZActivity activity) {
        this.activity = activity;
    }


    @Override
    public Object doInBackground() {
        Integer clearSucceeded = 0;
        Integer clearFailed = -2;
        Integer noPermission = -1;
        // 检查数据目录
        boolean hasTreeUri = AppUtils.hasPersistedTreeUri(activity.context);
        // Starts at -1, so when there is no tree URI and the handler status is nonzero, the task
        // reports missing permission.
        Integer restoreCode = noPermission ;
        // 任务开始的状态
        if (hasTreeUri) {
            // Any result other than the success code 0 is mapped to -2.
            restoreCode = SdkHelper.clearConfigFile(activity.context, "com.tencent.tmgp.nz", "NZSystemSetting.ini") == clearSucceeded ? clearSucceeded : clearFailed;
        } else {
            ShizukuHandler shizukuHandler = ShizukuHandler.getInstance();
            int shizukuState = shizukuHandler.getShizukuStatus(activity.context);
            // 删除配置文件
            if (shizukuState == 0) {
                shizukuHandler.bindUserService();
                restoreCode = !shizukuHandler.deleteFile(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.tmgp.nz/files/UE4Game/NZM/NZM/Saved/Config/Android/NZSystemSetting.ini") ? clearFailed : clearSucceeded;
            }
        }
        return restoreCode;
    }

    @Override
    public void onResult(Object result) {
        // The cast relies on doInBackground returning an Integer, which each of its paths does.
        Integer code = (Integer) result;

        ConfigNZActivity.dismissLoadingDialog(activity);
        // 还原失败
        if (code == -2) {
            new ToastHelper(activity.context, "配置初始化失败，请检查游戏目录或重新申请权限后重试")
                    .show(0, Gravity.CENTER);
        }
        // 还原成功
        if (code == 0) {
            new ToastHelper(activity.context, "配置还原成功，重启一次游戏后生效")
                    .show(0, Gravity.CENTER);
        }
        // 未获得权限
        if (code == -1) {
            new ToastHelper(activity.context, "请检查申请权限后初始化配置")
                    .show(0, Gravity.CENTER);
        }

    }
}
