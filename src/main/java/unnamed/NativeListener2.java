package unnamed;

/**
 * What a native adapter tells its mediation while its ads are in use.
 */
public interface NativeListener2 {

    void onAdLoaded();

    void onAdClicked();

    void onAdFailedToLoad(NetworkAdError error);
}
