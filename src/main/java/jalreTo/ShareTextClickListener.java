/*
 * Copies a fixed share message to the clipboard when a button in the share dialog is tapped. It
 * closes the dialog first, then confirms with a centered toast.
 */
package jalreTo;

import app.io.EnabledViewModel;
import app.util.ToastHelper;

import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;

import java.util.Objects;

public final class ShareTextClickListener implements View.OnClickListener {
    /**
     * Supplies the context that reaches the clipboard service and the toast.
     */
    public final FragmentPersonal personal;
    /**
     * The dialog that holds this button; it is dismissed on every tap.
     */
    public final AlertDialog alertDialog;

    public ShareTextClickListener(FragmentPersonal fragmentPersonal, AlertDialog alertDialog) {
        this.personal = fragmentPersonal;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentPersonal fragmentPersonal = this.personal;
        AppCompatDialog alertDialog = this.alertDialog;
        EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
        Objects.requireNonNull(fragmentPersonal);
        // The dialog closes before the clipboard write, so the confirmation toast appears once it
        // is gone.
        alertDialog.dismiss();
        ((ClipboardManager)fragmentPersonal.context.getSystemService("clipboard")).setText(String.format("\u3010%s-%s\uff0c\u4e0b\u8f7d\u5730\u5740\uff1a%s\u3011", "\u624b\u6e38\u753b\u8d28\u52a9\u624b", "\u4e00\u952e\u63d0\u5347\u753b\u8d28\uff0c\u624b\u611f\u77ac\u95f4\u8d77\u98de", "https://downloads.example/app"));
        // The clipboard text above fills the template's three %s slots in order: two fixed texts,
        // then the download address.
        new ToastHelper(fragmentPersonal.context, "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f").show(0, Gravity.CENTER);
    }
}
