/* Stand-in for ARCore's TrackingState (not served); plain, called members only. */
package com.google.ar.core;

public enum TrackingState {
    TRACKING,
    PAUSED,
    STOPPED
}
