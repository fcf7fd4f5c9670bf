package unnamed;

/**
 * State and a placeholder for the Flurry native ad adapter.
 */
public final class NativeAdCallbackState {
	/**
	 * Used as the source of errors sent through eventListener, for example the no-session failure.
	 */
	AdContext2 owner;
	AdEventListener3 eventListener;

	public NativeAdCallbackState(AdContext2 owner) {
		this.owner = owner;
	}
}
