package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Switch;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.util.ShizukuPermissionManager;
import hoststub.ShizukuHost;

@RunWith(RobolectricTestRunner.class)
public class ConfigParameterActivityTest extends ConfigScreenTestBase {
    private static final String CN = "com.tencent.tmgp.pubgmhd";
    private static final String IG = "com.tencent.ig";
    private static final String CN_DIR = "files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android";
    private static final String IG_DIR = "files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames";

    private ConfigParameterActivity open(String version) {
        return Robolectric.buildActivity(ConfigParameterActivity.class,
                new Intent().putExtra("status", "HD_120").putExtra("game_version", version)).setup().get();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** A CVar line as the game reads it: the value XOR 0x79 in hex. */
    private static String cvar(String value) {
        StringBuilder sb = new StringBuilder("+CVars=");
        for (char c : value.toCharArray()) {
            sb.append(String.format("%02X", c ^ 0x79));
        }
        return sb.toString();
    }

    /** HDR / 90-120 FPS / sound 高 / 1080P without EC lock, start, check both files, restore. */
    private void startAndRestoreCn(ConfigParameterActivity activity, File dir) throws Exception {
        choose(activity.findViewById(R.id.tv_spinner_image_quality), "HDR");
        choose(activity.findViewById(R.id.tv_spinner_fps), "90/120FPS");
        choose(activity.findViewById(R.id.tv_spinner_sound), "高");
        choose(activity.findViewById(R.id.tv_spinner_resolution), "1080P");
        ((CheckBox) activity.findViewById(R.id.check_box_ec)).setChecked(false);
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
        File custom = new File(dir, "UserCustom.ini");
        File sound = new File(dir, "UserSettings.ini");
        String text = read(custom);
        assertTrue(text, text.startsWith("[UserCustom DeviceProfile]") && text.contains(cvar("r.UserQualitySetting=2"))
                && text.contains(cvar("r.MobileContentScaleFactor=1.25")) && text.contains(cvar("r.PUBGDeviceFPSDef=8"))
                && text.contains("[BackUp DeviceProfile]"));
        assertTrue(read(sound).contains("+CVars=SoundQualityType=1"));
        assertFalse(read(sound).endsWith("="));
        assertTrue(launched(CN));

        activity.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(custom.exists() || sound.exists());
    }

    /** 均衡 / 120FPS / 柔和 writes preset 224 as Active.sav, then restore removes it. */
    private void startAndRestoreInternational(ConfigParameterActivity activity, File dir) throws Exception {
        choose(activity.findViewById(R.id.tv_spinner_image_quality), "均衡");
        choose(activity.findViewById(R.id.tv_spinner_fps), "120FPS");
        choose(activity.findViewById(R.id.tv_spinner_painting_style), "柔和");
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
        File sav = new File(dir, "Active.sav");
        assertTrue(read(sav).startsWith("Active.sav preset 224"));
        assertTrue(launched(IG));
        activity.findViewById(R.id.tv_init_config).performClick();
        waitForToast("配置还原成功，重启一次游戏后生效");
        assertFalse(sav.exists());
    }

    @Test
    public void cnStartAndRestoreThroughSafTree() throws Exception {
        makeVip();
        File dir = installGame(CN, CN_DIR);
        ConfigParameterActivity activity = open("PUBG国服");
        applySaf(activity);
        assertEquals(1, ShizukuPermissionManager.writeMode);
        startAndRestoreCn(activity, dir);
    }

    @Test
    public void cnStartAndRestoreThroughShizuku() throws Exception {
        makeVip();
        File dir = installGame(CN, CN_DIR);
        ShizukuHost.start(app, true);
        ConfigParameterActivity activity = open("PUBG-HD");
        applyShizuku(activity);
        assertEquals(2, ShizukuPermissionManager.writeMode);
        startAndRestoreCn(activity, dir);
    }

    @Test
    public void internationalStartAndRestoreThroughSafTreeAndShizuku() throws Exception {
        makeVip();
        File dir = installGame(IG, IG_DIR);
        ConfigParameterActivity activity = open("PUBG国际服");
        applySaf(activity);
        startAndRestoreInternational(activity, dir);

        ShizukuHost.start(app, true);
        activity = open("PUBG国际服");
        applyShizuku(activity);
        assertEquals(2, ShizukuPermissionManager.writeMode);
        startAndRestoreInternational(activity, dir);
    }

    @Test
    public void ecLockWritesOnlyTheEcFile() throws Exception {
        makeVip();
        File dir = installGame(CN, CN_DIR);
        ConfigParameterActivity activity = open("PUBG国服");
        applySaf(activity);
        assertTrue(((CheckBox) activity.findViewById(R.id.check_box_ec)).isChecked());
        activity.findViewById(R.id.tv_start).performClick();
        waitForToast("修改成功，即将启动游戏...");
        assertTrue(read(new File(dir, "EnjoyCJZC.ini")).startsWith("[FansSwitcher]"));
        assertFalse(new File(dir, "UserCustom.ini").exists());
    }

    @Test
    public void startNeedsVipThenPermission() {
        File dir = installGame(CN, CN_DIR);
        ConfigParameterActivity activity = open("PUBG国服");
        activity.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), next.getComponent().getClassName());
        activity.findViewById(R.id.tv_init_config).performClick();
        assertEquals(PayVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        makeVip();
        activity.findViewById(R.id.tv_start).performClick();
        assertEquals("请先完成权限申请", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void antiAliasingAndShadowDialogsSaveTheirChoices() {
        ConfigParameterActivity activity = open("PUBG国服");
        SharedPreferences prefs = activity.preferences;
        activity.findViewById(R.id.tv_anti_aliasing_setting).performClick();
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.tv_spinner_method), "MSAA");
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.tv_spinner_multiple), "4");
        click(R.id.btn_anti_aliasing_save);
        assertEquals("MSAA", prefs.getString("Anti_aliasing_method", null));
        assertEquals("4", prefs.getString("Anti_aliasing_multiple", null));
        assertEquals("0", prefs.getString("Anti_aliasing_count", null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.tv_shadow_setting).performClick();
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.tv_spinner_shadow_quality), "高");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sb_shadow_clarity)).setProgress(2);
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.switch_dynamic_shadow)).setChecked(true);
        click(R.id.btn_anti_aliasing_save);
        assertEquals("高", prefs.getString("game_shadow_quality", null));
        assertEquals("4", prefs.getString("game_shadow_clarity", null));
        assertEquals("开启", prefs.getString("game_shadow_dynamic", null));

        activity.findViewById(R.id.tv_shadow_setting).performClick();
        click(R.id.view_close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("高", prefs.getString("game_shadow_quality", null));
    }
}
