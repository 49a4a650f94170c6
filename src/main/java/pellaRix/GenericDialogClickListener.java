/*
 * Sends a view click to one of two actions, chosen by an int fixed at construction. The untyped
 * target and argument are cast to whatever types that action needs.
 */
package pellaRix;

import android.view.View;
import android.widget.TextView;

import com.bravotra.dequalitypro.dialog.MainHintDialog;

import app.ui2.SettingDialogHolder;
import app.util.PageLauncher;

/**
 * Multi-purpose OnClickListener — uses `which` to select behavior:
 *   0: reports the selection state to CenterOneClickListener.centerBtn
 *   otherwise: opens the page stored under the given key (openWebPage)
 */
public final class GenericDialogClickListener implements View.OnClickListener {

    /**
     * Only 0 is matched; every other value, negative ones included, takes the default branch.
     */
    public final int which;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.which) {
            case 0 -> {
                // For 0 the target must be a CenterOneClickListener and the argument a TextView,
                // or the casts throw ClassCastException on click.
                MainHintDialog.CenterOneClickListener l = (MainHintDialog.CenterOneClickListener) this.target;
                TextView tv = (TextView) this.argument;
                l.centerBtn(tv.isSelected());
            }
            default -> {
                // Any other selector needs a SettingDialogHolder target and a String key; the key
                // is used both to look up the address in urls and as the page title.
                SettingDialogHolder l = (SettingDialogHolder) this.target;
                String key = (String) this.argument;
                PageLauncher.openWebPage(l.context, l.urls.get(key), key);
            }
        }
    }

    /**
     * The selector is the last argument, so new GenericDialogClickListener(holder, "k", 1) opens
     * the page stored under "k".
     */
    public GenericDialogClickListener(Object clickTarget, Object clickArgument, int n) {
        this.which = n;
        this.target = clickTarget;
        this.argument = clickArgument;
    }
}
