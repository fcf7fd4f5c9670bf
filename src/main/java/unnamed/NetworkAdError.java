/*
 * Pairs the failing adapter with an error code and an optional message; toString prints the code
 * alone or "CODE - message", so NETWORK with "lost" gives "NETWORK - lost".
 */
package unnamed;

/** A network's load or show error. */
public final class NetworkAdError {
    public final NetworkAdapter source;
    public final AdErrorCode code;
    public final String message;

    public NetworkAdError(NetworkAdapter source, AdErrorCode code) {
        this(source, code, (String) null);
    }

    public NetworkAdError(NetworkAdapter source, AdErrorCode code, String message) {
        this.source = source;
        this.code = code;
        this.message = message;
    }

    public NetworkAdError(NetworkAdapter source, AdErrorCode code, Throwable cause) {
        // String.valueOf turns a null cause into the text "null", so this constructor never leaves
        // message null.
        this(source, code, String.valueOf(cause));
    }

    @Override
    public String toString() {
        return code + (message != null ? " - " + message : "");
    }

    public enum AdErrorCode {
        UNKNOWN,
        NETWORK,
        NO_MORE_INVENTORY,
        INTEGRATION,
        INTERNAL_ERROR,
        INVALID_REQUEST,
        APPLICATION_ERROR,
        NO_CONNECTION,
        NO_INVENTORY_AVAILABLE
    }
}
