package unnamed;

/** Banner sizes a host asks for; bannerSize is the internal key. */
public enum AdBannerSize {
    BANNER_AUTO(BannerSize2.BANNER_AUTO),
    BANNER_320x50(BannerSize2.BANNER_320x50),
    BANNER_300x250(BannerSize2.BANNER_300x250),
    BANNER_728x90(BannerSize2.BANNER_728x90);

    public final BannerSize2 bannerSize;

    AdBannerSize(BannerSize2 bannerSize) {
        this.bannerSize = bannerSize;
    }
}
