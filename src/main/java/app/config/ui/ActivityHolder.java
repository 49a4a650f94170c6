/*
 * Runs a game configuration write as a background task and reports the outcome on the UI side.
 * doInBackground picks a branch from the activity's gameVersion and the ecOnly flag and writes
 * files into the game package's data through SdkHelper. It then reports an open_success or
 * open_fail event and returns an Integer status. onResult unboxes that status, dismisses the
 * loading dialog and shows a toast for it. On status 0 it also runs the interval check and posts a
 * UiActionTask one second later.
 */
package app.config.ui;

import android.os.Handler;
import android.view.Gravity;

import app.util.AppUtils;
import app.util.GameInfo;
import app.util.PubgConfigBuilder;
import app.util.IntervalChecker;
import app.util.TaskExecutor;
import app.util.ToastHelper;

import app.sdk.util.SdkHelper;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;

import java.io.File;

public final class ActivityHolder extends TaskExecutor.Task {
   public final ConfigParameterActivity activity;
   public final GameInfo callback;
   public final boolean ecOnly;

   @Override
   public void onResult(Object obj) {
      // The cast is safe only because doInBackground always returns the boxed int held in status.
      int code = (Integer)obj;
      ConfigParameterActivity.dismissLoadingDialog(this.activity);
      // Only 0, -1, -2 and -3 get a message. Case -3 falls into the empty default, and any other
      // code closes the dialog without a toast.
      switch(code){
         case 0:
            new ToastHelper(this.activity.currentActivity, "修改成功，即将启动游戏...").show(1, Gravity.CENTER);
            IntervalChecker.getInstance(this.activity.currentActivity).checkInterval();
            // The no-argument Handler posts to the Looper of the current thread, so UiActionTask
            // runs there after 1000 ms, once the toast has had time to show.
            new Handler().postDelayed(new UiActionTask(this, this.callback, 1), 1000);
            return;
         case -1:
            new ToastHelper(this.activity.currentActivity, "配置失败").show(0, Gravity.CENTER);
            return;
         case -2:
            new ToastHelper(this.activity.currentActivity, "请先授权访问Data目录").show(1, Gravity.CENTER);
            return;
         case -3:
            new ToastHelper(this.activity.currentActivity, "找不到游戏包目录，请先启动一次游戏").show(1, Gravity.CENTER);
         default:
      }
   }

   @Override
   public Object doInBackground() {
      // Starting at -1 means a null save name or a caught exception ends up as the "配置失败" toast
      // and an open_fail event.
      int status = -1;
      try {
         if("PUBG国际服".equals(this.activity.gameVersion)){
            ConfigParameterActivity configScreen = this.activity.currentActivity;
            String newPath = PubgConfigBuilder.resolveSaveFileName(this.callback);
            // If no save file name can be resolved, nothing is copied and status stays -1.
            if(newPath != null){
               // The asset is first copied into the app's own files, then copied into the game
               // package as Active.sav. The local copy is removed before the copy's result is
               // stored.
               String fileName = AppUtils.copyAssetToFiles(configScreen, "p", newPath, true);
               int result = SdkHelper.copyFileToTree(configScreen, fileName, "com.tencent.ig", "Active.sav");
               AppUtils.deleteFileSafely(new File(fileName));
               status = result;
            }
         } else if(this.ecOnly){
            ConfigParameterActivity configScreen = this.activity.currentActivity;
            GameInfo gameSettings = this.callback;
            String packageName = gameSettings.packageName;
            // Each ini file is cleared before it is written, so the new content replaces the old
            // file.
            SdkHelper.clearConfigFile(configScreen, packageName, "EnjoyCJZC.ini");
            String content = PubgConfigBuilder.buildFansProfile(gameSettings).toString();
            int fileResult = SdkHelper.writeConfigFile(configScreen, packageName, "EnjoyCJZC.ini", content);
            status = fileResult;
         } else {
            ConfigParameterActivity configScreen = this.activity.currentActivity;
            GameInfo gameSettings = this.callback;
            String packageName = gameSettings.packageName;
            SdkHelper.clearConfigFile(configScreen, packageName, "UserCustom.ini");
            SdkHelper.clearConfigFile(configScreen, packageName, "EnjoyCJZC.ini");
            StringBuilder sb = PubgConfigBuilder.buildUserCustomProfile(configScreen, gameSettings);
            int writeResult = SdkHelper.writeConfigFile(configScreen, packageName, "UserCustom.ini", sb.toString());
            status = writeResult;
            // UserSettings.ini is written only when the UserCustom.ini write returns 0. Its result
            // then replaces status. For example, a UserCustom result of 0 followed by a failed
            // sound write reports the sound write's code.
            if(writeResult == 0){
               StringBuilder soundProfile = PubgConfigBuilder.buildSoundQuality(gameSettings.soundSettings);
               SdkHelper.clearConfigFile(configScreen, packageName, "UserSettings.ini");
               int soundWriteResult = SdkHelper.writeConfigFile(configScreen, packageName, "UserSettings.ini", soundProfile.toString());
               status = soundWriteResult;
            }
         }
      } catch(Exception e){
         e.printStackTrace();
      }
      // The event is sent from the background thread before returning, with the same status that
      // onResult will see.
      ConfigParameterActivity.reportEvent(this.activity, status == 0 ? "open_success" : "open_fail", this.activity.status, this.callback);
      return status;
   }

   public ActivityHolder(ConfigParameterActivity activity, GameInfo callback, boolean ecOnly) {
      super();
      this.activity = activity;
      this.callback = callback;
      this.ecOnly = ecOnly;
   }
}
