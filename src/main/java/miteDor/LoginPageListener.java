/*
 * Handles clicks on the login screen, and the integer mode given at construction selects the
 * action. Each click works directly on the LoginActivity's view binding. Mode 1 switches to email
 * login and resets the fields. Mode 3 requests a verify code from the activity. Modes 2 and 0
 * clear the phone code or phone number input. Any other mode toggles the agreement checkbox.
 */
package miteDor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bravotra.dequalitypro.user.login.LoginActivity;

public final class LoginPageListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each control needs its own listener; values outside 0 to 3 fall
     * through to the agreement toggle.
     */
    public final int mode;

    public final LoginActivity activity;

    public LoginPageListener(final LoginActivity activity, final int mode) {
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
                loginActivity.binding.titleText.setText("邮箱号登录");
                loginActivity.binding.emailLoginGroup.setVisibility(View.VISIBLE);
                loginActivity.binding.phoneGroup.setVisibility(View.GONE);
                loginActivity.binding.phoneCodeError.setVisibility(View.GONE);
                loginActivity.binding.emailError.setVisibility(View.GONE);
                loginActivity.binding.phoneError.setVisibility(View.GONE);
                loginActivity.binding.phoneCodeError.setVisibility(View.GONE);
                loginActivity.binding.emailCodeError.setVisibility(View.GONE);
                loginActivity.binding.emailError.setVisibility(View.GONE);
                // Send and submit start disabled, and every input is emptied so nothing typed
                // before the switch carries over.
                loginActivity.binding.emailCodeSend.setEnabled(false);
                loginActivity.binding.submitButton.setEnabled(false);
                loginActivity.binding.emailAddressInput.setText("");
                loginActivity.binding.phoneInput.setText("");
                loginActivity.binding.phoneCodeInput.setText("");
                loginActivity.binding.emailCodeInput.setText("");
                // Re-anchors one view's top to another view's bottom by cloning the root layout's
                // current constraints, changing that one connection and applying the set back.
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) loginActivity.findViewById(2131230851);
                constraintSet.clone(constraintLayout);
                constraintSet.connect(2131231110, ConstraintSet.TOP, 2131231102, ConstraintSet.BOTTOM);
                constraintSet.applyTo(constraintLayout);
                return;
            case 3:
                loginActivity.requestVerifyCode(false);
                return;
            case 2:
                loginActivity.binding.phoneCodeInput.setText("");
                return;
            case 0:
                loginActivity.binding.phoneInput.setText("");
                return;
            default:
                // Flips the selected state rather than a checked state, inverting it on each
                // click.
                loginActivity.binding.agreeCheck.setSelected(!(loginActivity.binding.agreeCheck.isSelected()));
        }
    }
}
