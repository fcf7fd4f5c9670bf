/*
 * Tracks the application and its most recent foreground activity in static fields, updated by the
 * lifecycle callbacks that register installs; the getters return whatever was last recorded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application and its current activity, for the ad SDKs that need one. Registered by the
 * application at start.
 */
public abstract class AppContext {
    private static Application application;
    private static Activity activity;

    public static synchronized void register(Application app) {
        application = app;
        // A fresh register forgets any activity from before.
        activity = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
                // Created and resumed both make that activity current, so the last one to resume
                // wins.
                activity = created;
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                activity = resumed;
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saving, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Clears only when the current activity is the one destroyed, so destroying a
                // background activity keeps the foreground one.
                if (activity == destroyed) {
                    activity = null;
                }
            }
        });
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Null until register has been called.
     */
    public static Context getContext() {
        return application;
    }

    /**
     * The class name of the activity this holder stands for.
     */
    protected abstract String name();
}
