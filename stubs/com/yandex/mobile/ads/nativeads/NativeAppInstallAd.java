/* Stand-in for the Yandex Mobile Ads SDK's NativeAppInstallAd (not served); plain, called members only. */
package com.yandex.mobile.ads.nativeads;

public class NativeAppInstallAd extends NativeGenericAd {
    NativeAppInstallAd(NativeAdAssets assets) {
        super(assets);
    }

    public void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException {
        bind(view);
    }
}
