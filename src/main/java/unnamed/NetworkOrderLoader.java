/*
 * Runs a mediation waterfall over an ordered list of networks for one ad type. selectNetworks
 * picks the networks to start, keeping at most getMaxLoads in flight, and loadNetwork starts each
 * one only after the conflict manager grants it for this ad type. A load is confirmed in two
 * steps: NetworkLoadAttempt.execute queues a TimedAdNetwork in pendingLoads, and checkTimeouts
 * later marks it LOADED or LIAR. canFinish and hasAvailableAd read the per-network states in order
 * to decide whether the waterfall is done or has an ad. The conflict manager's shared loaders list
 * gets this loader while a network waits on another ad type, and unregister removes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkOrderLoader extends BaseNetworkLoader<NetworkState> {

    /**
     * Its adType keys every conflict-manager call, every format-block check and the per-network
     * timeout.
     */
    private NetworkOrder config;
    private boolean useCache;
    private NetworkOrderLoadingConflictManager loaderRegistry;

    /**
     * Grace period, 3000 ms by default, given to each TimedAdNetwork; checkTimeouts expires an
     * entry once its start time plus this value is reached.
     */
    long timeoutMillis;
    /**
     * Filled by NetworkLoadAttempt.execute with loads not yet loaded, and drained by checkTimeouts
     * under this object's lock.
     */
    List<TimedAdNetwork> pendingLoads;

    public NetworkOrderLoader( NetworkOrder inventory, LoaderTimer timer, NetworkRegistry options,
            ContextProvider contextProvider, NetworkOrderLoadingConflictManager loadingConflictManager,
            int maxConcurrentLoads, int maxSuccessLoads, long maxLoadingDuration ){
        // Delegates to the private constructor; the trailing byte is ignored there.
        this( inventory, timer, options, contextProvider, loadingConflictManager, maxConcurrentLoads, maxSuccessLoads,
                maxLoadingDuration, (byte)0 );
    }

    private NetworkOrderLoader( NetworkOrder inventory, LoaderTimer timer, NetworkRegistry options,
            ContextProvider contextProvider, NetworkOrderLoadingConflictManager loadingConflictManager,
            int maxConcurrentLoads, int maxSuccessLoads, long maxLoadingDuration, byte unused ){
        super( inventory, timer, options, contextProvider, maxConcurrentLoads, maxSuccessLoads, maxLoadingDuration );
        this.pendingLoads = new ArrayList<TimedAdNetwork>();
        this.config = inventory;
        // Passed as the last argument to each NetworkLoadAttempt created in loadNetwork.
        this.useCache = true;
        this.timeoutMillis = 3000;
        this.loaderRegistry = loadingConflictManager;
    }

    // Loading may stop once a format-blocked network has loaded, or once more than one network has loaded.
    private static boolean shouldStopLoading( int itemsLoadedForFormat, int itemsLoaded ){
        // Example: with no format-blocked load, one loaded network gives false and two give true.
        if( itemsLoadedForFormat <= 0 ){
            return itemsLoaded > 1;
        }
        return true;
    }

    @Override
    protected final NetworkState createState( Network item ){
        return new NetworkState( item );
    }

    @Override
    protected final void onStateChanged( Network network, LoadStatus status ){
        super.onStateChanged( network, status );
        // Pairs with the tryAcquire in loadNetwork: an ERROR or NO_MORE_INVENTORY status releases
        // the network's name for this ad type.
        if( status == LoadStatus.ERROR || status == LoadStatus.NO_MORE_INVENTORY ){
            loaderRegistry.release( this.config.adType, network.name );
        }
    }

    @Override
    public final void updateWaitingStates(){
        for( Network item : getEligibleItems() ){
            AdNetwork network = item.adapter.getNetwork();
            // Only networks whose adapter returns a network without an interstitial are checked;
            // for these the status flips between WAITING and WAITING_FOR_OTHER_AD_TYPE as the
            // conflict answer changes, and each flip is announced.
            if( network != null && !network.hasInterstitial() ){
                NetworkState state = super.getState( item );
                boolean isConflicting = loaderRegistry.isConflicting( config.adType, item );

                if( state.getStatus() == LoadStatus.WAITING_FOR_OTHER_AD_TYPE && !isConflicting ){
                    state.setStatus( LoadStatus.WAITING );
                    notifyStateChanged( item, state.getStatus() );
                }
                else if( state.getStatus() == LoadStatus.WAITING && isConflicting ){
                    // The shared list is changed under its own lock, the same lock unregister
                    // takes to remove this loader.
                    synchronized( loaderRegistry.loaders ){
                        loaderRegistry.loaders.add( this );
                    }
                    state.setStatus( LoadStatus.WAITING_FOR_OTHER_AD_TYPE );
                    notifyStateChanged( item, state.getStatus() );
                }
            }
        }
    }

    @Override
    final boolean canFinish(){
        // Counters cover only the prefix of the order up to where shouldStopLoading first holds;
        // networks after that point are not looked at.
        int unfinished = 0;
        int itemsLoading = 0;
        int itemsLoaded = 0;
        int itemsLoadedForFormat = 0;
        // A later entry with a name already seen as LIAR is not counted as unfinished even if it
        // is waiting.
        List<String> liars = new ArrayList<String>();
        for( Network current : getEligibleItems() ){
            if( !shouldStopLoading( itemsLoadedForFormat, itemsLoaded ) ){
                NetworkState state = super.getState( current );
                if( state.getStatus() == LoadStatus.LIAR ){
                    liars.add( current.name );
                }
                if( state.isWaiting() && !liars.contains( current.name ) ){
                    unfinished++;
                }
                if( state.isLoading() ){
                    itemsLoading++;
                }
                if( state.isLoadedState() ){
                    itemsLoaded++;
                    if( current.networkConfig.isFormatBlocked( config.adType ) ){
                        itemsLoadedForFormat++;
                    }
                }
            }
            else{
                break;
            }
        }
        // False while any counted network waits; true when nothing counted is loading and one has
        // loaded; otherwise the stop rule decides. Example: A and B loaded, C waiting, none
        // format-blocked: the loop breaks before C, so unfinished 0, itemsLoading 0, itemsLoaded
        // 2, result true.
        return unfinished > 0 ? false : ( unfinished == 0 && itemsLoading == 0 && itemsLoaded > 0 ? true
                : shouldStopLoading( itemsLoadedForFormat, itemsLoaded ) );
    }

    @Override
    protected final List<Network> selectNetworks(){
        // Removes from a copy of the eligible list whatever must not start now; the remaining
        // entries, in order, are the networks to load.
        List<Network> items = new ArrayList<Network>( getEligibleItems() );
        // Names already loading or just picked; they drop repeated names and feed the
        // hasBlockedSource check.
        List<String> pendingItems = new ArrayList<String>();
        List<String> timedOutItems = new ArrayList<String>();
        List<String> liars = new ArrayList<String>();
        int numLoading = 0;
        int maxLoads = super.getMaxLoads();
        int itemsLoadedForFormat = 0;
        int numLoaded = 0;
        Iterator<Network> iter = items.iterator();
        while( iter.hasNext() ){
            Network item = iter.next();
            NetworkState state = super.getState( item );
            if( pendingItems.contains( item.name ) || timedOutItems.contains( item.name ) ){
                iter.remove();
            }
            else if( item.networkConfig.hasBlockedSource( config.adType, pendingItems ) ){
                iter.remove();
            }
            else if( liars.contains( item.name ) || shouldStopLoading( itemsLoadedForFormat, numLoaded ) ){
                iter.remove();
            }
            else if( state.getStatus() == LoadStatus.LOADED ){
                if( item.networkConfig.isFormatBlocked( config.adType ) ){
                    itemsLoadedForFormat++;
                }
                numLoaded++;
                iter.remove();
            }
            else if( state.getStatus() == LoadStatus.LIAR ){
                liars.add( item.name );
                iter.remove();
            }
            else if( state.getStatus() == LoadStatus.WAITING_FOR_USER_CONSENT ){
                iter.remove();
            }
            else if( state.isLoading() ){
                // Already loading: counts against the limit but is not selected again
                numLoading++;
                pendingItems.add( item.name );
                iter.remove();
            }
            else if( state.getStatus().terminal ){
                iter.remove();
                if( state.getStatus() == LoadStatus.TIMEOUT ){
                    // Timed-out names are remembered so a later entry with the same name is
                    // dropped.
                    timedOutItems.add( item.name );
                }
            }
            else{
                // Example: maxLoads 2, first network loading, then two waiting: the first waiting
                // one is kept (numLoading becomes 2) and the second is removed.
                if( numLoading < maxLoads ){
                    numLoading++;
                    pendingItems.add( item.name );
                }
                else{
                    iter.remove();
                }
            }
        }
        return items;
    }

    @Override
    final void loadNetwork( final Network current ){
        // If the conflict manager does not grant the network for this ad type, its status is left
        // unchanged.
        if( !loaderRegistry.tryAcquire( config.adType, current ) ){
            return;
        }
        NetworkState state = super.getState( current );
        // The status is LOADING before the adapter is called; the check after the try uses it to
        // tell whether the load is still in flight.
        state.setStatus( LoadStatus.LOADING );
        boolean errorReported = false;
        try{
            NetworkLoadAttempt loadListener = new NetworkLoadAttempt( this, current, listener, useCache );
            current.adapter.setAdapterLoadListener( loadListener );
            startLoad( current );
            updateState( current, state );
            notifyLoaded( current );
            current.adapter.load();
        }
        catch( AdServiceException e ){
            errorReported = true;
            SdkLog.warning( "Error caught when loading ad from network '%s'. Mediation will continue.", current.getName(), e );
        }
        catch( Throwable t ){
            errorReported = true;
            SdkLog.warning( "Error caught when loading ad from network '%s'. Mediation will continue.", current.getName(), t );
            ErrorReportingHelper.reportError( "NetworkOrderLoader.loadNetwork", current.name, config.adType, t );
        }

        if( errorReported ){
            state.setStatus( LoadStatus.ERROR );
        }
        // Only a load still in flight gets a loaderTimer entry, with the network's own timeout for
        // this ad type; NetworkLoadAttempt.execute removes it again.
        if( state.getStatus() == LoadStatus.LOADING ){
            loaderTimer.addNetwork( current, current.networkConfig.getTimeoutMillis( config.adType ) );
        }
        // Runs on every path past the acquire, including errors.
        finishLoad( current );
        if( state.getStatus() == LoadStatus.ERROR ){
            notifyStateChanged( current, state.getStatus() );
        }
    }

    @Override
    protected boolean isLoadReady() {
        // FilteredOrderLoader overrides this to use isLoaded instead.
        return isFinished();
    }

    @Override
    public final void unregister(){
        super.unregister();
        synchronized( loaderRegistry.loaders ){
            loaderRegistry.loaders.remove( this );
        }
    }

    @Override
    public final boolean hasAvailableAd(){
        // Walks the order and answers as soon as the states allow.
        int itemsLoadedForFormat = 0;
        int numLoaded = 0;
        List<String> liars = new ArrayList<String>();

        for( Network current : getEligibleItems() ){
            NetworkState state = super.getState( current );
            if( state.getStatus() == LoadStatus.LIAR ){
                liars.add( current.name );
            }
            // LIAR entries are skipped entirely.
            if( !liars.contains( current.name ) ){
                if( state.isLoadedState() ){
                    numLoaded++;
                    if( current.networkConfig.isFormatBlocked( config.adType ) ){
                        itemsLoadedForFormat++;
                    }
                    // True as soon as the loaded networks so far meet the stop rule.
                    if( shouldStopLoading( itemsLoadedForFormat, numLoaded ) ){
                        return true;
                    }
                }
                else if( state.getStatus() == LoadStatus.WAITING_FOR_OTHER_AD_TYPE || state.getStatus().terminal ){
                    continue;
                }else{
                    return false;
                }
            }
        }
        // Reached only when the stop rule never held, so one loaded network is enough.
        return numLoaded > 0;
    }

    @Override
    public final synchronized void checkTimeouts(){
        // Nothing is checked once the loader is stopped or nothing is pending.
        if( !pendingLoads.isEmpty() && !stopped ){
            for( Iterator<TimedAdNetwork> itr = pendingLoads.iterator(); itr.hasNext(); ){
                TimedAdNetwork adNetwork = itr.next();
                long nowMillis = System.currentTimeMillis();
                // An entry expires when the clock reads earlier than its start time or start plus
                // timeout has passed. Example: start 10000, timeout 3000: expired from 13000 on.
                boolean isExpired = nowMillis < adNetwork.loadStartTime
                        || adNetwork.loadStartTime + adNetwork.timeout <= nowMillis;
                if( isExpired ){
                    Network current = adNetwork.network;
                    NetworkState state = super.getState( current );
                    // A load that reports loaded after the grace period becomes LOADED; one that
                    // does not becomes LIAR and is discarded, and canFinish, selectNetworks and
                    // hasAvailableAd then pass it over.
                    if( adNetwork.isLoaded() ){
                        state.setStatus( LoadStatus.LOADED );
                    }
                    else{
                        state.setStatus( LoadStatus.LIAR );
                        discardNetwork( current );
                    }
                    notifyStateChanged( current, state.getStatus() );
                    itr.remove();
                }
            }
        }
    }

    /**
     * Listener that loadNetwork installs on the adapter; execute turns a load either into an
     * immediate LOADED or into a pending check for checkTimeouts.
     */
    final class NetworkLoadAttempt extends LoadListener {
        public NetworkLoadAttempt( OrderLoader loader, Network current, LoadListener.Callback listener, boolean autoStart ){
            super( loader, current, listener, autoStart );
        }

        @Override
        public final void execute(){
            // Does nothing without an adapter or after the loader has stopped.
            if( network.adapter == null ){
                return;
            }
            if( NetworkOrderLoader.this.isStopped() ){
                return;
            }
            // Drops the loaderTimer entry added by loadNetwork, so that per-network timeout no
            // longer applies once execute has run.
            NetworkOrderLoader.this.loaderTimer.removeNetwork( network );
            TimedAdNetwork request = new TimedAdNetwork( network, NetworkOrderLoader.this.timeoutMillis );
            if( request.isLoaded() ){
                NetworkState state = NetworkOrderLoader.this.getState( network );
                state.setStatus( LoadStatus.LOADED );
                notifyLoaded( network );
            }
            else{
                // Not loaded yet: checkTimeouts() decides between LOADED and LIAR later
                Object[] logArgs = { network.getName(), NetworkOrderLoader.this.timeoutMillis };
                NetworkOrderLoader.this.pendingLoads.add( request );
            }
        }
    }
}
