/*
 * Runs the LoLM config screen as a VIP, through both a folder-tree grant and Shizuku. Choosing an
 * FPS and starting writes LolmConfigTask.settingFor(fps) into a Setting file in every account
 * folder, stores the choice as lolm_fps and launches the game. Choosing 默认, or using the restore
 * button, removes those files again.
 */
package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravotra.dequalitypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.config.ui.LolmConfigTask;
import hoststub.ShizukuHost;

@RunWith(RobolectricTestRunner.class)
public class ConfigLolmActivityTest extends ConfigScreenTestBase {
    private static final String LOLM = "com.tencent.lolm";

    private ConfigLolmActivity open() {
        return Robolectric.buildActivity(ConfigLolmActivity.class, new Intent().putExtra("status", "LOLM_90")).setup().get();
    }

    /** Two accounts on the device: the Setting file goes into each account folder. */
    private File[] accounts() {
        File local = installGame(LOLM, "files/SaveData/Local");
        File a = new File(local, "1001");
        File b = new File(local, "2002");
        // mkdir returns false if a folder already exists or cannot be made, so this also proves
        // both account folders are new.
        assertTrue(a.mkdir() && b.mkdir());
        return new File[]{new File(a, "Setting"), new File(b, "Setting")};
    }

    private void start(ConfigLolmActivity activity, String fps) throws Exception {
        choose(activity.findViewById(R.id.tv_spinner_fps), fps);
        // Resetting toasts first stops an earlier success toast from satisfying waitForToast.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
        assertEquals(fps, activity.prefs.getString("lolm_fps", null));
        assertTrue(launched(LOLM));
    }

    private static void assertWritten(File[] settings, String fps) throws Exception {
        for (File setting : settings) {
            // Compares the whole file, read as UTF-8, with the text expected for the chosen fps.
            assertEquals(LolmConfigTask.settingFor(fps), new String(Files.readAllBytes(setting.toPath()), "UTF-8"));
        }
    }

    @Test
    public void vipStartDefaultAndRestoreThroughSafTree() throws Exception {
        makeVip();
        File[] settings = accounts();
        ConfigLolmActivity activity = open();
        applySaf(activity);
        start(activity, "90FPS");
        assertWritten(settings, "90FPS");
        // "默认" puts the game's own setting back: the files are removed
        start(activity, "默认");
        assertFalse(settings[0].exists() || settings[1].exists());

        // 120FPS writes the files again so that the restore button has something to remove.
        start(activity, "120FPS");
        activity.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(settings[0].exists() || settings[1].exists());
    }

    @Test
    public void vipStartAndRestoreThroughShizuku() throws Exception {
        makeVip();
        File[] settings = accounts();
        ShizukuHost.start(app, true);
        ConfigLolmActivity activity = open();
        applyShizuku(activity);
        start(activity, "120FPS");
        assertWritten(settings, "120FPS");
        // the Start's behaviour log reaches the server
        waitFor(() -> server.logs().stream().anyMatch(log -> log.contains("open_success") && log.contains("LoLM")));

        activity.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(settings[0].exists() || settings[1].exists());
    }
}
