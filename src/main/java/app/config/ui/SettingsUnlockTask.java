/*
 * Background task that lists the per-account folders of the game's Local save directory through
 * the Shizuku user service. For each folder it deletes the Setting file and, unless the label is
 * "默认", writes it again from LolmConfigTask.settingFor. It reports an open event through
 * ConfigLolmActivity and leaves the UI handling to a new LolmConfigTask's onResult.
 */
package app.config.ui;

import android.os.Environment;

import app.io.IUserService;
import app.util.GameInfo;
import app.util.ShizukuHandler;
import app.util.TaskExecutor;

import com.bravotra.dequalitypro.activity.ConfigLolmActivity;

/**
 * LoL Mobile write through Shizuku: replaces the Setting file in every SaveData/Local/<id>/ folder
 * ("默认" only deletes it). Result codes and messages are those of LolmConfigTask.
 */
public final class SettingsUnlockTask extends TaskExecutor.Task {

    public final ConfigLolmActivity activity;
    public final GameInfo gameInfo;

    public SettingsUnlockTask(ConfigLolmActivity activity, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public final Object doInBackground() {
        int result;
        try {
            // awaitUserService can give null. In that case exec is skipped and the result is -1.
            IUserService service = ShizukuHandler.getInstance().awaitUserService();
            String localDir = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.lolm/files/SaveData/Local/";
            String output = service == null ? null : service.exec("ls " + localDir);
            if (service == null) {
                result = -1;
            } else if (output == null || output.isEmpty()) {
                // No account folder yet: the game has not been started once.
                result = -3;
            } else {
                result = 0;
                // The ls output is split on line breaks, one folder name per line. With output
                // "a\nb" the loop handles a/Setting, then b/Setting.
                for (String entry : output.split("\n")) {
                    String path = localDir + entry + "/Setting";
                    // The delete comes first so each write starts from no file, and for the
                    // default label the delete alone counts as success. The first failure sets -1
                    // and stops the loop, and folders handled before it stay changed.
                    if (!service.deleteFile(path)
                            || (!"默认".equals(gameInfo.fpsLabel) && !service.writeText(path, LolmConfigTask.settingFor(gameInfo.fpsLabel)))) {
                        result = -1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        // The event is reported before the result reaches onResult, and -3 counts as a failure
        // here too.
        ConfigLolmActivity.reportEvent(activity, result == 0 ? "open_success" : "open_fail", activity.status, gameInfo);
        return result;
    }

    @Override
    public final void onResult(Object obj) {
        // A fresh LolmConfigTask is built only to reuse its result handling. Its doInBackground is
        // not run.
        new LolmConfigTask(activity, gameInfo).onResult(obj);
    }
}
