/*
 * Receives the result of a Shizuku permission request. It first unregisters the manager's
 * permissionResultListener, so that listener handles only one result. A grant for request code 1
 * starts binding the UserService and reports success through the manager's callback, while a
 * refusal with any request code reports onServiceStopped.
 */
package app.util;

import android.content.pm.PackageManager;

import rikka.shizuku.Shizuku;

/**
 * 监听来自 Shizuku 的授权结果。
 *
 * 通过 Shizuku 的回调获取用户的授权结果，再转换为业务层更直观的成功/失败。
 */
public final class ShizukuPermissionListener implements Shizuku.OnRequestPermissionResultListener {

    public final ShizukuPermissionManager manager;

    /**
     * 构造函数，绑定到权限管理器。
     */
    public ShizukuPermissionListener(ShizukuPermissionManager manager) {
        this.manager = manager;
    }

    /**
     * A grant with a request code other than 1 removes the listener but neither binds nor calls
     * back.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, int grantResult) {
        // 一次性监听器，用完立即移除，避免重复触发
        ShizukuPermissionManager pm = manager;
        // Removal happens before the result is examined, so it takes place for every result,
        // granted or not.
        Shizuku.removeRequestPermissionResultListener(pm.permissionResultListener);

        // grantResult == PERMISSION_GRANTED 表示授权成功
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // 只处理请求码为 1 的场景
            if (requestCode == 1) {
                // 主动尝试绑定 UserService，便于后续操作
                pm.shizukuChecker.bindUserService();

                // 通知业务层授权成功
                pm.callback.onGranted();
            }
        } else {
            // 若用户拒绝，则进入失败回调
            pm.callback.onServiceStopped();
        }
    }
}
