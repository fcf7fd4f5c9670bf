package unnamed;

import android.app.Activity;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Interstitial adapter over the static AdBuddiz calls. activity must be set before cache, isReady,
 * show or addManifestEntries, since each of them passes it along.
 */
public final class AdBuddizAdapter implements InterstitialAdapter {
	InterstitialAdListener callback = null;
	Activity activity;
	private AdBuddizProvider provider;
	AdEventListener3 listener = null;

	public AdBuddizAdapter(AdBuddizProvider provider) {
		this.provider = provider;
	}

	@Override
	public void addManifestEntries() throws SdkSetupException {
		ManifestChecker checker = new ManifestChecker(provider.getName(), activity);
		Map<String, String> attrs = new HashMap<>();
		// The AdBuddiz activity is registered with a translucent theme, and INTERNET is required.
		// check runs only after both entries have been added.
		attrs.put("android:theme", "@android:style/Theme.Translucent");
		checker.addActivity("com.purplebrain.adbuddiz.sdk.AdBuddizActivity", attrs);
		checker.addPermission("android.permission.INTERNET");
		checker.check();
	}

	private final AdBuddizDelegate delegate = new AdBuddizDelegate() {
	};

	@Override
	public void onEvent(JsonResultCallback callback) {

	}

	@Override
	public void setListener(InterstitialAdListener listener) {
		this.callback = listener;
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void configure(JSONObject config) {
	}

	@Override
	public void setListener(AdEventListener3 listener) {
		this.listener = listener;
	}

	@Override
	public AdNetwork getProvider() {
		return provider;
	}

	@Override
	public boolean supportsFormat(int format) {
		// Always false, whatever format is asked for.
		return false;
	}

	@Override
	public void cache() {
		// The delegate is installed before caching starts, so it is already registered when
		// cacheAds runs.
		AdBuddiz.setDelegate(delegate);
		AdBuddiz.cacheAds(activity);
	}

	@Override
	public boolean isReady() {
		return AdBuddiz.isReadyToShowAd(activity);
	}

	@Override
	public void onStop() {
	}

	@Override
	public void show() {
		AdBuddiz.showAd(activity);
	}

	@Override
	public AdConfig2 getAdView() {
		return null;
	}
}
