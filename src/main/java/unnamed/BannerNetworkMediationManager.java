package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

/**
 * Mediates banner networks for one loader: shows the first entry that yields a view, tracks the
 * shown ad, and keeps the filter mode equal on manager, loader and each session.
 */
public final class BannerNetworkMediationManager extends BaseNetworkMediationManager {

	public AdBannerSize request = null;
	/**
	 * Copied into every new FilteredOrderLoader and, through setState, into
	 * bannerLoader.filterMode.
	 */
	public int state = FilteredOrderLoader.FilterMode.FILTER_ON;

	BannerLoader bannerLoader = null;

	private Context context;

	private AdContext2 shownAd = null;
	public String shownNetwork = null;
	private boolean showReported = false;

	public BannerNetworkMediationManager(Context context,
	                                     ConfigManager2 configManager, IdentifierStore identifierStore,
	                                     BannerLoader bannerLoader,
	                                     NetworkRegistry networkRegistry, ResponseCache responseCache,
	                                     MediationController mm, NetworkOrderLoadingConflictManager olcm,
	                                     MediationTracker mediationTracker, FrequencyCap frequencyCap,
	                                     LoadingScheduler loadingScheduler,
	                                     AdManager2 adManager) {
		super(configManager, identifierStore,
				bannerLoader,
				networkRegistry, responseCache, mm, olcm, mediationTracker, frequencyCap, loadingScheduler, adManager);
		this.context = context;

		this.bannerLoader = bannerLoader;
	}

	@Override
	public AdFormat getAdType() {
		return AdFormat.BANNER;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	protected ReportingContext getReadyEventType() {
		return ReportingContext.IS_READY;
	}

	@Override
	public void onRequestResult(AdResponse2 response) {
		super.onRequestResult(response);

		// The cast relies on chains coming from createAdSession, which always builds a
		// FilteredOrderLoader.
		FilteredOrderLoader loader = (FilteredOrderLoader) response.chain;
		if (!response.flagged) {
			Settings2 privacySet = configProvider.getSettings(true, true);
			// When the config disables filtering, the session switches to FILTER_OFF and the chain
			// is finished instead of reporting a show.
			if (loader.filterMode == FilteredOrderLoader.FilterMode.FILTER_ON) {
				// FILTER ON
				if (privacySet.filteringDisabled) {
					// we stop filtering
					this.setState(FilteredOrderLoader.FilterMode.FILTER_OFF);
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
	public BannerSize2 getAdUnit() {
		if (this.request == null) {
			return null;
		}
		return this.request.adUnit;
	}

	private void notifyShown(AdResponse2 response) {
		// showReported is never cleared, so SHOW is reported at most once per manager.
		if (!showReported) {
			// Notify that we showed
			showReported = true;

			// Notify feedback receiver
			eventReporter.reportEvent(ReportingContext.SHOW, response);

			bannerLoader.notifyShowError(response.flagged, new AdSkipException());
		}
	}

	@Override
	protected AdContext2 createMediationAd(boolean isOptional, AdNetwork network, Context context) {
		return network.createBanner(context, this.request, isOptional);
	}

	/**
	 * Size of the next ad: the first pending entry still loading, waiting or timed out, else the
	 * shown ad. Returns null when disabled, when no ad exists, or when reading the size throws.
	 */
	public DpSize getExpectedView() {
		if (disabled) {
			// If disabled, we return a null view
			return null;
		}

		AdResponse2 pendingResponse = this.pendingResponse;
		BannerAdapter ad;

		// Extract the pending ad, or get the shown one
		if (pendingResponse != null) {
			EntryIterator iterator = new EntryIterator(pendingResponse, Arrays.asList(
					LoadState.LOADING,
					LoadState.WAITING,
					LoadState.WAITING_FOR_RESPONSE,
					LoadState.WAITING_FOR_OTHER_AD_TYPE,
					LoadState.TIMEOUT

			));
			if (!iterator.hasNext()) {
				ad = null;
			} else {
				ad = (BannerAdapter) iterator.nextEntry().ad;
			}
		} else if (shownAd == null) {
			ad = null;
		} else {
			ad = (BannerAdapter) shownAd;
		}

		if (ad != null) {
			// Read before getSize so the error report can name the network when getSize fails.
			String network = null;

			try {
				network = ad.getNetwork().getName();

				return ad.getSize();

			} catch (Throwable e) {
				ErrorReportingHelper.reportErrorWithAdUnit("AbstractNetworkMediationManager.getExpectedView",
						network, AdFormat.BANNER, this.request.adUnit, e);
				return null;
			}
		}

		return null;
	}

	/**
	 * Tries entries in order until one returns a non-null view; an adapter that throws is logged
	 * and the next entry is tried.
	 */
	public View show() throws AdException {
		AdResponse2 response = getCurrentResponse();

		// cleanup previous shown ad
		cleanupAd(shownAd);

		// Reset the ad state
		shownAd = null;

		View view = null;

		EntryIterator requestState = response.createRequest();

		// Show
		while (shownAd == null && requestState.hasNext()) {
			MediationEntry network = requestState.nextEntry();

			try {
				// Listen to clicks on the current network's ad
				((BannerAdapter) network.ad).setListener(this.clickListener);
				// Trigger the view creation for the current network
				view = ((BannerAdapter) network.ad).getView();
			} catch (Throwable e) {
				SdkLog.error("Error caught while displaying ad from network '%s'. Mediation will continue.",
						network.getNetworkName(), e);

				// Report the caught exception
				ErrorReportingHelper.reportErrorWithAdUnit("AbstractNetworkMediationManager.show",
						network.networkKey, AdFormat.BANNER, this.request.adUnit, e);
			}

			if (view != null) {
				shownAd = network.ad;
				shownNetwork = network.getNetworkName();
				adEventListener.onAdShown(response, shownAd,
						response.resolveAdapter(network), network.loadTime);

				impressionTracker.trackImpression(network.getNetworkName(),
						AdFormat.BANNER, this.getAdUnit());
			}
		}

		// Failed entries are handled even when a later entry produced a view.
		if (requestState.failedEntries.size() > 0) {
			handleFailedEntries(response, requestState.failedEntries);
		}

		eventReporter.reportAttempt(ReportingContext.SHOW, response);

		// Without a view, a chain already finished gives AdSkipException; otherwise
		// NoViewException, finishing the chain first if any entry failed.
		if (view == null) {
			if (response.chain.isFinished()) {
				throw new AdSkipException();
			}
			if (requestState.failedEntries.size() > 0) response.chain.onFinished();
			throw new NoViewException();
		}

		if (shownAd != null) {
			SdkLog.info(new AdShownMessage(AdFormat.BANNER, shownAd).build());
		}

		completeShow(response, shownAd);

		return view;
	}

	/**
	 * Later sessions pick up this mode in createAdSession.
	 */
	public void setState(int state) {
		this.state = state;
		bannerLoader.filterMode = state;
	}

	@Override
	protected void onNotSupported() throws NotSupportedException {
		throw new NotSupportedException();
	}

	@Override
	public void destroy() {
		super.destroy();

		// We cleanup our resources
		if (shownAd != null) {
			shownAd.destroy();
			shownAd = null;
		}
	}

	/**
	 * Reset the filter mode and the manager state.
	 */
	public void reset() {
		this.setState(FilteredOrderLoader.FilterMode.FILTER_ON);
		// Filter mode goes back to FILTER_ON before the base state is cleared.
		super.clear();
	}

	@Override
	protected void releaseAd(AdContext2 ad) {
		// Remove the listener from the given banner ad
		if (ad instanceof BannerAdapter) {
			((BannerAdapter) ad).setListener(null);
		}
	}

	private BannerListener2 clickListener = new BannerListener2() {

		@Override
		public void onClick(BannerAdapter ad, boolean immediate) {
			// Caught here so a failing handler does not propagate into the adapter that reported
			// the click.
			try {
				// Notify the loader of the click
				bannerLoader.notifyClicked();

				// Forward the click
				adEventListener.onAdClicked(ad, immediate);
			} catch (Throwable e) {
				SdkLog.error("BannerNetworkMediationManager#BannerMediationEventListener.onAdClicked", e);

				// Report the caught exception
				ErrorReportingHelper.reportErrorForAdUnit(
						"BannerNetworkMediationManager#BannerMediationEventListener.onAdClicked",
						AdFormat.BANNER, getAdUnit(), e);
			}
		}
	};

	@Override
	protected OrderLoader createAdSession(AdResponse2 response, Settings2 privacySet) {
		FilteredOrderLoader orderLoader = new FilteredOrderLoader(
				response,
				new NetworkOrderLoaderTimerAndroid(
						AdFormat.BANNER, getAdUnit()),
				orderContext,
				this,
				loadingScheduler,
				privacySet.networkTimeout,
				privacySet.getNetworkOrder(AdFormat.BANNER),
				privacySet.waitForOtherAdTypes
		);
		// Each new session starts in the manager's current filter mode.
		orderLoader.filterMode = this.state;
		orderLoader.addListener(this);

		return orderLoader;
	}

	@Override
	protected void reportLoadStatus() {
		if (shownAd != null) {
			loadStatusListener.onLoadStatus(true,
					shownAd.getNetwork().getName(), null);
		} else {
			loadStatusListener.onLoadStatus(false,
					null, null);
		}
	}
}
