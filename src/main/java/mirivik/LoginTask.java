/*
 * Sends params to UserCodeApi.sendEmailCode through the session's Retrofit instance and returns
 * null at once. The reply reaches sink later through LoginCallback.
 */
package mirivik;

import app.util.TaskExecutor;

import java.util.HashMap;

import renrarex.UserCodeApi;

public final class LoginTask extends TaskExecutor.Task {
    public final HashMap params;
    public final Callback sink;

    @Override
    public final Object doInBackground() {
        ApiHelper.session.retrofit.create(UserCodeApi.class).sendEmailCode(this.params).enqueue(new LoginCallback(this));
        return null;
    }

    public LoginTask(HashMap map, Callback callback) {
        this.params = map;
        this.sink = callback;
    }
}
