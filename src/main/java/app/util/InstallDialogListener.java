/*
 * Handles the two buttons of a dialog offering to install Shizuku. The left button looks for
 * Shizuku.apk in the app's files directory and, if present, exposes it through a FileProvider
 * content Uri and hands it to the system package installer; if absent, it shows a long centered
 * toast. Both buttons then close the dialog through the shared ShizukuPermissionManager.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;

import java.io.File;

/**
 * 处理未安装 Shizuku 时弹窗的按钮逻辑。
 *
 * 点击左按钮后，通过内容 Uri 将 files 目录中的 Shizuku.apk 交给系统安装；
 * 若安装包缺失则提示用户。
 */
public final class InstallDialogListener implements TwoBtnWithLinkDialog.BtnOnClickListener {

    public final ShizukuPermissionManager manager;
    public final Context context;

    /**
     * 构造函数，需要管理器和上下文以完成安装流程。
     */
    public InstallDialogListener(ShizukuPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void leftBtn() {
        // 定位安装包路径
        File file = new File(context.getFilesDir(), "Shizuku.apk");

        if (file.exists()) {
            // 使用 FileProvider 对外暴露 Uri，再交给系统安装器
            Uri apkUri = FileProvider.getUriForFile(context, "com.bravotra.dequalitypro.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // setFlags first replaces any existing flags with the read grant, which the installer
            // needs to open the content Uri; NEW_TASK is then added because context may not be an
            // Activity.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastHelper toastHelper = new ToastHelper(context, "Shizuku\u5b89\u88c5\u53d1\u751f\u9519\u8bef");
            toastHelper.show(Toast.LENGTH_LONG, Gravity.CENTER);
        }

        // Runs whether or not the installer was started, so the dialog closes on both branches.
        ShizukuPermissionManager.dismissDialog(manager);
    }

    @Override
    public void rightBtn() {
        ShizukuPermissionManager.dismissDialog(manager);
    }
}
