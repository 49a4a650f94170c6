/*
 * Does the same job as the SdkHelper-based task, but performs the file operations through the
 * Shizuku user service held by the activity's settings. Three branches are chosen by gameVersion
 * and ecOnly. The international version delegates to writeActiveSav, and the other two delete and
 * rewrite ini files under the game package's Config/Android directory on external storage. In the
 * two service branches, each step must succeed before the next one runs, and the first failure
 * records its own message and yields false. After an open_success or open_fail event is reported,
 * onResult shows a toast and, on success, posts a MultiTaskRunnable one second later.
 */
package app.config.ui;

import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;

import app.io.IUserService;
import app.util.GameInfo;
import app.util.PubgConfigBuilder;
import app.util.ShizukuHandler;
import app.util.TaskExecutor;
import app.util.ToastHelper;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;

/**
 * Background task that rewrites the game's ini files through the Shizuku user service from settings.
 * doInBackground always returns a non-null Boolean, which onResult unboxes.
 */
public final class ConfigWriteTask extends TaskExecutor.Task {
   public final ConfigParameterActivity activity;
   public final GameInfo callback;
   public final boolean ecOnly;

   @Override
   public void onResult(Object obj) {
      boolean result = (Boolean)obj;
      ConfigParameterActivity.dismissLoadingDialog(this.activity);
      if(result){
         new ToastHelper(this.activity.currentActivity, "修改成功，即将启动游戏...").show(1, Gravity.CENTER);
         // The runnable is posted to the current thread's Looper and runs 1000 ms after the
         // success toast appears.
         new Handler().postDelayed(new MultiTaskRunnable(this, this.callback, 0), 1000);
      } else {
         new ToastHelper(this.activity.currentActivity, "修改失败").show(1, Gravity.CENTER);
      }
   }

   @Override
   public Object doInBackground() {
      boolean result;
      if("PUBG国际服".equals(this.activity.gameVersion)){
         result = this.activity.settings.writeActiveSav(this.activity.currentActivity, this.callback);
      } else if(this.ecOnly){
         ShizukuHandler fileHandler = this.activity.settings;
         GameInfo info = this.callback;
         // Clearing lastError first keeps a message from an earlier attempt from being shown for
         // this one.
         fileHandler.lastError = "";
         try {
            IUserService store = fileHandler.awaitUserService();
            // A null service means no operation can be done, so the result is false without any
            // file being touched.
            if(store == null){
               result = false;
            } else {
               String ecPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                     + info.packageName
                     + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/EnjoyCJZC.ini";
               // The old EnjoyCJZC.ini must be deleted successfully before the new profile is
               // written. A false from deleteFile stops the branch with the delete message.
               if(!store.deleteFile(ecPath)){
                  fileHandler.setErrorMessage("删除 EC 配置失败");
                  result = false;
               } else if(!store.writeText(ecPath, PubgConfigBuilder.buildFansProfile(info).toString())){
                  fileHandler.setErrorMessage("写入 EC 配置失败");
                  result = false;
               } else {
                  result = true;
               }
            }
         } catch(Exception e){
            fileHandler.logError("修改 EC 配置失败", e);
            result = false;
         }
      } else {
         ShizukuHandler fileHandler = this.activity.settings;
         ConfigParameterActivity configScreen = this.activity.currentActivity;
         GameInfo info = this.callback;
         fileHandler.lastError = "";
         try {
            IUserService store = fileHandler.awaitUserService();
            if(store == null){
               result = false;
            } else {
               String packageName = info.packageName;
               String ucPath = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName
                     + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini";
               String ecPath = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName
                     + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/EnjoyCJZC.ini";
               String soundPath = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName
                     + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserSettings.ini";
               // All three files are deleted first, in the order UC, EC, sound. A failed delete
               // stops the chain, so an EC delete failure leaves UserCustom.ini already removed
               // and nothing written.
               if(!store.deleteFile(ucPath)){
                  fileHandler.setErrorMessage("删除 UC 配置失败");
                  result = false;
               } else if(!store.deleteFile(ecPath)){
                  fileHandler.setErrorMessage("删除 EC 配置失败");
                  result = false;
               } else if(!store.deleteFile(soundPath)){
                  fileHandler.setErrorMessage("删除声音配置失败");
                  result = false;
               } else if(!store.writeText(soundPath, PubgConfigBuilder.buildSoundQuality(info.soundSettings).toString())){
                  fileHandler.setErrorMessage("写入声音配置失败");
                  result = false;
               } else if(store.writeText(ucPath, PubgConfigBuilder.buildUserCustomProfile(configScreen, info).toString())){
                  result = true;
               } else {
                  fileHandler.setErrorMessage("写入 UC 配置失败");
                  result = false;
               }
            }
         } catch(Exception e){
            fileHandler.logError("修改 UC 配置失败", e);
            result = false;
         }
      }
      String status = this.activity.status;
      GameInfo cb = this.callback;
      // The event carries the activity's status field and the game info along with the outcome,
      // and it is sent before the result reaches onResult.
      ConfigParameterActivity.reportEvent(this.activity, result ? "open_success" : "open_fail", status, cb);
      return result;
   }

   public ConfigWriteTask(ConfigParameterActivity activity, GameInfo callback, boolean ecOnly) {
      super();
      this.activity = activity;
      this.callback = callback;
      this.ecOnly = ecOnly;
   }
}
