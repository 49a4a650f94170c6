/*
 * Runs the launcher twice against the stub server with the uninstall offer switched on, for one
 * user whose id sits in the stored prefs. First as a plain user, the launch must add a dynamic
 * shortcut with id cheap_sale. After the server makes the user VIP, the next launch must leave no
 * dynamic shortcuts and report VIP.
 */
package app.config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutManager;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.activity.ActivityFirstStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class UninstallCheckTaskTest {

    @Test
    public void startUpCheckGivesAPlainStoredUserTheSaleShortcutAndAVipNone() throws Exception {
        StubServer server = StubServer.start();
        server.setUninstallOffer(true);
        String uId = server.createUser("13900000301");
        MyApplication.instance.getUserDataPrefs().edit().putString("user_id", uId).apply();
        ShortcutManager shortcuts = MyApplication.instance.getSystemService(ShortcutManager.class);
        // Empties the session so the launch has only the stored user_id to sign in from, as a
        // fresh process would.
        UserInfo.clear();
        ActivityFirstStartTest.launch();
        // The shortcut shows up only after the launch's work has run, so waitFor idles the main
        // looper until one exists.
        ActivityFirstStartTest.waitFor(() -> !shortcuts.getDynamicShortcuts().isEmpty());
        assertEquals("cheap_sale", shortcuts.getDynamicShortcuts().get(0).getId());

        // made VIP on the server, the next start of the app (a new process: empty session) drops it
        server.makeVip(uId);
        UserInfo.clear();
        ActivityFirstStartTest.launch();
        ActivityFirstStartTest.waitFor(() -> shortcuts.getDynamicShortcuts().isEmpty());
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
        assertTrue(UserInfo.isVip());
        UserInfo.clear();
    }
}
