/* Stand-in for the StartApp SDK's Banner view (not served); plain, called members only. loadAd
   answers on the main looper: received after StartAppSDK.init with a non-empty app id, failed
   otherwise; a click on the received banner reports clicked. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends FrameLayout {
    private final BannerListener listener;
    private boolean received;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> {
            if (received) listener.onClick(this);
        });
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = StartAppSDK.getAppId();
            received = appId != null && !appId.isEmpty();
            if (received) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }
}
