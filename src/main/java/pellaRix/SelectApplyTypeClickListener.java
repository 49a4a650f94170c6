/*
 * Turns a click into one of two actions on a SelectApplyTypeDialog, chosen by an int fixed at
 * construction: 0 calls recommendApply on the dialog's listener, and any other value dismisses the
 * dialog.
 */
package pellaRix;

import android.view.View;

import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;

public final class SelectApplyTypeClickListener implements View.OnClickListener {

    public final SelectApplyTypeDialog dialog;
    public final int which;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.which) {
            // This branch does not dismiss the dialog itself.
            case 0 ->
                this.dialog.listener.recommendApply();
            default ->
                this.dialog.dismiss();
        }
    }

    public SelectApplyTypeClickListener(SelectApplyTypeDialog selectApplyDialog,
            int n) {
        this.which = n;
        this.dialog = selectApplyDialog;
    }
}
