/*
 * Posted on the main handler to show a fixed error. Kind 0 shows RegisterCallback's data-error
 * message, and any other kind is passed to WechatLoginCallback.reportError.
 */
package mirivik;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Callback callback;

    public ResultRunnable(Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RegisterCallback.showDataError(callback);
                break;
            default:
                WechatLoginCallback.reportError(callback);
                break;
        }
    }
}
