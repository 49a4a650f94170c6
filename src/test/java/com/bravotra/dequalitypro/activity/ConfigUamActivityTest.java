package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.util.ShizukuPermissionManager;
import hoststub.ShizukuHost;

@RunWith(RobolectricTestRunner.class)
public class ConfigUamActivityTest extends ConfigScreenTestBase {
    private static final String UAM = "com.tencent.mf.uam";
    private static final String CONFIG = "files/UE4Game/UAGame/UAGame/Saved/Config/Android";

    private ConfigUamActivity open() {
        return Robolectric.buildActivity(ConfigUamActivity.class, new Intent().putExtra("status", "UAM_120")).setup().get();
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    /** 品质 at 120FPS: both files come from the templates u/32*.ini; restore removes them. */
    private void startAndRestore(ConfigUamActivity activity, File dir) throws Exception {
        choose(activity.findViewById(R.id.tv_spinner_image_quality), "品质");
        choose(activity.findViewById(R.id.tv_spinner_fps), "120FPS");
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
        File userDefine = new File(dir, "UserDefineConfig.ini");
        File gameUser = new File(dir, "GameUserSettings.ini");
        assertArrayEquals(asset("u/322.ini"), Files.readAllBytes(userDefine.toPath()));
        assertArrayEquals(asset("u/321.ini"), Files.readAllBytes(gameUser.toPath()));
        assertEquals("品质", activity.prefs.getString("uam_image", null));
        assertEquals("120FPS", activity.prefs.getString("uam_fps", null));
        assertTrue(launched(UAM));

        activity.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(userDefine.exists() || gameUser.exists());
    }

    @Test
    public void vipStartAndRestoreThroughShizuku() throws Exception {
        makeVip();
        File dir = installGame(UAM, CONFIG);
        ShizukuHost.start(app, true);
        ConfigUamActivity activity = open();
        applyShizuku(activity);
        startAndRestore(activity, dir);
    }

    @Test
    public void shizukuStartForAGameWithoutItsFolderFailsAndCreatesNothing() throws Exception {
        makeVip();
        ShizukuHost.start(app, true);
        ConfigUamActivity activity = open();
        applyShizuku(activity);
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("配置失败");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/" + UAM).exists());
    }

    @Test
    public void vipStartAndRestoreThroughSafTree() throws Exception {
        makeVip();
        File dir = installGame(UAM, CONFIG);
        ConfigUamActivity activity = open();
        applySaf(activity);
        startAndRestore(activity, dir);
    }

    @Test
    public void nonVipIsSentToPayment() {
        ConfigUamActivity activity = open();
        ShizukuPermissionManager.writeMode = 2;
        activity.findViewById(R.id.tv_start).performClick();
        assertEquals(PayVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
