/*
 * Draws one ShadedModel with the program and buffers that ShadedModel.load set up. It derives
 * model-view and model-view-projection from the model matrix and uploads the light, material,
 * texture and matrix uniforms. It then points the three attributes into the shared vertex buffer
 * and draws the indexed triangles. Last, it disables the attributes and unbinds the texture. The
 * model's modelView, modelViewProjection and lightDirection arrays are overwritten on each call.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

class ModelDrawer {
    public static void draw(ShadedModel model, float[] cameraMatrix, float[] projectionMatrix, float intensity) {
        Matrix.multiplyMM(model.modelView, 0, cameraMatrix, 0, model.modelMatrix, 0);
        Matrix.multiplyMM(model.modelViewProjection, 0, projectionMatrix, 0, model.modelView, 0);
        GLES20.glUseProgram(model.program);
        // This light has length 1 (0.0625 + 0.75 + 0.1875), and w = 0 keeps the model-view
        // translation out of it; normalizing afterwards removes any scale carried by modelView.
        float[] light = new float[]{0.25f, 0.866f, 0.433f, 0.0f};
        Matrix.multiplyMV(model.lightDirection, 0, model.modelView, 0, light, 0);
        ShadedModel.normalize(model.lightDirection);
        // The packed uniform carries the direction in xyz and the caller's intensity in w.
        GLES20.glUniform4f(model.lightingUniform,
                model.lightDirection[0],
                model.lightDirection[1],
                model.lightDirection[2],
                intensity);
        GLES20.glUniform4f(model.materialUniform,
                model.ambient,
                model.diffuse,
                model.specular,
                model.shininess);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, model.textureId[0]);
        GLES20.glUniform1i(model.textureUniform, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, model.vertexBufferId);
        // The last argument is a byte offset into the bound GL_ARRAY_BUFFER, so that buffer must
        // be bound here; unbinding it afterwards leaves the recorded pointers intact.
        GLES20.glVertexAttribPointer(model.positionAttrib, 3, GLES20.GL_FLOAT, false, 0, model.positionOffset);
        GLES20.glVertexAttribPointer(model.normalAttrib, 3, GLES20.GL_FLOAT, false, 0, model.normalOffset);
        GLES20.glVertexAttribPointer(model.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, model.texCoordOffset);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUniformMatrix4fv(model.modelViewLocation, 1, false, model.modelView, 0);
        GLES20.glUniformMatrix4fv(model.modelViewProjectionLocation, 1, false, model.modelViewProjection, 0);
        GLES20.glEnableVertexAttribArray(model.positionAttrib);
        GLES20.glEnableVertexAttribArray(model.normalAttrib);
        GLES20.glEnableVertexAttribArray(model.texCoordAttrib);

        // Any non-null renderMode turns off depth writes and turns on blending for this draw, and
        // the matching block after the draw restores both.
        if (model.renderMode != null) {
            GLES20.glDepthMask(false);
            GLES20.glEnable(GLES20.GL_BLEND);

            switch (model.renderMode) {
                case Shadow:

                    break;

                case Grid:

                    break;
            }
        }

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, model.indexBufferId);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, model.indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        if (model.renderMode != null) {
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glDepthMask(true);
        }

        GLES20.glDisableVertexAttribArray(model.positionAttrib);
        GLES20.glDisableVertexAttribArray(model.normalAttrib);
        GLES20.glDisableVertexAttribArray(model.texCoordAttrib);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
