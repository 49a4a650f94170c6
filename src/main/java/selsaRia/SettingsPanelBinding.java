/*
 * Holds the views of a settings panel: anti-aliasing and shadow switches, a check box, an icon,
 * four nested ConstraintLayouts and many text views. Every field is final and set once by the
 * constructor, which performs no lookups and attaches no listeners. Code that reads or toggles the
 * switches works through these fields.
 */
package selsaRia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsPanelBinding {
    /**
     * icon and checkBox have distinct types, so the compiler rejects a call that swaps them.
     */
    public final ImageView icon;
    public final CheckBox checkBox;
    /**
     * row, container, body and footer share the ConstraintLayout type, so, as with the switches,
     * only argument order tells them apart.
     */
    public final ConstraintLayout row;
    public final ConstraintLayout container;
    public final ConstraintLayout body;
    public final ConstraintLayout footer;
    public final TextView heading;
    public final TextView hint;
    /**
     * separator is typed as View, so any view type may be passed for it.
     */
    public final View separator;
    public final Switch switchAntiAliasing;
    public final Switch switchShadow;
    /**
     * antiAliasingSettingText and shadowSettingText are plain TextViews among many others; nothing
     * here links them to their switches.
     */
    public final TextView antiAliasingSettingText;
    public final TextView detail;
    public final TextView value;
    public final TextView unit;
    public final TextView shadowSettingText;
    public final TextView maximum;
    public final TextView step;
    public final TextView prefix;
    public final TextView suffix;
    public final TextView helper;
    public final TextView error;
    public final TextView warning;

    /**
     * Arguments are assigned by position to the field of the same name. Most parameters are
     * TextViews, and two are Switches whose order decides which one becomes `switchAntiAliasing`
     * and which `switchShadow`. A reordered call still compiles but puts views in the wrong
     * fields.
     */
    public SettingsPanelBinding(final ConstraintLayout root, final ImageView icon, final CheckBox checkBox, final ConstraintLayout row, final ConstraintLayout container, final ConstraintLayout body, final ConstraintLayout footer, final TextView heading, final TextView hint, final View separator, final Switch switchAntiAliasing, final Switch switchShadow, final TextView antiAliasingSettingText, final TextView detail, final TextView value, final TextView unit, final TextView shadowSettingText, final TextView maximum, final TextView step, final TextView prefix, final TextView suffix, final TextView helper, final TextView error, final TextView warning) {
        this.icon = icon;
        this.checkBox = checkBox;
        this.row = row;
        this.container = container;
        this.body = body;
        this.footer = footer;
        this.heading = heading;
        this.hint = hint;
        this.separator = separator;
        this.switchAntiAliasing = switchAntiAliasing;
        this.switchShadow = switchShadow;
        this.antiAliasingSettingText = antiAliasingSettingText;
        this.detail = detail;
        this.value = value;
        this.unit = unit;
        this.shadowSettingText = shadowSettingText;
        this.maximum = maximum;
        this.step = step;
        this.prefix = prefix;
        this.suffix = suffix;
        this.helper = helper;
        this.error = error;
        this.warning = warning;
    }
}
