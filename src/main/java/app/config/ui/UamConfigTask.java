/*
 * Background task for ConfigUamActivity that writes or removes the game's two config files, chosen
 * by whether gameInfo is null. doInBackground runs write or restore, turns any exception into -1
 * and reports an open event for writes only. onResult closes the activity's progress dialog and
 * shows the message for the code. After a successful write it starts the game one second later.
 */
package app.config.ui;

import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;

import java.io.InputStream;
import java.util.Scanner;

import app.sdk.util.SdkHelper;
import app.util.AppUtils;
import app.util.FpsConfigHelper;
import app.util.GameInfo;
import app.util.IntervalChecker;
import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;
import app.util.TaskExecutor;
import app.util.ToastHelper;

import com.bravotra.dequalitypro.activity.ConfigUamActivity;

/**
 * UAM config files UserDefineConfig.ini (template u/<code>2.ini) and GameUserSettings.ini
 * (u/<code>1.ini): written for the chosen mode and fps, or deleted when gameInfo is null
 * (restore). 0 success, -1 failure, -2 no access to Android/data, -3 game folder missing.
 */
public final class UamConfigTask extends TaskExecutor.Task {
    private static final String PACKAGE = "com.tencent.mf.uam";
    private static final String[] FILES = {"UserDefineConfig.ini", "GameUserSettings.ini"};

    public final ConfigUamActivity activity;
    public final GameInfo gameInfo;

    public UamConfigTask(ConfigUamActivity activity, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public Object doInBackground() {
        int result;
        try {
            // Exceptions from either branch, such as a missing asset, become -1 instead of
            // escaping the executor.
            result = gameInfo == null ? restore() : write();
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        if (gameInfo != null) {
            ConfigUamActivity.reportEvent(activity, result == 0 ? "open_success" : "open_fail", activity.status, gameInfo);
        }
        return result;
    }

    private int write() throws Exception {
        // In Shizuku mode both files go through ShizukuHandler and the result is only 0 or -1.
        // Every other mode uses the asset templates below.
        if (ShizukuPermissionManager.writeMode == 2) {
            ShizukuHandler handler = ShizukuHandler.getInstance();
            return handler.writeUserDefineConfig(activity, gameInfo) && handler.writeGameUserSettings(activity, gameInfo) ? 0 : -1;
        }
        String code = FpsConfigHelper.getFpsCode(gameInfo);
        if (code == null) {
            return -1;
        }
        for (int i = 0; i < FILES.length; i++) {
            String content;
            // Index 0 reads template <code>2.ini for FILES[0] and index 1 reads <code>1.ini for
            // FILES[1]. For code "abc" that is u/abc2.ini, then u/abc1.ini.
            try (InputStream in = activity.getAssets().open("u/" + code + (2 - i) + ".ini")) {
                // The \A delimiter makes next() return the whole stream as one token. An empty
                // asset throws NoSuchElementException, which doInBackground turns into -1.
                content = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            // A nonzero SdkHelper code stops the loop and is returned unchanged, so the first file
            // may already be written when the second one fails.
            int fileCode = SdkHelper.writeConfigFile(activity, PACKAGE, FILES[i], content);
            if (fileCode != 0) {
                return fileCode;
            }
        }
        return 0;
    }

    /** Same order as the other screens: the SAF tree when one is kept, else Shizuku (-1 when neither). */
    private int restore() {
        if (AppUtils.hasPersistedTreeUri(activity)) {
            for (String name : FILES) {
                if (SdkHelper.clearConfigFile(activity, PACKAGE, name) != 0) {
                    return -2;
                }
            }
            return 0;
        }
        ShizukuHandler handler = ShizukuHandler.getInstance();
        // Any nonzero Shizuku status gives -1, which onResult maps to the permission message.
        if (handler.getShizukuStatus(activity) != 0) {
            return -1;
        }
        String dir = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGE + "/files/UE4Game/UAGame/UAGame/Saved/Config/Android/";
        for (String name : FILES) {
            if (!handler.deleteFile(dir + name)) {
                return -2;
            }
        }
        return 0;
    }

    @Override
    public void onResult(Object obj) {
        int code = (Integer) obj;
        ConfigUamActivity.dismissProgressDialog(activity);
        if (gameInfo == null) {
            String[] messages = {"配置还原成功，重启一次游戏后生效", "请检查申请权限后初始化配置", "配置初始化失败，请检查游戏目录或重新申请权限后重试"};
            // Restore returns only 0, -1 or -2, so -code indexes the three messages directly. For
            // example, -2 selects the third message.
            new ToastHelper(activity, messages[-code]).show(0, Gravity.CENTER);
            return;
        }
        String[] messages = {"修改成功，即将启动游戏...", "配置失败", "请先授权访问Data目录", "找不到游戏包目录，请先启动一次游戏"};
        // Codes outside 0 to -3 show no toast. For -1, show receives 0; for the other codes it
        // receives 1.
        if (code <= 0 && code >= -3) {
            new ToastHelper(activity, messages[-code]).show(code == -1 ? 0 : 1, Gravity.CENTER);
        }
        if (code == 0) {
            IntervalChecker.getInstance(activity).checkInterval();
            // The game is started 1000 ms after the success toast, through a Handler created here.
            new Handler().postDelayed(() -> AppUtils.launchPackage(activity, PACKAGE), 1000);
        }
    }
}
