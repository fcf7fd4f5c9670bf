/*
 * Cache that discards every stored order and always loads null.
 */
package unnamed;

public final class NoOpResponseCache implements ResponseCache {
    @Override
    public final void store(BannerSizeKey bannerSize, NetworkOrder response) { }

    @Override
    public final NetworkOrder load(BannerSizeKey bannerSize) {
        return null;
    }
}
