/*
 * Runs at most one background worker at a time, polling a server while a user is logged in. The
 * first onBind while no worker runs starts it. The worker fetches the online tag once, passing the
 * intent's refresh flag, then loops: an online check, a status request whose fields overwrite the
 * UserInfo singleton, then a sleep of pollMillis. isRunning is the shared stop flag:
 * MessageSink.release and onDestroy clear it. The loop also ends on logout or interrupt, and the
 * worker clears the flag itself when it exits.
 */
package com.bravotra.dequalitypro.user.login;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bravotra.dequalitypro.APPInfo;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import user.UserInfo;

/**
 * Bound while a user is signed in. Its worker fetches the online tag once (anew when
 * needRefreshOnlineTag is set), then keeps checking the online state and the member status on
 * the bug-hole server, writing the member status into the user session.
 */
public class BugHoleService extends Service {
    /**
     * Set by initialize to the application context, so the static field never holds an activity.
     */
    public static Context appContext;
    /** Pause between two checks. */
    public static long pollMillis = 60_000;

    /**
     * Declared volatile because the binder and onDestroy write it on other threads while the
     * worker reads it. The worker notices a cleared flag only at its next loop check, up to
     * pollMillis later.
     */
    public volatile boolean isRunning;
    public Thread workerThread;
    public String onlineTag;
    private final MessageSink binder = new MessageSink();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public class MessageSink extends Binder {
        public BugHoleService getService() {
            return BugHoleService.this;
        }

        public void release() {
            isRunning = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The flag is read on every bind, but a bind while the worker is running ignores it. Only
        // the first bind after the worker stops refetches the tag with its own flag.
        final boolean refreshTag = intent.getBooleanExtra(APPInfo.IntentExtra.NEED_REFRESH_ONLINE_TAG, false);
        if (!isRunning) {
            isRunning = true;
            workerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    work(refreshTag);
                }
            }, "BugHoleService");
            workerThread.start();
        }
        return binder;
    }

    private void work(boolean refreshTag) {
        try {
            // A failed or non-200 tag request leaves onlineTag unchanged (null on the first run),
            // and the loop still starts.
            JSONObject tag = get(APPInfo.AppID.GET_ONLINE_TAG, "&needRefreshOnlineTag=" + refreshTag);
            if (tag != null) {
                onlineTag = tag.optString("tag");
            }
            // Login is checked before each round, so signing out stops polling after at most one
            // more sleep.
            while (isRunning && UserInfo.isLoggedIn()) {
                get(APPInfo.AppID.ONLINE_CHECK, "&m_id=" + UserInfo.getInstance().mId);
                JSONObject status = get(APPInfo.AppID.BUG_HOLE, "");
                if (status != null) {
                    UserInfo info = UserInfo.getInstance();
                    // optString falls back to the current value, so a field missing from the reply
                    // keeps its old value. A null reply leaves all four fields untouched.
                    info.permissions = status.optString("permissions", info.permissions);
                    info.memberType = status.optString("member_type", info.memberType);
                    info.memberStatus = status.optString("member_status", info.memberStatus);
                    info.packageValidity = status.optString("package_validity", info.packageValidity);
                }
                // Because the sleep comes at the end, the first round runs at once. pollMillis is
                // read on each round, so a changed value applies from the next pause.
                Thread.sleep(pollMillis);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the loop is left and isRunning is cleared below.
            Thread.currentThread().interrupt();
        }
        // Reached on every exit from the loop, so a later onBind can start a fresh worker.
        isRunning = false;
    }

    /** The "result" object of a code-200 reply, else null. */
    private JSONObject get(String path, String query) {
        // Every request carries the current uId. The query argument starts with '&' because u_id
        // already opened the query string.
        String url = APPInfo.AppID.bugHoleBase + path + "?u_id=" + UserInfo.getInstance().uId + query;
        // try-with-resources closes the response on every path. Any exception, whether from the
        // network, the parse or a missing body, is logged and turned into null, so callers treat
        // it like a non-200 reply.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A code-200 reply without a result object also gives null.
            return json.optInt("code") == 200 ? json.optJSONObject("result") : null;
        } catch (Exception e) {
            Log.w("BugHoleService", path + ": " + e);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Only signals the worker without interrupting it, so the worker may finish its current
        // request and sleep before it stops.
        isRunning = false;
        super.onDestroy();
    }
}
