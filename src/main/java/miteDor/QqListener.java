package miteDor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bravotra.dequalitypro.user.login.LoginActivity;

/**
 * mode 0 switches to phone login, 1 clears the account input, and any other value closes the
 * activity.
 */
public final class QqListener implements View.OnClickListener {
    public final int mode;

    public final LoginActivity activity;

    public QqListener(final LoginActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final LoginActivity loginActivity = activity;
        switch (mode) {
            case 0:
                // Switches the screen to phone login.
                loginActivity.binding.titleText.setText("手机号登录");
                loginActivity.binding.emailLoginGroup.setVisibility(View.GONE);
                loginActivity.binding.phoneGroup.setVisibility(View.VISIBLE);
                loginActivity.binding.emailError.setVisibility(View.GONE);
                loginActivity.binding.emailError.setVisibility(View.GONE);
                loginActivity.binding.phoneError.setVisibility(View.GONE);
                loginActivity.binding.phoneCodeError.setVisibility(View.GONE);
                loginActivity.binding.emailCodeError.setVisibility(View.GONE);
                loginActivity.binding.emailError.setVisibility(View.GONE);
                loginActivity.binding.emailAddressInput.setText("");
                loginActivity.binding.phoneInput.setText("");
                loginActivity.binding.phoneCodeInput.setText("");
                loginActivity.binding.emailCodeInput.setText("");
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) loginActivity.findViewById(2131230851);
                loginActivity.binding.phoneCodeSend.setEnabled(false);
                loginActivity.binding.submitButton.setEnabled(false);
                // Cloning after the visibility changes keeps them, because applyTo writes the
                // whole set back to the layout, visibility included.
                constraintSet.clone(constraintLayout);
                constraintSet.connect(2131231110, ConstraintSet.TOP, 2131231115, ConstraintSet.BOTTOM);
                constraintSet.applyTo(constraintLayout);
                return;
            case 1:
                // Clears only the account text; tips and buttons keep their state.
                loginActivity.binding.emailAddressInput.setText("");
                return;
            default:
                loginActivity.finish();
        }
    }
}
