/*
 * Handles taps on the personal screen's entries. The action code fixed at construction picks one
 * of five behaviours, and every branch works through the host fragment. Code 0 runs a web flow
 * that needs a login, 1 opens the app store page for this package, 2 opens a fixed web address and
 * 3 calls the fragment's openQQ. Any other code opens the help center.
 */
package jalreTo;

import app.io.EnabledViewModel;
import app.util.ToastHelper;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;
import com.bravotra.dequalitypro.other.ActivityHelpCenter;
import com.bravotra.dequalitypro.user.login.LoginActivity;

import java.util.Objects;

import user.UserInfo;

public final class PersonalClickListener
        implements View.OnClickListener {
    /**
     * The fragment every branch uses to start activities and to get a context.
     */
    public final FragmentPersonal host;
    /**
     * Read on each click to choose the branch; any value outside 0 to 3 goes to the default case.
     */
    public final int action;

    public PersonalClickListener(FragmentPersonal fragmentPersonal, int n) {
        this.action = n;
        this.host = fragmentPersonal;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 3: {
                FragmentPersonal fragmentPersonal = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                fragmentPersonal.openQQ();
                return;
            }
            case 2: {
                Fragment fragment = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragment);
                // Passes a fixed https address to whichever installed app handles ACTION_VIEW for
                // it.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID")));
                return;
            }
            case 1: {
                Fragment fragment = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragment);
                try {
                    Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                    return;
                }
                catch (Exception exception) {
                    // startActivity throws when no installed app handles the market: scheme, so
                    // the tap shows this centered toast instead of crashing.
                    new ToastHelper(fragment.requireContext(), "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5Android\u5e94\u7528\u5e02\u573a").show(0, Gravity.CENTER);
                    exception.printStackTrace();
                    return;
                }
            }
            case 0: {
                FragmentPersonal fragmentPersonal = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragmentPersonal);
                // A logged-in user goes straight to the web flow; anyone else is sent to the login
                // screen first.
                if (UserInfo.isLoggedIn()) {
                    fragmentPersonal.loginAndOpenWeb();
                    return;
                }
                // The pending flag and the LoginCallback wrapping this fragment go into static
                // fields on LoginActivity. Both are set during this click, before the launched
                // activity begins running on the main thread.
                LoginActivity.afterLoginPending = true;
                fragmentPersonal.startActivity(new Intent(fragmentPersonal.requireContext(), LoginActivity.class));
                LoginActivity.afterLoginCallback = new LoginCallback(fragmentPersonal);
                return;
            }
            default: {
                FragmentPersonal fragmentPersonal = this.host;
                EnabledViewModel enabledViewModel = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragmentPersonal);
                // Builds the intent from the fragment's context field, where the other branches
                // call requireContext().
                fragmentPersonal.startActivity(new Intent(fragmentPersonal.context, ActivityHelpCenter.class));
            }
        }
    }
}
