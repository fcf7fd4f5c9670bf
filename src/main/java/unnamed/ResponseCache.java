package unnamed;

/**
 * Per-banner-size storage for an NetworkOrder. load returns null when nothing is held.
 */
public interface ResponseCache {
    void store(BannerSize2 bannerSize, NetworkOrder response);

    NetworkOrder load(BannerSize2 bannerSize);
}
