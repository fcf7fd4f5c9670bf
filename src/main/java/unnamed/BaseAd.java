package unnamed;

import java.net.URL;

/** An asset whose source is a URL. */
public class BaseAd extends AdAsset {
    public BaseAd(RtbAd adUnit, RtbAssetType type, boolean flag, URL url) {
        super(adUnit, type, flag, url == null ? null : url.toString());
    }
}
