/* Stand-in for the AdColony SDK's AdColonyRewardListener (not served); plain, called members only. */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
