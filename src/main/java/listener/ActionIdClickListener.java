/*
 * Click handler for the UAM screen. Kind 0 finishes the screen. Any other kind runs its checks in
 * order: a non-VIP user is sent to PayVIPActivity, and a writeMode of 0 gets a centred toast. Only
 * after both checks pass does it show a progress dialog, save the chosen image and fps, and start
 * a UamConfigTask with them.
 */
package listener;

import android.view.Gravity;
import android.view.View;

import app.config.ui.UamConfigTask;
import app.util.GameInfo;
import app.util.ShizukuPermissionManager;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigUamActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

/**
 * UAM screen: kind 0 closes it; any other kind saves the chosen mode and fps and writes the game
 * config (members only, after a permission was applied for).
 */
public final class ActionIdClickListener implements View.OnClickListener {
    public final ConfigUamActivity owner;
    public final int kind;

    public ActionIdClickListener(ConfigUamActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConfigUamActivity activity = owner;
        if (kind == 0) {
            activity.finish();
        } else if (!UserInfo.isVip()) {
            // The trial entry passes the activity's current status on to the pay screen.
            PayVIPActivity.launch(activity, "trial", activity.status);
        } else if (ShizukuPermissionManager.writeMode == 0) {
            // Reached only by VIP users; a writeMode of 0 stops here with a centred toast.
            new ToastHelper(activity, "请先完成权限申请").show(0, Gravity.CENTER);
        } else {
            // A new helper replaces any earlier one held in activity.progressDialog.
            activity.progressDialog = new ProgressDialogHelper(activity);
            activity.progressDialog.showProgress(activity.getString(R.string.configuring_content));
            // String.valueOf turns a null text into the string "null" rather than throwing.
            String image = String.valueOf(activity.binding.value.getText());
            String fps = String.valueOf(activity.binding.fps.getText());
            // The pair is saved under uam_image and uam_fps before the task starts, so it is kept
            // whatever the task's outcome.
            activity.prefs.edit().putString("uam_image", image).putString("uam_fps", fps).apply();
            GameInfo gameInfo = new GameInfo();
            gameInfo.qualityLabel = image;
            gameInfo.fpsLabel = fps;
            TaskExecutor.getInstance().execute(new UamConfigTask(activity, gameInfo));
        }
    }
}
