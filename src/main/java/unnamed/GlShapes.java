/*
 * Turns float arrays into direct, native-order buffers that OpenGL ES can read, and draws such a
 * buffer with a flat-colour program. draw builds the model-view-projection matrix on the CPU for
 * every call. It then sets the position, point size and colour, and reads only the first three
 * floats of each vertex.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws flat-coloured vertex lists (shaders 5 and 6 of ShaderCompiler) for the plane, point cloud
 * and angle renderers.
 */
class GlShapes {
    static FloatBuffer buffer(float[] values) {
        // Each float takes four bytes. A direct buffer in native byte order is what
        // glVertexAttribPointer needs for vertex data held on the client side.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset to 0 so that GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * vertices hold x, y, z (stride 3) or x, y, z, confidence (stride 4).
     */
    static void draw(int program, int mode, FloatBuffer vertices, int stride, float[] model, float[] view, float[] proj, float[] color) {
        float[] mvp = new float[16];
        float[] mv = new float[16];
        Matrix.multiplyMM(mv, 0, view, 0, model, 0);
        // The order matters: mvp = proj × view × model, so each vertex is transformed by the model
        // matrix first and by the projection last.
        Matrix.multiplyMM(mvp, 0, proj, 0, mv, 0);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelViewProjection"), 1, false, mvp, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_PointSize"), 8f);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "u_Color"), 1, color, 0);
        GLES20.glEnableVertexAttribArray(position);
        // Three components per vertex, with a byte stride of stride × 4, skip the confidence float
        // when stride is 4.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, stride * 4, vertices);
        // The vertex count is the float count divided by the stride. For example, 12 floats at
        // stride 4 draw 3 vertices.
        GLES20.glDrawArrays(mode, 0, vertices.limit() / stride);
        GLES20.glDisableVertexAttribArray(position);
    }
}
