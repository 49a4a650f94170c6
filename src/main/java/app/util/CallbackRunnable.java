package app.util;

import pellaRix.GuideDialogHelper;

/** Callback of the rate-us guide dialog: its buttons reach the checker that showed it. */
public final class CallbackRunnable implements GuideDialogHelper.GuideCallback {
    public final IntervalChecker helper;

    public CallbackRunnable(IntervalChecker helper) {
        this.helper = helper;
    }
}
