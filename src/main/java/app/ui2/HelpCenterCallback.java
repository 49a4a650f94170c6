/*
 * Fetches the help-center problem list and hands the raw reply text to the main thread. load
 * builds the Retrofit call on a TaskExecutor worker and enqueues this callback. onResponse and
 * onFailure both post a kind-1 MultiTaskRunnable carrying this callback and a body string. The
 * screen is therefore updated through one path whether or not the request succeeds.
 */
package app.ui2;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.other.ActivityHelpCenter;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import app.config.ui.MultiTaskRunnable;
import app.util.TaskExecutor;
import mirivik.ApiHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** Reply of the help list request; the body is parsed on the main thread (MultiTaskRunnable kind 1). */
public final class HelpCenterCallback implements Callback<ResponseBody> {
    public final ActivityHelpCenter activity;

    public interface HelpListApi {
        @GET(APPInfo.AppID.commonProblem)
        Call<ResponseBody> list(@QueryMap Map<String, String> params);
    }

    public HelpCenterCallback(ActivityHelpCenter activity) {
        this.activity = activity;
    }

    /** Requests both article classes of the help center. */
    public static void load(ActivityHelpCenter activity) {
        final HelpCenterCallback callback = new HelpCenterCallback(activity);
        TaskExecutor.getInstance().execute(new TaskExecutor.Task<Object>() {
            @Override
            public Object doInBackground() {
                // The TreeMap is empty, so the request carries no query parameters and no
                // signature.
                ApiHelper.session.retrofit.create(HelpListApi.class).list(new TreeMap<String, String>()).enqueue(callback);
                return null;
            }
        });
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit gives a null body() for non-2xx replies. Error replies and read failures
        // therefore reach the handler as the same empty text as a network failure.
        String body = "";
        if (response.body() != null) {
            try {
                body = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ApiHelper.mainHandler.post(new MultiTaskRunnable(this, body, 1));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // An empty body here lets the kind-1 handler treat a failed request like an empty reply.
        ApiHelper.mainHandler.post(new MultiTaskRunnable(this, "", 1));
    }
}
