package app.config.ui;

import android.content.SharedPreferences;
import android.util.Log;

import app.info.AppConfig;
import app.util.TaskExecutor;
import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import mirivik.Callback;

import java.util.Objects;

/**
 * Every path through onMessage ends in either checkAutoLogin() or finish() on the same activity.
 */
public final class FirstStartCallback implements Callback {

    public final ActivityFirstStart activity;

    @Override
    public final void onMessage(String message) {
        ActivityFirstStart activity = this.activity;
        int launchEventSent = ActivityFirstStart.launchEventSent;
        Objects.requireNonNull(activity);
        String statusMessage = AppConfig.getInstance().statusMessage;
        // A host-resolution failure gets its own runnable; any other message is shown as a toast as
        // it stands.
        if(statusMessage.contains("No address associated with hostname")){
            this.activity.runOnUiThread(new FirstStartRunnable(this.activity, 0));
        }
        else {
            activity.runOnUiThread(new UiActionTask(activity, statusMessage,0));
        }
        Log.d("ActivityFirstStart", "handleNextErrorStep: "+statusMessage);

        // Only these two values keep the activity open for auto-login. Any other message finishes
        // it.
        if ("未设置的版本信息".equals(statusMessage) || "异常退出".equals(statusMessage)) {
            this.activity.checkAutoLogin();
        } else {
            this.activity.finish();
        }
    }

    @Override
    public final void onFinished() {
        // Each key is written only when it differs from its target value, so tutorial ends at 0
        // and install at 1.
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        if (this.activity.tutorialState != 0) {
            editor.putInt("tutorial", 0).apply();
        }
        if (this.activity.installState != 1) {
            editor.putInt("install", 1).apply();
        }

        ActivityFirstStart activity = this.activity;
        Objects.requireNonNull(activity);
        // The uninstall check runs on the executor while auto-login continues on this thread.
        TaskExecutor.getInstance().execute(new UninstallCheckTask(activity));
        this.activity.checkAutoLogin();
    }

    public FirstStartCallback(ActivityFirstStart activity) {
        this.activity = activity;
    }
}
