/* Stand-in for the InMobi SDK's InMobiInterstitial (not served); plain, called members only. Loads
   on the main looper: loaded after init with a non-empty account id and a non-zero placement, no
   fill otherwise; show opens a plain dialog, and its dismissal reports dismissed. */
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {
    private final Context context;
    private final long placementId;
    private final InterstitialAdListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String account = InMobiSdk.getAccountId();
            ready = account != null && !account.isEmpty() && placementId != 0;
            if (ready) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> listener.onAdDismissed(this));
        dialog.show();
        listener.onAdDisplayed(this);
    }

    public interface InterstitialAdListener {
        default void onAdLoadSucceeded(InMobiInterstitial ad) {
        }

        default void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        }

        default void onAdDisplayed(InMobiInterstitial ad) {
        }

        default void onAdDismissed(InMobiInterstitial ad) {
        }
    }
}
