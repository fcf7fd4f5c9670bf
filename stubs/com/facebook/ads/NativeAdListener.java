/* Stand-in for the Facebook Audience Network SDK's NativeAdListener (not served); plain, called members only. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
