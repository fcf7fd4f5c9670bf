/* Stand-in for the InMobi SDK's InMobiSdk (not served); plain, called members only. */
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    private static String accountId;

    private InMobiSdk() {
    }

    public static void init(Context context, String id) {
        accountId = id;
    }

    public static String getAccountId() {
        return accountId;
    }

    /**
     * A fixed string, not the SDK version the real call reports.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
