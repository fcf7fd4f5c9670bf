/*
 * Runs native ad mediation on top of AbstractNetworkMediationManager. createAdSession builds a
 * NativeNetworkOrderLoader that loads the response's networks using the shared
 * NativeAdLoadOptions, and the response chain decides readiness. Once a response is ready,
 * getNativeAds takes ads from the networks in order. It tags each ad with this manager, the
 * network name, consent info and the finished flag, sets a click reporter on each host, and
 * releases hosts that supplied nothing. The skip and all-failed paths both reach the native
 * listener as a load error carrying AdSkipException.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Mediation manager for native ads. It collects ready native ads from the response's networks, up
 * to config.getAdCount() in all, and releases every network that contributed none.
 */
public final class NativeAdNetworkMediationManager extends AbstractNetworkMediationManager {

    /**
     * This one object is passed to every loader that createAdSession builds and to the controller
     * in requestMediation. Its ad count therefore bounds both loading and collection.
     */
    private NativeAdLoadOptions config;
    /**
     * Kept exactly as passed and returned by getContext. createAdSession's loader gets its context
     * through this manager as ContextProvider.
     */
    private Context context;

    public NativeAdNetworkMediationManager(Context context, NativeAdLoadOptions config, SettingsManager settingsManager,
                                  LastShowStore lastShowStore, NativeAdEventListenerManager listener,
                                  NetworkRegistry registry, ResponseCache cache, MediationController controller,
                                  NetworkOrderLoadingConflictManager conflictManager, MediationTracker mediationTracker,
                                  PriceFloorRules priceFloorRules, NetworkOrderPreloader preloader, UserInfoHolder userInfoHolder) {
        super(settingsManager, lastShowStore, listener, registry, cache, controller, conflictManager, mediationTracker,
                priceFloorRules, preloader, userInfoHolder);
        this.context = context;
        this.config = config;
    }

    /** Reports the clicks on one network's native ads. */
    private NativeAdapterListener clickReporter(final NetworkAdapter ad) {
        return new NativeAdapterListener() {
            public void onAdLoaded() {
            }

            public void onAdClicked() {
                // Only clicks are forwarded, always with false. The load callbacks stay empty
                // because the order loader installs its own NativeAdLoadingListener for load
                // results.
                eventTracker.trackClick(ad, false);
            }

            public void onAdFailedToLoad(NetworkAdError error) {
            }
        };
    }

    /**
     * Every host in the response that is not in skipped is released. Hosts that supplied at least
     * one kept ad stay alive.
     */
    private void releaseUnusedNetworks(NetworkOrder response, Set<NetworkAdapter> skipped) {
        for (Network entry : response.entries) {
            NetworkAdapter network = entry.adapter;
            // Entries with a null adapter are skipped. Membership is a HashSet lookup, so it
            // depends on the adapter's own equals and hashCode.
            if (network != null && !skipped.contains(network)) {
                releaseAd(network);
            }
        }
    }

    @Override
    protected final NetworkAdapter createAd(boolean isInterstitial, AdNetwork network,
                                           Context context) {
        // The ad gets the application context, so it never holds the caller's context, such as an
        // Activity.
        return network.createNativeAd(context.getApplicationContext());
    }

    @Override
    public final void releaseAd(final NetworkAdapter ad) {
        // Only NativeAdAdapter hosts carry a listener to detach. Other hosts are left untouched.
        if (ad instanceof NativeAdAdapter) {
            ((NativeAdAdapter) ad).setListener(null);
        }
        // The listener is detached before the base class releases the host, so the click reporter
        // set in getNativeAds can no longer reach eventTracker.
        super.releaseAd(ad);
    }

    @Override
    protected final void bindListener(NetworkAdapter ad) {
        // Load results come through the loader's error listener.
    }

    @Override
    protected final boolean isResponseReady(NetworkOrder response) {
        // A response without a chain is never ready, whatever its entries hold.
        return NetworkOrder.hasChain(response) && response.chain.mightShow();
    }

    @Override
    protected final boolean isResponseLoaded(NetworkOrder response, MediationSettings config) {
        // Loaded once the wanted number of ads is in, or every network has settled.
        return response.chain != null && response.chain.isLoaded();
    }

    @Override
    protected final void onSkipped() {
        // Sends the same AdSkipException error that onAllNetworksFailed sends.
        listenerManager.notifyLoadError(false, new AdSkipException());
    }

    @Override
    protected final void ensureSupported() throws NotSupportedException {
        // Every call throws; no path through this method returns normally.
        throw new NotSupportedException();
    }

    @Override
    protected final OrderLoader createAdSession(NetworkOrder response, MediationSettings settings) {
        // Concurrency, the success-load cap and the overall loading duration all come from the
        // mediation settings; the success cap is taken for the NATIVE format.
        OrderLoader orderLoader = new NativeNetworkOrderLoader(response, config,
                new NetworkOrderLoaderTimerAndroid(
                        AdFormat.NATIVE, null), registry, this, settings.maxConcurrentLoads,
                settings.getMaxSuccessLoads(AdFormat.NATIVE), settings.maxLoadingDurationMillis);
        // Without this registration, the loader's progress callbacks would not reach this manager.
        orderLoader.setListener(this);
        return orderLoader;
    }

    protected final void requestMediation() {
        // Passes the same options object that this manager and its loaders read.
        this.controller.initialize(false, (String) null, config);
    }

    @Override
    public final void onAllNetworksFailed(NetworkOrder response) {
        // The base handling runs first. Fill rate and loading status are then reported for SHOW,
        // and only after that does the listener hear the skip.
        super.onAllNetworksFailed(response);
        reporter.reportFillRate(ReportingContext.SHOW, response);
        reporter.reportLoadingStatus(ReportingContext.SHOW, response);
        ((NativeAdEventListenerManager) this.listenerManager).notifyLoadError(false, new
                AdSkipException());
    }

    @Override
    public final AdFormat getAdFormat() {
        return AdFormat.NATIVE;
    }

    @Override
    public final BannerSizeKey getBannerSize() {
        // Native ads have no banner size, so callers must accept null here.
        return null;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    protected final ReportingContext getReadyStatus() {
        return ReportingContext.IS_READY;
    }

    /**
     * This manager keeps no per-load state of its own to clear.
     */
    @Override
    protected final void resetState() {
    }

    /**
     * Entries are visited in response order until config.getAdCount() ads are collected. A
     * network that throws is logged and skipped, and collection goes on with the next entry.
     * trackCapsReached controls the show tracking and the summary log.
     */
    public final List<MediatedNativeAd> getNativeAds(boolean trackCapsReached) throws AdException {
        // All collection below reads this one response. Its entries give the order, and its
        // consent info and finished flag are copied onto each kept ad.
        final NetworkOrder response = getReadyResponse();
        List<MediatedNativeAd> ads = new ArrayList<>();

        // Holds hosts, not ads. Its contents decide which hosts releaseUnusedNetworks leaves
        // alive.
        Set<NetworkAdapter> totalMediationAds = new HashSet<>();
        // Example: with a limit of 3, if the first network yields 2 ads and the second yields 2,
        // the second network's last ad is destroyed and the third network is never queried.
        for (Iterator<Network> iter = response.entries.iterator(); ads.size() < config.getAdCount() && iter.hasNext();) {
            Network entry = iter.next();
            try {
                // A host that is not an NativeAdAdapter throws ClassCastException here, which
                // the catch below handles.
                final NativeAdAdapter ad = (NativeAdAdapter) entry.adapter;
                // The listener is set before getAds, so clicks are tracked even for a host whose
                // ads all turn out to be surplus, until releaseAd detaches it.
                ad.setListener(clickReporter(ad));
                List<MediatedNativeAd> adList = ad.getAds();
                for (int i = 0; i < adList.size(); i++) {
                    final MediatedNativeAd adHolder = adList.get(i);
                    // The limit is checked again for each ad because the outer loop checks it only
                    // between networks.
                    if (ads.size() < config.getAdCount()) {
                        adHolder.mediationManager = this;
                        adHolder.network = entry.getName();
                        adHolder.consentInfo = response.getConsentInfo(entry);
                        adHolder.finished = response.finished;
                        ads.add(adHolder);
                        // A host is recorded only if at least one of its ads was kept. A network
                        // whose ads were all surplus is released below.
                        totalMediationAds.add(ad);
                    } else {
                        // Surplus ads are destroyed rather than returned, so the caller never gets
                        // more than the wanted count.
                        adHolder.markDestroyed();
                    }
                }
            } catch (Throwable e) {
                // This catch also covers a null adapter (the cast passes, setListener throws) and
                // failures in getAds. Ads already collected stay in the list.
                SdkLog.error("Error caught while retrieving native ad from network '%s'. " +
                        "Mediation will continue.", entry.getName(), e);
                ErrorReportingHelper.reportErrorWithAdUnit("NativeAdNetworkMediationManager." +
                        "getNativeAds", entry.name, AdFormat.NATIVE, null, e);
            }
        }

        // Fill rate is reported whenever tracking is asked for; the summary log also needs at
        // least one ad.
        if (trackCapsReached) {
            reporter.reportFillRate(ReportingContext.SHOW, response);
        }

        if (ads.size() > 0 && trackCapsReached) {
            SdkLog.info(new NativeAdLoadSummary(ads).describeLoadedAds());
        }
        // release networks which were not used
        releaseUnusedNetworks(response, totalMediationAds);

        // May be empty when no network yielded an ad. No exception is raised for an empty result.
        return ads;
    }
}
