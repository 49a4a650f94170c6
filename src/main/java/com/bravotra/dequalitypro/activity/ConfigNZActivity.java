/*
 * Builds a settings screen for the "NZ" game profile: it inflates the layout, checks that each
 * required child view exists, wraps them in a SettingRowBinding, and fills the rows from the
 * user-data preferences. The quality and FPS text views open dropdown popups over fixed option
 * lists. Other rows hand their clicks to listener objects that receive this activity and an index.
 * When a directory picker returns with request code 2, the chosen tree URI is checked, persisted
 * and stored, and the static ShizukuPermissionManager.writeMode flag is set to 1. reportEvent and
 * dismissLoadingDialog are static helpers that act on an instance passed in.
 */
package com.bravotra.dequalitypro.activity;

import app.util.SettingsBuilder;
import app.util.GameInfo;
import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;
import app.util.BehaviorLogUploader;
import app.util.ToastHelper;
import app.util.UiUtils;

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
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.dialog.ApplyCertainDialog;
import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import selsaRia.SettingRowBinding;

import app.info.AppConfig;

import androidx.documentfile.provider.DocumentFile;

import app.config.ui.AdjustOffsetClickListener;
import app.config.ui.ClickListener;
import app.config.ui.ConfigClickListener;
import app.config.ui.AnchorClickListener;
import app.config.ui.PermissionClickListener;

import pellaRix.ProgressDialogHelper;

import dropdown.DropdownPopup;

import user.UserInfo;

import androidx.viewbinding.ViewBindings;

import org.json.JSONObject;

public class ConfigNZActivity extends AppCompatActivity {
    /**
     * Self-reference assigned in onCreate. reportEvent reads it for the screen size, so it is null
     * until onCreate has run.
     */
    public ConfigNZActivity context;
    public static final int defaultIndex = 0;
    /**
     * This initial value is replaced in onCreate by the "status" intent extra, which is null when
     * the launching intent lacks that extra.
     */
    public String status = "HD_120";
    public SelectApplyTypeDialog selectApplyTypeDialog;
    public ApplyCertainDialog applyCertainDialog;
    public final ShizukuHandler manager = ShizukuHandler.getInstance();

    /**
     * Five picture-quality choices listed by the caption dropdown. The first, "流畅", is also the
     * fallback when no quality was saved.
     */
    public final ArrayList qualityOptions = new ArrayList<>(Arrays.asList("流畅", "标准", "精致", "高清", "极致"));
    /**
     * Six frame-rate choices listed by the subtitle dropdown. "默认" is also the fallback when
     * nothing was saved.
     */
    public final ArrayList fpsOptions = new ArrayList<>(Arrays.asList("默认", "60FPS（极限）", "90FPS", "120FPS", "144FPS", "165FPS"));

    /**
     * dismissLoadingDialog sets this to null after dismissing, so repeated dismiss calls do
     * nothing.
     */
    public ProgressDialogHelper loadingDialog;

    public android.content.SharedPreferences prefs;
    public SettingRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that root itself becomes the content view. It must be a
        // ConstraintLayout, because it is cast to one when the binding is built.
        View root = getLayoutInflater().inflate(2131427361, null, false);
        // 查找布局中的必需控件，缺少任意一个时抛出异常
        SettingRowBinding found = null;
        int missingId;
        // Each check stores the ID it is about to look up in missingId before testing it. When the
        // labeled block is left early, missingId therefore names the first absent view and found
        // stays null. Views checked only for presence are not kept; the ones held in locals go
        // into the binding.
        lookup:
        {
            missingId = 2131230798;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230811;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230819;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (icon == null) break lookup;
            missingId = 2131230873;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230874;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230882;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230883;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230894;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131230997;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131231028;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131231034;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131231042;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131231048;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131231088;
            View divider = ViewBindings.findChildViewById(root, missingId);
            if (divider == null) break lookup;
            missingId = 2131231269;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131231334;
            Switch toggle = (Switch) ViewBindings.findChildViewById(root, missingId);
            if (toggle == null) break lookup;
            missingId = 2131231398;
            TextView label = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (label == null) break lookup;
            missingId = 2131231426;
            TextView button = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (button == null) break lookup;
            missingId = 2131231471;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (subtitle == null) break lookup;
            missingId = 2131231472;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (caption == null) break lookup;
            missingId = 2131231479;
            TextView detail = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (detail == null) break lookup;
            missingId = 2131231482;
            TextView hint = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (hint == null) break lookup;
            // Reached only when every lookup above succeeded.
            found = new SettingRowBinding((ConstraintLayout) root, icon, divider, toggle, label, button,
                    subtitle, caption, detail, hint);
        }
        if (found == null) {
            // Fails fast so onCreate never continues with a partial binding. getResourceName turns
            // the integer ID into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        binding = found;
        setContentView(root);
        // 设置沉浸式状态栏
        UiUtils.makeStatusBarTransparent(this);
        // 动态设置状态栏占位的高度为实际状态栏高度
        ViewGroup.LayoutParams params = binding.divider.getLayoutParams();
        // The divider acts as a spacer under the now transparent status bar. For example, a
        // reported height of 72 px makes the divider 72 px tall, pushing the content below the
        // bar.
        params.height = UiUtils.getStatusBarHeight(this);
        binding.divider.setLayoutParams(params);
        // 读取用户数据配置文件
        context = ConfigNZActivity.this;
        status = getIntent().getStringExtra("status");
        // Row values come from the application's user-data preferences, not the "config"
        // preferences where onActivityResult stores the tree URI.
        prefs = MyApplication.instance.getUserDataPrefs();
        // writeMode is static and onActivityResult sets it to 1. After one successful grant, later
        // instances also start with "重新申请" until the process ends.
        binding.label.setText(ShizukuPermissionManager.writeMode == 0 ? "立即申请" : "重新申请");
        // 画面品质设置
        String savedQuality = prefs.getString("nz_screen_quality", "流畅");
        // The stored string is shown as-is, so a value outside qualityOptions would still be
        // displayed.
        binding.caption.setText(savedQuality);
        binding.caption.setOnClickListener(new AnchorClickListener(new DropdownPopup(this, binding.caption, qualityOptions), 0));
        // 帧率设置
        String savedFps = prefs.getString("nz_fps", "默认");
        binding.subtitle.setText(savedFps);
        binding.subtitle.setOnClickListener(new AdjustOffsetClickListener(new DropdownPopup(this, binding.subtitle, fpsOptions), 0));
        // 抗锯齿开关
        String savedAa = prefs.getString("nz_anti_aliasing", "关闭");
        // Only the exact string "开启" turns the switch on. The default "关闭", or any other stored
        // value, leaves it off.
        binding.toggle.setChecked("开启".equals(savedAa));
        // Each listener receives this activity plus an index. The same listener classes are
        // created with 0 and with 1 for different views, so the index is what tells those rows
        // apart.
        binding.icon.setOnClickListener(new ConfigClickListener(this, 0));
        binding.hint.setOnClickListener(new PermissionClickListener(this, 0));
        // 申请/重新申请权限
        binding.label.setOnClickListener(new ClickListener(this, 1));
        binding.detail.setOnClickListener(new ConfigClickListener(this, 1));
        binding.title.setOnClickListener(new PermissionClickListener(this, 1));
    }

    public static void dismissLoadingDialog(ConfigNZActivity activity) {
        // The null check, together with resetting the field, makes a second call, or a call when
        // no dialog was set, a no-op.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissProgress();
            activity.loadingDialog = null;
        }
    }

    // 上报行为事件
    public static void reportEvent(ConfigNZActivity activity, String eventType, String moduleName, GameInfo pubgInfo) {
        // Reporting is skipped only when reportSwitch is exactly "0"; any other value sends the
        // event.
        if (AppConfig.getInstance().reportSwitch.equals("0")) return;
        // Every value put in is a string, so the JSONObject built from this map holds only string
        // fields.
        Map<String, String> map = new HashMap<>();
        map.put("event_type", eventType);
        map.put("function_module", moduleName);
        map.put("user_type", UserInfo.getInstance().getUserType());
        map.put("game_version", "NZ");
        // pubgInfo must be non-null; its fpsLabel is turned into the reported FPS name.
        map.put("screen_fps", SettingsBuilder.toFpsName(pubgInfo.fpsLabel));
        map.put("phone_brand", android.os.Build.BRAND);
        map.put("phone_model", android.os.Build.MODEL);
        map.put("Android_version", android.os.Build.VERSION.RELEASE);
        map.put("phone_processor", android.os.Build.HARDWARE);
        // Depends on the context field set in onCreate. For example, a real size of 1080 by 2400
        // is sent as "1080*2400".
        Point screen = UiUtils.getRealScreenSize(activity.context);
        map.put("Screen_resolution", screen.x  + "*" + screen.y);
        BehaviorLogUploader.uploadBehaviorLog(new org.json.JSONObject(map));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. Otherwise the else branch shows the failure toast and
        // logs, which also happens for any request code other than 2.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            // A successful result with a null URI falls through with no toast and no change of
            // state.
            if (treeUri != null) {
                // 检查目录名是否为 "data"
                if (!"data".equals(DocumentFile.fromTreeUri(this, treeUri).getName())) {
                    new ToastHelper(this, "请重新授权DATA根目录").show(0, Gravity.CENTER);
                    return;
                }
                // 持久化
                getContentResolver().takePersistableUriPermission(
                        treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // 保存 URI 到 SharedPreferences
                getSharedPreferences("config", MODE_PRIVATE)
                        .edit()
                        .putString("pubg_tree_uri", treeUri.toString())
                        .apply();
                // 弹出成功提示
                new ToastHelper(this, "权限开启成功").show(1, Gravity.CENTER);
                // Updates the label at once to match the new writeMode, without recreating the
                // activity.
                binding.label.setText("重新申请");
                // 标记为已申请
                ShizukuPermissionManager.writeMode = 1;
            }
        } else {
            new ToastHelper(this, "申请权限失败，请尝试其他方式申请").show(0, Gravity.CENTER);
            Log.d("ConfigNZActivity", "onActivityResult: data未授权");
        }
    }
}
