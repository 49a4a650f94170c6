package app.util;

import android.app.Activity;
import android.content.Context;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;

import rikka.shizuku.Shizuku;

/**
 * Checks Shizuku for the "strong apply" route: asks to install or to grant it when needed, binds
 * the user service and reports the outcome to the callback.
 */
public final class ShizukuPermissionManager {

    /**
     * How the config files can be written: 0 no permission yet, 1 through the SAF tree of
     * Android/data, 2 through Shizuku.
     */
    public static int writeMode = 0;

    public static ShizukuPermissionManager instance;

    public final ShizukuHandler shizukuChecker = ShizukuHandler.getInstance();
    public PermissionCallback callback;
    public ShizukuPermissionListener permissionResultListener;
    public TwoBtnWithLinkDialog dialog;

    public static ShizukuPermissionManager getInstance(PermissionCallback callback) {
        if (instance == null) {
            instance = new ShizukuPermissionManager();
        }
        instance.callback = callback;
        return instance;
    }

    public void checkPermission(Context context) {
        int status = shizukuChecker.getShizukuStatus(context);
        if (status == 0) {
            shizukuChecker.bindUserService();
            callback.onGranted();
            return;
        }
        dialog = new TwoBtnWithLinkDialog((Activity) context);
        if (status == -5) {
            try {
                // The installer bundled with the app goes to filesDir, where InstallDialogListener reads it.
                AppUtils.copyAssetToFiles(context, null, "Shizuku.apk", false);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            dialog.build(R.layout.dialog_apply_szk, "\u672a\u68c0\u6d4b\u5230Shizuku\uff0c\u8bf7\u5148\u5b89\u88c5Shizuku",
                    "\u7acb\u5373\u5b89\u88c5", "\u53d6\u6d88", "", 0,
                    "https://www.helpsite.example/article/7776.html", "\u7533\u8bf7\u6743\u9650\u5e38\u89c1\u95ee\u9898\uff08\u5fc5\u770b\uff09");
            dialog.setBtnOnclickListen(new InstallDialogListener(this, context));
        } else {
            dialog.build(R.layout.dialog_apply_szk, "\u8bf7\u5148\u542f\u52a8Shizuku\uff0c\u518d\u6388\u6743\u672c\u5e94\u7528",
                    "\u6253\u5f00Shizuku", "\u53bb\u6388\u6743", "", 0,
                    "https://www.helpsite.example/article/7776.html", "\u7533\u8bf7\u6743\u9650\u5e38\u89c1\u95ee\u9898\uff08\u5fc5\u770b\uff09");
            dialog.setBtnOnclickListen(new PermissionDialogListener(this, context, status));
            permissionResultListener = new ShizukuPermissionListener(this);
            Shizuku.addRequestPermissionResultListener(permissionResultListener);
        }
        dialog.show();
    }

    public static void dismissDialog(ShizukuPermissionManager manager) {
        if (manager.dialog != null) {
            manager.dialog.dialog.dismiss();
            manager.dialog = null;
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onServiceStopped();
    }
}
