/*
 * Maps Mintegral interstitial video callbacks onto the AdEventDelegate methods this class
 * inherits, under the MOBVISTA network, for one view. The ad counts as loaded only at
 * onVideoLoadSuccess, not at onLoadSuccess. Both load and show failures go to the same failure
 * report, with the SDK's error text.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

public class MobvistaVideoAdapter extends AdEventDelegate implements InterstitialVideoListener {
    private final AbstractAdClientView adClientView;

    public MobvistaVideoAdapter(AbstractAdClientView adClientView) {
        super(AdClientNetwork.MOBVISTA);
        this.adClientView = adClientView;
    }

    /**
     * Only logged. Load is reported once the video itself has loaded.
     */
    public void onLoadSuccess(String unitId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onLoadSuccess");
    }

    public void onVideoLoadSuccess(String unitId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onVideoLoadSuccess");
        this.onLoadedAd(this.adClientView, true);
    }

    public void onVideoLoadFail(String error) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onVideoLoadFail : " + error);
        this.onFailedToReceiveAd(this.adClientView, error);
    }

    public void onAdShow() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onAdShow");
        this.onReceivedAd(this.adClientView);
    }

    /**
     * A show failure is reported like a load failure, with the SDK error as the reason.
     */
    public void onShowFail(String error) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onShowFail: " + error);
        this.onFailedToReceiveAd(this.adClientView, error);
    }

    /**
     * isCompleteView is ignored. A close is reported whether or not the video played to the end.
     */
    public void onAdClose(boolean isCompleteView) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onAdClose");
        this.onClosedAd(this.adClientView);
    }

    public void onVideoAdClicked(String unitId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onVideoAdClicked");
        this.onClickedAd(this.adClientView);
    }
}
