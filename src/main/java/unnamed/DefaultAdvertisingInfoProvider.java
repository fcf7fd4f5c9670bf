/*
 * Reads the Play services advertising id and limit-ad-tracking flag. Any failure, including a call
 * from the main thread, which that client refuses, yields a null id with tracking not limited, so
 * callers always get a value.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Other devices: Play services' advertising id. */
public final class DefaultAdvertisingInfoProvider implements AdvertisingInfoProvider {
    @Override
    public AdvertisingInfo getAdvertisingInfo(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdvertisingInfo(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            return new AdvertisingInfo(null, false);
        }
    }
}
