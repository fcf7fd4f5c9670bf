/*
 * Reads first-install times from the package manager, for this app or for any named package, and
 * returns 0 instead of throwing when the package is not found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class InstallTimeUtil {
    private InstallTimeUtil() {
    }

    /**
     * This app's first install time in ms, or 0 if unknown.
     */
    public static long getInstallTime(Context context) {
        return getInstallTime(context, context.getPackageName());
    }

    /**
     * Delegates to getInstallTime(context), so both give the same value.
     */
    public static long getOwnInstallTime(Context context) {
        return getInstallTime(context);
    }

    public static long getInstallTime(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the package manager does not know maps to 0, so callers must treat 0 as
            // unknown, not as a real time.
            return 0;
        }
    }
}
