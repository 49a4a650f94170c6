/*
 * Handles the two buttons of the account-deletion dialog that ActivityDeleteAccount owns. Both
 * buttons close the dialog first. Only the right one queues a RegisterTask on TaskExecutor, built
 * from the current user's id. The task reports back through a Callback: each message becomes a
 * centred toast, and completion signs out, shows a confirmation toast and finishes the activity.
 */
package accounts;

import android.view.Gravity;

import com.bravotra.dequalitypro.user.deleteid.ActivityDeleteAccount;

import app.ui2.SettingsActionListener;
import app.util.Analytics;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import mirivik.Callback;
import mirivik.RegisterTask;
import pellaRix.LinkTwoButtonDialogHelper;
import user.UserInfo;

/**
 * "Delete this account?" dialog: left keeps the account; right asks the server (DeleteAppUser) to
 * delete it, then signs out and closes the screen.
 */
public final class DeleteAccountDialogListener implements LinkTwoButtonDialogHelper.LinkDialogButtonListener {
    public final ActivityDeleteAccount activity;

    public DeleteAccountDialogListener(ActivityDeleteAccount activity) {
        this.activity = activity;
    }

    @Override
    public void leftBtn() {
        activity.deleteDialog.dismissDialog();
    }

    @Override
    public void rightBtn() {
        activity.deleteDialog.dismissDialog();
        // The user id is read when the button is pressed, so the task carries whichever account is
        // signed in at that moment.
        TaskExecutor.getInstance().execute(new RegisterTask(Analytics.buildUserParams(UserInfo.getInstance().uId), new Callback() {
            @Override
            public void onMessage(String message) {
                new ToastHelper(activity, message).show(0, Gravity.CENTER);
            }

            @Override
            public void onFinished() {
                // Sign-out runs before the toast and finish(), so the user state is already
                // cleared when the screen closes.
                SettingsActionListener.signOut();
                new ToastHelper(activity, "账号已注销").show(0, Gravity.CENTER);
                activity.finish();
            }
        }));
    }
}
