/*
 * Checks that the manifest grants INTERNET, naming the ad's network in any setup error.
 */
package unnamed;

import android.app.Activity;

/**
 * Checks the manifest entries the AerServ interstitial needs.
 */
public final class AerServInterstitialLoader {
    private final ManifestBuilder manifest;

    public AerServInterstitialLoader(NetworkAdapter ad, Activity activity) {
        manifest = new ManifestBuilder(ad.getNetwork().getName(), activity);
    }

    public void load() throws SdkSetupException {
        manifest.requirePermission("android.permission.INTERNET");
        // verify runs after the requirement is added and is the step that throws.
        manifest.verify();
    }
}
