/*
 * Carries a finished task and its result, so posting this to a Handler delivers onResult on that
 * Handler's thread.
 */
package app.util;

public final class ResultRunnable<T> implements Runnable {
    public final TaskExecutor.Task<T> task;
    public final T result;

    public ResultRunnable(TaskExecutor.Task<T> task, T result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
            task.onResult(result);
    }
}
