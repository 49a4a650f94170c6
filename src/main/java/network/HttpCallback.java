package network;

/** Outcome of {@link Call#enqueue}, called on the HTTP client's thread. */
public interface HttpCallback<T> {
    /** Any HTTP status; {@code body} is null when the status is not 2xx. */
    void onResponse(HttpResult<T> response);

    /** The request could not be sent or its reply could not be read. */
    void onFailure(Throwable t);
}
