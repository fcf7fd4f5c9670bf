package unnamed;

import java.util.Map;

/**
 * Loads and mediates across ad networks.
 *
 */
public interface OrderLoader {
	
	/**
	 * Gets a network in the given load status.
	 */
	Network getNetworkByState(LoadStatus status);

	/**
	 * Asks the loader to start loading.
	 */
	void start();
	
	/**
	 * Sets the loader listener.
	 * 
	 * @param l The listener to set.
	 */
	void setListener(LoaderListener l);
	
	/**
	 * Gets the state of a network.
	 * 
	 * @param n The network whose state should be retrieved.
	 * 
	 * @return The state of the network.
	 */
	NetworkState getState(Network n);
	
	/**
	 * Gets the number of networks that are loaded at the same time.
     *
	 * @return	The number of networks that are loaded at the same time.
	 */
	int getMaxLoads();

    boolean isRunning();

    Map<String, NetworkState> getStates();

    boolean isFinished();

    void reset();

    boolean hasFailed();

    void onFinished();

    /**
     * NativeNetworkOrderLoader answers this with its completion check.
     */
    boolean isLoaded();

    /**
     * NetworkOrderLoaderTimerAndroid calls this on every one-second tick, before its max-loads
     * check and timeout scan.
     */
    void onTick();

    boolean mightShow();

    boolean isPending();

    boolean isExhausted();

    void markFailed();

}
