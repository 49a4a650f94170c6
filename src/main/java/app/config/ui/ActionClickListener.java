/*
 * Serves many screens and dialogs with one View.OnClickListener: the constructor stores a target
 * object and an integer kind, and onClick switches on kind, casts target to the type that branch
 * expects and runs that screen's action. Kinds 0 and 1 build a confirmation dialog once per
 * activity and reuse it on later clicks. Kinds 2 to 6 pass the click on to a listener or callback
 * held by a dialog. Kind 7 opens an external view intent, and kinds 8 to 0xB and 0xD close their
 * activity. Kind 0xC and every other value check the network and then reload a payment page. The
 * kind must match the target's class, or the cast throws ClassCastException.
 */
package app.config.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import pellaRix.LinkTwoButtonDialogHelper;
import pellaRix.MessageDialogHelper;
import app.util.UiUtils;
import app.util.ToastHelper;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigLolmActivity;
import com.bravotra.dequalitypro.activity.ConfigUamActivity;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;
import com.bravotra.dequalitypro.dialog.UpdateDialog;
import com.bravotra.dequalitypro.other.ActivityAboutUs;
import com.bravotra.dequalitypro.other.ActivityHelpCenter;
import com.bravotra.dequalitypro.other.ActivityWebView;
import com.bravotra.dequalitypro.user.deleteid.ActivityDeleteAccount;
import com.bravotra.dequalitypro.user.exchangevip.ExchangeVIPActivity;
import com.bravotra.dequalitypro.user.pay.ActivitySalePay;
import com.bravotra.dequalitypro.user.pay.PayImproveActivity;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value not listed, including negatives, falls to the
     * default payment-page branch.
     */
    public final int kind;
    /**
     * Cast in onClick to whatever type the kind expects, and kept strongly referenced for as long
     * as the view holds this listener.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0x0: {
                ConfigLolmActivity config = (ConfigLolmActivity) this.target;

                // The dialog gets its content and ApplyDialogListener only on the first click;
                // later clicks reuse the instance stored in the activity field.
                if (config.applyCertainDialog == null) {
                    config.applyCertainDialog = new ApplyCertainDialog(config);
                    config.applyCertainDialog.create(config.getString(R.string.apply_certain_content), new ApplyDialogListener(config));
                }

                // Highlight and bold are applied again before every show, including when an
                // existing dialog is reused.
                config.applyCertainDialog.highlightWarning();
                config.applyCertainDialog.boldWarning();
                config.applyCertainDialog.show();
                break;
            }

            case 0x1: {
                ConfigUamActivity config = (ConfigUamActivity) this.target;

                // Same build-once-and-reuse as kind 0, but using the other configuration
                // activity's own field.
                if (config.applyCertainDialog == null) {
                    config.applyCertainDialog = new ApplyCertainDialog(config);
                    config.applyCertainDialog.create(config.getString(R.string.apply_certain_content), new ApplyDialogListener(config));
                }

                config.applyCertainDialog.highlightWarning();
                config.applyCertainDialog.boldWarning();
                config.applyCertainDialog.show();
                break;
            }

            // Kinds 2 to 6 only relay the click to a field of the target, so a null listener or
            // callback there throws NullPointerException.
            case 0x2:

                ((ApplyCertainDialog.onClickListener) this.target).closeDialog();
                break;
            case 0x3:

                ((SelectApplyTypeDialog) this.target).listener.strongApply();
                break;
            case 0x4:

                ((UpdateDialog) this.target).listener.update();
                break;
            case 0x5:

                ((MessageDialogHelper) this.target).callback.onRightClick();
                break;
            case 0x6:
                ((LinkTwoButtonDialogHelper) this.target).buttonListener.rightBtn();
                break;
            case 0x7:

                ActivityAboutUs context = (ActivityAboutUs) this.target;
                // The activity stays open, and startActivity throws ActivityNotFoundException if
                // no installed app handles the intent.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example")));
                break;
            case 0x8:

                // Kinds 8 to 0xB and 0xD act as back buttons: they finish the target activity and
                // do nothing else.
                ActivityHelpCenter center = (ActivityHelpCenter) this.target;
                center.finish();
                break;
            case 0x9:

                ActivityWebView webScreen = (ActivityWebView) this.target;
                webScreen.finish();
                break;
            case 0xA:

                ActivityDeleteAccount deleteAccount = (ActivityDeleteAccount) this.target;
                deleteAccount.finish();
                break;
            case 0xB:

                ExchangeVIPActivity exchangeVIPActivity = (ExchangeVIPActivity) this.target;
                exchangeVIPActivity.finish();
                break;
            case 0xC:

                ActivitySalePay activitySalePay = (ActivitySalePay) this.target;
                // With no network only a toast appears and the screen state is left unchanged, so
                // the user can press again.
                if (!UiUtils.isNetworkAvailable(activitySalePay)) {
                    new ToastHelper(activitySalePay, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5").show(0, Gravity.CENTER);
                } else {
                    // Clears the failure flag and swaps the list for the panel and web view, so
                    // the reload is visible as it happens.
                    activitySalePay.loadFailed = false;
                    activitySalePay.binding.list.root.setVisibility(View.GONE);
                    activitySalePay.binding.panel.root.setVisibility(View.VISIBLE);
                    activitySalePay.binding.webView.setVisibility(View.VISIBLE);
                    // The web view is blanked before loadPayPage runs, so the reload starts from
                    // an empty page.
                    activitySalePay.binding.webView.loadUrl("about:blank");
                    activitySalePay.loadPayPage();
                }

                break;
            case 0xD:

                PayImproveActivity activity = (PayImproveActivity) this.target;
                activity.finish();
                break;
            // Every unmatched kind lands here, so a listener built with an unknown kind and a
            // different target fails with ClassCastException instead of being ignored.
            default:

                PayVIPActivity payVIPActivity = (PayVIPActivity) this.target;
                if (!UiUtils.isNetworkAvailable(payVIPActivity)) {
                    new ToastHelper(payVIPActivity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5").show(0, Gravity.CENTER);
                } else {
                    payVIPActivity.loadFailed = false;
                    payVIPActivity.binding.list.root.setVisibility(View.GONE);
                    payVIPActivity.binding.panel.root.setVisibility(View.VISIBLE);
                    // Unlike kind 0xC, this web view may be null; blanking is then skipped, but
                    // loadWebPage still runs.
                    if (payVIPActivity.webView != null) {
                        payVIPActivity.webView.loadUrl("about:blank");
                    }
                    payVIPActivity.loadWebPage();
                }

        }

    }
}
