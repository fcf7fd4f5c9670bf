package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Mediation manager for native ads. It collects ready native ads from the response's networks, up
 * to config.getPosition() in all, and releases every network that contributed none.
 */
public final class NativeMediationAdapter extends BaseNetworkMediationManager {

    private UserInfoProvider config;
    private NativeListener2 listener;
    private Context context;

    protected NativeMediationAdapter() {
        super(null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Every host in the response that is not in skipped is released. Hosts that supplied at least
     * one kept ad stay alive.
     */
    private void releaseUnusedNetworks(AdResponse response, Set<AdHost> skipped) {
        for (AdItem entry : response.entries) {
            AdHost network = entry.host;
            if (!skipped.contains(network)) {
                releaseNetworkAd(network);
            }
        }
    }

    @Override
    protected final AdHost createNetworkAd(boolean isInterstitial, AdNetwork network,
                                           Context context) {
        // The ad gets the application context, so it never holds the caller's context, such as an
        // Activity.
        return network.createNativeAd(context.getApplicationContext());
    }

    @Override
    protected final void destroyNetworkAd(final AdHost ad) {
        // Only NativeAdapter hosts carry a listener to detach. Other hosts are left untouched.
        if (ad instanceof NativeAdapter) {
            ((NativeAdapter) ad).setListener(null);
        }
    }

    @Override
    protected final OrderLoader createAdRequest(AdResponse response, Settings2 appConfig) {
        OrderLoader orderLoader = new NetworkOrderLoader2(response, config,
                new NetworkOrderLoaderTimerAndroid(
                        AdFormat.NATIVE, null), host, this, appConfig.timeout,
                appConfig.getRetryDelay(AdFormat.NATIVE), appConfig.maxLoads);
        orderLoader.setListener(this);
        return orderLoader;
    }

    @Override
    protected final void requestMediation() {
        this.controller.initialize(false, (String) null, config);
    }

    @Override
    public final void onAdShown(AdResponse response) {
        super.onAdShown(response);
        reporter.trackShow(ReportContext.SHOW, response);
        reporter.onShow(ReportContext.SHOW, response);
        ((NativeAdEventListenerManager) this.listenerManager).notifyLoadError(false, new
                AdSkipException());
    }

    @Override
    public final AdFormat getAdType() {
        return AdFormat.NATIVE;
    }

    @Override
    public final BannerSize2 getPlacement() {
        return null;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    protected final ReportContext getReadyState() {
        return ReportContext.IS_READY;
    }

    @Override
    protected final void onReset() {
    }

    /**
     * Entries are visited in response order until config.getPosition() ads are collected. A
     * network that throws is logged and skipped, and collection goes on with the next entry.
     * trackCapsReached controls the show tracking and the summary log.
     */
    public final List<NativeAdHolder> getNativeAds(boolean trackCapsReached) throws AdException {
        final AdResponse response = getResponse();
        List<NativeAdHolder> ads = new ArrayList<>();

        Set<AdHost> totalMediationAds = new HashSet<>();
        // Example: with a limit of 3, if the first network yields 2 ads and the second yields 2,
        // the second network's last ad is destroyed and the third network is never queried.
        for (Iterator<AdItem> iter = response.entries.iterator(); ads.size() < config.getPosition() && iter.hasNext();) {
            AdItem entry = iter.next();
            try {
                // A host that is not a NativeAdapter throws ClassCastException here, which the
                // catch below handles.
                final NativeAdapter ad = (NativeAdapter) entry.host;
                ad.setListener(listener);
                List<NativeAdHolder> adList = ad.getNativeAds();
                for (int i = 0; i < adList.size(); i++) {
                    final NativeAdHolder adHolder = adList.get(i);
                    if (ads.size() < config.getPosition()) {
                        adHolder.mediator = this;
                        adHolder.networkName = entry.getName();
                        adHolder.host = response.resolveAdapter(entry);
                        adHolder.finished = response.finished;
                        ads.add(adHolder);
                        // A host is recorded only if at least one of its ads was kept. A network
                        // whose ads were all surplus is released below.
                        totalMediationAds.add(ad);
                    } else {
                        adHolder.markDestroyed();
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.error("Error caught while retrieving native ad from network '%s'. " +
                        "Mediation will continue.", entry.getName(), e);
                ErrorReporter.reportErrorWithAdUnit("NativeAdNetworkMediationManager." +
                        "getNativeAds", entry.adUnitId, AdFormat.NATIVE, null, e);
            }
        }

        if (trackCapsReached) {
            reporter.trackShow(ReportContext.SHOW, response);
        }

        if (ads.size() > 0 && trackCapsReached) {
            ErrorLogger.info(new NativeAdLoadSummary(ads).describeLoadedAds());
        }
        // release networks which were not used
        releaseUnusedNetworks(response, totalMediationAds);

        return ads;
    }
}
