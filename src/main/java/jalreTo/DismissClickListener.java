/*
 * Dismisses an AlertDialog when a view is clicked and, depending on the action code fixed at
 * construction, then passes a different code to ActionHandler.handle. Each instance keeps one
 * dialog and one code.
 */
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
 * Shared click handler. shareAction selects behaviour, and every path dismisses shareSheet.
 */
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Only 0 and 2 lead to a follow-up call. Any other value just closes the dialog.
     */
    public final int shareAction;
    public final AlertDialog shareSheet;

    public DismissClickListener(AlertDialog dialog, int action) {
        this.shareAction = action;
        this.shareSheet = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (shareAction) {
            // Code 0 passes 1 to ActionHandler, and only after the sheet is dismissed.
            case 0:
                AppCompatDialog momentsSheet = shareSheet;
                EnabledViewModel viewModel = FragmentPersonal.viewModel;
                momentsSheet.dismiss();
                ActionHandler.handle(1);
                return;
            // Action 2 shares to a WeChat chat.
            case 2:
                shareSheet.dismiss();
                ActionHandler.handle(0);
                return;
            // Any other code, 1 included, only dismisses the sheet.
            default:
                AppCompatDialog closedSheet = shareSheet;
                Callback callback = LoginActivity.afterLoginCallback;
                closedSheet.dismiss();
                return;
        }
    }
}
