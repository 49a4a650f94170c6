/*
 * Collects the current text of three TextViews when clicked and passes the three strings, in
 * constructor order, to the AntiAliasingSettingDialog listener's saveSetting.
 */
package pellaRix;

import android.view.View;
import android.widget.TextView;

import com.bravotra.dequalitypro.dialog.AntiAliasingSettingDialog;

public final class AntiAliasingSaveClickListener implements View.OnClickListener {

    /**
     * Receives the save; each click calls saveSetting on it exactly once.
     */
    public final AntiAliasingSettingDialog.OnClickListener listener;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public AntiAliasingSaveClickListener(AntiAliasingSettingDialog.OnClickListener listener,
            TextView first, TextView second, TextView third) {
        this.listener = listener;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The text is read at click time, not at construction, so edits made while the dialog is
        // open are included.
        this.listener.saveSetting(this.firstView.getText().toString(),
                this.secondView.getText().toString(), this.thirdView.getText()
                .toString());
    }
}
