package unnamed;

import com.appnext.core.AppnextError;

/**
 * Forwards Appnext load results to the listener and remembers that the ad loaded. Appnext
 * reports errors as text; its no-ads text counts as no inventory.
 */
public final class AdStateNotifier {
    private final NetworkAdapter owner;
    AdEventListener3 listener = null;
    InterstitialAdListener adListener = null;
    boolean loaded = false;

    public AdStateNotifier(NetworkAdapter owner) {
        this.owner = owner;
    }

    public void notifyLoaded() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void notifyFailed(String message) {
        loaded = false;
        if (listener != null) {
            AdError2.AdErrorCode code = AppnextError.NO_ADS.equals(message)
                    ? AdError2.AdErrorCode.NO_MORE_INVENTORY : AdError2.AdErrorCode.UNKNOWN;
            listener.onAdError(new AdError2(owner, code, message));
        }
    }
}
