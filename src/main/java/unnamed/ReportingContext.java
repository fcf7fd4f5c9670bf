/*
 * Reporting context whose string value equals each constant's name, with lookup from that string
 * value.
 */
package unnamed;

public enum ReportingContext {

    SHOW("SHOW"),

    IS_READY("IS_READY");

    public String value;

    ReportingContext(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "show" throws IllegalArgumentException; a null
     * argument also ends in that exception, because no constant's value equals null.
     */
    public static ReportingContext fromValue(String value) {
        for (ReportingContext context : copyValues()) {
            if (context.value.equals(value)) {
                return context;
            }
        }
        throw new IllegalArgumentException(value + " is not a valid reporting context.");
    }

    public static ReportingContext[] copyValues() {
        return ReportingContext.values().clone();
    }

}
