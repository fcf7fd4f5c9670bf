/* Stand-in for ARCore's Anchor (not served); plain, called members only. A fixed pose in the world. */
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private TrackingState state = TrackingState.TRACKING;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    /**
     * The pose never moves in this stub; ARCore refines it as tracking improves.
     */
    public Pose getPose() { return pose; }

    public TrackingState getTrackingState() { return state; }

    public void detach() {
        state = TrackingState.STOPPED;
    }
}
