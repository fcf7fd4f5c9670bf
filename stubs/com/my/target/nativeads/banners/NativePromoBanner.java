/* Stand-in for the myTarget SDK's NativePromoBanner (not served); plain, called members only. */
package com.my.target.nativeads.banners;

import com.my.target.nativeads.models.ImageData;

public class NativePromoBanner {
    private final int slotId;

    public NativePromoBanner(int slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return "Description of ad " + slotId;
    }

    public String getCtaText() {
        return "Open";
    }

    public String getNavigationType() {
        return "web";
    }

    /**
     * This is 0 for every ad here, unlike the myTarget SDK, which gives the promoted app's rating.
     */
    public float getRating() {
        return 0f;
    }

    public ImageData getIcon() {
        return new ImageData(System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/icon.png", 64, 64);
    }

    public ImageData getImage() {
        return new ImageData(System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/image.png", 1200, 628);
    }
}
