/*
 * Keeps at most one interstitial request in flight through a static loading flag, which the shared
 * RELOAD callback clears on load or failure. Closing a shown ad calls createInterstitialAd again,
 * so a new load starts after every close.
 */
package unnamed;

import android.app.Activity;

/**
 * The screens' way to the interstitial waterfall: preload in onCreate, show in onResume. Closing
 * an interstitial starts the next load.
 */
public final class InterstitialAdLoader {
    /**
     * True from a request until its load or failure is reported, so repeated calls during a load
     * do not start a second request.
     */
    private static boolean loading;

    private static final AdCallback RELOAD = new AdCallback() {
        @Override
        public void onLoaded() {
            loading = false;
        }

        @Override
        public void onClosed() {
            // loading was already cleared by onLoaded, so this starts a fresh request.
            createInterstitialAd();
        }

        @Override
        public void onFailed() {
            loading = false;
        }
    };

    private InterstitialAdLoader() {
    }

    /**
     * Starts a load unless one is running; AdManager.init must have run (the application does it).
     */
    public static AdManager createInterstitialAd() {
        AdManager manager = AdManager.getInstance();
        if (!loading) {
            loading = true;
            manager.requestAd(RELOAD);
        }
        return manager;
    }

    public static void showInterstitialAd(Activity activity) {
        AdManager manager = AdManager.getInstance();
        // When the manager is disabled, nothing is shown and the caller gets no signal.
        if (manager.enabled()) {
            manager.showCurrentAd(activity);
        }
    }
}
