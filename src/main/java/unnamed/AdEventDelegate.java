/*
 * Forwards each callback to the view's client listener and does nothing when the view has none.
 * Each delegate is built for one network, and that network appears only in the failure log line.
 */
package unnamed;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Turns a network SDK's callbacks into the AdClient view's events: loaded, impression, failure,
 * click, close and reward go to the view's client listener.
 */
public abstract class AdEventDelegate {
    protected final AdClientNetwork network;

    public AdEventDelegate(AdClientNetwork network) {
        this.network = network;
    }

    /**
     * One callback covers both outcomes: loaded true reports a received ad, false a failure.
     */
    public void onLoadedAd(AbstractAdClientView view, boolean loaded) {
        ClientAdListener listener = view.getClientListener();
        if (listener == null) return;
        if (loaded) listener.onReceivedAd(view);
        else listener.onFailedToReceiveAd(view);
    }

    /** The impression: the ad is on screen. */
    public void onReceivedAd(AbstractAdClientView view) {
        // Loading is reported through onLoadedAd(); this method maps to onShowAdScreen.
        ClientAdListener listener = view.getClientListener();
        if (listener != null) listener.onShowAdScreen(view);
    }

    public void onFailedToReceiveAd(AbstractAdClientView view) {
        ClientAdListener listener = view.getClientListener();
        if (listener != null) listener.onFailedToReceiveAd(view);
    }

    /**
     * Logs the network and the message, then falls back to the plain failure callback.
     */
    public void onFailedToReceiveAd(AbstractAdClientView view, String message) {
        SdkLog.warning("[%s] no ad: %s", network, message);
        onFailedToReceiveAd(view);
    }

    public void onClickedAd(AbstractAdClientView view) {
        ClientAdListener listener = view.getClientListener();
        if (listener != null) listener.onClickedAd(view);
    }

    public void onClosedAd(AbstractAdClientView view) {
        ClientAdListener listener = view.getClientListener();
        if (listener != null) listener.onClosedAd(view);
    }

    public void onRewardedAd(AbstractAdClientView view) {
        ClientAdListener listener = view.getClientListener();
        if (listener != null) listener.onRewardedAd(view);
    }
}
