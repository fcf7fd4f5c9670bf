package unnamed;

/**
 * Per-banner-size storage for an AdResponse2. load returns null when nothing is held.
 */
public interface ResponseCache {
    void store(BannerSize2 bannerSize, AdResponse2 response);

    AdResponse2 load(BannerSize2 bannerSize);
}
