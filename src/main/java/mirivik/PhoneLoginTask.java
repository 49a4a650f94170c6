/*
 * Asks getQqUser for a user record using the given sorted parameters. On a code-200 reply it reads
 * u_id from result, builds params with Analytics.buildUserParams and passes them to
 * ApiHelper.fetchUserData together with sink. Transport failures, non-200 codes and any exception
 * while parsing each end in ApiHelper.notifyFailure.
 */
package mirivik;

import app.util.Analytics;
import app.util.TaskExecutor;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class PhoneLoginTask extends TaskExecutor.Task<Object> {

    public final TreeMap params;

    public final Callback sink;

    @Override
    public final Object doInBackground() {
        ApiHelper.session.getService().getQqUser(this.params).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                ApiHelper.notifyFailure(PhoneLoginTask.this.sink, t.getMessage());
            }

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for non-2xx HTTP replies. The resulting
                    // NullPointerException is caught below and reported as "catch exception", as
                    // is a missing code key.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") != 200) {
                        ApiHelper.notifyFailure(PhoneLoginTask.this.sink, "登录失败，请稍后重试");
                        return;
                    }
                    // result is read as a string and parsed again before u_id is taken from it. A
                    // missing key here also falls to the catch below.
                    ApiHelper.fetchUserData(Analytics.buildUserParams(new JSONObject(object.getString("result")).getString("u_id")), PhoneLoginTask.this.sink);
                } catch (Exception e) {
                    ApiHelper.notifyFailure(PhoneLoginTask.this.sink, "catch exception");
                }
            }
        });
        return null;
    }

    public PhoneLoginTask(TreeMap treeMap, Callback callback) {
        this.params = treeMap;
        this.sink = callback;
    }
}
