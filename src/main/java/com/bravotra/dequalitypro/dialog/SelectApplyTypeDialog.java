/*
 * Offers three permission-request choices in a centered dialog and routes each tap to a listener
 * that is set separately. The order is setBtnOnclickListen, create, then show. create only wires
 * lambdas that read the listener field when a tap happens, so the listener may be set after create
 * but must be non-null before a choice is tapped. The close view dismisses directly without
 * telling the listener.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.R;

public final class SelectApplyTypeDialog {
    public final Activity activity;
    public AlertDialog dialog;
    public BtnOnClickListener listener;

    public SelectApplyTypeDialog(Activity activity) {
        this.activity = activity;
    }

    public void create() {
        dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_select_apply_type, null);

        dialog.setView(view);

        TextView recommendBtn = view.findViewById(R.id.tv_recommend_apply);
        TextView strongBtn = view.findViewById(R.id.tv_strong_apply);
        TextView tutorialBtn = view.findViewById(R.id.tv_tutorial);
        View closeBtn = view.findViewById(R.id.view_close);

        // 推荐申请权限点击事件
        recommendBtn.setOnClickListener(v -> {
            listener.recommendApply();
        });

        // 暴力申请权限点击事件
        strongBtn.setOnClickListener(v -> {
            listener.strongApply();
        });

        tutorialBtn.setOnClickListener(v -> {
            listener.goTutorial();
        });

        closeBtn.setOnClickListener(v -> {
            // dismiss keeps the dialog reference, so show can reopen the same dialog without
            // calling create again.
            dismiss();
        });
    }

    /**
     * Must follow create. It sizes the dialog to the screen width divided by 1.19, about 84%,
     * centered with a transparent background.
     */
    public void show(){
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels / 1.19);
        window.setAttributes(lp);
    }

    /**
     * Unlike ApplyCertainDialog, the dialog field is not cleared here.
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public void setBtnOnclickListen(BtnOnClickListener listener){
        this.listener = listener;
    }

    public interface BtnOnClickListener{
        void recommendApply();
        void strongApply();
        void goTutorial();
    }

}
