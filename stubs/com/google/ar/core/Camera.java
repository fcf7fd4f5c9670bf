/* Stand-in for ARCore's Camera (not served); plain, called members only. */
package com.google.ar.core;

public class Camera {
    private final Pose pose;
    private final TrackingState state;

    Camera(Pose pose, TrackingState state) {
        this.pose = pose;
        this.state = state;
    }

    public TrackingState getTrackingState() { return state; }

    public Pose getPose() { return pose; }

    /**
     * The same as getPose in this stub; ARCore turns it to the display's orientation.
     */
    public Pose getDisplayOrientedPose() { return pose; }

    /** A 60 degree vertical field of view at the aspect ratio of the display geometry. */
    public void getProjectionMatrix(float[] m, int o, float near, float far) {
        float f = (float) (1 / Math.tan(Math.toRadians(30)));
        java.util.Arrays.fill(m, o, o + 16, 0);
        m[o] = f / Session.aspect;
        m[o + 5] = f;
        m[o + 10] = (far + near) / (near - far);
        m[o + 11] = -1;
        m[o + 14] = 2 * far * near / (near - far);
    }

    public void getViewMatrix(float[] m, int o) {
        pose.inverse().toMatrix(m, o);
    }
}
