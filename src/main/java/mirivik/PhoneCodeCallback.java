/*
 * Retrofit callback for the phone code request. A failure is posted to the main thread as a
 * MessageTask of kind 1 for the task's sink, and a reply goes to ApiHelper.handleCodeResponse with
 * code 4.
 */
package mirivik;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class PhoneCodeCallback implements retrofit2.Callback<ResponseBody> {
    public final PhoneCodeTask task;

    public PhoneCodeCallback(PhoneCodeTask phoneCodeTask) {
        this.task = phoneCodeTask;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        // Failure is posted as MessageTask kind 1.
        ApiHelper.mainHandler.post(new MessageTask(this.task.sink, th, 1));
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Replies of any HTTP status reach here, and checking the status is up to
        // handleCodeResponse.
        ApiHelper.handleCodeResponse(response, this.task.sink, 4);
    }
}
