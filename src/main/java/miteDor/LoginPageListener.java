package miteDor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bravotra.dequalitypro.user.login.LoginActivity;

/**
 * mode 0 switches to phone login, 1 clears the account input, and any other value closes the
 * activity.
 */
public final class LoginPageListener implements View.OnClickListener {
    public final int mode;

    public final LoginActivity activity;

    public LoginPageListener(final LoginActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final LoginActivity loginActivity = activity;
        switch (mode) {
            case 0:
                // Switches the screen to phone login.
                loginActivity.binding.loginTitle.setText("手机号登录");
                // Unlike the email switch, codeLayout visibility is left unchanged here.
                loginActivity.binding.emailLayout.setVisibility(View.GONE);
                loginActivity.binding.phoneLayout.setVisibility(View.VISIBLE);
                loginActivity.binding.accountTip.setVisibility(View.GONE);
                loginActivity.binding.accountTip.setVisibility(View.GONE);
                loginActivity.binding.passwordTip.setVisibility(View.GONE);
                loginActivity.binding.codeTip.setVisibility(View.GONE);
                loginActivity.binding.confirmTip.setVisibility(View.GONE);
                loginActivity.binding.loginTip.setVisibility(View.GONE);
                loginActivity.binding.accountInput.setText("");
                loginActivity.binding.passwordInput.setText("");
                loginActivity.binding.codeInput.setText("");
                loginActivity.binding.confirmInput.setText("");
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) loginActivity.findViewById(2131230851);
                loginActivity.binding.loginButton.setEnabled(false);
                loginActivity.binding.sendCodeButton.setEnabled(false);
                // Cloning after the visibility changes keeps them, because applyTo writes the
                // whole set back to the layout, visibility included.
                constraintSet.clone(constraintLayout);
                constraintSet.oOOooşoOOooವş(2131231115);
                constraintSet.applyTo(constraintLayout);
                return;
            case 1:
                // Clears only the account text; tips and buttons keep their state.
                loginActivity.binding.accountInput.setText("");
                return;
            default:
                Callback ignored = LoginActivity.qqLoginCallback;
                loginActivity.finish();
        }
    }
}
