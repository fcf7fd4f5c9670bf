/*
 * Receives display events for an interstitial (shown, clicked, show failure and hidden) on top of
 * the load callbacks it inherits.
 */
package unnamed;

/**
 * Listener générique associé à un interstitiel.
 */
public interface InterstitialAdListener extends AdLoadCallback {

    void onAdShown();

    void onAdClicked(InterstitialAdapter interstitialAdapter);

    void onAdShowFailed(InterstitialAdapter interstitialAdapter, NetworkAdError adError);
    void onAdHidden(NetworkAdapter networkAdapter);

}
