/*
 * Keeps eight views of a header layout under generic field names, one field for each constructor
 * argument after the root.
 */
package selsaRia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileHeaderBinding {
    public final ImageView icon;
    public final View divider;
    public final TextView title;
    public final TextView subtitle;
    public final TextView fps;
    public final TextView value;
    public final TextView caption;
    public final TextView footer;

    /**
     * Each argument lands in the field at the same position: backArrow in icon, itemList in
     * divider, titleText in title, restoreButton in subtitle, fpsPicker in fps, qualityPicker in
     * value, startButton in caption and tutorialLink in footer.
     */
    public ProfileHeaderBinding(
        ConstraintLayout contentView,
        ImageView backArrow,
        View itemList,
        TextView titleText,
        TextView restoreButton,
        TextView fpsPicker,
        TextView qualityPicker,
        TextView startButton,
        TextView tutorialLink
    ) {
        this.icon = backArrow;
        this.divider = itemList;
        this.title = titleText;
        this.subtitle = restoreButton;
        this.fps = fpsPicker;
        this.value = qualityPicker;
        this.caption = startButton;
        this.footer = tutorialLink;
    }
}
