/* Stand-in for the Avocarrot SDK's BannerSize (not served); plain, called members only. */
package com.avocarrot.sdk.mediation;

public enum BannerSize {
    BANNER_SIZE_320x50, BANNER_SIZE_300x250, BANNER_SIZE_728x90
}
