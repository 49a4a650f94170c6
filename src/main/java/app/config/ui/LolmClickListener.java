/*
 * Handles two clicks on the lolm config screen. Kind 0 opens a help web page with a fixed title,
 * and any other kind starts a restore on TaskExecutor behind a progress dialog. A restore runs
 * only for VIP users.
 */
package app.config.ui;

import android.view.View;

import app.util.PageLauncher;
import app.util.TaskExecutor;
import com.bravotra.dequalitypro.activity.ConfigLolmActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

import java.util.Objects;

public final class LolmClickListener implements View.OnClickListener {
    public final ConfigLolmActivity owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The page opens through PageLauncher with the activity's context and a fixed
                // title.
                PageLauncher.openWebPage(this.owner.context, "https://www.helpsite.example/article/7776.html", "申请权限常见问题（必看）");
                break;
            }
            default: {
            ConfigLolmActivity activity = this.owner;
            int initialState = ConfigLolmActivity.INITIAL_STATE;
            Objects.requireNonNull(activity);
            // A restore needs membership. Without it, the user is sent to the trial
            // payment page instead.
            if (UserInfo.isVip()) {
                // This dialog is built from the activity itself, not activity.context, and is
                // stored in loadingDialog before the ConfigInitCallback task is queued.
                activity.loadingDialog = new ProgressDialogHelper(activity);
                activity.loadingDialog.showProgress("还原中...请勿退出");
                TaskExecutor.getInstance().execute(new ConfigInitCallback(activity));
            } else {
                // The payment page gets the fixed source "other" here, not the activity status
                // that the save button in LolmActionClickListener passes.
                PayVIPActivity.launch(activity.context, "trial", "other");
            }
            break;
            }
        }
    }

    public LolmClickListener(ConfigLolmActivity config, int id) {
        kind = id;
        this.owner = config;
    }
}
