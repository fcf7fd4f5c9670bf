/*
 * Holds one process-wide advertising info value and resolves it once. A valid stored value is used
 * at once; otherwise a background thread asks a provider chosen by the device manufacturer and
 * posts the result to the main thread to apply. The ready semaphore starts with no permits and
 * gains one each time a value is applied, so callers can acquire it to wait for the first result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.Semaphore;

public final class AdvertisingInfoManager {

    private static AdvertisingInfoManager instance;

    public AdvertisingInfo advertisingInfo = null;
    
    public Semaphore ready = new Semaphore(0);

    public static synchronized AdvertisingInfoManager getInstance() {
        if (instance == null) {
            instance = new AdvertisingInfoManager();
        }

        return instance;
    }

    public final synchronized void init(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        // Once a value has been applied, later calls do nothing.
        if (advertisingInfo != null) return;
        
        AdvertisingInfo cached = AdvertisingInfoStore.load(applicationContext);
        boolean hasValidCachedInfo = cached.isValid();
        if (hasValidCachedInfo) {
            setAdvertisingInfo(applicationContext, cached);
        }

        if (!hasValidCachedInfo) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AdvertisingInfo advertiserInfo;
                        final boolean isAmazonDevice = "amazon".equalsIgnoreCase(Build.MANUFACTURER);
                        AdvertisingInfoProvider provider;
                        if (isAmazonDevice) {
                            provider = new AmazonAdvertisingInfoProvider();
                        } else {
                            provider = new DefaultAdvertisingInfoProvider();
                        }

                        advertiserInfo = provider.getAdvertisingInfo(applicationContext);

                        // Applying the value is posted to the main thread rather than done on the
                        // worker thread.
                        MainThreadPoster.post("AdvertisingInfoManager.notifyAdvertiserInfoFetched", new Runnable() {
                            @Override
                            public void run() {
                                setAdvertisingInfo(applicationContext, advertiserInfo);
                            }
                        });
                    } catch (Throwable e) {
                        // A failed fetch is only logged, so no value is set and ready gets no
                        // permit from this path.
                        SdkLog.error("AdvertisingInfoManager.extractAdvertisingInfoFromEnv", e);
                    }
                }
            }).start();
        }
    }

    final synchronized void setAdvertisingInfo(Context context, AdvertisingInfo value) {
        advertisingInfo = value;
        // Only a valid value is saved, but an invalid one is still kept in the field and still
        // releases ready.
        if (advertisingInfo.isValid()) {
            AdvertisingInfoStore.save(context, advertisingInfo);
        }
        ready.release();
    }

    public final synchronized AdvertisingInfo getAdvertisingInfo() {
        return advertisingInfo;
    }
}
