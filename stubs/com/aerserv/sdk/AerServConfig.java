/* Stand-in for the AerServ SDK's AerServConfig (not served); plain, called members only.
   preload posts on the main looper: PRELOAD_READY for a non-empty placement, AD_FAILED (no ad)
   for an empty one. */
package com.aerserv.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class AerServConfig {
    final Context context;
    final String placement;
    AerServEventListener listener;

    public AerServConfig(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    /**
     * This setter and the ones down to setUseHeaderBidding ignore their value in this stub and
     * only return this, while AerServ's config applies each one.
     */
    public AerServConfig setPrecache(boolean precache) {
        return this;
    }

    public AerServConfig setPreload(boolean preload) {
        return this;
    }

    public AerServConfig setRefreshInterval(int seconds) {
        return this;
    }

    public AerServConfig enableBackButton(boolean enabled) {
        return this;
    }

    public AerServConfig setBackButtonTimeout(int seconds) {
        return this;
    }

    public AerServConfig setUseHeaderBidding(boolean enabled) {
        return this;
    }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }

    void fire(AerServEvent event, Object... args) {
        if (listener != null) listener.onAerServEvent(event, java.util.Arrays.asList(args));
    }

    void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placement != null && !placement.isEmpty()) fire(AerServEvent.PRELOAD_READY);
            else fire(AerServEvent.AD_FAILED, "No ad available for this request.");
        });
    }
}
