/*
 * call wraps a Callable in a FutureTask, hands it to an executor and returns it as the Future. The
 * one-argument form uses one shared background thread, so such tasks run one at a time in
 * submission order, while executor posts to the main looper.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs callables as tasks: on a background thread, one after another, or on the executor given.
 */
public final class AsyncTaskRunner {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs tasks on the main (UI) thread, so they may touch views.
     */
    public static final Executor executor = mainHandler::post;

    /**
     * One thread serves every caller, so a long task delays all later background calls.
     */
    private static final Executor background = Executors.newSingleThreadExecutor();

    public static <T> Future<T> call(Callable<T> callable) {
        return call(callable, background);
    }

    public static <T> Future<T> call(Callable<T> callable, Executor runOn) {
        // Anything the callable throws is kept in the future and rethrown from get, not on the
        // thread that ran it.
        FutureTask<T> task = new FutureTask<>(callable);
        runOn.execute(task);
        return task;
    }
}
