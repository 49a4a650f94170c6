/*
 * Restores a fixed package's settings in the background by deleting its Setting files, then
 * reports the outcome on the activity. doInBackground takes one of two routes. With a persisted
 * tree URI it calls SdkHelper.clearConfigFile. Otherwise it goes through ShizukuHandler, lists the
 * save directory with a shell ls and deletes each entry's Setting file through the user service.
 * The integer it returns is passed to onResult, which dismisses the loading dialog and then shows
 * the toast for that code.
 */
package app.config.ui;

import android.os.Environment;
import android.view.Gravity;

import app.io.IUserService;
import app.sdk.util.SdkHelper;
import app.util.ShizukuHandler;
import app.util.AppUtils;
import app.util.TaskExecutor;
import app.util.ToastHelper;

import com.bravotra.dequalitypro.activity.ConfigLolmActivity;

public final class ConfigInitCallback extends TaskExecutor.Task {
    /**
     * Provides the context for both routes and the loading dialog that onResult dismisses.
     */
    public final ConfigLolmActivity activity;

    public ConfigInitCallback(ConfigLolmActivity lolmActivity) {
        this.activity = lolmActivity;
    }

    // Result codes: 0 = restored, -1 = no permission, -2 = initialisation failed
    @Override
    public final Object doInBackground() {
        int initResult = 0x0;
        if (AppUtils.hasPersistedTreeUri(this.activity.context)) {
            // Any nonzero return from clearConfigFile counts as failure and gives -2.
            if (SdkHelper.clearConfigFile(this.activity.context, "com.tencent.lolm", "Setting") != 0x0) {
                initResult = -0x2;
            }
        } else {
            ShizukuHandler handler = ShizukuHandler.getInstance();

            // A status other than 0 means no usable Shizuku access, which gives -1 without any
            // file being touched.
            if (handler.getShizukuStatus(this.activity.context) == 0x0) {
                IUserService service = handler.awaitUserService();
                // Stays false unless every listed entry was deleted, so empty or null output, or
                // an exception, all end in -2.
                boolean flag = false;

                try {
                    String localDir = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.lolm/files/SaveData/Local/";
                    String command = "ls " + localDir;
                    String output = service.exec(command);
                    // Example: output "a\nb" splits into entries a and b, which deletes localDir +
                    // "a/Setting" and then localDir + "b/Setting".
                    if (!"".equals(output) && output != null) {
                        String[] listedEntries = output.split("\n");
                        String[] array = listedEntries;
                        int length = listedEntries.length;

                        // The Setting file of every listed entry is deleted
                        boolean allDeleted = true;
                        // One entry whose Setting file cannot be deleted fails the whole restore.
                        for (int index = 0; index < length; ++index) {
                            String entry = array[index];
                            if (!service.deleteFile(localDir + entry + "/Setting")) {
                                allDeleted = false;
                                break;
                            }
                        }

                        flag = allDeleted;
                    }
                } catch (Exception e) {
                    // Exceptions from exec or deleteFile are only logged; flag is still false at
                    // that point, so the result is -2.
                    e.printStackTrace();
                }

                initResult = flag ? 0x0 : -0x2;
            } else {
                initResult = -0x1;
            }
        }

        return initResult;
    }

    @Override
    public final void onResult(Object result) {
        // The unboxing cast holds because doInBackground returns an Integer on every path.
        int initResult = (Integer) result;
        // The loading dialog is dismissed before any toast, whatever the result code.
        ConfigLolmActivity.dismissLoadingDialog(this.activity);
        // Each code shows its own toast, and a value other than 0, -1 or -2 would show none.
        if (initResult == -2) {
            new ToastHelper(this.activity.context, "\u914d\u7f6e\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6e38\u620f\u76ee\u5f55\u6216\u91cd\u65b0\u7533\u8bf7\u6743\u9650\u540e\u91cd\u8bd5").show(0, Gravity.CENTER);
        }

        if (initResult == 0) {
            new ToastHelper(this.activity.context, "\u914d\u7f6e\u8fd8\u539f\u6210\u529f\uff0c\u91cd\u542f\u4e00\u6b21\u6e38\u620f\u540e\u751f\u6548").show(0, Gravity.CENTER);
        }

        if (initResult == -1) {
            new ToastHelper(this.activity.context, "\u8bf7\u68c0\u67e5\u7533\u8bf7\u6743\u9650\u540e\u521d\u59cb\u5316\u914d\u7f6e").show(0, Gravity.CENTER);
        }

    }
}
