package unnamed;

/**
 * Wraps a network instance with a time.
 *
 */
public final class TimedAdNetwork {

	Network network;
	/**
	 * The time at which this instance has been created.
	 */
	long loadStartTime = 0;
	
	/**
	 * The ad instance time to live.
	 */
	long timeout = 0;

	/**
	 * @param n   The ad.
	 * @param ttl The ad instance time to live.
	 */
	public TimedAdNetwork(Network n, long ttl) {
		this.network = n;
		// The start time is fixed when the wrapper is created.
		this.loadStartTime = System.currentTimeMillis();
		this.timeout = ttl;
	}

	/**
	 * Any exception from the adapter is logged and treated as not loaded.
	 */
	public final boolean isLoaded() {
        try {
            return this.network.adapter.isReady();
        } catch (Throwable t) {
            SdkLog.error("Cannot check if network '%s' has been properly loaded. Mediation will continue", this.network.getName(), t);
        }

        return false;
    }
}
