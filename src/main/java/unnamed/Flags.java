package unnamed;

/**
 * Constant holder; only same-package code can call its constructor.
 */
public final class Flags {

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    private static final int[] MODES = new int[] {
            MODE_ONE,
            MODE_TWO

    };

    protected Flags() {
    }

}
