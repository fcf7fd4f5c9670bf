/*
 * Integer codes for the two VAST ad kinds, returned by VastAd.getType.
 */
package unnamed;

public final class AdType {
	protected AdType() {
	}

	public static final int INLINE = 1;
	public static final int WRAPPER = 2;
	private static final int ALL[] = new int[] { INLINE, WRAPPER };
}
