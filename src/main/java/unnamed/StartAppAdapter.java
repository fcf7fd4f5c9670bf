/*
 * A single StartApp adapter serves as the load, display and video listener for one view. It
 * reports through the inherited AdEventDelegate under START_APP. Load results come from
 * onReceiveAd and onFailedToReceiveAd. Display events map to impression, click and close. A
 * finished video counts as a reward.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdapter extends AdEventDelegate implements VideoListener, AdDisplayListener, AdEventListener {
    private final AbstractAdClientView adClientView;

    public StartAppAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.START_APP);
        this.adClientView = adClientView;
    }

    public void onReceiveAd(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: onReceiveAd");
        // The loaded flag comes from ad.isReady(), so an ad that arrives but is not ready is
        // reported as not loaded.
        onLoadedAd(adClientView, ad.isReady());
    }

    /**
     * Overloads the inherited onFailedToReceiveAd with an Ad parameter. It passes the ad's error
     * message on as the reason.
     */
    public void onFailedToReceiveAd(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: onFailedToReceiveAd: " + ad.getErrorMessage());
        onFailedToReceiveAd(adClientView, ad.getErrorMessage());
    }

    /**
     * A hidden ad is reported as closed.
     */
    public void adHidden(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adHidden");
        onClosedAd(adClientView);
    }

    public void adDisplayed(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adDisplayed");
        onReceivedAd(adClientView);
    }

    public void adClicked(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adClicked");
        onClickedAd(adClientView);
    }

    /**
     * Only logged. A failed display sends no failure report.
     */
    public void adNotDisplayed(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adNotDisplayed");
    }

    /**
     * Unlike the AdColony adapter, the reward is sent without checking whether the view is
     * rewarded.
     */
    public void onVideoCompleted() {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: onVideoCompleted");
        onRewardedAd(adClientView);
    }
}
