/* Stand-in for the Play services ads SDK's AdView (not served); plain, called members only.
   Loads and takes clicks as BaseAdView. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Nothing checks that a size is set, unlike the SDK, which throws IllegalStateException when
     * it is missing.
     */
    public void loadAd(AdRequest request) {
        load();
    }
}
