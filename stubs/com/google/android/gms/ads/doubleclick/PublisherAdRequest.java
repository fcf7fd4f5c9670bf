/* Stand-in for the Play services ads SDK's doubleclick PublisherAdRequest (not served); plain, called members only. */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
