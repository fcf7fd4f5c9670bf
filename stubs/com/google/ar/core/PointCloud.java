/* Stand-in for ARCore's PointCloud (not served); plain, called members only. Points as x, y, z, confidence. */
package com.google.ar.core;

import java.nio.FloatBuffer;

public class PointCloud {
    private final FloatBuffer points;

    PointCloud(float[] xyzc) {
        points = FloatBuffer.wrap(xyzc);
    }

    public FloatBuffer getPoints() { return points; }

    /**
     * Frees nothing in this stub, unlike ARCore.
     */
    public void release() {
    }
}
