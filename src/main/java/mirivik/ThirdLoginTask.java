/*
 * Sends params to ConfirmApi.confirmEmail through the session's Retrofit instance and returns null
 * straight away. The outcome reaches sink later through ThirdLoginCallback.
 */
package mirivik;

import app.util.TaskExecutor;

import java.util.HashMap;

import renrarex.ConfirmApi;

public final class ThirdLoginTask extends TaskExecutor.Task {
    public final HashMap params;
    public final Callback sink;

    @Override
    public final Object doInBackground() {
        ApiHelper.session.retrofit.create(ConfirmApi.class).confirmEmail(this.params).enqueue(new ThirdLoginCallback(this));
        return null;
    }

    public ThirdLoginTask(HashMap map, Callback callback) {
        this.params = map;
        this.sink = callback;
    }
}
