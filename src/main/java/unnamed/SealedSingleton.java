/*
 * Member-less SealedBase subtype with one shared INSTANCE; its private constructor blocks other
 * instances.
 */
package unnamed;

public final class SealedSingleton extends SealedBase {
	public static final SealedSingleton INSTANCE = new SealedSingleton();

	private SealedSingleton() {
		super((byte) 0);
	}
}
