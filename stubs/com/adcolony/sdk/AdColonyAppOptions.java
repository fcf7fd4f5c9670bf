/* Stand-in for the AdColony SDK's AdColonyAppOptions (not served); plain, called members only. */
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private boolean keepScreenOn;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }
}
