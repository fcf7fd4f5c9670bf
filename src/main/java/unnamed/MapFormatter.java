package unnamed;

/** Null-safe text helpers for ad texts. */
public final class MapFormatter {
    /** Trimmed text; null stays null. */
    public static String format(String s) {
        return s == null ? null : s.trim();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
