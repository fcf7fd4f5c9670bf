package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * Adapter used to display interstitial ads using the AdMob SDK
 */
public final class AdMobInterstitialAdapter implements InterstitialAdapter {

	/**
	 * This is package-private so AdMobNetwork.createInterstitial can set it directly.
	 */
	Activity activity = null;
	private AdMobUnitConfig config = null; // Use to get the right ad unit id
	private InterstitialAd interstitialAd = null; // Google ad to display
	private AdRequest adRequest = null; // Google ad request to load an interstitial
	AdMobLoadReporter eventReporter = new AdMobLoadReporter(this);
	InterstitialAdListener listener = null; // Listener to notify the mediator of the status of the ad
	private AdMobNetwork network = null;

	public AdMobInterstitialAdapter(AdMobNetwork network) {
		this.network = network;
	}

	@Override
	public final void verifyIntegration() throws SdkSetupException {
		// Checks against the current activity, so the activity must be set first.
		new IntegrationChecker(this, this.activity).check();
	}

	@Override
	public final void handleEvent(AdEvent event) {
		// Nothing to do here
	}

	@Override
	public final void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	@Override
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void setConfig(JSONObject adUnitJson) throws AdConfigException {
		if (adUnitJson == null) {
			throw new MissingConfigException(this.network.getName());
		}
		this.config = new AdMobUnitConfig(adUnitJson);
	}

	@Override
	public final void setAdapterLoadListener(AdapterLoadListener listener) {
		this.eventReporter.listener = listener;
	}

	@Override
	public final boolean supportsPluginVersion(int pluginVersion) {
		return false;
	}

	@Override
	public final void load() {
		// The real Google ad
		this.interstitialAd = new InterstitialAd(this.activity);
		this.interstitialAd.setAdUnitId(this.config.adUnitId);
		this.interstitialAd.setAdListener(this.adListener);
		this.adRequest = this.network.createAdRequestBuilder().build();
		this.interstitialAd.loadAd(this.adRequest); // Load it using the google ad request
	}

	@Override
	public final boolean isReady() {
		// True only after the SDK reports the ad loaded, and false after destroy().
		return this.interstitialAd != null && this.interstitialAd.isLoaded();
	}

	@Override
	public final void destroy() {
		if (this.interstitialAd != null) {
			// Detaching the listener keeps late SDK callbacks away from the listener and the
			// reporter once the ad is dropped.
			this.interstitialAd.setAdListener(null); // Remove the listener
		}
		this.interstitialAd = null;
	}

	@Override
	public final void showAd() {
		// Needs a successful load() and no destroy() since, because interstitialAd is used without
		// a check. Call isReady() first.
		this.interstitialAd.show(); // Display the ad from Google SDK
	}

	@Override
	public final AdUnitConfig getConfig() {
		return this.config;
	}

	@Override
	public final AdNetwork getNetwork() {
		return this.network;
	}

	private final AdListener adListener = new AdListener() {

		@Override
		public final void onAdClosed() {
			// Notify the mediator of an ad closed
			if (AdMobInterstitialAdapter.this.listener != null) {
				// Close events pass the adapter, while shown events pass nothing.
				AdMobInterstitialAdapter.this.listener.onAdHidden(AdMobInterstitialAdapter.this);
			}
		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			AdMobInterstitialAdapter.this.eventReporter.reportErrorCode(errorCode);
		}

		@Override
		public final void onAdLeftApplication() {
			// Leaving the application is reported as the click.
			if (AdMobInterstitialAdapter.this.listener != null) {
				AdMobInterstitialAdapter.this.listener.onAdClicked(AdMobInterstitialAdapter.this);
			}
		}

		// Loaded goes to the error reporter's listener, not to the interstitial listener.
		@Override
		public final void onAdLoaded() {
			// Notify the mediator of an ad loaded
			AdMobInterstitialAdapter.this.eventReporter.reportLoaded();
		}

		@Override
		public final void onAdOpened() {
			// Notify the mediator
			if (AdMobInterstitialAdapter.this.listener != null) {
				AdMobInterstitialAdapter.this.listener.onAdShown();
			}
		}
	};

}
