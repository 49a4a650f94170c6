/*
 * Click handler for the personal tab's rows, one action code per row. Code 0 opens settings, 1
 * opens About, and 2 opens login only when no user is logged in. Any other code opens the redeem
 * screen through PageLauncher rather than a direct startActivity.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;
import com.bravotra.dequalitypro.other.ActivityAboutUs;
import com.bravotra.dequalitypro.other.ActivitySetting;
import com.bravotra.dequalitypro.user.exchangevip.ExchangeVIPActivity;
import com.bravotra.dequalitypro.user.login.LoginActivity;

import app.util.PageLauncher;
import user.UserInfo;

/** Rows of the personal tab: 0 settings, 1 about us, 2 login (signed out only), 3 redeem code. */
public final class PersonalItemClickListener implements View.OnClickListener {
    public final FragmentPersonal host;
    public final int action;

    public PersonalItemClickListener(FragmentPersonal host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // requireContext throws if the fragment is detached when the click arrives.
                host.startActivity(new Intent(host.requireContext(), ActivitySetting.class));
                return;
            case 1:
                host.startActivity(new Intent(host.requireContext(), ActivityAboutUs.class));
                return;
            case 2:
                // When a user is already logged in, tapping this row does nothing.
                if (!UserInfo.isLoggedIn()) {
                    host.startActivity(new Intent(host.requireContext(), LoginActivity.class));
                }
                return;
            default:
                // Every unlisted action, not only 3, ends up here.
                PageLauncher.openPage(host.requireActivity(), ExchangeVIPActivity.class);
        }
    }
}
