/* Stand-in for the Tapjoy SDK's TJPlacementVideoListener (not served); plain, called members only. */
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
