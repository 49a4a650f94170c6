package mirivik;

import network.HttpCallback;
import network.HttpResult;

import okhttp3.ResponseBody;

public final class RegisterCallback2 implements HttpCallback<ResponseBody> {
    public final PhoneCodeTask task;

    public RegisterCallback2(PhoneCodeTask registerTask) {
        this.task = registerTask;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Failure is posted as ErrorTask kind 1. Success posts DispatchTask kind 4 without reading
        // the response body.
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 1));
    }

    @Override
    public final void onResponse(HttpResult response) {
        ApiHelper.mainHandler.post(new DispatchTask(this.task.sink, 4));
    }
}
