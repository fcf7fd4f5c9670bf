/*
 * Builds an AdMob AdView of the fixed BANNER size for the given unit id, starts its load at once
 * and returns it wrapped in a ViewTarget; AdMob's callbacks are relayed to the AdClient parent
 * view through an AdEventDelegate.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** AdMob banner for the AdClient SDK: loads an AdView and reports to the host's view. */
public final class BannerWrapper {
    private BannerWrapper() {
    }

    public static ViewTarget getWrapper(Context context, final AbstractAdClientView parentView, final AdType adType, String adUnitId) {
        // The trailing braces make an anonymous subclass with no overrides.
        final AdEventDelegate delegate = new AdEventDelegate(AdClientNetwork.ADMOB) {
        };
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdClientLog.d("AdClientSDK", "[ADMOB] [" + adType + "]: onAdLoaded");
                delegate.onLoadedAd(parentView, true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failure text carries the ad type and AdMob's numeric code; nothing is logged
                // here, unlike the other two callbacks.
                delegate.onFailedToReceiveAd(parentView, "[ADMOB] [" + adType + "]: error code " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                AdClientLog.d("AdClientSDK", "[ADMOB] [" + adType + "]: onAdLeftApplication");
                // Leaving the app is the only event reported as a click.
                delegate.onClickedAd(parentView);
            }
        });
        // loadAd returns at once; results arrive later through the listener set above.
        adView.loadAd(new AdRequest.Builder().build());
        return new ViewTarget(adView);
    }
}
