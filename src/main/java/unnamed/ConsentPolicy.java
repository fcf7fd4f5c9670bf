/*
 * Maps a network config's consent string to a policy. fromValue compares each constant's value
 * exactly and returns IGNORED for anything else, null included.
 */
package unnamed;

/** How a network's config says consent applies to it ("ucp"). */
public enum ConsentPolicy {
    IGNORED("ignored"),
    REQUIRED("required");

    public final String value;

    ConsentPolicy(String value) {
        this.value = value;
    }

    /** Unknown values are IGNORED. */
    public static ConsentPolicy fromValue(String value) {
        for (ConsentPolicy p : values()) {
            if (p.value.equals(value)) return p;
        }
        return IGNORED;
    }
}
