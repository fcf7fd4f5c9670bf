/*
 * Acts as the AdMob entry point for mediation. configure parses the server JSON and stores a
 * deferred task that sets up the SDK through AdMobInitializer, and init hands that task to
 * runIfReady. The parsed config, the last user info and the consent status then feed
 * createAdRequestBuilder. The banner, interstitial and native adapters all call it for their
 * requests. Each create method returns a new adapter holding a back reference to this network.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/**
 * AdMob SDK Network
 */
public final class AdMobNetwork implements AdNetwork {

	private DeferredInitTask initTask;
	AdMobServerConfig serverConfig = null;
	private UserInfo userInfo = null;
	private FixedConsentStore consentManager = new FixedConsentStore("google-llc"); // Consent manager providing the user consent used in the ad requests
	AdMobConsentHelper consentHelper = new AdMobConsentHelper();

	public AdMobNetwork() {
		// Touching the interstitial class at construction makes a missing Google ads library fail
		// here rather than at the first ad.
		InterstitialAd.class.getSimpleName();
	}

	@Override
	public final BannerAdapter createBanner(Context context, AdBannerSize bannerSize, boolean childDirected) {
		return new AdMobBannerAdapter(this, context, bannerSize, childDirected);
	}

	@Override
	public final void init(final Context context) {
		// Calling init before configure does nothing, because no task exists yet.
		if (this.initTask != null) {
			this.initTask.runIfReady(); // Runs only if the task is ready
		}
	}

	@Override
	public final void configure(final Context context, JSONObject json) throws ConfigParseException {
		this.serverConfig = new AdMobServerConfig(json);
		// The runnable reads serverConfig when it runs, not when it is created. Each configure
		// call also replaces the previous task.
		this.initTask = new DeferredInitTask(new Runnable() {
			@Override
			public void run() {
				AdMobInitializer initializer = new AdMobInitializer(context);
				initializer.setAppId(AdMobNetwork.this.serverConfig.appId);
				initializer.setMuted(AdMobNetwork.this.serverConfig.muted);
				initializer.volume = AdMobNetwork.this.serverConfig.volume;
				initializer.initialize();
			}
		});
	}

	@Override
	public final void applyUserInfo(UserInfo userInfo) {
		// The stored user info is attached to every ad request built afterwards.
		this.userInfo = userInfo;
	}

	@Override
	public final boolean isConfigured() {
		// If the AdMobServerConfig constructor throws, serverConfig keeps its earlier value, so a
		// failed first configure leaves this false.
		return this.serverConfig != null;
	}

	@Override
	public final NativeAdAdapter createNativeAd(Context context) {
		return new AdMobNativeAdapter(this, context);
	}

	@Override
	public final boolean hasVideoAds() {
		return true;
	}

	@Override
	public final boolean hasInterstitial() {
		return true;
	}

	@Override
	public final String getName() {
		return "AdMob";
	}

	@Override
	public final String getSdkVersion(Context context) {
		return GoogleAdsUtils.getSdkVersion(context);
	}

	@Override
	public final DeferredInitTask getInitTask() {
		return this.initTask;
	}

	@Override
	public final AdNetworkConfig getSdkConfig() {
		return this.serverConfig;
	}

	@Override
	public final ConsentHandler getConsent() {
		return this.consentManager;
	}

	public final AdMobRequestBuilder createAdRequestBuilder() {
		// userInfo stays null on the builder until applyUserInfo has been called.
		AdMobRequestBuilder builder = new AdMobRequestBuilder(this.serverConfig);
		builder.userInfo = this.userInfo;
		// ACCEPTED asks for personalized ads, and DECLINED or UNKNOWN ask for non-personalized
		// ones. Any other status leaves the builder's own default.
		if (this.consentManager.consentStatus == UserConsentStatus.ACCEPTED) {
			builder.setNonPersonalized(false);
		} else if ((this.consentManager.consentStatus == UserConsentStatus.DECLINED || this.consentManager.consentStatus == UserConsentStatus.UNKNOWN)) {
			builder.setNonPersonalized(true);
		}
		return builder;
	}

	@Override
	public final InterstitialAdapter createInterstitial(Activity activity) {
		AdMobInterstitialAdapter adapter = new AdMobInterstitialAdapter(this);
		// Sets the field directly, with the same effect as setActivity. The interstitial later
		// uses it for its integration check and its SDK ad.
		adapter.activity = activity;
		return adapter;
	}

}
