package mirivik;

/**
 * Hands error.getMessage() to callback.onMessage; both kind branches deliver the same message,
 * which may be null.
 */
public final class MessageTask implements Runnable {
	public final int kind;
	public final Callback callback;
	public final Throwable error;

	@Override
	public final void run() {
		int i = kind;
		if (i == 0) {
			this.callback.onMessage(this.error.getMessage());
		} else {
			this.callback.onMessage(this.error.getMessage());
		}
	}

	public MessageTask(Callback callback, Throwable error, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.error = error;
	}
}
