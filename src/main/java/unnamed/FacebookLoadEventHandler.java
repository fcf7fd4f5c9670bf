/*
 * Relays Audience Network load results to an AdapterLoadListener, tagging errors with the wrapped
 * adapter. handleError converts an AdError and then goes through notifyFailed, so both the success
 * and failure paths drop the report when no listener is set.
 */
package unnamed;

import com.facebook.ads.AdError;

/**
 * Forwards load events and converts Audience Network errors to NetworkAdError.
 */
public final class FacebookLoadEventHandler {
    /**
     * Left null by the constructor; until a caller assigns it, loaded and failed events are
     * dropped.
     */
    AdapterLoadListener errorListener = null;
    NetworkAdapter adWrapper = null;

    public FacebookLoadEventHandler(NetworkAdapter adWrapper) {
        this.adWrapper = adWrapper;
    }

    public final void notifyLoaded() {
        if (errorListener != null) {
            errorListener.onAdLoaded();
        }
    }

    /**
     * error must be non-null, since convertError reads its code and message.
     */
    public final void handleError(AdError error) {
        notifyFailed(convertError(error));
    }

    public final void notifyFailed(NetworkAdError error) {
        if (errorListener != null) {
            errorListener.onAdError(error);
        }
    }

    /**
     * Network and no-fill codes map to their own types, 1002 maps to INTEGRATION, and every other
     * code maps to UNKNOWN. The message keeps the raw code, e.g. code 1002 with message "x" gives
     * "1002 - x".
     */
    public final NetworkAdError convertError(AdError error) {
        // Starting at UNKNOWN means codes that match no case need no default branch.
        NetworkAdError.AdErrorCode type = NetworkAdError.AdErrorCode.UNKNOWN;
        int errorCode = error.getErrorCode();
        switch (errorCode) {
            case AdError.NETWORK_ERROR_CODE:
                type = NetworkAdError.AdErrorCode.NETWORK;
                break;
            case AdError.NO_FILL_ERROR_CODE:
                type = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
                break;
            case 1002:
                type = NetworkAdError.AdErrorCode.INTEGRATION;
                break;
        }
        return new NetworkAdError(adWrapper, type, errorCode + " - " + error.getErrorMessage());
    }
}
