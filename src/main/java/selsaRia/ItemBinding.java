/*
 * Holds the views of one list row layout that comes in two shapes: one with a nested toolbar
 * binding and one with an image view. Both constructors fill the same fields, so callers read the
 * nine text views and the accent view the same way and branch only on the payload.
 */
package selsaRia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding {
    // 1 when built around a nested ToolbarBinding, 0 when built around an ImageView
    public final int mode;
    public final ConstraintLayout root;
    public final TextView first;
    public final View accent;
    /**
     * Typed as Object so it can hold either shape; cast it to ToolbarBinding when mode is 1 and to
     * ImageView when mode is 0, because the other cast throws ClassCastException.
     */
    public final Object payload;
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    public final TextView fifth;
    public final TextView sixth;
    public final TextView seventh;
    public final TextView eighth;
    public final TextView ninth;

    public ItemBinding(final ConstraintLayout root, final TextView first, final View accent, final ToolbarBinding payload, final TextView second, final TextView third, final TextView fourth, final TextView fifth, final TextView sixth, final TextView seventh, final TextView eighth, final TextView ninth) {
        this.mode = 1;
        this.root = root;
        this.first = first;
        this.accent = accent;
        this.payload = payload;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    /**
     * Java picks this overload when the fourth argument is a TextView rather than a
     * ToolbarBinding; accent comes after fourth here, not third as in the other constructor, so
     * arguments must follow this order.
     */
    public ItemBinding(final ConstraintLayout root, final TextView first, final ImageView payload, final TextView second, final TextView third, final TextView fourth, final View accent, final TextView fifth, final TextView sixth, final TextView seventh, final TextView eighth, final TextView ninth) {
        this.mode = 0;
        this.root = root;
        this.first = first;
        this.payload = payload;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.accent = accent;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }
}
