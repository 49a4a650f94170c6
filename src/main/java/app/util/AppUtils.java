package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and package helpers shared by the config writers and the permission flow.
 */
public final class AppUtils {

    /** True when the tree saved under prefs "config"/pubg_tree_uri is still persisted with write access. */
    public static boolean hasPersistedTreeUri(Context context) {
        String saved = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("pubg_tree_uri", null);
        if (saved == null) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isWritePermission() && saved.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies asset [subdir/]name to filesDir/[subdir/]name and returns its absolute path. An
     * existing copy is kept unless overwrite is set.
     */
    public static String copyAssetToFiles(Context context, String subdir, String name, boolean overwrite) throws java.io.IOException {
        File dir = subdir == null ? context.getFilesDir() : new File(context.getFilesDir(), subdir);
        dir.mkdirs();
        File target = new File(dir, name);
        if (target.exists() && !overwrite) {
            return target.getAbsolutePath();
        }
        String assetPath = subdir == null ? name : subdir + "/" + name;
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return target.getAbsolutePath();
    }

    public static void deleteFileSafely(File file) {
        if (file != null && file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }

    /** Starts the package's launcher activity; does nothing when it is not installed. */
    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
