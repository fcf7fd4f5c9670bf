/*
 * Extends the activity-bound adapter with a setter for the interstitial display listener.
 */
package unnamed;

/**
 * Interstitial Adapter
 */

public interface InterstitialAdapter extends ActivityInterstitialAdapter {

    void setListener(InterstitialAdListener listener);
}
