/* Stand-in for the AdClient (Epom) SDK's ImageAsset (not served); plain, called members only. */
package com.adclient.android.sdk.nativeads.asset;

import android.graphics.Bitmap;

public class ImageAsset {
    private final Bitmap bitmap;
    private final int width;
    private final int height;

    public ImageAsset(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }
}
