/*
 * Maps the banner sizes a host can ask for to internal size keys and to display sizes; only
 * BANNER_AUTO has no fixed size.
 */
package unnamed;

import android.content.Context;

/** Banner sizes a host asks for; bannerSize is the internal key. */
public enum AdBannerSize {
    BANNER_AUTO(BannerSizeKey.BANNER_AUTO),
    BANNER_320x50(BannerSizeKey.BANNER_320x50),
    BANNER_300x250(BannerSizeKey.BANNER_300x250),
    BANNER_728x90(BannerSizeKey.BANNER_728x90);

    public final BannerSizeKey bannerSize;

    AdBannerSize(BannerSizeKey bannerSize) {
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
                // BANNER_320x50 and BANNER_AUTO both land here.
                return DpSize.fromResources(context, 320, 50);
        }
    }

    /** The fixed size in pixels; BANNER_AUTO has none. */
    public DpSize toSizePixels(Context context) {
        // Callers must handle null for BANNER_AUTO.
        return this == BANNER_AUTO ? null : toDpSize(context);
    }
}
