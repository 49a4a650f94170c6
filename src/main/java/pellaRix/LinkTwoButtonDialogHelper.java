/*
 * Shows a centred two-button dialog for an activity. showLinkDialog builds a fresh AlertDialog
 * with a title and two labelled buttons, showDialog displays it and sizes its window, and
 * dismissDialog closes it. showLinkDialog must run before showDialog, disableOutsideCancel or
 * disableBackCancel, since dialog is null until then. Button clicks go to listeners from
 * app.config.ui that are built with this helper.
 */
package pellaRix;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.config.ui.ActionClickListener;
import app.config.ui.ClickActionListener;

public final class LinkTwoButtonDialogHelper {

    public AlertDialog dialog;
    public LinkDialogButtonListener buttonListener;
    public final Activity activity;

    public LinkTwoButtonDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void showDialog() {
        this.dialog.show();
        Window window = this.dialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        windowParams.x = 0;
        windowParams.y = 0;
        // Width is the screen width divided by 1.28, about 78%; on a 1080-pixel screen (int)(1080
        // / 1.28) = (int)843.75 = 843 pixels.
        windowParams.width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels
                / 1.28);
        window.setAttributes(windowParams);
    }

    public final void showLinkDialog(String title, String leftText, String rightText, String color) {
        // Each call replaces dialog with a new instance; the previous instance is not dismissed
        // here.
        this.dialog = new AlertDialog.Builder(this.activity)
                .create();
        View view = this.activity.getLayoutInflater()
                .inflate(2131427404, null);
        this.dialog.setView(view);
        view.<TextView>findViewById(2131230941).setText(title);
        TextView leftBtn = view.findViewById(2131230946);
        leftBtn.setText(leftText);
        TextView rightBtn = view.findViewById(2131230947);
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for a colour string it cannot parse.
        rightBtn.setTextColor(Color.parseColor(color));
        rightBtn.setText(rightText);
        leftBtn.setOnClickListener(new ClickActionListener(this, 7));
        rightBtn.setOnClickListener(new ActionClickListener(this, 6));
    }

    public final void dismissDialog() {
        // The reference is kept after dismissal, so showDialog can show the same dialog again.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public final void disableOutsideCancel() {
        // Acts on the current dialog only; a later showLinkDialog creates a new dialog that is
        // cancelable again by default.
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public final void disableBackCancel() {
        this.dialog.setCancelable(false);
    }

    public interface LinkDialogButtonListener {

        void leftBtn();

        void rightBtn();
    }
}
