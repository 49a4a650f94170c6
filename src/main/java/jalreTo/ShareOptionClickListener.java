/*
 * Click handler that closes the share dialog and sends the app's name, slogan and page link to QQ.
 * It uses the fragment's QQShare and a new QQShareListener from the fragment to receive the
 * result.
 */
package jalreTo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.fragment.FragmentPersonal;

import share.QQShare;

/**
 * "QQ" entry of the share sheet: shares the app's page to QQ; QQShareListener tells the outcome.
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
        // The dialog is dismissed first, so it is gone before the QQ share starts.
        dialog.dismiss();
        // The QQShare is created only on first use and stored on the fragment, so later shares
        // reuse it.
        if (personal.qqShare == null) {
            personal.qqShare = new QQShare(personal.context);
        }
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, APPInfo.ShareClass.SHARE_NAME);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, APPInfo.ShareClass.SHARE_SLOGAN);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, APPInfo.ShareClass.SHARE_URL);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        personal.qqShare.shareToQQ(personal.requireActivity(), params, personal.new QQShareListener());
    }
}
