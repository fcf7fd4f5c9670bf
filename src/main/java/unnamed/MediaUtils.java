/*
 * Reads the width, height and duration a media asset carries under "w", "h" and "d", each as a
 * number.
 */
package unnamed;

/** Sizes and duration of a media asset, as written by VastUtil.addMediaFileParams. */
public final class MediaUtils {
    public static int getWidth(AdAsset asset) {
        return parse(asset.get("w"));
    }

    public static int getHeight(AdAsset asset) {
        return parse(asset.get("h"));
    }

    public static long getDuration(AdAsset asset) {
        return parse(asset.get("d"));
    }

    /**
     * A missing or non-integer value yields 0, so 0 means unknown: "640" gives 640, while null or
     * "12.5" gives 0. Duration also goes through this int parse.
     */
    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
