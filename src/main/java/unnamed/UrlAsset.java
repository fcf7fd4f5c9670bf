/*
 * Stores the asset's URL as its string form and keeps a null URL as null.
 */
package unnamed;

import java.net.URL;

/** An asset whose source is a URL. */
public class UrlAsset extends AdAsset {
    public UrlAsset(RtbAd adUnit, RtbAssetType type, boolean flag, URL url) {
        super(adUnit, type, flag, url == null ? null : url.toString());
    }
}
