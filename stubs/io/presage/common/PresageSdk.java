/* Stand-in for the Ogury (Presage) SDK's PresageSdk (not served); plain, called members only. */
package io.presage.common;

import android.content.Context;

import io.presage.Presage;

public final class PresageSdk {
    private PresageSdk() {
    }

    public static void init(Context context, String apiKey) {
        Presage.getInstance().start(apiKey, context);
    }

    /**
     * Fixed here; the SDK reports its own version.
     */
    public static String getAdsSdkVersion() {
        return "stand-in";
    }
}
