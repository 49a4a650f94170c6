// Stand-in for io.github.azhon:appupdate (com.azhon.appupdate.listener.OnDownloadListener), which no
// registry serves in a form this build can use. Progress of one APK download, on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Throwable e);
}
