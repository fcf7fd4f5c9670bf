/* Stand-in for the Facebook Audience Network SDK's AdSize (not served); plain, called members only. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90, BANNER_320_50, RECTANGLE_HEIGHT_250
}
