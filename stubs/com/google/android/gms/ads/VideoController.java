/* Stand-in for the Play services ads SDK's VideoController (not served); plain, called members only.
   The stand-in's native ads carry no video. */
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        // Always false in this stub; the SDK reports whether the ad has video.
        return false;
    }

    public float getAspectRatio() {
        return 0f;
    }
}
