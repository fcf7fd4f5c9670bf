/*
 * AdBuddiz network entry point. configure parses the JSON into an AdBuddizConfig, then init passes
 * its publisher key to the SDK, so init needs configure to have set config first. Only
 * interstitials are offered. The banner, native, consent and init-task getters return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import org.json.JSONObject;

public final class AdBuddizProvider implements AdNetwork {
	private AdBuddizConfig config = null;

	public AdBuddizProvider() {
		// Resolving the class literal makes construction fail with NoClassDefFoundError when the
		// AdBuddiz SDK class cannot be loaded.
		AdBuddiz.class.getSimpleName();
	}

	@Override
	public void init(Context context) {
		AdBuddiz.setPublisherKey(config.publisherKey);
	}

	@Override
	public void configure(Context context, JSONObject json) throws ConfigParseException {
		config = new AdBuddizConfig(json);
		// Runs only after the config parsed; a ConfigParseException leaves the SDK key unset.
		init(context);
	}

	@Override
	public boolean isConfigured() {
		return config != null;
	}

	@Override
	public String getName() {
		return "AdBuddiz";
	}

	@Override
	public boolean hasInterstitial() {
		return true;
	}

	@Override
	public boolean hasVideoAds() {
		return false;
	}

	@Override
	public String getSdkVersion(Context context) {
		return AdBuddiz.getVersion();
	}

	@Override
	public DeferredInitTask getInitTask() {
		return null;
	}

	@Override
	public BannerAdapter createBanner(Context context, AdBannerSize size, boolean isMaster) {
		return null;
	}

	@Override
	public InterstitialAdapter createInterstitial(Activity activity) {
		AdBuddizAdapter adapter = new AdBuddizAdapter(this);
		adapter.activity = activity;
		return adapter;
	}

	@Override
	public NativeAdapter createNativeAd(Context context) {
		return null;
	}

	@Override
	public AdNetworkConfig getSdkConfig() {
		return config;
	}

	@Override
	public void applyUserInfo(UserInfo userInfo) {
	}

	@Override
	public ConsentHandler getConsent() {
		return null;
	}
}
