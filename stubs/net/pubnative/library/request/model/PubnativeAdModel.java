/* Stand-in for the PubNative library's PubnativeAdModel (not served); plain, called members only. */
package net.pubnative.library.request.model;

public class PubnativeAdModel {
    private final String id;

    public PubnativeAdModel(String id) {
        this.id = id;
    }

    public String getTitle() {
        return "Ad " + id;
    }

    public String getDescription() {
        return "Description of ad " + id;
    }

    public String getCtaText() {
        return "Open";
    }

    public String getIconUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/" + id + "/icon.png";
    }

    public String getBannerUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/" + id + "/banner.png";
    }

    /**
     * Does nothing here; the library stops the ad's impression tracking.
     */
    public void stopTracking() {
    }

    public interface Listener {
    }
}
