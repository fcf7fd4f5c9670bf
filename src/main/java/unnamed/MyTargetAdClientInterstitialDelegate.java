/*
 * Turns myTarget interstitial listener callbacks into AdEventDelegate reports for one stored view.
 * Each callback is logged with the view's ad type in its tag and maps to one report, except video
 * completion. For completion, the view's isRewarded flag decides whether a reward is reported at
 * all.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.InterstitialAd;

/**
 * Interstitial callbacks for one view. The load is reported on onLoad, and the impression is
 * reported on onDisplay.
 */
public class MyTargetAdClientInterstitialDelegate extends AdEventDelegate implements InterstitialAd.InterstitialAdListener {
    private AbstractAdClientView adClientView;

    public MyTargetAdClientInterstitialDelegate(AbstractAdClientView adClientView) {
        super(AdClientNetwork.MY_TARGET);
        this.adClientView = adClientView;
    }

    public void onLoad(InterstitialAd interstitialAd) {
        // getAdType is read from the view on every callback, so the log tag follows whatever type
        // the view reports at that moment.
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + this.adClientView.getAdType() + "]: onLoad");
        // The true flag goes to onLoadedAd. onReceivedAd is held back until onDisplay, so with
        // this delegate a load alone never counts as a received ad.
        this.onLoadedAd(this.adClientView, true);
    }

    public void onNoAd(String reason, InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + this.adClientView.getAdType() + "]: onNoAd: " + reason);
        // The SDK's reason string is passed through unchanged as the failure message, the same way
        // the banner delegate does it.
        this.onFailedToReceiveAd(this.adClientView, reason);
    }

    public void onClick(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + this.adClientView.getAdType() + "]: onClick");
        this.onClickedAd(this.adClientView);
    }

    /**
     * Dismissal is reported as the close event.
     */
    public void onDismiss(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + this.adClientView.getAdType() + "]: onDismiss");
        this.onClosedAd(this.adClientView);
    }

    /**
     * Completion pays a reward only when the view is marked as rewarded. Otherwise it is only
     * logged.
     */
    public void onVideoCompleted(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + this.adClientView.getAdType() + "]: onVideoCompleted");
        if (this.adClientView.isRewarded()) {
            // A non-rewarded view gets no reward report, but its impression and close are still
            // reported through onDisplay and onDismiss.
            this.onRewardedAd(this.adClientView);
        }

    }

    public void onDisplay(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + this.adClientView.getAdType() + "]: onDisplay");
        this.onReceivedAd(this.adClientView);
    }
}
