/*
 * Verifies the manifest for a network that shows its ads in one external activity; the network's
 * name labels the builder, so setup errors name that network.
 */
package unnamed;

import android.content.Context;

/**
 * Checks the manifest entries required by an ad network that shows in AdinCubeActivity
 */
public final class AdinCubeActivityManifestChecker {
    private ManifestBuilder manifestChecker = null;

    public AdinCubeActivityManifestChecker(NetworkAdapter networkAdapter, Context context) {
        this.manifestChecker = new ManifestBuilder(networkAdapter.getNetwork().getName(), context);
    }

    public final void check() throws SdkSetupException {
        // INTERNET permission and the AdinCubeActivity declaration are both required. check() then
        // raises SdkSetupException for any that are missing.
        this.manifestChecker.addPermission("android.permission.INTERNET");
        this.manifestChecker.addActivity("com.adincube.sdk.AdinCubeActivity", null);
        // apply must come last, after all requirements have been added.
        this.manifestChecker.apply();
    }
}
