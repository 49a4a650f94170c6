package app.config.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutManager;

import com.bravotra.dequalitypro.activity.ActivityFirstStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class UninstallCheckTaskTest {

    @Test
    public void offerAddsTheSaleShortcutAndLosingItRemovesIt() {
        StubServer server = StubServer.start();
        UserInfo.clear();
        String uId = server.createUser("13900000301");
        UserInfo.getInstance().uId = uId;
        server.setUninstallOffer(true);
        ActivityFirstStart activity = Robolectric.buildActivity(ActivityFirstStart.class).create().get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);

        new UninstallCheckTask(activity).doInBackground();
        assertEquals(1, shortcuts.getDynamicShortcuts().size());
        assertEquals("cheap_sale", shortcuts.getDynamicShortcuts().get(0).getId());

        server.makeVip(uId);
        new UninstallCheckTask(activity).doInBackground();
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
        UserInfo.clear();
    }
}
