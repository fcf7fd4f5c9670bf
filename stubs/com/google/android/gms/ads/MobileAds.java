/* Stand-in for the Play services ads SDK's MobileAds (not served); plain, called members only. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This and the mute and volume setters do nothing in this stub, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppMuted(boolean muted) {
    }

    public static void setAppVolume(float volume) {
    }

    public static com.google.android.gms.ads.reward.RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new com.google.android.gms.ads.reward.RewardedVideoAd(context);
    }
}
