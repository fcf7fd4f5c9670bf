/*
 * isTargetingAllowed is true when either coarse or fine location permission is granted; the fine
 * check runs only when coarse is not granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

/** Targeting (the user's location and context) goes to a network only when the app may read the location. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean isTargetingAllowed(Context context) {
        return PermissionChecker.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || PermissionChecker.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
