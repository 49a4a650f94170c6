/*
 * Click handler whose action code picks the behaviour: 0 closes the settings activity, and any
 * other value opens the policy page with the flag true.
 */
package app.ui2;

import android.view.View;

import com.bravotra.dequalitypro.other.ActivitySetting;

import app.util.PageLauncher;

/** Settings screen: 0 back, 1 privacy policy page. */
public final class SettingsClickListener implements View.OnClickListener {
    public final ActivitySetting activity;
    public final int action;

    public SettingsClickListener(ActivitySetting activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.finish();
        } else {
            // Every nonzero code takes this branch, not only 1. SettingsActionListener passes
            // false to the same call for the agreement page.
            PageLauncher.openPolicyPage(activity, true);
        }
    }
}
