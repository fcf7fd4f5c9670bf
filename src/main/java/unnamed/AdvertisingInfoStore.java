package unnamed;

import android.content.Context;

/** The last valid advertising info, kept between runs. */
public final class AdvertisingInfoStore {
    public static AdvertisingInfo load(Context ctx) {
        return new AdvertisingInfo(KeyValueStorage.get(ctx, "adid"), "1".equals(KeyValueStorage.get(ctx, "lat")));
    }

    public static void save(Context ctx, AdvertisingInfo info) {
        KeyValueStorage.put(ctx, "adid", info.id);
        KeyValueStorage.put(ctx, "lat", info.limitAdTracking ? "1" : "0");
    }
}
