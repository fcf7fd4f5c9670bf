package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

/**
 * Adapter used to display banner ads from the AdMobNetwork
 */
public final class AdMobBannerAdapter implements BannerAdapter {

	private AdMobNetwork network = null;
	private Context context = null;
	private AdBannerSize bannerSize = null; // Use to get the google ad size related to the size
	private AdMobUnitConfig config = null;
	private AdView adView = null; // Google ad view to display the banner received by google's server
	boolean loaded = false; // True when the banner has been loaded
	AdMobLoadReporter eventReporter = new AdMobLoadReporter(this);
	BannerClickListener adListener = null; // Listener notified of clicks on this banner
	boolean childDirected;

	public AdMobBannerAdapter(AdMobNetwork network, Context context, AdBannerSize bannerSize, boolean childDirected) {
		this.network = network;
		this.context = context;
		this.bannerSize = bannerSize;
		this.childDirected = childDirected;
	}

	/**
	 * Throws for any size other than the four mapped ones. load() calls this after creating the
	 * AdView, so the view exists but is never loaded.
	 */
	private AdSize getAdSize() throws UnsupportedSizeException {
		// Convert the banner size enum to AdMob size enum
		switch (this.bannerSize) {
			case BANNER_AUTO:
				return AdSize.SMART_BANNER;
			case BANNER_320x50:
				return AdSize.BANNER;
			case BANNER_300x250:
				return AdSize.MEDIUM_RECTANGLE;
			case BANNER_728x90:
				return AdSize.LEADERBOARD;
		}
		throw new UnsupportedSizeException(this, bannerSize);
	}

	@Override
	public final void verifyIntegration() {
		// Nothing to do here
	}

	@Override
	public final void handleEvent(AdEvent event) {
		// Nothing to do here
	}

	@Override
	public final void setListener(BannerClickListener listener) {
		this.adListener = listener;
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
	public final void load() throws UnsupportedSizeException {
		// Load the banner for the current config
		this.adView = new AdView(this.context);
		this.adView.setAdUnitId(this.config.adUnitId);
		this.adView.setAdSize(this.getAdSize());
		this.adView.setAdListener(this.googleAdListener);
		final AdRequest request = this.network.createAdRequestBuilder().build();
		this.adView.loadAd(request);
	}

	@Override
	public final boolean isReady() {
		// Both checks are needed, because destroy() clears adView but never resets loaded.
		return this.adView != null && this.loaded;
	}

	@Override
	public final void destroy() {
		if (this.adView != null) {
			this.adView.destroy(); // Destroy the google ad banner
		}
		this.adView = null;
		// The context is released together with the view. Nothing here sets it again, so the
		// adapter holds no context after destroy().
		this.context = null;
	}

	@Override
	public final AdUnitConfig getConfig() {
		return this.config;
	}

	@Override
	public final AdNetwork getNetwork() {
		return this.network;
	}

	@Override
	public final DpSize getSize() throws UnsupportedSizeException {
		// Pixel size depends on the screen density of the context. For example, BANNER is 320x50
		// dp, which gives 640x100 px at density 2.
		final AdSize size = this.getAdSize();
		return new DpSize(size.getWidthInPixels(this.context), size.getHeightInPixels(this.context));
	}

	@Override
	public final View getView() {
		return this.adView;
	}

	private AdListener googleAdListener = new AdListener() {

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			// A failed load leaves loaded false, so isReady() stays false.
			AdMobBannerAdapter.this.eventReporter.reportErrorCode(errorCode);
		}

		@Override
		public final void onAdLeftApplication() {
			// Notify the listener of the click
			if (AdMobBannerAdapter.this.adListener != null) {
				AdMobBannerAdapter.this.adListener.onClick(AdMobBannerAdapter.this, childDirected);
			}
		}

		@Override
		public final void onAdLoaded() {
			// The flag is set before notifying, so a listener that calls isReady() sees true.
			AdMobBannerAdapter.this.loaded = true;
			AdMobBannerAdapter.this.eventReporter.reportLoaded();
		}
	};

}
