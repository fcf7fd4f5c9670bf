/*
 * Marital status whose string value equals each constant's name and which can be mapped from the
 * profile's relationship status.
 */
package unnamed;

public enum  MaritalStatus {

    SINGLE("SINGLE"),
    MARRIED("MARRIED");

    MaritalStatus(String val) {
        this.value = val;
    }

    public String value;

    public static MaritalStatus fromStatus(UserProfile.Demographics.RelationshipStatus status) {
        if (status == null) return null;

        // Only SINGLE and MARRIED have a match here; any other relationship status falls to the
        // default branch and yields null, the same as a null argument.
        switch (status) {
            case SINGLE:
                return SINGLE;
            case MARRIED:
                return MARRIED;
            default:
                return null;
        }
    }

    public static MaritalStatus[] copyValues() {
        return MaritalStatus.values().clone();
    }
}
