/*
 * Listens for StartApp banner callbacks and forwards them to the inherited AdEventDelegate under
 * START_APP. A banner's arrival is reported as the received ad, not as a load.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.ads.banner.BannerListener;

public class StartAppBannerAdapter extends AdEventDelegate implements BannerListener {
    private final AbstractAdClientView adClientView;

    public StartAppBannerAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.START_APP);
        this.adClientView = adClientView;
    }

    public void onReceiveAd(View banner) {
        AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onReceiveAd");
        onReceivedAd(adClientView);
    }

    /**
     * Overload that takes a View parameter. It reports the failure through the one-argument form,
     * with no reason.
     */
    public void onFailedToReceiveAd(View banner) {
        AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onFailedToReceiveAd");
        onFailedToReceiveAd(adClientView);
    }

    /**
     * A banner click is reported as a clicked ad.
     */
    public void onClick(View banner) {
        AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onClick");
        onClickedAd(adClientView);
    }
}
