/*
 * Shows one interstitial as soon as the ad has loaded or a deferred timeout has passed, whichever
 * happens first. Two paths lead to showNow: the listener's onAdLoaded, and
 * waitUntilShownOrTimeout, which re-checks itself once a second on the main thread. showNow asks
 * the InterstitialMediationManager to show the ad, then always calls finish. finish sets finished,
 * drops the Activity, removes the listener from listenerManager.listeners and fires the optional
 * callback. The static lastShownTime is shared by every instance and records the last show that
 * did not throw.
 */
package unnamed;

import android.app.Activity;

/**
 * One-shot helper that shows an interstitial once the listener's onAdLoaded fires or the deferred
 * timeout passes, whichever comes first; finished blocks any second attempt.
 */
public final class DeferredInterstitial {
    /**
     * Cleared by finish, so a finished instance no longer holds the Activity; an invalid activity
     * ends the instance without showing anything.
     */
    private Activity activity = null;
    private SettingsManager settingsManager = null;
    public InterstitialEventListenerManager listenerManager = null;
    private InterstitialMediationManager interstitialManager = null;
    public Callback callback = null;
    /**
     * The wall-clock time the wait is measured from; if left at 0, requestTimeMillis plus the
     * timeout is already in the past, so the first waitUntilShownOrTimeout call shows at once.
     */
    public long requestTimeMillis = 0;
    /**
     * Set only by finish; both entry points return early once it is true.
     */
    private boolean finished = false;
    /**
     * Static, so one value is shared by all instances; it stays 0 until a showAd call returns
     * without throwing.
     */
    private static long lastShownTime;

    public DeferredInterstitial(Activity activity, SettingsManager settingsManager, InterstitialEventListenerManager listenerManager,
                                InterstitialMediationManager interstitialManager) {
        this.activity = activity;
        this.settingsManager = settingsManager;
        this.listenerManager = listenerManager;
        this.interstitialManager = interstitialManager;
    }

    public final InterstitialEventListener listener = new InterstitialEventListener() {
        @Override
        public final void onAdShown() {
        }

        @Override
        public final void onAdLoaded() {
            // The interstitial has loaded: the pending show happens now.
            showNow();
        }

        @Override
        public final void onAdClicked() {
        }

        @Override
        public final void onAdClosed() {
        }

        @Override
        public final void onError(String error) {
        }
    };

    /**
     * The finally block runs finish on every exit from the try, early returns included, so the
     * listener is unregistered whether the show succeeded or threw. The error is reported only
     * after that. Throwables that are not AdException are reported and wrapped, so both kinds
     * reach reportDisplayError.
     */
    private void showNow() {
        AdException exception = null;
        try {
            if (finished) {
                return;
            }
            if (ApplicationContextProvider.isInvalid(activity)) {
                finish();
                return;
            }
            ApplicationContextProvider.setCurrentContext(activity);
            interstitialManager.showAd(true, true);
            // Stamped only after showAd returns normally.
            lastShownTime = System.currentTimeMillis();
        } catch (AdException e) {
            exception = e;
        } catch (Throwable e) {
            ErrorReportingHelper.reportErrorForFormat("DeferredInterstitial.show", AdFormat.INTERSTITIAL, e);
            exception = new WrappedException(e);

        } finally {
            finish();
        }
        if (exception != null) {
            reportDisplayError(exception);
        }
    }

    private void finish() {
        try {
            finished = true;
            activity = null;
            InterstitialEventListenerManager eventListenerManager = listenerManager;
            InterstitialEventListener eventListener = listener;
            // Locks the listeners list itself while removing this instance's listener, so later
            // loads no longer trigger showNow.
            synchronized (eventListenerManager.listeners) {
                eventListenerManager.listeners.remove(eventListener);
            }
            if (callback != null) {
                callback.onFinished();
            }
        } catch (Throwable e) {
            SdkLog.error("DeferredInterstitial.finish", e);
            ErrorReportingHelper.reportErrorForFormat("DeferredInterstitial.finish", AdFormat.INTERSTITIAL, e);
        }
    }

    /**
     * Example: with a timeout of 8000 and a request at 10000, calls at 15000 and 18000 reschedule,
     * because 18000 is not less than 18000; a call at 18001 or later shows. A current time earlier
     * than requestTimeMillis also shows immediately instead of waiting.
     */
    public final void waitUntilShownOrTimeout() {
        try {
            if (finished) {
                return;
            }
            if (ApplicationContextProvider.isInvalid(activity)) {
                finish();
                return;
            }
            long timeoutMillis;
            MediationSettings settings = settingsManager.getSettings(true, true);
            if (settings != null) {
                timeoutMillis = settings.deferredTimeoutMillis;
            } else {
                // Fallback used when no settings are available yet.
                timeoutMillis = 8000;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            // Show once the timeout since the request has passed, otherwise check again in a second
            if (currentTimeMillis < requestTimeMillis || requestTimeMillis + timeoutMillis < currentTimeMillis) {
                showNow();
                return;

            }
            // The polling chain ends when finished is set, the activity turns invalid or the
            // timeout passes.
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    waitUntilShownOrTimeout();
                }
            }, 1000);
        } catch (Throwable e) {
            SdkLog.error("DeferredInterstitial.waitUntilShownOrTimeout", e);
            ErrorReportingHelper.reportErrorForFormat("DeferredInterstitial.waitUntilShownOrTimeout", AdFormat.INTERSTITIAL, e);
        }
    }

    /**
     * Notifies the global InterstitialEventListenerManager instance, not the listenerManager given
     * to the constructor.
     */
    public static void reportDisplayError(AdException dismissException) {
        try {
            dismissException.log();
            InterstitialEventListenerManager.getInstance().notifyDisplayError(dismissException);
        } catch (Throwable e) {
            SdkLog.error("DeferredInterstitial.displayError", e);
            ErrorReportingHelper.reportErrorForFormat("DeferredInterstitial.displayError", AdFormat.INTERSTITIAL, e);
        }
    }

    /**
     * Invoked from finish each time it runs, when callback is non-null.
     */
    public interface Callback {
        void onFinished();
    }

    public static long getLastShownTime() {
        return DeferredInterstitial.lastShownTime;
    }
}
