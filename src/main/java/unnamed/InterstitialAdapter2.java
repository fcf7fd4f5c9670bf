package unnamed;

/**
 * Lifecycle callbacks for an interstitial: loaded, failed with an error, shown and dismissed.
 */
public interface InterstitialAdapter2 extends AdLoadCallback {
    void onLoaded(NativeAdListenerBase adapter);

    void onLoadFailed(NativeAdListenerBase adapter, AdError2 errorType);

    void onShown();

    void onDismissed();

    void onShowFailed(NativeAdListenerBase adapter, AdError2 error);

    void onRewardEarned();

    void onClicked(NativeAdListenerBase adapter);
}
