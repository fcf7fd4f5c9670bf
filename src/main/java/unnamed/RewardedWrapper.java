/*
 * Builds an AdMob rewarded video tied to an AdClient view. It gets a RewardedVideoAd for the
 * context, attaches a listener that passes each AdMob event to the delegate together with
 * parentView, starts loading right away, and returns a target whose showAd plays the video.
 * Because loading starts inside getWrapper, load results may reach the delegate before the caller
 * first uses the returned target.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** AdMob rewarded video for the AdClient SDK: loads a RewardedVideoAd and reports to the host's view. */
public final class RewardedWrapper {
    /**
     * No instances; callers use only the static getWrapper.
     */
    private RewardedWrapper() {
    }

    public static RewardedTarget getWrapper(Context context, final AbstractAdClientView parentView, String adUnitId) {
        final AdEventDelegate delegate = new AdEventDelegate(AdClientNetwork.ADMOB) {
        };
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdLoaded");
                delegate.onLoadedAd(parentView, true);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                delegate.onFailedToReceiveAd(parentView, "[ADMOB] [REWARDED]: error code " + errorCode);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // The delegate is told the ad was received when the video opens, not when it
                // loads.
                delegate.onReceivedAd(parentView);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                delegate.onRewardedAd(parentView);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the application is reported to the delegate as a click.
                delegate.onClickedAd(parentView);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                delegate.onClosedAd(parentView);
            }
        });
        rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
        return new RewardedTarget(rewardedVideoAd) {
            @Override
            public void showAd() {
                // Showing a video that has not loaded is reported through the same
                // failed-to-receive path as a load error, with a "not loaded" message.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    delegate.onFailedToReceiveAd(parentView, "[ADMOB] [REWARDED]: not loaded");
                }
            }
        };
    }
}
