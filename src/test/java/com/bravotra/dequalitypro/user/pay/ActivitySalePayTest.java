/*
 * Checks the sale screen, which asks the server whether a special offer is available before
 * showing anything. If the server grants it, the offer page loads with the user's id. If not, the
 * screen closes and opens the VIP purchase screen. Paying through the page bridge makes the user
 * VIP. A VIP order left pending from the purchase screen does not stop the offer page. Every test
 * signs in a fresh server user and resets the static PayState flag first.
 */
package com.bravotra.dequalitypro.user.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CompletableFuture;

import state.PayState;
import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ActivitySalePayTest {
    private static StubServer server;
    /**
     * Static and bumped for each test, so every test registers a new user with a distinct number,
     * starting from this value.
     */
    private static long phone = 13900000200L;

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
        // pendingRefresh is static and can be left set by a previous test's order.
        PayState.pendingRefresh = false;
        UserInfo.getInstance().uId = server.createUser(String.valueOf(phone++));
    }

    /**
     * Returns the web view's last loaded URL, or null once the screen is finishing or about five
     * seconds (250 × 20 ms) pass without a page.
     */
    private static String awaitPage(ActivitySalePay activity) throws InterruptedException {
        String url = null;
        for (int i = 0; i < 250 && url == null && !activity.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            url = shadowOf(activity.binding.webView).getLastLoadedUrl();
        }
        return url;
    }

    @Test
    public void offerPageWhenServerGrantsIt() throws Exception {
        // This server switch decides whether the sale screen gets an offer page or sends the user
        // on to the VIP purchase screen.
        server.setUninstallOffer(true);
        ActivitySalePay activity = Robolectric.buildActivity(ActivitySalePay.class).setup().get();
        String url = awaitPage(activity);
        assertTrue(String.valueOf(url), url.startsWith(server.url() + "/Pay/UninstallAppPayV1?"));
        assertTrue(url.contains("u_id=" + UserInfo.getInstance().uId));
    }

    @Test
    public void noOfferSendsUserToBuyVip() throws Exception {
        server.setUninstallOffer(false);
        ActivitySalePay activity = Robolectric.buildActivity(ActivitySalePay.class).setup().get();
        awaitPage(activity);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), next.getComponent().getClassName());
        // The extra marks the purchase screen as opened from the sale screen's popup.
        assertEquals("popup", next.getStringExtra("trigger_position"));
    }

    @Test
    public void paidOfferMakesVipAndCloses() throws Exception {
        server.setUninstallOffer(true);
        ActivitySalePay activity = Robolectric.buildActivity(ActivitySalePay.class).setup().get();
        awaitPage(activity);
        // The order id before paying is kept, so the loop below can tell when a new order appears.
        String before = server.lastOrderId();
        // The page's script calls the bridge on a thread of its own.
        CompletableFuture.runAsync(() -> activity.new PayJsInterface().dubPay("{\"pt_id\":\"53\",\"p_id\":\"11\",\"p_package\":\"永久会员（限时特惠）\",\"price\":\"58.00\",\"coupon_id\":\"\"}")).get();
        shadowOf(getMainLooper()).idle();
        // Waits, without idling the looper, until the server reports a new order id; only then is
        // that order marked paid.
        for (int i = 0; i < 250 && (server.lastOrderId() == null || server.lastOrderId().equals(before)); i++) {
            Thread.sleep(20);
        }
        server.markOrderPaid(server.lastOrderId());
        // The screen checks the order state and closes once payment is seen; idling lets its
        // replies be handled.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfo.isVip());
    }

    @Test
    public void offerOpenedWhileAVipOrderIsPendingLoadsItsPage() throws Exception {
        server.setUninstallOffer(true);
        PayVIPActivity vip = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        // Paying from the purchase screen sets pendingRefresh; the sale screen opened afterwards
        // must still load its offer page.
        vip.new JsBridge().dubPay("{\"pt_id\":\"53\",\"p_id\":\"2\",\"p_package\":\"年卡会员\",\"price\":\"30.00\"}");
        assertTrue(PayState.pendingRefresh);
        ActivitySalePay activity = Robolectric.buildActivity(ActivitySalePay.class).setup().get();
        String url = awaitPage(activity);
        assertTrue(String.valueOf(url), url.startsWith(server.url() + "/Pay/UninstallAppPayV1?"));
    }
}
