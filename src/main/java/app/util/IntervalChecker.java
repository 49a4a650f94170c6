package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bravotra.dequalitypro.APPInfo;

import pellaRix.GuideDialogHelper;

/**
 * Rate-us prompt: after a successful config the guide dialog asks for a store rating, unless the
 * user already went to rate (is_go_good) or was asked less than INTERVAL_MS ago (interval_Time).
 */
public final class IntervalChecker {
    public static final long INTERVAL_MS = 3L * 24 * 60 * 60 * 1000;

    public final Activity activity;
    public GuideDialogHelper guide;
    public SharedPreferences.Editor editor;

    public IntervalChecker(Activity activity) {
        this.activity = activity;
    }

    public static IntervalChecker getInstance(Context context) {
        return new IntervalChecker((Activity) context);
    }

    public void checkInterval() {
        SharedPreferences prefs = activity.getSharedPreferences(APPInfo.SpData.SP_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(APPInfo.SpData.IS_GO_GOOD, false)
                || System.currentTimeMillis() - prefs.getLong(APPInfo.SpData.intervalTime, 0) < INTERVAL_MS
                || activity.isFinishing()) {
            return;
        }
        editor = prefs.edit();
        guide = new GuideDialogHelper(activity, new CallbackRunnable(this));
        guide.dialog.show();
    }
}
