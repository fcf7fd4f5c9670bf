/*
 * Callers set the package-private listener, then call notifyLoaded or notifyFailed as Appnext
 * reports; the loaded flag is left for others in the package to read.
 */
package unnamed;

import com.appnext.core.AppnextError;

/**
 * Forwards Appnext load results to the listener and remembers that the ad loaded. Appnext
 * reports errors as text; its no-ads text counts as no inventory.
 */
public final class AppnextLoadNotifier {
    private final NetworkAdapter owner;
    AdapterLoadListener listener = null;
    InterstitialAdListener adListener = null;
    boolean loaded = false;

    public AppnextLoadNotifier(NetworkAdapter owner) {
        this.owner = owner;
    }

    public void notifyLoaded() {
        // Set before the listener check, so loaded reflects the last result even when no listener
        // is attached.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void notifyFailed(String message) {
        loaded = false;
        if (listener != null) {
            // Comparing from the constant's side means a null message gives UNKNOWN instead of
            // throwing.
            NetworkAdError.AdErrorCode code = AppnextError.NO_ADS.equals(message)
                    ? NetworkAdError.AdErrorCode.NO_MORE_INVENTORY : NetworkAdError.AdErrorCode.UNKNOWN;
            listener.onAdError(new NetworkAdError(owner, code, message));
        }
    }
}
