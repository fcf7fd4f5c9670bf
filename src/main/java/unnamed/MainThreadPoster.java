/*
 * Posts runnables to one lazily created main-looper Handler. Each task is wrapped in guard, so an
 * exception from it is logged and reported under the given name and does not propagate out of the
 * looper. notifyOnMainThread and deliver pass a non-null target to a ResultCallback on the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main looper; a throwing task is logged and reported, not rethrown. */
public final class MainThreadPoster {
    private static Handler handler;

    /**
     * Synchronized so that concurrent first calls create only one Handler.
     */
    private static synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public static void post(final String name, final Runnable task) {
        // Even when called on the main thread, the task runs later, after the current message.
        handler().post(guard(name, task));
    }

    public static void post(Runnable task) {
        post("MainThreadPoster.post", task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(guard("MainThreadPoster.postDelayed", task), delayMillis);
    }

    /** Runs cb.onResult(target) on the main thread when the target is non-null. */
    public static void notifyOnMainThread(String name, final Object target, final ResultCallback cb) {
        // A null target is dropped silently and the callback never runs.
        if (target == null) return;
        post(name, new Runnable() {
            @Override
            public void run() {
                cb.onResult(target);
            }
        });
    }

    public static void deliver(Object target, ResultCallback cb) {
        notifyOnMainThread("MainThreadPoster.deliver", target, cb);
    }

    private static Runnable guard(final String name, final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    SdkLog.error(name, t);
                    ErrorReportingHelper.reportErrorMessage(name, t);
                }
            }
        };
    }
}
