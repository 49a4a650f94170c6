/*
 * Handles the buttons of the dialog that guides the user to grant Shizuku permission. The left
 * button closes the dialog and launches the Shizuku manager package. The right button requests
 * permission with request code 1 only when the status captured at construction is -2, the code
 * ShizukuHandler.getShizukuStatus uses for permission not granted or binder not answering; any
 * other status only shows a failure toast.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;

import rikka.shizuku.Shizuku;

/**
 * 处理引导授权弹窗的按钮行为。
 *
 * “左按钮”负责打开 Shizuku 应用，右按钮才触发系统授权。若在没有 Binder
 * 的情况下尝试请求权限，会提示用户配置 Shizuku，避免抛出异常。
 */
public final class PermissionDialogListener implements TwoBtnWithLinkDialog.BtnOnClickListener {

    public final ShizukuPermissionManager manager;
    public final Context context;
    /**
     * A snapshot taken when the listener is built; it is not rechecked when a button is pressed.
     */
    public final int shizukuStatus;

    /**
     * 构造函数，注入上下文、状态和管理器，以便复用弹窗逻辑。
     */
    public PermissionDialogListener(ShizukuPermissionManager manager, Context context, int shizukuStatus) {
        this.manager = manager;
        this.context = context;
        this.shizukuStatus = shizukuStatus;
    }

    @Override
    public void leftBtn() {
        // 打开 Shizuku App，引导用户完成配置
        ShizukuPermissionManager.dismissDialog(manager);
        AppUtils.launchPackage(context, "moe.shizuku.privileged.api");
    }

    @Override
    public void rightBtn() {
        // -2 is the only status that leads to a request; every other value, including 0 for
        // already granted, falls to the toast below and leaves the dialog open.
        if (shizukuStatus == -2) {
            // 状态正确时才允许继续发起系统授权请求
            ShizukuPermissionManager.dismissDialog(manager);
            try {
                // Request code 1 is the only code ShizukuPermissionListener acts on after a grant.
                Shizuku.requestPermission(1);
            } catch (IllegalStateException e) {
                // Shizuku 未完成初始化时会抛异常，进行保护并提示用户
                String message = e.getMessage();
                // Only this exact message shows a toast; an IllegalStateException with any other
                // message ends here with nothing shown.
                if ("binder haven't been received".equals(message)) {
                    ToastHelper toastHelper = new ToastHelper(context, "\u5f00\u542f\u6743\u9650\u5931\u8d25\uff0c\u8bf7\u5148\u914d\u7f6e\u6743\u9650");
                    toastHelper.show(Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        } else {
            // 状态不满足时只提示用户
            ToastHelper toastHelper = new ToastHelper(context, "\u5f00\u542f\u6743\u9650\u5931\u8d25\uff0c\u8bf7\u5148\u914d\u7f6e\u6743\u9650");
            toastHelper.show(Toast.LENGTH_LONG, Gravity.CENTER);
        }
    }
}
