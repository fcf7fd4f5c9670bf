/*
 * Lists what Flurry needs in the app manifest and checks it with a ManifestBuilder named after the
 * adapter's network. registerManifest requires two permissions and Flurry's fullscreen takeover
 * activity with a set configChanges value, then calls verify, which can throw SdkSetupException.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Takes care of checking if app configurations are needed for Flurry.
 */
public final class FlurryManifestRegistrar {

	private ManifestBuilder manifestChecker;

	public FlurryManifestRegistrar(NetworkAdapter adapter, Context context) {
		// The adapter is asked for its network name here, so its network must already be set.
		manifestChecker = new ManifestBuilder(adapter.getNetwork().getName(), context);
	}

	public void registerManifest() throws SdkSetupException {
		// Permissions
		manifestChecker.requirePermission("android.permission.INTERNET");
		manifestChecker.requirePermission("android.permission.ACCESS_NETWORK_STATE");

		// Activities
		HashMap<String, String> config = new HashMap<>();
		// The activity entry must carry exactly this configChanges attribute value.
		config.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
		manifestChecker.requireActivity("com.flurry.android.FlurryFullscreenTakeoverActivity", config);

		manifestChecker.verify();
	}

}
