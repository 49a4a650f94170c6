/*
 * Runs in the background to check uninstall authority for the first-start activity. It logs the
 * result and passes it to MyApplication.updateShortcut. FirstStartCallback.onFinished queues it on
 * TaskExecutor before checking auto-login.
 */
package app.config.ui;

import android.util.Log;

import app.util.TaskExecutor;
import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import ralnelin.UninstallChecker;

public final class UninstallCheckTask extends TaskExecutor.Task {

    public final ActivityFirstStart activity;

    @Override
    public final Object doInBackground() {
        boolean check = UninstallChecker.checkUninstallAuthority(this.activity);
        Log.d("ActivityFirstStart", "onMainThread: checkUninstallAPI = " + check);
        MyApplication.updateShortcut(check);
        // No result is returned, because the shortcut update is done here.
        return null;
    }

    public UninstallCheckTask(ActivityFirstStart activity) {
        this.activity = activity;
    }
}
