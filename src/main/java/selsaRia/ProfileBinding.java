package selsaRia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds the views of one profile layout so callers don't have to look each one up again. Every
 * field is final and set once in the constructor.
 */
public final class ProfileBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView thumbnail;
    public final ImageView avatar;
    public final TextView name;
    public final View divider;
    public final ImageView arrow;
    public final Group group;
    public final TextView subtitle;
    public final TextView caption;
    public final ImageView badge;
    public final TextView label;
    public final TextView summary;
    public final TextView description;
    public final TextView info;
    public final TextView quantity;
    public final TextView total;
    public final TextView note;
    public final TextView status;
    public final TextView date;
    public final TextView tag;
    public final TextView author;
    public final TextView location;
    public final TextView url;

    /**
     * Each argument is stored unchanged in the field of the same name, with no null checks. Many
     * parameters share a type, so two swapped arguments still compile and land in the wrong
     * fields.
     */
    public ProfileBinding(final ConstraintLayout root, final ImageView icon, final ImageView thumbnail, final ImageView avatar, final TextView name, final View divider, final ImageView arrow, final Group group, final TextView subtitle, final TextView caption, final ImageView badge, final TextView label, final TextView summary, final TextView description, final TextView info, final TextView quantity, final TextView total, final TextView note, final TextView status, final TextView date, final TextView tag, final TextView author, final TextView location, final TextView url) {
        this.root = root;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.avatar = avatar;
        this.name = name;
        this.divider = divider;
        this.arrow = arrow;
        this.group = group;
        this.subtitle = subtitle;
        this.caption = caption;
        this.badge = badge;
        this.label = label;
        this.summary = summary;
        this.description = description;
        this.info = info;
        this.quantity = quantity;
        this.total = total;
        this.note = note;
        this.status = status;
        this.date = date;
        this.tag = tag;
        this.author = author;
        this.location = location;
        this.url = url;
    }
}
