/*
 * Applies the settings through GraphicsConfigWriter on a background thread and turns the outcome
 * into an integer code, mapping any thrown exception to -1. After an open success or failure event
 * is reported, onResult dismisses the loading dialog and shows a toast for each code: -3 missing
 * game directory, -2 data directory not authorized, -1 failure, 0 success. Only on 0 does it run
 * the interval check and launch the game one second later.
 */
package app.config.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;

import com.bravotra.dequalitypro.activity.ConfigNZActivity;

import app.util.GameInfo;
import app.util.GraphicsConfigWriter;
import app.util.IntervalChecker;
import app.util.ToastHelper;
import app.util.TaskExecutor;

/**
 * 描述：类 ConfigModifyIntCallback 后台修改配置任务
 */
public final class ConfigModifyIntCallback extends TaskExecutor.Task {
    public final ConfigNZActivity activity;
    public final GameInfo settings;
    
    public ConfigModifyIntCallback(ConfigNZActivity activity, GameInfo settings) {
        this.activity = activity;
        this.settings = settings;
    }


    @Override
    public Object doInBackground() {
        int result;
        
        try {
            result = GraphicsConfigWriter.applyGraphicsConfig(activity.context, settings);
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown exception shares -1 with any -1 the writer itself returns, so onResult
            // cannot tell the two apart.
            result = -1;
        }
        
        // 埋点上报
        ConfigNZActivity.reportEvent(activity, result == 0 ? "open_success" : "open_fail", activity.status, settings);
        return result;
    }

    @Override
    public void onResult(Object results) {
        // Codes outside -3 to 0 show no toast, but the loading dialog is still dismissed.
        int code = (Integer) results;
        ConfigNZActivity.dismissLoadingDialog(activity);
        // 找不到游戏目录
        if (code == -3) {
            new ToastHelper(activity.context, "找不到游戏包目录，请先启动一次游戏")
                    .show(1, Gravity.CENTER);
        }
        if (code == -2) {
            new ToastHelper(activity.context, "请先授权访问Data目录")
                    .show(1, Gravity.CENTER);
        }
        if (code == -1) {
            new ToastHelper(activity.context, "配置失败")
                    .show(0, Gravity.CENTER);
        }
        // 修改成功
        if (code == 0) {
            new ToastHelper(activity.context, "修改成功，即将启动游戏...")
                    .show(1, Gravity.CENTER);
            IntervalChecker.getInstance(activity.context).checkInterval();
            // 启动游戏
            new Handler().postDelayed(
                    () -> {
                        // Null when the game package has no launch intent, in which case nothing
                        // is started.
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.tmgp.nz");
                        if (intent != null) {
                            activity.startActivity(intent);
                        }
                    },
                    1000L  // 延迟1000毫秒
            );

        }

    }
}
