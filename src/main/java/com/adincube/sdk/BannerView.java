/*
 * Builds a mediated banner. The constructor wires a BannerLoader, a BannerNetworkMediationManager
 * fed by the shared singletons and a per-size response cache, and a BannerViewShowManager that
 * receives this view's visibility and measure events. load() and each refresh tick both call
 * requestAd. When an ad is shown, onShown restarts the refresh timer from that ad's config,
 * onMeasure sizes the view to the expected ad, and destroy() stops the timer and the mediation.
 */
package com.adincube.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AdBannerSize;
import unnamed.AdUnitConfig;
import unnamed.AdFormat;
import unnamed.AdException;
import unnamed.UserInfoHolder;
import unnamed.AdvertisingInfoManager;
import unnamed.BannerEventListener;
import unnamed.BannerLoader;
import unnamed.BannerNetworkMediationManager;
import unnamed.BannerRefreshTimer;
import unnamed.BannerShowCallback;
import unnamed.BannerShowListener;
import unnamed.BannerViewShowManager;
import unnamed.BannerVisibilityListener;
import unnamed.SettingsManager;
import unnamed.NetworkOrderPreloader;
import unnamed.DpSize;
import unnamed.PriceFloorRules;
import unnamed.LastShowStore;
import unnamed.MediationTracker;
import unnamed.NetworkOrderLoadingConflictManager;
import unnamed.NetworkOrderRequest;
import unnamed.NetworkRegistry;
import unnamed.FileResponseCache;

/**
 * The mediated banner a host places in its layout: load() gets the server's banner order, the
 * first ready network's view is shown once this view is visible and measured, and the ad unit's
 * refresh time ("f") loads the next one.
 */
public class BannerView extends FrameLayout implements BannerShowCallback, BannerShowListener {

	private AdBannerSize size;
	private BannerLoader bannerLoader;
	private BannerNetworkMediationManager mediationManager;
	private BannerViewShowManager showManager;
	/**
	 * Null until the first shown ad with a positive refresh time, and replaced on each later show.
	 */
	private BannerRefreshTimer refreshTimer;

	public BannerView(Context context, AttributeSet attrs) {
		// Inflated banners take no size from attributes here, so they always default to
		// BANNER_AUTO.
		this(context, attrs, AdBannerSize.BANNER_AUTO);
	}

	public BannerView(Context context, AdBannerSize size) {
		this(context, null, size);
	}

	private BannerView(Context context, AttributeSet attrs, AdBannerSize size) {
		super(context, attrs);
		this.size = size;
		bannerLoader = new BannerLoader(this);
		// A new ad replaces the one shown; the new view is measured to the ad's size.
		bannerLoader.addVisibilityListener(new BannerVisibilityListener() {
			@Override
			public void onVisibilityChanged(boolean isManual) {
				// Clears the previous ad's view and forces a new measure pass, so onMeasure picks
				// up the next expected size.
				removeAllViews();
				requestLayout();
			}

			@Override
			public void onLayoutChanged(boolean isManual) {
			}

			@Override
			public void onLayoutError(boolean isManual, AdException cause) {
			}
		});
		// The cache name includes the size's enum name, for example banner_BANNER_AUTO, so each
		// banner size keeps its own cached response.
		mediationManager = new BannerNetworkMediationManager(context, SettingsManager.getInstance(),
				LastShowStore.getInstance(), bannerLoader, NetworkRegistry.getInstance(),
				new FileResponseCache(AdFormat.BANNER, "banner_" + size.name()), new NetworkOrderRequest(AdFormat.BANNER),
				NetworkOrderLoadingConflictManager.getInstance(), MediationTracker.getInstance(AdFormat.BANNER),
				PriceFloorRules.getInstance(), new NetworkOrderPreloader(), UserInfoHolder.getInstance());
		// Set before the show manager is built and before any request, so mediation knows which
		// size to ask for.
		mediationManager.adBannerSize = size;
		showManager = new BannerViewShowManager(this, this, SettingsManager.getInstance(),
				AdvertisingInfoManager.getInstance(), bannerLoader, mediationManager, this);
	}

	public void setEventListener(BannerEventListener listener) {
		bannerLoader.listener = listener;
	}

	/** Asks for a banner; it shows by itself once loaded. */
	public void load() {
		// The refresh timer makes this same call, so a manual load and a refresh go the same way.
		mediationManager.requestAd(null, false);
	}

	public void destroy() {
		// The timer is cancelled before mediation is destroyed, so a pending tick cannot request
		// an ad afterwards.
		if (refreshTimer != null) refreshTimer.cancel();
		mediationManager.destroy();
		removeAllViews();
	}

	@Override
	public void onShown() {
		// Any running timer is cancelled first, so at most one refresh is pending; an ad with no
		// config, no refresh time or a non-positive one leaves no timer.
		if (refreshTimer != null) refreshTimer.cancel();
		AdUnitConfig config = mediationManager.shownAd != null ? mediationManager.shownAd.getConfig() : null;
		if (config == null || config.refreshSeconds == null || config.refreshSeconds <= 0) {
			return;
		}
		// Converts seconds to milliseconds as a long: refreshSeconds 30 gives 30000 ms, and 1000L
		// keeps large values from overflowing an int.
		refreshTimer = new BannerRefreshTimer(size, config.refreshSeconds * 1000L);
		refreshTimer.listener = new BannerRefreshTimer.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mediationManager.requestAd(null, false);
			}
		};
		refreshTimer.start();
	}

	@Override
	public void updateVisibility(Integer visibility, boolean isManual) {
		// A null visibility keeps the current one. super is called directly so the manager's
		// requestedVisibility is not overwritten by its own change.
		if (visibility != null) {
			super.setVisibility(visibility);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Records the host's own choice before applying it. The null checks here and below cover
		// calls made before the constructor assigns the manager.
		if (showManager != null) showManager.requestedVisibility = visibility;
		super.setVisibility(visibility);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only changes of this view itself are forwarded, not those inherited from an ancestor.
		if (showManager != null && changedView == this) showManager.onVisibilityChanged(visibility);
	}

	/** Without an exact size from the layout, the view takes the size of the ad to come. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DpSize expected = mediationManager != null ? mediationManager.getExpectedView() : null;
		if (expected != null) {
			widthMeasureSpec = expectedSpec(widthMeasureSpec, expected.width);
			heightMeasureSpec = expectedSpec(heightMeasureSpec, expected.height);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The show manager hears of every measure pass, after this view's size is set.
		if (showManager != null) showManager.onMeasured();
	}

	private static int expectedSpec(int spec, int px) {
		int mode = MeasureSpec.getMode(spec);
		// An exact size from the layout always wins, and a non-positive expected size leaves the
		// spec untouched.
		if (mode == MeasureSpec.EXACTLY || px <= 0) return spec;
		// AT_MOST caps the ad size at the parent's limit and UNSPECIFIED takes it as is. For
		// example, AT_MOST 300 with an ad of 320 gives EXACTLY 300, and with an ad of 250 gives
		// EXACTLY 250.
		int size = mode == MeasureSpec.AT_MOST ? Math.min(px, MeasureSpec.getSize(spec)) : px;
		return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
	}
}
