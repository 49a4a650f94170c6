/*
 * Keeps a hint dialog's message and its text view and can color a character range of that message.
 * The caller must set dialog, message and messageView before using highlightRange.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class MainHintDialog {
    public final Activity activity;

    public AlertDialog dialog;
    public TextView messageView;
    public SpannableString message;

    public MainHintDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * start and end are character offsets into message with end exclusive; offsets outside the
     * text make setSpan throw.
     */
    public void highlightRange(int start,int end) {
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#00C7EB")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(message);
    }

    public interface CenterOneClickListener{
        void centerBtn(boolean isClose);
    }
}
