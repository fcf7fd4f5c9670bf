/*
 * update copies the latest point cloud into a buffer, and draw renders that buffer as GL points
 * with an identity model matrix and a fixed cyan color.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.ar.core.PointCloud;

import java.nio.FloatBuffer;

/**
 * Draws the feature points tracking sees (x, y, z, confidence each) as cyan dots.
 */
public class PointCloudRenderer {
    private int program;
    /**
     * Starts empty, so draw before any update renders no points.
     */
    private FloatBuffer points = GlShapes.buffer(new float[0]);

    public void createOnGlThread(Context context) {
        program = ShaderCompiler.createProgram(context, 5, 6);
    }

    public void update(PointCloud cloud) {
        FloatBuffer source = cloud.getPoints();
        float[] values = new float[source.remaining()];
        // duplicate reads the values without moving the source buffer's position.
        source.duplicate().get(values);
        points = GlShapes.buffer(values);
    }

    public void draw(float[] view, float[] proj) {
        float[] model = new float[16];
        Matrix.setIdentityM(model, 0);
        // Stride 4: x, y, z and confidence for each point.
        GlShapes.draw(program, GLES20.GL_POINTS, points, 4, model, view, proj, new float[]{0.12f, 0.74f, 0.82f, 1});
    }
}
