/*
 * Runnable that sends a stored Callback to one of two outcomes chosen by kind. Kind 2 goes to
 * RegisterCallback.showRegisterFailed. Every other value, including values outside 0 to 3, calls
 * onFinished.
 */
package mirivik;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Callback callback;

    public DispatchTask(Callback cb, int kind) {
        this.kind = kind;
        this.callback = cb;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                callback.onFinished();
                break;

            case 1:
                callback.onFinished();
                break;

            case 2:
                RegisterCallback.showRegisterFailed(callback);
                break;

            case 3:
                callback.onFinished();
                break;

            default:
                callback.onFinished();
        }
    }
}
