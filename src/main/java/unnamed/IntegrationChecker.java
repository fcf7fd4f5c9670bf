/*
 * At construction, registers the internet permission with a ManifestBuilder named after the
 * adapter's network. check() then runs the builder's verify, which throws SdkSetupException if the
 * app does not request that permission.
 */
package unnamed;

import android.content.Context;

/**
 * Checks the manifest entries every network needs: the internet permission.
 */
public final class IntegrationChecker {
    private final ManifestBuilder manifest;

    public IntegrationChecker(NetworkAdapter ad, Context context) {
        this.manifest = new ManifestBuilder(ad.getNetwork().getName(), context);
        this.manifest.requirePermission("android.permission.INTERNET");
    }

    public void check() throws SdkSetupException {
        manifest.verify();
    }
}
