package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Classe qui utilise les infos des app installées (pour le filtrage).
 */
public class InstalledAppChecker {

    /**
     * Instance de la classe pour l'unique instance du singleton.
     */
    private static InstalledAppChecker instance = null;


    /**
     * Retourne l'instance du singleton.
     */
    public static InstalledAppChecker getInstance() {
        if (InstalledAppChecker.instance == null) {
            InstalledAppChecker.instance = new InstalledAppChecker();
        }
        return InstalledAppChecker.instance;
    }


    /**
     * Indique si le chargement est autorisé : refusé si désactivé, ou si une autre application
     * déclarant une meta-data à son propre nom a été installée après la nôtre.
     */
    public boolean isAllowedToLoad(Context context) {
        // Refusé si la fonctionnalité est désactivée
        if (!PreferenceHolder.getStore().getBoolean("enabled", true)) return false;

        PackageManager packageManager = context.getPackageManager();
        // With no package manager or no package list, loading is refused rather than allowed.
        if (packageManager == null) return false;

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        long appInstallTime = InstallTimeUtil.getOwnInstallTime(context);

        if (packages == null) return false;

        for (ApplicationInfo appInfo : packages) {
            // On n'inclut pas notre application
            if (appInfo.packageName.equalsIgnoreCase(context.getPackageName())) continue;

            // On regarde la meta-data portant le nom du package
            if (appInfo.metaData == null) continue;
            // The "" default and the empty check skip apps that have no non-empty meta-data value
            // under their own package name.
            String metaDataValue = appInfo.metaData.getString(appInfo.packageName, "");
            if (metaDataValue == null || metaDataValue.isEmpty()) continue;

            // Refusé si cette application a été installée après la nôtre
            long installTime = InstallTimeUtil.getInstallTime(context, appInfo.packageName);
            // Only a strictly later install blocks loading; an equal install time is allowed. If
            // no app qualifies, loading is allowed.
            if (installTime > appInstallTime) return false;
        }
        return true;
    }

}
