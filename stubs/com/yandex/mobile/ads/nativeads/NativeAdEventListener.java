/* Stand-in for the Yandex Mobile Ads SDK's NativeAdEventListener (not served); plain, called members only. */
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
