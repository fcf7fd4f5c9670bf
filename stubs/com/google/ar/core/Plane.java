/* Stand-in for ARCore's Plane (not served); plain, called members only. A horizontal rectangle. */
package com.google.ar.core;

public class Plane implements Trackable {
    private final Pose centerPose;
    private final float extentX;
    private final float extentZ;

    Plane(Pose centerPose, float extentX, float extentZ) {
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Pose getCenterPose() { return centerPose; }

    public float getExtentX() { return extentX; }

    public float getExtentZ() { return extentZ; }

    /**
     * Always tracking in this stub; ARCore may stop a plane or merge it into another.
     */
    @Override
    public TrackingState getTrackingState() { return TrackingState.TRACKING; }
}
