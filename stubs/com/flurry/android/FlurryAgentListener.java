/* Stand-in for the Flurry SDK's FlurryAgentListener (not served); plain, called members only. */
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
