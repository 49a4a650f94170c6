/*
 * Sends a loadInfo request through UserLoginApi with the given parameters and routes the outcome
 * into ApiHelper. A non-null body is parsed by handleServiceResponse. A null body or a transport
 * failure becomes a message through showError. doInBackground only enqueues the call and returns
 * null straight away, so all results arrive later through the Retrofit callbacks.
 */
package mirivik;

import java.net.UnknownHostException;
import java.util.TreeMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import renrarex.UserLoginApi;
import app.util.TaskExecutor;

public final class NetworkCheckTask extends TaskExecutor.Task<Object> {
    public final Callback callback;
    public final TreeMap params;

    public NetworkCheckTask(TreeMap params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() {
        ApiHelper.session.retrofit.create(UserLoginApi.class)
                .loadInfo(params)
                .enqueue(new retrofit2.Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            ApiHelper.handleServiceResponse(callback, body);
                        } else {
                            ApiHelper.showError(callback, "消息体为空，请联系客服");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // An UnknownHostException means the host name could not be resolved and
                        // gets a fixed network-check message. Other failures pass t.getMessage(),
                        // which may be null.
                        if (t instanceof UnknownHostException) {
                            ApiHelper.showError(callback, "请检查网络");
                        } else {
                            ApiHelper.showError(callback, t.getMessage());
                        }
                    }
                });
        return null;
    }
}
