/* Stand-in for the AppLovin SDK's AppLovinSdk (not served); plain, called members only.
   One instance per SDK key; its services load on the main looper: an ad for a non-empty SDK key
   (or zone id), no fill (code 204) for an empty one. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinSdk {
    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();
    final String sdkKey;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, Context context) {
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) INSTANCES.put(sdkKey, sdk = new AppLovinSdk(sdkKey));
        return sdk;
    }

    static boolean filled(String id) {
        return id != null && !id.isEmpty();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService() {
            @Override
            public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
                loadNextAdForZoneId(sdkKey, listener);
            }

            @Override
            public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
                post(() -> {
                    if (filled(zoneId)) listener.adReceived(new AppLovinAd() {
                    });
                    else listener.failedToReceiveAd(204);
                });
            }
        };
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /**
     * The service returned here sends nothing and never calls the listener, while AppLovin's sends
     * a postback to the URL.
     */
    public AppLovinPostbackService getPostbackService() {
        return (url, listener) -> {
        };
    }

    public AppLovinNativeAdService getNativeAdService() {
        return (count, listener) -> post(() -> {
            if (!filled(sdkKey)) {
                listener.onNativeAdsFailedToLoad(204);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new AppLovinNativeAd(sdkKey + " " + (i + 1)));
            listener.onNativeAdsLoaded(ads);
        });
    }
}
