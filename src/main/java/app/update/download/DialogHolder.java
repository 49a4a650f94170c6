/*
 * Runs the version check against the user-info endpoint and decides on the callback thread which
 * UI to show. Both outcomes post their UI work through activity.runOnUiThread. A reply flagging an
 * update passes title, memo, forced flag and APK URL to ShowUpdateDialogTask. No flag, a parse
 * error, a null body or a network failure all fall through to a kind-2 UiActionTask holding a weak
 * reference to the activity.
 */
package app.update.download;

import android.app.Activity;
import android.content.Context;

import com.bravotra.dequalitypro.dialog.UpdateDialog;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.config.ui.UiActionTask;
import app.util.Analytics;
import mirivik.ApiHelper;
import okhttp3.ResponseBody;
import renrarex.UserLoginApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import user.UserInfo;

/**
 * Version check: asks DoLoadInfo whether this version is the newest. LoadUrl "update:1" shows the
 * update dialog (UpdateMemo, ApkUrl), "update:2" the forced one; otherwise the "already latest"
 * toast. Holds the dialog shown.
 */
public final class DialogHolder {
    public UpdateDialog dialog;
    public final Context context;

    public DialogHolder(Context context) {
        this.context = context;
    }

    public void check(final Activity activity) {
        final DialogHolder holder = this;
        // Logged-out users are checked with uId "0", so the signed parameters still carry a u_id.
        String uId = UserInfo.isLoggedIn() ? UserInfo.getInstance().uId : "0";
        ApiHelper.session.retrofit.create(UserLoginApi.class).loadInfo(Analytics.buildUserParams(uId))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            JSONObject res = new JSONObject(response.body().string()).getJSONObject("res");
                            // The surrounding semicolons make the match whole-token. For LoadUrl
                            // "a;update:2", the text ";a;update:2;" contains ";update:2;", while
                            // "update:20" would not match.
                            String loadUrl = ";" + res.optString("LoadUrl") + ";";
                            // When both flags appear, update:2 wins and the dialog is forced.
                            boolean forced = loadUrl.contains(";update:2;");
                            if (forced || loadUrl.contains(";update:1;")) {
                                activity.runOnUiThread(new ShowUpdateDialogTask(holder, activity, "发现新版本",
                                        res.optString("UpdateMemo"), forced, res.optString("ApkUrl")));
                                // Returning here skips the fallback below, so each reply posts
                                // exactly one task.
                                return;
                            }
                        } catch (Exception e) {
                            // A null body throws NullPointerException above and ends here like
                            // malformed JSON.
                            e.printStackTrace();
                        }
                        activity.runOnUiThread(new UiActionTask(holder, new WeakReference<Context>(activity), 2));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        activity.runOnUiThread(new UiActionTask(holder, new WeakReference<Context>(activity), 2));
                    }
                });
    }
}
