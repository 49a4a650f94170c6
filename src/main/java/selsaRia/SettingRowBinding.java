/*
 * Holds the views of one settings row: an icon, a divider, a switch and six text views, each
 * stored once in a final field. The constructor looks nothing up; it only stores the views the
 * caller passes.
 */
package selsaRia;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingRowBinding {
    public final ImageView icon;
    public final View divider;
    public final Switch toggle;
    public final TextView label;
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final TextView detail;
    public final TextView hint;

    /**
     * The six TextView parameters are assigned by position, so swapping two of them still compiles
     * but mislabels the fields.
     */
    public SettingRowBinding(final ConstraintLayout root, final ImageView icon, final View divider, final Switch toggle, final TextView label, final TextView title, final TextView subtitle, final TextView caption, final TextView detail, final TextView hint) {
        this.icon = icon;
        this.divider = divider;
        this.toggle = toggle;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.detail = detail;
        this.hint = hint;
    }
}
