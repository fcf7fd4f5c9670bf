/* Stand-in for the Mediabrix SDK's IAdEventsListener (not served); plain, called members only. */
package com.mediabrix.android.api;

public interface IAdEventsListener {
    void onStarted(String status);

    void onAdReady(String zone);

    void onAdUnavailable(String zone);

    void onAdShown(String zone);

    void onAdClosed(String zone);
}
