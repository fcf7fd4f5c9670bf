/* Stand-in for the Flurry SDK's FlurryAdNativeAsset (not served); plain, called members only. */
package com.flurry.android.ads;

public class FlurryAdNativeAsset {
    private final String value;

    FlurryAdNativeAsset(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
