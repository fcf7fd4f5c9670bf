/* Stand-in for the Yandex Mobile Ads SDK's NativeAdAssets (not served); plain, called members only:
   texts built from the block id, a plain icon and image, no favicon. */
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

public class NativeAdAssets {
    private final String blockId;

    NativeAdAssets(String blockId) {
        this.blockId = blockId;
    }

    public String getTitle() {
        return "Ad of " + blockId;
    }

    public String getBody() {
        return "Text of ad of " + blockId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getSponsored() {
        return blockId;
    }

    public String getAge() {
        return "18+";
    }

    public String getWarning() {
        return "";
    }

    public NativeAdImage getIcon() {
        return new NativeAdImage(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }

    public NativeAdImage getFavicon() {
        return null;
    }

    public NativeAdImage getImage() {
        return new NativeAdImage(Bitmap.createBitmap(120, 63, Bitmap.Config.ARGB_8888));
    }
}
