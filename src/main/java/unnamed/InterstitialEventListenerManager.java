/*
 * A single shared instance fans interstitial events out to every registered
 * InterstitialEventListener. It maps format load callbacks onto onAdLoaded and onError, and
 * display events onto onAdShown, onAdClicked and onAdClosed. Each dispatch loops over a snapshot,
 * so a listener may add or remove listeners during its callback without disturbing the loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Hands the interstitial's events to the host's listeners. */
public final class InterstitialEventListenerManager implements FormatLoadListener {
    private static final InterstitialEventListenerManager instance = new InterstitialEventListenerManager();
    public final List<InterstitialEventListener> listeners = new ArrayList<>();

    public static InterstitialEventListenerManager getInstance() {
        return instance;
    }

    /**
     * Copies while holding the list's monitor, so code that changes the public list should lock on
     * it too.
     */
    private List<InterstitialEventListener> copy() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onCached(boolean fromCache) {
        // fromCache is ignored: cached and fresh loads both become onAdLoaded.
        for (InterstitialEventListener l : copy()) l.onAdLoaded();
    }

    @Override
    public void onLoadError(boolean fromCache, AdException e) {
        notifyLoadError(fromCache, e);
    }

    @Override
    public boolean hasListener() {
        // True when at least one listener is registered at the moment of the snapshot.
        return !copy().isEmpty();
    }

    @Override
    public void notifyLoadError(boolean fromCache, AdException e) {
        // Only the exception's message reaches listeners; the fromCache flag is dropped.
        for (InterstitialEventListener l : copy()) l.onError(e.message);
    }

    public void onInterstitialAdShown() {
        for (InterstitialEventListener l : copy()) l.onAdShown();
    }

    public void onInterstitialAdClicked() {
        for (InterstitialEventListener l : copy()) l.onAdClicked();
    }

    public void notifyAdHidden() {
        for (InterstitialEventListener l : copy()) l.onAdClosed();
    }

    public void notifyDisplayError(AdException e) {
        for (InterstitialEventListener l : copy()) l.onError(e.message);
    }
}
