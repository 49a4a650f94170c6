/*
 * Handles the two action buttons of the lolm config screen. Kind 0 closes the activity, and any
 * other kind saves the fps text and starts a background config task. The save path is gated first
 * by VIP membership and then by ShizukuPermissionManager.writeMode. When writeMode is 1 or 2, it
 * picks which task TaskExecutor runs after a progress dialog has been shown and stored in
 * activity.loadingDialog.
 */
package app.config.ui;

import android.view.Gravity;
import android.view.View;

import app.util.GameInfo;
import app.util.ShizukuPermissionManager;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigLolmActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

import java.util.Objects;

public final class LolmActionClickListener implements View.OnClickListener {
    public final ConfigLolmActivity owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Only kind 0 is tested. Every other id falls through to the save path.
        switch (kind) {
            case 0: {
                ConfigLolmActivity activity = owner;
                int initialState = ConfigLolmActivity.INITIAL_STATE;
                activity.finish();
                break;
            }
            default: {
                ConfigLolmActivity activity = this.owner;
                int initialState = ConfigLolmActivity.INITIAL_STATE;
                Objects.requireNonNull(activity);
                // Without membership, the trial payment page opens with the activity's
                // current status.
                if (!UserInfo.isVip()) {
                    PayVIPActivity.launch(activity, "trial", activity.status);
                } else {
                    String fps;
                    // When writeMode is 0, only a toast is shown. Nothing is saved and no dialog
                    // opens.
                    if (ShizukuPermissionManager.writeMode == 0) {
                        ToastHelper permissionToast = new ToastHelper(activity, "请先完成权限申请");
                        permissionToast.show(0, Gravity.CENTER);
                    } else {
                        // The dialog is kept on the activity's loadingDialog field, so it is
                        // reachable after this listener returns and the task runs off the click.
                        activity.loadingDialog = new ProgressDialogHelper(activity.context);
                        activity.loadingDialog.showProgress(activity.getString(R.string.configuring_content));
                        // The fps value is read from the binding.seventh text field as shown at
                        // click time.
                        fps = String.valueOf(activity.binding.seventh.getText());
                        // The fps text is written to prefs under "lolm_fps" before any task
                        // starts. apply() commits it asynchronously.
                        activity.prefs.edit().putString("lolm_fps", fps).apply();

                        GameInfo gameInfo = new GameInfo();
                        // fpsLabel carries the fps text for the task.
                        gameInfo.fpsLabel = fps;
                        // writeMode is read again here. Mode 1 runs LolmConfigTask and mode 2 runs
                        // SettingsUnlockTask, and both get the same GameInfo.
                        int writeMode = ShizukuPermissionManager.writeMode;
                        if (writeMode == 1) {
                            TaskExecutor.getInstance().execute(new LolmConfigTask(activity, gameInfo));
                        } else if (writeMode == 2) {
                            TaskExecutor.getInstance().execute(new SettingsUnlockTask(activity, gameInfo));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The id becomes kind. Pass 0 for the close button and any other value for the save button.
     */
    public LolmActionClickListener(ConfigLolmActivity config, int id) {
        kind = id;
        this.owner = config;
    }
}
