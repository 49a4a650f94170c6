/*
 * Passes the result of a login request back to LoginActivity. A finished request runs the
 * activity's login-success step, and any message from the request is shown to the user as a toast.
 */
package miteDor;

import com.bravotra.dequalitypro.user.login.LoginActivity;

public final class LoginCallbackAdapter implements mirivik.Callback {
    public final LoginActivity activity;

    public LoginCallbackAdapter(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override 
    public final void onFinished() {
        LoginActivity.onLoginSucceeded(this.activity);
    }

    @Override 
    public final void onMessage(String str) {
        LoginActivity loginActivity = this.activity;
        loginActivity.showToast(str);
    }
}
