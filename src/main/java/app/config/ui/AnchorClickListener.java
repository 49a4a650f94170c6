/*
 * Opens a dropdown popup when the anchor view is clicked, passing offsets converted from dp to
 * pixels by UiUtils.dpToPx. The kind given at construction picks the vertical offset; the
 * horizontal offset is -14 dp for every kind.
 */
package app.config.ui;

import android.view.View;

import app.util.UiUtils;
import dropdown.DropdownPopup;

public final class AnchorClickListener implements View.OnClickListener {

    public final DropdownPopup menu;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Kind 1 is the only case whose vertical offset differs: -210 dp instead of 10 dp. Kinds
        // 0, 2 and 3 and any unknown kind all show the popup with the same offsets.
        switch (this.kind) {
            case 0: {
                 this.menu.show(UiUtils.dpToPx(-14.0f), UiUtils.dpToPx(10.0f));
                return;
            }
            case 1: {
                this.menu.show(UiUtils.dpToPx(-14.0f), UiUtils.dpToPx(-210.0f));
                return;
            }
            case 2: {
                this.menu.show(UiUtils.dpToPx(-14.0f), UiUtils.dpToPx(10.0f));
                return;
            }
            case 3: {
                this.menu.show(UiUtils.dpToPx(-14.0f), UiUtils.dpToPx(10.0f));
                return;
            }
            default: {
            this.menu.show(UiUtils.dpToPx(-14.0f), UiUtils.dpToPx(10.0f));
            }
        }
    }

    public AnchorClickListener(DropdownPopup menu, int id) {
        this.kind = id;
        this.menu = menu;
    }
}
