package mirivik;

public final class ErrorReportRunnable implements Runnable {
    public final Callback callback;
    public final Throwable error;
    public final int kind;
    public ErrorReportRunnable(Callback callback, Throwable error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // Every kind passes error.getMessage(), which may be null, to onMessage. error itself must
        // not be null.
        switch (kind) {
            case 0:
                callback.onMessage(error.getMessage());
                break;
            default:
                callback.onMessage(error.getMessage());
                break;
        }
    }
}
