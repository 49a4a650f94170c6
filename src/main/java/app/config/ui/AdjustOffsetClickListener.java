/*
 * Shows the given dropdown popup when a view is clicked, shifting it left by 14dp and down by 10dp
 * for mode 0, or down by 5dp for any other mode.
 */
package app.config.ui;

import android.view.View;

import app.util.UiUtils;
import dropdown.DropdownPopup;

/**
 * 描述：类 AdjustOffsetClickListener 视图点击监听器
 */
public final class AdjustOffsetClickListener implements View.OnClickListener {
    public final DropdownPopup popup;

    public final int mode;

    public AdjustOffsetClickListener(DropdownPopup popupMenu, int index) {
        mode = index;
        popup = popupMenu;
    }

    @Override
    public final void onClick(View v) {
        // Mode is fixed at construction, and every value other than 0 takes the default branch.
        switch (mode) {
            case 0:
                int offsetX = UiUtils.dpToPx(-14.0F);
                // 垂直偏移：10dp
                int offsetY = UiUtils.dpToPx(10.0F);
                popup.show(offsetX, offsetY);
                break;
            default:
                int offsetRX = UiUtils.dpToPx(-14.0F);
                // 垂直偏移：5dp
                int offsetRY = UiUtils.dpToPx(5.0F);
                popup.show(offsetRX, offsetRY);
                break;
        }
    }
}
