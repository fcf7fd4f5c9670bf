/*
 * Loads and shows a Flurry banner through FlurryAdBanner, placed in a RelativeLayout container
 * sized from the fixed BANNER_320x50 size. load opens a session on the network's shared session
 * manager, then creates the banner for the ad space id from setConfig and fetches it. destroy ends
 * one session. Fetch success and errors flow through flurryListener to the adapter load listener
 * in callbackState, and clicks go to the banner click listener. The first getView call displays
 * the fetched ad, so load must run before getView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

import org.json.JSONObject;

/**
 * Flurry banner ad adapter.
 */
public final class FlurryBannerAdapter implements BannerAdapter {

	private FlurryAdNetwork network = null;
	private Context context = null;
	private AdBannerSize adSize = null;
	private FlurryAdConfig placementConfig = null;
	private FlurryAdBanner flurryBanner = null;
	private ViewGroup bannerView = null;
	/**
	 * Guards displayAd so it runs only on the first getView call after construction.
	 */
	private boolean displayed = false;
	/**
	 * Shares the adapter load listener and the displayed flag; the fetch and error callbacks read
	 * its eventListener.
	 */
	AdCallbackState callbackState;
	boolean autosize;

	BannerClickListener bannerListener = null;

	public FlurryBannerAdapter(FlurryAdNetwork network, Context context,
							   AdBannerSize adSize, boolean autosize) {
		this.network = network;
		this.context = context;
		this.adSize = adSize;
		this.autosize = autosize;
		this.callbackState = new AdCallbackState(this);
	}

	@Override
	public void verifyIntegration() {
	}

	@Override
	public void handleEvent(AdEvent event) {
	}

	@Override
	public void setListener(BannerClickListener listener) {
		callbackState.bannerListener = listener;
		// Stored both in callbackState and here; the click callback reads this field.
		bannerListener = listener;
	}

	@Override
	public void setConfig(JSONObject json) throws AdConfigException {
		placementConfig = new FlurryAdConfig(json);
	}

	@Override
	public void setAdapterLoadListener(AdapterLoadListener listener) {
		callbackState.eventListener = listener;
	}

	@Override
	public boolean supportsPluginVersion(int pluginVersion) {
		return false;
	}

	@Override
	public void load() {
		// Each load adds one to the network's shared session count, and each destroy takes one
		// away.
		network.sessionManager.startSession(context);

		bannerView = new RelativeLayout(context);
		// The container always uses the BANNER_320x50 size for this context.
		bannerView.setLayoutParams(new ViewGroup.LayoutParams(
				AdBannerSize.BANNER_320x50.toDpSize(context).width,
				AdBannerSize.BANNER_320x50.toDpSize(context).height));
		// Needs setConfig to have run first, since the ad space id comes from placementConfig.
		flurryBanner = new FlurryAdBanner(context, bannerView, placementConfig.adSpaceId);
		flurryBanner.setListener(flurryListener);
		// The outcome is reported later through flurryListener as onFetched or onError.
		flurryBanner.fetchAd();
	}

	@Override
	public boolean isReady() {
		// False before load, after destroy, and until Flurry reports the banner ready.
		return flurryBanner != null && flurryBanner.isReady();
	}

	@Override
	public void destroy() {
		if (flurryBanner != null) {
			flurryBanner.destroy();
		}
		// Dropping the banner makes isReady false until the next load.
		flurryBanner = null;
		// The session is ended even if load never ran; the session manager ignores an end when its
		// count is already zero.
		network.sessionManager.endSession();
	}

	@Override
	public AdUnitConfig getConfig() {
		return placementConfig;
	}

	@Override
	public AdNetwork getNetwork() {
		return network;
	}

	@Override
	public DpSize getSize() {
		return AdBannerSize.BANNER_320x50.toDpSize(context);
	}

	@Override
	public View getView() {
		// The callback state is marked displayed on every call, while the display itself happens
		// only once.
		callbackState.displayed = true;
		// The fetched banner is displayed the first time its view is requested
		if (!displayed) {
			displayed = true;
			flurryBanner.displayAd();
		}
		// The same container is returned on every call, and the Flurry banner fills it.
		return bannerView;
	}

	private final FlurryAdBannerListener flurryListener = new FlurryAdBannerListener() {
		@Override
		public void onFetched(FlurryAdBanner flurryAdBanner) {
			// Without an adapter load listener the fetch result is dropped.
			if (callbackState.eventListener != null) {
				callbackState.eventListener.onAdLoaded();
			}
		}

		@Override
		public void onRendered(FlurryAdBanner flurryAdBanner) {
		}

		@Override
		public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {
		}

		@Override
		public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {
		}

		@Override
		public void onAppExit(FlurryAdBanner flurryAdBanner) {
		}

		@Override
		public void onClicked(FlurryAdBanner flurryAdBanner) {
			if (bannerListener != null) {
				// Clicks are passed on only if setListener has given a listener.
				bannerListener.onClick(FlurryBannerAdapter.this, true);
			}
		}

		@Override
		public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {
		}

		@Override
		public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType type, int code) {
			// Fetch errors map NO_ADS_AVAILABLE and EXPIRED to NO_MORE_INVENTORY and every other
			// code to UNKNOWN. Render errors are always UNKNOWN. Any other error type maps EXPIRED
			// to NO_MORE_INVENTORY and everything else to UNKNOWN. Example: FETCH with
			// NETWORK_TIMEOUT gives UNKNOWN, and FETCH with EXPIRED gives NO_MORE_INVENTORY.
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
				callbackState.eventListener.onAdError(new NetworkAdError(FlurryBannerAdapter.this, errorType));
			}
		}
	};
}
