/* Stand-in for the Facebook Audience Network SDK's InterstitialAdListener (not served); plain, called members only. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
