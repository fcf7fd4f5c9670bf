/* Stand-in for the Epom consent library's Configuration (not served); plain, called members only. */
package com.epomapps.android.consent;

public final class Configuration {
    private static boolean debug;

    private Configuration() {
    }

    public static boolean isDebug() {
        return debug;
    }
}
