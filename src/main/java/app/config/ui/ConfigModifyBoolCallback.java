/*
 * Writes the chosen settings through the activity's manager on a background thread, reports an
 * open success or failure event, and returns whether the write succeeded. On the UI side it
 * dismisses the loading dialog. It then either shows a success toast and launches the game one
 * second later, or shows a failure toast.
 */
package app.config.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;

import com.bravotra.dequalitypro.activity.ConfigNZActivity;

import app.util.GameInfo;
import app.util.ToastHelper;
import app.util.TaskExecutor;

/**
 * 描述：类 ConfigModifyBoolCallback 后台修改配置任务
 */
public final class ConfigModifyBoolCallback extends TaskExecutor.Task {
    public final ConfigNZActivity activity;
    public final GameInfo settings;

    public ConfigModifyBoolCallback(ConfigNZActivity activity, GameInfo settings) {
        this.activity = activity;
        this.settings = settings;
    }


    @Override
    public Object doInBackground() {
        boolean writeSucceeded = activity.manager.writeSystemSetting(activity.context, settings);

        // 埋点上报
        ConfigNZActivity.reportEvent(activity,  writeSucceeded ? "open_success" : "open_fail", activity.status, settings);
        // The event is reported inside doInBackground, before onResult runs.
        return writeSucceeded;

    }

    @Override
    public void onResult(Object results) {
        boolean writeSucceeded = (Boolean) results;
        ConfigNZActivity.dismissLoadingDialog(activity);
        // 修改成功
        if (writeSucceeded) {
            new ToastHelper(activity.context, "修改成功，即将启动游戏...")
                    .show(1, Gravity.CENTER);
            // 启动游戏
            new Handler().postDelayed(
                    () -> {
                        // The launch intent is looked up only after the delay; it is null when the
                        // game package has none, and then nothing starts.
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.tmgp.nz");
                        if (intent != null) {
                            activity.startActivity(intent);
                        }
                    },
                    1000L  // 延迟1000毫秒
            );

        } else {
            new ToastHelper(activity.context, "修改失败")
                    .show(1, Gravity.CENTER);
        }

    }
}
