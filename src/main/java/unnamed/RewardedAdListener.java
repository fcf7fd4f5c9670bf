/*
 * Network-side rewarded ad events, plus AdLoadCallback's generic load event; implementations such
 * as RewardedEventRelay turn them into host and mediation calls.
 */
package unnamed;

/**
 * Lifecycle callbacks for a rewarded ad: loaded, failed with an error, shown, reward earned,
 * clicked and dismissed.
 */
public interface RewardedAdListener extends AdLoadCallback {
    void onLoaded(RewardedAdapter adapter);

    void onLoadFailed(RewardedAdapter adapter, NetworkAdError errorType);

    void onShown();

    void onDismissed();

    void onShowFailed(RewardedAdapter adapter, NetworkAdError error);

    void onRewardEarned();

    void onClicked(RewardedAdapter adapter);
}
