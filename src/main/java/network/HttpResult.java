package network;

/** A reply; {@code body} is the body read in full for a 2xx status, else null. */
public final class HttpResult<T> {
    public final T body;

    public HttpResult(T body) {
        this.body = body;
    }
}
