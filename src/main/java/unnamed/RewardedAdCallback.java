/*
 * Host-side rewarded video events: reward and click with their placement, a show failure, open,
 * close and changes in availability.
 */
package unnamed;

/**
 * The host app's rewarded video callback.
 */
public interface RewardedAdCallback {
    void onAdRewarded(RewardPlacement placement);

    void onAdClicked(RewardPlacement placement);

    void onAdShowFailed(RewardedAdError adError);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdOpened();

    void onAvailabilityChanged(boolean isRewardedVideo);
}
