/* Stand-in for the AppLovin SDK's AppLovinPostbackListener (not served); plain, called members only. */
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
