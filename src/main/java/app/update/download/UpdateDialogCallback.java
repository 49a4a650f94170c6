/*
 * Handles the update dialog's two buttons. Update starts an APK download through DownloadManager,
 * with a listener that toasts when the download starts and when it fails, then closes the dialog
 * unless the update is forced. Cancel always closes the dialog. The dialog is looked up through
 * the DialogHolder shared with ShowUpdateDialogTask, so holder.dialog must be set before either
 * button can be pressed.
 */
package app.update.download;

import android.app.Activity;
import android.view.Gravity;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.dialog.UpdateDialog;

import java.io.File;

import app.util.ToastHelper;

public final class UpdateDialogCallback implements UpdateDialog.UpdateDialogListener {

    public final DialogHolder holder;
    public final Activity activity;
    public final String apkUrl;
    public final boolean forceUpdate;

    public UpdateDialogCallback(DialogHolder holder, Activity activity, String apkUrl, boolean forceUpdate) {
        this.holder = holder;
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
    }

    /**
     * 立即更新
     */
    @Override public void update() {
        new DownloadManager.Builder(activity)
                .apkUrl(apkUrl)                       // 下载的APK链接
                .apkName("newVersion.apk")            // 下载保存的名字
                .smallIcon(R.mipmap.ic_launcher)
                .onDownloadListener(new OnDownloadListener() {     // 下载状态监听
                    @Override public void start() {
                        // The toast is skipped once the activity is finishing, because download
                        // callbacks can arrive after the screen has started closing.
                        if(!activity.isFinishing())
                            new ToastHelper(activity, "开始下载").show(0, Gravity.BOTTOM);
                    }

                    @Override public void downloading(int max, int progress) {

                    }

                    @Override public void done(File apk) {

                    }

                    @Override public void cancel() {

                    }

                    @Override public void error(Throwable e) {
                        if(!activity.isFinishing())
                            new ToastHelper(activity, "下载失败").show(0, Gravity.BOTTOM);
                    }
                })
                .build()
                .download();

        // For a forced update the dialog stays on screen while the download runs. Otherwise it is
        // closed as soon as the download has been started.
        if(!forceUpdate) {
            UpdateDialog v = holder.dialog;
            if(v.dialog != null)
                v.dialog.dismiss();
        }
    }

    @Override public void cancel() {
        UpdateDialog v = holder.dialog;
        if(v.dialog != null)
            v.dialog.dismiss();
    }
}
