/*
 * Holds fixed references to the about screen's text entries, an account divider and a nested
 * toolbar binding, so callers reach each view through a named field instead of looking it up. The
 * constructor only stores what it is given; finding the views and any later updates happen outside
 * this class.
 */
package selsaRia;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * About screen views, plus `toolbar`, a nested ToolbarBinding.
 */
public final class ContactCardBinding {
    public final ToolbarBinding toolbar;
    public final TextView agreementText;
    public final TextView checkUpdateText;
    public final TextView websiteText;
    public final TextView icpRecordText;
    public final TextView accountText;
    public final TextView versionText;
    public final View accountDivider;

    public ContactCardBinding(final RelativeLayout relativeLayout, final ToolbarBinding toolbar, final TextView agreementText, final TextView checkUpdateText, final TextView websiteText, final TextView icpRecordText, final TextView accountText, final TextView versionText, final View accountDivider) {
        this.toolbar = toolbar;
        this.agreementText = agreementText;
        this.checkUpdateText = checkUpdateText;
        this.websiteText = websiteText;
        this.icpRecordText = icpRecordText;
        this.accountText = accountText;
        this.versionText = versionText;
        this.accountDivider = accountDivider;
    }
}
