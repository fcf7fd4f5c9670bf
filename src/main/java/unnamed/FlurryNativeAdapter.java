/*
 * Loads Flurry native ads on top of BaseNativeAdAdapter. load opens a Flurry session on the
 * network's shared session manager and hands over to the base class load only if FlurryAgent then
 * reports a session id; otherwise it reports an error. doStart creates a FlurryAdNative for the
 * configured ad space id, fetches it and keeps it in nativeAds. Each fetched ad is wrapped as a
 * FlurryNativeAd, added to getAds and reported as loaded through callbackState's listener. Errors
 * are mapped to NetworkAdError codes and clicks go to the NativeAdapterListener. destroy runs the
 * base destroy, clears the list and ends one session.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Flurry native ad adapter.
 */
public final class FlurryNativeAdapter extends BaseNativeAdAdapter<Object> {

	FlurryAdNetwork network;
	/**
	 * Holds every FlurryAdNative that doStart created, until destroy clears the list.
	 */
	private List<FlurryAdNative> nativeAds = new ArrayList<>();
	private FlurryAdConfig placementConfig = null;
	private JSONObject config = null;
	private Context context;
	/**
	 * Holds the adapter load listener used by fillAd, notifyError and the no-session error; its
	 * owner is the adapter named in that error.
	 */
	private FlurryNativeAdState callbackState = new FlurryNativeAdState(this);

	AdLoadListener nativeAdListener = null;

	public FlurryNativeAdapter(FlurryAdNetwork network, Context context) {
		this.network = network;
		this.context = context;
	}

	@Override
	public void verifyIntegration() {
	}

	@Override
	public void handleEvent(AdEvent event) {
	}

	@Override
	public void setLoadListener(AdLoadListener listener) {
		nativeAdListener = listener;
	}

	@Override
	public void doStart() {
		// setConfig must have run first, since the ad space id comes from placementConfig.
		FlurryAdNative flurryNative = new FlurryAdNative(context, placementConfig.adSpaceId);
		flurryNative.setListener(adListener);
		flurryNative.fetchAd();
		// Kept after fetchAd, whether or not the fetch later succeeds.
		nativeAds.add(flurryNative);
	}

	@Override
	public void destroyAd(Object ad) {
		// Only FlurryAdNative objects are accepted; any other type fails the cast.
		FlurryAdNative flurryAd = (FlurryAdNative) ad;
		flurryAd.destroy();
	}

	@Override
	public void setConfig(JSONObject json) throws AdConfigException {
		placementConfig = new FlurryAdConfig(json);
		// Stored only after parsing succeeds, so a bad config leaves both fields unchanged.
		config = json;
	}

	@Override
	public void bindAssets(NativeAdData nativeAd, StateHolder holder) {
	}

	@Override
	public void setAdapterLoadListener(AdapterLoadListener listener) {
		// The listener goes both to the base class and to callbackState, which fillAd and
		// notifyError read.
		super.setAdapterLoadListener(listener);
		this.callbackState.eventListener = listener;
	}

	@Override
	public boolean supportsPluginVersion(int pluginVersion) {
		return false;
	}

	@Override
	public void prepareView(Context context, NativeAdData ad) {
	}

	@Override
	public void attachView(Context context, NativeAdData ad) {
	}

	@Override
	public void bindClick(NativeAdData nativeAd) {
	}

	@Override
	public void release(NativeAdData nativeAd) {
		// The wrapper is released first, then Flurry stops tracking the ad's view; the cast needs
		// a MediatedNativeAd whose ad object is a FlurryAdNative.
		MediatedNativeAd mediatedAd = (MediatedNativeAd) nativeAd;
		mediatedAd.release();
		((FlurryAdNative) mediatedAd.ad).removeTrackingView();
	}

	@Override
	public void destroy() {
		super.destroy();
		nativeAds.clear();
		// Each destroy ends one session on the shared manager, matching the one started by load.
		network.sessionManager.endSession();
	}

	@Override
	public View createView(Context context, NativeAdData ad) {
		return null;
	}

	@Override
	public View createView(Context context, NativeAdData ad, ViewOptions viewOptions, ViewGroup.LayoutParams params) {
		return null;
	}

	@Override
	public View createOverlay(Context context) {
		return null;
	}

	@Override
	public Drawable getPlaceholder(Context context) {
		return null;
	}

	@Override
	public JSONObject getJsonConfig() {
		return config;
	}

	@Override
	public boolean isVideoAd() {
		return false;
	}

	@Override
	public void load() {
		// Example: with an Application context and no Flurry session yet, startSession does
		// nothing, getSessionId stays null, and load reports NO_MORE_INVENTORY with a message
		// instead of loading.
		network.sessionManager.startSession(context);
		FlurryNativeAdState state = callbackState;
		// Flurry ads can only be loaded within an active session
		boolean hasSession;
		// Only a session id that FlurryAgent reports after the start counts, however many adapters
		// share the session.
		if (FlurryAgent.getSessionId() == null) {
			NetworkAdError error = new NetworkAdError(state.owner, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY,
					"No session available to load Flurry ad.");
			if (state.eventListener != null) {
				state.eventListener.onAdError(error);
			}
			hasSession = false;
		} else {
			hasSession = true;
		}
		// The base class load runs only when a session exists, so no ad is fetched without one.
		if (hasSession) {
			super.load();
		}
	}

	@Override
	public AdUnitConfig getConfig() {
		return placementConfig;
	}

	@Override
	public AdNetwork getNetwork() {
		return network;
	}

	private FlurryAdNativeListener adListener = new FlurryAdNativeListener() {
		@Override
		public void onFetched(FlurryAdNative flurryAdNative) {
			// Each fetched Flurry ad is wrapped with this adapter's placement config and passed to
			// fillAd.
			FlurryNativeAd myNativeAd = new FlurryNativeAd(flurryAdNative, getConfig(), FlurryNativeAdapter.this);
			fillAd(myNativeAd);
		}

		@Override
		public void onRendered(FlurryAdNative flurryAdNative) {
		}

		@Override
		public void onShowFullscreen(FlurryAdNative flurryAdNative) {
		}

		@Override
		public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
		}

		@Override
		public void onAppExit(FlurryAdNative flurryAdNative) {
		}

		@Override
		public void onClicked(FlurryAdNative flurryAdNative) {
			// Clicks go through reportClick to the native listener, if setListener has given one.
			reportClick();
		}

		@Override
		public void onImpressionLogged(FlurryAdNative flurryAdNative) {
		}

		@Override
		public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType type, int code) {
			// Uses the same mapping as the banner and interstitial: NO_ADS_AVAILABLE and EXPIRED
			// become NO_MORE_INVENTORY, and everything else becomes UNKNOWN. The result is sent
			// through notifyError.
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
			notifyError(errorType);
		}

		@Override
		public void onVideoCompleted(FlurryAdNative flurryAdNative) {
		}
	};

	/** A fetched ad joins the loaded ads, and the load is reported. */
	void fillAd(FlurryNativeAd ad) {
		// Each fetched ad triggers its own onAdLoaded, so fetching several ads reports several
		// loads.
		getAds().add(ad.nativeAd);
		if (callbackState.eventListener != null) {
			callbackState.eventListener.onAdLoaded();
		}
	}

	/**
	 * Set by setListener; while it is null, clicks are dropped.
	 */
	private NativeAdapterListener nativeListener = null;

	@Override
	public void setListener(NativeAdapterListener listener) {
		nativeListener = listener;
	}

	void reportClick() {
		if (nativeListener != null) {
			nativeListener.onAdClicked();
		}
	}

	/**
	 * Without an adapter load listener the error is dropped; the error always names this adapter.
	 */
	void notifyError(NetworkAdError.AdErrorCode code) {
		if (callbackState.eventListener != null) {
			callbackState.eventListener.onAdError(new NetworkAdError(this, code));
		}
	}
}
