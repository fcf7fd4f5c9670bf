/* Stand-in for the AdClient (Epom) SDK's ClientAdListener (not served); plain, called members only. */
package com.adclient.android.sdk.listeners;

import com.adclient.android.sdk.view.AbstractAdClientView;

public interface ClientAdListener {
    void onReceivedAd(AbstractAdClientView view);

    void onFailedToReceiveAd(AbstractAdClientView view);

    void onShowAdScreen(AbstractAdClientView view);

    void onClosedAd(AbstractAdClientView view);

    void onClickedAd(AbstractAdClientView view);

    default void onRewardedAd(AbstractAdClientView view) {
    }
}
