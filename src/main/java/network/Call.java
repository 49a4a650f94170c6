package network;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** One request of an API interface made by {@link RestClient}; the reply body is an okhttp3.ResponseBody. */
public final class Call<T> {
    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    /** Sends the request on the client's threads; the body is read in full before the callback runs. */
    public void enqueue(final HttpCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(e);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(okhttp3.Call c, Response response) {
                ResponseBody body = null;
                try (ResponseBody raw = response.body()) {
                    if (response.isSuccessful() && raw != null) {
                        body = ResponseBody.create(raw.bytes(), raw.contentType());
                    }
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onResponse(new HttpResult<>((T) body));
            }
        });
    }
}
