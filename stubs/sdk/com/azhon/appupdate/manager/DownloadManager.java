// Stand-in for io.github.azhon:appupdate (com.azhon.appupdate.manager.DownloadManager), which no
// registry serves in a form this build can use. Only the members the app calls: the builder with
// apkUrl / apkName / smallIcon / onDownloadListener, and download(), which fetches the APK into the
// app's external (else internal) cache and opens the system installer through the app's FileProvider
// (<package>.fileprovider). No notification or download service.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class DownloadManager {
    private final Context context;
    private final String apkUrl;
    private final String apkName;
    private final List<OnDownloadListener> listeners;

    private DownloadManager(Builder builder) {
        context = builder.activity.getApplicationContext();
        apkUrl = builder.apkUrl;
        apkName = builder.apkName;
        listeners = builder.listeners;
    }

    public static final class Builder {
        final Activity activity;
        String apkUrl = "";
        String apkName = "";
        /**
         * smallIcon is stored but never read in this stub, whereas the library uses it as the icon
         * of its download notification.
         */
        int smallIcon = -1;
        final List<OnDownloadListener> listeners = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            listeners.add(listener);
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }

    /** Starts the download on its own thread; does nothing without a URL or an ".apk" name. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty() || apkName == null || !apkName.endsWith(".apk")) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            for (OnDownloadListener l : listeners) l.start();
        });
        new Thread(() -> {
            try {
                File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                File apk = new File(dir, apkName);
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                int max = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        final int done = progress;
                        main.post(() -> {
                            for (OnDownloadListener l : listeners) l.downloading(max, done);
                        });
                    }
                }
                main.post(() -> {
                    for (OnDownloadListener l : listeners) l.done(apk);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                });
            } catch (Exception e) {
                main.post(() -> {
                    for (OnDownloadListener l : listeners) l.error(e);
                });
            }
        }).start();
    }
}
