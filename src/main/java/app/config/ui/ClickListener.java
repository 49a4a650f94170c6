/*
 * Dispatches clicks for many unrelated screens and dialogs through one View.OnClickListener. The
 * constructor stores a target object and an integer action code, and onClick switches on the code,
 * casts the target to the type that code expects, and runs that screen's response. The pairing of
 * code and target type is the caller's contract, and a mismatched target throws ClassCastException
 * only when the view is clicked.
 */
package app.config.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import pellaRix.GuideDialogHelper;
import pellaRix.MessageDialogHelper;
import app.util.CallbackRunnable;
import app.util.CustomerServiceHelper;
import wxapi.WeChatApi;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.dialog.AntiAliasingSettingDialog;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;
import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;
import com.bravotra.dequalitypro.dialog.UpdateDialog;
import com.bravotra.dequalitypro.fragment.FragmentMain;
import com.bravotra.dequalitypro.other.ActivityHelpCenter;
import com.bravotra.dequalitypro.other.ActivityWebView;
import com.bravotra.dequalitypro.user.deleteid.ActivityDeleteAccount;
import com.bravotra.dequalitypro.user.pay.PayImproveActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

/**
 * Both fields are final and set once, so an instance attached to a view repeats the same response
 * on every click.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Values 0 to 13 have their own cases; every other value, including negatives, falls to the
     * default branch, which expects the payment-improvement screen.
     */
    public final int action;
    /**
     * Cast without checking in every branch, so its runtime type must match what the action's case
     * expects.
     */
    public final Object target;

    public ClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ActivityFirstStart firstStart = (ActivityFirstStart) this.target;
                // The dialog is dismissed before the activity finishes, so it closes first.
                firstStart.dialog.dismiss();
                firstStart.finish();
                return;
            case 1:
                ConfigNZActivity activity = (ConfigNZActivity) this.target;
                // The confirmation dialog is built once and cached on the activity; later clicks
                // reuse the same instance and its ApplyDialogListener, and its text comes from a
                // string resource.
                if (activity.applyCertainDialog == null) {
                    activity.applyCertainDialog = new ApplyCertainDialog(activity);
                    activity.applyCertainDialog.create(activity.getString(2131689522), new ApplyDialogListener(activity));
                }

                ApplyCertainDialog confirmDialog = activity.applyCertainDialog;
                // The warning styling is reapplied on every click, not only when the dialog is
                // first created.
                confirmDialog.highlightWarning();
                confirmDialog.boldWarning();

                activity.applyCertainDialog.show();
                return;
            case 2:
                AntiAliasingSettingDialog.OnClickListener listener = (AntiAliasingSettingDialog.OnClickListener) this.target;
                listener.closeDialog();
                return;
            case 3:
                // The target's callback field is cast to CallbackRunnable, and the guide reached
                // through its helper is the one whose dialog is closed.
                CallbackRunnable callback = (CallbackRunnable) ((GuideDialogHelper) this.target).callback;
                GuideDialogHelper guide = callback.helper.guide;
                AlertDialog dialog = guide.dialog;
                // The guide dialog is dismissed and its field cleared only while it is still set,
                // so a repeated click skips the dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                    guide.dialog = null;
                }
                // Both writes share one editor, and only the second call applies it, so the false
                // flag and the current time in milliseconds are saved together.
                callback.helper.editor.putBoolean("is_go_good", false);
                callback.helper.editor.putLong("interval_Time", new Date().getTime()).apply();
                return;
            case 4:
                TextView toggleView = (TextView) this.target;
                // Flips the selection state, so a selected view becomes unselected and the
                // reverse.
                toggleView.setSelected(!toggleView.isSelected());
                return;
            case 5:
                SelectApplyTypeDialog selectApplyTypeDialog = (SelectApplyTypeDialog) this.target;
                selectApplyTypeDialog.listener.goTutorial();
                return;
            case 6:
                TwoBtnWithLinkDialog twoBtnWithLinkDialog = (TwoBtnWithLinkDialog) this.target;
                twoBtnWithLinkDialog.listener.leftBtn();
                return;
            case 7:
                UpdateDialog updateDialog = (UpdateDialog) this.target;
                updateDialog.listener.update();
                return;
            case 8:
                MessageDialogHelper helper = (MessageDialogHelper) this.target;
                helper.callback.onLeftClick();
                return;
            case 9:
                FragmentMain fragmentMain = (FragmentMain) this.target;
                PayVIPActivity.launch(fragmentMain.activity, "home", "other");
                return;
            case 10:
                ActivityHelpCenter helpCenter = (ActivityHelpCenter) this.target;
                CustomerServiceHelper.openCustomerService(helpCenter, "android_question");
                return;
            case 11:
                ActivityWebView webActivity = (ActivityWebView) this.target;
                // The current page finishes first, and a new instance opens the service URL with a
                // title and its boolean extra set to false.
                webActivity.finish();
                String url = CustomerServiceHelper.buildServiceUrl("android_question");
                Intent intent = new Intent(webActivity, ActivityWebView.class);
                intent.putExtra("show_url", url);
                intent.putExtra("title_text", "联系客服");
                intent.putExtra("isNeedKefu", false);
                webActivity.startActivity(intent);
                return;
            case 12:
                ActivityDeleteAccount accountActivity = (ActivityDeleteAccount) this.target;
                accountActivity.finish();
                return;
            case 13:
                ActivityDeleteAccount.ReadCountdownTimer timer = (ActivityDeleteAccount.ReadCountdownTimer) this.target;
                // Toggles the value view, and the caption is enabled only while the value is
                // selected.
                timer.getActivity().binding.value.setSelected(!timer.getActivity().binding.value.isSelected());
                timer.getActivity().binding.caption.setEnabled(timer.getActivity().binding.value.isSelected());
                // When the value becomes selected, both animations stop and the footer is hidden
                // but keeps its layout space; deselecting does not show the footer again.
                if (timer.getActivity().binding.value.isSelected()) {
                    timer.getActivity().binding.value.clearAnimation();
                    timer.getActivity().binding.footer.clearAnimation();
                    timer.getActivity().binding.footer.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                PayImproveActivity improveActivity = (PayImproveActivity) this.target;
                // Creates the shared WeChat API instance; opens the support chat when WeChat is installed
                if ((WeChatApi.api = WXAPIFactory.createWXAPI(improveActivity.hostActivity, "YOUR_WECHAT_APP_ID", true)).isWXAppInstalled()) {
                    improveActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.example/kefu")));
                } else {
                    // The API instance has already been stored in the static field by the check
                    // above, even on this path where the fallback URL from APPInfo is opened.
                    improveActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(APPInfo.AppID.CHECK_WEIXIN_URL)));
                }
                return;
        }
    }
}
