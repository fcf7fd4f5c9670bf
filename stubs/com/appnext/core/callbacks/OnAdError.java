/* Stand-in for the Appnext SDK's OnAdError (not served); plain, called members only. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
