/* Stand-in for Google's consent SDK's ConsentStatus (not served); plain, called members only. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
