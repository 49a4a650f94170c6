/*
 * Exercises the NZ config screen. A VIP with a tree grant or a Shizuku grant chooses 极致, 144FPS
 * and anti-aliasing, starts, and gets NZSystemSetting.ini written with matching keys and the game
 * launched; the restore button deletes that ini. Without VIP, both Start and restore open
 * PayVIPActivity and write nothing. A VIP without permission gets a toast instead.
 */
package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.util.ShizukuPermissionManager;
import hoststub.ShizukuHost;

@RunWith(RobolectricTestRunner.class)
public class ConfigNZActivityTest extends ConfigScreenTestBase {
    private static final String NZ = "com.tencent.tmgp.nz";

    private ConfigNZActivity open() {
        return Robolectric.buildActivity(ConfigNZActivity.class, new Intent().putExtra("status", "NZ_HD")).setup().get();
    }

    /** Chooses 极致 / 144FPS / anti-aliasing on, starts, and checks the written file and the launch. */
    private File startWithChoices(ConfigNZActivity activity, File dir) throws Exception {
        choose(activity.findViewById(R.id.tv_spinner_image_quality), "极致");
        choose(activity.findViewById(R.id.tv_spinner_fps), "144FPS");
        ((Switch) activity.findViewById(R.id.switch_anti_aliasing)).setChecked(true);
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
        File ini = new File(dir, "NZSystemSetting.ini");
        String text = new String(Files.readAllBytes(ini.toPath()), "UTF-8");
        // The file text is the assertion message, so a failure shows what was written; 极致 must map
        // to QualityLevel=5 and 144FPS to FPSLevel=8.
        assertTrue(text, text.contains("QualityLevel=5") && text.contains("FPSLevel=8") && text.contains("bAntiAliasing=True"));
        assertTrue(launched(NZ));
        // Anti-aliasing is stored under nz_anti_aliasing as the label 开启, not as a boolean.
        assertEquals("开启", activity.prefs.getString("nz_anti_aliasing", null));
        return ini;
    }

    @Test
    public void vipStartAndRestoreThroughSafTree() throws Exception {
        makeVip();
        File dir = installGame(NZ, "files/UE4Game/NZM/NZM/Saved/Config/Android");
        ConfigNZActivity activity = open();
        applySaf(activity);
        // writeMode records how the grant was made: 1 after the folder tree, 2 after Shizuku, as
        // asserted in the other test.
        assertEquals(1, ShizukuPermissionManager.writeMode);
        File ini = startWithChoices(activity, dir);
        // the choices come back on the next visit
        ConfigNZActivity again = open();
        assertEquals("极致", ((TextView) again.findViewById(R.id.tv_spinner_image_quality)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.switch_anti_aliasing)).isChecked());

        again.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(ini.exists());
    }

    @Test
    public void vipStartAndRestoreThroughShizuku() throws Exception {
        makeVip();
        File dir = installGame(NZ, "files/UE4Game/NZM/NZM/Saved/Config/Android");
        ShizukuHost.start(app, true);
        ConfigNZActivity activity = open();
        applyShizuku(activity);
        assertEquals(2, ShizukuPermissionManager.writeMode);
        File ini = startWithChoices(activity, dir);

        activity.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(ini.exists());
    }

    @Test
    public void startNeedsVipThenPermission() {
        File dir = installGame(NZ, "files/UE4Game/NZM/NZM/Saved/Config/Android");
        ConfigNZActivity activity = open();
        // writeMode 1 stands for an existing grant, so the missing VIP is the only reason left for
        // Start to refuse.
        ShizukuPermissionManager.writeMode = 1;
        activity.findViewById(R.id.tv_start).performClick();
        assertEquals(PayVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_init_config).performClick();
        assertEquals(PayVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The config folder is still empty: neither Start nor restore wrote anything for a
        // non-VIP.
        assertEquals(0, dir.list().length);

        makeVip();
        // Now VIP but with writeMode 0, Start must stop at the permission check instead.
        ShizukuPermissionManager.writeMode = 0;
        activity.findViewById(R.id.tv_start).performClick();
        // Idling runs posted work so the toast is shown before it is read.
        idle();
        assertEquals("请先完成权限申请", ShadowToast.getTextOfLatestToast());
    }
}
