/*
 * Fetches and shows Flurry interstitials through FlurryAdInterstitial for the activity given by
 * the network or by setActivity. load needs both setConfig, for the ad space id, and an activity.
 * showAd displays the fetched ad and registers activity lifecycle callbacks on the Application, so
 * a hide can still be reported when Flurry's fullscreen activity finishes without a close event.
 * Fetch results and errors reach the adapter load listener, while display, close and click reach
 * the interstitial listener. destroy unregisters the callbacks only if showAd ran, then releases
 * the interstitial.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import org.json.JSONObject;

/**
 * Flurry interstitial ad adapter.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) // for ActivityLifecycleCallbacks
public final class FlurryInterstitialAdapter implements InterstitialAdapter {

	private FlurryAdNetwork network = null;
	Activity activity = null;
	private FlurryAdInterstitial interstitial = null;
	private FlurryAdConfig placementConfig = null;
	/**
	 * True from showAd until destroy; it tells destroy that the lifecycle callbacks are registered
	 * and must be removed.
	 */
	private boolean shown = false;
	/**
	 * Set by Flurry's close event; once it is true, the lifecycle fallback no longer reports a
	 * hide.
	 */
	boolean closed = false;
	AdCallbackState callbackState = null;

	InterstitialAdListener interstitialListener = null;

	public FlurryInterstitialAdapter(FlurryAdNetwork network) {
		this.network = network;
		this.callbackState = new AdCallbackState(this);
	}

	@Override
	public void handleEvent(AdEvent event) {
	}

	@Override
	public void verifyIntegration() throws SdkSetupException {
		// The manifest checks need the activity as their context, so an activity must be set
		// before this runs.
		new FlurryManifestRegistrar(this, activity).registerManifest();
	}

	@Override
	public void setListener(InterstitialAdListener listener) {
		callbackState.adListener = listener;
		// Stored both in callbackState and here; all the display, close and click callbacks read
		// this field.
		interstitialListener = listener;
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setConfig(JSONObject json) throws AdConfigException {
		placementConfig = new FlurryAdConfig(json);
	}

	@Override
	public void setAdapterLoadListener(AdapterLoadListener listener) {
		this.callbackState.eventListener = listener;
	}

	@Override
	public boolean supportsPluginVersion(int pluginVersion) {
		return false;
	}

	@Override
	public void load() {
		// Each load builds a new Flurry interstitial from the current activity and the ad space id
		// from setConfig.
		interstitial = new FlurryAdInterstitial(activity, placementConfig.adSpaceId);
		interstitial.setListener(flurryListener);
		interstitial.fetchAd();
	}

	@Override
	public boolean isReady() {
		// False before load, after destroy, and until Flurry reports the ad ready.
		return interstitial != null && interstitial.isReady();
	}

	@Override
	public void destroy() {
		if (shown) {
			// Callbacks are registered only by showAd, so they are removed only when shown says
			// so.
			activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		}
		if (interstitial != null) {
			interstitial.destroy();
		}
		shown = false;
		interstitial = null;
	}

	@Override
	public void showAd() {
		shown = true;
		callbackState.displayed = true;
		// load must have run first, since the interstitial is used here without a check.
		interstitial.displayAd();
		// Registered after display so that the fullscreen activity stopping can be seen.
		activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	@Override
	public AdUnitConfig getConfig() {
		return placementConfig;
	}

	@Override
	public AdNetwork getNetwork() {
		return network;
	}

	private FlurryAdInterstitialListener flurryListener = new FlurryAdInterstitialListener() {
		@Override
		public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
			// Without an adapter load listener the fetch result is dropped.
			if (callbackState.eventListener != null) {
				callbackState.eventListener.onAdLoaded();
			}
		}

		@Override
		public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {
		}

		@Override
		public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
			if (interstitialListener != null) {
				interstitialListener.onAdShown();
			}
		}

		@Override
		public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
			// Set before the listener call, so that the lifecycle callback does not report the
			// same close a second time.
			closed = true;
			if (interstitialListener != null) {
				interstitialListener.onAdHidden(FlurryInterstitialAdapter.this);
			}
		}

		@Override
		public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
		}

		@Override
		public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
			if (interstitialListener != null) {
				interstitialListener.onAdClicked(FlurryInterstitialAdapter.this);
			}
		}

		@Override
		public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
		}

		@Override
		public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType type, int code) {
			// Uses the same mapping as the banner: NO_ADS_AVAILABLE and EXPIRED become
			// NO_MORE_INVENTORY, and every other fetch code, every render error and every other
			// code become UNKNOWN. Example: RENDER with any code gives UNKNOWN.
			final NetworkAdError.AdErrorCode errorType;
			switch (type) {
				case FETCH:
					switch (code) {
						case FlurryAdErrorCode.NO_ADS_AVAILABLE:
							errorType = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
							break;
						case FlurryAdErrorCode.MISSING_AD_ASSET:
						case FlurryAdErrorCode.NETWORK_TIMEOUT:
						case FlurryAdErrorCode.NETWORK_ERROR:
						case FlurryAdErrorCode.CORRUPTED_PACKAGE:
						case FlurryAdErrorCode.INVALID_LOCAL_DATA:
						case FlurryAdErrorCode.MISSING_ACTIVITY:
						case FlurryAdErrorCode.MISSING_PACKAGE:
						case FlurryAdErrorCode.OUT_OF_MEMORY_ERROR:
						case FlurryAdErrorCode.MISSING_AD_CONTAINER:
						case FlurryAdErrorCode.STALE_ASSETS:
						case FlurryAdErrorCode.CORRUPT_RESPONSE:
						case FlurryAdErrorCode.SESSION_LIMIT_EXCEEDED:
						case FlurryAdErrorCode.INVALID_PARAMETER:
						case FlurryAdErrorCode.ASSET_EXPIRED:
						case FlurryAdErrorCode.DISABLED:
						case FlurryAdErrorCode.VIEW_SIZE_NOT_MATCH:
						case FlurryAdErrorCode.EMPTY_CONTAINER:
						case FlurryAdErrorCode.SERVER_ERROR:
							errorType = NetworkAdError.AdErrorCode.UNKNOWN;
							break;
						case FlurryAdErrorCode.RENDER:
							errorType = NetworkAdError.AdErrorCode.UNKNOWN;
							break;
						case FlurryAdErrorCode.EXPIRED:
							errorType = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
							break;
						case FlurryAdErrorCode.UNKNOWN:
						default:
							errorType = NetworkAdError.AdErrorCode.UNKNOWN;
							break;
					}
					break;
				case RENDER:
					errorType = NetworkAdError.AdErrorCode.UNKNOWN;
					break;
				default:
					if (code == FlurryAdErrorCode.EXPIRED) {
						errorType = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
					} else {
						errorType = NetworkAdError.AdErrorCode.UNKNOWN;
					}
					break;
			}
			// Without an adapter load listener the mapped error is dropped.
			if (callbackState.eventListener != null) {
				callbackState.eventListener.onAdError(new NetworkAdError(FlurryInterstitialAdapter.this, errorType));
			}
		}
	};

	private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// Reports the close when the fullscreen activity finishes without a close event
			if (activity instanceof FlurryFullscreenTakeoverActivity
					&& activity.isFinishing()
					&& !closed
					&& interstitialListener != null) {
				// A stop that is not finishing, such as the app going to the background, is
				// ignored; the closed flag keeps this from repeating a hide that onClose already
				// reported.
				interstitialListener.onAdHidden(FlurryInterstitialAdapter.this);
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};
}
