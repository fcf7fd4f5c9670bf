/*
 * Base for per-network load listeners. It keeps the loader, network, callback and autoStart flag
 * given at construction, turns onAdLoaded into execute(), and forwards onAdError to
 * callback.onNetworkError with the listener's own network.
 */
package unnamed;

/**
 * The load-outcome listener a loader sets on one network's ad: loaded runs execute(), an error
 * goes to the loader's callback.
 */
public abstract class LoadListener implements AdapterLoadListener {
    protected final OrderLoader loader;
    protected final Network network;
    protected final Callback callback;
    protected final boolean autoStart;

    public LoadListener(OrderLoader loader, Network network, Callback callback, boolean autoStart) {
        this.loader = loader;
        this.network = network;
        this.callback = callback;
        this.autoStart = autoStart;
    }

    /** Runs on load; a subclass may instead override onAdLoaded. */
    public void execute() {
    }

    /**
     * Takes the network as an argument, so a subclass may report a network other than the one it
     * was built with.
     */
    protected final void notifyLoaded(Network n) {
        callback.onNetworkLoaded(n);
    }

    @Override
    public void onAdLoaded() {
        execute();
    }

    @Override
    public void onAdError(NetworkAdError error) {
        // The error is always attributed to the network given at construction.
        callback.onNetworkError(network, error);
    }

    public interface Callback {
        void onNetworkLoaded(Network n);

        void onNetworkError(Network n, NetworkAdError error);
    }
}
