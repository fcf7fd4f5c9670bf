/*
 * Turns AppLovin's numeric load results into calls on an AdapterLoadListener, wrapping failures in
 * a NetworkAdError tagged with the adapter that made the request.
 */
package unnamed;

/**
 * Forwards AppLovin load results to the listener. With no listener set, both notifications do
 * nothing.
 */
public final class AppLovinLoadEventDispatcher {
    private NetworkAdapter requestContext = null;
    /**
     * Package-private and null by default, so another class in the package must assign it before
     * results are forwarded; results arriving earlier are dropped.
     */
    AdapterLoadListener listener = null;

    public AppLovinLoadEventDispatcher(NetworkAdapter requestContext) {
        this.requestContext = requestContext;
    }

    public void notifyLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * For example, 204 yields a NO_MORE_INVENTORY error whose message is "204", while an unlisted
     * code such as -1 falls through to UNKNOWN.
     */
    public void notifyFailed(int errorCode) {
        if (listener != null) {
            // -102 and -103 map to NETWORK, 204 maps to NO_MORE_INVENTORY, and every other code
            // maps to UNKNOWN.
            NetworkAdError.AdErrorCode code = NetworkAdError.AdErrorCode.UNKNOWN;
            // Raw AppLovin error codes
            switch (errorCode) {
                case -102:
                case -103:
                    code = NetworkAdError.AdErrorCode.NETWORK;
                    break;
                case 204:
                    code = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
                    break;
                case -6:
                    code = NetworkAdError.AdErrorCode.UNKNOWN;
                    break;
                default:
                    break;
            }

            // The raw code is kept as text in the error, e.g. "-102".
            listener.onAdError(new NetworkAdError(requestContext, code, Integer.toString(errorCode)));
        }
    }
}
