/*
 * Click handler for the About screen. Action 0 closes the screen, and any other value opens the
 * ICP_BA address with an ACTION_VIEW intent, so whichever app handles that link shows it.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.other.ActivityAboutUs;

/** About screen: 0 back, 1 the ICP record page. */
public final class AboutUsClickListener implements View.OnClickListener {
    public final ActivityAboutUs activity;
    public final int action;

    public AboutUsClickListener(ActivityAboutUs activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APPInfo.Address.ICP_BA)));
        }
    }
}
