package jalreTo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;

import qqopen.AuthError;

/**
 * "QQ" entry of the share sheet. The QQ share object of the personal tab is only there when the QQ
 * SDK is; without it the share ends as failed.
 */
public final class ShareOptionClickListener implements View.OnClickListener {
    public final FragmentPersonal personal;
    public final AlertDialog dialog;

    public ShareOptionClickListener(FragmentPersonal personal, AlertDialog dialog) {
        this.personal = personal;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (personal.qqShare == null) {
            personal.new QQShareListener().onError(new AuthError(-1, "QQ分享不可用", ""));
        }
    }
}
