/*
 * Reads the active network from ConnectivityManager; any throwable, such as a missing service or a
 * SecurityException without the network-state permission, yields null instead.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkInfoHelper {
    /** Null without an active network, or when it can't be read. */
    public static NetworkInfo getActiveNetworkInfo(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }
}
