/* Stand-in for the AdBuddiz SDK's AdBuddiz (not served); plain, called members only.
   cacheAds loads on the main looper: cached for a non-empty publisher key, no fill for an empty
   one; showAd opens a plain dialog and reports shown, its dismissal reports hidden. */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public final class AdBuddiz {
    private static String publisherKey;
    private static AdBuddizDelegate delegate = new AdBuddizDelegate() {
    };
    private static boolean cached;

    private AdBuddiz() {
    }

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void setDelegate(AdBuddizDelegate newDelegate) {
        delegate = newDelegate;
    }

    public static void cacheAds(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached = publisherKey != null && !publisherKey.isEmpty();
            if (cached) delegate.didCacheAd();
            else delegate.didFailToShowAd(AdBuddizError.NO_MORE_AVAILABLE_ADS);
        });
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return cached;
    }

    /**
     * This stub never calls didClick, unlike the AdBuddiz SDK, which reports a click on the shown
     * ad.
     */
    public static void showAd(Activity activity) {
        if (!cached) {
            delegate.didFailToShowAd(AdBuddizError.NO_MORE_AVAILABLE_ADS);
            return;
        }
        cached = false;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> delegate.didHideAd());
        dialog.show();
        delegate.didShowAd();
    }

    public static String getVersion() {
        return "stand-in";
    }
}
