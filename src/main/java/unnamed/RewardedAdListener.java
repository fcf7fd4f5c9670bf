package unnamed;

/**
 * Lifecycle callbacks for an interstitial: loaded, failed with an error, shown and dismissed.
 */
public interface RewardedAdListener extends AdLoadCallback {
    void onLoaded(NativeAdListenerBase adapter);

    void onLoadFailed(NativeAdListenerBase adapter, NetworkAdError errorType);

    void onShown();

    void onDismissed();

    void onShowFailed(NativeAdListenerBase adapter, NetworkAdError error);

    void onRewardEarned();

    void onClicked(NativeAdListenerBase adapter);
}
