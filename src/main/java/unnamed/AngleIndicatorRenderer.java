/*
 * Draws a small flat triangle as a direction pointer: updateModelMatrix places and scales it,
 * setAngle turns it about the vertical axis, and draw renders it with a light-scaled color.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.ar.core.Pose;

/**
 * A flat pointer on the floor at the last flag, turned to the heading of the last segment.
 */
public class AngleIndicatorRenderer {
    private final float[] color = new float[4];
    private final float[] modelMatrix = new float[16];
    private float angle;
    private int program;

    public void setColor(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    public void updateModelMatrix(float[] matrix, float scale) {
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        // Uniform scale on the diagonal, multiplied after the placement matrix, so the shape
        // scales about its own origin.
        scaleMatrix[0] = scale;
        scaleMatrix[5] = scale;
        scaleMatrix[10] = scale;
        Matrix.multiplyMM(modelMatrix, 0, matrix, 0, scaleMatrix, 0);
    }

    /**
     * Degrees in the x/z plane, as ArRenderer measures them from the x axis.
     */
    public void setAngle(float degrees) {
        angle = degrees;
    }

    public void draw(float[] view, float[] proj, float light, Pose cameraPose) {
        // The program is built on the first draw and reused; zero marks it as not built yet.
        if (program == 0) {
            program = ShaderCompiler.createProgram(null, 5, 6);
        }
        float[] model = new float[16];
        // atan(dz/dx) turns x toward z, which is a negative turn about y
        Matrix.rotateM(model, 0, modelMatrix, 0, -angle, 0, 1, 0);
        // Light dims only the color channels; alpha is left as set.
        float[] lit = {color[0] * light, color[1] * light, color[2] * light, color[3]};
        // The triangle lies just above y=0, with its tip 0.15 along x and a base 0.06 wide at the
        // origin, so before rotation it points along +x.
        GlShapes.draw(program, GLES20.GL_TRIANGLES,
                GlShapes.buffer(new float[]{0, 0.01f, -0.03f, 0, 0.01f, 0.03f, 0.15f, 0.01f, 0}), 3,
                model, view, proj, lit);
    }
}
