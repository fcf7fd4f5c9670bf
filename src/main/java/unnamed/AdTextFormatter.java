/*
 * Static string helpers for ad texts; the map joins follow the map's own iteration order, so a
 * HashMap gives no fixed order.
 */
package unnamed;

/** Null-safe text helpers for ad texts. */
public final class AdTextFormatter {
    /** Trimmed text; null stays null. */
    public static String format(String s) {
        return s == null ? null : s.trim();
    }

    /** "k1: v1, k2: v2" for kvSep ": " and sep ", ". */
    public static String join(java.util.Map<String, String> map, String kvSep, String sep) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : map.entrySet()) {
            // The separator goes before every entry but the first, so an empty map gives an empty
            // string.
            if (sb.length() > 0) sb.append(sep);
            sb.append(e.getKey()).append(kvSep).append(e.getValue());
        }
        return sb.toString();
    }

    /** The non-empty parts joined by sep, e.g. "Name - Headline". */
    public static String join(String sep, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are skipped, e.g. join(" - ", "A", null, "B") gives "A - B"; a
            // blank "  " is kept, since isEmpty does not trim.
            if (isEmpty(part)) continue;
            if (sb.length() > 0) sb.append(sep);
            sb.append(part);
        }
        return sb.toString();
    }

    /** "2 from A, 1 from B" for mid " from " and sep ", ". */
    public static String joinCounts(java.util.Map<String, Integer> counts, String mid, String sep) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            if (sb.length() > 0) sb.append(sep);
            // The count comes before the key, unlike the other map join.
            sb.append(e.getValue()).append(mid).append(e.getKey());
        }
        return sb.toString();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
