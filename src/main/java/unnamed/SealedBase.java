/*
 * Abstract base whose only public constructor takes an ignored byte and forwards to the private
 * no-argument one.
 */
package unnamed;

public abstract class SealedBase {
	private SealedBase() {
	}

	public SealedBase(byte b) {
		this();
	}
}
