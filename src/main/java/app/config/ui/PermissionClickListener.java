/*
 * Handles two buttons on the NZ config screen: mode 0 opens a help web page with a fixed title,
 * and any other mode restores the game's config. Only VIP users can restore. For them it shows a
 * loading dialog on the activity and runs ConfigCheckCallback, whose onResult dismisses it;
 * non-VIP users are sent to the pay page instead.
 */
package app.config.ui;

import android.view.View;

import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import app.util.PageLauncher;
import app.util.TaskExecutor;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

/**
 * 描述：类 PermissionClickListener 视图点击监听器
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final ConfigNZActivity activity;

    public final int mode;

    public PermissionClickListener(ConfigNZActivity activity, int index) {
        mode = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String url = "https://www.help.example/article/7776.html";
                String title = "申请权限常见问题（必看）";

                PageLauncher.openWebPage(activity.context, url, title);
                break;

            default:
                // 1. 检查会员状态
                boolean isVip = UserInfo.isVip();
                if (isVip) {
                    // 2. 进度提示
                    activity.loadingDialog = new ProgressDialogHelper(activity);
                    activity.loadingDialog.showProgress("还原中...请勿退出");
                    // 3. 后台还原配置
                    TaskExecutor.getInstance().execute(new ConfigCheckCallback(activity));
                } else {
                    // 非会员：打开会员页
                    PayVIPActivity.launch(activity.context, "trial", "other");
                }
                // Unlike ConfigClickListener, the pay page here gets the context and the fixed
                // source "other" instead of activity.status.
                break;
        }
    }
}
