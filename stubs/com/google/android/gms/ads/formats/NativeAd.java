/* Stand-in for the Play services ads SDK's NativeAd (not served); plain, called members only. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    /** An image of an ad: its URL; the drawable has no size of its own. */
    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        public Drawable getDrawable() {
            // A blank drawable in this stub; the SDK gives the downloaded image.
            return new ColorDrawable();
        }
    }
}
