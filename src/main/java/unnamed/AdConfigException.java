/*
 * A checked error for an ad unit config that failed to parse; it names the ad type and keeps the
 * parse error as its cause.
 */
package unnamed;

/** An ad unit config could not be parsed. */
public class AdConfigException extends Exception {
    public AdConfigException(String adType, Throwable cause) {
        super("Invalid ad unit config for " + adType, cause);
    }
}
