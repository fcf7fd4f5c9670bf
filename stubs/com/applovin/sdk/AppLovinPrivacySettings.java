/* Stand-in for the AppLovin SDK's AppLovinPrivacySettings (not served); plain, called members only. */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    /**
     * Consent is not recorded here, unlike in AppLovin's SDK.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
