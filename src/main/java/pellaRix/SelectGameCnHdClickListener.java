/*
 * Forwards a click to the SelectGameDialog's listener, chosen by an int fixed at construction: 0
 * calls CN_HD, and any other value calls NZ. The dialog is not dismissed here.
 */
package pellaRix;

import android.view.View;

import com.bravotra.dequalitypro.dialog.SelectGameDialog;

public final class SelectGameCnHdClickListener implements View.OnClickListener {

    public final SelectGameDialog dialog;
    public final int which;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.which) {
            case 0 ->
                this.dialog.listener.CN_HD();
            default ->
                this.dialog.listener.NZ();
        }
    }

    /**
     * The selector is the last argument, as in new SelectGameCnHdClickListener(dialog, 1), which
     * calls NZ.
     */
    public SelectGameCnHdClickListener(SelectGameDialog selectGameDialog,
            int n) {
        this.which = n;
        this.dialog = selectGameDialog;
    }
}
