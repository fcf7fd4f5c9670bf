/* Stand-in for the Flurry SDK's FlurryGender (not served); plain, called members only. */
package com.flurry.android.ads;

public enum FlurryGender {
    MALE, FEMALE;

    public int getCode() {
        return ordinal();
    }
}
