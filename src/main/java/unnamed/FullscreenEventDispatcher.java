/*
 * Forwards one ad's events to the attached listeners. Load results go to errorListener, while
 * show, reward, close and show-failure events go to an interstitial or a rewarded listener. The
 * setters make sure both are never set at once. Every notify method checks for null first, so an
 * event with no matching listener is dropped. adWrapper is passed to callbacks that need the
 * adapter and also defines equality.
 */
package unnamed;

/**
 * Dispatches load, interstitial and rewarded events for a single ad.
 */
public class FullscreenEventDispatcher {
    public NetworkAdapter adWrapper = null;
    public String placementId = null;
    public AdapterLoadListener errorListener = null;
    private InterstitialAdListener interstitialListener;
    private RewardedAdListener rewardedListener;

    public FullscreenEventDispatcher(NetworkAdapter adWrapper) {
        this.adWrapper = adWrapper;
    }

    public final void notifyLoaded() {
        if (errorListener != null) {
            errorListener.onAdLoaded();
        }
    }

    /**
     * Failures go to the same errorListener as successful loads, so that listener receives more
     * than errors.
     */
    public final void notifyFailed(NetworkAdError error) {
        if (errorListener != null) {
            errorListener.onAdError(error);
        }
    }

    /**
     * Interstitial and rewarded listeners are exclusive: this throws if a rewarded listener is
     * already present.
     */
    public final void setInterstitialListener(InterstitialAdListener listener) {
        // Setting the interstitial listener again, or to null, is allowed; only a rewarded
        // listener already present blocks it. Clearing the rewarded listener with
        // setRewardedListener(null) throws if an interstitial listener is set.
        if (rewardedListener != null) {
            throw new IllegalStateException("Cannot set interstitial event listener when rewarded event listener has been set.");
        }
        this.interstitialListener = listener;
    }

    /** The rewarded counterpart of setInterstitialListener; the two are exclusive. */
    public final void setRewardedListener(RewardedAdListener listener) {
        if (interstitialListener != null) {
            throw new IllegalStateException("Cannot set rewarded event listener when interstitial event listener has been set.");
        }
        this.rewardedListener = listener;
    }

    /**
     * Each notify method checks both listener kinds, so whichever is set receives the event; with
     * neither set, the event is dropped.
     */
    public final void notifyShown() {
        if (interstitialListener != null) {
            interstitialListener.onAdShown();
        }
        if (rewardedListener != null) {
            rewardedListener.onShown();
        }
    }

    public final void notifyShowFailed(NetworkAdError error) {
        if (interstitialListener != null) {
            // adWrapper is cast to InterstitialAdapter, so a wrapper of another type throws
            // ClassCastException here.
            interstitialListener.onAdShowFailed((InterstitialAdapter) adWrapper, error);
        }
        if (rewardedListener != null) {
            // The rewarded path casts adWrapper to RewardedAdapter in the same way, so a wrapper
            // of another type throws here too.
            rewardedListener.onShowFailed((RewardedAdapter) adWrapper, error);
        }
    }

    public final void notifyRewardEarned() {
        // Only the rewarded listener has a reward callback, so an interstitial listener never
        // receives this event.
        if (rewardedListener != null) {
            rewardedListener.onRewardEarned();
        }
    }

    public final void notifyDismissed() {
        if (interstitialListener != null) {
            interstitialListener.onAdClicked((InterstitialAdapter) adWrapper);
        }
        if (rewardedListener != null) {
            rewardedListener.onClicked((RewardedAdapter) adWrapper);
        }
    }

    public final void notifyClosed() {
        if (interstitialListener != null) {
            // The interstitial listener receives adWrapper without a cast here, unlike the
            // show-failed path.
            interstitialListener.onAdHidden(adWrapper);
        }
        if (rewardedListener != null) {
            rewardedListener.onDismissed();
        }
    }

    /**
     * Equality and hash depend only on adWrapper, so two dispatchers for the same ad are equal; a
     * null adWrapper makes both throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FullscreenEventDispatcher that = (FullscreenEventDispatcher) o;
        return this.adWrapper.equals(that.adWrapper);
    }

    @Override
    public int hashCode() {
        return adWrapper.hashCode();
    }
}
