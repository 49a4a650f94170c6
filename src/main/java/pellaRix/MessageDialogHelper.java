/*
 * Shows a non-cancelable dialog with a title, a message, a fixed refuse button and a confirm
 * button whose text comes from the caller. showTwoButtonDialog fills the dialog and creates it
 * only when none exists, and showDialog displays and sizes it. dismissDialog closes the dialog and
 * clears the reference, so the next showTwoButtonDialog builds a new one. Clicks go to listeners
 * from app.config.ui built with this helper, whose callback is set through setTwoEvenCallback.
 */
package pellaRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.config.ui.ActionClickListener;
import app.config.ui.ClickListener;

public final class MessageDialogHelper {

    /**
     * These view fields are fetched again from each new inflation, so they always point at the
     * latest content.
     */
    public TextView messageView;
    public TwoEvenCallback callback;
    public TextView titleView;
    public TextView confirmView;
    public AlertDialog dialog;
    public TextView refuseView;
    public Activity activity;

    public MessageDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void showDialog() {
        Dialog current = this.dialog;
        // The null check makes showDialog do nothing when showTwoButtonDialog has not run or
        // dismissDialog has cleared the dialog.
        if (current != null) {
            current.show();
            Window window = this.dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            windowParams.x = 0;
            windowParams.y = 0;
            // On a 1080-pixel-wide screen this gives (int)(1080 / 1.28) = 843 pixels.
            windowParams.width = (int) (this.activity.getResources().getDisplayMetrics()
                    .widthPixels / 1.28);
            window.setAttributes(windowParams);
        }
    }

    public final void showTwoButtonDialog(String title, String message, String confirmText) {
        // An existing dialog is reused, and its content view is replaced with a fresh inflation.
        if (this.dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            this.dialog = builder.create();
        }
        View v = this.activity.getLayoutInflater()
                .inflate(2131427414, null);
        this.dialog.setView(v);
        // The first view is shown, and the second is set to GONE so it takes no space in the
        // layout.
        v.findViewById(2131231493).setVisibility(View.VISIBLE);
        v.findViewById(2131231207).setVisibility(View.GONE);
        this.titleView = v.findViewById(2131230949);
        this.messageView = v.findViewById(2131230948);
        this.refuseView = v.findViewById(2131231371);
        this.confirmView = v.findViewById(2131231372);
        this.titleView.setText(title);
        this.messageView.setText(message);
        // The refuse label is fixed; only the title, message and confirm text come from the
        // caller.
        this.refuseView.setText("拒绝");
        this.confirmView.setText(confirmText);
        this.refuseView.setOnClickListener(new ActionClickListener(this, 5));
        this.confirmView.setOnClickListener(new ClickListener(this, 8));
        // Outside touches and Back are both disabled, so the dialog closes only when code
        // dismisses it.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
    }

    public final void dismissDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
            // Clearing the reference makes the next showTwoButtonDialog build a new dialog.
            this.dialog = null;
        }
    }

    public void setTwoEvenCallback(TwoEvenCallback callback) {
        this.callback = callback;
    }

    public interface TwoEvenCallback {

        void onLeftClick();

        void onRightClick();
    }
}
