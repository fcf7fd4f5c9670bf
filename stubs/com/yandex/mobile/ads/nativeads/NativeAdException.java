/* Stand-in for the Yandex Mobile Ads SDK's NativeAdException (not served); plain, called members only. */
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
