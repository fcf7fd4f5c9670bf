/*
 * Holds the adapter that owns the ad and the listener for its load events. eventListener stays
 * null until it is assigned.
 */
package unnamed;

/**
 * State and a placeholder for the Flurry native ad adapter.
 */
public final class FlurryNativeAdState {
	/**
	 * Used as the source of errors sent through eventListener, for example the no-session failure.
	 */
	NetworkAdapter owner;
	AdapterLoadListener eventListener;

	public FlurryNativeAdState(NetworkAdapter owner) {
		this.owner = owner;
	}
}
