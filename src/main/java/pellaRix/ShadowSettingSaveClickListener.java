/*
 * On click, reads two TextViews and a Switch and passes them as three strings to saveSetting on
 * the ShadowSettingDialog listener. The switch state is turned into one of two fixed labels, one
 * for on and one for off.
 */
package pellaRix;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.bravotra.dequalitypro.dialog.ShadowSettingDialog;

public final class ShadowSettingSaveClickListener implements View.OnClickListener {

    public final ShadowSettingDialog.OnClickListener listener;
    public final TextView firstView;
    public final TextView secondView;
    public final Switch shadowSwitch;

    public ShadowSettingSaveClickListener(ShadowSettingDialog.OnClickListener listener,
            TextView first, TextView second, Switch switchButton) {
        this.listener = listener;
        this.firstView = first;
        this.secondView = second;
        this.shadowSwitch = switchButton;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Values are read when the save view is clicked, so they reflect the dialog's current
        // state.
        this.listener.saveSetting(this.firstView.getText()
                .toString(),
                this.secondView.getText().toString(),
                this.shadowSwitch.isChecked() ? "开启" : "关闭");
    }
}
