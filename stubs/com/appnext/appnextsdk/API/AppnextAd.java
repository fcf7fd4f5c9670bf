/* Stand-in for the Appnext SDK's AppnextAd (not served); plain, called members only. Plain data built from a name. */
package com.appnext.appnextsdk.API;

public class AppnextAd {
    private final String name;

    AppnextAd(String name) {
        this.name = name;
    }

    public String getAdTitle() {
        return name;
    }

    public String getAdDescription() {
        return "Text of " + name;
    }

    /**
     * Every ad has the same rating here.
     */
    public String getStoreRating() {
        return "4.0";
    }

    public String getImageURL() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/icon.png";
    }

    public String getWideImageURL() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/image.png";
    }

    public String getVideoUrl() {
        return "";
    }

    public String getVideoUrl30Sec() {
        return "";
    }
}
