package unnamed;

/**
 * Per-banner-size storage for an NetworkOrder. load returns null when nothing is held.
 */
public interface ResponseCache {
    void store(BannerSizeKey bannerSize, NetworkOrder response);

    NetworkOrder load(BannerSizeKey bannerSize);
}
