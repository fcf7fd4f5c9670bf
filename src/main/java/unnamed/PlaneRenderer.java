/*
 * Must be set up on the GL thread with createOnGlThread, which uploads the texture asset and
 * builds the shader program, before drawPlanes runs on that same thread. Each plane becomes a
 * four-vertex triangle strip in its local x-z plane, placed by its center pose and blended at
 * alpha 0.7 over what is already drawn.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import com.google.ar.core.Plane;
import com.google.ar.core.Pose;

import java.io.IOException;
import java.util.Collection;

/**
 * Draws each plane as a rectangle of its extents, covered with the grid texture.
 */
public class PlaneRenderer {
    private final int[] textureId = new int[1];
    private int program;

    public void createOnGlThread(Context context, String textureAsset) throws IOException {
        try (java.io.InputStream in = context.getAssets().open(textureAsset)) {
            Texture.upload(textureId, android.graphics.BitmapFactory.decodeStream(in));
        }
        program = ShaderCompiler.createProgram(context, 7, 8);
    }

    public void drawPlanes(Collection<Plane> planes, Pose cameraPose, float[] proj) {
        float[] view = new float[16];
        // The view matrix is the inverse of the camera pose.
        cameraPose.inverse().toMatrix(view, 0);
        float[] model = new float[16];
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        for (Plane plane : planes) {
            float x = plane.getExtentX() / 2;
            // Half extents put the corners around the center; extentX 2 and extentZ 1 give x from
            // -1 to 1 and z from -0.5 to 0.5.
            float z = plane.getExtentZ() / 2;
            plane.getCenterPose().toMatrix(model, 0);
            GlShapes.draw(program, GLES20.GL_TRIANGLE_STRIP,
                    GlShapes.buffer(new float[]{-x, 0, -z, x, 0, -z, -x, 0, z, x, 0, z}), 3,
                    model, view, proj, new float[]{1, 1, 1, 0.7f});
        }
        // Blending is switched off again so later draws are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
