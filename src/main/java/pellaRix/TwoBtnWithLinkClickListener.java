/*
 * Opens a web page through PageLauncher when clicked, using the url and title fixed at
 * construction and the activity held by the TwoBtnWithLinkDialog.
 */
package pellaRix;

import android.view.View;

import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;

import app.util.PageLauncher;

public final class TwoBtnWithLinkClickListener implements View.OnClickListener {

    public final TwoBtnWithLinkDialog dialog;
    public final String url;
    public final String title;

    public TwoBtnWithLinkClickListener(TwoBtnWithLinkDialog twoBtnWithLinkDialog,
            String url,
            String title) {
        this.dialog = twoBtnWithLinkDialog;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The dialog's activity field is read at click time, not when the listener is constructed.
        PageLauncher.openWebPage(this.dialog.activity, this.url, this.title);
    }
}
