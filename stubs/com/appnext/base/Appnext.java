/* Stand-in for the Appnext SDK's Appnext (not served); plain, called members only. */
package com.appnext.base;

public final class Appnext {
    private Appnext() {
    }

    /**
     * Ignored in this stub, unlike in Appnext's SDK.
     */
    public static void setParam(String key, String value) {
    }
}
