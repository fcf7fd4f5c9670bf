/*
 * Turns one network rewarded ad's events into calls on the host callback through the proxy, and
 * also tells the mediation listener when the ad is hidden or fails to show. A load success reports
 * availability true, whether it arrives through the generic onAdLoaded or through onLoaded, and a
 * load failure reports false. Reward and click events carry one placement built in the constructor
 * from the ad's network name and the given placement id.
 */
package unnamed;

/**
 * The rewarded listener of a network's rewarded ad: hands its events on to the host's rewarded
 * callback through the proxy, and its hide and show failure to the mediation that showed it.
 */
public final class RewardedEventRelay implements RewardedAdListener {
    final RewardedListenerProxy proxy;
    private final RewardPlacement placement;
    private final InterstitialAdapter ad;
    private final InterstitialAdListener mediation;

    public RewardedEventRelay(RewardedListenerProxy proxy, InterstitialAdapter ad, String placementId, InterstitialAdListener mediation) {
        this.proxy = proxy;
        // ad.getNetwork() must return a network here, because the name is read when the relay is
        // built, not when an event arrives.
        this.placement = new RewardPlacement(ad.getNetwork().getName(), placementId);
        this.ad = ad;
        this.mediation = mediation;
    }

    @Override
    public void onAdLoaded(NetworkAdapter networkAdapter) {
        proxy.onAvailabilityChanged(true);
    }

    @Override
    public void onLoaded(RewardedAdapter adapter) {
        proxy.onAvailabilityChanged(true);
    }

    @Override
    public void onLoadFailed(RewardedAdapter adapter, NetworkAdError errorType) {
        proxy.onAvailabilityChanged(false);
    }

    @Override
    public void onShown() {
        proxy.onRewardedVideoAdOpened();
    }

    @Override
    public void onDismissed() {
        proxy.onRewardedVideoAdClosed();
        mediation.onAdHidden(ad);
    }

    @Override
    public void onShowFailed(RewardedAdapter adapter, NetworkAdError error) {
        proxy.onAdShowFailed(new RewardedAdError(error));
        mediation.onAdShowFailed(ad, error);
    }

    @Override
    public void onRewardEarned() {
        proxy.onAdRewarded(placement);
    }

    @Override
    public void onClicked(RewardedAdapter adapter) {
        proxy.onAdClicked(placement);
    }
}
