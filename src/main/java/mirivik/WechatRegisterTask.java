/*
 * Asks getWxUser for a user record. When any HTTP reply arrives, it first reports wechat register
 * and log_in conversion events to SdkHelper, then parses the body. A code-200 reply leads to
 * ApiHelper.fetchUserData with params built from result.u_id, along with sink. Non-200 codes,
 * parse errors and transport failures end in ApiHelper.notifyFailure.
 */
package mirivik;

import app.sdk.util.SdkHelper;

import app.util.Analytics;
import app.util.TaskExecutor;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class WechatRegisterTask extends TaskExecutor.Task<Object> {

    public final TreeMap params;

    public final Callback sink;

    @Override
    public final Object doInBackground() {
        ApiHelper.session.getService().getWxUser(this.params).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                ApiHelper.notifyFailure(WechatRegisterTask.this.sink, t.getMessage());
            }

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Both events are sent before the body is examined, so they are reported for
                    // every reply that reaches onResponse, including ones that later yield a
                    // failure message.
                    JSONObject object = new JSONObject();
                    object.put("method", "wechat");
                    object.put("is_success", true);
                    SdkHelper.reportConvertEvent("register", object);
                    JSONObject loginEvent = new JSONObject();
                    loginEvent.put("method", "wechat");
                    loginEvent.put("is_success", "yes");
                    SdkHelper.reportConvertEvent("log_in", loginEvent);
                    try {
                        // The inner catch covers body parsing and fetchUserData, so a null body,
                        // malformed JSON or a missing code, result or u_id key becomes "catch
                        // exception".
                        JSONObject wxUserReply = new JSONObject(response.body().string());
                        if (wxUserReply.getInt("code") == 200) {
                            ApiHelper.fetchUserData(Analytics.buildUserParams(new JSONObject(wxUserReply.getString("result")).getString("u_id")), WechatRegisterTask.this.sink);
                        } else {
                            ApiHelper.notifyFailure(WechatRegisterTask.this.sink, "登录失败，请稍后重试");
                        }
                    } catch (Exception e) {
                        ApiHelper.notifyFailure(WechatRegisterTask.this.sink, "catch exception");
                    }
                } catch (Throwable th) {
                    // Only exceptions from building or reporting the events reach this outer
                    // catch. rethrowUnchecked lets a checked JSONException from put leave
                    // onResponse, which declares no throws clause.
                    throw rethrowUnchecked(th);
                }
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable is thrown
                // unchanged and the declared RuntimeException is never actually returned.
                throw (T) thrown;
            }
        });
        return null;
    }

    public WechatRegisterTask(TreeMap treeMap, Callback callback) {
        this.params = treeMap;
        this.sink = callback;
    }
}
