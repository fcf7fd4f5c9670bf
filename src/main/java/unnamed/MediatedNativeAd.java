/*
 * Holds one mediated native ad: the network's own ad object, the display data copied from it, and
 * the managers that track its impressions, clicks and video events. Adapters fill the public
 * fields and call the setters after construction; the setters format the texts once, and the
 * getters hand them out only while the ad is alive. markDestroyed and release are separate steps.
 * The first cuts the ad off from its adapter, mediation manager and listener and makes the getters
 * throw; the second stops the impression and click managers.
 */
package unnamed;

/**
 * A single native ad
 */
public final class MediatedNativeAd<T> implements NativeAdData {
    /**
     * None of these flags is read or written by this class's own methods. They start false and are
     * left to the code that holds the ad.
     */
    public boolean tracked = false;
    public boolean clicked = false;
    public boolean viewable = false;
    public boolean expired = false;
    /**
     * AdChoices icon of this ad, if any
     */
    public AdChoicesIcon adChoicesIcon = null;
    public boolean loaded;
    /**
     * Whether this ad's native object has subsequently been destroyed
     */
    public boolean destroyed = false;
    /**
     * The network's native ad object
     */
    public T ad;
    /**
     * The adapter that created this ad
     */
    public NativeAdAdapter adapter;
    /**
     * Cleared by markDestroyed, together with adapter and listener.
     */
    public NativeAdNetworkMediationManager mediationManager;
    public Link link;
    /**
     * Impression  manager
     */
    public NativeAdImpressionManager impressionManager;
    /**
     * Click manager
     */
    public NativeAdClickManager clickManager;
    /**
     * Listener for events
     */
    public Listener listener;
    /**
     * The network that this ad belongs to
     */
    public String network;
    /**
     * Video event tracker
     */
    public VideoEventTracker videoTracker;
    public ConsentInfo consentInfo;
    /** The network order's "f" flag, sent with the impression. */
    public boolean finished;
    /** Set by networks whose SDK counts impressions and clicks itself. */
    public boolean handlesImpressions = false;
    public boolean handlesClicks = false;
    /** The parts a network's own view shows (Facebook): its native view, media, cover, icon. */
    public boolean useNativeView, showMedia, showCover, showIcon;
    /** The ads delivered together by one load. */
    public AdGroup adGroup;
    public VideoListener videoListener;
    /**
     * Icon image
     */
    public NativeImage icon;
    /**
     * Cover image
     */
    public NativeImage cover;
    /**
     * Star rating
     */
    public Float rating;
    /**
     * Kept private so every text passes through its setter, which formats it, and its getter,
     * which refuses a destroyed ad.
     */
    private String title;
    private String description;
    private String callToAction;

    /**
     * The three managers get this instance while it is still being built. They must not read
     * fields that are set after construction, such as title or icon.
     */
    public MediatedNativeAd(NativeAdAdapter adapter, T ad) {
        this.ad = ad;
        this.adapter = adapter;
        // The managers are built here and never reassigned by this class, so release can still
        // call them after markDestroyed without a null check.
        this.impressionManager = new NativeAdImpressionManager(this);
        this.clickManager = new NativeAdClickManager(this);
        this.videoTracker = new VideoEventTracker(this);
    }

    /**
     * Mark this native ad object as destroyed so no methods can be used anymore
     */
    public final void markDestroyed() {
        // Set first so later getter calls fail fast in checkNotDestroyed. The impression and click
        // managers are kept; release stops them separately.
        this.destroyed = true;
        // disown mediation adapter
        this.mediationManager = null;
        // disown adapter so it can be released
        this.adapter = null;
        // remove callbacks from listener
        this.listener = null;
    }

    public final void setTitle(String title) {
        // The description and call-to-action setters also pass their text through
        // AdTextFormatter.format before storing it.
        this.title = AdTextFormatter.format(title);
    }

    /**
     * Stop impression tracking and release the click manager
     */
    public final void release() {
        // Impression tracking stops before the click manager is released.
        impressionManager.stopTracking();
        clickManager.release();
    }

    public final void setDescription(String description) {
        this.description = AdTextFormatter.format(description);
    }

    /**
     * Check if native ad has been destroyed and if so, throw an exception
     */
    public final void checkNotDestroyed() {
        // Callers that must not throw check the destroyed flag themselves, as getNetwork does.
        if (destroyed) {
            throw new IllegalStateException("Destroyed native ad cannot be used anymore.");
        }
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = AdTextFormatter.format(callToAction);
    }

    public final boolean hasAdChoicesIcon() {
        // True whenever an icon object is attached, even one whose url is null or empty. Use
        // AdChoicesIcon.isValid to check the URL itself.
        return this.adChoicesIcon != null;
    }

    @Override
    public final NativeImage getIcon() {
        checkNotDestroyed();
        return icon;
    }

    @Override
    public final NativeImage getCover() {
        checkNotDestroyed();
        return cover;
    }

    public final String getNetwork() {
        // Unlike the other getters, this returns null after destruction instead of throwing.
        if (destroyed) {
            return null;
        }
        return network;
    }

    public final String getTitle() {
        checkNotDestroyed();
        return this.title;
    }

    public final String getDescription() {
        checkNotDestroyed();
        return this.description;
    }

    public final String getCallToAction() {
        checkNotDestroyed();
        return this.callToAction;
    }

    public final Link getLink() {
        checkNotDestroyed();
        return link;
    }

    public interface Listener {
    }

    public interface VideoListener {
        void onVideoEvent(MediatedNativeAd ad, StateHolder assets);
    }

    /**
     * isValid is false for a null URL and for an empty one.
     */
    public static final class AdChoicesIcon {
        /**
         * A freshly created icon stays invalid until url is given a non-empty string.
         */
        public String url = null;

        public final boolean isValid() {
            return (this.url != null && !this.url.isEmpty());
        }
    }

    /**
     * Link
     */
    public static final class Link {
        /**
         * Link URL
         */
        public String url = null;
        /**
         * All three fields start null and nothing here checks them. getLink returns the object
         * only while the ad is not destroyed.
         */
        public String label = null;
        public String source = null;
    }

    /**
     * The image type is fixed at construction. Width and height stay null unless assigned.
     */
    public static final class MediatedNativeImage implements NativeImage {
        public String url;
        public Integer width = null;
        public Integer height = null;
        public boolean cached = false;
        public String altText = null;
        public int quality = 50;
        /** Set when the icon failed to download: it is drawn as a transparent pixel. */
        public boolean transparent = false;
        private NativeImage.ImageType imageType;

        public MediatedNativeImage(NativeImage.ImageType imageType) {
            this.imageType = imageType;
        }

        @Override
        public final ImageType getImageType() {
            return this.imageType;
        }

        @Override
        public final Integer getHeight() {
            return this.height;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        @Override
        public final Integer getWidth() {
            return this.width;
        }
    }
}
