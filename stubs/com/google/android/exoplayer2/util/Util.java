/* Stand-in for ExoPlayer 2's Util (not served); plain, called members only. */
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Returns the application name alone, unlike ExoPlayer, which appends the app, Android and
        // library versions.
        return applicationName;
    }
}
