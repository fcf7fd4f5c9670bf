/* Stand-in for the Flurry SDK's FlurryAdErrorType (not served); plain, called members only. */
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
