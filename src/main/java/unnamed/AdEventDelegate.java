package unnamed;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Relays an AdClient network adapter's events to the host's listener of the ad view.
 */
public class AdEventDelegate {
    protected final AdNetwork3 network;

    public AdEventDelegate(AdNetwork3 network) {
        this.network = network;
    }

    private static ClientAdListener listener(AbstractAdClientView view) {
        return view == null ? null : view.getClientListener();
    }

    public void onLoadedAd(AbstractAdClientView view, boolean loaded) {
        ClientAdListener l = listener(view);
        if (l != null) l.onLoadedAd(view, loaded);
    }

    public void onReceivedAd(AbstractAdClientView view) {
        ClientAdListener l = listener(view);
        if (l != null) l.onReceivedAd(view);
    }

    public void onClosedAd(AbstractAdClientView view) {
        ClientAdListener l = listener(view);
        if (l != null) l.onClosedAd(view);
    }

    public void onClickedAd(AbstractAdClientView view) {
        ClientAdListener l = listener(view);
        if (l != null) l.onClickedAd(view);
    }

    public void onRewardedAd(AbstractAdClientView view) {
        ClientAdListener l = listener(view);
        if (l != null) l.onRewardedAd(view);
    }

    public void onFailedToReceiveAd(AbstractAdClientView view) {
        ClientAdListener l = listener(view);
        if (l != null) l.onFailedToReceiveAd(view);
    }

    public void onFailedToReceiveAd(AbstractAdClientView view, String reason) {
        AdClientLog.d("AdClientSDK", "[" + network + "] failed: " + reason);
        onFailedToReceiveAd(view);
    }
}
