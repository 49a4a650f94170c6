/*
 * Sends params to ConfirmApi.confirmPhone through the session's Retrofit instance and returns null
 * without waiting. WechatLoginCallback delivers the reply to sink.
 */
package mirivik;

import app.util.TaskExecutor;

import java.util.HashMap;

import renrarex.ConfirmApi;

public final class WechatLoginTask extends TaskExecutor.Task {
    public final HashMap params;
    public final Callback sink;

    @Override
    public final Object doInBackground() {
        ApiHelper.session.retrofit.create(ConfirmApi.class).confirmPhone(this.params).enqueue(new WechatLoginCallback(this));
        return null;
    }

    public WechatLoginTask(HashMap map, Callback callback) {
        this.params = map;
        this.sink = callback;
    }
}
