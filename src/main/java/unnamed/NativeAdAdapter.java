/*
 * Declares what a native network adapter offers on top of NativeAdapter. The host configures it
 * through setLoadOptions, setAdCount and setLoadListener, and reads loaded ads through getAds.
 * Each NativeAdData then passes through view creation, asset binding, the per-ad view hooks and
 * release. The four default methods let an adapter ignore the mediation listener, leave
 * impressions to its own SDK and ignore clicks unless it overrides them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

/**
 * Common contract for native ad adapters. It covers loading through setLoadListener, view
 * creation, asset binding, click binding and per-ad release.
 */
public interface NativeAdAdapter extends NativeAdapter {
    /**
     * Create a new native ad view for a specific ad or return existing
     *
     * @param context The context
     * @param nativeAd The native ad to create view for
     * @return The native ad view
     */
    View createView(Context context, NativeAdData nativeAd);

    /**
     * Create a new native ad view for a specific ad or return existing
     *
     * @param context        The context
     * @param nativeAd       The native ad to create view for
     * @param viewAttributes The view attributes
     * @param params         The layout params to use
     * @return The native ad view
     */
    View createView(Context context, NativeAdData nativeAd, ViewOptions viewAttributes, ViewGroup.LayoutParams params);

    /**
     * Set load listener
     *
     * @param loadListener
     */
    void setLoadListener(AdLoadListener loadListener);

    /**
     * Bind ad assets
     *
     * @param nativeAd   The native ad object
     * @param stateHolder Helper to access ad views
     */
    void bindAssets(NativeAdData nativeAd, StateHolder stateHolder);

    /**
     * Set the load options of the host's native load
     *
     * @param loadOptions The load options
     */
    void setLoadOptions(NativeAdLoadOptions loadOptions);

    /**
     * Get placeholder image. Can be null.
     *
     * @param context
     * @return Drawable or null
     */
    Drawable getPlaceholder(Context context);

    /**
     * The shown implementation returns null, so callers must handle a missing overlay.
     */
    View createOverlay(Context context);

    /**
     * The number of ads to load from this network. PubNativeAdapter sends it as the requested ad
     * count.
     */
    void setAdCount(int adCount);

    /**
     * prepareView, bindClick and attachView are hooks for each ad's view. The shown
     * implementations leave them empty.
     */
    void prepareView(Context context, NativeAdData nativeAd);

    /**
     * Declared with no default, so every adapter must implement it, even when it has nothing to
     * bind.
     */
    void bindClick(NativeAdData nativeAd);

    /**
     * Like prepareView, it gets the context along with the ad, whereas bindClick and release get
     * only the ad.
     */
    void attachView(Context context, NativeAdData nativeAd);

    /**
     * Release the views and tracking of an ad
     */
    void release(NativeAdData nativeAd);

    /**
     * Returns the raw JSON given to setConfig, or null if setConfig has not been called.
     */
    JSONObject getJsonConfig();

    /**
     * @return The currently loaded ads or empty list if not loaded
     */
    List<MediatedNativeAd> getAds();

    /**
     * The shown implementations always return false.
     */
    boolean isVideoAd();

    /** The mediation's listener while the ads are in use; null detaches it. */
    default void setListener(NativeAdapterListener listener) {
    }

    /** True when the library, not the network's SDK, is to send the ad's impression. */
    default boolean isImpressionPending() {
        // The default false goes with the empty default sendImpression. An adapter that wants the
        // library to send impressions has to override both methods together.
        return false;
    }

    /**
     * Empty by default, so calling it on an adapter that does not override it has no effect.
     */
    default void sendImpression(MediatedNativeAd ad) {
    }

    /** A click on the ad's view, handled by the network. */
    default void onClick(Context context, MediatedNativeAd ad) {
    }
}
