/*
 * Owns the camera texture and a program that paints it across the whole viewport. createOnGlThread
 * must run first, on the thread holding the GL context, since it creates both; draw then runs each
 * frame before other geometry.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Frame;

import java.nio.FloatBuffer;

/**
 * Draws the camera image behind everything. The session writes each frame into the external
 * texture made here (see getTextureId).
 */
public class BackgroundRenderer {
    /**
     * Holds -1 until createOnGlThread fills it, so getTextureId is only meaningful afterwards.
     */
    private final int[] textureId = {-1};
    private int program;
    /**
     * Four clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right, covering the viewport.
     */
    private final FloatBuffer quad = GlShapes.buffer(new float[]{-1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0});
    /**
     * Pairs with quad corner by corner; v is flipped, so image row v=0 lands at the top of the
     * screen.
     */
    private final FloatBuffer uvs = GlShapes.buffer(new float[]{0, 1, 1, 1, 0, 0, 1, 0});

    public void createOnGlThread(Context context) {
        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        // Clamping keeps edge samples from wrapping; external textures accept only clamp-to-edge
        // wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        program = ShaderCompiler.createProgram(context, 3, 4);
    }

    public int getTextureId() {
        return textureId[0];
    }

    /**
     * A full-screen quad without depth, so the scene drawn after it stays in front.
     */
    public void draw(Frame frame) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glUseProgram(program);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, uvs);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and restoring the depth mask and test leaves GL state as later
        // renderers expect it.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }
}
