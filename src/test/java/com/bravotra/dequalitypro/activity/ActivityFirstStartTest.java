/*
 * Tests the launcher against the stub server: the first-run agreement, the channel read from the
 * clipboard, re-sign-in of a stored user id, an unknown stored id, and a failed start-up request.
 * waitFor and launch are static so other tests reuse them. setUp clears the AppConfig status
 * message and the UserInfo session, because both are process-wide and would carry state from test
 * to test.
 */
package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.info.AppConfig;
import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ActivityFirstStartTest {
    private final StubServer server = StubServer.start();

    /**
     * Tries up to 250 times, each with a main-looper idle and a 20 ms sleep (about 5 s), then
     * idles once more so work posted by the last step runs. It returns even if the condition never
     * held, so the caller's assertion reports the failure.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher once the agreement is given and waits until it hands on to the main screen. */
    public static ActivityFirstStart launch() throws InterruptedException {
        // With the agree flag stored, no dialog blocks the start, and the activity finishing marks
        // that it has started the next screen.
        MyApplication.instance.getUserDataPrefs().edit().putBoolean("agree", true).apply();
        ActivityFirstStart activity = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        waitFor(activity::isFinishing);
        return activity;
    }

    @Before
    public void setUp() {
        AppConfig.getInstance().statusMessage = null;
        UserInfo.clear();
    }

    @Test
    public void firstRunAgreementTakesTheClipboardChannelAndOpensMain() throws Exception {
        MyApplication app = MyApplication.instance;
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("c", "63812345678"));
        ActivityFirstStart activity = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_fast_rightBtn).performClick();

        // With the clipboard holding 63812345678, the channel must come out as 12345678, both in
        // AppConfig and as read back through getChannel.
        assertEquals("12345678", AppConfig.getInstance().channel);
        assertEquals("12345678", AppConfig.getChannel(app));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The install report lands after the handoff, so the test waits for install to become 1
        // before checking the server's success message.
        waitFor(() -> app.getUserDataPrefs().getInt("install", 0) == 1);
        assertEquals("请求成功", AppConfig.getInstance().statusMessage);
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        ActivityFirstStart activity = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fast_leftBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedUserSignsInAgainAndFillsTheVipState() throws Exception {
        String uId = server.createUser("13900000001");
        server.makeVip(uId);
        MyApplication.instance.getUserDataPrefs().edit().putString("user_id", uId).apply();
        ActivityFirstStart activity = launch();
        assertTrue(UserInfo.isVip());
        assertEquals(uId, UserInfo.getInstance().uId);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // the stored id is the session's from the start: a refresh of a known user, no new online tag
        Intent service = shadowOf(MyApplication.instance).getNextStartedService();
        // The default true means a missing extra also fails, so only an explicit false passes.
        assertFalse(service.getBooleanExtra("needRefreshOnlineTag", true));
    }

    @Test
    public void storedIdTheServerDoesNotKnowEndsSignedOut() throws Exception {
        // 4242424 was never created on the stub server, so sign-in fails, the stored id is removed
        // and the app still goes on to MainActivity.
        MyApplication.instance.getUserDataPrefs().edit().putString("user_id", "4242424").apply();
        ActivityFirstStart activity = launch();
        assertFalse(UserInfo.isLoggedIn());
        assertNull(MyApplication.instance.getUserDataPrefs().getString("user_id", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedStartUpRequestShowsTheErrorAndCloses() throws Exception {
        MyApplication.instance.getUserDataPrefs().edit().putBoolean("agree", true).apply();
        // The flag is set by hand instead of calling launch because this test waits for a toast,
        // not for finishing; failNext makes the next DoLoadInfo call fail.
        server.failNext("/Index/UserLogin/DoLoadInfo");
        ActivityFirstStart activity = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(AppConfig.getInstance().statusMessage, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
