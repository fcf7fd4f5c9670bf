/* Stand-in for the Avocarrot SDK's NativeAssetsAd (not served); plain, called members only.
   Plain data built from the placement. */
package com.avocarrot.sdk.nativeassets;

public class NativeAssetsAd {
    private final String placement;

    NativeAssetsAd(String placement) {
        this.placement = placement;
    }

    public String getTitle() {
        return placement;
    }

    public String getText() {
        return "Text of " + placement;
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * Built from the mediation.endpoint property, not taken from a served ad as in the SDK.
     */
    public String getIconUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/icon.png";
    }

    public String getImageUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/image.png";
    }

    public void unregisterViews() {
    }

    public void destroy() {
    }
}
