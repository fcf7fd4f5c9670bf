package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ShortBuffer;

class ModelUploader {
    /**
     * On IOException this prints the trace and returns null. The caller passes the result straight
     * on to ObjData.
     */
    public static Obj loadModel(Context context, String name) {
        try {
            return ObjUtils.convertToRenderable(ObjReader.read(context.getAssets().open(name)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Allocates the full size (bufferSize, the end of the normals in bytes) with no data, then
     * fills the three ranges at their offsets. The index buffer is left bound on purpose so
     * uploadIndicesAndProgram can fill it.
     */
    public static void uploadVertices(ShadedModel model, Buffer normalCoords, Buffer positions, Buffer texCoords) {
        int bufferSize = model.normalOffset + normalCoords.limit() * 4;
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, model.vertexBufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, bufferSize, null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, model.positionOffset, positions.limit() * 4, positions);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, model.texCoordOffset, texCoords.limit() * 4, texCoords);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, model.normalOffset, normalCoords.limit() * 4, normalCoords);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, model.indexBufferId);
    }

    public static void uploadIndicesAndProgram(ShadedModel model, Context context, ShortBuffer indices) {
        // This writes to the element buffer that uploadVertices left bound. indexCount shorts * 2
        // bytes each.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, model.indexCount * 2, indices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        int vertexShader = ShaderCompiler.loadShader("", context, GLES20.GL_VERTEX_SHADER, 2);
        int fragmentShader = ShaderCompiler.loadShader("", context, GLES20.GL_FRAGMENT_SHADER, 1);
        model.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(model.program, vertexShader);
        GLES20.glAttachShader(model.program, fragmentShader);
        GLES20.glLinkProgram(model.program);
        // The program is left in use when this returns.
        GLES20.glUseProgram(model.program);
    }
}
