/*
 * Routes a view click to one of many screen and dialog actions, chosen by the integer passed to
 * the constructor. Each branch casts the stored target to the type that branch expects and then
 * dismisses, finishes, forwards a button call or opens a dialog or screen. Some branches also work
 * with state: the first-start branch may read the clipboard and store a channel value, the rating
 * branch saves a flag and a timestamp, and the account-deletion branches share the agreement
 * toggle's selected state. The target passed in must match the type of its branch, or the cast
 * throws ClassCastException.
 */
package app.config.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import com.bravotra.dequalitypro.dialog.AntiAliasingSettingDialog;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.ShadowSettingDialog;
import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;
import com.bravotra.dequalitypro.dialog.UpdateDialog;
import com.bravotra.dequalitypro.fragment.FragmentMain;
import com.bravotra.dequalitypro.other.ActivityHelpCenter;
import com.bravotra.dequalitypro.other.ActivityHiddenPolicy;
import com.bravotra.dequalitypro.other.ActivitySetting;
import com.bravotra.dequalitypro.other.ActivityUserAgree;
import com.bravotra.dequalitypro.other.ActivityWebView;
import com.bravotra.dequalitypro.user.deleteid.ActivityDeleteAccount;
import com.bravotra.dequalitypro.user.deleteid.CountdownAnimationListener;
import com.bravotra.dequalitypro.user.pay.ActivitySalePay;
import com.bravotra.dequalitypro.user.pay.PayImproveActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import org.json.JSONException;
import org.json.JSONObject;

import accounts.DeleteAccountDialogListener;
import app.info.AppConfig;
import pellaRix.GuideDialogHelper;
import pellaRix.LinkTwoButtonDialogHelper;
import app.ui2.CacheClearDialogListener;
import app.util.CallbackRunnable;
import app.util.HttpTimeClient;
import app.util.ToastHelper;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch; any value outside 0 to 16 falls to the default branch.
     */
    public final int actionId;
    /**
     * Context object for the chosen branch; its runtime type must match the cast in that branch.
     */
    public final Object target;
    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                // The exit dialog is dismissed before the clipboard is read, and jumpToMain runs
                // afterwards even if reading fails, because the catch only prints the exception.
                ActivityFirstStart activity = (ActivityFirstStart) target;
                activity.exitDialog.dismiss();

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    if (clipboard != null) {
                        ClipData clip = clipboard.getPrimaryClip();
                        if (clip != null && clip.getItemAt(0) != null && clip.getItemAt(0).getText() != null) {
                            Log.d("ActivityFirstStart", "getCmData: " + clip.getItemAt(0).getText().toString());
                            activity.numberString = clip.getItemAt(0).getText().toString();
                            // Only an 11-character text starting with "638" is used: for example,
                            // "63812345678" becomes "12345678", which is set as the channel and
                            // saved under "numberString"; any other text is kept on the activity
                            // but neither set nor saved.
                            if (activity.numberString.length() == 11 && activity.numberString.substring(0, 3).equals("638")) {
                                activity.numberString = activity.numberString.substring(3);
                                AppConfig.getInstance().setChannel(activity.numberString);
                                activity.prefs.edit().putString("numberString", activity.numberString).apply();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.jumpToMain();
                break;
            case 1:
                AntiAliasingSettingDialog dialog = (AntiAliasingSettingDialog) target;
                // Shows a bottom toast comparing the cost and quality of the FXAA, TAA and MSAA
                // modes; the dialog is used only for its activity as the toast context.
                new ToastHelper(dialog.activity, "FXAA 资源消耗低，速度块，但效果较差\nTAA 性能开销中等，可能会出现动态模糊\nMSAA 效果较好，但较耗资源").show(1, Gravity.BOTTOM);
                break;
            case 2:
                ApplyCertainDialog.onClickListener applyCertainDialog = (ApplyCertainDialog.onClickListener)target;
                applyCertainDialog.centerBtn();
                break;
            case 3:
                // The guide helper's callback must be a CallbackRunnable, whose helper supplies
                // the dialog, the preferences editor and the activity used below.
                CallbackRunnable guideCallback = (CallbackRunnable) ((GuideDialogHelper) target).callback;
                GuideDialogHelper guide = guideCallback.helper.guide;

                // 关闭引导弹窗
                if (guide.dialog != null) {
                    guide.dialog.dismiss();
                    // The reference is cleared after dismissing so that a later check against null
                    // sees no open dialog.
                    guide.dialog = null;
                }

                // 记录已前往评价
                guideCallback.helper.editor.putBoolean("is_go_good", true);

                // 获取当前时间 (off the main thread: the time sources are network requests)
                new Thread(() -> {
                long nowTime;
                // The time lookup runs on a worker thread, so the store page below opens without
                // waiting for the network.
                HttpTimeClient HttpTimeClient = new HttpTimeClient(null, APPInfo.host("http://quan.suning.com") + "/getSysTime.do");
                String sysTime1 = HttpTimeClient.fetchUrl((String) HttpTimeClient.firstUrl);

                // Takes the first source's reply if there is one, otherwise the second source's
                // JSON "sysTime2" field, otherwise the device clock; for example, with no reply
                // from either source, nowTime is System.currentTimeMillis().
                if (sysTime1 != null) {
                    nowTime = HttpTimeClient.parseTimeMillis(sysTime1);
                }else {
                    String sysTime2 = HttpTimeClient.fetchUrl((String) HttpTimeClient.secondUrl);
                    if (sysTime2 != null) {
                        try {
                            JSONObject j = new JSONObject(sysTime2);
                            if (j.has("sysTime2")) {
                                nowTime = HttpTimeClient.parseTimeMillis(j.getString("sysTime2"));
                            } else {
                                nowTime = System.currentTimeMillis();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            nowTime = System.currentTimeMillis();
                        }
                    } else {
                        nowTime = System.currentTimeMillis();
                    }
                }

                // 保存当前时间
                guideCallback.helper.editor.putLong("interval_Time", nowTime).apply();
                }).start();

                // 跳转到应用商店进行评价（点赞）
                try {
                    // 通过包名获取此App详情页
                    Uri uri = Uri.parse("market://details?id=" + guideCallback.helper.activity.getPackageName());

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    // The flag lets the activity start even if the helper's activity field holds a
                    // context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    guideCallback.helper.activity.startActivity(intent);
                } catch (Exception e) {
                    // 手机没有应用市场
                    new ToastHelper(guideCallback.helper.activity, "您的手机没有安装Android应用市场").show(0, Gravity.CENTER);
                    e.printStackTrace();
                }
                break;
            case 4:
                ShadowSettingDialog.OnClickListener onClickListener = (ShadowSettingDialog.OnClickListener)target;
                onClickListener.closeDialog();
                break;
            case 5:
                TwoBtnWithLinkDialog twoBtnWithLinkDialog = (TwoBtnWithLinkDialog)target;
                twoBtnWithLinkDialog.listener.rightBtn();
                break;
            case 6:
                UpdateDialog updateDialog = (UpdateDialog)target;
                updateDialog.listener.cancel();
                break;
            case 7:
                LinkTwoButtonDialogHelper linkTwoButtonDialog = (LinkTwoButtonDialogHelper)target;
                linkTwoButtonDialog.buttonListener.leftBtn();
                break;
            case 8:
                // Opens the help center using the fragment's activity as the intent context.
                FragmentMain fragmentMain =(FragmentMain)target;
                fragmentMain.startActivity(new Intent(fragmentMain.activity, ActivityHelpCenter.class));
                break;
            case 9:
                Activity policyActivity = (ActivityHiddenPolicy)target;
                policyActivity.finish();
                break;
            case 10:
                ActivitySetting settingActivity = (ActivitySetting)target;
                // Compares the cache size label as text, so the confirm dialog appears for any
                // other label, such as "1.25M", and only the exact "0.00M" skips it.
                if (!settingActivity.binding.second.getText().toString().equals("0.00M")) { // 如果缓存不为 0才可以清理
                    LinkTwoButtonDialogHelper linkDialog = new LinkTwoButtonDialogHelper(settingActivity);
                    linkDialog.showLinkDialog("是否清除应用缓存？","取消","确定","#0C0D0F");
                    // The listener is attached after showLinkDialog and before showDialog, and
                    // back and outside taps are then disabled, so only the two buttons close the
                    // dialog.
                    linkDialog.buttonListener = new CacheClearDialogListener(settingActivity,linkDialog);
                    linkDialog.showDialog();
                    linkDialog.disableBackCancel();
                    linkDialog.disableOutsideCancel();
                }
                break;
            case 11:
                ActivityUserAgree activityUserAgree = (ActivityUserAgree)target;
                activityUserAgree.finish();
                break;
            case 12:
                ActivityWebView activityWebView = (ActivityWebView)target;
                activityWebView.finish();
                break;
            case 13:
                ActivityDeleteAccount activityDeleteAccount = (ActivityDeleteAccount)target;
                TextView agreeToggle = activityDeleteAccount.binding.value;
                // Flips the agreement toggle; its selected state decides which path the deletion
                // button below takes.
                agreeToggle.setSelected(!agreeToggle.isSelected());
                break;
            case 14:
                ActivityDeleteAccount.ReadCountdownTimer readCountdownTimer = (ActivityDeleteAccount.ReadCountdownTimer)target;
                // With the notice accepted, a confirm dialog is built, kept on the activity as
                // deleteDialog and shown with outside taps disabled.
                if (readCountdownTimer.getActivity().binding.value.isSelected()) {
                    ActivityDeleteAccount account = readCountdownTimer.getActivity();
                    (account.deleteDialog = new LinkTwoButtonDialogHelper(account))
                            .showLinkDialog("是否确定注销该账号？", "我再想想", "确定注销", "#0C0D0F");
                    LinkTwoButtonDialogHelper deleteDialog = account.deleteDialog;
                    deleteDialog.buttonListener = new DeleteAccountDialogListener(account);
                    deleteDialog.showDialog();
                    account.deleteDialog.disableOutsideCancel();
                } else {
                    Animation scaleAnimation = AnimationUtils.loadAnimation(readCountdownTimer.getActivity(), R.anim.anim_scale_bounce);
                    readCountdownTimer.getActivity().binding.value.startAnimation(scaleAnimation);
                    new ToastHelper(readCountdownTimer.getActivity(), "请仔细阅读注销须知").show(0, Gravity.CENTER);
                    readCountdownTimer.getActivity().binding.footer.setVisibility(View.VISIBLE);
                    Animation translateAnimation = AnimationUtils.loadAnimation(readCountdownTimer.getActivity(), R.anim.shake);
                    translateAnimation.setFillEnabled(true);
                    // Fill-after keeps the footer at the shake's final frame instead of snapping
                    // back when it ends.
                    translateAnimation.setFillAfter(true);
                    // The listener receives the timer so it can act on the countdown when the
                    // shake animation fires its events.
                    translateAnimation.setAnimationListener(new CountdownAnimationListener(readCountdownTimer));
                    readCountdownTimer.getActivity().binding.footer.startAnimation(translateAnimation);
                }
                break;
            case 15:
                ActivitySalePay activitySalePay = (ActivitySalePay)target;
                activitySalePay.finish();
                break;
            case 16:
                PayImproveActivity payImproveActivity = (PayImproveActivity)target;
                payImproveActivity.finish();
                break;
            default:
                // Serves as the branch for every unlisted actionId, so its target must be a
                // PayVIPActivity.
                PayVIPActivity payVIPActivity = (PayVIPActivity)target;
                payVIPActivity.finish();
                break;
        }
    }
    /**
     * The target comes before the action id in the arguments, which is the reverse of the field
     * order.
     */
    public ClickActionListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
