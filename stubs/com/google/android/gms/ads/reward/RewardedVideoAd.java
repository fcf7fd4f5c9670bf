/* Stand-in for the Play services ads SDK's RewardedVideoAd (not served); plain, called members only.
   A request loads on the main looper: loaded for a non-empty unit id, no fill for an empty one;
   show opens a plain dialog, and its dismissal reports the reward, then closed. */
package com.google.android.gms.ads.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null) return;
            if (loaded) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog dialog = new Dialog(context);
        // Any dismissal, even an early one, rewards in this stub; the SDK rewards only a watched
        // video.
        dialog.setOnDismissListener(d -> {
            if (listener == null) return;
            // The reward item has no type or amount in this stub, unlike the SDK's.
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        });
        dialog.show();
        if (listener != null) listener.onRewardedVideoAdOpened();
    }
}
