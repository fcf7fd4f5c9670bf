/* Stand-in for the Avocarrot SDK's BannerAd (not served); plain, called members only. */
package com.avocarrot.sdk.banner;

public class BannerAd {
    boolean ready;

    /**
     * Ignored in this stub.
     */
    public void setAutoRefreshEnabled(boolean enabled) {
    }

    public boolean isReady() {
        return ready;
    }

    public void onActivityDestroyed() {
    }
}
