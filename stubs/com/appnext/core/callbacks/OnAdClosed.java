/* Stand-in for the Appnext SDK's OnAdClosed (not served); plain, called members only. */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
