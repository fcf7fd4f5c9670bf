/*
 * Holds the collaborators a banner show needs and the steps every show shares: empty the
 * BannerView, wrap the network's view in centered FrameLayout params, and report real show errors
 * to the loader. onVisibilityChanged and onMeasured do nothing here, so a subclass reacts to those
 * events only by overriding them.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adincube.sdk.BannerView;

/**
 * Puts the mediated banner's view into the BannerView; the view tells it of visibility and
 * measure changes.
 */
public abstract class BaseBannerShowManager {

	protected final BannerView bannerView;
	protected final BannerShowCallback visibilityCallback;
	protected final SettingsManager settingsManager;
	protected final AdvertisingInfoManager advertisingInfoManager;
	protected final BannerLoader bannerLoader;
	protected final BannerNetworkMediationManager mediationManager;
	/** The visibility the publisher set on the BannerView, if any. */
	public Integer requestedVisibility = null;
	/**
	 * Stays null until a subclass records a network name; nothing in this class sets it.
	 */
	public String shownNetwork = null;

	public BaseBannerShowManager(BannerView bannerView, BannerShowCallback visibilityCallback,
	                             SettingsManager settingsManager, AdvertisingInfoManager advertisingInfoManager,
	                             BannerLoader bannerLoader, BannerNetworkMediationManager mediationManager) {
		this.bannerView = bannerView;
		this.visibilityCallback = visibilityCallback;
		this.settingsManager = settingsManager;
		this.advertisingInfoManager = advertisingInfoManager;
		this.bannerLoader = bannerLoader;
		this.mediationManager = mediationManager;
	}

	/** Empties the container before a new banner goes in. */
	protected void prepareContainer() {
		bannerView.removeAllViews();
	}

	/**
	 * Keeps the width and height the network view already asked for and falls back to WRAP_CONTENT
	 * for both when it has no params. The view is centered, so a 320x50 view keeps 320x50 in the
	 * middle of a wider BannerView.
	 */
	protected ViewGroup.LayoutParams createLayoutParams(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return new FrameLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
				lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	}

	/** Not having an ad yet is no show failure: the load's own callback shows the ad. */
	protected void handleShowError(AdException e) {
		if (!(e instanceof NoViewException)) bannerLoader.notifyShowError(false, e);
	}

	public void onVisibilityChanged(int newVisibility) {
	}

	public void onMeasured() {
	}
}
