/*
 * Shows a tip dialog near the top of the screen. showTip builds a new dialog and fills in its
 * title and content, showDialog displays it and places its window, and dismissTip closes it and
 * clears the reference. showTip must run before showDialog, which uses dialog without a null
 * check.
 */
package pellaRix;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class TipDialogHelper {

    public AlertDialog dialog;
    public final Activity activity;

    public TipDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void showDialog() {
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // With TOP gravity, the y value of 50 is measured from the top edge of the screen.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.x = 0;
        windowParams.y = 50;
        // The divisor here is 1.25 rather than 1.28: on a 1080-pixel screen (int)(1080 / 1.25) =
        // 864 pixels.
        windowParams.width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels
                / 1.25);
        window.setAttributes(windowParams);
    }

    public final void showTip(String title, String content) {
        // Each call replaces the field; a dialog that is still showing is not dismissed here.
        this.dialog = new AlertDialog.Builder(this.activity)
                .create();
        View view = this.activity.getLayoutInflater()
                .inflate(2131427403, null);
        this.dialog.setView(view);
        view.<TextView>findViewById(2131231457).setText(content);
        view.<TextView>findViewById(2131231456).setText(title);
    }

    public final void dismissTip() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // After this, showDialog needs a fresh showTip, because dialog is null.
            this.dialog = null;
        }
    }
}
