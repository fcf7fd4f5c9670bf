/* Stand-in for the Flurry SDK's FlurryConsent (not served); plain, called members only. */
package com.flurry.android;

import java.util.Map;

public class FlurryConsent {
    public FlurryConsent(boolean gdprScope, Map<String, String> consentStrings) {
    }
}
