/*
 * Lists the ad formats and maps wire strings back to them.
 */
package unnamed;

/**
 * Ad formats of the mediation. value is the "at" of requests and responses, key the format's key
 * in per-format config maps (the same string).
 */
public enum AdFormat {
    INTERSTITIAL("interstitial"),
    BANNER("banner"),
    NATIVE("native"),
    REWARDED("rewarded");

    public final String value;
    public final String key;

    AdFormat(String value) {
        this.value = value;
        this.key = value;
    }

    /**
     * A linear search over the four formats; any other string, including null, throws
     * IllegalStateException instead of returning null.
     */
    public static AdFormat fromValue(String value) {
        for (AdFormat format : values()) {
            if (format.value.equals(value)) {
                return format;
            }
        }
        throw new IllegalStateException("Unknown ad format: " + value);
    }
}
