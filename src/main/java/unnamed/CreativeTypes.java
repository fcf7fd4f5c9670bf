/*
 * Integer codes for VAST creative kinds: linear, companion and non-linear, numbered 1 to 3.
 */
package unnamed;

/** Integer creative types returned by VastCreative.getType. */
public final class CreativeTypes {
	public static final int LINEAR = 1;
	public static final int COMPANION = 2;
	public static final int NON_LINEAR = 3;
}
