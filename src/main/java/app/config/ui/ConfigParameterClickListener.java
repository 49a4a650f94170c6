package app.config.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.PageLauncher;
import app.util.UiUtils;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.dialog.ProgressLabelListener;
import com.bravotra.dequalitypro.dialog.ShadowSettingDialog;

import dropdown.DropdownPopup;
import pellaRix.ShadowSettingSaveClickListener;

/**
 * One listener class serves several views; the action passed in picks which one is handled.
 */
public final class ConfigParameterClickListener implements View.OnClickListener {
    public final int action;
    public final ConfigParameterActivity activity;

    public ConfigParameterClickListener(ConfigParameterActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the frame-rate dropdown, 1 opens the help page, and any other value opens
        // the shadow dialog.
        switch (action) {
            case 0:
                activity.fpsSpinner.show(UiUtils.dpToPx(-14.0f), UiUtils.dpToPx(10.0f));
                return;
            case 1:
                PageLauncher.openWebPage(activity.currentActivity, "https://help.example/article/7776.html", "申请权限常见问题（必看）");
                return;
            default:
                ConfigParameterActivity activity = this.activity;
                String string = activity.preferences.getString("game_shadow_quality", "关闭");
                // Clarity is kept as a decimal string and parsed below, so a stored value that is
                // not an integer throws NumberFormatException here.
                String string2 = activity.preferences.getString("game_shadow_clarity", "4");
                String string3 = activity.preferences.getString("game_shadow_dynamic", "关闭");
                ShadowSettingDialog shadowSettingDialog = new ShadowSettingDialog(activity.currentActivity);
                activity.shadowSettingDialog = shadowSettingDialog;
                ShadowSettingListener shadowCallback = new ShadowSettingListener(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(shadowSettingDialog.activity);
                shadowSettingDialog.dialog = builder.create();
                View inflate = shadowSettingDialog.activity.getLayoutInflater().inflate(R.layout.dialog_shadow_setting, null);
                shadowSettingDialog.dialog.setView(inflate);
                TextView textView = inflate.findViewById(R.id.tv_spinner_shadow_quality);
                TextView textView2 = inflate.findViewById(R.id.tv_shadow_clarity);
                SeekBar seekBar = inflate.findViewById(R.id.sb_shadow_clarity);
                Switch dynamicSwitch = inflate.findViewById(R.id.switch_dynamic_shadow);
                textView.setText(string);
                textView2.setText(string2);
                // The progress is set before the change listener is attached, so loading the
                // stored value does not go through that listener.
                seekBar.setProgress(Integer.parseInt(string2));
                // The switch is on only when the stored value is exactly "开启"; any other value,
                // the default included, leaves it off.
                dynamicSwitch.setChecked("开启".equals(string3));
                seekBar.setOnSeekBarChangeListener(new ProgressLabelListener(textView2));
                DropdownPopup dropdownPopup = new DropdownPopup(shadowSettingDialog.activity, textView, shadowSettingDialog.shadowLevels);
                textView.setOnClickListener(new AnchorClickListener(dropdownPopup, 4));
                inflate.findViewById(R.id.btn_anti_aliasing_save).setOnClickListener(new ShadowSettingSaveClickListener(shadowCallback, textView, textView2, dynamicSwitch));
                inflate.findViewById(R.id.view_close).setOnClickListener(new ClickActionListener(shadowCallback, 4));
                ShadowSettingDialog shadowDialog = activity.shadowSettingDialog;
                // Window attributes are changed after show(), once the dialog has its window.
                shadowDialog.dialog.show();
                Window window = shadowDialog.dialog.getWindow();
                // Colour 0 is fully transparent, so only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                attributes.x = 0;
                attributes.y = 0;
                // The width is the screen width divided by 1.19, e.g. 1080 px gives 907 px after
                // truncation.
                attributes.width = (int) (((double) shadowDialog.activity.getResources().getDisplayMetrics().widthPixels) / 1.19d);
                window.setAttributes(attributes);
                return;
        }
    }
}
