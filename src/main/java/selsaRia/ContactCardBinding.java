package selsaRia;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Contact card views, plus `content`, a nested ToolbarBinding.
 */
public final class ContactCardBinding {
    public final ToolbarBinding content;
    public final TextView name;
    public final TextView email;
    public final TextView phone;
    public final TextView street;
    public final TextView city;
    public final TextView zip;
    public final View footer;

    /**
     * The six TextViews are stored by position, and swapped arguments compile silently.
     */
    public ContactCardBinding(final RelativeLayout relativeLayout, final ToolbarBinding content, final TextView name, final TextView email, final TextView phone, final TextView street, final TextView city, final TextView zip, final View footer) {
        this.content = content;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.street = street;
        this.city = city;
        this.zip = zip;
        this.footer = footer;
    }
}
