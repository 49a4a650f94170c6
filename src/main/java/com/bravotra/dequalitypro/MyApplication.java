/*
 * Application subclass that sets up process-wide state at start and manages a bound background
 * service. onCreate publishes the instance, creates a notification channel on Android 8 and later,
 * pre-initializes UMConfigure and registers the foreground tracker. bindBugHoleService and
 * unbindBugHoleService work around serviceConnection, which fills bugHoleBinder and
 * serviceConnected once the connection arrives. updateShortcut reaches the system through the
 * static instance, so it must only run after onCreate.
 */
package com.bravotra.dequalitypro;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import com.bravotra.dequalitypro.user.login.BugHoleService;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;

import app.io.ForegroundTracker;

import app.info.AppConfig;

import user.UserInfo;

public class MyApplication extends Application {
    /**
     * Set in onCreate; volatile so other threads see the published instance.
     */
    public static volatile MyApplication instance;
    public static final ForegroundTracker activityTracker = ForegroundTracker.INSTANCE;
    public SharedPreferences userDataPrefs;
    /**
     * Filled only by serviceConnection; the service's onBind must return a MessageSink, or the
     * cast throws.
     */
    public BugHoleService.MessageSink bugHoleBinder;
    public boolean pendingRefresh = false;
    public boolean serviceConnected = false;

    
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves both fields untouched, so the app stays unconnected.
            if (service != null) {
                bugHoleBinder = (BugHoleService.MessageSink) service;
                serviceConnected = true;
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost, not after unbindService, so
            // unbindBugHoleService clears the same fields itself.
            serviceConnected = false;
            bugHoleBinder = null;
        }
    };

    public static void updateShortcut(boolean judgeVip) {
        android.util.Log.d("MyApplication", "judgeShortcut: " + ">=");

        // With judgeVip false the shortcut is always removed; with true it is removed for VIP
        // users and added for others, so a non-VIP user with judgeVip true reaches the else
        // branch.
        if (UserInfo.isVip() || !judgeVip) {
            android.util.Log.d("MyApplication",
                    new StringBuilder("judgeShortcut: isVIP = ").append(UserInfo.isVip()).toString());
            ShortcutManager shortcutManager = instance.getSystemService(ShortcutManager.class);
            shortcutManager.removeDynamicShortcuts(Arrays.asList("cheap_sale"));
        }
        else {
            android.util.Log.d("MyApplication", "judgeShortcut: " + "创建ShortcutManager");
            ShortcutManager shortcutManager = instance.getSystemService(ShortcutManager.class);
            Intent intent = new Intent(instance, ActivityFirstStart.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(APPInfo.IntentExtra.IS_NEED_TOP_AC_JUMP, true);

            ShortcutInfo shortcut = new ShortcutInfo.Builder(instance, "cheap_sale")
                    .setShortLabel(instance.getString(R.string.shortcut_sale_title))
                    .setIcon(Icon.createWithResource(instance, R.drawable.icon_shortcut_vip))
                    .setIntent(intent)
                    .build();
            // setDynamicShortcuts replaces every dynamic shortcut with this list; both branches
            // use the id "cheap_sale", which must stay the same in both.
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name both come from APP_KEFU_NAME; notifications must use that id
            // to be posted on this channel.
            NotificationChannel channel = new NotificationChannel(
                    APPInfo.AppID.APP_KEFU_NAME,
                    APPInfo.AppID.APP_KEFU_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("用于展示音频文件处理的进度");
            channel.setSound(null, null);
            // 注册通知频道
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        UMConfigure.preInit(this, APPInfo.AppID.UM_id, AppConfig.getChannel(this));

        registerActivityLifecycleCallbacks(ForegroundTracker.INSTANCE);
    }

    public final SharedPreferences getUserDataPrefs() {
        // Opens the "userdata" preferences on first use and caches them for later calls.
        if (userDataPrefs == null)
            userDataPrefs = getSharedPreferences("userdata", MODE_PRIVATE);
        return userDataPrefs;
    }

    public final void bindBugHoleService(boolean needRefreshOnlineTag) {
        // Binds only when neither the flag nor the binder shows a live connection;
        // BugHoleService.initialize runs before each bind.
        if (!serviceConnected && bugHoleBinder == null) {
            BugHoleService.initialize(this);
            Intent intent = new Intent(this, BugHoleService.class);
            intent.putExtra(APPInfo.IntentExtra.NEED_REFRESH_ONLINE_TAG, needRefreshOnlineTag);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    public final void unbindBugHoleService() {
        if (serviceConnected) {
            // Cleared first so a second call returns at once; the rest relies on bugHoleBinder
            // being non-null whenever the flag was set, which serviceConnection ensures.
            serviceConnected = false;
            BugHoleService.MessageSink binder = bugHoleBinder;
            // 停止服务的工作线程
            BugHoleService service = binder.getService();
            service.isRunning = false;
            Thread thread = service.workerThread;
            if (thread != null) {
                // Interrupting ends a sleep or wait in the worker thread with
                // InterruptedException, and the field is cleared so no later code sees the old
                // thread.
                thread.interrupt();
                service.workerThread = null;
            }
            binder.release();
            // 先解綁再停止服務
            unbindService(serviceConnection);
            // unbindService alone stops a service that was only bound; stopService is also needed
            // if it was started as well.
            stopService(new Intent(this, BugHoleService.class));
            bugHoleBinder = null;
        }
    }
}
