/* Stand-in for the AppLovin SDK's AppLovinNativeAd (not served); plain, called members only.
   Plain data built from a name. */
package com.applovin.nativeAds;

public class AppLovinNativeAd {
    private final String name;

    public AppLovinNativeAd(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public String getDescriptionText() {
        return "Text of " + name;
    }

    public String getCtaText() {
        return "Open";
    }

    public String getIconUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/icon.png";
    }

    public String getImageUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/image.png";
    }

    public String getClickUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/click";
    }

    public String getImpressionTrackingUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/impression";
    }

    /**
     * Every ad has the same rating here, while AppLovin gives each ad its own.
     */
    public float getStarRating() {
        return 4f;
    }
}
