/* Stand-in for the StartApp SDK's StartAppAd (not served); plain, called members only. Loads on
   the main looper: ready after StartAppSDK.init with a non-empty app id, failed otherwise; showAd
   opens a plain dialog, and its dismissal reports hidden (an ad loaded as a rewarded video also
   reports completed first). */
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private final Context context;
    private VideoListener videoListener;
    private AdMode adMode;

    public enum AdMode {
        AUTOMATIC,
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        this.adMode = adMode;
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = StartAppSDK.getAppId();
            boolean ready = appId != null && !appId.isEmpty();
            setResult(ready, ready ? null : "no app id");
            if (ready) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    /**
     * This stub never calls adClicked, unlike the StartApp SDK, which reports a click on the shown
     * ad.
     */
    public boolean showAd(AdDisplayListener listener) {
        if (!isReady()) {
            listener.adNotDisplayed(this);
            return false;
        }
        setResult(false, null);
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (videoListener != null && adMode == AdMode.REWARDED_VIDEO) videoListener.onVideoCompleted();
            listener.adHidden(this);
        });
        dialog.show();
        listener.adDisplayed(this);
        return true;
    }
}
