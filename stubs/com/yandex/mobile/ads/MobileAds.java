/* Stand-in for the Yandex Mobile Ads SDK's MobileAds (not served); plain, called members only. */
package com.yandex.mobile.ads;

public class MobileAds {
    private static boolean userConsent;

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }
}
