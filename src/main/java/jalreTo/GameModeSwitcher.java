/*
 * Handles the two buttons of the fragment's link dialog on FragmentMain. The left button closes
 * that dialog and shows a progress dialog while TaskExecutor waits two seconds in the background,
 * then clears the progress dialog and shows a toast. The right button builds and shows a game
 * picker. Some choices store a game version and package name on the fragment and call
 * launchConfigParameter; the others open a configuration activity with the status given at
 * construction. State is shared through the fragment's twoBtnDialog, helper, selectGameDialog,
 * gameVersion and status fields.
 */
package jalreTo;

import app.util.ToastHelper;
import app.util.TaskExecutor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.bravotra.dequalitypro.activity.ConfigLolmActivity;
import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.activity.ConfigUamActivity;
import com.bravotra.dequalitypro.dialog.SelectGameDialog;
import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;
import com.bravotra.dequalitypro.fragment.FragmentMain;

import pellaRix.ProgressDialogHelper;
import pellaRix.SelectGameCnClickListener;
import pellaRix.SelectGameCnHdClickListener;
import pellaRix.SelectGameUwoClickListener;

public final class GameModeSwitcher implements TwoBtnWithLinkDialog.BtnOnClickListener {
    public final FragmentMain fragment;
    /**
     * Set once at construction and passed to launchConfigParameter and as the "status" extra of
     * each configuration activity. It is separate from the fragment's own status field, which the
     * picker callbacks overwrite.
     */
    public final String status;

    public GameModeSwitcher(FragmentMain fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public final void leftBtn() {
        // Both null checks let this run when the link dialog was never built or was already
        // cleared. Clearing the field means later checks of twoBtnDialog see null.
        TwoBtnWithLinkDialog twoBtnWithLinkDialog = this.fragment.twoBtnDialog;
        if (twoBtnWithLinkDialog != null) {
            AppCompatDialog linkDialog = twoBtnWithLinkDialog.dialog;
            if (linkDialog != null) {
                linkDialog.dismiss();
            }
            this.fragment.twoBtnDialog = null;
        }
        FragmentMain fragmentMain = this.fragment;
        // A new helper replaces any earlier one, and onResult dismisses whichever helper the
        // fragment holds when it runs.
        fragmentMain.helper = new ProgressDialogHelper(fragmentMain.activity);
        ProgressDialogHelper progressHelper = this.fragment.helper;
        progressHelper.showProgress("配置中...请勿退出");
        // The background step only sleeps for 2000 ms and yields null, which onResult ignores.
        TaskExecutor.getInstance().execute(new TaskExecutor.Task() {

            @Override
            public Object doInBackground() {
                try {
                    Thread.sleep(2000);
                    return null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onResult(Object result) {
                FragmentMain owner = GameModeSwitcher.this.fragment;
                ProgressDialogHelper shownHelper = owner.helper;
                // The null check covers a helper that is already cleared. Resetting the field
                // stops the same helper from being dismissed a second time.
                if (shownHelper != null) {
                    shownHelper.dismissProgress();
                    owner.helper = null;
                }
                new ToastHelper(GameModeSwitcher.this.fragment.activity, "普通开启完成请重启生效").show(0, Gravity.CENTER);
            }
        });
    }

    @Override
    public final void rightBtn() {
        FragmentMain fragmentMain = this.fragment;
        Activity activity = fragmentMain.activity;
        // Each press builds a fresh picker and stores it on the fragment, replacing any earlier
        // one.
        fragmentMain.selectGameDialog = new SelectGameDialog(activity);
        SelectGameDialog selectGameDialog = this.fragment.selectGameDialog;
        selectGameDialog.dialog = new AlertDialog.Builder(activity).create();
        View pickerView = activity.getLayoutInflater().inflate(2131427411, null);
        selectGameDialog.dialog.setView(pickerView);
        // Six views are wired to three listener classes, each built once with 0 and once with 1,
        // and all of them hold this same picker.
        pickerView.findViewById(2131230829).setOnClickListener(new SelectGameCnClickListener(selectGameDialog, 0));
        pickerView.findViewById(2131230848).setOnClickListener(new SelectGameUwoClickListener(selectGameDialog, 0));
        pickerView.findViewById(2131230830).setOnClickListener(new SelectGameCnHdClickListener(selectGameDialog, 0));
        pickerView.findViewById(2131230846).setOnClickListener(new SelectGameCnClickListener(selectGameDialog, 1));
        pickerView.findViewById(2131230824).setOnClickListener(new SelectGameUwoClickListener(selectGameDialog, 1));
        pickerView.findViewById(2131230826).setOnClickListener(new SelectGameCnHdClickListener(selectGameDialog, 1));
        SelectGameDialog gamePicker = this.fragment.selectGameDialog;
        // Every choice first dismisses the picker. CN_HD, UWO and CN store a version label and a
        // package name on the fragment, then call launchConfigParameter with this listener's
        // status rather than the package just stored. NZ, LOLM and UAM start a configuration
        // activity instead.
        gamePicker.listener = new SelectGameDialog.ChooseGameListener() {

            @Override // com.bravotra.dequalitypro.dialog.SelectGameDialog.ChooseGameListener
            public void CN_HD() {
                FragmentMain.dismissSelectGameDialog(GameModeSwitcher.this.fragment);
                GameModeSwitcher modeSwitcher = GameModeSwitcher.this;
                modeSwitcher.fragment.gameVersion = "PUBG-HD";
                modeSwitcher.fragment.status = "com.tencent.ig";
                FragmentMain.launchConfigParameter(modeSwitcher.fragment, modeSwitcher.status, "PUBG-HD");
            }

            @Override // com.bravotra.dequalitypro.dialog.SelectGameDialog.ChooseGameListener
            public void UWO() {
                FragmentMain.dismissSelectGameDialog(GameModeSwitcher.this.fragment);
                GameModeSwitcher modeSwitcher = GameModeSwitcher.this;
                modeSwitcher.fragment.gameVersion = "PUBG国际服";
                modeSwitcher.fragment.status = "com.tencent.ig";
                FragmentMain.launchConfigParameter(modeSwitcher.fragment, modeSwitcher.status, "PUBG国际服");
            }

            @Override // com.bravotra.dequalitypro.dialog.SelectGameDialog.ChooseGameListener
            public void CN() {
                FragmentMain.dismissSelectGameDialog(GameModeSwitcher.this.fragment);
                GameModeSwitcher modeSwitcher = GameModeSwitcher.this;
                modeSwitcher.fragment.gameVersion = "PUBG国服";
                modeSwitcher.fragment.status = "com.tencent.tmgp.pubgmhd";
                FragmentMain.launchConfigParameter(modeSwitcher.fragment, modeSwitcher.status, "PUBG国服");
            }

            @Override // com.bravotra.dequalitypro.dialog.SelectGameDialog.ChooseGameListener
            public void NZ() {
                FragmentMain.dismissSelectGameDialog(GameModeSwitcher.this.fragment);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the choice arrives.
                Intent intent = new Intent(GameModeSwitcher.this.fragment.requireContext(), ConfigNZActivity.class);
                intent.putExtra("status", GameModeSwitcher.this.status);
                GameModeSwitcher.this.fragment.startActivity(intent);
            }

            @Override // com.bravotra.dequalitypro.dialog.SelectGameDialog.ChooseGameListener
            public void LOLM() {
                FragmentMain.dismissSelectGameDialog(GameModeSwitcher.this.fragment);
                Intent intent = new Intent(GameModeSwitcher.this.fragment.requireContext(), ConfigLolmActivity.class);
                intent.putExtra("status", GameModeSwitcher.this.status);
                GameModeSwitcher.this.fragment.startActivity(intent);
            }

            @Override // com.bravotra.dequalitypro.dialog.SelectGameDialog.ChooseGameListener
            public void UAM() {
                FragmentMain.dismissSelectGameDialog(GameModeSwitcher.this.fragment);
                Intent intent = new Intent(GameModeSwitcher.this.fragment.requireContext(), ConfigUamActivity.class);
                intent.putExtra("status", GameModeSwitcher.this.status);
                GameModeSwitcher.this.fragment.startActivity(intent);
            }
        };
        AlertDialog alertDialog = gamePicker.dialog;
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The transparent drawable replaces the window's default dialog background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Zero x and y offsets keep the dialog exactly centred.
        window.setGravity(Gravity.CENTER);
        layoutParams.x = 0;
        layoutParams.y = 0;
        DisplayMetrics displayMetrics = gamePicker.activity.getResources().getDisplayMetrics();
        // Both sizes are fractions of the screen, truncated to whole pixels. On a 1080 x 2340
        // display the width is 1080 / 1.19 = 907 px and the height is 2340 / 1.66 = 1409 px.
        layoutParams.width = (int) (((double) displayMetrics.widthPixels) / 1.19d);
        layoutParams.height = (int) (((double) displayMetrics.heightPixels) / 1.66d);
        // The edits to layoutParams reach the window only through this call.
        window.setAttributes(layoutParams);
        // Unlike leftBtn, which closes the link dialog first, this path closes it only after the
        // picker is on screen.
        TwoBtnWithLinkDialog twoBtnWithLinkDialog = this.fragment.twoBtnDialog;
        if (twoBtnWithLinkDialog != null) {
            AppCompatDialog linkDialog = twoBtnWithLinkDialog.dialog;
            if (linkDialog != null) {
                linkDialog.dismiss();
            }
            this.fragment.twoBtnDialog = null;
        }
    }
}
