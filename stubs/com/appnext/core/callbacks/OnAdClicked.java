/* Stand-in for the Appnext SDK's OnAdClicked (not served); plain, called members only. */
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
