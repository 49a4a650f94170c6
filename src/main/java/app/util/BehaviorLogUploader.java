/*
 * Sends one event object as an asynchronous POST to the endpoint built from dataPbeBase and
 * DataSendPort. It neither waits for nor reads the reply.
 */
package app.util;

import android.util.Log;

import com.bravotra.dequalitypro.APPInfo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts one behaviour-log event as JSON to the log server; failures are only logged. */
public final class BehaviorLogUploader {
    /**
     * One shared client lets every upload reuse its connection pool and dispatcher threads instead
     * of creating new ones per event.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void uploadBehaviorLog(JSONObject event) {
        Request request = new Request.Builder()
                .url(APPInfo.AppID.dataPbeBase + APPInfo.AppID.DataSendPort)
                .post(RequestBody.create(event.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures land here. Nothing is retried, so the event is dropped.
                Log.w("BehaviorLogUploader", "upload failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, and closing the response returns its connection to the
                // pool. Any status, server errors included, ends the upload the same way.
                response.close();
            }
        });
    }
}
