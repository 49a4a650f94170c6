package mirivik;

import app.util.TaskExecutor;

import java.util.HashMap;

import api.ConfirmApi;

public final class ThirdLoginTask extends TaskExecutor.Task {
    public final HashMap params;
    public final Callback sink;

    @Override
    public final Object doInBackground() {
        // Returns null after enqueueing. The outcome, including body parsing, reaches the sink
        // only through ThirdLoginCallback.
        ApiHelper.session.client.create(ConfirmApi.class).thirdLogin(this.params).enqueue(new ThirdLoginCallback(this));
        return null;
    }

    public ThirdLoginTask(HashMap map, Callback callback) {
        this.params = map;
        this.sink = callback;
    }
}
