/*
 * Serves native ads through Google's AdLoader. setConfig parses the unit JSON, and setAdCount and
 * setLoadOptions feed load. load builds a loader whose video options come from the network's
 * server config and requests adCount unified ads. Each arriving ad is wrapped into a
 * MediatedNativeAd and added to the nativeAds list, and loading is reported once the loader stops.
 * Failures go through the same AdMobLoadReporter. createView sizes an aspect-ratio container
 * around a MediaView, while release and destroy tear down views and SDK ads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.view.AspectRatioLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter used to display native ads
 */
public final class AdMobNativeAdapter implements NativeAdAdapter
{
	/**
	 * Replaced by each load and read by the unified listener to tell whether more ads are still
	 * coming. It is null after destroy.
	 */
	AdLoader adLoader = null;
	/**
	 * Collects every ad delivered since the last destroy. getAds returns this same list object and
	 * isReady reads it, so callers see later additions and the clear.
	 */
	List<MediatedNativeAd> nativeAds = new ArrayList<>();
	private JSONObject serverJson = null;
	private AdMobUnitConfig config = null;
	private Context context;
	AdMobLoadReporter eventReporter = new AdMobLoadReporter(this);
	/**
	 * Stays 0 until setAdCount is called. It is passed as is to loadAds.
	 */
	private int adCount;
	private NativeAdLoadOptions loadOptions;
	private AdMobNetwork network = null;

	public AdMobNativeAdapter(AdMobNetwork network, Context context)
	{
		this.network = network;
		this.context = context;
	}

	private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

		@Override
		public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
			try {
				// The wrapper keeps the SDK ad object in its ad field. destroy and createView
				// later read it back from there.
				MediatedNativeAd mediatedAd = new MediatedNativeAd<>(AdMobNativeAdapter.this, nativeAd);
				mediatedAd.handlesImpressions = true;
				mediatedAd.handlesClicks = true;
				mediatedAd.setTitle(nativeAd.getHeadline());
				mediatedAd.setDescription(nativeAd.getBody());
				mediatedAd.setCallToAction(nativeAd.getCallToAction());
				NativeAdData.NativeImage.ImageType iconType = NativeAdData.NativeImage.ImageType.ICON;
				NativeAd.Image icon = nativeAd.getIcon();
				MediatedNativeAd.MediatedNativeImage iconImage;
				// A missing icon leaves the wrapper's icon null. Otherwise the size comes from the
				// drawable's intrinsic size, so a 96 by 96 drawable gives width 96 and height 96.
				if (icon == null) {
					iconImage = null;
				} else {
					iconImage = new MediatedNativeAd.MediatedNativeImage(iconType);
					iconImage.url = icon.getUri().toString();
					iconImage.width = icon.getDrawable().getIntrinsicWidth();
					iconImage.height = icon.getDrawable().getIntrinsicHeight();
				}
				mediatedAd.icon = iconImage;
				AdMobNativeAdapter.this.nativeAds.add(mediatedAd);
				// With three ads requested, the earlier arrivals only join the list while the
				// loader is still loading. The report comes with the arrival that finds loading
				// finished.
				if (!AdMobNativeAdapter.this.adLoader.isLoading()) { // all done
					AdMobNativeAdapter.this.eventReporter.reportLoaded();
				}
			} catch (Throwable e) {
				// A throw here, for example from an icon with no drawable, counts as success when
				// earlier ads are already listed. The failed ad itself is not added.
				if (!AdMobNativeAdapter.this.nativeAds.isEmpty()) {
					// at least one ad loaded, no error
					AdMobNativeAdapter.this.eventReporter.reportLoaded();
				} else {
					// No previous ad loaded, report the exception as an error
					AdMobNativeAdapter.this.eventReporter.reportEvent(new NetworkAdError(AdMobNativeAdapter.this.eventReporter.owner, NetworkAdError.AdErrorCode.UNKNOWN, e));
				}
			}
		}
	};


	@Override
	public final void verifyIntegration() {
		// Nothing to do here
	}

	@Override
	public final void handleEvent(AdEvent event) {
		// Nothing to do here
	}

	@Override
	public final void setConfig(JSONObject serverJson) throws AdConfigException {
		if (serverJson == null) {
			throw new MissingConfigException(this.network.getName());
		}
		// The raw JSON is kept for getServerJson(). AdMobUnitConfig throws if "aui" is missing.
		this.serverJson = serverJson;
		this.config = new AdMobUnitConfig(this.serverJson);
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
	public final Drawable getPlaceholder(Context context) {
		return null;
	}

	@Override
	public final void setListener(NativeAdapterListener listener) {
		// Nothing to do here
	}

	@Override
	public final void setAdCount(int adCount) {
		// Keep the number of ads to request
		this.adCount = adCount;
	}

	@Override
	public final void setLoadOptions(NativeAdLoadOptions loadOptions) {
		this.loadOptions = loadOptions;
	}

	@Override
	@SuppressLint("MissingPermission")
	public final void load() {
		// Only unified native ads are requested, and load failures are routed to adListener at the
		// bottom of the class.
		AdLoader.Builder builder = new AdLoader.Builder(this.context, this.config.adUnitId).forUnifiedNativeAd(this.unifiedAdListener).withAdListener(this.adListener);
		AdMobServerConfig serverConfig = this.network.serverConfig;
		// Video options are built only when the server config asks for them, with the muted flag
		// as start state. Otherwise null is handed to the options builder.
		VideoOptions videoOptions = (serverConfig.applyVideoOptions ? new VideoOptions.Builder().setStartMuted(serverConfig.muted).build() : null);
		this.adLoader = builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build()).build();
		AdRequest request = this.network.createAdRequestBuilder().build();
		// loadOptions must be set before load. The check runs after the loader is built but before
		// any request, so without a media view an INTEGRATION error is reported and no ads are
		// requested.
		if (!this.loadOptions.hasMediaView()) {
			// We have to warn the developer a NativeAdMediaView is needed
			NetworkAdError error = new NetworkAdError(this, NetworkAdError.AdErrorCode.INTEGRATION, "AdMob requires a NativeAdMediaView to display the cover.");
			this.eventReporter.reportEvent(error);
			return;
		}
		// One call requests adCount ads, and the unified listener runs once for each ad delivered.
		this.adLoader.loadAds(request, this.adCount);
	}

	@Override
	public final boolean isReady() {
		// True as soon as one ad is wrapped, even while the loader may still be delivering more.
		return !nativeAds.isEmpty();
	}

	@Override
	public final void destroy() {
		// Each stored SDK object is tested against all three ad types and destroyed as whichever
		// it matches. Ads wrapped by this adapter's own listener are UnifiedNativeAd.
		for(MediatedNativeAd nativeAd : this.nativeAds) {
			Object nativeAdObject = nativeAd.ad;
			if(nativeAdObject instanceof NativeAppInstallAd) {
				((NativeAppInstallAd) nativeAdObject).destroy(); // destroy now
			}
			if(nativeAdObject instanceof NativeContentAd) {
				((NativeContentAd) nativeAdObject).destroy(); // destroy now
			}
			if(nativeAdObject instanceof UnifiedNativeAd) {
				((UnifiedNativeAd) nativeAdObject).destroy();
			}
		}
		// Emptying the shared list makes isReady false and also empties any list earlier returned
		// by getAds.
		this.nativeAds.clear();
		this.adLoader = null;
	}

	@Override
	public final JSONObject getJsonConfig() {
		return this.serverJson;
	}

	@Override
	public final boolean isVideoAd() {
		return false;
	}

	@Override
	public final List<MediatedNativeAd> getAds() {
		return this.nativeAds;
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
	public final void bindClick(NativeAdData adItem) {
		// Nothing to do here
	}

	@Override
	public final void attachView(Context context, NativeAdData adItem) {
		// Nothing to do here
	}

	@Override
	public final void prepareView(Context context, NativeAdData adItem) {
		// Nothing to do here
	}

	@Override
	public final void release(NativeAdData adItem) {
		// adItem must be a MediatedNativeAd. The view is unwrapped while binding.container is still
		// set, before unbind().
		MediatedNativeAd mediatedAd = (MediatedNativeAd)adItem;
		new AdMobNativeViewHelper(this.context);
		// The SDK wrapper is removed only while the click manager still holds a container. With no
		// container, only the wrapper's own release runs.
		if (mediatedAd.clickManager.container != null) {
			AdMobNativeViewHelper.removeNativeAdView(mediatedAd.clickManager.container);
		}
		mediatedAd.release();
	}

	@Override
	public final View createOverlay(Context context) {
		// Not supported
		return null;
	}

	@Override
	public final View createView(Context context, NativeAdData adItem, ViewOptions viewOptions, ViewGroup.LayoutParams layoutParams) {
		// adItem must wrap a UnifiedNativeAd; any other wrapped type fails this cast.
		UnifiedNativeAd ad = (UnifiedNativeAd)(((MediatedNativeAd)adItem).ad);
		AspectRatioLayout view = new AspectRatioLayout(context);
		view.setLayoutParams(layoutParams);
		view.maxWidth = viewOptions.maxWidth;
		view.maxHeight = viewOptions.maxHeight;
		VideoController videoController = ad.getVideoController();
		// Video ads get a minimum width converted from dp to pixels and the video's own aspect
		// ratio.
		if (videoController.hasVideoContent()) {
			view.setMinimumWidth(DisplayHelper.dpToPx(context, viewOptions.minWidthDp));
			view.aspectRatio = videoController.getAspectRatio();
		} else {
			// Without video, the first image sets the ratio: a 1200 by 628 drawable gives about
			// 1.91. With no images, the layout's own default ratio stays.
			if(!ad.getImages().isEmpty()) {
				NativeAd.Image image = ad.getImages().get(0);
				view.aspectRatio = (double)image.getDrawable().getIntrinsicWidth() / (double)image.getDrawable().getIntrinsicHeight();
			}
		}
		// The MediaView is added empty; nothing here binds the ad to it.
		MediaView mediaView = new MediaView(context);
		view.addView(mediaView);
		return view;
	}

	@Override
	public final View createView(Context context, NativeAdData adItem) {
		// Only the overload taking ViewOptions builds a view; this one always returns null.
		return null;
	}

	@Override
	public final void setLoadListener(AdLoadListener loadListener) {
		// Loads are reported through the error listener.
	}

	@Override
	public final void bindAssets(NativeAdData adItem, StateHolder nativeAdAssets) {
		// Nothing to do here
	}

	/**
	 * Only load failures are overridden. The SDK's other AdListener callbacks keep their empty
	 * defaults, so clicks and openings are not forwarded from here.
	 */
	private final AdListener adListener = new AdListener() {

		@Override
		public final void onAdFailedToLoad(int errorCode) {
			AdMobNativeAdapter.this.eventReporter.reportErrorCode(errorCode);
		}

	};

}
