package ralnelin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class UninstallCheckerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void offerFollowsServerAuthority() {
        UserInfo.getInstance().uId = server.createUser("13800000003");
        server.setUninstallOffer(true);
        assertTrue(UninstallChecker.checkUninstallAuthority(RuntimeEnvironment.getApplication()));
        server.setUninstallOffer(false);
        assertFalse(UninstallChecker.checkUninstallAuthority(RuntimeEnvironment.getApplication()));
    }
}
