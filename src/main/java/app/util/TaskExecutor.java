/*
 * Runs Task work on a shared thread pool and posts each result back to the main thread through a
 * ResultRunnable. Callers subclass Task, implement doInBackground and optionally override
 * onResult, then pass the task to execute on the instance from getInstance. Nothing runs if
 * executor has been set to null.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static volatile TaskExecutor instance;
    public ThreadPoolExecutor executor;
    public final Handler mainHandler;

    // 核心线程数  最大线程数 超出核心线程的空闲线程存活时间 超时时间单位 等待队列 任务饱和时的拒绝策略
    public TaskExecutor() {
        // The pool has six core threads, up to eight threads and a queue of six. Once eight
        // threads are busy and six tasks are waiting, each new task silently drops the oldest
        // queued one.
        this.executor = new ThreadPoolExecutor(
                6, 8, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(6),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public <T> void execute(final Task<T> task) {
        if (executor != null) {
            executor.execute(() -> {
                try {
                    // If doInBackground throws, the exception is only printed and onResult is
                    // never called. A null result is still delivered.
                    final T result = task.doInBackground();
                    mainHandler.post(new ResultRunnable<>(task, result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public abstract static class Task<T> {
        public abstract T doInBackground();

        public void onResult(T result) {
        }
    }
}
