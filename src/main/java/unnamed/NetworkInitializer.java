/*
 * Registers once a settings listener that posts configure to the main looper on each change, and
 * posts one configure for settings already cached. configure walks the network names in the
 * settings, skips those the registry lacks, and for each one applies its config and the current
 * user info, marks its deferred init task ready and then calls init.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

/**
 * Configures the registry's networks with their configs from the settings, each time newer
 * settings arrive, and runs their init.
 */
public final class NetworkInitializer {
    /**
     * Guards init so a second call adds no second listener.
     */
    private static boolean registered;

    public static synchronized void init(final Context context) {
        if (registered) return;
        registered = true;
        SettingsManager manager = SettingsManager.getInstance();
        // The listener list is shared with SettingsManager, so it is changed under that list's own
        // lock.
        synchronized (manager.listeners) {
            manager.listeners.add(new SettingsManager.SettingsListener() {
                @Override
                public void onSettingsChanged(final MediationSettings settings) {
                    MainThreadPoster.post("NetworkInitializer.configure", new Runnable() {
                        @Override
                        public void run() {
                            configure(context, settings);
                        }
                    });
                }
            });
        }
        final MediationSettings cached = manager.getSettings(true, true);
        if (cached != null) {
            // posted: the registry is still being built
            MainThreadPoster.post("NetworkInitializer.configure", new Runnable() {
                @Override
                public void run() {
                    configure(context, cached);
                }
            });
        }
    }

    static void configure(Context context, MediationSettings settings) {
        NetworkRegistry registry = NetworkRegistry.getInstance();
        for (Iterator<String> it = settings.networks.keys(); it.hasNext(); ) {
            String name = it.next();
            // Names in the settings with no registered network are skipped.
            AdNetwork network = registry.getNetwork(name);
            if (network == null) continue;
            try {
                network.configure(context, settings.getNetworkConfig(name));
                network.applyUserInfo(UserInfoHolder.getInstance().getUserInfo());
                DeferredInitTask initTask = network.getInitTask();
                // The task's ready flag is set before init runs, and only when the network has a
                // task.
                if (initTask != null) initTask.ready = true;
                network.init(context);
            } catch (Throwable t) {
                SdkLog.error("Cannot configure network '%s'", name, t);
                ErrorReportingHelper.reportError("NetworkInitializer.configure", name, null, t);
            }
        }
    }
}
