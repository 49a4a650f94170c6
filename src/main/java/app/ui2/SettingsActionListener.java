package app.ui2;

import android.view.View;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.fragment.FragmentPersonal;
import com.bravotra.dequalitypro.other.ActivitySetting;

import app.util.PageLauncher;
import user.UserInfo;

/** Settings screen: 0 log out, 1 user agreement page. */
public final class SettingsActionListener implements View.OnClickListener {
    public final ActivitySetting activity;
    public final int action;

    public SettingsActionListener(ActivitySetting activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    /** Logout: the session, the stored user id and the member-status service end; the personal tab shows it. */
    public static void signOut() {
        UserInfo.clear();
        MyApplication.instance.getUserDataPrefs().edit().remove(APPInfo.SpData.USER_ID).apply();
        MyApplication.instance.unbindBugHoleService();
        if (FragmentPersonal.viewModel != null) {
            FragmentPersonal.viewModel.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            signOut();
            activity.finish();
        } else {
            PageLauncher.openPolicyPage(activity, false);
        }
    }
}
