package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Helper class for fetching version information about the current application */
public final class AppVersionHelper {
    /** Fetch an application version */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = getPackageInfo(context);
            // Returns the int version code of this app's own package.
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            // 0 when the package cannot be found.
            return 0;
        }
    }

    /** Fetch the name of the version */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = getPackageInfo(context);
            return packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            // null when the package cannot be found. versionName itself may also be null.
            return null;
        }
    }

    /**
     * Gets package info
     *
     * @param context Application context
     * @return package info
     * @throws PackageManager.NameNotFoundException if the package is not found
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 request no extra package details.
        return packageManager.getPackageInfo(context.getPackageName(), 0);
    }
}
