/*
 * Callbacks for the anti-aliasing dialog. Both methods dismiss the activity's dialog and drop the
 * activity's references to it, and saveSetting also stores the three chosen values in the
 * activity's SharedPreferences.
 */
package app.config.ui;

import android.content.SharedPreferences;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.dialog.AntiAliasingSettingDialog;

public final class AntiAliasingSettingListener implements AntiAliasingSettingDialog.OnClickListener {
   public final ConfigParameterActivity activity;

   @Override
   public void closeDialog() {
      // Both levels are null-checked, so a repeated close finds nothing and returns without error.
      if(this.activity.antiAliasingSettingDialog != null) {
         if(this.activity.antiAliasingSettingDialog.dialog != null) {
            this.activity.antiAliasingSettingDialog.dialog.dismiss();
            this.activity.antiAliasingSettingDialog.dialog = null;
         }

         // The activity's field is cleared even when the inner dialog was already null, so later
         // calls see no dialog at all.
         this.activity.antiAliasingSettingDialog = null;
      }
   }

   @Override
   public void saveSetting(String mode, String samples, String anisotropy) {
      // Teardown runs before the values are written. The values are saved even if the dialog was
      // already gone.
      if(this.activity.antiAliasingSettingDialog != null) {
         if(this.activity.antiAliasingSettingDialog.dialog != null) {
            this.activity.antiAliasingSettingDialog.dialog.dismiss();
            this.activity.antiAliasingSettingDialog.dialog = null;
         }

         this.activity.antiAliasingSettingDialog = null;
      }

      // The keys differ from the parameter names: mode goes to method, samples to multiple, and
      // anisotropy to count. apply() commits them asynchronously.
      SharedPreferences.Editor edit = this.activity.preferences.edit();
      edit.putString("Anti_aliasing_method", mode);
      edit.putString("Anti_aliasing_multiple", samples);
      edit.putString("Anti_aliasing_count", anisotropy);
      edit.apply();
   }

   public AntiAliasingSettingListener(ConfigParameterActivity activity) {
      super();
      this.activity = activity;
   }
}
