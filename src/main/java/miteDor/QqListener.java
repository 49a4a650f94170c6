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
                // Unlike the email switch, codeLayout visibility is left unchanged here.
                loginActivity.binding.nameGroup.setVisibility(View.GONE);
                loginActivity.binding.phoneGroup.setVisibility(View.VISIBLE);
                loginActivity.binding.noteText.setVisibility(View.GONE);
                loginActivity.binding.noteText.setVisibility(View.GONE);
                loginActivity.binding.submitText.setVisibility(View.GONE);
                loginActivity.binding.hintText.setVisibility(View.GONE);
                loginActivity.binding.phoneLabel.setVisibility(View.GONE);
                loginActivity.binding.noteText.setVisibility(View.GONE);
                loginActivity.binding.nameInput.setText("");
                loginActivity.binding.phoneInput.setText("");
                loginActivity.binding.emailInput.setText("");
                loginActivity.binding.searchInput.setText("");
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) loginActivity.findViewById(2131230851);
                loginActivity.binding.emailLabel.setEnabled(false);
                loginActivity.binding.statusText.setEnabled(false);
                // Cloning after the visibility changes keeps them, because applyTo writes the
                // whole set back to the layout, visibility included.
                constraintSet.clone(constraintLayout);
                constraintSet.connect(2131231110, ConstraintSet.TOP, 2131231115, ConstraintSet.BOTTOM);
                constraintSet.applyTo(constraintLayout);
                return;
            case 1:
                // Clears only the account text; tips and buttons keep their state.
                loginActivity.binding.nameInput.setText("");
                return;
            default:
                Callback ignored = LoginActivity.qqLoginCallback;
                loginActivity.finish();
        }
    }
}
