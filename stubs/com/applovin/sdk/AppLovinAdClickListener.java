/* Stand-in for the AppLovin SDK's AppLovinAdClickListener (not served); plain, called members only. */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
