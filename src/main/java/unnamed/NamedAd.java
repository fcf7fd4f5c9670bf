package unnamed;

/** An asset named by its URL string; always one to show. */
public class NamedAd extends AdAsset {
    public NamedAd(RtbAd adUnit, RtbAssetType type, String url) {
        super(adUnit, type, true, url);
    }
}
