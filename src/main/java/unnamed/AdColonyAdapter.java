/*
 * Bridges AdColony interstitial and reward callbacks to an AdEventDelegate for one
 * AbstractAdClientView. Unlike the other adapters, it holds a delegate instead of extending one.
 * onRequestFilled saves the interstitial, and showAd later uses it. So showAd only shows an ad
 * after a fill; without a fill, or when the ad has expired, it reports a failure. Each callback
 * logs with the view's ad type, then calls the matching delegate method.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyAdapter extends AdColonyInterstitialListener implements AdColonyRewardListener {
    /**
     * Null until the first onRequestFilled. Each later fill replaces it.
     */
    private AdColonyInterstitial adColonyInterstitial;
    /**
     * The anonymous subclass body is empty. All events from this adapter are reported under
     * AdClientNetwork.ADCOLONY.
     */
    protected final AdEventDelegate delegate = new AdEventDelegate(AdClientNetwork.ADCOLONY) {
    };
    protected AbstractAdClientView adClientView;

    public AdColonyAdapter(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onRequestNotFilled");
        this.delegate.onFailedToReceiveAd(this.adClientView, "onRequestNotFilled");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onOpened");
        // The impression is counted when the ad opens, not when it fills.
        this.delegate.onReceivedAd(this.adClientView);
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onClosed");
        this.delegate.onClosedAd(this.adClientView);
    }

    /**
     * Only logged. No event is sent to the delegate.
     */
    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onLeftApplication");
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onClicked");
        this.delegate.onClickedAd(this.adClientView);
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onRequestFilled");
        this.adColonyInterstitial = adColonyInterstitial;
        // Load success is reported as soon as the fill arrives, before any show.
        this.delegate.onLoadedAd(this.adClientView, true);
    }

    public void showAd() {
        // The null check comes first, so isExpired is never called on a null reference.
        if (this.adColonyInterstitial == null || this.adColonyInterstitial.isExpired()) {
            this.delegate.onFailedToReceiveAd(this.adClientView, "[ADCOLONY] [" + this.adClientView.getAdType() + "]: adColonyInterstitial is null or expired");
        } else {
            this.adColonyInterstitial.show();
        }
    }

    /**
     * Public failure path with no reason text. It uses the delegate's one-argument form.
     */
    public void onFailedToReceiveAd() {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onFailedToReceiveAd");
        this.delegate.onFailedToReceiveAd(this.adClientView);
    }

    @Override
    public void onReward(AdColonyReward reward) {
        // The reward is forwarded only for views marked rewarded. Otherwise it is dropped without
        // logging.
        if (this.adClientView.isRewarded()) {
            AdClientLog.d("AdClientSDK", "[ADCOLONY] [" + this.adClientView.getAdType() + "]: onReward");
            this.delegate.onRewardedAd(this.adClientView);
        }
    }
}
