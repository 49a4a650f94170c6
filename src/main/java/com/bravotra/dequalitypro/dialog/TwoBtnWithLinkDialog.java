/*
 * Builds a two-button dialog with a tappable link from a layout the caller supplies, then colors
 * chosen phrases in its message. build must run first, because it creates the dialog and sets
 * message and messageView. The buttons read listener when tapped, so setBtnOnclickListen may come
 * before or after build but must come before a tap. The link view gets a
 * TwoBtnWithLinkClickListener made from this dialog, the link name and the URL. show then centers
 * the window at the screen width divided by 1.19.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.R;

import pellaRix.TwoBtnWithLinkClickListener;

public final class TwoBtnWithLinkDialog {
    public AlertDialog dialog;

    public TextView messageView;
    public SpannableString message;
    public final Activity activity;
    public BtnOnClickListener listener;

    public TwoBtnWithLinkDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The layout must contain the ids tv_tutorial, tv_message, btn_left and btn_right, or the
     * later calls on those views throw. A bgRight of 0 keeps the layout's button background. An
     * empty btnRightColor keeps the layout's text color; any other value must be a color string
     * that Color.parseColor accepts, such as #FF531F.
     */
    public void build(int layout, String message, String btnLeft, String btnRight, String btnRightColor, int bgRight, String linkName, String linkUrl) {
        dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(layout, null);

        dialog.setView(view);

        TextView tvLink = view.findViewById(R.id.tv_tutorial);
        messageView = view.findViewById(R.id.tv_message);
        TextView btnLeftView = view.findViewById(R.id.btn_left);
        TextView btnRightView = view.findViewById(R.id.btn_right);

        tvLink.setOnClickListener(new TwoBtnWithLinkClickListener(this, linkName, linkUrl));

        this.message = new SpannableString(message);
        messageView.setText(this.message);
        btnLeftView.setText(btnLeft);
        btnLeftView.setOnClickListener(v -> {
            listener.leftBtn();
        });

        btnRightView.setText(btnRight);
        if (bgRight != 0){
            btnRightView.setBackgroundResource(bgRight);
        }
        if (!"".equals(btnRightColor)){
            btnRightView.setTextColor(Color.parseColor(btnRightColor));
        }
        btnRightView.setOnClickListener(v -> {
            listener.rightBtn();
        });
    }
    /**
     * Colors only the first match: for example, highlighting "ab" in "xxabab" spans offsets 2 to
     * 4. Each call adds a span, so several phrases can be colored in turn. An empty phrase matches
     * at 0 and gives a zero-length span, which this flag does not allow.
     */
    public void highlightText(String highlightedText,String color){
        String warnText = message.toString();
        int start = warnText.indexOf(highlightedText);
        if (start < 0) {
            return;
        }

        message.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + highlightedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(message);
    }


    /**
     * Must follow build; the width is the screen width divided by 1.19, e.g. 1080 px gives 907 px.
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

    public void setBtnOnclickListen(BtnOnClickListener listener){
        this.listener = listener;
    }

    public interface BtnOnClickListener{
        void leftBtn();

        void rightBtn();
    }
}
