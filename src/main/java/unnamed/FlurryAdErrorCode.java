/*
 * Holds the Flurry ad error codes as int constants numbered 1 to 22 with no gaps. The private
 * constructor allows no instances, so the class is only a namespace for these values.
 */
package unnamed;

/**
 * The error codes Flurry reports with a fetch or render error; distinct values, used as switch
 * labels by the Flurry adapters.
 */
public final class FlurryAdErrorCode {
    public static final int NO_ADS_AVAILABLE = 1;
    public static final int MISSING_AD_ASSET = 2;
    public static final int NETWORK_TIMEOUT = 3;
    public static final int NETWORK_ERROR = 4;
    public static final int CORRUPTED_PACKAGE = 5;
    public static final int INVALID_LOCAL_DATA = 6;
    public static final int MISSING_ACTIVITY = 7;
    public static final int MISSING_PACKAGE = 8;
    public static final int OUT_OF_MEMORY_ERROR = 9;
    public static final int MISSING_AD_CONTAINER = 10;
    public static final int STALE_ASSETS = 11;
    public static final int CORRUPT_RESPONSE = 12;
    public static final int SESSION_LIMIT_EXCEEDED = 13;
    public static final int INVALID_PARAMETER = 14;
    public static final int ASSET_EXPIRED = 15;
    public static final int DISABLED = 16;
    public static final int VIEW_SIZE_NOT_MATCH = 17;
    public static final int EMPTY_CONTAINER = 18;
    public static final int SERVER_ERROR = 19;
    public static final int RENDER = 20;
    public static final int EXPIRED = 21;
    /**
     * UNKNOWN has the highest value, 22. A new code must take an unused number, because duplicate
     * case labels in the adapters' switch statements would not compile.
     */
    public static final int UNKNOWN = 22;

    private FlurryAdErrorCode() {
    }
}
