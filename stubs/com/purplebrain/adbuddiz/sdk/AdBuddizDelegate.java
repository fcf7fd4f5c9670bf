/* Stand-in for the AdBuddiz SDK's AdBuddizDelegate (not served); plain, called members only. */
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
    default void didCacheAd() {
    }

    default void didShowAd() {
    }

    default void didFailToShowAd(AdBuddizError error) {
    }

    default void didClick() {
    }

    default void didHideAd() {
    }
}
