/*
 * Inclusive ascending int range with step 1 built on IntProgression; every empty range equals
 * every other empty range and hashes to -1.
 */
package unnamed;

public final class IntRange extends IntProgression {
	static {
		new ConstructorMarker((byte) 0);
		new IntRange(1, 0);
	}

	public IntRange(int start, int end) {
		super(start, end, 1);
	}

	@Override
	public final boolean isEmpty() {
		return getFirst() > getLast();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof IntRange) {
			if (isEmpty() && ((IntRange) obj).isEmpty()) {
				return true;
			}
			return getFirst() == ((IntRange) obj).getFirst() && getLast() == ((IntRange) obj).getLast();
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// A non-empty range hashes as first times 31 plus last, so 2..5 gives 2*31+5 = 67.
		return isEmpty() ? -1 : (getFirst() * 31) + getLast();
	}

	@Override
	public final String toString() {
		// Bounds are printed even for an empty range, so 1..0 prints "1..0".
		return getFirst() + ".." + getLast();
	}

	public static final class ConstructorMarker {
		private ConstructorMarker() {
		}

		public ConstructorMarker(byte b) {
			this();
		}
	}
}
