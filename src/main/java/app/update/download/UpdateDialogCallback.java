package app.update.download;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.azhon.appupdate.R;
import com.azhon.appupdate.service.DownloadService;
import com.azhon.appupdate.view.UpdateDialogActivity;
import com.bravotra.dequalitypro.dialog.UpdateDialog;

import java.io.File;

import o00u27bo00uc98u27b.O0Ooou16bO0Ooou6d0u16b_2;
import util.TipToast;

public final class UpdateDialogCallback implements UpdateDialog.UpdateDialogListener {

    public final DialogHolder holder;
    public final Activity activity;
    public final String apkUrl;
    public final boolean forceUpdate;

    public UpdateDialogCallback(DialogHolder holder, Activity activity, String apkUrl, boolean forceUpdate) {
        this.holder = holder;
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
    }

    /**
     * 立即更新
     */
    @Override public void update() {
        o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.oOooou11aoOooou44eu11a_2 builder =
                new o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.oOooou11aoOooou44eu11a_2(activity);
        builder.oOoOŞoOoO๓Ş = apkUrl;                  // 下载的APK链接
        builder.oOOooşoOOooವş = "newVersion.apk";      // 下载保存的名字
        builder.O0OOoŨO0OOoચŨ = 2131558404;
        builder.O0oOoųO0oOoৈų = true;
        builder.O0o0oůO0o0oͻů.add(new o00Oou1a8o00Oou668u1a8.oOoOu15eoOoOue53u15e_2() {
            @Override public void start() {
                if(!activity.isFinishing())
                    new TipToast(activity, "开始下载").show(0, 80);
            }

            @Override public void oOooOęoOooOၑę(int currentLength, int totalLength) {

            }

            @Override public void oOoooĚoOoooюĚ(File apk) {

            }

            @Override public void cancel() {

            }

            @Override public void oOoOŞoOoO๓Ş(Throwable error) {
                if(!activity.isFinishing())
                    new TipToast(activity, "下载失败").show(0, 80);
            }
        });                                       // 下载状态监听

        // 释放旧的下载管理器，再用新的参数创建
        o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2 previous =
                o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.Ooo00ƕOoo00ชƕ;
        if(previous != null) {
            O0O0ou166O0O0ou8bcu166.oOoOu15eoOoOue53u15e_2 downloader = previous.OOoOŽOOoOࣗŽ;
            if(downloader != null)
                downloader.O0oO0űO0oO0ƙű();
            previous.Oo0OOƂOo0OOஐƂ = null;
            previous.Oo00oƀOo00oરƀ.clear();
            o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.Ooo00ƕOoo00ชƕ = null;
        }
        if(o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.Ooo00ƕOoo00ชƕ == null)
            o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.Ooo00ƕOoo00ชƕ =
                    new o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2(builder);
        o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2 manager =
                o00o0u1a9o00o0uc36u1a9.oOooOu119oOooOu1051u119_2.Ooo00ƕOoo00ชƕ;

        // 参数检查
        boolean paramsValid;
        if(manager.O0oO0űO0oO0ƙű.length() == 0) {
            Log.e("AppUpdate.DownloadManager", "apkUrl can not be empty!");
            paramsValid = false;
        } else if(manager.O0oOOŲO0oOOࢲŲ.length() == 0) {
            Log.e("AppUpdate.DownloadManager", "apkName can not be empty!");
            paramsValid = false;
        } else if(!O0Ooou16bO0Ooou6d0u16b_2.o00o0Ʃo00o0శƩ(manager.O0oOOŲO0oOOࢲŲ, ".apk")) {
            Log.e("AppUpdate.DownloadManager", "apkName must endsWith .apk!");
            paramsValid = false;
        } else if(manager.O0ooŵO0ooॷŵ != -1) {
            O0Oo0u169O0Oo0uc92u169.oOooOu119oOooOu1051u119_2.O0o00ŬO0o00̹Ŭ =
                    manager.O0OooūO0Oooېū.getPackageName() + ".fileProvider";
            paramsValid = true;
        } else {
            Log.e("AppUpdate.DownloadManager", "smallIcon can not be empty!");
            paramsValid = false;
        }

        if(paramsValid) {
            // 未设置版本号时直接开始下载
            boolean skipVersionCheck = true;
            if(manager.O0o00ŬO0o00̹Ŭ != Integer.MIN_VALUE) {
                if(manager.O0oooŷO0oooـŷ.length() == 0)
                    Log.e("AppUpdate.DownloadManager", "apkDescription can not be empty!");
                skipVersionCheck = false;
            }
            if(skipVersionCheck) {
                manager.O0OooūO0Oooېū.startService(new Intent(manager.O0OooūO0Oooېū, DownloadService.class));
            } else if(manager.O0o00ŬO0o00̹Ŭ
                    > oo000u1b0oo000uea7u1b0.oOooOu119oOooOu1051u119_2.oOooOęoOooOၑę.oOoooĚoOoooюĚ(manager.O0OooūO0Oooېū)) {
                manager.O0OooūO0Oooېū.startActivity(new Intent(manager.O0OooūO0Oooېū,
                        UpdateDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                String latestVersion = manager.O0OooūO0Oooېū.getResources()
                        .getString(R.string.app_update_latest_version);
                Log.d("AppUpdate.DownloadManager", latestVersion);
            }
        }

        if(!forceUpdate) {
            UpdateDialog v = holder.dialog;
            if(v.dialog != null)
                v.dialog.dismiss();
        }
    }

    @Override public void cancel() {
        UpdateDialog v = holder.dialog;
        if(v.dialog != null)
            v.dialog.dismiss();
    }
}
