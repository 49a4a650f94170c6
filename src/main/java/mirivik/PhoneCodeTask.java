package mirivik;

import app.util.TaskExecutor;

import java.util.HashMap;

import renrarex.UserCodeApi;

public final class PhoneCodeTask extends TaskExecutor.Task {
    public final HashMap params;
    public final Callback sink;

    @Override
    public final Object doInBackground() {
        // Returns null once the call is enqueued. The sink hears back only through
        // PhoneCodeCallback via the main handler.
        ApiHelper.session.retrofit.create(UserCodeApi.class).sendPhoneCode(this.params).enqueue(new PhoneCodeCallback(this));
        return null;
    }

    public PhoneCodeTask(HashMap map, Callback callback) {
        this.params = map;
        this.sink = callback;
    }
}
