/* Stand-in for the AppLovin SDK's AppLovinInterstitialAd (not served); plain, called members only.
   The dialog it creates is a plain dialog: shown reports displayed, its dismissal hidden. */
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private final Dialog dialog = new Dialog(context);
            private AppLovinAdDisplayListener displayListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            // The click listener is dropped in this stub, so no click is ever reported, while
            // AppLovin's dialog passes clicks to it.
            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                dialog.setOnDismissListener(d -> {
                    if (displayListener != null) displayListener.adHidden(ad);
                });
                dialog.show();
                if (displayListener != null) displayListener.adDisplayed(ad);
            }

            @Override
            public void dismiss() {
                dialog.dismiss();
            }
        };
    }
}
