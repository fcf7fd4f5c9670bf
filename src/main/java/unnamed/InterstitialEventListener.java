/*
 * Callbacks the host implements to follow one interstitial through load, show, click and close.
 */
package unnamed;

/**
 * Ad lifecycle callbacks; errors arrive as a message, not an exception.
 */
public interface InterstitialEventListener {
   void onAdLoaded();

   void onAdShown();

   void onAdClosed();

   void onAdClicked();

   void onError(String message);
}
