/*
 * Callbacks for the shadow settings dialog. Both methods dismiss the activity's dialog and drop
 * the activity's references to it, and saveSetting also stores the three chosen values in the
 * activity's preferences.
 */
package app.config.ui;

import android.content.SharedPreferences;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.dialog.ShadowSettingDialog;

public final class ShadowSettingListener implements ShadowSettingDialog.OnClickListener {
   public final ConfigParameterActivity activity;

   @Override
   public void closeDialog() {
      // Both references are null-checked, so calling close twice is harmless.
      if(this.activity.shadowSettingDialog != null) {
         if(this.activity.shadowSettingDialog.dialog != null) {
            this.activity.shadowSettingDialog.dialog.dismiss();
            this.activity.shadowSettingDialog.dialog = null;
         }

         this.activity.shadowSettingDialog = null;
      }
   }

   @Override
   public void saveSetting(String name, String path, String mode) {
      // The dialog is torn down before saving, so the values are stored whether or not it was
      // still open.
      if(this.activity.shadowSettingDialog != null) {
         if(this.activity.shadowSettingDialog.dialog != null) {
            this.activity.shadowSettingDialog.dialog.dismiss();
            this.activity.shadowSettingDialog.dialog = null;
         }

         this.activity.shadowSettingDialog = null;
      }

      // The keys do not follow the parameter names: name goes to quality, path to clarity and mode
      // to dynamic. apply() writes them asynchronously.
      SharedPreferences.Editor edit = this.activity.preferences.edit();
      edit.putString("game_shadow_quality", name);
      edit.putString("game_shadow_clarity", path);
      edit.putString("game_shadow_dynamic", mode);
      edit.apply();
   }

   public ShadowSettingListener(ConfigParameterActivity activity) {
      super();
      this.activity = activity;
   }
}
