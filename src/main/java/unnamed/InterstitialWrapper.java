/*
 * Builds an AdMob InterstitialAd for the given unit, starts loading it at once, and turns its
 * AdListener events into AdEventDelegate calls on the parent view. The returned InterstitialLoader
 * captures the ad and the delegate, so showAd must be called on that same object once onLoadedAd
 * has arrived. Calling it earlier reports a failure through the delegate instead of throwing.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** AdMob interstitial for the AdClient SDK: loads an InterstitialAd and reports to the host's view. */
public final class InterstitialWrapper {
    private InterstitialWrapper() {
    }

    public static InterstitialLoader getWrapper(Context context, final AbstractAdClientView parentView, String adUnitId) {
        // An empty anonymous subclass bound to ADMOB; every listener callback below reports
        // through it to parentView.
        final AdEventDelegate delegate = new AdEventDelegate(AdClientNetwork.ADMOB) {
        };
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdClientLog.d("AdClientSDK", "[ADMOB] [INTERSTITIAL]: onAdLoaded");
                delegate.onLoadedAd(parentView, true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric AdMob error code is folded into the message; for example, code 3
                // gives "[ADMOB] [INTERSTITIAL]: error code 3".
                delegate.onFailedToReceiveAd(parentView, "[ADMOB] [INTERSTITIAL]: error code " + errorCode);
            }

            /** The impression: the ad is on screen. */
            @Override
            public void onAdOpened() {
                delegate.onReceivedAd(parentView);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the application is the only event mapped to a click.
                delegate.onClickedAd(parentView);
            }

            @Override
            public void onAdClosed() {
                delegate.onClosedAd(parentView);
            }
        });
        // Loading starts before the loader is returned, so load events can arrive before the
        // caller holds it.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return new InterstitialLoader() {
            @Override
            public void showAd() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // A show before the ad has loaded goes through the same failure channel as a
                    // load error.
                    delegate.onFailedToReceiveAd(parentView, "[ADMOB] [INTERSTITIAL]: not loaded");
                }
            }
        };
    }
}
