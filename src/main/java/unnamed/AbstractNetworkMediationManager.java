/*
 * Keeps at most one network order in currentResponse, plus a separate shownAd while an ad is on
 * screen. requestAd either starts the cached order or asks MediationController, whose onResponse
 * caches the order and passes it to startResponse. startResponse builds the adapters, prunes them
 * by price and starts an OrderLoader whose callbacks come back here. Readiness is signalled once
 * per order through onCached, and showing an ad hands the order off so the next request starts
 * fresh. Subclasses supply the format, the size and the readiness rules.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Mediation of one format: gets the network order (cached or from the server), creates each
 * network's ad, loads them through a NetworkOrderLoader and tells the format's listeners when an
 * ad is ready or none could be had.
 */
public abstract class AbstractNetworkMediationManager implements ContextProvider, LoaderListener, AdLoadCallback {
    protected final SettingsManager settingsManager;
    protected final LastShowStore showHistory;
    protected final FormatLoadListener listenerManager;
    protected final NetworkRegistry registry;
    protected final ResponseCache cache;
    protected final MediationController controller;
    protected final NetworkOrderLoadingConflictManager conflictManager;
    protected final MediationTracker mediationTracker;
    protected final PriceFloorRules priceFloorRules;
    protected final NetworkOrderPreloader preloader;
    protected final UserInfoHolder userInfoHolder;
    protected final AdEventTracker eventTracker;
    protected final AdRequestReporter reporter;
    /**
     * Networks it reports as deactivated are skipped when an order is started.
     */
    protected final DeactivationManager deactivationManager = DeactivationManager.getInstance();
    /**
     * The time this manager was created; price pruning receives it as the session start.
     */
    private final long sessionStartTime = System.currentTimeMillis();

    /** The network order being loaded or ready to show; null once shown or failed. */
    protected NetworkOrder currentResponse;
    /**
     * The network ad on screen. releaseAd clears it, and while it is set, requestAd only resets
     * state.
     */
    private NetworkAdapter shownAd;
    /**
     * Makes onCached fire once per started order; startResponse resets it.
     */
    private boolean readyNotified;
    /**
     * Non-null once a settings listener has been registered, so it is added only once.
     */
    private SettingsManager.SettingsListener waitingForSettings;

    public AbstractNetworkMediationManager(SettingsManager settingsManager, LastShowStore lastShowStore, FormatLoadListener listener,
                                       NetworkRegistry registry, ResponseCache cache, MediationController controller,
                                       NetworkOrderLoadingConflictManager conflictManager, MediationTracker mediationTracker,
                                       PriceFloorRules priceFloorRules, NetworkOrderPreloader preloader, UserInfoHolder userInfoHolder) {
        this.settingsManager = settingsManager;
        this.showHistory = lastShowStore;
        this.listenerManager = listener;
        this.registry = registry;
        this.cache = cache;
        this.controller = controller;
        this.conflictManager = conflictManager;
        this.mediationTracker = mediationTracker;
        this.priceFloorRules = priceFloorRules;
        this.preloader = preloader;
        this.userInfoHolder = userInfoHolder;
        // The preloader gets its back reference before any request is made.
        preloader.manager = this;
        this.eventTracker = new AdEventTracker(getAdFormat());
        this.reporter = new AdRequestReporter(settingsManager, eventTracker);
        // Every order from the server is cached for this size before it starts, so the next
        // request can reuse it; failures reach the listeners as a load error.
        controller.setListener(new MediationController.MediationListener() {
            @Override
            public void onResponse(NetworkOrder response) {
                AbstractNetworkMediationManager.this.cache.store(getBannerSize(), response);
                startResponse(response);
            }

            @Override
            public void onResult(boolean success, AdException error) {
                if (!success) {
                    listenerManager.notifyLoadError(false, error);
                }
            }
        });
    }

    public abstract AdFormat getAdFormat();

    public abstract BannerSizeKey getBannerSize();

    protected abstract ReportingContext getReadyStatus();

    protected abstract NetworkAdapter createAd(boolean forced, AdNetwork network, Context context);

    protected abstract void ensureSupported() throws NotSupportedException;

    protected abstract void bindListener(NetworkAdapter networkAdapter);

    protected abstract boolean isResponseReady(NetworkOrder response);

    protected abstract boolean isResponseLoaded(NetworkOrder response, MediationSettings config);

    protected abstract void resetState();

    protected abstract void onSkipped();

    /**
     * Starts getting an ad unless one is loading or ready (forced drops those). Without settings
     * it waits for them.
     */
    public void requestAd(Object extra, boolean forced) {
        if (shownAd != null) {
            // the ad shown last never said it was hidden
            resetState();
            return;
        }
        // A null result here puts the whole request on hold until settings arrive.
        if (settingsManager.getSettings(false, false) == null) {
            waitForSettings();
            return;
        }
        if (currentResponse != null && !forced) {
            return;
        }
        if (forced) {
            discardResponse();
        }
        // A forced request skips the cache and always asks the server; otherwise a cached order
        // for this banner size starts right away.
        NetworkOrder cached = cache.load(getBannerSize());
        if (cached != null && !forced) {
            startResponse(cached);
        } else {
            controller.loadAd(getBannerSize());
        }
    }

    private void waitForSettings() {
        // Example: three calls made before settings arrive register one listener. When settings
        // come, that listener asks the preloader for this size; it does not call requestAd.
        if (waitingForSettings != null) return;
        waitingForSettings = new SettingsManager.SettingsListener() {
            @Override
            public void onSettingsChanged(MediationSettings settings) {
                preloader.preload(false, getBannerSize(), null);
            }
        };
        synchronized (settingsManager.listeners) {
            settingsManager.listeners.add(waitingForSettings);
        }
    }

    /** Creates the networks' ads of a response and starts loading them in its order. */
    protected void startResponse(NetworkOrder response) {
        MediationSettings settings = settingsManager.getSettings(true, true);
        // Without settings the order is ignored and the current one stays.
        if (settings == null) return;
        // The previous order is released first, so its adapters are destroyed before new ones are
        // created.
        discardResponse();
        eventTracker.adSize = getBannerSize();
        Context context = getContext();
        PriceFloorFilter priceFloor = new PriceFloorFilter(getAdFormat(), priceFloorRules);
        for (Network entry : response.entries) {
            AdNetwork network = registry.getNetwork(entry.name);
            // Unknown or deactivated networks get no adapter.
            if (network == null || deactivationManager.isDeactivated(entry.name)) {
                continue;
            }
            try {
                if (!network.isConfigured()) {
                    // The first unconfigured network found triggers a configure call with the full
                    // settings.
                    NetworkInitializer.configure(context, settings);
                }
                entry.networkConfig = network.getSdkConfig();
                // A network with no SDK config is skipped without a warning.
                if (entry.networkConfig == null) continue;
                NetworkAdapter ad = createAd(false, network, context);
                // A throw anywhere in this block, including from ensureSupported, leaves out only
                // this network, and the loop goes on.
                if (ad == null) {
                    ensureSupported();
                }
                ad.setConfig(entry.config);
                ad.verifyIntegration();
                bindListener(ad);
                entry.adapter = ad;
            } catch (Throwable t) {
                SdkLog.warning("Network '%s' is left out: %s", entry.getDisplayName(), t);
            }
        }
        // Price pruning runs only after all adapters exist, and only for networks whose config has
        // a retryDelay.
        for (Network entry : response.entries) {
            if (entry.adapter != null && entry.networkConfig.retryDelay != null) {
                priceFloor.pruneByPrice(response, entry.name, entry.networkConfig, sessionStartTime);
            }
        }
        // The loader is attached to the order, and currentResponse is set before start, so
        // callbacks fired during start already match currentResponse.
        OrderLoader loader = createAdSession(response, settings);
        response.chain = loader;
        loader.setListener(this);
        currentResponse = response;
        readyNotified = false;
        loader.start();
    }

    /** The loader of a network order; formats with their own loader override this. */
    protected OrderLoader createAdSession(NetworkOrder response, MediationSettings settings) {
        return new NetworkOrderLoader(response, new NetworkOrderLoaderTimerAndroid(getAdFormat(), getBannerSize()),
                registry, this, conflictManager, settings.maxConcurrentLoads, settings.getMaxSuccessLoads(getAdFormat()),
                settings.maxLoadingDurationMillis);
    }

    /** Drops the network order being loaded or ready, releasing its networks' ads. */
    protected void clear() {
        discardResponse();
    }

    public void destroy() {
        controller.cancel();
        discardResponse();
    }

    /**
     * currentResponse is nulled before the old loader is reset and its adapters are destroyed;
     * releasing the shown adapter also clears shownAd.
     */
    private void discardResponse() {
        NetworkOrder old = currentResponse;
        currentResponse = null;
        if (old != null) {
            if (old.chain != null) old.chain.reset();
            for (Network n : old.entries) {
                if (n.adapter != null) releaseAd(n.adapter);
            }
        }
    }

    public NetworkOrder getReadyResponse() throws AdException {
        // onNetworkShown already handed off the shown order, so asking again before the ad is
        // hidden throws.
        if (shownAd != null && currentResponse == null) {
            throw new PreviousAdNotHiddenException();
        }
        ensureReady();
        return currentResponse;
    }

    /** Throws unless an ad of the current network order can be shown. */
    public void ensureReady() throws AdException {
        if (settingsManager.getSettings(true, true) == null) {
            throw new ConfigNotLoadedException();
        }
        if (currentResponse == null || !isResponseReady(currentResponse)) {
            // With no order, a load starts before the throw so that a later call can succeed; an
            // order that is still loading only throws.
            if (currentResponse == null) requestAd(null, false);
            throw new NoViewException();
        }
    }

    protected boolean hasLoadedNetwork(NetworkOrder response, MediationSettings config) {
        // Default readiness: the loader reports that some network might still show.
        return response.chain != null && response.chain.mightShow();
    }

    protected void onChainReady(NetworkOrder response) {
        if (!readyNotified) {
            readyNotified = true;
            listenerManager.onCached(false);
        }
    }

    protected void reportSkippedNetworks(NetworkOrder response, List<Network> skipped) {
        SdkLog.info("Networks skipped for show: %s", skipped);
        // Skipped networks are only logged; the status reported is the subclass's ready status for
        // the whole order.
        reporter.reportLoadingStatus(getReadyStatus(), response);
    }

    /** The shown ad's network order is used up; the other networks' ads are released. */
    protected void onNetworkShown(NetworkOrder response, NetworkAdapter ad) {
        // Example: order A has adapters x, y and z, and y is shown. The loader is reset, x and z
        // are destroyed, y stays as shownAd, and A leaves currentResponse.
        shownAd = ad;
        if (response.chain != null) response.chain.reset();
        for (Network n : response.entries) {
            if (n.adapter != null && n.adapter != ad) releaseAd(n.adapter);
        }
        if (currentResponse == response) currentResponse = null;
    }

    public void releaseAd(NetworkAdapter ad) {
        // The shown ad is forgotten before destroy, so it is cleared even if destroy fails.
        if (ad == shownAd) shownAd = null;
        try {
            ad.destroy();
        } catch (Throwable t) {
            SdkLog.error("BaseNetworkMediationManager.releaseAd", t);
        }
    }

    public void refresh() {
        // Not forced, so an order that is loading or ready is kept.
        requestAd(null, false);
    }

    public void onAdHidden(NetworkAdapter networkAdapter) {
        // Hiding destroys the shown adapter and clears shownAd, so the next requestAd can load
        // again.
        releaseAd(networkAdapter);
    }

    /** A network order none of whose networks filled is dropped from the cache too. */
    public void onAllNetworksFailed(NetworkOrder response) {
        reporter.reportLoadingStatus(getReadyStatus(), response);
        // Storing null drops the cached order, so the next request goes to the server.
        cache.store(getBannerSize(), null);
        if (currentResponse == response) discardResponse();
    }

    @Override
    public void onAdLoaded(NetworkAdapter networkAdapter) {
    }

    @Override
    public void onNetworkLoaded(NetworkOrder response, Network n) {
        // Updates for an order that has since been replaced are ignored.
        if (response == currentResponse && isResponseLoaded(response, settingsManager.getSettings(true, true))) {
            onChainReady(response);
        }
    }

    @Override
    public void onNetworkTimeout(Network n) {
    }

    @Override
    public void onNetworkStateChanged(Network n, LoadStatus status) {
    }

    @Override
    public void onLoadStarted(NetworkOrder response) {
    }

    @Override
    public void onLoadFinished(NetworkOrder response) {
        // An order whose loader failed and has nothing left to show counts as all-failed;
        // otherwise the current order gets one last readiness check.
        if (response.chain != null && response.chain.hasFailed() && !response.chain.mightShow()) {
            onAllNetworksFailed(response);
        } else if (response == currentResponse) {
            onNetworkLoaded(response, null);
        }
    }
}
