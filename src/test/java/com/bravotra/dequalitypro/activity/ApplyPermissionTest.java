/*
 * Covers the apply-permission dialogs on the config screens and the resulting
 * ShizukuPermissionManager.writeMode. A granted folder tree gives 1 and a Shizuku grant gives 2. A
 * wrong folder, a Shizuku refusal, or handing the bundled installer on when Shizuku is missing all
 * leave 0. The tv_apply_permission label reads 立即申请 before a grant and 重新申请 after one.
 */
package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravotra.dequalitypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.util.AppUtils;
import app.util.ShizukuPermissionManager;
import hoststub.ExternalStorageDocuments;
import hoststub.ShizukuHost;

/** The apply-permission flow shared by the config screens. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionTest extends ConfigScreenTestBase {

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_apply_permission)).getText().toString();
    }

    @Test
    public void safTreeOfAndroidDataGivesMode1AndIsKept() {
        ConfigLolmActivity activity = Robolectric.buildActivity(ConfigLolmActivity.class).setup().get();
        assertEquals("立即申请", label(activity));
        applySaf(activity);
        assertEquals(1, ShizukuPermissionManager.writeMode);
        assertEquals("重新申请", label(activity));
        assertEquals("权限开启成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.hasPersistedTreeUri(activity));

        // a kept tree is reused without opening the picker again
        ShizukuPermissionManager.writeMode = 0;
        // writeMode was set back to 0 first, so reading 1 again proves the kept tree granted it
        // without a picker.
        applyAgainWithoutPicker(activity);
        assertEquals(1, ShizukuPermissionManager.writeMode);
    }

    private static void applyAgainWithoutPicker(Activity activity) {
        // These are the same three clicks as a first grant: label, confirm, then the recommended
        // option. A kept tree must start no activity for result.
        activity.findViewById(R.id.tv_apply_permission).performClick();
        click(R.id.btn_apply_certain);
        click(R.id.tv_recommend_apply);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void pickingAnotherFolderIsRefused() {
        ConfigNZActivity activity = Robolectric.buildActivity(ConfigNZActivity.class).setup().get();
        activity.findViewById(R.id.tv_apply_permission).performClick();
        click(R.id.btn_apply_certain);
        click(R.id.tv_recommend_apply);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answers the picker with a tree other than the data root; the screen must refuse it with
        // a toast and keep writeMode at 0.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(ExternalStorageDocuments.pickTree("Android")));
        assertEquals("请重新授权DATA根目录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShizukuPermissionManager.writeMode);
    }

    @Test
    public void shizukuGrantGivesMode2() {
        // The second argument decides whether the Shizuku host grants the request: true here,
        // false in the refusal test.
        ShizukuHost.start(app, true);
        ConfigUamActivity activity = Robolectric.buildActivity(ConfigUamActivity.class).setup().get();
        applyShizuku(activity);
        assertEquals(2, ShizukuPermissionManager.writeMode);
        assertEquals("重新申请", label(activity));
        // The main looper runs 500 ms of posted work before the toast is read, so a toast shown
        // after a delay is caught.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("权限开启成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shizukuRefusalKeepsMode0() {
        ShizukuHost.start(app, false);
        ConfigNZActivity activity = Robolectric.buildActivity(ConfigNZActivity.class).setup().get();
        applyShizuku(activity);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, ShizukuPermissionManager.writeMode);
        assertEquals("立即申请", label(activity));
        assertEquals("申请权限失败，请尝试其他方式申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingShizukuHandsTheBundledInstallerToThePackageInstaller() {
        ConfigNZActivity activity = Robolectric.buildActivity(ConfigNZActivity.class).setup().get();
        activity.findViewById(R.id.tv_apply_permission).performClick();
        click(R.id.btn_apply_certain);
        // Picks the strong option; with no Shizuku host started, btn_left on the next dialog hands
        // the bundled APK to the system installer.
        click(R.id.tv_strong_apply);
        click(R.id.btn_left);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is copied to files/Shizuku.apk and shared through the app's FileProvider
        // authority, so the installer receives a content URI rather than a file path.
        assertEquals("content://com.bravotra.dequalitypro.fileprovider/files/Shizuku.apk", install.getDataString());
        assertTrue(new File(app.getFilesDir(), "Shizuku.apk").length() > 0);
        // The hand-off shows no toast at all, neither success nor failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShizukuPermissionManager.writeMode);
    }
}
