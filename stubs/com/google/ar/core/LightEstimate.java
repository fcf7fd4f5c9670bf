/* Stand-in for ARCore's LightEstimate (not served); plain, called members only. */
package com.google.ar.core;

public class LightEstimate {
    /**
     * Fixed at 1 in this stub; ARCore measures it from the camera image.
     */
    public float getPixelIntensity() { return 1f; }
}
