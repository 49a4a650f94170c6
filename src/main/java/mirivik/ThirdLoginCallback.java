package mirivik;

import java.io.IOException;

import network.HttpCallback;
import network.HttpResult;

import okhttp3.ResponseBody;

import org.json.JSONException;

public final class ThirdLoginCallback implements HttpCallback<ResponseBody> {
    public final ThirdLoginTask task;

    public ThirdLoginCallback(ThirdLoginTask thirdLoginTask) {
        this.task = thirdLoginTask;
    }

    @Override
    public final void onFailure(Throwable th) {
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 1));
    }

    @Override
    public final void onResponse(HttpResult response) {
        try {
            // IOException or JSONException from parsing is logged and becomes a TaskRunnable kind
            // 1 post, so the sink still gets a reply.
            ApiHelper.handleLoginResponse(response, this.task.sink);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            ApiHelper.mainHandler.post(new TaskRunnable(this.task.sink, 1));
        }
    }

    // Reports a failed response parse to the callback.
    private static void sendCatchMessage(Callback callback) {
        callback.onSuccess("catch exception");
    }

    /**
     * Public entry that forwards to sendCatchMessage, reporting the fixed text "catch exception"
     * through onSuccess.
     */
    public static void dispatchCatchMessage(Callback callback) {
        sendCatchMessage(callback);
    }
}
