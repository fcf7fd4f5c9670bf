/*
 * Sets up a manifest check under the ad's network name when constructed; prepare then requires the
 * INTERNET permission and runs the check, throwing SdkSetupException on failure.
 */
package unnamed;

import android.app.Activity;

/**
 * Checks the manifest entries the Appnext interstitial needs.
 */
public final class AppnextInterstitialChecker {
    private final ManifestBuilder manifest;

    public AppnextInterstitialChecker(NetworkAdapter ad, Activity activity) {
        manifest = new ManifestBuilder(ad.getNetwork().getName(), activity);
    }

    public void prepare() throws SdkSetupException {
        manifest.requirePermission("android.permission.INTERNET");
        manifest.verify();
    }
}
