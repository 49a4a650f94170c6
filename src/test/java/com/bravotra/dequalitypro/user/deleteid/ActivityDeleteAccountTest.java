/*
 * Drives the account-deletion screen against a local stub server, from loading the deletion notice
 * to removing the account. The deletion control stays disabled until the web view finishes a real
 * notice page, not the blank error page. After that, a select-then-confirm sequence ending in a
 * dialog deletes the user on the server, signs out locally and closes the screen. Each test
 * creates its own server user, and tearDown clears the shared UserInfo singleton and stops the
 * server.
 */
package com.bravotra.dequalitypro.user.deleteid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.bravotra.dequalitypro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ActivityDeleteAccountTest {
    /**
     * Started when the instance is built; JUnit builds a new instance for each test method, so
     * every test gets its own server, which tearDown stops.
     */
    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        UserInfo.clear();
        server.stop();
    }

    @Test
    public void deletesTheAccountAfterTheNoticeWasRead() throws Exception {
        String uId = server.createUser("13800000005");
        UserInfo.getInstance().uId = uId;
        ActivityDeleteAccount activity = Robolectric.buildActivity(ActivityDeleteAccount.class).setup().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // The blank page shown after a network error unlocks nothing.
        client.onPageFinished(activity.webView, "about:blank");
        // idleFor moves the paused main-looper clock on by six seconds, so any unlock posted with
        // a delay after the page finished would have run before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(activity.binding.value.isEnabled());

        client.onPageFinished(activity.webView, "https://www.vendor.example/appCancellation");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.binding.value.isEnabled());

        // Before the control is selected, this click only shows the footer; the server still has
        // the user, so nothing was deleted.
        activity.binding.caption.performClick();
        assertEquals(View.VISIBLE, activity.binding.footer.getVisibility());
        assertTrue(server.userExists(uId));

        // With the control selected, clicking the caption again opens a dialog whose right button
        // starts the deletion.
        activity.binding.value.performClick();
        activity.binding.caption.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn_twoStyle).performClick();
        // The deletion completes off the main thread, so each round runs posted main-looper work
        // and then sleeps; 250 rounds of 20 ms give about five seconds before the assertions
        // decide.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertFalse(server.userExists(uId));
        assertFalse(UserInfo.isLoggedIn());
    }
}
