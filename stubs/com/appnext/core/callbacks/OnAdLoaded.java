/* Stand-in for the Appnext SDK's OnAdLoaded (not served); plain, called members only. */
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String placementId);
}
