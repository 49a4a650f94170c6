/*
 * Builds and shows a centered notice dialog shown before a permission request, and can color and
 * bold a fixed warning sentence in its body. create must run before any other method, because it
 * creates the dialog and sets message and messageView. highlightWarning and boldWarning each add a
 * span to the same SpannableString, so calling both gives colored bold text. The confirm button
 * and the close view only forward to the listener and do not dismiss anything, so the caller
 * decides when to call dismiss.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.R;

public final class ApplyCertainDialog {
    public final Activity activity;
    public AlertDialog dialog;
    public SpannableString message;
    public TextView messageView;

    public ApplyCertainDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is captured by the click lambdas without a check, so it must be non-null by the
     * time either view is tapped.
     */
    public void create(String text,onClickListener listener){
        dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_apply_certain, null);

        dialog.setView(view);

        TextView title = view.findViewById(R.id.tv_apply_certain_title);
        TextView tvConfirm = view.findViewById(R.id.btn_apply_certain);
        messageView = view.findViewById(R.id.tv_apply_certain_content);

        View close = view.findViewById(R.id.view_close);

        title.setText("申请权限注意事项");
        tvConfirm.setText("继续申请权限");

        message = new SpannableString(text);
        messageView.setText(message);

        tvConfirm.setOnClickListener(clickedView ->{
            listener.centerBtn();
        });

        close.setOnClickListener(clickedView ->{
            listener.closeDialog();
        });

    }
    public void highlightWarning() {
        String warnText = message.toString();
        // Only the first occurrence is styled; the span length 14 matches this sentence's 14
        // characters, and if the text lacks it indexOf gives -1 and nothing changes.
        int start = warnText.indexOf("【重要】请关闭后台游戏再申请");
        if (start < 0) {
            return;
        }

        // 提示文字长度为 14
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#FF531F")), start, start + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again after adding the span so the view displays the styled string.
        messageView.setText(message);

    }

    public void boldWarning() {
        String warnText = message.toString();
        // Same search as highlightWarning, so both styles land on the same 14-character range.
        int start = warnText.indexOf("【重要】请关闭后台游戏再申请");
        if (start < 0) {
            return;
        }

        // 添加粗体样式
        message.setSpan(new StyleSpan(Typeface.BOLD), start, start + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(message);

    }


    /**
     * Window attributes are changed after show; the width is the screen width divided by 1.19,
     * e.g. 1080 px gives (int) 907.56 = 907 px, centered with no offset, and the transparent
     * background lets the layout's own shape show.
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

    public void dismiss(){
        // Nulling dialog makes a second dismiss a no-op, and means create must run again before
        // show.
        if (dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface onClickListener{
        void centerBtn();

        void closeDialog();
    }
}
