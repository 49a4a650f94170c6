/*
 * Turns the app's JSON server replies into callback notifications on the Android main thread. The
 * static initializer sets up one shared ApiClient and a Handler bound to the main looper. Each
 * reply handler parses the body and writes results into the AppConfig and UserInfo singletons on
 * the calling thread. It then posts a Runnable (DispatchTask, ResponseTask, MultiTaskRunnable,
 * ResultRunnable or an inline one) through that handler, so Callback methods run on the UI thread.
 * fetchUserData starts its own request from a TaskExecutor task, while handleServiceResponse is
 * driven by NetworkCheckTask.
 */
package mirivik;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravotra.dequalitypro.MyApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ui.MultiTaskRunnable;
import app.info.AppConfig;
import app.util.Analytics;
import retrofit2.Call;
import retrofit2.Response;
import user.UserInfo;
import app.util.TaskExecutor;

public final class ApiHelper {
    /**
     * Shared client for every request; NetworkCheckTask and RegisterTask build their service
     * interfaces from its retrofit field.
     */
    public static final ApiClient session;

    /**
     * Every callback delivery is posted through this handler, so Callback methods always run on
     * the main thread, whatever thread parsed the reply.
     */
    public static final Handler mainHandler;

    static {
        // The lock on ApiClient.class keeps two threads from both creating an instance. The
        // second null check covers a thread that waited on the lock.
        if (ApiClient.instance == null) {
            synchronized (ApiClient.class) {
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
            }
        }
        session = ApiClient.instance;
        mainHandler = new Handler(Looper.getMainLooper());
        // Runs once, when ApiHelper is first loaded, after session and mainHandler are set.
        Analytics.machineId();
    }

    /**
     * statusMessage is written at once on the calling thread, so it already holds the message
     * before the posted onMessage runs.
     */
    public static void showError(Callback callback, final String message) {
        AppConfig config = AppConfig.getInstance();
        config.statusMessage = message;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(message);
            }
        });
    }

    /**
     * Code 200 stores u_id and posts DispatchTask kind 1. Any other reply, including one without
     * "code", goes whole to ResponseTask. A 200 reply missing result or u_id throws
     * JSONException to the caller.
     */
    public static void handleLoginResponse(Response<ResponseBody> response, Callback callback) throws JSONException, IOException {
        ResponseBody body = response.body();
        // The body must be non-null, and body.string() consumes it, so it can be read only once.
        JSONObject jsonObject = new JSONObject(body.string());
        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
            // getString turns a nested object into its JSON text, so "result" parses whether it
            // arrives as an object or as a string that holds JSON.
            JSONObject resultObject = new JSONObject(jsonObject.getString("result"));
            UserInfo.getInstance().uId = resultObject.getString("u_id");
            // uId is stored before the post, so the kind-1 dispatch already sees the new id.
            mainHandler.post(new DispatchTask(callback,1));
        } else {
            mainHandler.post(new ResponseTask(callback, jsonObject));
        }
    }

    /**
     * A verification-code reply: code 200 posts DispatchTask of the given kind, any other code hands
     * the server's "msg" to the callback, and an unreadable reply is reported as a data error.
     */
    public static void handleCodeResponse(Response<ResponseBody> response, Callback callback, int kind) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // optInt yields 0 when "code" is missing or not numeric, so such a reply takes the
            // failure branch, where a missing "msg" becomes an empty string.
            if (jsonObject.optInt("code") == 200) {
                mainHandler.post(new DispatchTask(callback, kind));
            } else {
                notifyFailure(callback, jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            // Catches a null body, read errors and malformed JSON alike; ResultRunnable kind 0
            // shows RegisterCallback's data-error message.
            mainHandler.post(new ResultRunnable(callback, 0));
        }
    }

    /**
     * Handles the init/service reply. Success is errno "1000", and "res" may carry UpdateMemo and
     * LoadUrl. LoadUrl settings are copied into AppConfig and UserInfo before the success
     * dispatch. Any other errno is shown through showError.
     */
    public static void handleServiceResponse(Callback callback, final ResponseBody body) {
        final AppConfig config = AppConfig.getInstance();

        try {
            JSONObject jsonObject = new JSONObject(body.string());
            String jsonObjectString = jsonObject.toString();
            // getString coerces a numeric errno to text, so both 1000 and "1000" count as success;
            // a reply without errno goes to the error branch.
            if (jsonObject.has("errno") && "1000".equals(jsonObject.getString("errno"))) {
                // "res" must be a JSON object; otherwise JSONException reaches the outer catch and
                // the reply is reported as "catchException".
                JSONObject resultObject = jsonObject.getJSONObject("res");
                if (resultObject.has("UpdateMemo")) {
                    String updateMemo = resultObject.getString("UpdateMemo");
                }
                if (resultObject.has("LoadUrl")) {
                    // LoadUrl holds "key:value" entries separated by ';'
                    String loadUrl = resultObject.getString("LoadUrl");
                    // Each entry is split at its first ':' only. For example,
                    // "update:v2;dologin:0;x:;junk" gives update=v2, dologin=0 and x=null, and
                    // "junk" is dropped because it has no colon. "a:b:c" gives key a with value
                    // "b:c", and a repeated key keeps its last value.
                    String[] urlKeyValue = loadUrl.split(";");
                    Map<String, String> map = new HashMap<>();
                    for (String keyValue : urlKeyValue) {
                        for (int i = 0; i < keyValue.length(); i++) {
                            if (keyValue.charAt(i) == ':') {
                                String key = keyValue.substring(0, i);
                                String value = (i + 1) == keyValue.length() ? null : keyValue.substring(i + 1);
                                map.put(key, value);
                                break;
                            }
                        }
                    }
                    // Each key writes a different field, so the unordered HashMap iteration does
                    // not change the outcome.
                    for (String key : map.keySet()) {
                        if (key.equals("update")) {
                            Log.d("RetrofitOkHttp", "analysisInitServiceJson: 当前的" + map.get(key));
                            config.channelSuffix = map.get(key);
                        }
                        if (key.equals("gad")) {
                            String gad = map.get(key);
                        }

                        if (key.equals("logpost")) {
                            config.reportSwitch = map.get(key);
                        }

                        if (key.equals("dologin")) {
                            String dologin = map.get(key);

                            // Only the exact value "0" sets permissions to "1"; any other value
                            // leaves permissions as it was.
                            if (dologin.equals("0")) {
                                UserInfo userInfo = UserInfo.getInstance();
                                userInfo.permissions = "1";
                            }
                        }
                        if (key.equals("qqgroup")) {
                            config.qqGroupNumber = map.get(key);
                        }
                        if (key.equals("qqgroup_android_key")) {
                            config.qqGroupLinkKey = map.get(key);
                        }
                        if (key.equals("Trialtimes")) {
                            String trialTimeStr = map.get(key);
                            // A non-numeric value throws NumberFormatException into the outer
                            // catch, so the whole reply reports "catchException", while fields
                            // already written above stay set.
                            if (trialTimeStr != null && (!trialTimeStr.equals(""))) {
                                int Trialtimes = Integer.parseInt(trialTimeStr);
                            }
                        }
                    }
                }
                // statusMessage is set before the kind-0 DispatchTask is posted, so the success
                // handler can read it.
                config.statusMessage = "请求成功";
                handleSuccessMessage(callback);
            } else {
                if (jsonObject.has("result_msg")) {
                    String result_msg = jsonObject.getString("result_msg");
                    showError(callback, result_msg);
                } else {
                    // With no result_msg, the entire reply JSON becomes the message shown to the
                    // user.
                    showError(callback, jsonObject.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, a failed body read and any runtime exception all end here with the
            // fixed text "catchException".
            showError(callback, "catchException");
        }
    }

    /**
     * Unlike showError, this leaves AppConfig.statusMessage untouched and delivers through
     * MultiTaskRunnable with kind 2.
     */
    public static void notifyFailure(Callback callback,String message) {
        mainHandler.post(new MultiTaskRunnable(callback, message,2));
    }

    private static void handleSuccessMessage(Callback callback) {

        mainHandler.post(new DispatchTask(callback,0));
    }


    /**
     * The background task only enqueues the call and returns null. Parsing and every notification
     * happen in the Retrofit callbacks below.
     */
    public static void fetchUserData(final TreeMap<String, String> params, final Callback callback) {
        TaskExecutor.getInstance().execute(new TaskExecutor.Task<Object>() {
            @Override
            public Object doInBackground() {
                session.getService().getUserData(params).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        final ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                String responseBody = body.string();
                                JSONObject jsonObject = new JSONObject(responseBody);
                                Log.d("RetrofitOkHttp", "analysisUserDataJson: checkAutoLogin = " + jsonObject);
                                if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                                    // Read before any UserInfo field below is overwritten, so
                                    // bindBugHoleService is told the sign-in state from before
                                    // this reply.
                                    boolean wasSignedOut = !UserInfo.isLoggedIn();
                                    JSONObject resultObject = jsonObject.getJSONObject("result");
                                    UserInfo userInfo = UserInfo.getInstance();
                                    // Each getString throws JSONException when its key is missing,
                                    // including keys whose values are not kept. That sends the
                                    // reply to the catch as "catchException", with the fields
                                    // assigned before it already overwritten.
                                    userInfo.appUId = resultObject.getString("app_u_id");
                                    userInfo.uId = (resultObject.getString("u_id"));
                                    userInfo.userName = resultObject.getString("u_name");
                                    userInfo.headPortrait = resultObject.getString("head_portrait");
                                    userInfo.permissions = resultObject.getString("permissions");
                                    resultObject.getString("permissions_describe");
                                    String p_type = resultObject.getString("p_type");
                                    String days_left = resultObject.getString("days_left");
                                    userInfo.loginMethod = resultObject.getString("login_method");
                                    String start_date = resultObject.getString("start_date");
                                    userInfo.packageValidity = resultObject.getString("package_validity");
                                    userInfo.memberType = resultObject.getString("member_type");
                                    userInfo.memberStatus = resultObject.getString("member_status");
                                    MyApplication.instance.bindBugHoleService(wasSignedOut);
                                    mainHandler.post(new ResponseTask(userInfo, callback));
                                } else {
                                    // A non-200 reply without "msg" posts nothing, so the callback
                                    // receives no notification for it.
                                    if (jsonObject.has("msg")) {
                                        String result_msg = jsonObject.getString("msg");
                                        notifyFailure(callback, result_msg);
                                    }
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                                notifyFailure(callback, "catchException");
                            }
                        } else {
                            notifyFailure(callback,"消息体为空，请联系客服");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failure; t.getMessage() may be null and is passed on as is.
                        notifyFailure(callback, t.getMessage());
                    }
                });
                return null;
            }
        });
    }




}
