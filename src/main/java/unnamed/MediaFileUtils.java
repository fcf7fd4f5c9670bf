/*
 * Names a cached asset "media_" plus the SHA-1 hash of its URI.
 */
package unnamed;

/** Where a media asset is cached in the app's files. */
public final class MediaFileUtils {
    public static String getLocalFileName(AdAsset asset) {
        return "media_" + HashUtils.hash("SHA-1", asset.getUriString());
    }
}
