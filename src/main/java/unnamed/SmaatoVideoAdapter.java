/*
 * Smaato video counterpart of the interstitial adapter. It uses the same mapping of callbacks to
 * AdEventDelegate reports under SMAATO, with different log tags.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.SmaatoVideoListener;

public class SmaatoVideoAdapter extends AdEventDelegate implements SmaatoVideoListener {
    private final AbstractAdClientView adClientView;

    public SmaatoVideoAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onReadyToShow");
        this.onLoadedAd(this.adClientView, true);
    }

    @Override
    public void onWillShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillShow");
        // The impression is reported directly on the callback, without postRunnable.
        this.onReceivedAd(this.adClientView);
    }

    @Override
    public void onWillOpenLandingPage() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillOpenLandingPage");
        this.onClickedAd(this.adClientView);
    }

    @Override
    public void onWillClose() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillClose");
        this.onClosedAd(this.adClientView);
    }

    @Override
    public void onFailedToLoadAd() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onFailedToLoadAd");
        // Same pair of reports as the interstitial adapter: loaded false, then failure with no
        // reason.
        this.onLoadedAd(this.adClientView, false);
        this.onFailedToReceiveAd(this.adClientView);
    }
}
