/*
 * Runs one of two deferred actions for the first-start activity, chosen by an action code fixed at
 * construction. Action 0 shows a centered toast telling the user the network quality is poor; any
 * other code opens the policy page with the flag set to true.
 */
package app.config.ui;

import android.view.Gravity;

import com.bravotra.dequalitypro.activity.ActivityFirstStart;

import app.util.ToastHelper;
import app.util.PageLauncher;

import java.util.Objects;

public final class FirstStartRunnable implements Runnable {
    public final int action;
    public final ActivityFirstStart activity;

    public FirstStartRunnable(ActivityFirstStart activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ActivityFirstStart firstStart = this.activity;
                int launchEventSent = ActivityFirstStart.launchEventSent;
                // Throws NullPointerException for a null activity before any toast is built.
                Objects.requireNonNull(firstStart);
                ToastHelper tip = new ToastHelper(firstStart, "当前网络质量较差，建议您检查手机网络状态，尝试重启路由器/手机或切换其他网络（如移动数据）后重新登录");
                tip.show(1, Gravity.CENTER);
                return;
            default:
                ActivityFirstStart owner = this.activity;
                int launchEventSent2 = ActivityFirstStart.launchEventSent;
                Objects.requireNonNull(owner);
                // Any non-zero action, including negatives, ends up here.
                PageLauncher.openPolicyPage(owner, true);
                return;
        }
    }
}
