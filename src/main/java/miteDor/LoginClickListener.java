/*
 * One click listener serves several login-screen buttons, and its action code picks what a click
 * does. Code 0 starts QQ login, 1 submits the login form, 2 clears the email code field, 3
 * requests a verification code, and any other code starts WeChat login. The three login actions
 * first need a network connection, then a ticked agreement box. If the agreement is not ticked,
 * the agreement dialog opens instead, with a code naming the pending login.
 */
package miteDor;

import app.util.ToastHelper;
import app.util.UiUtils;

import android.view.Gravity;
import android.view.View;

import com.bravotra.dequalitypro.user.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override 
    public final void onClick(View view) {
        LoginActivity loginActivity;
        switch (this.action) {
            case 0:
                LoginActivity loginActivity2 = this.activity;
                // The network is checked before the agreement. An offline user gets the network
                // toast even when the box is unticked.
                if (UiUtils.isNetworkAvailable(loginActivity2.getApplicationContext())) {
                    // The agreement state is the checkbox's selected flag, not a checked state.
                    // LoginDialogClickListener sets this flag when the dialog is accepted.
                    if (loginActivity2.binding.agreeCheck.isSelected()) {
                        loginActivity2.startQQLogin();
                        return;
                    } else {
                        // Code 2 tells LoginDialogClickListener to resume QQ login after the user
                        // accepts.
                        loginActivity2.showAgreementDialog(2);
                        return;
                    }
                } else {
                    new ToastHelper(loginActivity2, "请检查网络").show(0, Gravity.CENTER);
                    return;
                }
            case 1:
                LoginActivity loginActivity3 = this.activity;
                if (UiUtils.isNetworkAvailable(loginActivity3.getApplicationContext())) {
                    if (loginActivity3.binding.agreeCheck.isSelected()) {
                        // The argument is true while the email form is visible.
                        loginActivity3.submitLogin(loginActivity3.binding.emailLoginGroup.getVisibility() == View.VISIBLE);
                        return;
                    } else {
                        // Code 0 makes the dialog resume the form submission, recomputing the
                        // email-form flag at that moment.
                        loginActivity3.showAgreementDialog(0);
                        return;
                    }
                } else {
                    new ToastHelper(loginActivity3, "请检查网络").show(0, Gravity.CENTER);
                    return;
                }
            case 2:
                loginActivity = this.activity;
                loginActivity.binding.emailCodeInput.setText("");
                return;
            case 3:
                LoginActivity loginActivity4 = this.activity;
                // Requesting a code skips both the network check and the agreement check.
                loginActivity4.requestVerifyCode(true);
                return;
            // Every action code other than 0 to 3 lands here and means WeChat login.
            default:
                LoginActivity loginActivity5 = this.activity;
                if (UiUtils.isNetworkAvailable(loginActivity5.getApplicationContext())) {
                    if (loginActivity5.binding.agreeCheck.isSelected()) {
                        loginActivity5.loginWeChat();
                        return;
                    } else {
                        // Code 1 makes the dialog resume WeChat login once accepted.
                        loginActivity5.showAgreementDialog(1);
                        return;
                    }
                } else {
                    new ToastHelper(loginActivity5, "请检查网络").show(0, Gravity.CENTER);
                    return;
                }
        }
    }
}
