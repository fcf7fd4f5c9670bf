/* Stand-in for ARCore's Frame (not served); plain, called members only. */
package com.google.ar.core;

public class Frame {
    private final Camera camera;
    private final PointCloud pointCloud;

    Frame(Camera camera, PointCloud pointCloud) {
        this.camera = camera;
        this.pointCloud = pointCloud;
    }

    public Camera getCamera() { return camera; }

    public LightEstimate getLightEstimate() { return new LightEstimate(); }

    /**
     * The same cloud on every frame in this stub; ARCore gives fresh points.
     */
    public PointCloud acquirePointCloud() { return pointCloud; }
}
