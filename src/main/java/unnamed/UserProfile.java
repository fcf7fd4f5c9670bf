/*
 * Groups profile enums under holder classes that cannot be instantiated; RelationshipStatus is the
 * only value type defined here.
 */
package unnamed;

/** The user's profile as a host app describes it. */
public final class UserProfile {
    private UserProfile() {
    }

    public static final class Demographics {
        private Demographics() {
        }

        public enum RelationshipStatus {
            SINGLE,
            MARRIED,
            OTHER
        }
    }
}
