/*
 * Shows an Appnext banner through the shared BannerAdapter contract. setConfig parses the
 * placement parameters, and load() builds a BannerAdRequest from the network-wide settings, maps
 * the requested size onto an Appnext BannerSize and starts loading a BannerView. SDK callbacks go
 * to bannerListener, which passes load results to stateNotifier and clicks to clickListener.
 * setConfig must run before load(), because load() reads params.placementId.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

import org.json.JSONObject;

public final class AppnextBannerAdapter implements BannerAdapter {
    private AppnextAdNetwork network = null;
    private Context context = null;
    private AdBannerSize bannerSize = null;
    private AppnextPlacementParams params = null;
    private BannerView bannerView = null;
    /**
     * Records whether the banner loaded, which isReady reads, and forwards load results to the
     * AdapterLoadListener.
     */
    AppnextLoadNotifier stateNotifier = new AppnextLoadNotifier(this);
    BannerClickListener clickListener = null;

    public AppnextBannerAdapter(AppnextAdNetwork network, Context context, AdBannerSize size, boolean expandable) {
        this.network = network;
        this.context = context;
        this.bannerSize = size;
        this.expandable = expandable;
    }

    @Override
    public void verifyIntegration() {

    }

    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setConfig(JSONObject params) throws AdConfigException {
        // A null config is rejected here, so a banner without placement data fails at
        // configuration time and not inside load().
        if (params == null) {
            throw new MissingConfigException(network.getName());
        }
        this.params = new AppnextPlacementParams(params);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener errorListener) {
        stateNotifier.listener = errorListener;
    }

    private final BannerListener bannerListener = new BannerListener() {
        @Override
        public void onAdLoaded(String placementId) {
            stateNotifier.notifyLoaded();
        }

        @Override
        public void onAdClicked() {
            if (clickListener != null) {
                // The expandable flag given to the constructor is passed along with every click.
                clickListener.onClick(AppnextBannerAdapter.this, expandable);
            }
        }

        @Override
        public void adImpression() {
        }

        @Override
        public void onError(AppnextError error) {
            // Only the SDK's error message is forwarded, not the error object.
            stateNotifier.notifyFailed(error.getErrorMessage());
        }
    };

    @Override
    public void load() throws UnsupportedSizeException {
        // Network-wide settings come from network.networkConfig, which must be an AppnextNetworkConfig.
        // Banners use creativeType.filter, whereas the interstitial uses apiValue.
        AppnextNetworkConfig appnextConfig = (AppnextNetworkConfig) network.networkConfig;
        BannerAdRequest adRequest = new BannerAdRequest();
        adRequest.setMute(appnextConfig.mute);
        adRequest.setAutoPlay(appnextConfig.autoPlay);
        adRequest.setCreativeType(appnextConfig.creativeType.filter);
        adRequest.setVideoLength(appnextConfig.videoLength.value);
        bannerView = new BannerView(context);
        // 320x50 and AUTO both become the standard banner and 300x250 becomes a medium rectangle.
        // Any other size throws after the BannerView has already been created but before it is
        // given a placement or loaded.
        switch (bannerSize) {
            case BANNER_320x50:
            case BANNER_AUTO:
                bannerView.setBannerSize(BannerSize.BANNER);
                break;
            case BANNER_300x250:
                bannerView.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
                break;
            default:
                throw new UnsupportedSizeException(this, bannerSize);
        }
        bannerView.setPlacementId(params.placementId);
        bannerView.setBannerListener(bannerListener);
        bannerView.loadAd(adRequest);
    }

    @Override
    public boolean isReady() {
        // Both the view and a load success are required, so a failed or not-yet-finished load
        // reports not ready.
        return bannerView != null && stateNotifier.loaded;
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        // Dropping the reference makes isReady false and getView return null after destroy.
        bannerView = null;
    }

    @Override
    public AdUnitConfig getConfig() {
        return params;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }

    /**
     * Set once in the constructor and reported with each click through clickListener.
     */
    boolean expandable;

    @Override
    public DpSize getSize() throws UnsupportedSizeException {
        // Mirrors the size mapping in load(). AUTO reports the 320x50 dimensions because it is
        // loaded as a standard banner.
        switch (bannerSize) {
            case BANNER_320x50:
            case BANNER_AUTO:
                return AdBannerSize.BANNER_320x50.toDpSize(context);
            case BANNER_300x250:
                return bannerSize.toDpSize(context);
            default:
                throw new UnsupportedSizeException(this, bannerSize);
        }
    }

    @Override
    public View getView() {
        return bannerView;
    }
}
