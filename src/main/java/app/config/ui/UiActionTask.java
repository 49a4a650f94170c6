/*
 * Runs one of several UI actions chosen by kind, with target and arg held as Object and cast in
 * run() to the types that kind expects. FirstStartCallback, for example, posts it with
 * runOnUiThread and kind 0 to show a message toast. A caller must pair kind with matching target
 * and arg types, or run() throws ClassCastException.
 */
package app.config.ui;

import android.content.Context;
import android.view.Gravity;

import app.update.download.DialogHolder;
import app.util.AppUtils;
import app.util.GameInfo;
import app.util.ToastHelper;
import app.util.UiUtils;
import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import com.bravotra.dequalitypro.user.pay.ActivitySalePay;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;
import mirivik.Callback;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class UiActionTask implements Runnable{
    // Selects which action run() performs
    public final int kind;
    /**
     * This is the receiver of the action. Kind 0 needs an ActivityFirstStart, kind 1 an
     * ActivityHolder, kind 2 a DialogHolder, kind 3 an ActivitySalePay, kind 4 a PayVIPActivity,
     * and any other kind a Callback.
     */
    public final Object target;
    /**
     * This is the payload. It is a String message for kinds 0, 3 and 4, a GameInfo for kind 1, a
     * WeakReference to a Context for kind 2, and a Throwable for any other kind.
     */
    public final Object arg;

    @Override
    public final void run() {
            switch (this.kind) {
                case 0: {
                    ActivityFirstStart activity = (ActivityFirstStart)this.target;
                    String message = (String)this.arg;
                    int launchEventSent = ActivityFirstStart.launchEventSent;
                    Objects.requireNonNull(activity);
                    ToastHelper messageToast = new ToastHelper(activity, message);
                    messageToast.show(1, Gravity.CENTER);
                    return;
                }
                case 1: {
                    ActivityHolder holder = (ActivityHolder)this.target;
                    GameInfo gameInfo = (GameInfo)this.arg;
                    // The package named by gameInfo.packageName is launched from the holder's
                    // current activity.
                    AppUtils.launchPackage(holder.activity.currentActivity, gameInfo.packageName);
                    return;
                }
                case 2: {
                    DialogHolder holder = (DialogHolder) this.target;
                    WeakReference weakContext = (WeakReference)this.arg;
                    // The "already latest version" toast appears only when the network is
                    // available. Its context comes from the weak reference, and get() returns null
                    // once that context has been collected.
                    if (UiUtils.isNetworkAvailable(holder.context)) {
                        ToastHelper messageToast = new ToastHelper(
                                (Context) weakContext.get(), "当前已经是最新版本");
                        messageToast.show(0, Gravity.BOTTOM);
                    }
                    return;
                }
                case 3: {
                    ActivitySalePay activity = (ActivitySalePay)this.target;
                    String message = (String)this.arg;
                    int indexZero = ActivitySalePay.INDEX_ZERO;
                    // The loading dialog is dismissed before the error toast is shown, so the
                    // toast is not hidden behind it.
                    activity.dismissLoadingDialog();
                    ToastHelper messageToast = new ToastHelper(activity.activity, message);
                    messageToast.show(false);
                    return;
                }
                case 4: {
                    PayVIPActivity activity = (PayVIPActivity) this.target;
                    String message = (String) this.arg;
                    int defaultIndex = PayVIPActivity.DEFAULT_INDEX;
                    activity.dismissLoadingDialog();
                    ToastHelper toast = new ToastHelper(activity, message);
                    toast.show(false);
                    return;
                }
                default:
                ((Callback) this.target).onMessage(((Throwable) this.arg).getMessage());
            }
    }

    /**
     * The argument order is target, payload and then kind.
     */
    public UiActionTask(Object target, Object arg, int id) {
        kind = id;
        this.target = target;
        this.arg = arg;
    }
}
