/* Stand-in for the AdClient (Epom) SDK's AbstractAdClientView (not served); plain, called members only. */
package com.adclient.android.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;

public abstract class AbstractAdClientView extends FrameLayout {
    private AdType adType = AdType.INTERSTITIAL;
    private boolean rewarded;

    public AbstractAdClientView(Context context) {
        super(context);
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public void postRunnable(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public ClientAdListener getClientListener() {
        return null;
    }
}
