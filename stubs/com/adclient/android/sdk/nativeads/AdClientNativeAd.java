/* Stand-in for the AdClient (Epom) SDK's AdClientNativeAd (not served); plain, called members only.
   The host app gives it a renderer (its layout's views by type) and a listener; no targeting is
   set and no location is known here. */
package com.adclient.android.sdk.nativeads;

import android.location.Location;

import com.adclient.android.sdk.type.TargetingParams;

public class AdClientNativeAd {
    private AdClientNativeAdRenderer renderer;
    private ClientNativeAdListener listener;

    public void setRenderer(AdClientNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public AdClientNativeAdRenderer getRenderer() {
        return renderer;
    }

    public void setClientNativeAdListener(ClientNativeAdListener listener) {
        this.listener = listener;
    }

    public ClientNativeAdListener getClientNativeAdListener() {
        return listener;
    }

    public boolean isViewBound(AdClientNativeAdBinder.ViewType type) {
        return renderer != null && renderer.getBinder().getViewId(type) != 0;
    }

    public ParamParser getParamParser() {
        return new ParamParser();
    }

    public LocationWatcher getLocationWatcher() {
        return new LocationWatcher();
    }

    public static class ParamParser {
        public TargetingParams getTargetingParams() {
            return null;
        }
    }

    public static class LocationWatcher {
        public Location getLocation() {
            return null;
        }
    }
}
