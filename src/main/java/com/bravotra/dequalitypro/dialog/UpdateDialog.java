/*
 * Builds a non-cancelable update prompt in the constructor, so the caller only needs to show the
 * public dialog field. The title and content come from the arguments; literal backslash-n pairs in
 * the content become line breaks, and the content scrolls. forceUpdate decides which buttons are
 * visible. Each button forwards to the listener's update or cancel and none dismisses the dialog,
 * so dismissing is up to the listener.
 */
package com.bravotra.dequalitypro.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravotra.dequalitypro.R;

public final class UpdateDialog {
    public AlertDialog dialog;
    public String content;
    public boolean forceUpdate;
    public String title;
    public UpdateDialogListener listener;

    public UpdateDialog(Activity activity, String titleStr, String contentStr, boolean forceUpdate,UpdateDialogListener listener){
        this.forceUpdate = forceUpdate;
        this.content = contentStr;
        this.title = titleStr;
        this.listener = listener;

        dialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_update_force, null);
        dialog.setView(view);
        // Back and outside taps do not close the dialog, so in forced mode the update button is
        // the only action.
        dialog.setCancelable(false);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView btnCloseUpdate = view.findViewById(R.id.tv_close_update);
        TextView tvUpdate = view.findViewById(R.id.tv_update);
        TextView btnCancelUpdate = view.findViewById(R.id.tv_close);

        // Content holding the two characters backslash and n, as in a\nb read as plain text, shows
        // a and b on separate lines.
        tvContent.setText(content.replace("\\n", "\n"));
        tvContent.setMovementMethod(new ScrollingMovementMethod());

        tvTitle.setText(title);

        // A forced update shows only the close-update button, which starts the update; otherwise
        // update and cancel are offered.
        if (this.forceUpdate) {
            btnCloseUpdate.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.GONE);
            btnCancelUpdate.setVisibility(View.GONE);
        } else {
            btnCloseUpdate.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.VISIBLE);
            btnCancelUpdate.setVisibility(View.VISIBLE);
        }

        // Both update buttons call the same callback; only their visibility depends on the mode.
        btnCloseUpdate.setOnClickListener(v -> {
            this.listener.update();
        });

        tvUpdate.setOnClickListener(v -> {
            this.listener.update();
        });

        btnCancelUpdate.setOnClickListener(v -> {
            this.listener.cancel();
        });
    }

    public interface UpdateDialogListener{
        void cancel();

        void update();
    }
}
