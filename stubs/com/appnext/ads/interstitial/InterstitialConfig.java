/* Stand-in for the Appnext SDK's InterstitialConfig (not served); plain, called members only. */
package com.appnext.ads.interstitial;

public class InterstitialConfig {
    /**
     * These setters ignore their value here.
     */
    public void setMute(boolean mute) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setCreativeType(String creativeType) {
    }
}
