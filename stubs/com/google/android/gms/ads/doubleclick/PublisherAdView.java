/* Stand-in for the Play services ads SDK's doubleclick PublisherAdView (not served); plain, called
   members only. Loads and takes clicks as BaseAdView. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class PublisherAdView extends BaseAdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * The sizes are dropped in this stub; the SDK serves one of them.
     */
    public void setAdSizes(AdSize... adSizes) {
    }

    public void loadAd(PublisherAdRequest request) {
        load();
    }
}
