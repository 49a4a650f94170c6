/*
 * Handles acceptance in the agreement dialog. It marks the agreement box as selected and resumes
 * the login named by the action code: 0 submits the form, 1 WeChat, 2 QQ, and any other code
 * starts nothing.
 */
package miteDor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.bravotra.dequalitypro.user.login.LoginActivity;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;
    public final AlertDialog dialog;

    public LoginDialogClickListener(LoginActivity loginActivity, int i, AlertDialog alertDialog) {
        this.activity = loginActivity;
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override 
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        int i = this.action;
        AppCompatDialog appCompatDialog = this.dialog;
        // The flag is set before resuming, so later checks in LoginClickListener pass without
        // asking again.
        loginActivity.binding.agreeCheck.setSelected(true);
        if (i == 0) {
            loginActivity.submitLogin(loginActivity.binding.emailLoginGroup.getVisibility() == View.VISIBLE);
        } else if (i != 1) {
            if (i == 2) {
                loginActivity.startQQLogin();
            }
        } else {
            loginActivity.loginWeChat();
        }
        // The dialog closes for every action code, including codes that start no login.
        appCompatDialog.dismiss();
    }
}
