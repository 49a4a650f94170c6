/*
 * Click listener for ConfigUamActivity that branches on kind. The restore path stores a progress
 * dialog on the activity and then queues UamConfigTask with a null GameInfo. Non-members are sent
 * to the membership pay page with the "trial" and "other" arguments.
 */
package app.config.ui;

import android.view.View;

import app.util.PageLauncher;
import app.util.TaskExecutor;
import com.bravotra.dequalitypro.activity.ConfigUamActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

/**
 * kind 0 opens the permission help page. Any other kind restores the UAM config (members only).
 */
public final class UamActionClickListener implements View.OnClickListener {
    public final ConfigUamActivity owner;
    public final int kind;

    public UamActionClickListener(ConfigUamActivity config, int id) {
        kind = id;
        this.owner = config;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            PageLauncher.openWebPage(owner.currentActivity, "https://www.helpsite.example/article/7776.html", "申请权限常见问题（必看）");
        } else if (UserInfo.isVip()) {
            // The dialog is kept in owner.progressDialog so that
            // ConfigUamActivity.dismissProgressDialog can close it when UamConfigTask reports
            // back.
            owner.progressDialog = new ProgressDialogHelper(owner);
            owner.progressDialog.showProgress("还原中...请勿退出");
            // The null GameInfo is what makes UamConfigTask restore the files rather than write
            // them.
            TaskExecutor.getInstance().execute(new UamConfigTask(owner, null));
        } else {
            PayVIPActivity.launch(owner.currentActivity, "trial", "other");
        }
    }
}
