/*
 * Keeps the application key in memory and mirrors it in key-value storage under "ak". setKey marks
 * a new key, getKey writes it to storage on its next call, and with no key set getKey falls back
 * to the stored one.
 */
package unnamed;

import android.content.Context;

@SuppressWarnings({"UnusedDeclaration", "Convert2Diamond"})
public final class AppKeyStore {

    // current state marks
    private static boolean hasValue = false;

    // keys
    private static String appKey = null;
    // The value last read from or written to storage; null means storage must be read again.
    private static String cachedKey = null;

    // appKey and hasValue are kept, so after setKey the next getKey writes that key back to
    // storage.
    public static void clear() {
        // get the application context
        Context ctx = ApplicationContextProvider.getContext();

        // remove the stored key
        cachedKey = null;
        KeyValueStorage.remove(ctx, "ak");
    }

    /** Set the key for application ad loading */
    public static void setKey(String key) {
        appKey = key;
        // Marks that setKey was called, even with null. A null key makes the next getKey remove
        // the stored one.
        hasValue = true;
        // Cleared so the next getKey syncs storage with the new key.
        cachedKey = null;
    }

    /** Get the key for application ad loading */
    public static String getKey() {
        // get the application context
        Context ctx = ApplicationContextProvider.getContext();

        // store the set key once if it differs from the stored one
        if (cachedKey == null && hasValue) {
            // Storage is synced lazily, once per setKey. With a null key cachedKey stays null, so
            // each later call repeats the read and remove.
            cachedKey = KeyValueStorage.get(ctx, "ak");
            // e.g. with "a" stored and setKey("b") called, the read gives "a", which differs, so
            // "b" is written and cached; if the stored value already equals the key, only the
            // cache is filled.
            if (cachedKey == null || !cachedKey.equals(appKey)) {
                if (appKey != null) {
                    KeyValueStorage.put(ctx, "ak", appKey);
                    cachedKey = appKey;
                } else {
                    KeyValueStorage.remove(ctx, "ak");
                    cachedKey = null;
                }
            }
        }

        // A key set through setKey wins over the stored one.
        if (appKey != null) {
            return appKey;
        }

        // restore the key from the stored value
        if (cachedKey == null) {
            // Reached only when no key is in memory, e.g. in a fresh process that never called
            // setKey.
            cachedKey = KeyValueStorage.get(ctx, "ak");
        }

        // return if value has been cached
        if (cachedKey != null) {
            // Caching the stored key in appKey makes later calls skip storage.
            return appKey = cachedKey;
        }

        // failed
        return null;
    }
}
