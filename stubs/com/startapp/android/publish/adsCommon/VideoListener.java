/* Stand-in for the StartApp SDK's VideoListener (not served); plain, called members only. */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
