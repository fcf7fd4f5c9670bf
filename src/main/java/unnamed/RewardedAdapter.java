/*
 * Marker type adding no members to ActivityInterstitialAdapter.
 */
package unnamed;

public interface RewardedAdapter extends ActivityInterstitialAdapter {
}
