package unnamed;

/**
 * Listens to mediation.
 *
 */
public interface LoaderListener {

	/**
	 * Called when a provider has successfully loaded ads
	 *
	 * @param n The ad instance.
	 */
	void onNetworkLoaded(NetworkOrder response, Network n);

	/**
	 * Called when a provider has timed out.
	 *
	 * @param n The network which has timed out.
	 */
	void onNetworkTimeout(Network n);

	/**
	 * Called when a provider state has changed.
	 *
	 * @param n  The concerned network.
	 * @param status The status.
	 */
	void onNetworkStateChanged(Network n, LoadStatus status);

	/**
	 * Called at the beginning of the loading process
	 */
	void onLoadStarted(NetworkOrder response);

	/**
	 * Called when the loading is finished (no more ad network to load)
	 */
	void onLoadFinished(NetworkOrder response);
}
