/*
 * Drives loading for a native network order. selectNetworks picks which networks to start within
 * the concurrency limit. loadNetwork asks each one for just enough ads to reach the wanted count,
 * given what earlier networks already counted. NativeAdLoadingListener stores each network's
 * returned ad count in its CountedState. canFinish, isLoaded and hasAvailableAd judge progress
 * from those counts together with the waiting and loading states. Every state must be a
 * CountedState, which createState ensures.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Network order loader for native ads, counting the ads loaded by each network.
 *
 */
public final class NativeNetworkOrderLoader extends BaseNetworkLoader<NetworkState> {

    /**
     * Kept mainly for its adType, which is used for timeouts, blocked-source checks and error
     * reporting.
     */
    NetworkOrder networkOrder;
    private NativeAdLoadOptions config;
    /**
     * Set true at construction and never changed in this class; every NativeAdLoadingListener
     * receives it.
     */
    private boolean initial;


    public NativeNetworkOrderLoader(NetworkOrder networkOrder, NativeAdLoadOptions config, LoaderTimer timer, NetworkRegistry registry, ContextProvider contextProvider, int maxConcurrentLoads, int maxSuccessLoads, long maxLoadingDuration) {
        super(networkOrder, timer, registry, contextProvider, maxConcurrentLoads, maxSuccessLoads, maxLoadingDuration);
        this.networkOrder = networkOrder;
        this.config = config;
        this.initial = true;
    }



    /**
     * Sums ad counts over the networks in order. Once the running total reaches the position, the
     * result depends only on whether any network seen so far, including this one, is still waiting
     * or loading. For example, with position 3 and settled counts 2 then 1, this returns true at
     * the second network even if later ones are still waiting.
     */
    @Override
    final boolean canFinish() {
        int waiting = 0;
        int loading = 0;
        int num = 0;

        for (Network n : this.getEligibleItems()) {
            NetworkState ns = this.getState(n);
            if (ns.isWaiting()) {
                waiting++;
            }
            if (ns.isLoading()) {
                loading++;
            }

            // Every state must come from createState below, or this cast throws
            // ClassCastException.
            num += ((CountedState) ns).getCount();

            // The position is config.getAdCount(). With a count of 0, the first network's count
            // already reaches it, so only that network's state decides the result.
            if (num >= config.getAdCount()) {
                return (loading == 0) && (waiting == 0);
            }
        }

        // The total never reached the position, so every network must be settled and at least one
        // ad counted. If all are settled with zero ads, this returns false.
        return (waiting == 0) && (loading == 0 && num > 0);
    }

	/**
	 * isComplete, loadNetwork and the listener all cast states to CountedState, so every state is
	 * created here.
	 */
	@Override
	protected final NetworkState createState(Network n) {
		return new CountedState(n);
	}

    @Override
    final void loadNetwork(Network n) {
        NetworkState ns = this.getState(n);
        // Setting LOADING also stamps loadStartTime on the state.
        ns.setStatus(LoadStatus.LOADING);

        // Compute how many ads have already been counted for the networks before this one
        int num = 0;
        // Sums the counts of networks ordered before n, stopping early once they already cover the
        // position.
        for (Network cn : this.getEligibleItems()) {
            // This test comes before the identity test, so summing stops as soon as earlier counts
            // cover the position, even before n is reached.
            if (num >= config.getAdCount()) {
                break;
            }

            // Only networks ordered before n are summed; n's own count is left out.
            if (cn == n) {
                break;
            }

            num += ((CountedState) this.getState(cn)).getCount();
        }

        // This is zero or negative when earlier networks already cover the position.
        int required = config.getAdCount() - num;

        // Limit from the network settings
        int limit = (n.networkConfig != null && n.networkConfig.minAdLoadLimit != 0) ? n.networkConfig.minAdLoadLimit : required;

        // Compute how many ads must be loaded from this network
        int toLoad = Math.min(config.getAdCount() - num, limit);

        // toLoad is min(position - earlier count, limit), and a settings limit of 0 means no
        // limit. For example, position 5 with earlier count 3 and limit 1 gives 1; with no limit
        // it gives 2.
        if (toLoad <= 0) {
            // On this return the state stays LOADING, and neither startLoad, the timer nor
            // finishLoad runs.
            return;
        }

        // Both catches mark the network ERROR so mediation goes on with the others. Only the
        // unexpected Throwable is sent to error reporting.
        try {
            NativeAdLoadingListener loadingListener = new NativeAdLoadingListener(this, n, this.listener, initial);

            // A host that is not a NativeAdAdapter throws ClassCastException here, and the
            // Throwable catch handles it.
            NativeAdAdapter adapter = (NativeAdAdapter) n.adapter;

            // Sets max loads
            adapter.setAdCount(toLoad);

            // Sets configuration
            adapter.setLoadOptions(config);

            // Sets listener
            n.adapter.setAdapterLoadListener(loadingListener);
            // The order is startLoad, updateState, notifyLoaded, then load(). An adapter that
            // calls back synchronously inside load() therefore finds the state already updated.
            this.startLoad(n);
            this.updateState(n, ns);

            notifyLoaded(n);
            // Tells it to load
            n.adapter.load();
        } catch (AdServiceException e) {
            SdkLog.error("Error caught when loading ad from network '%s'. Mediation will continue.", n.getName(), e);
            ns.setStatus(LoadStatus.ERROR);
        } catch (Throwable t) {
            SdkLog.error("Error caught when loading ad from network '%s'. Mediation will continue.", n.getName(), t);
            ErrorReportingHelper.reportError("NetworkOrderLoader.loadNetwork", n.name, networkOrder.adType, t);
            ns.setStatus(LoadStatus.ERROR);
        }

        // A timeout is scheduled only when the load call did not fail, using the settings timeout
        // for this ad type.
        if (ns.getStatus() == LoadStatus.LOADING) {
            // NativeAdLoadingListener removes this timer entry when results arrive, so a timely
            // result cancels the timeout.
            this.loaderTimer.addNetwork(n, n.networkConfig.getTimeoutMillis(networkOrder.adType));
        }

        // Runs on every path through this method except the early return above.
        this.finishLoad(n);

        // The error state change is notified only after afterLoadAttempt has run.
        if (ns.getStatus() == LoadStatus.ERROR) {
            this.notifyStateChanged(n, ns.getStatus());
        }
    }


    /**
     * Returns a copy holding only the networks to start now. Networks already loading use up
     * maxLoads slots but are left out. Only the first entry per name is considered, and names that
     * timed out are skipped for the rest of the list.
     */
    @Override
    protected final List<Network> selectNetworks() {
        // Works on a copy, so the removals below never touch the loader's own list.
        List<Network> networks = new ArrayList<>(this.getEligibleItems());
        List<String> checkedNetworks = new ArrayList<>();
        List<String> toRemove = new ArrayList<>();

        int loadingCount = 0;
        int maxLoads = super.getMaxLoads();

        for (Iterator<Network> iter = networks.iterator(); iter.hasNext();) {
            Network n = iter.next();

            NetworkState ns = this.getState(n);

            // hasBlockedSource receives the names accepted so far in this pass, so the outcome can
            // depend on networks earlier in the list.
            if (!checkedNetworks.contains(n.name) && !toRemove.contains(n.name) && !n.networkConfig.hasBlockedSource(networkOrder.adType, checkedNetworks) &&
                    !ns.isLoadedState() &&
                    config.getAdCount() > 0 &&
                    ns.getStatus() != LoadStatus.WAITING_FOR_USER_CONSENT
                ) { // If: Not Checked / Not Toremove / Not Excluded / Not Loaded / Position > 0 / Not waiting for consent
                if (ns.isLoading()) {
                    // Counted as loading but not loaded again
                    checkedNetworks.add(n.name);
                    loadingCount++;
                    iter.remove();
                } else {
                    // Example: an entry named A with TIMEOUT puts A in toRemove and is dropped,
                    // and a later second A entry is then dropped too. Other terminal states drop
                    // only their own entry.
                    if (ns.getStatus().terminal) {
                        if (ns.getStatus() == LoadStatus.TIMEOUT) {
                            toRemove.add(n.name);
                        }
                        iter.remove();
                    } else {
                        // For example, with maxLoads 2 and one network loading, only one more
                        // eligible network is kept.
                        if (loadingCount < maxLoads) {
                            checkedNetworks.add(n.name);
                            loadingCount++;
                        } else {
                            iter.remove();
                        }
                    }
                }
            } else {
                iter.remove();
            }
        }
        return networks;
    }

    @Override
    protected final boolean isLoadReady() {
        return isFinished();
    }

    @Override
    public final boolean isLoaded() {
        // Same result as canFinish, including false when every network has settled with zero ads.
        return canFinish();
    }

    /** Natives wait for no other ad type. */
    @Override
    public final void updateWaitingStates() {
    }

    /** Some network has loaded ads. */
    @Override
    public final boolean hasAvailableAd() {
        for (Network n : this.getEligibleItems()) {
            // Counts are set only by NativeAdLoadingListener, so a network still loading
            // contributes zero.
            if (((CountedState) this.getState(n)).getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Timeouts come from the loader timer alone. */
    @Override
    public final void checkTimeouts() {
    }

    @Override
    public final void onTick() {
        // No periodic work for this loader
    }

    /**
     * Listen to fetch events
     *
     */
    public final class NativeAdLoadingListener extends LoadListener {

        public NativeAdLoadingListener(OrderLoader l, Network n, Callback cb, boolean initialLoad) {
            super(l, n, cb, initialLoad);
        }

        /**
         * Callbacks arriving after the adapter is cleared or the loader is stopped are ignored.
         */
        @Override
        public final void execute() {
            // Checks that ad instance still exists
            if (this.network.adapter == null) {
                return;
            }

            // Checks stop status
            if (NativeNetworkOrderLoader.this.stopped) {
                return;
            }

            // Removing the timer entry first means the timer no longer reports a timeout for this
            // network.
            NativeNetworkOrderLoader.this.loaderTimer.removeNetwork(this.network);

            try {
                // Determines number of ads
                CountedState ns = (CountedState) NativeNetworkOrderLoader.this.getState(this.network);
                // The count is the size of the adapter's list when the callback runs; getNativeAds
                // later reads the same adapter's list.
                ns.loadedCount = ((NativeAdAdapter) this.network.adapter).getAds().size();

                // A load that returns zero ads counts as NO_MORE_INVENTORY, not LOADED.
                ns.setStatus((ns.loadedCount > 0) ? LoadStatus.LOADED : LoadStatus.NO_MORE_INVENTORY);

                // Sent for NO_MORE_INVENTORY as well as LOADED.
                this.notifyLoaded(this.network);
            } catch (Throwable t) {
                SdkLog.error("Error caught when retrieving native ad for '%s'. Mediation will continue.", this.network.getName());
                ErrorReportingHelper.reportErrorForFormat("NativeAdNetworkOrderLoader#NativeAdLoadingStateListener.onAdLoaded", NativeNetworkOrderLoader.this.networkOrder.adType, t);
                // A failure while counting is passed to onAdError as a network error with code
                // UNKNOWN.
                this.onAdError(new NetworkAdError(this.network.adapter, NetworkAdError.AdErrorCode.UNKNOWN, t));
            }
        }

    }
}
