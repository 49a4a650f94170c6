/*
 * Drives a settings screen where the user picks a picture quality and a maximum frame rate and
 * requests write access to a storage folder. onCreate inflates the layout, checks that every
 * required child view exists, and wires dropdowns and click listeners onto the binding. The
 * listeners receive this activity and can reach its public fields. onActivityResult handles the
 * folder picker's answer by checking the chosen folder, persisting the grant and flipping the
 * shared writeMode flag. The two static helpers take the activity explicitly: one uploads a
 * behavior log, the other releases the progress dialog.
 */
package com.bravotra.dequalitypro.activity;

import app.util.ShizukuHandler;
import app.util.ShizukuPermissionManager;
import app.util.BehaviorLogUploader;
import app.util.SettingsBuilder;
import app.util.UiUtils;
import app.util.ToastHelper;
import app.util.GameInfo;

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
import java.util.Map;

import app.sdk.util.SdkHelper;

import app.config.ui.AnchorClickListener;
import app.config.ui.ActionClickListener;
import app.config.ui.UamActionClickListener;
import listener.ActionIdClickListener;

import user.UserInfo;

import selsaRia.ProfileHeaderBinding;

import pellaRix.ProgressDialogHelper;

import app.info.AppConfig;

import dropdown.DropdownPopup;

import androidx.documentfile.provider.DocumentFile;

import org.json.JSONObject;

/**
 * UAM画质设置
 */
public class ConfigUamActivity extends AppCompatActivity {

    public ProfileHeaderBinding binding;// 视图绑定实例
    /**
     * Passed as the action id to the ActionIdClickListener and UamActionClickListener instances
     * wired in onCreate.
     */
    public static final int ZERO = 0;
    public SharedPreferences prefs;

    /**
     * The default here is overwritten in onCreate by the launching intent's extra, which becomes
     * null when the extra is absent.
     */
    public String status = "HD_120";

    public ApplyCertainDialog applyCertainDialog;

    public SelectApplyTypeDialog selectApplyTypeDialog;

    public final ShizukuHandler sharedHelper = ShizukuHandler.getInstance();

    /**
     * Four quality choices; the saved default "性能" in onCreate is the first entry.
     */
    public final ArrayList<String> performanceModes=new ArrayList<>(Arrays.asList(new String[]{"性能","均衡","品质","极致"}));

    /**
     * Two frame rate choices; the saved default "90FPS" is the first entry.
     */
    public final ArrayList<String> fpsOptions = new ArrayList<>(Arrays.asList(new String[]{"90FPS","120FPS"}));

    /**
     * Set in onCreate; reportEvent reads it to measure the screen, so it must not be called before
     * onCreate runs.
     */
    public ConfigUamActivity currentActivity;

    /**
     * Stays null until assigned from outside this file; dismissProgressDialog clears it again.
     */
    public ProgressDialogHelper progressDialog;

    /**
     * 初始化界面
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 调用父类方法，执行 Activity 的默认初始化逻辑

        // 视图绑定：加载 XML 布局文件并查找必需的子视图，缺失时抛出异常
        View root = getLayoutInflater().inflate(2131427363, null, false);
        // Views checked here but not kept only need to exist: a missing one stops onCreate with an
        // exception naming its resource.
        requireChildView(root, 2131230811);
        ImageView iconView = (ImageView) requireChildView(root, 2131230819);
        requireChildView(root, 2131230874);
        requireChildView(root, 2131230882);
        requireChildView(root, 2131230883);
        requireChildView(root, 2131230893);
        requireChildView(root, 2131230997);
        requireChildView(root, 2131231028);
        requireChildView(root, 2131231034);
        requireChildView(root, 2131231042);
        requireChildView(root, 2131231048);
        View dividerView = requireChildView(root, 2131231088);
        requireChildView(root, 2131231269);
        TextView captionView = (TextView) requireChildView(root, 2131231398);
        TextView footerView = (TextView) requireChildView(root, 2131231426);
        TextView fpsView = (TextView) requireChildView(root, 2131231471);
        TextView subtitleView = (TextView) requireChildView(root, 2131231472);
        TextView titleView = (TextView) requireChildView(root, 2131231479);
        TextView valueView = (TextView) requireChildView(root, 2131231482);
        ConstraintLayout layout = (ConstraintLayout) root;
        // Only the icon, divider and seven text views are stored; the other checked children are
        // not reachable through the binding.
        binding = new ProfileHeaderBinding(layout, iconView, dividerView, captionView, footerView, fpsView,
                subtitleView, titleView, valueView);

        setContentView(layout);// 设置 Activity 的布局

        UiUtils.makeStatusBarTransparent( this);//沉浸状态栏

        ViewGroup.LayoutParams layoutParams=binding.divider.getLayoutParams();//通过调整虚拟分割线高度适配状态栏

        // The divider grows to the status bar's height, so content below it is not hidden under
        // the now transparent status bar.
        layoutParams.height =UiUtils.getStatusBarHeight(this);//获取状态栏高度，用于填充虚拟分割线空间

        binding.divider.setLayoutParams(layoutParams);//设置虚拟分割线高度

        // 设置事件监听器----------------------------

        currentActivity=this;// 保存当前 ConfigUamActivity 实例的引用，用于后续操作

        // getStringExtra returns null if the intent carries no "status" extra.
        status = getIntent().getStringExtra("status");

        prefs= MyApplication.instance.getUserDataPrefs();//获取用户数据SP

        //重新申请 或者 立即申请
        binding.title.setText(ShizukuPermissionManager.writeMode==0?"立即申请":"重新申请");//设置权限申请文本
        // 获取本地保存的画质

        String uamImage = prefs.getString("uam_image", "性能");
        // Shows the last saved quality, falling back to the first performance mode when none is
        // stored.
        binding.value.setText(uamImage);//当前画质

        DropdownPopup menu=new DropdownPopup(this,binding.value,performanceModes);//画质下拉弹框

        binding.value.setOnClickListener(new AnchorClickListener(menu,2));//点击显示画质下拉项

        //获取本地保存的最大帧率
        String uamFps = prefs.getString("uam_fps", "90FPS");
        binding.fps.setText(uamFps);//最大帧率

        DropdownPopup fpsMenu=new DropdownPopup(this,binding.fps,fpsOptions);//帧率下拉弹框

        binding.fps.setOnClickListener(new AnchorClickListener(fpsMenu,2));//点击显示帧率下拉项

        // Each listener gets this activity plus a small id. Icon and caption share
        // ActionIdClickListener with ids 0 and 1, and footer and subtitle share
        // UamActionClickListener with ids 0 and 1.
        binding.icon.setOnClickListener(new ActionIdClickListener(this,ZERO));

        binding.footer.setOnClickListener(new UamActionClickListener(this,ZERO));

        //重新申请 或者 立即申请
        binding.title.setOnClickListener(new ActionClickListener(this,1));

        binding.caption.setOnClickListener(new ActionIdClickListener(this,1));

        binding.subtitle.setOnClickListener(new UamActionClickListener(this,1));
    }

    /**
     * 查找必需的子视图，找不到时抛出异常
     */
    private static View requireChildView(View root, int id) {
        View view = SdkHelper.findChildViewById(root, id);
        if (view == null) {
            // The message uses the resource entry name rather than the number, so a layout
            // mismatch is readable in the crash.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * 游戏路径授权返回
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        用户选择结果
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination reaches the failure branch below, including a cancelled picker. A
        // result with data but no URI does nothing.
        if ((requestCode == 2 && resultCode == RESULT_OK && data != null)) {
            Uri uri = data.getData();
            if (uri != null) {
                //判断选择的是否是data目录：获取所选目录名称
                String folderName = DocumentFile.fromTreeUri(this, uri).getName();
                // The comparison is exact and case-sensitive. For example, picking a folder named
                // "Data" is rejected and nothing is stored.
                if (!"data".equals(folderName)) {
                    ToastHelper permissionToast = new ToastHelper(this, "请重新授权DATA根目录");
                    permissionToast.show(0, Gravity.CENTER);
                    return;
                }

                // Taking the persistable grant before saving the URI keeps read and write access
                // valid after the app restarts, not just for this result.
                getContentResolver().takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                );

                // This local prefs shadows the field and writes to the separate "config" file, not
                // the user data preferences.
                SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
                prefs.edit().putString("pubg_tree_uri", uri.toString()).apply();

                ToastHelper permissionToast = new ToastHelper(this, "权限开启成功");
                permissionToast.show(1, Gravity.CENTER);
                binding.title.setText("重新申请");
                // Setting writeMode to 1 makes onCreate label the title "重新申请" the next time this
                // screen opens, matching the text set just above.
                ShizukuPermissionManager.writeMode=1;
            }
        } else {
            // 处理用户取消或失败
            ToastHelper dialog = new ToastHelper(this, "申请权限失败，请尝试其他方式申请");
            dialog.show(0, Gravity.CENTER);
            Log.d("ConfigUamActivity", "onActivityResult: data未授权");
        }
    }

    /**
     * 添加上报方法
     * @param type    行为类型
     * @param code    模块编号
     * @param gameInfo 游戏信息
     */
    public static void reportEvent(ConfigUamActivity activity,String type, String code, GameInfo gameInfo) {
        // Nothing is built or uploaded when the switch is "0"; any other value sends the log.
        if (AppConfig.getInstance().reportSwitch.equals("0"))return;

        Map<String, String> logData = new HashMap<>();
        logData.put("event_type", type);
        logData.put("function_module", code);
        logData.put("user_type",UserInfo.getInstance().getUserType());
        logData.put("game_version","UAM");
        // The qualityLabel is mapped to a quality key, not sent as it stands.
        logData.put("screen_quality", SettingsBuilder.toQualityKey(gameInfo.qualityLabel));
        logData.put("phone_brand", Build.BRAND); // 手机品牌
        logData.put("phone_model", Build.MODEL); // 手机具体型号
        logData.put("Android_version", Build.VERSION.RELEASE); // 安卓版本
        logData.put("phone_processor", Build.HARDWARE); // 硬件名称

        // Reads the screen size through the activity's currentActivity field, which is null until
        // that activity's onCreate has run.
        Point realScreenSize = UiUtils.getRealScreenSize(activity.currentActivity);

        // Formatted as width, an asterisk, then height; a 1080 by 2400 screen gives "1080*2400".
        logData.put("Screen_resolution", realScreenSize.x + "*" + realScreenSize.y); // 分辨率

        // The map becomes a flat JSON object with all string values.
        BehaviorLogUploader.uploadBehaviorLog(new JSONObject(logData));
    }

    /**
     * 释放进度弹框引用
     */
    public static void dismissProgressDialog(ConfigUamActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismissProgress();
            // Clearing the reference makes a second call do nothing instead of dismissing the same
            // dialog twice.
            activity.progressDialog = null;
        }
    }
}
