/*
 * Gives the host app static entry points. init prepares the library, and the nested Interstitial
 * and Rewarded classes handle loading, readiness checks and showing. Both formats run on
 * InterstitialMediationManager. Each class lazily builds its own manager bound to its format's
 * response cache, network order request and tracker, while the settings, registry and price floor
 * rules are shared singletons. Rewarded reuses Interstitial's init and isReady through
 * package-private overloads that take a manager. Every call first records the passed activity as
 * the current context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The mediation library's entry for a host app: init with the app key, then the formats.
 */
public final class Mediation {
    private Mediation() {
    }

    /**
     * Keeps the app key, checks the app's setup, finds the networks in this build, fetches the
     * advertising info and requests the settings. Returns false (and logs why) when the setup
     * is incomplete.
     */
    public static boolean init(Context context, String appKey) {
        ApplicationContextProvider.register(context);
        // The crash handler goes in before the later steps, so an uncaught crash in any of them is
        // already recorded.
        installCrashHandler(context);
        // The key stays stored even when the check below fails. In that case the registry,
        // advertising info, consent and settings request are never started.
        AppKeyStore.setKey(appKey);
        try {
            SettingsManager.checkRequirements(context, true);
        } catch (AdException e) {
            e.log();
            return false;
        }
        // Called only for its side effect of creating the registry instance; the result is not
        // kept.
        NetworkRegistry.getInstance();
        AdvertisingInfoManager.getInstance().init(context);
        ConsentCoordinator.getInstance().start();
        new SettingsRequest().schedule();
        return true;
    }

    /** Keeps a record of an uncaught crash, then hands it on; logs the records of earlier runs. */
    private static synchronized void installCrashHandler(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Keeps a second init from wrapping the existing CrashHandler in a new one. Because the
        // method is synchronized, two concurrent inits cannot both pass this check.
        if (previous instanceof CrashHandler) return;
        CrashFileStore store = new CrashFileStore(context);
        SdkLog.info(store.getCrashes().size() + " crash records from earlier runs");
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(store, previous));
    }

    /**
     * Mediated rewarded videos: the interstitial mediation over the rewarded network order; each
     * ad's events reach the host's RewardedAdCallback.
     */
    public static final class Rewarded {
        /**
         * One proxy serves the whole process and is given to the manager once. setEventListener
         * swaps its delegate, so a new callback replaces the old one rather than adding to it.
         */
        private static final RewardedListenerProxy proxy = new RewardedListenerProxy();
        private static InterstitialMediationManager manager;

        private Rewarded() {
        }

        /**
         * Synchronized so that concurrent first calls build only one manager. This manager is
         * separate from the interstitial one.
         */
        static synchronized InterstitialMediationManager getManager() {
            if (manager == null) {
                manager = new InterstitialMediationManager(SettingsManager.getInstance(), LastShowStore.getInstance(),
                        proxy, NetworkRegistry.getInstance(),
                        new FileResponseCache(AdFormat.REWARDED), new NetworkOrderRequest(AdFormat.REWARDED),
                        NetworkOrderLoadingConflictManager.getInstance(), MediationTracker.getInstance(AdFormat.REWARDED),
                        PriceFloorRules.getInstance(), new NetworkOrderPreloader(), UserInfoHolder.getInstance());
            }
            return manager;
        }

        public static void setEventListener(RewardedAdCallback listener) {
            proxy.delegate = listener;
        }

        /** Starts loading a rewarded video to show upon this activity. */
        public static void init(Activity activity) {
            Interstitial.init(activity, getManager());
        }

        public static boolean isReady(Activity activity) {
            return Interstitial.isReady(activity, getManager());
        }

        /** Shows the loaded rewarded video; without one, nothing shows. */
        public static void show(Activity activity) {
            ApplicationContextProvider.setCurrentContext(activity);
            try {
                // Unlike Interstitial.show, a failure here is only logged: no deferred show is
                // tried and no display error is reported.
                getManager().showAd(true, false);
            } catch (AdException e) {
                e.log();
            }
        }
    }

    /** Mediated interstitials. */
    public static final class Interstitial {
        private static InterstitialMediationManager manager;

        private Interstitial() {
        }

        static synchronized InterstitialMediationManager getManager() {
            if (manager == null) {
                manager = new InterstitialMediationManager(SettingsManager.getInstance(), LastShowStore.getInstance(),
                        InterstitialEventListenerManager.getInstance(), NetworkRegistry.getInstance(),
                        new FileResponseCache(AdFormat.INTERSTITIAL), new NetworkOrderRequest(AdFormat.INTERSTITIAL),
                        NetworkOrderLoadingConflictManager.getInstance(), MediationTracker.getInstance(AdFormat.INTERSTITIAL),
                        PriceFloorRules.getInstance(), new NetworkOrderPreloader(), UserInfoHolder.getInstance());
            }
            return manager;
        }

        public static void setEventListener(InterstitialEventListener listener) {
            InterstitialEventListenerManager listenerManager = InterstitialEventListenerManager.getInstance();
            // Listeners accumulate: each call adds one more under the list's lock, and nothing
            // here removes them.
            synchronized (listenerManager.listeners) {
                listenerManager.listeners.add(listener);
            }
        }

        /** Starts loading an interstitial to show upon this activity. */
        public static void init(Activity activity) {
            init(activity, getManager());
        }

        static void init(Activity activity, InterstitialMediationManager manager) {
            ApplicationContextProvider.setCurrentContext(activity);
            manager.requestAd(null, false);
        }

        public static boolean isReady(Activity activity) {
            return isReady(activity, getManager());
        }

        static boolean isReady(Activity activity, InterstitialMediationManager manager) {
            ApplicationContextProvider.setCurrentContext(activity);
            try {
                // Readiness means ensureReady did not throw. Any AdException, whatever its cause,
                // counts as not ready.
                manager.ensureReady();
                return true;
            } catch (AdException e) {
                return false;
            }
        }

        /**
         * Shows the loaded interstitial; when none is ready yet (or the settings have not
         * arrived), it is shown once one loads or the deferred timeout has passed.
         */
        public static void show(Activity activity) {
            ApplicationContextProvider.setCurrentContext(activity);
            InterstitialMediationManager mediationManager = getManager();
            try {
                mediationManager.showAd(true, false);
            } catch (NoViewException | ConfigNotLoadedException e) {
                DeferredInterstitial deferred = new DeferredInterstitial(activity, SettingsManager.getInstance(),
                        InterstitialEventListenerManager.getInstance(), mediationManager);
                // The deferred listener is registered before the new load starts, so it is in
                // place by the time the load can finish.
                setEventListener(deferred.listener);
                deferred.requestTimeMillis = System.currentTimeMillis();
                mediationManager.requestAd(null, false);
                deferred.waitUntilShownOrTimeout();
            } catch (AdException e) {
                DeferredInterstitial.reportDisplayError(e);
            }
        }
    }
}
