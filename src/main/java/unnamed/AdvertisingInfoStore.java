/*
 * Persists the info as two text entries, with the flag stored as "1" or "0".
 */
package unnamed;

import android.content.Context;

/** The last valid advertising info, kept between runs. */
public final class AdvertisingInfoStore {
    public static AdvertisingInfo load(Context context) {
        // Any stored lat other than "1", including none, reads as not limited.
        return new AdvertisingInfo(KeyValueStorage.get(context, "adid"), "1".equals(KeyValueStorage.get(context, "lat")));
    }

    public static void save(Context context, AdvertisingInfo info) {
        KeyValueStorage.put(context, "adid", info.id);
        KeyValueStorage.put(context, "lat", info.limitAdTracking ? "1" : "0");
    }
}
