/* Stand-in for the Play services ads SDK's NativeAdOptions (not served); plain, called members only. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions options) {
            // Dropped in this stub, unlike the SDK, which applies them.
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
