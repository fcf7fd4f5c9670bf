/*
 * A string map of event properties; the put helpers turn numbers and flags into text, e.g.
 * putLong(k, 42) stores "42".
 */
package unnamed;

import java.util.HashMap;

/**
 * The properties of one analytics event, all sent as text.
 */
public class AnalyticsParams extends HashMap<String, String> {
    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }
}
