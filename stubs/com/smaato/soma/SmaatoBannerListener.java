/* Stand-in for the Smaato SDK's banner ad listener (not served); plain, called members only. */
package com.smaato.soma;

public interface SmaatoBannerListener {
    void onReceiveAd(SmaatoAd ad, SmaatoAdResponse response);
}
