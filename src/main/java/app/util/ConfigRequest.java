/*
 * Runs as a TaskExecutor task: doInBackground makes a blocking GET off the main thread and
 * onResult receives its return value. The query is the user's parameters plus the target url,
 * signed over both. A reply with code 200 and a non-empty result yields that link. Any refusal or
 * exception yields null, which onResult turns into listener.refresh().
 */
package app.util;

import android.util.Log;

import com.bravotra.dequalitypro.APPInfo;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import user.UserInfo;

/**
 * Secret-free login: asks the server (/secfreeLogin) for a link that opens url already signed in
 * as the current user. On the main thread the listener gets the link, or refresh() when there is
 * none.
 */
public final class ConfigRequest extends TaskExecutor.Task<String> {
    public final String url;
    public final String tag;
    public final ConfigListener listener;

    public ConfigRequest(String url, String tag, ConfigListener listener) {
        this.url = url;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public String doInBackground() {
        try {
            TreeMap<String, String> params = Analytics.buildUserParams(UserInfo.getInstance().uId);
            // The first signature does not cover url, so it is dropped and recomputed over all
            // entries including url.
            params.remove("sign");
            params.put("url", url);
            params.put("sign", Analytics.sign(params));
            // addQueryParameter encodes each key and value, so the signature covers raw values
            // while the URL carries encoded ones.
            HttpUrl.Builder builder = HttpUrl.get(APPInfo.AppID.urlBase + APPInfo.AppID.Secret_Login).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            // try-with-resources closes the response even when reading or parsing throws.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(builder.build()).build()).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                // optInt gives 0 for a missing code, so a reply without one counts as refused.
                if (json.optInt("code") == 200 && json.optString("result").length() > 0) {
                    return json.getString("result");
                }
                Log.d(tag, "secret-free login refused: " + json);
            }
        } catch (Exception e) {
            Log.d(tag, "secret-free login failed", e);
        }
        // Reached after a refusal or any exception, so null means only that there is no link.
        return null;
    }

    @Override
    public void onResult(String link) {
        if (link == null) {
            listener.refresh();
        } else {
            listener.onValueChanged(link);
        }
    }
}
