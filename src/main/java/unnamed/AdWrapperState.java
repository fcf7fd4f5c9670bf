package unnamed;

/**
 * A state holder giving access to the event listener of an ad.
 */
public final class AdWrapperState {

	private NetworkAdapter owner = null;
	/**
	 * Null until an adapter sets it through setAdEventListener.
	 */
	AdapterLoadListener eventListener = null;

	public AdWrapperState(NetworkAdapter owner) {
		this.owner = owner;
	}

}
