/* Stand-in for the AdClient (Epom) SDK's ClientAdListener (not served); plain, called members only. */
package com.adclient.android.sdk.listeners;

import com.adclient.android.sdk.view.AbstractAdClientView;

public interface ClientAdListener {
    void onReceivedAd(AbstractAdClientView view);

    void onFailedToReceiveAd(AbstractAdClientView view);

    void onShowAdScreen(AbstractAdClientView view);

    void onClosedAd(AbstractAdClientView view);

    void onClickedAd(AbstractAdClientView view);

    /** A network adapter's load outcome, before the ad is shown. */
    default void onLoadedAd(AbstractAdClientView view, boolean loaded) {
    }

    default void onRewardedAd(AbstractAdClientView view) {
    }
}
