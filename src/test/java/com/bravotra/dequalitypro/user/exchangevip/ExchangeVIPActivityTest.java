/*
 * Checks three behaviours of the exchange screen for a signed-in user. It loads the server's
 * exchange page with a login token in the query. It hands a store link to the VIP purchase screen
 * instead of loading it. It closes when the page posts a message through the JavaScript bridge.
 */
package com.bravotra.dequalitypro.user.exchangevip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ExchangeVIPActivityTest {
    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        UserInfo.clear();
        server.stop();
    }

    @Test
    public void loadsTheSignedInExchangePageAndClosesOnItsMessage() throws Exception {
        UserInfo.getInstance().uId = server.createUser("13800000006");
        ExchangeVIPActivity activity = Robolectric.buildActivity(ExchangeVIPActivity.class).setup().get();
        // The page URL is set only after background work completes, so this polls the web view for
        // up to 250 rounds of 20 ms, running main-looper work each time.
        for (int i = 0; i < 250 && shadowOf(activity.webView).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/ExchangeCode?") && url.contains("login_token="));

        // A true return means the client took over the navigation instead of letting the web view
        // load it; the started activity is checked next.
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, server.url() + "/store"));
        assertEquals(PayVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // postMessage is called directly, as the page script would call it; the screen is already
        // finishing when the call returns.
        activity.new JsInterface().postMessage("{\"exchange\":\"ok\"}");
        assertTrue(activity.isFinishing());
    }
}
