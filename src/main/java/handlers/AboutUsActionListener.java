/*
 * Click handler whose action code picks the About screen behaviour. Action 0 runs the update check
 * through DialogHolder, and every other code, not only 1, opens the account deletion screen.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.bravotra.dequalitypro.other.ActivityAboutUs;
import com.bravotra.dequalitypro.user.deleteid.ActivityDeleteAccount;

import app.update.download.DialogHolder;

/** About screen: 0 check for a new version, 1 delete the account (row shown when logged in). */
public final class AboutUsActionListener implements View.OnClickListener {
    public final ActivityAboutUs activity;
    public final int action;

    public AboutUsActionListener(ActivityAboutUs activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // Each click creates a new DialogHolder, passing the activity both to its constructor
            // and to check.
            new DialogHolder(activity).check(activity);
        } else {
            activity.startActivity(new Intent(activity, ActivityDeleteAccount.class));
        }
    }
}
