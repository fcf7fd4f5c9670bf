/* Stand-in for the Tapjoy SDK's TJConnectListener (not served); plain, called members only. */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
