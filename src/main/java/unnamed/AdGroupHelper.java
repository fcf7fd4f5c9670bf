/*
 * Joins the members' networks with ", ", e.g. two members give "A, B"; an empty group gives an
 * empty string.
 */
package unnamed;

/**
 * Text of an AdGroup for the logs.
 */
public final class AdGroupHelper {

    public static String formatGroup(AdGroup group) {
        StringBuilder sb = new StringBuilder();
        for (MediatedNativeAd ad : group.getMembers()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(ad.network);
        }
        return sb.toString();
    }
}
