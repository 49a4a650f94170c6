/*
 * Runs the app's network helpers against a StubServer on the loopback address inside Robolectric,
 * and checks what they store in AppConfig and UserInfo. One server serves the whole class and is
 * stopped after it. UserInfo is cleared before every test so that a session left by one test
 * cannot satisfy the next. Requests finish asynchronously: each test hands in an Outcome and waits
 * on it, idling the main looper so callbacks posted there can run.
 */
package mirivik;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.info.AppConfig;
import app.util.Analytics;
import app.util.TaskExecutor;
import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    /**
     * Shared by every test; tests add their own users and settings to it instead of restarting it.
     */
    private static StubServer server;

    /** Records what the app's code reports: onFinished = success, onMessage(msg) = failure text. */
    static final class Outcome implements Callback {
        /**
         * The flags are volatile because the callbacks may set them on another thread while the
         * test thread polls them.
         */
        volatile boolean finished;
        volatile boolean failed;
        volatile String message;

        @Override
        public void onMessage(String json) {
            message = json;
            // Any message counts as failure, so await stops on either callback.
            failed = true;
        }

        @Override
        public void onFinished() {
            finished = true;
        }

        Outcome await() throws InterruptedException {
            // Waits at most 250 × 20 ms, about five seconds. On timeout it still returns with both
            // flags false, which is why callers assert on the flags.
            for (int i = 0; i < 250 && !finished && !failed; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signOut() {
        UserInfo.clear();
    }

    @Test
    public void startConfigFillsAppConfig() throws Exception {
        server.config("qqgroup", "987654321");
        server.config("dologin", "0");
        Outcome outcome = new Outcome();
        TaskExecutor.getInstance().execute(new NetworkCheckTask(new TreeMap<>(), outcome));
        assertTrue(outcome.await().finished);
        AppConfig config = AppConfig.getInstance();
        assertEquals("987654321", config.qqGroupNumber);
        // stubgroupkey is the server's default qqgroup_android_key, which this test leaves
        // unchanged.
        assertEquals("stubgroupkey", config.qqGroupLinkKey);
        assertEquals("1", UserInfo.getInstance().permissions);
        assertEquals("请求成功", config.statusMessage);
    }

    @Test
    public void fetchUserDataFillsSessionFromServer() throws Exception {
        String uId = server.createUser("13800000001");
        // Adds a year of membership on the server, so the returned user data marks this user as
        // VIP.
        server.makeVip(uId);
        Outcome outcome = new Outcome();
        ApiHelper.fetchUserData(Analytics.buildUserParams(uId), outcome);
        assertTrue(outcome.await().finished);
        assertEquals(uId, UserInfo.getInstance().uId);
        assertTrue(UserInfo.isVip());
    }

    @Test
    public void failedRequestsReachOnSuccessWithMessage() throws Exception {
        // Only the next request to this path gets a plain-text 500, which the helper must report
        // through onMessage with the text asserted below.
        server.failNext("/Index/WapAppUser/AppUserData");
        Outcome outcome = new Outcome();
        ApiHelper.fetchUserData(Analytics.buildUserParams(server.createUser("13800000002")), outcome);
        assertEquals("消息体为空，请联系客服", outcome.await().message);

        Outcome unknown = new Outcome();
        // An unknown u_id gets code 404 from the server, so the call fails and nobody ends up
        // signed in.
        ApiHelper.fetchUserData(Analytics.buildUserParams("no-such-user"), unknown);
        assertTrue(unknown.await().failed);
        assertFalse(UserInfo.isLoggedIn());
    }
}
