package unnamed;

import android.content.Context;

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

    /** The banner's size in pixels; BANNER_AUTO takes the 320x50 dp size. */
    public DpSize toDpSize(Context context) {
        switch (this) {
            case BANNER_300x250:
                return DpSize.fromResources(context, 300, 250);
            case BANNER_728x90:
                return DpSize.fromResources(context, 728, 90);
            default:
                return DpSize.fromResources(context, 320, 50);
        }
    }

    /** The fixed size in pixels; BANNER_AUTO has none. */
    public DpSize toSizePixels(Context context) {
        return this == BANNER_AUTO ? null : toDpSize(context);
    }
}
