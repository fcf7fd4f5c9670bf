/* Stand-in for the AppLovin SDK's AppLovinSdkSettings (not served); plain, called members only. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
