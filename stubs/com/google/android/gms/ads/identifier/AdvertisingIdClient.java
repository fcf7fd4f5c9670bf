/* Stand-in for Play services' AdvertisingIdClient (not served); plain, called members only. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    /** No Play services here: the id is unavailable. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Always fails in this stub, even off the main thread, where the SDK would return the id.
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
