/* Stand-in for the Appnext SDK's BannerAdRequest (not served); plain, called members only. */
package com.appnext.banners;

public class BannerAdRequest {
    /**
     * These setters ignore their value and only return this.
     */
    public BannerAdRequest setMute(boolean mute) {
        return this;
    }

    public BannerAdRequest setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerAdRequest setCreativeType(String creativeType) {
        return this;
    }

    public BannerAdRequest setVideoLength(String videoLength) {
        return this;
    }
}
