/*
 * Runs on TaskExecutor to delete the game config files for the version chosen on
 * ConfigParameterActivity, then reports the outcome in onResult. doInBackground picks the package,
 * folder and file names from activity.gameVersion, and the write path from
 * ShizukuPermissionManager.writeMode. onResult closes the activity's loading dialog and shows one
 * toast for each result code.
 */
package app.config.ui;

import android.os.Environment;
import android.view.Gravity;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;

import app.sdk.util.SdkHelper;
import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;
import app.util.TaskExecutor;
import app.util.ToastHelper;

/**
 * Background restore of the PUBG screen: deletes the files the save wrote, through the SAF tree
 * (mode 1) or the Shizuku user service (mode 2). 0 success, -2 a delete failed, -1 no permission.
 */
public final class ConfigStatusTask extends TaskExecutor.Task {
    public final ConfigParameterActivity activity;

    public ConfigStatusTask(ConfigParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        // Only the exact international label selects the first set. Any other label, including
        // null, gets the second package, its folder and three file names.
        boolean international = "PUBG国际服".equals(activity.gameVersion);
        String packageName = international ? "com.tencent.ig" : "com.tencent.tmgp.pubgmhd";
        String dir = international ? "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/"
                : "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/";
        String[] names = international ? new String[]{"Active.sav"}
                : new String[]{"UserCustom.ini", "EnjoyCJZC.ini", "UserSettings.ini"};
        // The mode is read once, so a change during the loop cannot switch paths halfway.
        int mode = ShizukuPermissionManager.writeMode;
        if (mode != 1 && mode != 2) {
            return -1;
        }
        // Files are deleted in order and the loop stops at the first failure, so files before it
        // stay deleted when -2 is returned.
        for (String name : names) {
            boolean ok;
            if (mode == 1) {
                ok = SdkHelper.clearConfigFile(activity.currentActivity, packageName, name) == 0;
            } else {
                // Mode 2 needs the absolute path under the external storage root,
                // Android/data/<package><dir><name>. The SAF call in mode 1 takes only the package
                // and the file name.
                ok = ShizukuHandler.getInstance().deleteFile(Environment.getExternalStorageDirectory()
                        + "/Android/data/" + packageName + dir + name);
            }
            if (!ok) {
                return -2;
            }
        }
        return 0;
    }

    @Override
    public void onResult(Object result) {
        int code = (Integer) result;
        ConfigParameterActivity.dismissLoadingDialog(activity);
        if (code == -2) {
            new ToastHelper(activity.currentActivity, "配置初始化失败，请检查游戏目录或重新申请权限后重试").show(0, Gravity.CENTER);
        } else if (code == 0) {
            new ToastHelper(activity.currentActivity, "配置还原成功，重启一次游戏后生效").show(0, Gravity.CENTER);
        } else {
            // Only -1 reaches this branch, meaning neither write mode was set.
            new ToastHelper(activity.currentActivity, "请检查申请权限后初始化配置").show(0, Gravity.CENTER);
        }
    }
}
