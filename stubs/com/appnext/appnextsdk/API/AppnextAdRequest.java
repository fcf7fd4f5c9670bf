/* Stand-in for the Appnext SDK's AppnextAdRequest (not served); plain, called members only. */
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    int count = 1;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
