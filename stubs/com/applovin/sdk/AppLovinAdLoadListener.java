/* Stand-in for the AppLovin SDK's AppLovinAdLoadListener (not served); plain, called members only. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
