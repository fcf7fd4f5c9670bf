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
     * Exact, case-sensitive match on value; null or unknown input throws IllegalArgumentException.
     */
    public static Orientation fromValue(String v) {
        for (Orientation c: Orientation.copyValues()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v + " is not a valid orientation.");
    }

    public static Orientation[] copyValues() {
        return Orientation.values().clone();
    }

}
