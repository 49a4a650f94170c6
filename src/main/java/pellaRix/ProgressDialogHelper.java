/*
 * Shows a blocking progress dialog with a message. showProgress replaces any existing dialog with
 * a new one, then shows it and sizes its window. dismissProgress closes the dialog and clears the
 * reference. Neither Back nor an outside touch cancels it, so it stays until code dismisses it,
 * normally through dismissProgress.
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

public final class ProgressDialogHelper {

    public AlertDialog dialog;
    public final Activity activity;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void showProgress(String message) {
        // A shown AlertDialog keeps its first view, so a dialog that is still present is closed
        // and a new one is built for the new message.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = new AlertDialog.Builder(this.activity)
                .create();
        View view = this.activity.getLayoutInflater()
                .inflate(2131427494, null);
        // The message is set on the inflated view before setView, and the view is not kept, so
        // changing the text means calling showProgress again.
        view.<TextView>findViewById(2131230986).setText(message);
        this.dialog.setView(view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        // Window attributes are changed after show(); on a 1080-pixel-wide screen the width
        // becomes (int)(1080 / 1.28) = 843.
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels
                / 1.28);
        window.setAttributes(windowParams);
    }

    public final void dismissProgress() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Setting the field to null makes a repeated dismissProgress do nothing and lets
            // showProgress skip its dismiss.
            this.dialog = null;
        }
    }
}
