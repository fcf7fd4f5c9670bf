/*
 * Checks that the host app's manifest declares what the Facebook Audience Network SDK needs. It
 * collects the requirements in a ManifestBuilder labelled with the adapter's network name, then
 * verifies them all in one call.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AudienceNetworkPermissions {
    private ManifestBuilder manifestChecker = null;

    public AudienceNetworkPermissions(NetworkAdapter adapter, Context context) {
        this.manifestChecker = new ManifestBuilder(adapter.getNetwork().getName(), context);
    }

    /**
     * Every requirement must be registered before check runs, which throws SdkSetupException when it
     * fails.
     */
    public void verifyManifest() throws SdkSetupException {
        manifestChecker.requirePermission("android.permission.INTERNET");
        manifestChecker.requirePermission("android.permission.ACCESS_NETWORK_STATE");

        HashMap<String, String> additionalAttributes = new HashMap<>();
        // The activity must also declare these configChanges values, not just be present. The map
        // holds each attribute name with its required value.
        additionalAttributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        manifestChecker.requireActivity("com.facebook.ads.AudienceNetworkActivity", additionalAttributes);

        manifestChecker.verify();
    }
}
