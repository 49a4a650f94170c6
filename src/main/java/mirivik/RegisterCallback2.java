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
        // Failure is posted as MessageTask kind 1.
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 1));
    }

    @Override
    public final void onResponse(HttpResult response) {
        ApiHelper.handleCodeResponse(response, this.task.sink, 4);
    }
}
