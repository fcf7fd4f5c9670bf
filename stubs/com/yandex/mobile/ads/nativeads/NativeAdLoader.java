/* Stand-in for the Yandex Mobile Ads SDK's NativeAdLoader (not served); plain, called members only.
   A request loads on the main looper: a content ad built from a non-empty block id, no fill for an
   empty one. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {
    public interface OnLoadListener {
        void onAdFailedToLoad(AdRequestError error);

        void onContentAdLoaded(NativeContentAd ad);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final NativeAdLoaderConfiguration configuration;
    private OnLoadListener listener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            String blockId = configuration.blockId;
            if (blockId != null && !blockId.isEmpty()) listener.onContentAdLoaded(new NativeContentAd(new NativeAdAssets(blockId)));
            else listener.onAdFailedToLoad(new AdRequestError("no fill"));
        });
    }
}
