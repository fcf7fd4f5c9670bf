/*
 * Keeps what one network's native ad brought: the context, the AdClient native ad it serves, and
 * the text and image assets the subclass stores while loading. The host reads the assets through
 * getAsset. It then asks the subclass to render, register, pause, resume and unregister views. It
 * also reads the capability flags that decide how much the network handles itself.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;

import java.util.EnumMap;
import java.util.Map;

/**
 * A native network the AdClient SDK loads as a plug-in for one of its native ads: load() fetches
 * the network's ad, adds its assets here and reports to the native ad's listener; renderView()
 * puts the ad into the host's layout.
 */
public abstract class BaseNativeAdNetwork {
    private final AdNetworkType adNetwork;
    private final Context context;
    private final AdClientNativeAd nativeAd;
    protected final ClientNativeAdListener abstractNativeAdListener;
    /**
     * An EnumMap holds one value per asset type, so adding the same type again replaces the
     * earlier asset, whether text or image.
     */
    private final Map<AssetType, Object> assets = new EnumMap<>(AssetType.class);
    /**
     * True until a subclass clears it through the setter.
     */
    private boolean supportNetworkHasPrivacyIcon = true;

    public BaseNativeAdNetwork(AdNetworkType adNetwork, @NonNull Context context, AdClientNativeAd nativeAd) throws Exception {
        this.adNetwork = adNetwork;
        this.context = context;
        this.nativeAd = nativeAd;
        // The listener is taken once, here, so a listener set on the native ad after construction
        // is not seen through this field.
        this.abstractNativeAdListener = nativeAd.getClientNativeAdListener();
    }

    public Context getContext() {
        return context;
    }

    public AdClientNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Overwrites any text asset stored under the same type.
     */
    protected void addImageAsset(AssetType type, ImageAsset asset) {
        assets.put(type, asset);
    }

    /**
     * Overwrites any image asset stored under the same type.
     */
    protected void addTextAsset(AssetType type, String text) {
        assets.put(type, text);
    }

    /** A text (String) or image (ImageAsset) asset the ad brought, or null. */
    public Object getAsset(AssetType type) {
        return assets.get(type);
    }

    /** False once the network's own view shows no privacy icon of its own. */
    protected void setSupportNetworkHasPrivacyIcon(boolean supportNetworkHasPrivacyIcon) {
        this.supportNetworkHasPrivacyIcon = supportNetworkHasPrivacyIcon;
    }

    public boolean isSupportNetworkHasPrivacyIcon() {
        return supportNetworkHasPrivacyIcon;
    }

    protected abstract void load() throws Exception;

    protected abstract void renderView(@NonNull View baseView) throws Exception;

    protected abstract void registerView(@NonNull View baseView) throws Exception;

    protected abstract void pause();

    protected abstract void resume();

    protected abstract void unregisterViews();

    public abstract void destroy();

    protected abstract boolean isHasOwnMediaViewLogic();

    protected abstract boolean loadInUiThread();

    public abstract boolean isRequiredViewsPresent();

    public abstract boolean isImpressionsSentBySupportNetwork();

    public abstract boolean waitForShowedMinimalTimeFromSupportNetwork();
}
