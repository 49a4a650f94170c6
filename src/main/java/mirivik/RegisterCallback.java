/*
 * Handles the reply to RegisterTask's deleteUser call and posts every outcome on
 * ApiHelper.mainHandler for task.callback. Code 200 posts TaskRunnable kind 0, which calls
 * onFinished. Any other code posts DispatchTask kind 2. An unreadable reply posts ResultRunnable
 * kind 0, and a transport failure posts ErrorReportRunnable with the Throwable.
 */
package mirivik;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONObject;

public final class RegisterCallback implements retrofit2.Callback<ResponseBody> {
    public final RegisterTask task;

    public RegisterCallback(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String responseString = response.body().string();
            JSONObject jsonObject = new JSONObject(responseString);
            // getInt throws when "code" is missing, so such a reply is treated as a data error in
            // the catch, not as a failed request.
            if (jsonObject.getInt("code") == 200) {
                ApiHelper.mainHandler.post(new TaskRunnable(task.callback, 0));
            } else {
                ApiHelper.mainHandler.post((new DispatchTask(task.callback,2)));
            }
        } catch (Exception e) {
            ApiHelper.mainHandler.post(new ResultRunnable(task.callback,0));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ApiHelper.mainHandler.post(new ErrorReportRunnable(task.callback, t,0));
    }

    public static void showRegisterFailed(Callback callback) {
        callback.onMessage("注销失败，请稍后重试");
    }

    public static void showDataError(Callback callback) {
        callback.onMessage("获取返回数据异常");
    }

}
