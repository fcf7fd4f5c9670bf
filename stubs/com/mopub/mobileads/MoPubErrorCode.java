/* Stand-in for the MoPub SDK's MoPubErrorCode (not served); plain, called members only. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
