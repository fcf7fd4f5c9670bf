/*
 * Keeps process-wide static state: the application context and a weak reference to the activity
 * last resumed. register starts tracking from any context; after that, lifecycle callbacks keep
 * the current activity up to date. isInvalid tells whether a returned activity can still be used.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the application context and the activity in front, which the mediation shows its
 * full-screen ads upon.
 */
public final class ApplicationContextProvider {
    private static Context context;
    /**
     * Weak, so a held activity can still be garbage collected, after which get returns null.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Ensures the lifecycle callbacks are registered at most once, however often register runs.
     */
    private static boolean tracking;

    public static synchronized void register(Context ctx) {
        if (ctx instanceof Activity) {
            setCurrentContext((Activity) ctx);
        }
        context = ctx.getApplicationContext();
        // Only an Application can take lifecycle callbacks; otherwise tracking stays off and the
        // current activity changes only through register or setCurrentContext.
        if (!tracking && context instanceof Application) {
            tracking = true;
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle bundle) { }
                public void onActivityStarted(Activity activity) { }
                public void onActivityResumed(Activity activity) { setCurrentContext(activity); }
                public void onActivityPaused(Activity activity) { }
                public void onActivityStopped(Activity activity) { }
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
                public void onActivityDestroyed(Activity activity) {
                    // Cleared only if the destroyed activity is the one held, so destroying a
                    // background activity keeps the current one.
                    if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
                }
            });
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    /**
     * Not synchronized, unlike register. Passing null clears the current activity without touching
     * the context.
     */
    public static void setCurrentContext(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static boolean isFinishing(Activity activity) {
        return activity != null && activity.isFinishing();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity != null && activity.isDestroyed();
    }

    /** Null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || isFinishing(activity) || isDestroyed(activity);
    }
}
