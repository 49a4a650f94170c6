/*
 * Handles the two buttons of the settings screen's cache dialog, and both close the dialog first.
 * The right one empties the app cache, the external cache and the private "listen" directory. It
 * then rewrites the size text in binding.second from what is left.
 */
package app.ui2;

import android.content.Context;

import com.bravotra.dequalitypro.other.ActivitySetting;

import app.sdk.util.SdkHelper;
import pellaRix.LinkTwoButtonDialogHelper;

/** "Clear cache?" dialog of the settings screen: left keeps the cache, right deletes it. */
public final class CacheClearDialogListener implements LinkTwoButtonDialogHelper.LinkDialogButtonListener {
    public final ActivitySetting activity;
    public final LinkTwoButtonDialogHelper dialog;

    public CacheClearDialogListener(ActivitySetting activity, LinkTwoButtonDialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void leftBtn() {
        dialog.dismissDialog();
    }

    @Override
    public void rightBtn() {
        dialog.dismissDialog();
        // Clears the cache directories' contents; the directories themselves stay.
        clear(activity.getCacheDir());
        clear(activity.getExternalCacheDir());
        // getDir creates the "listen" directory if it is missing. Its files are counted as cache
        // here and removed with the others.
        clear(activity.getDir("listen", Context.MODE_PRIVATE));
        activity.binding.second.setText(SdkHelper.getCacheSizeText(activity));
    }

    private static void clear(java.io.File dir) {
        // getExternalCacheDir can return null, and list() returns null for a missing or unreadable
        // directory. In both cases that directory is skipped.
        String[] names = dir == null ? null : dir.list();
        if (names != null) {
            for (String name : names) {
                SdkHelper.deleteRecursively(new java.io.File(dir, name));
            }
        }
    }
}
