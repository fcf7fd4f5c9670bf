/* Stand-in for the Amazon Mobile Ads SDK's AdTargetingOptions (not served); plain, called members only. */
package com.amazon.device.ads;

public class AdTargetingOptions {
    long floorPrice;

    public AdTargetingOptions setFloorPrice(long floorPrice) {
        this.floorPrice = floorPrice;
        return this;
    }
}
