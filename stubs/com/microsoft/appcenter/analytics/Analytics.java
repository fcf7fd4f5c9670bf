/* Stand-in for the App Center analytics SDK's Analytics (not served); plain, called members only.
   Nothing is sent anywhere; the names of the tracked events are kept in this process. */
package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Analytics {
    public static final List<String> tracked = Collections.synchronizedList(new ArrayList<>());

    private Analytics() {
    }

    /**
     * Properties are dropped; App Center sends them with the name.
     */
    public static void trackEvent(String name, Map<String, String> properties) {
        tracked.add(name);
    }
}
