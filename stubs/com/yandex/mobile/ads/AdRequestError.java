/* Stand-in for the Yandex Mobile Ads SDK's AdRequestError (not served); plain, called members only. */
package com.yandex.mobile.ads;

public class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
