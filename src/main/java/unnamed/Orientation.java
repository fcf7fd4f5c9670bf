/*
 * Screen orientation whose string value equals each constant's name, with lookup from that string
 * value.
 */
package unnamed;

public enum Orientation {

    PORT("PORT"),
    LAND("LAND"),
    BOTH("BOTH");

    Orientation(String val) {
        this.value = val;
    }
    public String value;

    /**
     * The match on value is exact and case-sensitive, so "port" throws IllegalArgumentException; a
     * null argument throws too, because equals(null) is false for every constant.
     */
    public static Orientation fromValue(String value) {
        for (Orientation orientation: Orientation.copyValues()) {
            if (orientation.value.equals(value)) {
                return orientation;
            }
        }
        throw new IllegalArgumentException(value + " is not a valid orientation.");
    }

    public static Orientation[] copyValues() {
        return Orientation.values().clone();
    }

}
