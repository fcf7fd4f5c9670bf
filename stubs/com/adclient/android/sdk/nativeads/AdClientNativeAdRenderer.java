/* Stand-in for the AdClient (Epom) SDK's AdClientNativeAdRenderer (not served); plain, called members
   only. */
package com.adclient.android.sdk.nativeads;

import android.view.View;
import android.view.ViewGroup;

public class AdClientNativeAdRenderer {
    private final AdClientNativeAdBinder binder;

    public AdClientNativeAdRenderer(AdClientNativeAdBinder binder) {
        this.binder = binder;
    }

    public AdClientNativeAdBinder getBinder() {
        return binder;
    }

    /** The bound view of that type in the host's layout, or null. */
    public View getViewByType(View baseView, AdClientNativeAdBinder.ViewType type) {
        int id = binder.getViewId(type);
        return id == 0 ? null : baseView.findViewById(id);
    }

    /** Puts the network's ad view in the base view's place and the base view inside it; with
        keepLayoutParams the ad view takes the base view's layout params. */
    public static void insertAdNetworkAdView(View baseView, ViewGroup adNetworkView, boolean keepLayoutParams) {
        ViewGroup parent = (ViewGroup) baseView.getParent();
        ViewGroup.LayoutParams params = baseView.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(baseView);
        if (parent != null) parent.removeView(baseView);
        adNetworkView.addView(baseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (keepLayoutParams && params != null) parent.addView(adNetworkView, index, params);
            else parent.addView(adNetworkView, index);
        }
    }
}
