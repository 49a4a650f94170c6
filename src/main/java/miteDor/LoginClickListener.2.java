package miteDor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bravotra.dequalitypro.user.login.LoginActivity;

/**
 * mode picks the action; any value other than 0 to 3 toggles the agreement check.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int mode;

    public final LoginActivity activity;

    public LoginClickListener(final LoginActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public
    final void onClick(final View view) {
        final LoginActivity loginActivity = activity;
        switch (mode) {
            case 1:
                // Switches the screen to email login.
                loginActivity.binding.loginTitle.setText("邮箱号登录");
                // Every tip is hidden, both buttons are disabled and all four inputs are emptied,
                // so nothing from the phone form carries over.
                loginActivity.binding.emailLayout.setVisibility(View.VISIBLE);
                loginActivity.binding.phoneLayout.setVisibility(View.GONE);
                loginActivity.binding.codeLayout.setVisibility(View.GONE);
                loginActivity.binding.accountTip.setVisibility(View.GONE);
                loginActivity.binding.passwordTip.setVisibility(View.GONE);
                loginActivity.binding.codeTip.setVisibility(View.GONE);
                loginActivity.binding.confirmTip.setVisibility(View.GONE);
                loginActivity.binding.loginTip.setVisibility(View.GONE);
                loginActivity.binding.loginButton.setEnabled(false);
                loginActivity.binding.sendCodeButton.setEnabled(false);
                loginActivity.binding.accountInput.setText("");
                loginActivity.binding.passwordInput.setText("");
                loginActivity.binding.codeInput.setText("");
                loginActivity.binding.confirmInput.setText("");
                // clone copies the children's current constraints and visibility, so it must
                // follow the visibility changes above; cloning earlier would let applyTo restore
                // the old visibility.
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) loginActivity.findViewById(2131230851);
                constraintSet.clone(constraintLayout);
                constraintSet.oOOooşoOOooವş(2131231102);
                constraintSet.applyTo(constraintLayout);
                return;
            case 3:
                Callback ignored = LoginActivity.qqLoginCallback;
                loginActivity.updateLoginMode(false);
                return;
            case 2:
                loginActivity.binding.codeInput.setText("");
                return;
            case 0:
                loginActivity.binding.passwordInput.setText("");
                return;
            default:
                // Uses the selected state, not a checked state, and each click inverts it.
                loginActivity.binding.agreementCheck.setSelected(!(loginActivity.binding.agreementCheck.isSelected()));
        }
    }
}
