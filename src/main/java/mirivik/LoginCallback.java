/*
 * Retrofit callback for the email-code request started by LoginTask. Failures post a MessageTask
 * with the throwable to ApiHelper.mainHandler, and any response goes to
 * ApiHelper.handleCodeResponse with the task's sink.
 */
package mirivik;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class LoginCallback implements retrofit2.Callback<ResponseBody> {
    public final LoginTask task;

    public LoginCallback(LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        // Every outcome goes through ApiHelper.mainHandler.
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 0));
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ApiHelper.handleCodeResponse(response, this.task.sink, 3);
    }
}
