/*
 * Forwards a click to the SelectGameDialog's listener, chosen by an int fixed at construction: 0
 * calls UWO, and any other value calls LOLM. The dialog is not dismissed here.
 */
package pellaRix;

import android.view.View;

import com.bravotra.dequalitypro.dialog.SelectGameDialog;

public final class SelectGameUwoClickListener implements View.OnClickListener {

    public final SelectGameDialog dialog;
    public final int which;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.which) {
            case 0 ->
                this.dialog.listener.UWO();
            default ->
                this.dialog.listener.LOLM();
        }
    }

    /**
     * The selector is the last argument, as in new SelectGameUwoClickListener(dialog, 0), which
     * calls UWO.
     */
    public SelectGameUwoClickListener(SelectGameDialog selectGameDialog,
            int n) {
        this.which = n;
        this.dialog = selectGameDialog;
    }
}
