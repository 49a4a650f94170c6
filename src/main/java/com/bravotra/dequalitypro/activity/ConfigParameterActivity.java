/*
 * Shows a graphics settings panel for one game version and fills its controls from stored user
 * preferences. onCreate inflates the layout, checks that every required child view exists, builds
 * the binding, then reads the "status" and "game_version" extras from the launching intent. The
 * game version picks the heading, which rows are visible, which option lists back the dropdowns
 * and which preference keys supply the starting texts. onActivityResult handles a directory grant
 * under request code 2 and sets ShizukuPermissionManager.writeMode, which onCreate reads to label
 * the permission button. reportEvent turns a GameInfo into one uploaded JSON log, and
 * dismissLoadingDialog closes the shared loading dialog.
 */
package com.bravotra.dequalitypro.activity;

import app.util.BehaviorLogUploader;
import app.util.ToastHelper;
import app.util.GameInfo;
import app.util.SettingsBuilder;
import app.util.UiUtils;
import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;

import app.config.ui.ConfigActionClickListener;
import app.config.ui.ConfigSaveClickListener;
import app.config.ui.ConfigParameterClickListener;
import app.config.ui.AnchorClickListener;

import app.info.AppConfig;

import user.UserInfo;

import selsaRia.SettingsPanelBinding;

import dropdown.DropdownPopup;

import pellaRix.ProgressDialogHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewbinding.ViewBindings;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.dialog.AntiAliasingSettingDialog;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;
import com.bravotra.dequalitypro.dialog.ShadowSettingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Public fields are set up in onCreate; static helpers take the activity as a parameter and work
 * on these fields.
 */
public class ConfigParameterActivity extends AppCompatActivity {

    /**
     * Always 0, assigned once in the static initializer below.
     */
    public static final int DEFAULT_FLAG;

    /**
     * Assigned in onCreate only after every required view was found, so it stays null if layout
     * lookup fails.
     */
    public SettingsPanelBinding binding;
    /**
     * User data preferences from MyApplication; they supply the starting texts and check states in
     * onCreate, separate from the "config" file that onActivityResult writes.
     */
    public SharedPreferences preferences;
    /**
     * Set to this in onCreate; reportEvent passes it to UiUtils.getRealScreenSize, so reporting
     * before onCreate would pass null.
     */
    public ConfigParameterActivity currentActivity;
    /**
     * Replaced in onCreate by the "status" extra, which is null when the intent lacks it.
     */
    public String status = "HD_120";
    /**
     * Replaced in onCreate by the "game_version" extra; a missing extra makes it null and the
     * heading switch in onCreate then throws NullPointerException.
     */
    public String gameVersion = "PUBG国服";
    /**
     * Singleton obtained once when the activity is constructed.
     */
    public final ShizukuHandler settings = ShizukuHandler.getInstance();
    /**
     * Six quality entries for the full layout; the lite list below drops the last entry and is
     * used for the version whose layout hides the extra rows.
     */
    public final ArrayList<String> qualityOptions = new ArrayList<>(Arrays.asList("流畅", "均衡", "高清", "HDR", "超高清", "极清"));
    public final ArrayList<String> qualityOptionsLite = new ArrayList<>(Arrays.asList("流畅", "均衡", "高清", "HDR", "超高清"));
    /**
     * Three frame rate entries for the full layout; the reduced layout uses the two-entry
     * fpsOptionsHigh instead.
     */
    public final ArrayList<String> fpsOptions = new ArrayList<>(Arrays.asList("默认", "60FPS（极限）", "90/120FPS"));
    /**
     * Backs the dropdown anchored on binding.helper, whose text comes from the "sound_quality"
     * preference.
     */
    public final ArrayList<String> shadowLevelOptions = new ArrayList<>(Arrays.asList("默认", "低", "高", "超高"));
    /**
     * Five style entries for the full layout; styleOptionsLite keeps only the first and fourth.
     */
    public final ArrayList<String> styleOptions = new ArrayList<>(Arrays.asList("经典", "鲜艳", "写实", "柔和", "电影"));
    public final ArrayList<String> styleOptionsLite = new ArrayList<>(Arrays.asList("经典", "柔和"));
    /**
     * Backs the dropdown anchored on binding.suffix, whose text comes from the "game_resolution"
     * preference.
     */
    public final ArrayList<String> resolutionOptions = new ArrayList<>(Arrays.asList("默认", "480P", "720P", "1080P", "伪2K", "2K", "4K"));
    public final ArrayList<String> fpsOptionsHigh = new ArrayList<>(Arrays.asList("90FPS", "120FPS"));

    /**
     * Rebuilt in each onCreate from whichever list matches the current game version.
     */
    public DropdownPopup qualityDropdown;
    public DropdownPopup fpsSpinner;
    public DropdownPopup styleSpinner;

    public SelectApplyTypeDialog selectApplyTypeDialog;
    public ApplyCertainDialog applyCertainDialog;
    public ShadowSettingDialog shadowSettingDialog;
    public AntiAliasingSettingDialog antiAliasingSettingDialog;
    /**
     * Cleared by dismissLoadingDialog, so a second dismiss call does nothing.
     */
    public ProgressDialogHelper loadingDialog;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Builds and uploads one behavior log of the current settings. Nothing is sent when
     * reportSwitch is "0". gameInfo.title and hdrMode must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    public static void reportEvent(ConfigParameterActivity activity, String eventType, String functionModule, GameInfo
            gameInfo) {
        AppConfig appConfig = AppConfig.getInstance();
        // Any value other than "0" enables reporting; a null reportSwitch would throw here.
        if (!appConfig.reportSwitch.equals("0")) {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("event_type", eventType);
            dataMap.put("function_module", functionModule);
            dataMap.put("user_type", UserInfo.getInstance().getUserType());
            String game_version = "";
            // Only the three known titles map to a code; any other title leaves game_version as an
            // empty string in the log.
            switch (gameInfo.title) {
                case "PUBG国服":
                    game_version = "PUBG_CN";
                    break;
                case "PUBG-HD":
                    game_version = "PUBG_HD";
                    break;
                case "PUBG国际服":
                    game_version = "PUBG_UWO";
                    break;
            }
            dataMap.put("game_version", game_version);
            // Quality and frame rate labels go through SettingsBuilder converters rather than
            // being logged as shown.
            dataMap.put("screen_quality", SettingsBuilder.toQualityKey(gameInfo.qualityLabel));
            dataMap.put("screen_fps", SettingsBuilder.toFpsName(gameInfo.fpsLabel));
            String style = "";
            // An unlisted style leaves screen_style empty, for example a style added to the
            // options but not to this switch.
            switch (gameInfo.hdrMode) {
                case "经典":
                    style = "classics";
                    break;
                case "鲜艳":
                    style = "colorful";
                    break;
                case "写实":
                    style = "realistic";
                    break;
                case "柔和":
                    style = "soft";
                    break;
                case "电影":
                    style = "film";
                    break;
            }
            dataMap.put("screen_style", style);
            // The check uses the activity's gameVersion, not gameInfo.title, so the anti-aliasing,
            // shadow, sound and resolution fields depend on which version the screen was opened
            // for.
            if ("PUBG国服".equals(activity.gameVersion) || "PUBG-HD".equals(activity.gameVersion)) {
                String antiAliasing = gameInfo.antiAliasingOnOff;
                dataMap.put("Anti_aliasing", SettingsBuilder.toOpenClose(antiAliasing));
                // The detail map is added only for the exact on string; a null antiAliasingOnOff
                // throws here after toOpenClose has already run on it.
                if (antiAliasing.equals("开启")) {
                    HashMap<String, Object> antiAliasingMap = new HashMap<>();
                    antiAliasingMap.put("method", gameInfo.antiAliasingType);
                    antiAliasingMap.put("multiple", gameInfo.msaaMultiple);
                    antiAliasingMap.put("count", gameInfo.msaaCount);
                    dataMap.put("Anti_aliasing_fit", antiAliasingMap);
                }
                String gameShadow = gameInfo.shadowOnOff;
                dataMap.put("game_shadow", SettingsBuilder.toOpenClose(gameShadow));
                // Same pattern as anti-aliasing: the summary value is always logged, the nested
                // details only when shadows are on.
                if (gameShadow.equals("开启")) {
                    HashMap<String, Object> gameShadowMap = new HashMap<>();
                    gameShadowMap.put("quality", SettingsBuilder.toLevelName(gameInfo.shadowQualityLabel));
                    gameShadowMap.put("clarity", gameInfo.csmResolution);
                    gameShadowMap.put("dynamic", SettingsBuilder.toOpenClose(gameInfo.dynamicShadowOnOff));
                    dataMap.put("game_shadow_fit", gameShadowMap);
                }
                dataMap.put("sound_quality", SettingsBuilder.toLevelName(gameInfo.soundSettings));
                String gameResolution = gameInfo.gameResolution;
                // Only the default label is rewritten to "default"; other values pass unchanged,
                // so "1080P" is logged as "1080P".
                dataMap.put("game_resolution", "默认".equals(gameResolution) ? "default" : gameResolution);
            }
            dataMap.put("phone_brand", Build.BRAND);
            dataMap.put("phone_model", Build.MODEL);
            dataMap.put("Android_version", Build.VERSION.RELEASE);
            dataMap.put("phone_processor", Build.HARDWARE);
            // Uses the activity reference stored in onCreate; a 1080 by 2400 screen is logged as
            // "1080*2400".
            Point resolution = UiUtils.getRealScreenSize(activity.currentActivity);
            dataMap.put("Screen_resolution", resolution.x + "*" + resolution.y);
            // The nested HashMaps become nested JSON objects inside the uploaded payload.
            JSONObject dataJson = new JSONObject(dataMap);
            BehaviorLogUploader.uploadBehaviorLog(dataJson);
        }
    }

    /**
     * Dismisses the dialog and nulls the field, so repeated calls are harmless and a new dialog
     * must be assigned before the next use.
     */
    public static void dismissLoadingDialog(ConfigParameterActivity activity) {
        ProgressDialogHelper dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismissProgress();
            activity.loadingDialog = null;
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final
    Intent data) {
        // Every branch below runs after the superclass has seen the result.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 with data is handled; every other result,
        // including results for other request codes or a cancelled picker, shows the failure
        // toast.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // A success with a null URI falls through with no toast and no state change.
            final Uri uri = data.getData();
            if (uri != null) {
                // The picked tree is accepted only when its root folder is named "data"; otherwise
                // the user is asked to grant again and nothing is stored.
                if (!"data".equals(DocumentFile.fromTreeUri(this, uri).getName())) {
                    new ToastHelper(this, "请重新授权DATA根目录").show(0, Gravity.CENTER);
                    return;
                }
                // Keeps read and write access to the tree after restarts, so the stored URI string
                // stays usable later.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                        .FLAG_GRANT_WRITE_URI_PERMISSION);
                // Saved under "pubg_tree_uri" in the "config" preferences file, not in the user
                // data preferences held by the field.
                getSharedPreferences("config", MODE_PRIVATE).edit().putString("pubg_tree_uri", uri.toString()).apply();
                new ToastHelper(this, "权限开启成功").show(1, Gravity.CENTER);
                // Matches the label onCreate picks when writeMode is not 0.
                binding.detail.setText("重新申请");
                // Marks that write access is now available; onCreate reads this value to choose
                // the button label.
                ShizukuPermissionManager.writeMode = 1;
            }
        } else {
            new ToastHelper(this, "申请权限失败，请尝试其他方式申请").show(0, Gravity.CENTER);
            Log.d("ConfigParameterActivity", "onActivityResult: data未授权");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout params come from setContentView later.
        View rootView = getLayoutInflater().inflate(2131427362, null, false);
        // 查找布局中的视图，缺少任一视图时抛出异常
        int id;
        // Each step sets id before looking it up, so when a lookup fails and breaks out, id still
        // names the missing view for the exception message after the block.
        missingId:
        {
            // Some views, such as this one, are only required to exist and are not passed into the
            // binding.
            id = 2131230798;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131230811;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131230819;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131230862;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = 2131230873;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131230874;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131230882;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131230883;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131230884;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131230885;
            ConstraintLayout clResolution = ViewBindings.findChildViewById(rootView, id);
            if (clResolution == null) {
                break missingId;
            }
            id = 2131230886;
            ConstraintLayout clShadow = ViewBindings.findChildViewById(rootView, id);
            if (clShadow == null) {
                break missingId;
            }
            id = 2131230887;
            ConstraintLayout clSound = ViewBindings.findChildViewById(rootView, id);
            if (clSound == null) {
                break missingId;
            }
            id = 2131230895;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = 2131230997;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231028;
            TextView hintContent = ViewBindings.findChildViewById(rootView, id);
            if (hintContent == null) {
                break missingId;
            }
            id = 2131231034;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231042;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231048;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231088;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }
            id = 2131231211;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231250;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231269;
            if ((ScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231296;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231308;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131231334;
            Switch switchAntiAliasing = ViewBindings.findChildViewById(rootView, id);
            if (switchAntiAliasing == null) {
                break missingId;
            }
            id = 2131231336;
            Switch switchShadow = ViewBindings.findChildViewById(rootView, id);
            if (switchShadow == null) {
                break missingId;
            }
            id = 2131231394;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = 2131231398;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = 2131231422;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = 2131231426;
            TextView tvInitConfig = ViewBindings.findChildViewById(rootView, id);
            if (tvInitConfig == null) {
                break missingId;
            }
            id = 2131231466;
            TextView tvShadowSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvShadowSetting == null) {
                break missingId;
            }
            id = 2131231471;
            TextView tvSpinnerFps = ViewBindings.findChildViewById(rootView, id);
            if (tvSpinnerFps == null) {
                break missingId;
            }
            id = 2131231472;
            TextView tvSpinnerImageQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvSpinnerImageQuality == null) {
                break missingId;
            }
            id = 2131231475;
            TextView tvSpinnerPaintingStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpinnerPaintingStyle == null) {
                break missingId;
            }
            id = 2131231476;
            TextView tvSpinnerResolution = ViewBindings.findChildViewById(rootView, id);
            if (tvSpinnerResolution == null) {
                break missingId;
            }
            id = 2131231478;
            TextView tvSpinnerSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSpinnerSound == null) {
                break missingId;
            }
            id = 2131231479;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }
            id = 2131231482;
            TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorial == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the inflated root is expected to be a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            binding = new SettingsPanelBinding(rootLayout, imageView, checkBox, constraintLayout,
                    clResolution, clShadow, clSound, textView, hintContent, placeholderView,
                    switchAntiAliasing, switchShadow, textView2, textView3, textView4, tvInitConfig, tvShadowSetting, tvSpinnerFps,
                    tvSpinnerImageQuality, tvSpinnerPaintingStyle, tvSpinnerResolution, tvSpinnerSound, tvStart, tvTutorial);
            setContentView(rootLayout);
            UiUtils.makeStatusBarTransparent(ConfigParameterActivity.this);
            // 获取 binding.separator 的 LayoutParams
            ViewGroup.LayoutParams layoutParams = binding.separator.getLayoutParams();
            // The separator takes the status bar height, so content below it is not covered by the
            // transparent status bar.
            layoutParams.height = UiUtils.getStatusBarHeight(ConfigParameterActivity.this);
            binding.separator.setLayoutParams(layoutParams);
            UiUtils.makeStatusBarTransparent(ConfigParameterActivity.this);

            // Must be set before the branches below, which read their starting texts from it.
            preferences = MyApplication.instance.getUserDataPrefs();
            currentActivity = this;
            Intent intent = getIntent();
            // Both extras are read without defaults, so they overwrite the field initializers even
            // when absent.
            this.status = intent.getStringExtra("status");
            this.gameVersion = intent.getStringExtra("game_version");
            // writeMode 0 shows the first-time request label; any other value shows the
            // request-again label.
            if (ShizukuPermissionManager.writeMode == 0) {
                binding.detail.setText("立即申请");
            } else {
                binding.detail.setText("重新申请");
            }
            // Unknown versions keep this default heading; a null version throws at the switch.
            String heading = "精英-国服版";
            switch (this.gameVersion) {
                case "PUBG国服":
                    heading = "精英-国服版";
                    break;
                case "PUBG国际服":
                    heading = "精英-国际服";
                    break;
                case "PUBG-HD":
                    heading = "精英-国服HD";
                    break;
            }
            binding.heading.setText(heading);
            // This version hides seven views and uses the lite option lists and "uwo_" preference
            // keys, for example defaulting the frame rate text to "90FPS".
            if ("PUBG国际服".equals(this.gameVersion)) {
                binding.hint.setVisibility(View.VISIBLE);
                binding.value.setVisibility(View.GONE);
                binding.checkBox.setVisibility(View.GONE);
                binding.row.setVisibility(View.GONE);
                binding.body.setVisibility(View.GONE);
                binding.footer.setVisibility(View.GONE);
                binding.container.setVisibility(View.GONE);
                qualityDropdown = new DropdownPopup(ConfigParameterActivity.this, binding.step, qualityOptionsLite);
                fpsSpinner = new DropdownPopup(ConfigParameterActivity.this, binding.maximum, fpsOptionsHigh);
                binding.step.setText(preferences.getString("uwo_screen_quality", "流畅"));
                binding.maximum.setText(preferences.getString("uwo_fps", "90FPS"));
                binding.prefix.setText(preferences.getString("uwo_screen_style", "经典"));
                styleSpinner = new DropdownPopup(ConfigParameterActivity.this, binding.prefix, styleOptionsLite);
                // For this version the style row gets ConfigSaveClickListener, while the other
                // versions use ConfigActionClickListener.
                binding.prefix.setOnClickListener(new ConfigSaveClickListener(this, 0));
            } else {
                // Full layout: the hint is hidden and each control reads its own preference key.
                binding.hint.setVisibility(View.GONE);
                binding.step.setText(preferences.getString("screen_quality", "流畅"));
                binding.maximum.setText(preferences.getString("screen_fps", "默认"));
                binding.prefix.setText(preferences.getString("screen_style", "经典"));
                // A switch is checked only when the stored value is exactly the on string; the
                // default is the off string, so a missing key leaves it unchecked.
                binding.switchAntiAliasing.setChecked("开启".equals(preferences.getString("Anti_aliasing", "关闭")));
                binding.switchShadow.setChecked("开启".equals(preferences.getString("game_shadow", "关闭")));
                binding.helper.setText(preferences.getString("sound_quality", "默认"));
                binding.suffix.setText(preferences.getString("game_resolution", "默认"));
                // The lock check box defaults to checked when "ec_lock" was never stored.
                binding.checkBox.setChecked(preferences.getBoolean("ec_lock", true));
                qualityDropdown = new DropdownPopup(ConfigParameterActivity.this, binding.step, qualityOptions);
                fpsSpinner = new DropdownPopup(ConfigParameterActivity.this, binding.maximum, fpsOptions);
                styleSpinner = new DropdownPopup(ConfigParameterActivity.this, binding.prefix, styleOptions);
                binding.prefix.setOnClickListener(new ConfigActionClickListener(this, 0));
                // These two dropdowns are held only by their click listeners, not by fields.
                DropdownPopup shadowLevelSpinner =
                        new DropdownPopup(ConfigParameterActivity.this, binding.helper, shadowLevelOptions);
                binding.helper.setOnClickListener(new AnchorClickListener(shadowLevelSpinner, 1));
                // 分辨率 下拉框
                DropdownPopup resolutionSpinner =
                        new DropdownPopup(ConfigParameterActivity.this, binding.suffix, resolutionOptions);
                binding.suffix.setOnClickListener(new AnchorClickListener(resolutionSpinner, 1));
            }
            // 屏幕画质 下拉框
            binding.step.setOnClickListener(new ConfigActionClickListener(this, 1));
            // 屏幕帧率 下拉框
            binding.maximum.setOnClickListener(new ConfigParameterClickListener(this, 0));
            // From here on, each remaining view gets its listener in both version branches; each
            // listener gets this activity and an index.
            binding.detail.setOnClickListener(new ConfigSaveClickListener(this, 1));
            binding.icon.setOnClickListener(new ConfigActionClickListener(this, 2));
            binding.warning.setOnClickListener(new ConfigParameterClickListener(this, 1));
            binding.value.setOnClickListener(new ConfigSaveClickListener(this, 2));
            binding.antiAliasingSettingText.setOnClickListener(new ConfigActionClickListener(this, 3));
            binding.shadowSettingText.setOnClickListener(new ConfigParameterClickListener(this, 2));
            binding.error.setOnClickListener(new ConfigSaveClickListener(this, 3));
            binding.unit.setOnClickListener(new ConfigActionClickListener(this, 4));
            // Returns before the throw below, which runs only when the block was left by a break.
            return;
        }
        // getResourceName turns the missing id into its resource name for the message; the
        // exception stops activity creation.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

}
