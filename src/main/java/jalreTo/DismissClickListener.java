package jalreTo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import action.ActionHandler;
import miteDor.Callback;
import com.bravotra.dequalitypro.fragment.FragmentPersonal;
import com.bravotra.dequalitypro.user.login.LoginActivity;
import app.io.EnabledViewModel;

/**
 * Shared click handler. action_ selects behaviour, and every path dismisses dialog_.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int action_;
    public final AlertDialog dialog_;

    public DismissClickListener(AlertDialog dialog, int action) {
        this.action_ = action;
        this.dialog_ = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action_) {
            // Only action 0 goes on to ActionHandler.handle(1) after dismissing.
            case 0:
                AppCompatDialog personalDialog = dialog_;
                EnabledViewModel viewModel = FragmentPersonal.viewModel;
                personalDialog.dismiss();
                ActionHandler.handle(1);
                return;
            // Action 2 shares to a WeChat chat.
            case 2:
                dialog_.dismiss();
                ActionHandler.handle(0);
                return;
            // Any other value, negative included, only dismisses.
            default:
                AppCompatDialog loginDialog = dialog_;
                Callback callback = LoginActivity.qqLoginCallback;
                loginDialog.dismiss();
                return;
        }
    }
}
