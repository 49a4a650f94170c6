/*
 * Handles taps on VIP-related entries of the personal screen, chosen by an action code. Code 0
 * copies the current user's id to the clipboard, 1 opens the VIP payment screen, 2 calls the
 * host's openQQ, and any other code shows a full-width dialog at the bottom of the screen. That
 * dialog's five text buttons get their own listeners: three DismissClickListener instances with
 * codes 0, 1 and 2, plus the two share listeners. All five receive the same dialog instance.
 */
package jalreTo;

import app.io.EnabledViewModel;
import app.util.ToastHelper;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import user.UserInfo;

public final class VipDialogClickListener
        implements View.OnClickListener {
    /**
     * Fragment that supplies the context for every branch and hosts the dialog.
     */
    public final FragmentPersonal host;
    /**
     * Only 0, 1 and 2 have their own branches; every other value builds the dialog.
     */
    public final int action;

    public VipDialogClickListener(FragmentPersonal fragmentPersonal, int n) {
        this.action = n;
        this.host = fragmentPersonal;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 2: {
                FragmentPersonal fragmentPersonal = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                fragmentPersonal.openQQ();
                return;
            }
            case 1: {
                Fragment fragment = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                // Starts the payment screen from the fragment's context, passing the same label
                // for both string arguments.
                PayVIPActivity.launch(fragment.requireContext(), "Personal", "Personal");
                return;
            }
            case 0: {
                Fragment fragment = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                ((ClipboardManager)fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(UserInfo.getInstance().uId);
                // Confirms that the uId of the UserInfo singleton has been written to the
                // clipboard as plain text.
                new ToastHelper(fragment.requireContext(), "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f").show(0, Gravity.CENTER);
                return;
            }
            default: {
                FragmentPersonal fragmentPersonal = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                // The dialog is created but not yet shown, so its window can be set up first.
                AlertDialog alertDialog = new AlertDialog.Builder(fragmentPersonal.requireContext()).create();
                // The tapped view is no longer needed, so the parameter now holds the inflated
                // layout. With a null parent, the root's layout params are not applied, and the
                // window settings below set the width.
                view = LayoutInflater.from(fragmentPersonal.requireContext()).inflate(2131427413, null);
                // Use the inflated layout as the dialog's custom view, without spacing
                alertDialog.setView(view, 0, 0, 0, 0);
                Window window = alertDialog.getWindow();
                // A transparent background and zero decor padding let the layout's own drawing
                // reach the window edges.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                // Full-width dialog at the bottom of the screen
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                // The button lookups below go through the inflated view, which exists from the
                // moment it is inflated.
                alertDialog.show();
                ((TextView)view.findViewById(2131230836)).setOnClickListener(new DismissClickListener(alertDialog, 2));
                ((TextView)view.findViewById(2131230833)).setOnClickListener(new DismissClickListener(alertDialog, 0));
                ((TextView)view.findViewById(2131230835)).setOnClickListener(new ShareOptionClickListener(fragmentPersonal, alertDialog));
                ((TextView)view.findViewById(2131230834)).setOnClickListener(new ShareTextClickListener(fragmentPersonal, alertDialog));
                ((TextView)view.findViewById(2131230832)).setOnClickListener(new DismissClickListener(alertDialog, 1));
                // Back presses and taps outside no longer close the dialog, so it stays until one
                // of its button listeners acts on it.
                alertDialog.setCancelable(false);
            }
        }
    }
}
