/*
 * Static clamp helpers: coerceAtMost(9, 5) returns 5 and coerceAtLeast(-2, 0) returns 0, while
 * in-range values pass through unchanged.
 */
package unnamed;

public class IntRangeUtils extends IntProgression.ProgressionCompanion {
	protected IntRangeUtils() {
		super(0);
	}

	public static final int coerceAtMost(int i, int maximumValue) {
		return i > maximumValue ? maximumValue : i;
	}

	public static final int coerceAtLeast(int i, int minimumValue) {
		return i < minimumValue ? minimumValue : i;
	}
}
