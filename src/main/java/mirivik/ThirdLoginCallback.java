/*
 * Retrofit callback for the email confirmation request started by ThirdLoginTask. A transport
 * failure posts a MessageTask carrying the throwable to ApiHelper.mainHandler. A response is
 * handed to ApiHelper.handleLoginResponse, and if that throws an IOException or JSONException, a
 * TaskRunnable for the sink is posted instead.
 */
package mirivik;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONException;

public final class ThirdLoginCallback implements retrofit2.Callback<ResponseBody> {
    public final ThirdLoginTask task;

    public ThirdLoginCallback(ThirdLoginTask thirdLoginTask) {
        this.task = thirdLoginTask;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        // Kind 1 takes the same path as kind 0 in MessageTask, so the throwable's message,
        // possibly null, reaches sink.onMessage.
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 1));
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ApiHelper.handleLoginResponse(response, this.task.sink);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            ApiHelper.mainHandler.post(new TaskRunnable(this.task.sink, 1));
        }
    }

    // Reports a failed response parse to the callback.
    private static void sendCatchMessage(Callback callback) {
        callback.onMessage("catch exception");
    }

    /**
     * Public entry that forwards to sendCatchMessage, reporting the fixed text "catch exception"
     * through onMessage.
     */
    public static void reportError(Callback callback) {
        sendCatchMessage(callback);
    }
}
