/* Stand-in for the Yandex Mobile Ads SDK's AdRequest (not served); plain, called members only. */
package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public Builder withLocation(Location location) {
            return this;
        }

        public Builder withContextQuery(String contextQuery) {
            return this;
        }

        public Builder withContextTags(List<String> contextTags) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
