/* Stand-in for the Yandex Mobile Ads SDK's NativeContentAd (not served); plain, called members only. */
package com.yandex.mobile.ads.nativeads;

public class NativeContentAd extends NativeGenericAd {
    NativeContentAd(NativeAdAssets assets) {
        super(assets);
    }

    public void bindContentAd(NativeContentAdView view) throws NativeAdException {
        bind(view);
    }
}
