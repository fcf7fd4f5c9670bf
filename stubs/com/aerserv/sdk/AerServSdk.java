/* Stand-in for the AerServ SDK's AerServSdk (not served); plain, called members only. */
package com.aerserv.sdk;

import android.app.Activity;
import android.content.Context;

public final class AerServSdk {
    private AerServSdk() {
    }

    /**
     * Does nothing here, while AerServ's initializes the SDK.
     */
    public static void init(Activity activity, String appKey) {
    }

    public static void setGdprConsentFlag(Context context, boolean consent) {
    }
}
