package unnamed;

/**
 * Discards every response. load always returns null, so every lookup misses.
 */
public final class NoOpResponseCache implements ResponseCache {
    @Override
    public final void store(BannerSize2 bannerSize, AdResponse2 response) { }

    @Override
    public final AdResponse2 load(BannerSize2 bannerSize) {
        return null;
    }
}
