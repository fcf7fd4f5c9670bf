/*
 * Forwards Smaato interstitial callbacks to the inherited AdEventDelegate under the SMAATO
 * network. Readiness reports a successful load, and showing reports the impression. Leaving for a
 * landing page counts as a click. A load failure sends two reports.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.SmaatoInterstitialListener;

public class SmaatoInterstitialAdapter extends AdEventDelegate implements SmaatoInterstitialListener {
    private final AbstractAdClientView adClientView;

    public SmaatoInterstitialAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onReadyToShow");
        this.onLoadedAd(this.adClientView, true);
    }

    /**
     * Unlike the Smaato video adapter, the impression here goes through adClientView.postRunnable
     * instead of a direct call.
     */
    @Override
    public void onWillShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillShow");
        // Report the impression through the view's handler
        this.adClientView.postRunnable(new Runnable() {
            @Override
            public void run() {
                SmaatoInterstitialAdapter.this.onReceivedAd(SmaatoInterstitialAdapter.this.adClientView);
            }
        });
    }

    @Override
    public void onWillOpenLandingPage() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillOpenLandingPage");
        this.onClickedAd(this.adClientView);
    }

    @Override
    public void onWillClose() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillClose");
        this.onClosedAd(this.adClientView);
    }

    @Override
    public void onFailedToLoadAd() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onFailedToLoadAd");
        // The negative load result is sent first, then the failure without a reason. Both reports
        // are sent, in this order.
        this.onLoadedAd(this.adClientView, false);
        this.onFailedToReceiveAd(this.adClientView);
    }
}
