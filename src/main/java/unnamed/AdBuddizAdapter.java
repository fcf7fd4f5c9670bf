/*
 * Interstitial adapter that drives the static AdBuddiz SDK for one activity. load registers this
 * adapter's delegate and asks the SDK to cache ads. The delegate reports a cached ad to the load
 * listener and forwards show, click and hide events to the interstitial listener. showAd sets the
 * shown flag, which decides where an SDK failure is sent. The activity must be set through
 * setActivity or createInterstitial before load, isReady, showAd or verifyIntegration runs.
 */
package unnamed;

import android.app.Activity;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdBuddizAdapter implements InterstitialAdapter {
	InterstitialAdListener callback = null;
	Activity activity;
	private AdBuddizProvider provider;
	AdapterLoadListener listener = null;

	public AdBuddizAdapter(AdBuddizProvider provider) {
		this.provider = provider;
	}

	@Override
	public void verifyIntegration() throws SdkSetupException {
		ManifestBuilder checker = new ManifestBuilder(provider.getName(), activity);
		Map<String, String> attrs = new HashMap<>();
		attrs.put("android:theme", "@android:style/Theme.Translucent");
		// The manifest check needs the SDK activity declared with a translucent theme and the
		// INTERNET permission; verify runs both checks together.
		checker.requireActivity("com.purplebrain.adbuddiz.sdk.AdBuddizActivity", attrs);
		checker.requirePermission("android.permission.INTERNET");
		checker.verify();
	}

	/**
	 * One delegate per adapter; load hands it to the static AdBuddiz API, so SDK callbacks reach
	 * this adapter's listeners.
	 */
	private final AdBuddizDelegate delegate = new AdBuddizDelegate() {
		@Override
		public void didCacheAd() {
			if (listener != null) listener.onAdLoaded();
		}

		@Override
		public void didFailToShowAd(AdBuddizError error) {
			// Every SDK failure becomes NO_MORE_INVENTORY, with the AdBuddiz error name as its
			// text.
			NetworkAdError adError = new NetworkAdError(AdBuddizAdapter.this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, error.name());
			// Once showAd has run, a failure goes to the show callback; before that, it goes to
			// the load listener as a load error.
			if (shown && callback != null) callback.onAdShowFailed(AdBuddizAdapter.this, adError);
			else if (listener != null) listener.onAdError(adError);
		}

		@Override
		public void didShowAd() {
			if (callback != null) callback.onAdShown();
		}

		@Override
		public void didClick() {
			if (callback != null) callback.onAdClicked(AdBuddizAdapter.this);
		}

		@Override
		public void didHideAd() {
			if (callback != null) callback.onAdHidden(AdBuddizAdapter.this);
		}
	};
	private boolean shown;

	@Override
	public void handleEvent(AdEvent event) {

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
	public void setConfig(JSONObject config) {
	}

	@Override
	public void setAdapterLoadListener(AdapterLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public AdNetwork getNetwork() {
		return provider;
	}

	@Override
	public boolean supportsPluginVersion(int pluginVersion) {
		return false;
	}

	@Override
	public void load() {
		// The delegate is registered before caching starts, so didCacheAd from this request can
		// reach the load listener.
		AdBuddiz.setDelegate(delegate);
		AdBuddiz.cacheAds(activity);
	}

	@Override
	public boolean isReady() {
		return AdBuddiz.isReadyToShowAd(activity);
	}

	@Override
	public void destroy() {
	}

	@Override
	public void showAd() {
		shown = true;
		AdBuddiz.showAd(activity);
	}

	@Override
	public AdUnitConfig getConfig() {
		return null;
	}
}
