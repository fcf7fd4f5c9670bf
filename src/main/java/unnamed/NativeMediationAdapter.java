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

    private PlaybackState config;
    private NativeListener2 listener;
    private Context context;

    protected NativeMediationAdapter() {
        super(null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Every host in the response that is not in skipped is released. Hosts that supplied at least
     * one kept ad stay alive.
     */
    private void releaseUnusedNetworks(AdResponse2 response, Set<AdContext2> skipped) {
        for (Network entry : response.entries) {
            AdContext2 network = entry.host;
            if (!skipped.contains(network)) {
                releaseNetworkAd(network);
            }
        }
    }

    @Override
    protected final AdContext2 createNetworkAd(boolean isInterstitial, AdNetwork network,
                                           Context context) {
        // The ad gets the application context, so it never holds the caller's context, such as an
        // Activity.
        return network.createNativeAd(context.getApplicationContext());
    }

    @Override
    protected final void destroyNetworkAd(final AdContext2 ad) {
        // Only NativeAdapter hosts carry a listener to detach. Other hosts are left untouched.
        if (ad instanceof NativeAdapter) {
            ((NativeAdapter) ad).setListener(null);
        }
    }

    @Override
    protected final OrderLoader createAdRequest(AdResponse2 response, Settings2 appConfig) {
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
    public final void onAdShown(AdResponse2 response) {
        super.onAdShown(response);
        reporter.trackShow(ReportingContext.SHOW, response);
        reporter.onShow(ReportingContext.SHOW, response);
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
    protected final ReportingContext getReadyState() {
        return ReportingContext.IS_READY;
    }

    @Override
    protected final void onReset() {
    }

    /**
     * Entries are visited in response order until config.getPosition() ads are collected. A
     * network that throws is logged and skipped, and collection goes on with the next entry.
     * trackCapsReached controls the show tracking and the summary log.
     */
    public final List<NativeAd2> getNativeAds(boolean trackCapsReached) throws AdException {
        final AdResponse2 response = getResponse();
        List<NativeAd2> ads = new ArrayList<>();

        Set<AdContext2> totalMediationAds = new HashSet<>();
        // Example: with a limit of 3, if the first network yields 2 ads and the second yields 2,
        // the second network's last ad is destroyed and the third network is never queried.
        for (Iterator<Network> iter = response.entries.iterator(); ads.size() < config.getPosition() && iter.hasNext();) {
            Network entry = iter.next();
            try {
                // A host that is not a NativeAdapter throws ClassCastException here, which the
                // catch below handles.
                final NativeAdapter ad = (NativeAdapter) entry.host;
                ad.setListener(listener);
                List<NativeAd2> adList = ad.getNativeAds();
                for (int i = 0; i < adList.size(); i++) {
                    final NativeAd2 adHolder = adList.get(i);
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
                SdkLog.error("Error caught while retrieving native ad from network '%s'. " +
                        "Mediation will continue.", entry.getName(), e);
                ErrorReportingHelper.reportErrorWithAdUnit("NativeAdNetworkMediationManager." +
                        "getNativeAds", entry.adUnitId, AdFormat.NATIVE, null, e);
            }
        }

        if (trackCapsReached) {
            reporter.trackShow(ReportingContext.SHOW, response);
        }

        if (ads.size() > 0 && trackCapsReached) {
            SdkLog.info(new NativeAdLoadSummary(ads).describeLoadedAds());
        }
        // release networks which were not used
        releaseUnusedNetworks(response, totalMediationAds);

        return ads;
    }
}
