/*
 * Callbacks a native adapter sends: load success, a click, and a load failure with its error.
 */
package unnamed;

/**
 * What a native adapter tells its mediation while its ads are in use.
 */
public interface NativeAdapterListener {

    void onAdLoaded();

    void onAdClicked();

    void onAdFailedToLoad(NetworkAdError error);
}
