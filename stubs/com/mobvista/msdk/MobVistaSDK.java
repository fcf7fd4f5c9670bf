/* Stand-in for the Mobvista SDK's MobVistaSDK (not served); plain, called members only. */
package com.mobvista.msdk;

import android.content.Context;

public class MobVistaSDK {
    private static String appKey;

    public void init(Context context, String appId, String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Empty here; Mobvista records the user's data consent with it.
     */
    public void setUserPrivateInfoType(Context context, String key, int value) {
    }
}
