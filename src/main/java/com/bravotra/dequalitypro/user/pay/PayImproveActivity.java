/*
 * Shows the screen after a payment and lets the user save the QR image shown on it to the photo
 * library. onCreate must run first: it inflates the layout, binds every required child view into a
 * ScreenBinding, and sets the shared binding, activity, hostActivity and prefs fields that every
 * other method reads. The "is_pay_success" intent extra, default true, picks which of two view
 * groups is visible. requestStoragePermission checks all-files access on Android 11 and up, and
 * WRITE_EXTERNAL_STORAGE below that. It runs the given callback at once when access is held;
 * otherwise it shows a dialog that leads to system settings or to the runtime permission prompt.
 * saveQrImage copies the QR image, writes it as a PNG through MediaStore on a TaskExecutor
 * background task, and reports the outcome in a toast.
 */
package com.bravotra.dequalitypro.user.pay;

import app.util.TaskExecutor;
import app.util.ToastHelper;
import app.util.UiUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import app.config.ui.CallbackRunnable;

import java.io.OutputStream;

import app.sdk.util.SdkHelper;

import selsaRia.LoadingBinding;
import selsaRia.ScreenBinding;

import pellaRix.MessageDialogHelper;
import pellaRix.TipDialogHelper;

import ralnelin.PayImproveCallbacks;
import ralnelin.PressDelayListener;
import ralnelin.PermissionCallbacks;

import app.config.ui.ActionClickListener;
import app.config.ui.ClickListener;
import app.config.ui.ClickActionListener;

public class PayImproveActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    public ScreenBinding binding;
    /**
     * Both are null until onCreate sets them to this; the dialogs, the SharedPreferences lookup
     * and the toast in saveQrImage use them as their Context.
     */
    public PayImproveActivity activity, hostActivity;
    /**
     * Opened in onCreate from the private "userdata" file; requestStoragePermission reads its
     * "refuse_write" flag.
     */
    public SharedPreferences prefs;
    /**
     * Stays true unless the launching intent carries "is_pay_success" as false.
     */
    public boolean isPaySuccess = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CallbackRunnable pendingTask = new CallbackRunnable(this, 7);

    /**
     * requestStoragePermission calls onGranted synchronously, and only when the needed storage
     * access is already held at call time.
     */
    public interface PermissionGranted {
        void onGranted();
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as AndroidX requires. The permission result goes to
     * PermissionCallbacks.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionCallbacks(this));

    /**
     * Serves both the all-files-access page and the app-details settings page; whatever comes back
     * from either is handled by PayImproveCallbacks.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PayImproveCallbacks(this));

    /**
     * Kept so that a tip still on screen is dismissed before a new one replaces it.
     */
    public TipDialogHelper storageDialog;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root must be a ConstraintLayout because it
        // is cast to one below.
        final View view = getLayoutInflater().inflate(2131427371, null, false);
        // Holds the id of the most recent lookup, so when a lookup returns null the exception
        // below can name the exact view that is missing.
        int id;
        // Look up every required child view; the first one missing aborts with its resource name.
        bindViews:
        {
            id = 2131230806;
            final TextView textView = (TextView) SdkHelper.findChildViewById(view, id);
            if (textView == null) {
                break bindViews;
            }
            id = 2131230823;
            final Button button = (Button) SdkHelper.findChildViewById(view, id);
            if (button == null) {
                break bindViews;
            }
            id = 2131230831;
            final Button restartPayButton = (Button) SdkHelper.findChildViewById(view, id);
            if (restartPayButton == null) {
                break bindViews;
            }
            id = 2131230859;
            final WebView webView = (WebView) SdkHelper.findChildViewById(view, id);
            if (webView == null) {
                break bindViews;
            }
            id = 2131230982;
            final Group group = (Group) SdkHelper.findChildViewById(view, id);
            if (group == null) {
                break bindViews;
            }
            id = 2131230983;
            // This view is only checked for presence; it is not passed to ScreenBinding.
            if ((TextView) SdkHelper.findChildViewById(view, id) == null) {
                break bindViews;
            }
            id = 2131230984;
            final TextView textView2 = (TextView) SdkHelper.findChildViewById(view, id);
            if (textView2 == null) {
                break bindViews;
            }
            id = 2131231063;
            final ImageView imageView = (ImageView) SdkHelper.findChildViewById(view, id);
            if (imageView == null) {
                break bindViews;
            }
            id = 2131231097;
            final View loadingView = SdkHelper.findChildViewById(view, id);
            if (loadingView == null) {
                break bindViews;
            }
            // The nested LoadingBinding provides binding.loading.root, which saveQrImage shows and
            // hides.
            final LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
            id = 2131231331;
            final Group successGroup = (Group) SdkHelper.findChildViewById(view, id);
            if (successGroup == null) {
                break bindViews;
            }
            id = 2131231332;
            final TextView textView3 = (TextView) SdkHelper.findChildViewById(view, id);
            if (textView3 == null) {
                break bindViews;
            }
            id = 2131231333;
            final TextView textView4 = (TextView) SdkHelper.findChildViewById(view, id);
            if (textView4 == null) {
                break bindViews;
            }
            id = 2131231384;
            final View spaceView = SdkHelper.findChildViewById(view, id);
            if (spaceView == null) {
                break bindViews;
            }

            final ConstraintLayout layout = (ConstraintLayout) view;
            // Argument order must match the ScreenBinding constructor; every argument is
            // non-null here.
            binding = new ScreenBinding(layout, textView, button, restartPayButton, webView, group, textView2,
                    imageView, loadingBinding, successGroup, textView3, textView4, spaceView);
            setContentView(layout);
            // Both fields point at this instance, so code that uses either one gets the same
            // activity.
            activity = hostActivity = this;
            prefs = activity.getSharedPreferences("userdata", Context.MODE_PRIVATE);

            UiUtils.makeStatusBarTransparent(activity);
            // The footer view takes the height of the status bar.
            final ViewGroup.LayoutParams layoutParams = binding.footerView.getLayoutParams();
            layoutParams.height = UiUtils.getStatusBarHeight(activity);
            binding.footerView.setLayoutParams(layoutParams);

            if (getIntent() != null) {
                isPaySuccess = getIntent().getBooleanExtra("is_pay_success", true);
            }

            // For example, extra false: group becomes VISIBLE and detailGroup GONE; a missing
            // extra takes the true branch.
            if (isPaySuccess) {
                binding.group.setVisibility(View.GONE);
                binding.detailGroup.setVisibility(View.VISIBLE);
            } else {
                binding.group.setVisibility(View.VISIBLE);
                binding.detailGroup.setVisibility(View.GONE);
            }

            // The SuppressLint on onCreate covers this touch listener, which does not go through
            // performClick.
            binding.iconView.setOnTouchListener(new PressDelayListener(this));
            binding.primaryButton.setOnClickListener(new ClickListener(this, 14));
            ((Button) binding.secondaryButton).setOnClickListener(new ClickActionListener(this, 16));
            binding.heading.setOnClickListener(new ActionClickListener(this, 13));
            return;
        }
        // Reached only through a break, so id is the lookup that returned null and getResourceName
        // names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Android 11 and up tests all-files access; older versions test WRITE_EXTERNAL_STORAGE through
     * PackageManager. requestStoragePermission runs only when that test passes, so it then calls
     * its callback (PermissionCallbacks or PayImproveCallbacks) right away without showing any
     * dialog.
     */
    public static void checkStoragePermission(final PayImproveActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                activity.requestStoragePermission(new PermissionCallbacks(activity));
            }
        } else {
            final boolean canWrite = activity.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (canWrite) {
                activity.requestStoragePermission(new PayImproveCallbacks(activity));
            }
        }
    }

    /**
     * Does nothing below Android 11 or when access is already held. Otherwise it opens the system
     * all-files-access page for this app, for example with data "package:" followed by the
     * application's package name; the result returns through settingsLauncher.
     */
    public static void requestAllFilesAccess(final PayImproveActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                final Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                final StringBuilder packageUri = new StringBuilder("package:");
                final String packageName = activity.getApplication().getPackageName();
                settingsIntent.setData(Uri.parse(packageUri.append(packageName).toString()));
                activity.settingsLauncher.launch(settingsIntent);
            }
        }
    }

    /**
     * Shows the loading overlay while the QR image is written on a background thread;
     * onResult hides it again.
     */
    public final void saveQrImage() {
        binding.loading.root.setVisibility(View.VISIBLE);
        final ImageView imageView = (ImageView) binding.iconView;
        // The cache is read on the main thread and copied with createBitmap before it is
        // disabled, so the saved bitmap survives the cache being released. No cache, no copy.
        imageView.setDrawingCacheEnabled(true);
        final Bitmap cache = imageView.getDrawingCache();
        final Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        imageView.setDrawingCacheEnabled(false);
        TaskExecutor.getInstance().execute(new TaskExecutor.Task<Object>() {
            @Override
            public final Object doInBackground() {
                // With no cached image there is nothing to write; false makes onResult show the
                // failure text and still hide the loader.
                if (bitmap == null) {
                    return false;
                }

                final ContentValues values = new ContentValues();

                // The display name is "qr_" plus the current epoch milliseconds plus ".png", so
                // saves made at different milliseconds get different names.
                final String fileName = new StringBuilder("qr_")
                        .append(System.currentTimeMillis())
                        .append(".png").toString();

                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // Places the file under Pictures/QR in shared storage; MediaStore honours the
                // RELATIVE_PATH column from Android 10 onward.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/QR");

                try (OutputStream fos = getContentResolver().openOutputStream(
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while inserting, opening or writing reports false, which shows
                    // the failure toast.
                    return false;
                }
                return true;
            }

            @Override
            public final void onResult(Object o) {
                // doInBackground only ever returns a Boolean, so this cast and the unboxing below
                // hold.
                final Boolean result = (Boolean) o;
                final String message = result ? "已保存到手机相册" : "保存失败";
                // The toast shows for 1000 ms, centred; the loader is hidden after it in both the
                // success and failure cases.
                new ToastHelper(hostActivity, message).show(1000, Gravity.CENTER);
                binding.loading.root.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog cannot be cancelled or closed by touching outside, so it only goes away through a
     * button. The left button opens this app's details page in system settings through
     * settingsLauncher; the right button only dismisses the dialog.
     */
    public final void showPermissionDeniedDialog() {
        final MessageDialogHelper dialog = new MessageDialogHelper(this);
        dialog.showTwoButtonDialog("权限请求", "存储空间权限被关闭，您可以在\n“系统设置”中开启", "去设置");
        dialog.dialog.setCancelable(false);
        dialog.dialog.setCanceledOnTouchOutside(false);
        dialog.setTwoEvenCallback(new MessageDialogHelper.TwoEvenCallback() {
            @Override
            public void onRightClick() {
                dialog.dismissDialog();
            }

            @Override
            public void onLeftClick() {
                dialog.dismissDialog();
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse(new StringBuilder("package:")
                        .append(activity.getApplication().getPackageName()).toString()));
                settingsLauncher.launch(intent);
            }
        });
        dialog.showDialog();
    }

    /**
     * permissionGranted runs only on the paths where access is already held; every other path
     * shows UI and returns without calling it.
     */
    public final void requestStoragePermission(final PermissionGranted permissionGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                permissionGranted.onGranted();
            } else {
                final MessageDialogHelper dialog = new MessageDialogHelper(activity);
                // The right button only dismisses the dialog, so permissionGranted is never
                // called; the left button leads to requestAllFilesAccess.
                dialog.showTwoButtonDialog("权限申请", "本功能需要用到以下权限:\n所有文件访问权限：用于读取手机里的文件及导出编辑后的文件", "去授权");
                dialog.setTwoEvenCallback(new MessageDialogHelper.TwoEvenCallback() {
                    @Override
                    public void onRightClick() {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onLeftClick() {
                        dialog.dismissDialog();
                        requestAllFilesAccess(PayImproveActivity.this);
                    }
                });

                // The title and message views are styled after the dialog is built but before it
                // is shown.
                dialog.titleView.setTextSize(18f);
                dialog.messageView.setGravity(Gravity.START);

                dialog.dialog.setCancelable(false);
                dialog.dialog.setCanceledOnTouchOutside(false);
                dialog.showDialog();
            }
            // On Android 11 and up the code never falls through to the WRITE_EXTERNAL_STORAGE
            // check below.
            return;
        }

        final boolean canWrite = activity.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!canWrite) {
            // When the flag is true, no runtime request is launched; the user is sent toward app
            // settings instead.
            if (prefs.getBoolean("refuse_write", false)) {
                showPermissionDeniedDialog();
                return;
            }

            // Replaces any earlier tip, so only the newest one is tracked and can be dismissed
            // later.
            if (storageDialog != null) {
                storageDialog.dismissTip();
            }

            storageDialog = new TipDialogHelper(this);
            storageDialog.showTip("用于保存图片文件。", "存储权限");
            storageDialog.dialog.setCancelable(true);
            storageDialog.dialog.setCanceledOnTouchOutside(true);
            storageDialog.showDialog();
            // The tip stays on screen alongside the system permission prompt. The result is
            // delivered to the PermissionCallbacks registered for permissionLauncher, not to the
            // permissionGranted argument.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            permissionGranted.onGranted();
        }
    }
}
