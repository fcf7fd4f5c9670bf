package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Class InstalledAppsHelper used for obtaining the installed packages names.
 * Only non-system packages are returned.
 */
public final class InstalledAppsHelper {
    /**
     * Gets list of package names
     *
     * @param context Application context
     * @return list of package names
     */
    @SuppressWarnings("WeakerAccess")
    public static List<String> getInstalledPackageNames(Context context) {
        // The result is never null. It is empty when the feature is disabled or on failure.
        ArrayList<String> names = new ArrayList<String>();

        SettingsManager configService = SettingsManager.getInstance();
        MediationSettings privacyConfig = configService.getSettings(true, true);
        if (!MediationSettings.isEnabled(privacyConfig, PrivacyFeature.InstalledPackages)) {
            return names;
        }

        // On a RuntimeException the names collected before the failure are returned.
        try {
            PackageManager packageManager = context.getPackageManager();
            // On newer Android versions the result is limited by package visibility rules.
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            for (PackageInfo info : packages) {
                // Updated system apps keep FLAG_SYSTEM, so they are excluded as well.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    names.add(info.packageName);
                }
            }
        } catch (RuntimeException e) {
            // ignore and return the names found so far
        }
        return names;
    }
}
