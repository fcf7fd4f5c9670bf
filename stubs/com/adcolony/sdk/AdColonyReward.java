/* Stand-in for the AdColony SDK's AdColonyReward (not served); plain, called members only. */
package com.adcolony.sdk;

public class AdColonyReward {
}
