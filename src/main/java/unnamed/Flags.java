/*
 * Reporting switches whose values 1 and 2 are distinct bits, so they can be combined with bitwise
 * OR.
 */
package unnamed;

public final class Flags {

    public static final int NO_IMPRESSION_REPORT = 1;

    public static final int NO_CLICK_REPORT = 2;

    private static final int[] MODES = new int[] {
            NO_IMPRESSION_REPORT,
            NO_CLICK_REPORT

    };

    protected Flags() {
    }

}
