/*
 * Builds an AlertDialog for the given activity in the constructor, with an inflated layout as its
 * content. It attaches click listeners from app.config.ui to two views in that layout, each built
 * with this helper and the code 3. The dialog is created here but not shown.
 */
package pellaRix;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.config.ui.ClickActionListener;
import app.config.ui.ClickListener;

/**
 * Builds a dialog with two buttons whose clicks are handled by separate listeners.
 */
public final class GuideDialogHelper {

    /**
     * Set in the constructor, so it is non-null from then on unless reassigned through this public
     * field.
     */
    public AlertDialog dialog;
    public final GuideCallback callback;

    public GuideDialogHelper(Activity activity, GuideCallback cb) {
        this.callback = cb;
        this.dialog = new AlertDialog.Builder(activity)
                .create();
        View view = activity.getLayoutInflater().inflate(2131427418, null);
        this.dialog.setView(view);
        // Both listeners receive this helper, so its public dialog and callback fields are open to
        // them.
        view.findViewById(2131230827).setOnClickListener(new ClickListener(this, 3));
        view.findViewById(2131230828).setOnClickListener(new ClickActionListener(this, 3));
    }

    public interface GuideCallback {
    }
}
