/*
 * Mediates the banner format. It builds a FilteredOrderLoader for each network order in the
 * current filter mode and turns the loaded adapters into a View. show() releases the previous
 * banner and walks the loaded networks until one yields a view. It keeps that adapter in shownAd
 * and shownNetwork for click tracking, cleanup and size queries. When every network fails,
 * onAllNetworksFailed either switches filtered loading off and finishes the chain again, or
 * reports a single show error. setState keeps state and bannerLoader.filterMode in step, and reset
 * returns both to FILTER_ON.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

public final class BannerNetworkMediationManager extends AbstractNetworkMediationManager {

	public AdBannerSize adBannerSize = null;
	/**
	 * Filter mode copied into each new FilteredOrderLoader by createAdSession; change it through
	 * setState so that the loader's filterMode follows.
	 */
	public int state = FilteredOrderLoader.FilterMode.FILTER_ON;

	BannerLoader bannerLoader = null;

	private Context context;

	public NetworkAdapter shownAd = null;
	public String shownNetwork = null;
	/**
	 * Set by notifyShown so that the fill rate and the show error are reported at most once;
	 * nothing in this class clears it again.
	 */
	private boolean showReported = false;
	/** Set when the banner format is not supported; the view then stays empty. */
	public boolean disabled = false;

	public BannerNetworkMediationManager(Context context,
	                                     SettingsManager settingsManager, LastShowStore lastShowStore,
	                                     BannerLoader bannerLoader,
	                                     NetworkRegistry networkRegistry, ResponseCache responseCache,
	                                     MediationController controller, NetworkOrderLoadingConflictManager conflictManager,
	                                     MediationTracker mediationTracker, PriceFloorRules priceFloorRules,
	                                     NetworkOrderPreloader preloader,
	                                     UserInfoHolder userInfoHolder) {
		super(settingsManager, lastShowStore,
				bannerLoader,
				networkRegistry, responseCache, controller, conflictManager, mediationTracker, priceFloorRules, preloader, userInfoHolder);
		this.context = context;

		this.bannerLoader = bannerLoader;
	}

	@Override
	public AdFormat getAdFormat() {
		return AdFormat.BANNER;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	protected ReportingContext getReadyStatus() {
		return ReportingContext.IS_READY;
	}

	@Override
	public void onAllNetworksFailed(NetworkOrder response) {
		super.onAllNetworksFailed(response);

		// The cast relies on the chain coming from createAdSession, which builds a
		// FilteredOrderLoader.
		FilteredOrderLoader loader = (FilteredOrderLoader) response.chain;
		// Flagged responses take neither branch: no mode switch and no show report.
		if (!response.flagged) {
			MediationSettings settings = settingsManager.getSettings(true, true);
			if (loader.filterMode == FilteredOrderLoader.FilterMode.FILTER_ON) {
				// FILTER ON
				if (settings.filteringDisabled) {
					// we stop filtering
					this.setState(FilteredOrderLoader.FilterMode.FILTER_OFF);
					// The running loader switches mode too, not only the manager state, so the
					// chain is already in FILTER_OFF when onFinished is called next.
					loader.filterMode = FilteredOrderLoader.FilterMode.FILTER_OFF;
					response.chain.onFinished();
				} else {
					notifyShown(response);
				}
			} else if (loader.filterMode == FilteredOrderLoader.FilterMode.FILTER_OFF) {
				// FILTER OFF
				notifyShown(response);
			}
		}
	}

	@Override
	protected void bindListener(NetworkAdapter ad) {
		// Banners get their click listener when shown.
	}

	@Override
	protected boolean isResponseReady(NetworkOrder response) {
		// False when the response has no chain; otherwise it depends on whether the chain reports
		// it might still show.
		return NetworkOrder.hasChain(response) && response.chain.mightShow();
	}

	@Override
	protected boolean isResponseLoaded(NetworkOrder response, MediationSettings config) {
		return hasLoadedNetwork(response, config);
	}

	@Override
	protected void onSkipped() {
		listenerManager.notifyLoadError(false, new AdSkipException());
	}

	/** The banner on screen is replaced by the next load (refresh). */
	@Override
	protected void resetState() {
		cleanupAd(shownAd);
		shownAd = null;
		// After the shown banner is released, a new preload starts for the current banner size,
		// which is null when adBannerSize is unset.
		preloader.preload(false, getBannerSize(), null);
	}

	private void cleanupAd(NetworkAdapter ad) {
		if (ad != null) {
			releaseAd(ad);
		}
	}

	@Override
	public BannerSizeKey getBannerSize() {
		// No size assigned yet, so callers such as resetState and createAdSession pass null on.
		if (this.adBannerSize == null) {
			return null;
		}
		return this.adBannerSize.bannerSize;
	}

	private void notifyShown(NetworkOrder response) {
		if (!showReported) {
			// Notify that we showed
			showReported = true;

			// Notify feedback receiver
			reporter.reportFillRate(ReportingContext.SHOW, response);

			// Reported as a skip error carrying the response's flagged value.
			bannerLoader.notifyShowError(response.flagged, new AdSkipException());
		}
	}

	@Override
	protected NetworkAdapter createAd(boolean isOptional, AdNetwork network, Context context) {
		// Uses the configured adBannerSize, so the size must be set before loading starts.
		return network.createBanner(context, this.adBannerSize, isOptional);
	}

	public DpSize getExpectedView() {
		if (disabled) {
			// If disabled, we return a null view
			return null;
		}

		// A pending response takes priority over the banner on screen. While a load is running,
		// the size returned is that of its first network that is still loading, waiting or timed
		// out.
		NetworkOrder pendingResponse = this.currentResponse;
		BannerAdapter ad;

		// Extract the pending ad, or get the shown one
		if (pendingResponse != null) {
			LoadedNetworkIterator iterator = new LoadedNetworkIterator(pendingResponse, Arrays.asList(
					LoadStatus.LOADING,
					LoadStatus.WAITING,
					LoadStatus.WAITING_FOR_RESPONSE,
					LoadStatus.WAITING_FOR_OTHER_AD_TYPE,
					LoadStatus.TIMEOUT

			));
			// If no network is in those statuses the result is null, even when a banner is
			// currently shown.
			if (!iterator.hasNext()) {
				ad = null;
			} else {
				ad = (BannerAdapter) iterator.nextNetwork().adapter;
			}
		} else if (shownAd == null) {
			ad = null;
		} else {
			ad = (BannerAdapter) shownAd;
		}

		if (ad != null) {
			String network = null;

			try {
				// The name is read before getSize so that the error report can name the network if
				// getSize throws.
				network = ad.getNetwork().getName();

				return ad.getSize();

			} catch (Throwable e) {
				ErrorReportingHelper.reportErrorWithAdUnit("AbstractNetworkMediationManager.getExpectedView",
						network, AdFormat.BANNER, this.adBannerSize.bannerSize, e);
				return null;
			}
		}

		return null;
	}

	public View show() throws AdException {
		NetworkOrder response = getReadyResponse();

		// cleanup previous shown ad
		cleanupAd(shownAd);

		// Reset the ad state
		shownAd = null;

		View view = null;

		LoadedNetworkIterator iterator = response.loadedNetworks();

		// Show
		while (shownAd == null && iterator.hasNext()) {
			// The loop stops at the first adapter that returns a non-null view. An adapter that
			// throws is logged and reported, and the loop moves on to the next network.
			Network network = iterator.nextNetwork();

			try {
				// Listen to clicks on the current network's ad
				((BannerAdapter) network.adapter).setListener(this.clickListener);
				// Trigger the view creation for the current network
				view = ((BannerAdapter) network.adapter).getView();
			} catch (Throwable e) {
				SdkLog.error("Error caught while displaying ad from network '%s'. Mediation will continue.",
						network.getDisplayName(), e);

				// Report the caught exception
				ErrorReportingHelper.reportErrorWithAdUnit("AbstractNetworkMediationManager.show",
						network.name, AdFormat.BANNER, this.adBannerSize.bannerSize, e);
			}

			if (view != null) {
				shownAd = network.adapter;
				shownNetwork = network.getDisplayName();
				eventTracker.trackResponse(response, shownAd,
						response.getConsentInfo(network), network.extras);

				showHistory.recordShow(network.getDisplayName(),
						AdFormat.BANNER, this.getBannerSize());
			}
		}

		// Networks the iterator passed over are reported separately from the show status.
		if (iterator.skipped.size() > 0) {
			reportSkippedNetworks(response, iterator.skipped);
		}

		reporter.reportLoadingStatus(ReportingContext.SHOW, response);

		// With no view, this throws AdSkipException if the chain has already finished. Otherwise
		// it throws NoViewException, first finishing the chain if any networks were skipped.
		if (view == null) {
			if (response.chain.isFinished()) {
				throw new AdSkipException();
			}
			if (iterator.skipped.size() > 0) response.chain.onFinished();
			throw new NoViewException();
		}

		if (shownAd != null) {
			SdkLog.info(new ShowLogMessage(AdFormat.BANNER, shownAd).build());
		}

		// Only reached with a non-null view, so shownAd is set here.
		onNetworkShown(response, shownAd);

		return view;
	}

	public void setState(int state) {
		this.state = state;
		// Keeps the loader's filter mode equal to state.
		bannerLoader.filterMode = state;
	}

	@Override
	protected void ensureSupported() throws NotSupportedException {
		// Throws on every call.
		throw new NotSupportedException();
	}

	@Override
	public void destroy() {
		super.destroy();

		// We cleanup our resources
		if (shownAd != null) {
			shownAd.destroy();
			// Cleared so that a later getExpectedView returns null instead of sizing the destroyed
			// adapter.
			shownAd = null;
		}
	}

	/**
	 * Reset the filter mode and the manager state.
	 */
	public void reset() {
		// The filter mode goes back to FILTER_ON before the base state is cleared.
		this.setState(FilteredOrderLoader.FilterMode.FILTER_ON);
		super.clear();
	}

	@Override
	public void releaseAd(NetworkAdapter ad) {
		// Remove the listener from the given banner ad
		if (ad instanceof BannerAdapter) {
			((BannerAdapter) ad).setListener(null);
		}
		super.releaseAd(ad);
	}

	/**
	 * One listener is shared by every banner shown through show(), and releaseAd detaches it.
	 * Click failures are logged and reported, never thrown back to the adapter.
	 */
	private BannerClickListener clickListener = new BannerClickListener() {

		@Override
		public void onClick(BannerAdapter ad, boolean immediate) {
			try {
				// Notify the loader of the click
				bannerLoader.notifyClicked();

				// Forward the click
				eventTracker.trackClick(ad, immediate);
			} catch (Throwable e) {
				SdkLog.error("BannerNetworkMediationManager#BannerMediationEventListener.onAdClicked", e);

				// Report the caught exception
				ErrorReportingHelper.reportErrorForAdUnit(
						"BannerNetworkMediationManager#BannerMediationEventListener.onAdClicked",
						AdFormat.BANNER, getBannerSize(), e);
			}
		}
	};

	@Override
	protected OrderLoader createAdSession(NetworkOrder response, MediationSettings settings) {
		// The timer takes the banner size current at creation. The limits on concurrent loads,
		// successful loads and loading duration come from the settings.
		FilteredOrderLoader orderLoader = new FilteredOrderLoader(
				response,
				new NetworkOrderLoaderTimerAndroid(
						AdFormat.BANNER, getBannerSize()),
				registry,
				this,
				conflictManager,
				settings.maxConcurrentLoads,
				settings.getMaxSuccessLoads(AdFormat.BANNER),
				settings.maxLoadingDurationMillis
		);
		// Each new loader starts in the manager's current mode, so a switch to FILTER_OFF carries
		// over to later orders until reset or setState changes it.
		orderLoader.filterMode = this.state;
		orderLoader.setListener(this);

		return orderLoader;
	}
}
