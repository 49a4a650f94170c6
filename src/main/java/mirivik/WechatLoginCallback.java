/*
 * Retrofit callback for the phone confirmation request started by WechatLoginTask. It follows the
 * same pattern as ThirdLoginCallback, except that failures are posted as a UiActionTask with code
 * 5 and parse errors as a ResultRunnable.
 */
package mirivik;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import app.config.ui.UiActionTask;

import org.json.JSONException;

public final class WechatLoginCallback implements retrofit2.Callback<ResponseBody> {
    public final WechatLoginTask task;

    public WechatLoginCallback(WechatLoginTask wechatLoginTask) {
        this.task = wechatLoginTask;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        ApiHelper.mainHandler.post(new UiActionTask(this.task.sink, t, 5));
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ApiHelper.handleLoginResponse(response, this.task.sink);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            ApiHelper.mainHandler.post(new ResultRunnable(this.task.sink, 1));
        }
    }

    // Reports a failed response parse to the callback.
    private static void sendCatchMessage(Callback callback) {
        callback.onMessage("catch exception");
    }

    /**
     * Forwards to sendCatchMessage, which passes the fixed text "catch exception" to
     * callback.onMessage.
     */
    public static void reportError(Callback callback) {
        sendCatchMessage(callback);
    }
}
