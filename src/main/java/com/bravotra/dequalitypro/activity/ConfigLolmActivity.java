/*
 * Shows a settings screen for the LoLM game where the user picks a frame rate, requests write
 * access and starts or initialises a config. onCreate inflates the layout, checks every required
 * child view, wraps them in an ItemBinding and wires click listeners whose integer tags select the
 * action. onActivityResult handles the folder-picker result: it keeps a persistable grant for a
 * tree named "data" and flips ShizukuPermissionManager.writeMode so the permission button's label
 * reads as granted. reportEvent builds a device-and-settings map and uploads it as JSON when
 * AppConfig's report switch is not "0".
 */
package com.bravotra.dequalitypro.activity;

import app.util.SettingsBuilder;
import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;
import app.util.BehaviorLogUploader;
import app.util.UiUtils;
import app.util.ToastHelper;
import app.util.GameInfo;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.sdk.util.SdkHelper;

import app.config.ui.AnchorClickListener;
import app.config.ui.LolmActionClickListener;
import app.config.ui.LolmClickListener;
import app.config.ui.ActionClickListener;

import dropdown.DropdownPopup;

import selsaRia.ItemBinding;

import pellaRix.ProgressDialogHelper;

import androidx.documentfile.provider.DocumentFile;

import user.UserInfo;

import app.info.AppConfig;

import org.json.JSONObject;

/** @noinspection unused*/
public class ConfigLolmActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Holds "HD_120" only until onCreate, which overwrites it with the launching intent's "status"
     * extra.
     */
    public String status = "HD_120";
    public ConfigLolmActivity context;
    /**
     * Choices shown in the frame-rate dropdown; the first entry, "默认" (default), is also the
     * fallback onCreate uses when no "lolm_fps" value is saved.
     */
    public final ArrayList<String> fpsOptions = new ArrayList<>(Arrays.asList("默认", "90FPS", "120FPS"));
    public ItemBinding binding;
    public SharedPreferences prefs;
    public final ShizukuHandler manager = ShizukuHandler.getInstance();
    public ApplyCertainDialog applyCertainDialog;
    public SelectApplyTypeDialog selectApplyTypeDialog;
    public ProgressDialogHelper loadingDialog;

    /**
     * Static helper that takes the activity explicitly; clearing the field after dismissing makes
     * a repeated call do nothing.
     */
    public static void dismissLoadingDialog(ConfigLolmActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissProgress();
            activity.loadingDialog = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root itself becomes the content view once all children
        // are found.
        View root = getLayoutInflater().inflate(2131427360, null, false);
        // Each required view is looked up by id; the first one missing is reported after the block.
        int missingId;
        // Each lookup sets missingId before searching, so a break leaves the id of the first
        // absent view; only the normal path reaches the return.
        bind:
        {
            missingId = 2131230811;
            TextView firstText = (TextView) SdkHelper.findChildViewById(root, 2131230811);
            if (firstText == null) break bind;
            missingId = 2131230819;
            ImageView icon = (ImageView) SdkHelper.findChildViewById(root, 2131230819);
            if (icon == null) break bind;
            missingId = 2131230874;
            // Some views are only checked for presence and are not handed to the binding.
            if ((ConstraintLayout) SdkHelper.findChildViewById(root, 2131230874) == null) break bind;
            missingId = 2131230882;
            if ((ConstraintLayout) SdkHelper.findChildViewById(root, 2131230882) == null) break bind;
            missingId = 2131230893;
            if ((TextView) SdkHelper.findChildViewById(root, 2131230893) == null) break bind;
            missingId = 2131230997;
            TextView secondText = (TextView) SdkHelper.findChildViewById(root, 2131230997);
            if (secondText == null) break bind;
            missingId = 2131231028;
            TextView thirdText = (TextView) SdkHelper.findChildViewById(root, 2131231028);
            if (thirdText == null) break bind;
            missingId = 2131231034;
            if ((ImageView) SdkHelper.findChildViewById(root, 2131231034) == null) break bind;
            missingId = 2131231042;
            TextView fourthText = (TextView) SdkHelper.findChildViewById(root, 2131231042);
            if (fourthText == null) break bind;
            missingId = 2131231088;
            View spacer = SdkHelper.findChildViewById(root, 2131231088);
            if (spacer == null) break bind;
            missingId = 2131231269;
            if ((ConstraintLayout) SdkHelper.findChildViewById(root, 2131231269) == null) break bind;
            missingId = 2131231398;
            TextView tvApplyPermission = (TextView) SdkHelper.findChildViewById(root, 2131231398);
            if (tvApplyPermission == null) break bind;
            missingId = 2131231426;
            TextView tvInitConfig = (TextView) SdkHelper.findChildViewById(root, 2131231426);
            if (tvInitConfig == null) break bind;
            missingId = 2131231471;
            TextView tvSpinnerFps = (TextView) SdkHelper.findChildViewById(root, 2131231471);
            if (tvSpinnerFps == null) break bind;
            missingId = 2131231479;
            TextView tvStart = (TextView) SdkHelper.findChildViewById(root, 2131231479);
            if (tvStart == null) break bind;
            missingId = 2131231482;
            TextView tvTutorial = (TextView) SdkHelper.findChildViewById(root, 2131231482);
            if (tvTutorial == null) break bind;

            // The cast needs the layout's root element to be a ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new ItemBinding(layout, firstText, icon, secondText, thirdText, fourthText,
                    spacer, tvApplyPermission, tvInitConfig, tvSpinnerFps, tvStart, tvTutorial);
            setContentView(layout);
            UiUtils.makeStatusBarTransparent(this);
            // Giving the accent view the status bar's height keeps the content below the
            // now-transparent status bar.
            ViewGroup.LayoutParams layoutParams = binding.accent.getLayoutParams();
            layoutParams.height = UiUtils.getStatusBarHeight(this);
            binding.accent.setLayoutParams(layoutParams);

            context = this;
            // The caller's extra replaces the field's initial value.
            status = getIntent().getStringExtra("status");
            prefs = MyApplication.instance.getUserDataPrefs();

            // ShizukuPermissionManager.writeMode==0表示没有授权，1表示有
            binding.fifth.setText(ShizukuPermissionManager.writeMode == 0 ? "立即申请" : "重新申请");
            // The saved frame-rate label is shown as-is on the dropdown anchor.
            String selectedFps = prefs.getString("lolm_fps", "默认");
            binding.seventh.setText(selectedFps);
            // The popup is anchored on the same view that shows the label; clicking that view
            // passes the popup to AnchorClickListener.
            DropdownPopup menu = new DropdownPopup(context, binding.seventh, fpsOptions);
            binding.seventh.setOnClickListener(new AnchorClickListener(menu, 0));
            ((View) binding.payload).setOnClickListener(new LolmActionClickListener(this, 0));
            binding.ninth.setOnClickListener(new LolmClickListener(this, 0));
            binding.fifth.setOnClickListener(new ActionClickListener(this, 0));
            binding.eighth.setOnClickListener(new LolmActionClickListener(this, 1));
            binding.sixth.setOnClickListener(new LolmClickListener(this, 1));
            return;
        }
        // Reached only through a break; getResourceName turns the failing id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK and non-null data is handled as a grant; every other
        // result falls to the failure toast below.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String folderName = DocumentFile.fromTreeUri(this, uri).getName();
                // Only a picked tree whose name is exactly "data" is accepted; any other folder
                // asks the user to authorise again.
                if ("data".equals(folderName)) {
                    // Taking a persistable read/write grant lets the app reach the tree after a
                    // restart without asking again.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
                    // The URI goes into the "config" preferences, not the user-data preferences
                    // held in prefs.
                    prefs.edit().putString("pubg_tree_uri", uri.toString()).apply();
                    new ToastHelper(this, "权限开启成功").show(1, Gravity.CENTER);
                    binding.fifth.setText("重新申请");
                    // Setting writeMode to 1 matches the label rule in onCreate, so the button
                    // keeps reading "重新申请" (reapply) when the screen is rebuilt.
                    ShizukuPermissionManager.writeMode = 1;
                } else {
                    new ToastHelper(this, "请重新授权DATA根目录").show(0, Gravity.CENTER);
                }
            }
        } else {
            new ToastHelper(this, "申请权限失败，请尝试其他方式申请").show(0, Gravity.CENTER);
            Log.d("ConfigLolmActivity", "onActivityResult: data未授权");
        }
    }

    /**
     * Sends nothing when the report switch is "0". The activity is checked for null up front, and
     * gameInfo must also be non-null because its fpsLabel is read.
     */
    public static void reportEvent(ConfigLolmActivity activity, String eventType, String functionModule, GameInfo gameInfo) {
        Objects.requireNonNull(activity);
        if (!AppConfig.getInstance().reportSwitch.equals("0")) {
            HashMap<String, String> reportData = new HashMap<>();

            reportData.put("event_type", eventType);
            reportData.put("function_module", functionModule);
            reportData.put("user_type", UserInfo.getInstance().getUserType());
            reportData.put("game_version", "LoLM");
            // The frame-rate field is derived by passing gameInfo.fpsLabel through
            // SettingsBuilder.toFpsName rather than sent raw.
            reportData.put("screen_fps", SettingsBuilder.toFpsName(gameInfo.fpsLabel));
            reportData.put("phone_brand", Build.BRAND);
            reportData.put("phone_model", Build.MODEL);
            reportData.put("Android_version", Build.VERSION.RELEASE);
            reportData.put("phone_processor", Build.HARDWARE);

            // Reads activity.context, which onCreate assigns, so this call needs the activity to
            // have been created first.
            Point realScreenSize = UiUtils.getRealScreenSize(activity.context);
            // The resolution is sent as width*height, e.g. a 1080 by 2400 screen gives
            // "1080*2400".
            reportData.put("Screen_resolution", realScreenSize.x + "*" + realScreenSize.y);

            // Every value in the map is a string, so each field becomes a string member of the
            // uploaded JSON object.
            JSONObject jsonObject = new JSONObject(reportData);
            BehaviorLogUploader.uploadBehaviorLog(jsonObject);
        }
    }
}
