/*
 * Builds an AerServConfig for one ad unit: precaching and preloading are on, auto-refresh is off,
 * and optional settings from the ad unit config are applied only when they are present.
 */
package unnamed;

import android.content.Context;

import com.aerserv.sdk.AerServConfig;

public final class AerServConfigFactory {
    private AerServAdConfig adConfig;
    private AdFormat adFormat;

    public AerServConfigFactory(AerServAdConfig adConfig, AdFormat adFormat) {
        // adConfig must be non-null before createAerServConfig runs, since its placement id is
        // read unconditionally.
        this.adConfig = adConfig;
        this.adFormat = adFormat;
    }

    public final AerServConfig createAerServConfig(Context context) {
        AerServConfig config = new AerServConfig(context, adConfig.placementId);
        config.setPrecache(true);
        config.setPreload(true);
        config.setRefreshInterval(0);
        // A null setting is skipped, so the SDK keeps its own default for it.
        if (adConfig.backButtonEnabled != null) {
            config.enableBackButton(adConfig.backButtonEnabled);
        }
        if (adConfig.backButtonTimeout != null) {
            config.setBackButtonTimeout(adConfig.backButtonTimeout);
        }
        if (adConfig.headerBiddingEnabled != null) {
            config.setUseHeaderBidding(adConfig.headerBiddingEnabled);
        }
        return config;
    }
}
