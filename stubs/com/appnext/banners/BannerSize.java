/* Stand-in for the Appnext SDK's BannerSize (not served); plain, called members only. */
package com.appnext.banners;

public enum BannerSize {
    BANNER, MEDIUM_RECTANGLE
}
