/*
 * Loads InMobi banner ads through InMobiBanner, using the placement id from InMobiAdData. load
 * clears ready, creates the banner with inMobiListener, sizes it to 320 by 50 dp in pixels and
 * requests an ad. The listener sets ready and reports the load to the adapter listener in
 * callbackState, maps failures to NetworkAdError codes and forwards clicks to the banner listener.
 * getView returns the banner view itself, and destroy detaches the listener and drops the banner.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adapter for InMobi banner advertising.
 */
public final class InMobiBannerAdapter implements BannerAdapter {
	private InMobiNetwork network = null;
	private Context context = null;
	private AdBannerSize adSize = null;
	private InMobiBanner inMobiBanner = null;
	/**
	 * True only after the current banner has loaded; load clears it, and a failed load leaves it
	 * false.
	 */
	boolean ready = false;
	private InMobiAdData placementConfig = null;
	AdWrapperState callbackState = new AdWrapperState(this);
	boolean autosize;

	BannerClickListener bannerListener = null;

	public InMobiBannerAdapter(InMobiNetwork network, Context context,
							   AdBannerSize adSize, boolean autosize) {
		this.network = network;
		this.context = context;
		this.adSize = adSize;
		this.autosize = autosize;
	}

	@Override
	public void verifyIntegration() {
	}

	@Override
	public void handleEvent(AdEvent event) {
	}

	public void setEventReporter(JsonResultCallback reporter) {
	}

	@Override
	public void setListener(BannerClickListener listener) {
		bannerListener = listener;
	}

	@Override
	public void setConfig(JSONObject json) throws AdConfigException {
		// A null config is reported with the network's name, and placementConfig keeps its earlier
		// value.
		if (json == null) {
			throw new MissingConfigException(network.getName());
		}
		this.placementConfig = new InMobiAdData(json);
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
		// Cleared first so that isReady stays false until this new banner reports success.
		ready = false;
		inMobiBanner = new InMobiBanner(context, placementConfig.placementId);
		inMobiBanner.setListener(inMobiListener);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Pixel size is the dp size times density, truncated: density 2.0 gives 640 by 100, and
		// density 2.625 gives 840 by 131, since 131.25 is cut down.
		inMobiBanner.setLayoutParams(new ViewGroup.LayoutParams(
				(int) (320.0F * dm.density),
				(int) (50.0F * dm.density)));
		inMobiBanner.load();
	}

	@Override
	public boolean isReady() {
		// Checking the banner too makes this false after destroy, even if ready is still true.
		return inMobiBanner != null && ready;
	}

	@Override
	public void destroy() {
		if (inMobiBanner != null) {
			// Detaching the listener keeps callbacks from the old banner away from this adapter
			// once it is destroyed.
			inMobiBanner.setListener(null);
		}
		inMobiBanner = null;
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
		// The reported size is always 320 by 50, matching the layout set in load.
		return DpSize.fromResources(context, 320, 50);
	}

	@Override
	public View getView() {
		// Null before load and after destroy.
		return inMobiBanner;
	}

	private InMobiBanner.BannerAdListener inMobiListener = new InMobiBanner.BannerAdListener() {
		@Override
		public void onAdLoadSucceeded(InMobiBanner banner) {
			ready = true;
			if (callbackState.eventListener != null) {
				callbackState.eventListener.onAdLoaded();
			}
		}

		@Override
		public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
			final NetworkAdError.AdErrorCode errorType;
			// AD_ACTIVE, REQUEST_INVALID, MISSING_REQUIRED_DEPENDENCIES, REQUEST_TIMED_OUT and
			// SERVER_ERROR all give INVALID_REQUEST. REQUEST_PENDING and SDK_NOT_INITIALIZED give
			// APPLICATION_ERROR. NETWORK_UNREACHABLE gives NO_CONNECTION, NO_FILL gives
			// NO_INVENTORY_AVAILABLE, AD_NO_LONGER_AVAILABLE gives NO_MORE_INVENTORY, and any
			// other status gives UNKNOWN. Example: a timeout is reported as INVALID_REQUEST.
			switch (status.getStatusCode()) {
				case AD_ACTIVE:
				case REQUEST_INVALID:
				case MISSING_REQUIRED_DEPENDENCIES:
					errorType = NetworkAdError.AdErrorCode.INVALID_REQUEST;
					break;
				case INTERNAL_ERROR:
					errorType = NetworkAdError.AdErrorCode.INTERNAL_ERROR;
					break;
				case REQUEST_PENDING:
				case SDK_NOT_INITIALIZED:
					errorType = NetworkAdError.AdErrorCode.APPLICATION_ERROR;
					break;
				case NETWORK_UNREACHABLE:
					errorType = NetworkAdError.AdErrorCode.NO_CONNECTION;
					break;
				case NO_FILL:
					errorType = NetworkAdError.AdErrorCode.NO_INVENTORY_AVAILABLE;
					break;
				case REQUEST_TIMED_OUT:
				case SERVER_ERROR:
					errorType = NetworkAdError.AdErrorCode.INVALID_REQUEST;
					break;
				case AD_NO_LONGER_AVAILABLE:
					errorType = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
					break;
				default:
					errorType = NetworkAdError.AdErrorCode.UNKNOWN;
					break;
			}
			// Without an adapter load listener the mapped error is dropped.
			if (callbackState.eventListener != null) {
				callbackState.eventListener.onAdError(new NetworkAdError(InMobiBannerAdapter.this, errorType));
			}
		}

		@Override
		public void onAdClicked(InMobiBanner banner, Map<Object, Object> ads) {
			// Clicks are passed on only if setListener has given a listener.
			if (bannerListener != null) {
				bannerListener.onClick(InMobiBannerAdapter.this, true);
			}
		}

		@Override
		public void onAdDisplayed(InMobiBanner banner) {
		}

		@Override
		public void onAdDismissed(InMobiBanner banner) {
		}

		@Override
		public void onUserLeftApplication(InMobiBanner banner) {
		}

		@Override
		public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards) {
		}
	};

}
