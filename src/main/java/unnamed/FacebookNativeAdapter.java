/*
 * Wraps Facebook's native ad SDK behind the NativeAdAdapter interface. setConfig parses the server
 * JSON into a FacebookAdConfig. Its nativeBanner flag makes load pick either a native banner
 * manager or a regular native ad manager. The chosen manager loads adCount ads with the stored
 * load options and keeps them in its loadedAds list. Outcomes come back through the private
 * listener, which forwards success and three kinds of failure to errorHandler, whose errorListener
 * is the adapter load listener. isReady, getAds and destroy all read the current manager, and
 * setConfig must succeed before load, since load reads adConfig.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter for the Facebook SDK for native advertising.
 */
public final class FacebookNativeAdapter implements NativeAdAdapter {

	/**
	 * Replaced by each load and set to null by destroy, so null means no load has run since the
	 * last destroy.
	 */
	private AbstractFacebookNativeAdManager adManager = null;
	public AdSdkContext adSdkContext;
	private JSONObject config = null;
	private FacebookAdConfig adConfig = null;
	private Context context;
	private NativeAdLoadOptions loadOptions;
	private int adCount;

	/**
	 * Receives the manager's outcomes through listener and passes them to the adapter load
	 * listener that setAdapterLoadListener stores on it.
	 */
	FacebookLoadEventHandler errorHandler = new FacebookLoadEventHandler(this);
	private AdLoadListener loadListener = null;

	@Override
	public void handleEvent(AdEvent event) {
	}

	@Override
	public void setLoadListener(AdLoadListener listener) {
		this.loadListener = listener;
	}

	public FacebookNativeAdapter(AdSdkContext adSdkContext, Context context) {
		this.adSdkContext = adSdkContext;
		this.context = context;
	}

	@Override
	public AdNetwork getNetwork() {
		return adSdkContext;
	}

	@Override
	public void setConfig(JSONObject config) throws AdConfigException {
		// A null config is reported with the network's name instead of being parsed, and config
		// and adConfig keep their earlier values.
		if (config == null) {
			throw new MissingConfigException(adSdkContext.getName());
		}
		this.config = config;
		// Requires the key "p" for the placement id, while "nb" is optional and defaults to false;
		// a bad value throws before adConfig is replaced.
		this.adConfig = new FacebookAdConfig(config);
	}

	@Override
	public void setLoadOptions(NativeAdLoadOptions loadOptions) {
		this.loadOptions = loadOptions;
	}

	@Override
	public void setAdapterLoadListener(AdapterLoadListener listener) {
		// The listener is kept on errorHandler rather than on this adapter, because errorHandler
		// is what reports load results.
		errorHandler.errorListener = listener;
	}

	@Override
	public void bindAssets(NativeAdData nativeAd, StateHolder holder) { }

	@Override
	public boolean supportsPluginVersion(int pluginVersion) {
		return false;
	}

	@Override
	public void prepareView(Context context, NativeAdData ad) { }

	@Override
	public void attachView(Context context, NativeAdData ad) {
	}

	@Override
	public void bindClick(NativeAdData nativeAd) {
	}

	@Override
	public void release(NativeAdData nativeAd) {
		// Only MediatedNativeAd items whose adObject is a Facebook NativeAdBase (NativeAd or NativeBannerAd) are accepted; any other type
		// fails the cast. The wrapper is released before the view is unregistered.
		MediatedNativeAd mediatedAd = (MediatedNativeAd) nativeAd;
		mediatedAd.release();
		((NativeAdBase) mediatedAd.ad).unregisterView();
	}

	@Override
	public void setAdCount(int adCount) {
		this.adCount = adCount;
	}

	@Override
	public boolean isVideoAd() {
		return false;
	}

	@Override
	public boolean isReady() {
		if (adManager == null) {
			return false;
		}
		// Ready once the current manager holds at least one loaded ad; before any load, or after
		// destroy, this is false.
		return !adManager.loadedAds.isEmpty();
	}

	@Override
	public void destroy() {
		if (adManager != null) {
			AbstractFacebookNativeAdManager<?> manager = adManager;
			// Each loaded Facebook ad is destroyed before the list is cleared, and then the
			// manager is dropped, so getAds afterwards returns the empty list.
			for (MediatedNativeAd ad : manager.loadedAds) {
				((NativeAdBase) ad.ad).destroy();
			}
			manager.loadedAds.clear();
		}
		adManager = null;
	}

	@Override
	public View createOverlay(Context context) {
		return new MediaView(context);
	}

	@Override
	public View createView(Context context, NativeAdData ad, ViewOptions viewOptions, ViewGroup.LayoutParams params) {
		return new MediaView(context);
	}

	@Override
	public Drawable getPlaceholder(Context context) {
		return null;
	}

	@Override
	public void load() {
		// Example: a config with "nb": true builds a FacebookNativeBannerAdManager, while a
		// missing or false "nb" builds a FacebookNativeAdManager; both receive the same context,
		// config, count and options.
		adManager = adConfig.nativeBanner
				?  new FacebookNativeBannerAdManager(context, this, adConfig, adCount, loadOptions)
				: new FacebookNativeAdManager(context, this, adConfig, adCount, loadOptions);
		// The listener is attached before loadAds so that outcomes reported during that call still
		// reach errorHandler.
		adManager.listener = listener;
		adManager.loadAds();
	}

	@Override
	public View createView(Context context, NativeAdData ad) {
		MediatedNativeAd mediatedAd = (MediatedNativeAd) ad;
		// Builds Facebook's AdOptionsView for the given ad; the cast needs a MediatedNativeAd
		// whose ad object is a NativeAdBase.
		return new AdOptionsView(context, (NativeAdBase) mediatedAd.ad, null);
	}

	@Override
	public List<MediatedNativeAd> getAds() {
		// Before any load, or after destroy, this is an immutable empty list; otherwise it is the
		// manager's own loadedAds list, not a copy.
		return adManager == null
				? Collections.<MediatedNativeAd>emptyList()
				: adManager.loadedAds;
	}

	@Override
	public JSONObject getJsonConfig() {
		return config;
	}

	@Override
	public AdUnitConfig getConfig() {
		return adConfig;
	}

	@Override
	public void verifyIntegration() throws SdkSetupException {
		// The checker is named after the network, and any issue found below is added to it before
		// apply runs.
		ManifestBuilder manifestChecker = new ManifestBuilder(adSdkContext.getName(), context);

		try {
			// Creating this object needs the recyclerview library on the class path, and Throwable
			// is caught so that class loading errors are turned into a manifest issue instead of
			// crashing.
			new RecyclerViewPreload();
		} catch (Throwable throwable) {
			ManifestBuilder.ManifestIssue sdkIssue = new ManifestBuilder.ManifestIssue();
			sdkIssue.setMessage("Missing library recyclerview-v7");
			sdkIssue.setHint("Add 'compile \"com.android.support:recyclerview-v7:+\"' in your build.gradle dependencies.");
			manifestChecker.issues.add(sdkIssue);
		}

		// apply runs whether or not an issue was added above.
		manifestChecker.apply();
	}

	/**
	 * Maps the manager's four outcomes onto errorHandler: success is reported as loaded, a
	 * NetworkAdError is passed on as is, a Facebook AdError goes through handleError, and any
	 * Throwable is wrapped as an UNKNOWN NetworkAdError tied to errorHandler.adWrapper.
	 */
	private AbstractFacebookNativeAdManager.Listener listener = new AbstractFacebookNativeAdManager.Listener() {
		@Override
		public void onLoaded() {
			errorHandler.notifyLoaded();
		}

		@Override
		public void onFailed(NetworkAdError error) {
			errorHandler.notifyFailed(error);
		}

		@Override
		public void onFailed(AdError error) {
			errorHandler.handleError(error);
		}

		@Override
		public void onFailed(Throwable error) {
			errorHandler.notifyFailed(new NetworkAdError(errorHandler.adWrapper,
					NetworkAdError.AdErrorCode.UNKNOWN, error));
		}
	};
}
