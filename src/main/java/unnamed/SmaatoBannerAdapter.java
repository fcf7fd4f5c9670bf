/*
 * Adapts Smaato banner and landing-page callbacks to the inherited AdEventDelegate under the
 * SMAATO network. One callback handles both the success and the error of a banner request. A
 * landing page opening counts as a click.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.BaseView;
import com.smaato.soma.SmaatoAd;
import com.smaato.soma.SmaatoAdResponse;
import com.smaato.soma.SmaatoBannerListener;
import com.smaato.soma.SmaatoLandingPageListener;
import com.smaato.soma.SmaatoStatus;

public class SmaatoBannerAdapter extends AdEventDelegate implements SmaatoBannerListener, SmaatoLandingPageListener {
    private final AbstractAdClientView adClientView;

    public SmaatoBannerAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReceiveAd(SmaatoAd ad, SmaatoAdResponse response) {
        AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onReceiveAd");
        // Only an ERROR status is treated as a failure. Every other status counts as a received
        // ad.
        if (response.getStatus() == SmaatoStatus.ERROR) {
            // The reason joins the code and the message with ": ".
            this.onFailedToReceiveAd(this.adClientView, response.getErrorCode() + ": " + response.getErrorMessage());
        } else {
            this.onReceivedAd(this.adClientView);
        }

    }

    @Override
    public void onWillOpenLandingPage(BaseView view) {
        AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onWillOpenLandingPage");
        this.onClickedAd(this.adClientView);
    }

    /**
     * Only logged. No close event is reported for a banner.
     */
    @Override
    public void onWillCloseLandingPage(BaseView view) {
        AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onWillCloseLandingPage");
    }
}
