/*
 * Checks the VIP purchase screen against a shared stub server. Each test signs in a fresh user and
 * reads the buy button's payload from the server's pay page. It then calls the JavaScript bridge
 * with that payload, as a click on the page would. The outcome is read from the result screen the
 * app starts, its success extra and the toast. An order left unpaid fails, while one marked paid
 * on the server gives success and VIP. The page also supports login and reload after a network
 * error.
 */
package com.bravotra.dequalitypro.user.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravotra.dequalitypro.user.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import state.PayState;
import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class PayVIPActivityTest {
    private static StubServer server;
    /**
     * Bumped for each test so every test registers a new user with its own number.
     */
    private static long phone = 13900000100L;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        UserInfo.clear();
        PayState.pendingRefresh = false;
        UserInfo.getInstance().uId = server.createUser(String.valueOf(phone++));
    }

    /** Opens the screen and returns the dubPay argument of the page's button for product pId / pay type pt. */
    private static String openAndPick(PayVIPActivity activity, String pId, String pt) throws Exception {
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/Pay/AppNewPay?"));
        assertTrue(url, url.contains("u_id=" + UserInfo.getInstance().uId));
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("id=\"buy_" + pId + "_" + pt + "\" data-pay=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1).replace("&quot;", "\"").replace("&amp;", "&");
    }

    /**
     * Polls for up to about five seconds until the screen starts another activity, running
     * main-looper work each round; fails if none starts.
     */
    private static Intent awaitStarted(PayVIPActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void unpaidAlipayOrderShowsFailure() throws Exception {
        PayVIPActivity activity = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        activity.new JsBridge().dubPay(openAndPick(activity, "2", "53"));
        Intent result = awaitStarted(activity);
        assertEquals(PayImproveActivity.class.getName(), result.getComponent().getClassName());
        // The default true makes a missing extra fail the assertion rather than pass it.
        assertFalse(result.getBooleanExtra("is_pay_success", true));
        assertEquals("获取订单结果失败，请检测网络", ShadowToast.getTextOfLatestToast());
        assertFalse(PayState.pendingRefresh);
        assertFalse(UserInfo.isVip());
    }

    @Test
    public void orderMarkedPaidShowsSuccessAndMakesVip() throws Exception {
        PayVIPActivity activity = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        // Kept so the loop below can tell when dubPay has created a new order.
        String before = server.lastOrderId();
        String pay = openAndPick(activity, "2", "53");
        // The page's script calls the bridge on a thread of its own.
        CompletableFuture.runAsync(() -> activity.new JsBridge().dubPay(pay)).get();
        shadowOf(getMainLooper()).idle();
        // The main looper stays paused, so the order is marked paid before the app asks for its state.
        for (int i = 0; i < 250 && (server.lastOrderId() == null || server.lastOrderId().equals(before)); i++) {
            Thread.sleep(20);
        }
        // With the order paid on the server before the app asks, awaitStarted then runs the app's
        // query and sees success.
        server.markOrderPaid(server.lastOrderId());
        Intent result = awaitStarted(activity);
        assertTrue(result.getBooleanExtra("is_pay_success", false));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfo.isVip());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatNotInstalledShowsMessage() throws Exception {
        PayVIPActivity activity = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        // The pay type of this button leads to the WeChat check, which fails because no client is
        // installed.
        activity.new JsBridge().dubPay(openAndPick(activity, "1", "51"));
        Intent result = awaitStarted(activity);
        assertFalse(result.getBooleanExtra("is_pay_success", true));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginFromPageReloadsItForTheUser() throws Exception {
        // The new user's id is saved and the session cleared, so the page opens signed out.
        String uId = UserInfo.getInstance().uId;
        UserInfo.clear();
        PayVIPActivity activity = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        // dubLogin opens the login screen and leaves LoginActivity.afterLoginCallback set for when
        // login finishes.
        activity.new JsBridge().dubLogin();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // What LoginActivity does once the user is signed in.
        UserInfo.getInstance().uId = uId;
        // After the callback runs and the looper idles, the pay page is reloaded with the
        // signed-in user's id.
        LoginActivity.afterLoginCallback.onDone();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("u_id=" + uId));
    }

    @Test
    public void retryAfterNetworkErrorReloadsPage() {
        PayVIPActivity activity = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        WebView web = activity.webView;
        // A connection error shows the error panel in place of the page; its refresh button hides
        // the panel and loads the pay page again.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", "x");
        assertEquals(View.VISIBLE, activity.binding.list.root.getVisibility());
        activity.binding.list.refreshButton.performClick();
        assertEquals(View.GONE, activity.binding.list.root.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/Pay/AppNewPay?"));
    }
}
