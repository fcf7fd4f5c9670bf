package unnamed;

/**
 * State and a placeholder for the Flurry native ad adapter.
 */
public final class NativeAdCallbackState {
	/**
	 * Used as the source of errors sent through eventListener, for example the no-session failure.
	 */
	NetworkAdapter owner;
	AdapterLoadListener eventListener;

	public NativeAdCallbackState(NetworkAdapter owner) {
		this.owner = owner;
	}
}
