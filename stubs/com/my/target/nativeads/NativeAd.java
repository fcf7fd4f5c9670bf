/* Stand-in for the myTarget SDK's NativeAd (not served); plain, called members only. Loads on the
   main looper: a non-zero slot gets a promo banner, slot 0 no ad. */
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.nativeads.banners.NativePromoBanner;

public class NativeAd {
    private final int slotId;
    private NativeAdListener listener;
    private NativePromoBanner banner;

    public NativeAd(int slotId, Context context, Object customParams) {
        this.slotId = slotId;
    }

    /**
     * The flag is ignored here, unlike the myTarget SDK, which uses it to fetch the banner's
     * images before reporting the load.
     */
    public void setAutoLoadImages(boolean autoLoad) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (slotId == 0) {
                listener.onNoAd("no ad", this);
                return;
            }
            banner = new NativePromoBanner(slotId);
            listener.onLoad(this);
        });
    }

    public Object getBanner() {
        return banner;
    }

    public void unregisterView() {
    }

    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);
    }
}
