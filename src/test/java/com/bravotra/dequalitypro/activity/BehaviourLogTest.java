package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.info.AppConfig;
import app.util.GameInfo;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BehaviourLogTest {

    @Test
    public void configScreenEventIsStoredUnlessTheSwitchIsOff() throws Exception {
        StubServer server = StubServer.start();
        ConfigLolmActivity activity = Robolectric.buildActivity(ConfigLolmActivity.class).setup().get();
        GameInfo info = new GameInfo();
        info.region = "90FPS";
        int before = server.logs().size();
        AppConfig.getInstance().reportSwitch = "0";
        ConfigLolmActivity.reportEvent(activity, "open_fail", "Shadow", info);
        AppConfig.getInstance().reportSwitch = "1";
        ConfigLolmActivity.reportEvent(activity, "open_success", "Rendering", info);
        for (int i = 0; i < 250 && server.logs().size() == before; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(before + 1, server.logs().size());
        String log = server.logs().get(before);
        assertTrue(log.contains("open_success") && log.contains("LoLM") && log.contains("Rendering"));
    }
}
