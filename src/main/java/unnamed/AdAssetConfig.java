/*
 * Holds one process-wide set of native-ad asset settings and turns ad images and video links into
 * resource requests. Each create method maps the asset to a type and sets its size hint from a
 * fixed percentage table. It then copies what the ad supplies and finishes with
 * applyDisplayConfig, which reads the current mediation settings on every call. Per-type enabled
 * flags live in a map filled by the constructor, and a type that was never set reads as disabled.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdAssetConfig {
    private static AdAssetConfig instance = null;

    private SettingsManager configProvider = null;
    /**
     * Types absent from this map count as disabled in isAssetEnabled; the constructor never adds
     * AD_CHOICES_ICON, so it reads false until setAssetEnabled is called.
     */
    private Map<AssetType, Boolean> assetEnabled = new HashMap<>();

    public enum AssetType {
        ICON, COVER_IMAGE, COVER_VIDEO, AD_CHOICES_ICON;

        /**
         * Only the ICON and COVER image types map here; any other value throws, which also aborts
         * createImageAsset before a request is built.
         */
        public static AssetType fromImageType(NativeAdData.NativeImage.ImageType imageType) {
            switch (imageType) {
                case ICON:
                    return ICON;
                case COVER:
                    return COVER_IMAGE;
                default:
                    throw new IllegalStateException("Unknown image type '" + imageType + "'.");
            }
        }

        public static AssetType[] getValues() {
            return values().clone();
        }
    }

    /**
     * Private, so instances come only from getInstance; the settings provider is fetched once here
     * and reused by every applyDisplayConfig call.
     */
    private AdAssetConfig() {
        this.configProvider = SettingsManager.getInstance();

        setAssetEnabled(AssetType.ICON, true);
        setAssetEnabled(AssetType.COVER_IMAGE, true);
        setAssetEnabled(AssetType.COVER_VIDEO, false);
    }

    /**
     * Returns a fixed percentage per type, e.g. 50 for COVER_IMAGE; the default branch is reached
     * only by a value outside the four listed.
     */
    public static int getAssetSizePercent(AssetType type) {
        switch (type) {
            case ICON:
                return 25;
            case COVER_IMAGE:
                return 50;
            case COVER_VIDEO:
                return 75;
            case AD_CHOICES_ICON:
                return 10;
            default:
                return 50;
        }
    }

    public static AdAssetConfig getInstance() {
        if (instance == null) {
            synchronized (AdAssetConfig.class) {
                if (instance == null) {
                    instance = new AdAssetConfig();
                }
            }
        }
        return instance;
    }

    public final CachedImageSize createImageAsset(NativeAdData.NativeImage image) {
        AssetType assetType = AssetType.fromImageType(image.getImageType());
        CachedImageSize cachedImage = new CachedImageSize(image.getUrl());
        cachedImage.sizeHint = getAssetSizePercent(assetType);

        // Dimensions are copied only as a pair; if either is null, both fields keep whatever the
        // CachedImageSize constructor set.
        if (image.getWidth() != null && image.getHeight() != null) {
            cachedImage.width = image.getWidth();
            cachedImage.height = image.getHeight();
        }
        if (image instanceof MediatedNativeAd.MediatedNativeImage) {
            cachedImage.quality = ((MediatedNativeAd.MediatedNativeImage) image).quality;
        }

        applyDisplayConfig(cachedImage);

        return cachedImage;
    }

    public final ResourceRequest createVideoAsset(MediatedNativeAd.Link link) {
        ResourceRequest video = new ResourceRequest(link.url);
        video.sizeHint = getAssetSizePercent(AssetType.COVER_VIDEO);
        video.source = link.source;
        applyDisplayConfig(video);

        return video;
    }

    public final void setAssetEnabled(AssetType assetType, boolean enabled) {
        assetEnabled.put(assetType, enabled);
    }

    public final void applyDisplayConfig(ResourceRequest imageAsset) {
        MediationSettings config = configProvider.getSettings(true, true);

        // A bound that is null, zero or negative clears the decoded size to null, e.g. maxWidth 0
        // gives decodedWidth null, while a positive value is copied as is.
        imageAsset.maxRetries = config.assetRetries;
        if (config.maxWidth != null && config.maxWidth > 0) {
            imageAsset.decodedWidth = config.maxWidth;
        } else {
            imageAsset.decodedWidth = null;
        }
        if (config.maxHeight != null && config.maxHeight > 0) {
            imageAsset.decodedHeight = config.maxHeight;
        } else {
            imageAsset.decodedHeight = null;
        }
    }

    public final boolean isAssetEnabled(AssetType assetType) {
        Boolean enabled = assetEnabled.get(assetType);
        if (enabled == null) {
            return false;
        } else {
            return enabled;
        }
    }
}
