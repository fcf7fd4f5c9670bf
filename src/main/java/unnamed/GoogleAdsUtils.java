/*
 * Reads the integer Play services version from the app's manifest meta-data and returns it either
 * as a number or as a string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Versions of the Google ads SDK and of Play services, as the app's manifest declares them. */
public final class GoogleAdsUtils {
    /** The Play services version of the app's "com.google.android.gms.version" meta-data, or null. */
    public static Integer getPlayServicesVersion(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey("com.google.android.gms.version")) return null;
            return info.metaData.getInt("com.google.android.gms.version");
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getSdkVersion(Context context) {
        Integer version = getPlayServicesVersion(context);
        // Checked first because String.valueOf on a null Integer would give the text "null" rather
        // than null.
        return version == null ? null : String.valueOf(version);
    }
}
