/*
 * Sets up a manifest check named after the ad's network when constructed; load then requires the
 * INTERNET permission and runs the check, so a missing entry surfaces as SdkSetupException.
 */
package unnamed;

import android.app.Activity;

/**
 * Checks the manifest entries the AppLovin interstitial needs.
 */
public final class AppLovinInterstitialLoader {
    private final ManifestBuilder manifest;

    public AppLovinInterstitialLoader(NetworkAdapter ad, Activity activity) {
        manifest = new ManifestBuilder(ad.getNetwork().getName(), activity);
    }

    public void load() throws SdkSetupException {
        manifest.requirePermission("android.permission.INTERNET");
        manifest.verify();
    }
}
