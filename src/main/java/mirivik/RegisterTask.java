/*
 * Enqueues AppUserDeleteApi.deleteUser with the given parameters and hands itself to
 * RegisterCallback, which reads the caller's Callback from it; doInBackground returns null at
 * once.
 */
package mirivik;

import java.util.TreeMap;

import renrarex.AppUserDeleteApi;
import app.util.TaskExecutor;

public final class RegisterTask extends TaskExecutor.Task {
    public final TreeMap params;
    public final Callback callback;

    public RegisterTask(TreeMap params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() {
        ApiHelper.session.retrofit.create(AppUserDeleteApi.class)
                .deleteUser(params)
                .enqueue(new RegisterCallback(this));
        return null;
    }
}
