/* Stand-in for the AdBuddiz SDK's AdBuddizError (not served); plain, called members only. */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
    NO_MORE_AVAILABLE_ADS,
    NO_NETWORK_AVAILABLE
}
