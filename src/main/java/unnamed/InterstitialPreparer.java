package unnamed;

import android.app.Activity;

/**
 * Checks the manifest entries the Appnext interstitial needs.
 */
public final class InterstitialPreparer {
    private final ManifestBuilder manifest;

    public InterstitialPreparer(NetworkAdapter ad, Activity activity) {
        manifest = new ManifestBuilder(ad.getNetwork().getName(), activity);
    }

    public void prepare() throws SdkSetupException {
        manifest.requirePermission("android.permission.INTERNET");
        manifest.verify();
    }
}
