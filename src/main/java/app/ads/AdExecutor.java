package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs the adapters' work on the main thread, as the network SDKs want it: post/execute queue a
 * task there; submit runs a callable there (inline when already on it) and hands back its future.
 * finishTask records (logs) an adapter task that has run.
 */
public final class AdExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdExecutor() {
    }

    public static void post(Runnable task) {
        // post and execute behave the same: both always queue, even on the main thread.
        MAIN.post(task);
    }

    public static void execute(Runnable task) {
        MAIN.post(task);
    }

    /** The callable's result is typed by the caller (some adapter callables are declared raw). */
    @SuppressWarnings("unchecked")
    public static <T> Future<T> submit(Callable<?> task) {
        FutureTask<T> future = new FutureTask<>((Callable<T>) task);
        // Runs inline on the main thread so a caller there that blocks on get() does not wait for
        // a task that can only run after it returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            future.run();
        } else {
            MAIN.post(future);
        }
        return future;
    }

    public static void finishTask(Context context, String taskClassName) {
        // context is not used; only the class name is logged.
        MediationApiLog.i("adapter task done: " + taskClassName);
    }
}
