/*
 * Forwards Ogury (Presage) interstitial callbacks to the inherited AdEventDelegate under the OGURY
 * network. onAdAvailable is only logged. onAdLoaded reports the load, and onAdDisplayed reports
 * the impression. Three different negative callbacks each report a failure, with their own reason
 * text.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import io.presage.interstitial.PresageInterstitialCallback;

public class OguryAdapter extends AdEventDelegate implements PresageInterstitialCallback {

    protected final AbstractAdClientView adClientView;

    public OguryAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.OGURY);
        this.adClientView = adClientView;
    }

    /**
     * Availability alone is not treated as a load.
     */
    @Override
    public void onAdAvailable() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdAvailable");
    }

    /**
     * Reported with the literal reason "onAdNotAvailable".
     */
    @Override
    public void onAdNotAvailable() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdNotAvailable");
        onFailedToReceiveAd(adClientView, "onAdNotAvailable");
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdLoaded");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onAdError(int code) {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdError: " + code);
        // The reason is "ERROR: " plus the code, so code 5 gives "ERROR: 5".
        onFailedToReceiveAd(adClientView, "ERROR: " + code);
    }

    @Override
    public void onAdNotLoaded() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdNotLoaded");
        onFailedToReceiveAd(adClientView, "onAdNotLoaded ");
    }

    @Override
    public void onAdDisplayed() {
        // Display is reported as the received ad, which is the impression.
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdDisplayed");
        onReceivedAd(adClientView);
    }
}
