/*
 * Checks that the server's logpost config decides whether starting the LoLM screen sends a
 * behaviour log. With 0 no log arrives; with 1 exactly one arrives, containing open_success and
 * LoLM.
 */
package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravotra.dequalitypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BehaviourLogTest extends ConfigScreenTestBase {

    /** The launcher loads the start-up config, then a VIP starts the LoLM screen with 90FPS. */
    private void launchAndStart() throws Exception {
        ActivityFirstStartTest.launch();
        makeVip();
        ConfigLolmActivity activity = Robolectric.buildActivity(ConfigLolmActivity.class, new Intent().putExtra("status", "LOLM_90")).setup().get();
        applySaf(activity);
        choose(activity.findViewById(R.id.tv_spinner_fps), "90FPS");
        ShadowToast.reset();
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
    }

    @Test
    public void serverSwitchLogpostTurnsTheStartLogOff() throws Exception {
        installGame("com.tencent.lolm", "files/SaveData/Local/1001");
        // The value is set before launchAndStart because the launcher loads the config at start;
        // the second run launches again to pick up logpost 1.
        server.config("logpost", "0");
        launchAndStart();
        // A 300 ms pause gives a log that should not be sent time to arrive before the test
        // asserts that none did.
        Thread.sleep(300);
        assertEquals(0, server.logs().size());

        server.config("logpost", "1");
        launchAndStart();
        waitFor(() -> server.logs().size() == 1);
        String log = server.logs().get(0);
        assertTrue(log.contains("open_success") && log.contains("LoLM"));
    }
}
