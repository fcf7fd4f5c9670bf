/* Stand-in for the IronSource SDK's IronSource (not served); plain, called members only. A load
   answers on the main looper: ready after init with a non-empty app key, failed otherwise;
   showInterstitial opens a plain dialog, and its dismissal reports closed. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private static Activity activity;
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    private IronSource() {
    }

    public static void init(Activity hostActivity, String key) {
        activity = hostActivity;
        appKey = key;
    }

    /**
     * Empty here; IronSource passes the consent on to its ad networks.
     */
    public static void setConsent(boolean consent) {
    }

    public static void removeInterstitialListener() {
        listener = null;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = appKey != null && !appKey.isEmpty();
            if (listener == null) return;
            if (ready) listener.onInterstitialAdReady();
            else listener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    /**
     * The placement name is ignored; IronSource applies the named placement's settings, such as
     * capping.
     */
    public static void showInterstitial(String placementName) {
        showInterstitial();
    }

    public static void showInterstitial() {
        if (!ready) return;
        ready = false;
        InterstitialListener shownListener = listener;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> shownListener.onInterstitialAdClosed());
        dialog.show();
        shownListener.onInterstitialAdOpened();
        shownListener.onInterstitialAdShowSucceeded();
    }
}
