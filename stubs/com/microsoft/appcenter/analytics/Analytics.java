/* Stand-in for the App Center analytics SDK's Analytics (not served); plain, called members only.
   Nothing is sent anywhere. */
package com.microsoft.appcenter.analytics;

import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackEvent(String name, Map<String, String> properties) {
    }
}
