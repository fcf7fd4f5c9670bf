/*
 * Delivery modes of a VAST media file. fromValue matches the exact, case-sensitive string and
 * throws IllegalArgumentException otherwise, so UNKNOWN, whose value is null, is never matched.
 */
package unnamed;

public enum DeliveryType {
	PROGRESSIVE("progressive"), STREAMING("streaming"), UNKNOWN(null);

	private String value;

	private DeliveryType(String value) {
		this.value = value;
	}

	public static DeliveryType fromValue(String value) {
		for (DeliveryType t : values()) {
			if (t.value != null && t.value.equals(value)) {
				return t;
			}
		}
		throw new IllegalArgumentException(value + " is not a valid delivery.");
	}
}
