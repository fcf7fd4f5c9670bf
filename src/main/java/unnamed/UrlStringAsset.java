/*
 * Passes the URL string to AdAsset with true as the flag.
 */
package unnamed;

/** An asset named by its URL string; always one to show. */
public class UrlStringAsset extends AdAsset {
    public UrlStringAsset(RtbAd adUnit, RtbAssetType type, String url) {
        super(adUnit, type, true, url);
    }
}
