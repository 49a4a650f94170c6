package mirivik;

import network.HttpCallback;
import network.HttpResult;

import okhttp3.ResponseBody;

public final class LoginCallback implements HttpCallback<ResponseBody> {
    public final LoginTask task;

    public LoginCallback(LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Every outcome goes through ApiHelper.mainHandler.
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 0));
    }

    @Override
    public final void onResponse(HttpResult response) {
        ApiHelper.handleCodeResponse(response, this.task.sink, 3);
    }
}
