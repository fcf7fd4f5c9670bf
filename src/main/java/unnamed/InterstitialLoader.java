/*
 * A single showAd hook; each implementation decides what happens when nothing is loaded.
 */
package unnamed;

/** What a network hands the AdClient host for an interstitial it loads; the host shows it once loaded. */
public abstract class InterstitialLoader {
    public abstract void showAd();
}
