/* Stand-in for the AppLovin SDK's AppLovinPostbackService (not served); plain, called members only. */
package com.applovin.sdk;

public interface AppLovinPostbackService {
    void dispatchPostbackAsync(String url, AppLovinPostbackListener listener);
}
