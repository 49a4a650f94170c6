/*
 * Shows an update prompt: when run, it toasts a new-version notice, builds an UpdateDialog wired
 * to an UpdateDialogCallback, stores it in the shared DialogHolder and shows it as a centred
 * window with a transparent background, sized to a fraction of the screen width. The holder links
 * this task to the callback, which later reads the dialog from it to dismiss it.
 */
package app.update.download;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bravotra.dequalitypro.dialog.UpdateDialog;

import app.util.ToastHelper;

public final class ShowUpdateDialogTask implements Runnable {
    @Override public final void run() {
        final DialogHolder holder = this.holder;
        Activity activity = this.activity;
        String title = this.title;
        String content = this.content;
        boolean forceUpdate = this.forceUpdate;
        String apkUrl = this.apkUrl;

        new ToastHelper(activity, "当前有新版本").show(0, Gravity.BOTTOM);
        final UpdateDialog dialog = new UpdateDialog(activity, title, content, forceUpdate, new UpdateDialogCallback(holder, activity, apkUrl, forceUpdate));
        // Stored before the dialog is shown, so the callback that shares this holder can find the
        // dialog and dismiss it once a button is pressed.
        holder.dialog = dialog;
        dialog.dialog.show();
        Window window = dialog.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attrs.x = 0;
        attrs.y = 0;
        // Width is the screen width divided by 1.34, truncated to an int. For example, 1080 px
        // gives 805 px. The height attribute is left unchanged.
        int w = (int) (activity.getResources().getDisplayMetrics().widthPixels / 1.34);
        attrs.width = w;
        window.setAttributes(attrs);
    }

    public final         String  apkUrl;
    public final         Activity activity;
    public final         boolean  forceUpdate;
    public final         String  content;
    public final         String  title;
    public final DialogHolder holder;


    public ShowUpdateDialogTask(DialogHolder holder, Activity activity, String title, String content, boolean forceUpdate, String apkUrl
                         ) {
        this.holder = holder;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.forceUpdate = forceUpdate;
        this.apkUrl = apkUrl;
    }
}
