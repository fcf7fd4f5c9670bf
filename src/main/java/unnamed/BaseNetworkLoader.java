/*
 * Runs one network order. start marks the run as running, starts the timer, tells the listener,
 * and refreshes waiting states. It then loads every selected network still WAITING and checks
 * whether the load can end. Each outcome (load, error, timeout) goes through notifyStateChanged,
 * which calls start again, so selection runs after each change until the subclass says it can
 * finish or every network has settled. States are made lazily per network, and the overall
 * duration limit is checked on timer ticks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the loaders of a network order: keeps each network's state, starts the networks the
 * subclass selects, and tells the listener about loads, state changes and the end of the load.
 * Load results arrive on the main looper.
 */
public abstract class BaseNetworkLoader<S extends NetworkState> implements OrderLoader, LoaderTimer.TimerListener {
    protected final NetworkOrder response;
    protected final LoaderTimer loaderTimer;
    protected final NetworkRegistry registry;
    protected final ContextProvider contextProvider;
    private final int maxConcurrentLoads;
    protected final int maxSuccessLoads;
    private final long maxLoadingDuration;
    /**
     * Keyed by identity, so two equal Network objects still get separate states. Entries are
     * created by getState and removed only by reset.
     */
    private final Map<Network, S> states = new IdentityHashMap<>();
    protected LoaderListener loaderListener;
    /**
     * Set by unregister, and so also by reset, and never cleared in this class. Once it is set,
     * start, timeouts and posted error handling all do nothing.
     */
    protected boolean stopped;
    private boolean running;
    /**
     * Makes checkFinished run onFinished and onLoadFinished once per run; reset clears it.
     */
    private boolean finished;
    /**
     * Set by markFailed; makes hasFailed true whatever the networks' statuses are.
     */
    private boolean failed;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected final LoadListener.Callback listener = new LoadListener.Callback() {
        @Override
        public void onNetworkLoaded(final Network n) {
            // The status is passed on as the state already holds it; this callback does not change
            // it.
            if (loaderListener != null) loaderListener.onNetworkLoaded(response, n);
            notifyStateChanged(n, getState(n).getStatus());
        }

        @Override
        public void onNetworkError(final Network n, final NetworkAdError error) {
            // Handled after the caller returns, on the main thread. stopped is checked when the
            // post runs, so an error that arrives before unregister but runs after it is dropped.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stopped) return;
                    loaderTimer.removeNetwork(n);
                    // Only the two no-inventory codes become NO_MORE_INVENTORY. A null error or
                    // any other code becomes ERROR, so NO_INVENTORY_AVAILABLE gives
                    // NO_MORE_INVENTORY and a null error gives ERROR.
                    boolean noFill = error != null && (error.code == NetworkAdError.AdErrorCode.NO_MORE_INVENTORY
                            || error.code == NetworkAdError.AdErrorCode.NO_INVENTORY_AVAILABLE);
                    LoadStatus status = noFill ? LoadStatus.NO_MORE_INVENTORY : LoadStatus.ERROR;
                    getState(n).setStatus(status);
                    notifyStateChanged(n, status);
                }
            });
        }
    };

    public BaseNetworkLoader(NetworkOrder response, LoaderTimer timer, NetworkRegistry registry, ContextProvider contextProvider,
                             int maxConcurrentLoads, int maxSuccessLoads, long maxLoadingDuration) {
        this.response = response;
        this.loaderTimer = timer;
        this.registry = registry;
        this.contextProvider = contextProvider;
        this.maxConcurrentLoads = maxConcurrentLoads;
        this.maxSuccessLoads = maxSuccessLoads;
        this.maxLoadingDuration = maxLoadingDuration;
        timer.setLoader(this);
        timer.setTimerListener(this);
    }

    protected abstract S createState(Network n);

    protected abstract List<Network> selectNetworks();

    abstract boolean canFinish();

    abstract void loadNetwork(Network n);

    protected abstract boolean isLoadReady();

    /** Loaders that wait for other ad types move their networks between the waiting states. */
    public void updateWaitingStates() {
    }

    /** Some network has loaded. */
    public boolean hasAvailableAd() {
        return getNetworkByState(LoadStatus.LOADED) != null;
    }

    /** Loaders that check loads after a delay settle them here, on each timer tick. */
    public void checkTimeouts() {
    }

    /** Networks of the response that have an ad instance to load. */
    protected List<Network> getEligibleItems() {
        List<Network> items = new ArrayList<>();
        for (Network n : response.entries) {
            if (n.adapter != null) items.add(n);
        }
        return items;
    }

    @Override
    public final synchronized S getState(Network n) {
        S s = states.get(n);
        if (s == null) {
            s = createState(n);
            states.put(n, s);
        }
        return s;
    }

    @Override
    public final Map<String, NetworkState> getStates() {
        // Keyed by name, so of two entries with the same name only the later one's state is kept.
        // Unlike getNetworkByState, this also covers networks without an adapter and creates
        // states for them.
        Map<String, NetworkState> byName = new HashMap<>();
        for (Network n : response.entries) byName.put(n.name, getState(n));
        return byName;
    }

    @Override
    public final Network getNetworkByState(LoadStatus status) {
        // Returns the first match in response order among networks with an adapter, or null.
        for (Network n : getEligibleItems()) {
            if (getState(n).getStatus() == status) return n;
        }
        return null;
    }

    @Override
    public int getMaxLoads() {
        return maxConcurrentLoads;
    }

    @Override
    public final void setListener(LoaderListener l) {
        this.loaderListener = l;
    }

    /** Starts (or continues) loading the selected networks. */
    @Override
    public final void start() {
        // Returns at once when stopped or when the subclass reports the load ready; in that case
        // nothing starts and checkFinished is not reached.
        if (stopped || isLoadReady()) return;
        // Only the first start of a run records the start time, starts the timer and tells the
        // listener. Later calls, such as those from notifyStateChanged, only load more networks.
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            loaderTimer.start();
            if (loaderListener != null) loaderListener.onLoadStarted(response);
        }
        // Waiting states are refreshed first, so selectNetworks sees current statuses.
        updateWaitingStates();
        for (Network n : selectNetworks()) {
            // a nested start may have taken this network up already
            if (!stopped && getState(n).getStatus() == LoadStatus.WAITING) {
                loadNetwork(n);
            }
        }
        // Checked after every pass, so the load ends as soon as the subclass can finish or every
        // eligible network is terminal.
        checkFinished();
    }

    protected void startLoad(Network n) {
        SdkLog.info("Loading network '%s'", n.getDisplayName());
    }

    protected void updateState(Network n, NetworkState state) {
        if (loaderListener != null) loaderListener.onNetworkStateChanged(n, state.getStatus());
    }

    protected void notifyLoaded(Network n) {
    }

    protected void finishLoad(Network n) {
    }

    protected void onStateChanged(Network n, LoadStatus status) {
        if (loaderListener != null) loaderListener.onNetworkStateChanged(n, status);
    }

    /**
     * Every status change re-enters start, which can load the next waiting networks and end the
     * load.
     */
    protected final void notifyStateChanged(Network n, LoadStatus status) {
        onStateChanged(n, status);
        if (!stopped && !finished) {
            start();
        }
    }

    private void checkFinished() {
        if (finished || stopped) return;
        // hasFailed is true as soon as every eligible network is terminal. With no eligible
        // networks it is true at once, so such an order finishes on the first start that gets this
        // far.
        if (canFinish() || hasFailed()) {
            finished = true;
            onFinished();
            if (loaderListener != null) loaderListener.onLoadFinished(response);
        }
    }

    protected final void discardNetwork(Network n) {
        loaderTimer.removeNetwork(n);
        // Only the adapter is destroyed; the network's state keeps its status.
        if (n.adapter != null) n.adapter.destroy();
    }

    @Override
    public void onTimeout(Network n) {
        if (stopped) return;
        NetworkState state = getState(n);
        // Only a network still loading times out; one that has loaded, failed or is waiting keeps
        // its status.
        if (state.isLoading()) {
            state.setStatus(LoadStatus.TIMEOUT);
            notifyStateChanged(n, LoadStatus.TIMEOUT);
        }
    }

    @Override
    public void onTick() {
        checkTimeouts();
        // The limit counts from the run's first start, and a limit of 0 or less turns it off. With
        // a limit of 10000 ms and a start at t, a tick at t+10001 times out every eligible network
        // still loading. Each later tick repeats this until the load finishes.
        if (!finished && maxLoadingDuration > 0 && System.currentTimeMillis() > startTime + maxLoadingDuration) {
            for (Network n : getEligibleItems()) {
                onTimeout(n);
            }
        }
    }

    public final boolean isStopped() {
        return stopped;
    }

    @Override
    public final boolean isRunning() {
        return running && !stopped;
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    /** Everything settled and nothing loaded, or marked failed by a show. */
    @Override
    public final boolean hasFailed() {
        // A set failed flag decides at once; otherwise one non-terminal eligible network is enough
        // to return false.
        if (failed) return true;
        for (Network n : getEligibleItems()) {
            LoadStatus s = getState(n).getStatus();
            if (!s.terminal) return false;
        }
        return true;
    }

    @Override
    public void onFinished() {
        loaderTimer.stop();
    }

    @Override
    public boolean isLoaded() {
        return hasAvailableAd();
    }

    @Override
    public final void reset() {
        unregister();
        // Cleared under the same lock getState uses, so the next getState creates fresh states
        // through createState.
        synchronized (this) {
            states.clear();
        }
        finished = false;
        failed = false;
        running = false;
    }

    /** Stops loading for good. */
    public void unregister() {
        stopped = true;
        loaderTimer.stop();
    }

    public final boolean mightShow() {
        return hasAvailableAd();
    }

    /** Some network is still loading or waiting. */
    public final boolean isPending() {
        // A network counts while it is loading or waiting; settled or loaded networks do not.
        for (Network n : getEligibleItems()) {
            NetworkState s = getState(n);
            if (s.isLoading() || s.isWaiting()) return true;
        }
        return false;
    }

    /** Nothing loaded and nothing left to load. */
    public final boolean isExhausted() {
        // The same test as hasFailed but without the failed flag, so it is also true when there
        // are no eligible networks.
        for (Network n : getEligibleItems()) {
            LoadStatus s = getState(n).getStatus();
            if (!s.terminal) return false;
        }
        return true;
    }

    public final void markFailed() {
        failed = true;
    }
}
