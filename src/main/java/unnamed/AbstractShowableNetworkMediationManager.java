/*
 * Shows full-screen ads from a ready network order and tracks the one ad that is on screen.
 * showAd() warns about a finishing activity, checks the show interval, takes the ready response
 * from the base class, then walks its loaded networks through showNetworkOrderElement() until one
 * adapter shows. It then reports fill and any skipped networks and hands the shown adapter to
 * onNetworkShown(). The on-screen name and adapter are set only by a successful show, and cleared
 * by onAdHidden() for that same adapter or by deactivateStaleAd(), which resetState() runs before
 * preloading. lastShownTimeMillis is shared by onAdHidden() and enforceShowInterval(), so each
 * hide and each passing interval check restarts the interval.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps at most one on-screen ad in activeNetworkName/activeAd; while it is set, refresh() does
 * nothing and deactivateStaleAd() treats the ad as never hidden.
 */
public abstract class AbstractShowableNetworkMediationManager extends AbstractNetworkMediationManager implements AdLoadCallback {
    /**
     * Zero until the first hide or interval check, so the first check compares against the epoch
     * and is outside any realistic interval.
     */
    private long lastShownTimeMillis = 0L;
    private String activeNetworkName = null;
    private NetworkAdapter activeAd = null;
    /**
     * Display name of the last adapter that showed; unlike activeNetworkName, neither onAdHidden()
     * nor deactivateStaleAd() clears it.
     */
    public String lastNetworkName = null;

    public AbstractShowableNetworkMediationManager(SettingsManager settingsManager, LastShowStore lastShowStore,
                                    FormatLoadListener listener, NetworkRegistry registry, ResponseCache cache,
                                    MediationController controller, NetworkOrderLoadingConflictManager conflictManager,
                                    MediationTracker mediationTracker, PriceFloorRules priceFloorRules, NetworkOrderPreloader preloader, UserInfoHolder userInfoHolder) {
        super(settingsManager, lastShowStore, listener, registry, cache, controller, conflictManager, mediationTracker, priceFloorRules, preloader, userInfoHolder);
    }

    /**
     * Reports a skip as a load error with false as the first argument; it runs both when the base
     * class skips and when all networks failed.
     */
    private void dispatchSkip() {
        listenerManager.notifyLoadError(false, new AdSkipException());
    }

    /**
     * Tries the chain's networks in order until one shows. Throws AdSkipException when the chain
     * is exhausted, otherwise NoViewException if nothing showed.
     */
    public final void showAd(boolean reportNoFill, boolean skipIntervalCheck) throws AdException {
        Activity activity = ApplicationContextProvider.getCurrentActivity();
        // A finishing or destroyed activity does not stop the show; only a warning is logged.
        if (ApplicationContextProvider.isFinishing(activity) || ApplicationContextProvider.isDestroyed(activity)) {
            SdkLog.warning("Activity provided in show is finishing or destroyed. This may cause networks to fail to show an ad.");
        }
        if (!skipIntervalCheck) {
            // Runs before any response is read, so a show that comes too early neither uses a
            // network nor triggers a re-request.
            enforceShowInterval();
        }

        NetworkAdapter networkAdapter = null;

        NetworkOrder response;
        try {
            response = getReadyResponse();
        } catch (PreviousAdNotHiddenException e) {
            // The previous SDK is still showing, or marked as still showing
            // Try to ask for an ad again in case the mediation manager is simply in a bad state
            SdkLog.warning("Previous network is still on screen or did not finish properly. Requesting new ad.");
            // Re-request so the next attempt may succeed, then rethrow so the caller still sees
            // this show as failed.
            requestAd(null, false);
            throw e;
        }

        // A missing config fails the show after the response is taken but before any network is
        // tried.
        MediationSettings config = settingsManager.getSettings(true, true);
        if (config == null) {
            throw new ConfigNotLoadedException();
        }
        LoadedNetworkIterator iterator = response.loadedNetworks();
        // The loop stops at the first adapter that shows; a null result means that network failed
        // with an InterstitialException, and the next one is tried.
        while (networkAdapter == null && iterator.hasNext()) {
            try {
                Network chainNetwork = iterator.nextNetwork();
                networkAdapter = showNetworkOrderElement(chainNetwork);
                if (networkAdapter != null) {
                    // Tracking and show history are recorded only for the network that actually
                    // showed.
                    eventTracker.trackResponse(response, networkAdapter, response.getConsentInfo(chainNetwork), chainNetwork.extras);
                    showHistory.recordShow(chainNetwork.getDisplayName(), getAdFormat(), getBannerSize());
                }
            } catch (ShowAbortException abortException) {
                // An abort ends the walk; later networks in the chain are not tried for this show.
                break;
            }
        }
        // Skipped networks are reported whether or not a later network showed.
        if (iterator.skipped.size() > 0) {
            reportSkippedNetworks(response, iterator.skipped);
        }

        if (networkAdapter == null) {
            // An exhausted chain is always reported, regardless of reportNoFill.
            if (response.chain.isExhausted()) {
                reporter.reportFillRate(getShowStatus(), response);
                reporter.reportLoadingStatus(getShowStatus(), response);
                throw new AdSkipException();
            } else {
                if (iterator.skipped.size() > 0) {
                    // The chain is marked failed only when some networks were skipped on the way.
                    response.chain.markFailed();
                }
                if (reportNoFill) {
                    reporter.reportFillRate(getShowStatus(), response);
                }
                // Without reportNoFill this failure adds nothing to fill-rate reporting, but it
                // still throws.
                throw new NoViewException();
            }
        }
        // Success path: fill is reported, the show is logged, then onNetworkShown() gets the
        // response and the adapter.
        reporter.reportFillRate(getShowStatus(), response);
        SdkLog.info(new ShowLogMessage(getAdFormat(), networkAdapter).build());
        onNetworkShown(response, networkAdapter);
    }

    @Override
    protected final boolean isResponseReady(NetworkOrder response) {
        // A response without a chain is never ready.
        if (!NetworkOrder.hasChain(response)) {
            return false;
        }
        boolean mightShowChain = response.chain.mightShow();
        MediationSettings config = settingsManager.getSettings(true, true);
        if (config != null && config.allowsPending(getAdFormat())) {
            // With pending allowed, a chain that might show but is still pending is not ready; the
            // non-short-circuit & evaluates isPending() either way.
            return mightShowChain & !response.chain.isPending();
        } else {
            return mightShowChain;
        }
    }

    @Override
    protected final boolean isResponseLoaded(NetworkOrder response, MediationSettings config) {
        boolean loaded = hasLoadedNetwork(response, config);
        if (!loaded) {
            // Expects a non-null config. A pending chain counts as loaded only when the format
            // allows pending, and onChainReady fires in that case.
            if (config.allowsPending(getAdFormat())) {
                if (response.chain.isPending()) {
                    onChainReady(response);
                    loaded = true;
                }
            }
        }
        return loaded;
    }

    /**
     * Returns the adapter when it shows, or null after an InterstitialException so the caller
     * moves on. A service exception aborts without reset; any other throwable, including a failed
     * cast, deactivates the ad, re-requests, then aborts.
     */
    public NetworkAdapter showNetworkOrderElement(Network chainNetwork) throws ShowAbortException {
        // Read only on the two catch paths that fall through; the success path returns and
        // AdServiceException throws before this is checked.
        boolean shouldReset;
        try {
            bindShowListener(chainNetwork.adapter);
            ActivityInterstitialAdapter interstitialAdapter = (ActivityInterstitialAdapter) chainNetwork.adapter;
            // The adapter gets whichever activity is current at show time, not the one checked at
            // the start of showAd().
            interstitialAdapter.setActivity(ApplicationContextProvider.getCurrentActivity());
            interstitialAdapter.showAd();
            // Active state is recorded only after showAd() returned without throwing.
            activeNetworkName = chainNetwork.name;
            activeAd = chainNetwork.adapter;
            lastNetworkName = chainNetwork.getDisplayName();
            return chainNetwork.adapter;
        } catch (InterstitialException e) {
            e.log();
            ErrorReportingHelper.reportErrorWithAdUnit("AbstractShowableNetworkMediationManager.showNetworkOrderElement", chainNetwork.name, getAdFormat(), getBannerSize(), e);
            shouldReset = false;
        } catch (AdServiceException sdkNotInitialized) {
            sdkNotInitialized.log();
            throw new ShowAbortException();
        } catch (Throwable e) {
            SdkLog.error("Error caught while displaying ad from network '%s'. Impression has been dismissed.", chainNetwork.getDisplayName(), e);
            ErrorReportingHelper.reportErrorWithAdUnit("AbstractNetworkMediationManager.show", chainNetwork.name, getAdFormat(), getBannerSize(), e);
            shouldReset = true;
        }
        if (shouldReset) {
            try {
                // Deactivates only this adapter, unlike deactivateStaleAd(), which deactivates the
                // whole network.
                deactivationManager.deactivateAd(chainNetwork.adapter);
                requestAd(null, false);
            } catch (Throwable throwable) {
                ErrorReportingHelper.reportErrorWithAdUnit("AbstractShowableNetworkMediationManager.showNetworkOrderElement", chainNetwork.name, getAdFormat(), getBannerSize(), throwable);
            }
            // The abort is thrown even if deactivating or re-requesting failed.
            throw new ShowAbortException();
        } else {
            return null;
        }
    }

    /**
     * Called before every show attempt, so subclasses can attach their show callbacks to that
     * adapter.
     */
    public abstract void bindShowListener(NetworkAdapter networkAdapter);

    @Override
    public void refresh() {
        // No refresh while an ad is on screen.
        if (activeNetworkName != null) {
            return;
        }
        super.refresh();
    }

    @Override
    protected final void onSkipped() {
        dispatchSkip();
    }

    @Override
    public void onAdHidden(NetworkAdapter networkAdapter) {
        try {
            // Hide time feeds the minimum-interval check in enforceShowInterval().
            lastShownTimeMillis = System.currentTimeMillis();
            // releaseAd() runs for any adapter that reports a hide, even one that is no longer the
            // active ad.
            releaseAd(networkAdapter);
            // Identity check: a late hide from an older ad does not clear the state of the ad now
            // on screen.
            if (activeAd == networkAdapter) {
                activeNetworkName = null;
                activeAd = null;
            }
        } catch (Throwable e) {
            SdkLog.error("AbstractShowableNetworkMediationManager.onAdHidden", e);
            ErrorReportingHelper.reportErrorForAdUnit("AbstractShowableNetworkMediationManager.onAdHidden", getAdFormat(), getBannerSize(), e);
        }
    }

    @Override
    protected final void resetState() {
        // Clearing a stale active ad first also lets refresh() work again, because it returns
        // early while activeNetworkName is set.
        deactivateStaleAd();
        preloader.preload(false, null, null);
    }

    @Override
    public final void ensureReady() throws AdException {
        try {
            super.ensureReady();
        } catch (PreviousAdNotHiddenException e) {
            // The previous SDK is still showing, or marked as still showing
            // Try to ask for an ad again in case the mediation manager is simply in a bad state
            SdkLog.warning("Previous network is still on screen or did not finish properly. Requesting new ad.");
            requestAd(null, false);
            throw e;
        }
    }

    @Override
    public final void onAllNetworksFailed(NetworkOrder response) {
        // Base handling runs first; the skip dispatch is wrapped so that an exception thrown from
        // a listener is logged and reported instead of escaping.
        super.onAllNetworksFailed(response);
        try {
            dispatchSkip();
        } catch (Throwable e) {
            SdkLog.error("AbstractShowableNetworkMediationManager.onAllNetworksFailed", e);
            ErrorReportingHelper.reportErrorForAdUnit("AbstractShowableNetworkMediationManager.onAllNetworksFailed", getAdFormat(), getBannerSize(), e);
        }
    }


    @Override
    public final Context getContext() {
        // The context is the activity current at each call, so it can differ from one call to the
        // next.
        return ApplicationContextProvider.getCurrentActivity();
    }

    /**
     * The reporting context passed to every fill-rate and loading-status report in showAd().
     */
    public abstract ReportingContext getShowStatus();

    /**
     * Used when a new show begins while the previous ad never reported being hidden; the whole
     * network is deactivated, not just that ad.
     */
    public final void deactivateStaleAd() {
        if (activeNetworkName != null) {
            SdkLog.warning("Previous ad from '" + activeNetworkName + "' has not been properly hidden. Deactivating network until app is relaunched.");
            deactivationManager.deactivateNetwork(activeNetworkName);
            activeNetworkName = null;
            if (activeAd != null) {
                releaseAd(activeAd);
                activeAd = null;
            }
        }
    }

    /**
     * Thrown only by showNetworkOrderElement() to end showAd()'s walk through the chain; showAd()
     * catches it, so it never leaves showAd().
     */
    public final class ShowAbortException extends Exception {
    }

    /**
     * showAd() calls this unless skipIntervalCheck is true.
     */
    public void enforceShowInterval() throws TooFrequentShowException, CooldownException {
        long currentTimeMillis = System.currentTimeMillis();
        MediationSettings config = settingsManager.getSettings(true, true);
        if (config != null) {
            // Clock moved backwards, e.g. last 10000 and now 5000; resetting to 0 keeps the
            // interval check from blocking.
            if (currentTimeMillis < lastShownTimeMillis) {
                lastShownTimeMillis = 0;
            }
            // Inside the interval, e.g. last 100000, interval 30000, now 120000 (below 130000),
            // the subclass decides via checkAdAvailable(), which may throw.
            if (currentTimeMillis < lastShownTimeMillis + config.minShowIntervalMillis) {
                checkAdAvailable();
            }
            // Reached only if no exception was thrown; the check itself restarts the interval.
            // With no config there is no check and no update.
            lastShownTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Decides whether a show inside the minimum interval may go ahead; throwing blocks the show
     * and leaves lastShownTimeMillis unchanged.
     */
    public abstract void checkAdAvailable() throws TooFrequentShowException;
}
