/*
 * Posted on the main handler. Kind 0 calls callback.onFinished(), as RegisterCallback does on code
 * 200, and any other kind goes to ThirdLoginCallback.reportError.
 */
package mirivik;

public final class TaskRunnable implements Runnable {
    public final Callback callback;
    public final int kind;

    public TaskRunnable(Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                callback.onFinished();
                break;
            default:
                ThirdLoginCallback.reportError(callback);
                break;
        }
    }
}
