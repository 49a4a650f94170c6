package app.config.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.documentfile.provider.DocumentFile;

import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ShizukuPermissionManager;

import com.bravotra.dequalitypro.dialog.SelectApplyTypeDialog;

/**
 * Handles the three buttons of the apply-type dialog for the activity passed in; every action ends
 * by dismissing that dialog.
 */
public final class ApplyTypeClickListener implements SelectApplyTypeDialog.BtnOnClickListener {
    public final Activity activity;

    public ApplyTypeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void recommendApply() {
        Activity activity = this.activity;
        // With a tree permission already kept, no picker is shown and the mode is set to 1 at
        // once.
        if (AppUtils.hasPersistedTreeUri(activity)) {
            ShizukuPermissionManager.writeMode = 1;
            ApplyDialogListener.applyLabel(activity).setText("重新申请");
            new ToastHelper(activity, "权限开启成功").show(0, Gravity.CENTER);
        } else {
            Uri initialUri;
            // From API 33 the start location is assembled segment by segment; older versions parse
            // one encoded tree path.
            if (Build.VERSION.SDK_INT >= 33) {
                initialUri = new Uri.Builder()
                        .scheme("content")
                        .authority("com.android.externalstorage.documents")
                        .appendPath("tree")
                        .appendPath("primary:A\u200bndroid/data")
                        .appendPath("document")
                        .appendPath("primary:A\u200bndroid/data")
                        .build();
            }else {
                String dataPath = "primary:Android/data";
                initialUri = Uri.parse("content://com.android.externalstorage.documents/tree/" + Uri.encode(dataPath));
            }

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // The persistable flag lets the granted tree access be kept across restarts.
            intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The initial-location extra is only honoured from API 26, so older versions open the
            // picker at its default place.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.INITIAL_URI", DocumentFile.fromTreeUri(activity, initialUri).getUri());
            }

            // Request code 2 is how the activity's result handler recognises this picker.
            activity.startActivityForResult(intent, 2);
        }
        // Clearing the field after dismissing keeps a later call from dismissing the same dialog
        // twice.
        SelectApplyTypeDialog selectApplyTypeDialog = ApplyDialogListener.typeDialog(activity);
        if (selectApplyTypeDialog != null) {
            selectApplyTypeDialog.dismiss();
            ApplyDialogListener.setTypeDialog(activity, null);
        }
    }

    @Override
    public final void strongApply() {
        Activity activity = this.activity;
        ShizukuPermissionManager.getInstance(new ShizukuPermissionManager.PermissionCallback() {
            @Override // app.util.ShizukuPermissionManager.PermissionCallback
            public final void onGranted() {
                // Mode 2 marks the Shizuku route, as against 1 for the tree-URI route.
                ShizukuPermissionManager.writeMode = 2;
                ApplyDialogListener.applyLabel(activity).setText("重新申请");
                // Both callbacks post their follow-up to the main thread after 500 ms instead of
                // running it inline.
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(activity, 2), 500);
            }

            @Override // app.util.ShizukuPermissionManager.PermissionCallback
            public final void onServiceStopped() {
                Handler handler = new Handler(Looper.getMainLooper());
                CallbackRunnable runnable = new CallbackRunnable(activity, 4);
                handler.postDelayed(runnable, 500L);
            }
        }).checkPermission(activity);
        SelectApplyTypeDialog selectApplyTypeDialog = ApplyDialogListener.typeDialog(activity);
        if (selectApplyTypeDialog != null) {
            selectApplyTypeDialog.dismiss();
            ApplyDialogListener.setTypeDialog(activity, null);
        }
    }

    @Override
    public final void goTutorial() {
        ApplyDialogListener.typeDialog(this.activity).dismiss();
    }
}
