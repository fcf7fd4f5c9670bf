/*
 * Immutable snapshot of total memory, available memory and a threshold, plus a low-memory flag,
 * exposed through read-only getters.
 */
package unnamed;

public final class MemoryInfo {

	private final long totalMemory;
	private final long availableMemory;
	private final long threshold;
	private final boolean lowMemory;

	public MemoryInfo(
			long totalMemory,
			long availableMemory,
			long threshold,
			boolean lowMemory) {

		this.totalMemory = totalMemory;
		this.availableMemory = availableMemory;
		this.threshold = threshold;
		this.lowMemory = lowMemory;
	}

	public final long getTotalMemory() {

		return this.totalMemory;
	}

	public final long getAvailableMemory() {

		return this.availableMemory;
	}

	public final long getThreshold() {

		return this.threshold;
	}

	public final boolean isLowMemory() {

		return this.lowMemory;
	}

	public MemoryInfo(
			long totalMemory,
			long availableMemory,
			long threshold,
			boolean lowMemory, int defaultsMask) {

		this(0L, 0L, 0L, false);
	}

	/**
	 * Builds an all-zero snapshot whose low-memory flag is false.
	 */
	public MemoryInfo() {

		this(0L, 0L, 0L, false, 15);
	}

	public final static class ConstructorMarker {

		private ConstructorMarker() {}

		public ConstructorMarker(byte b) {
			this();
		}
	}

	public static final ConstructorMarker Companion = new ConstructorMarker((byte)0);
}
