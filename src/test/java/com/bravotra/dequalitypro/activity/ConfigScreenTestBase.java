package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.dequalitypro.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;
import hoststub.ExternalStorageDocuments;
import hoststub.ShizukuHost;
import stubserver.StubServer;
import user.UserInfo;

/** Shared set-up of the config screen tests: a fresh permission state, the SAF provider, helpers. */
public abstract class ConfigScreenTestBase {
    protected final Context app = RuntimeEnvironment.getApplication();
    protected StubServer server;

    @Before
    public void resetHosts() {
        server = StubServer.start();
        ShizukuPermissionManager.writeMode = 0;
        ShizukuPermissionManager.instance = null;
        ShizukuHandler.instance = null;
        ShizukuHost.reset();
        UserInfo.clear();
        ExternalStorageDocuments.register();
    }

    @After
    public void stopServer() {
        server.stop();
        ShizukuPermissionManager.writeMode = 0;
        UserInfo.clear();
    }

    protected static void makeVip() {
        UserInfo.getInstance().uId = "1001";
        UserInfo.getInstance().permissions = "2";
    }

    /** The game is installed: it has a launcher activity and its data folder path exists. */
    protected File installGame(String pkg, String configPath) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/" + configPath);
        assertTrue(dir.mkdirs() || dir.isDirectory());
        return dir;
    }

    /** Apply button → notice → "推荐申请" → the user picks Android/data in the SAF picker. */
    protected static void applySaf(Activity activity) {
        activity.findViewById(R.id.tv_apply_permission).performClick();
        click(R.id.btn_apply_certain);
        click(R.id.tv_recommend_apply);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(ExternalStorageDocuments.pickTree("Android/data")));
    }

    /** Apply button → notice → "强力申请" → the Shizuku dialog's grant button. */
    protected static void applyShizuku(Activity activity) {
        activity.findViewById(R.id.tv_apply_permission).performClick();
        click(R.id.btn_apply_certain);
        click(R.id.tv_strong_apply);
        click(R.id.btn_right);
        idle();
    }

    protected static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Opens the anchor's dropdown and taps the entry with the given text. */
    protected static void choose(TextView anchor, String entry) {
        anchor.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1000, 3000);
        RecyclerView list = content.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.choose_item);
            if (entry.contentEquals(item.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their result there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Waits for the toast, then lets the delayed game launch run. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Whether an activity of the package was started (the game launched). */
    protected boolean launched(String pkg) {
        for (Intent next; (next = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
