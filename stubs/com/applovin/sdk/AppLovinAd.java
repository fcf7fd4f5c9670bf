/* Stand-in for the AppLovin SDK's AppLovinAd (not served); plain, called members only. */
package com.applovin.sdk;

public interface AppLovinAd {
}
