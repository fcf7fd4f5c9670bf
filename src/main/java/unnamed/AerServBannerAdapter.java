/*
 * Adapts an AerServ banner to the BannerAdapter contract. After setConfig supplies the ad unit
 * config, load builds an AerServConfig through AerServConfigFactory, attaches the event listener
 * and configures a sized AerServBanner. SDK events pass first through AerServEventHandler, which
 * reports load success or failure to the AdapterLoadListener and records readiness. isReady
 * depends on both the created banner and that readiness flag, getView shows the banner on first
 * use, and destroy kills it and drops the references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;

import java.util.List;

import org.json.JSONObject;

public final class AerServBannerAdapter implements BannerAdapter {
    private AerServNetworkAdapter network = null;
    private Context context = null;
    private AdBannerSize adSize = null;
    private AerServAdConfig adConfig = null;
    private AerServBanner banner = null;
    private AerServConfig aerConfig = null;
    private boolean shown = false;
    /**
     * Passed unchanged to BannerClickListener.onClick on every click.
     */
    boolean interactive;
    AerServEventHandler eventHandler = new AerServEventHandler(this);     // 事件回调处理者
    BannerClickListener listener = null;

    public AerServBannerAdapter(AerServNetworkAdapter network, Context context,
                                AdBannerSize adSize, boolean interactive) {
        this.network = network;
        this.context = context;
        this.adSize = adSize;
        this.interactive = interactive;
    }

    @Override
    public final void verifyIntegration() {
    }

    @Override
    public final void handleEvent(AdEvent event) {
        // Ignored
    }

    @Override
    public final void setListener(final BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setConfig(JSONObject config) throws AdConfigException {
        // A null config fails with the network's name. load needs adConfig to be set here first,
        // because the factory reads its placement id.
        if (config == null) {
            throw new MissingConfigException(network.getName());
        }
        adConfig = new AerServAdConfig(config);
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener callback) {
        eventHandler.callback = callback;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        // No plugin version is reported as supported.
        return false;
    }

    @Override
    public final void load() throws UnsupportedSizeException {
        // Requires both an initialized network and an Activity context. Otherwise, an INTEGRATION
        // error is reported and no banner is created.
        if (network.initialized && context instanceof Activity) {
            AerServConfigFactory factory = new AerServConfigFactory(adConfig, AdFormat.BANNER);
            aerConfig = factory.createAerServConfig(context);
            aerConfig.setEventListener(aerServListener);

            banner = new AerServBanner(context);
            // getSize can throw UnsupportedSizeException at this point, after the config and
            // listener have already been built.
            DpSize size = getSize();
            banner.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            banner.configure(aerConfig);
        } else {
            // 无法使用 Activity 时，AerServ 无法处理后续工作
            NetworkAdError error = new NetworkAdError(this, NetworkAdError.AdErrorCode.INTEGRATION,
                "AerServ cannot load ad without Activity.");
            eventHandler.notifyError(error);
        }
    }

    @Override
    public final boolean isReady() {
        // Both conditions are needed: a banner exists only after load has run its success branch,
        // and preloadReady turns true only on the PRELOAD_READY event.
        return banner != null && eventHandler.preloadReady;
    }

    @Override
    public final void destroy() {
        if (banner != null) {
            banner.kill();
        }

        // The references are cleared even when no banner was created, so a destroyed adapter
        // always reports not ready.
        banner = null;
        aerConfig = null;
        context = null;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public final AdNetwork getNetwork() {
        return network;
    }

    @Override
    public final DpSize getSize() throws UnsupportedSizeException {
        // BANNER_AUTO is served as 320x50. Only 320x50, 728x90 and 300x250 convert to dp sizes;
        // every other size falls through the switch to the exception.
        AdBannerSize size = adSize != AdBannerSize.BANNER_AUTO
                ? adSize : AdBannerSize.BANNER_320x50;
        switch (size) {
            case BANNER_320x50:
            case BANNER_728x90:
            case BANNER_300x250:
                return size.toDpSize(context);
        }
        throw new UnsupportedSizeException(this, size);
    }

    @Override
    public final View getView() {
        // show is called only on the first getView, and later calls return the same view without
        // showing it again. A prior successful load is needed, since banner is null before it.
        if (!shown) {
            shown = true;
            banner.show();
        }
        return banner;
    }

    private final AerServEventListener aerServListener = new AerServEventListener() {
        @Override
        public final void onAerServEvent(final AerServEvent event, final List<Object> args) {
            try {
                // Events that the handler consumes (preload ready, failure and loaded) stop here.
                // Only the remaining events reach the switch, and a click is the only one acted
                // on.
                if (eventHandler.handleEvent(event, args)) {
                    return;
                }

                switch (event) {
                    case AD_CLICKED:
                        if (listener != null) {
                            listener.onClick(AerServBannerAdapter.this, interactive);
                        }
                        break;
                }
            } catch (Throwable e) {
                // Any Throwable is logged and reported for the banner format instead of
                // propagating into the SDK's callback.
                SdkLog.error("AerServBannerMediationAdapter#AerServEventListener.onAerServEvent", e);
                ErrorReportingHelper.reportErrorForFormat("AerServBannerMediationAdapter#AerServEventListener.onAerServEvent",
                        AdFormat.BANNER, e);
            }
        }
    };
}
