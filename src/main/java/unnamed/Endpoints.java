/*
 * Builds the mediation server's URLs from a host read lazily from system properties and then
 * cached. host fills the cache from the primary property, falling back to a local default.
 * switchToAlternate replaces the host with the alternate and marks the switch, so hasAlternate
 * then reports false. reset clears both, so the next call rereads the primary. The host string and
 * switch flag are static state guarded by the class lock.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The mediation server's hosts. System property "mediation.endpoint" sets the primary host and
 * "mediation.endpoint.alt" an alternate one tried once after a failure.
 */
public final class Endpoints {
    private static String current;
    private static boolean switched;

    private static synchronized String host() {
        if (current == null) current = System.getProperty("mediation.endpoint", "http://127.0.0.1:8765");
        return current;
    }

    public static synchronized boolean hasAlternate() {
        return !switched && System.getProperty("mediation.endpoint.alt") != null;
    }

    public static synchronized void switchToAlternate() {
        switched = true;
        current = System.getProperty("mediation.endpoint.alt");
    }

    /** Back to the primary host, e.g. after the setting changed. */
    public static synchronized void reset() {
        current = null;
        switched = false;
    }

    private static URL url(String path) {
        try {
            return new URL(host() + path);
        } catch (MalformedURLException e) {
            // A malformed host becomes an unchecked error, so callers of the getters never handle
            // MalformedURLException.
            throw new IllegalStateException(e);
        }
    }

    public static URL getSettingsUrl() { return url("/settings"); }
    public static URL getNetworkOrderUrl() { return url("/no"); }
    public static URL getClickUrl() { return url("/click"); }
    public static URL getImpressionUrl() { return url("/impression"); }
    public static URL getReportUrl() { return url("/report"); }
    public static URL getAutoRedirectUrl() { return url("/redirect"); }
}
