/*
 * Online only when an active network exists and reports itself connected; a null or unreadable one
 * counts as offline.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static boolean isConnected(Context context) {
        NetworkInfo info = NetworkInfoHelper.getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }
}
