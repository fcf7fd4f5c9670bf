/* Stand-in for ARCore's Trackable (not served); plain, called members only. */
package com.google.ar.core;

public interface Trackable {
    TrackingState getTrackingState();
}
