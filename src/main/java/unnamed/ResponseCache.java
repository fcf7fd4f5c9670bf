package unnamed;

/**
 * Per-banner-size storage for an AdResponse. load returns null when nothing is held.
 */
public interface ResponseCache {
    void store(BannerSize2 bannerSize, AdResponse response);

    AdResponse load(BannerSize2 bannerSize);
}
