/*
 * Passes the myTarget banner view's click, load and no-ad callbacks on to the shared
 * AdEventDelegate reporting methods. Each callback is first logged under the AdClientSDK tag and
 * then reported against the single stored AbstractAdClientView.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.MyTargetView;

/**
 * Banner callbacks for one view. There is no separate load event, so onLoad is reported directly
 * as the received ad.
 */
public class MyTargetAdClientBannerDelegate extends AdEventDelegate implements MyTargetView.MyTargetViewListener {
    /**
     * Set once in the constructor. Every callback reports against this view, so one delegate
     * serves exactly one view.
     */
    private AbstractAdClientView adClientView;

    public MyTargetAdClientBannerDelegate(AbstractAdClientView adClientView) {
        // Every event that this delegate passes on is attributed to the MY_TARGET network.
        super(AdClientNetwork.MY_TARGET);
        this.adClientView = adClientView;
    }

    public void onLoad(MyTargetView myTarget) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [BANNER]: " + "onLoad");
        this.onReceivedAd(this.adClientView);
    }

    /**
     * The SDK's reason text becomes the failure message.
     */
    public void onNoAd(String reason, MyTargetView myTarget) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [BANNER]: " + "onNoAd: " + reason);
        this.onFailedToReceiveAd(this.adClientView, reason);
    }

    public void onClick(MyTargetView myTarget) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [BANNER]: " + "onClick");
        this.onClickedAd(this.adClientView);
    }
}
