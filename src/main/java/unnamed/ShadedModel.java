/*
 * Holds one textured, lit mesh and its GL handles. load reads the texture and an OBJ asset, lays
 * the vertex data out in one buffer, uploads it with the indices, links the program and looks up
 * shader locations. draw hands all of this to ModelDrawer. Both need a current GL context.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjData;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class ShadedModel {
    public enum RenderMode {
        Shadow,
        Grid
    }

    int program;
    int positionAttrib;
    int normalAttrib;
    int texCoordAttrib;
    int vertexBufferId;
    int indexBufferId;
    int indexCount;
    int modelViewLocation;
    int modelViewProjectionLocation;
    int lightingUniform;
    int textureUniform;
    int positionOffset;
    int normalOffset;
    int texCoordOffset;
    int materialUniform;
    float shininess = 6f;
    public final float[] modelMatrix = new float[16];
    final float[] lightDirection = new float[4];
    final int[] textureId = new int[1];
    RenderMode renderMode = null;
    final float[] modelView = new float[16];
    final float[] modelViewProjection = new float[16];
    float ambient = 0.3f;
    float diffuse = 1.0f;
    float specular = 1.0f;

    public void load(Context context, String modelName, String textureName) throws IOException {
        ModelTextureLoader.load(this, context, textureName);
        Obj modelData = ModelUploader.loadModel(context, modelName);
        IntBuffer indices = ObjData.getFaceVertexIndices(modelData, 3);
        Buffer positions = ObjData.getVertices(modelData);
        Buffer texCoords = ObjData.getTexCoords(modelData, 2);
        FloatBuffer normalCoords = ObjData.getNormals(modelData);
        // GL_UNSIGNED_SHORT indices are drawn, so the int indices are narrowed
        ShortBuffer shorts = ByteBuffer.allocateDirect(indices.limit() * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // The (short) cast keeps the low 16 bits and GL reads them unsigned, so indices must lie
        // in 0..65535.
        while (indices.hasRemaining()) {
            shorts.put((short) indices.get());
        }
        shorts.rewind();
        int buffers[] = new int[2];
        GLES20.glGenBuffers(2, buffers, 0);
        vertexBufferId = buffers[0];
        indexBufferId = buffers[1];
        positionOffset = 0;
        // Offsets are in bytes, 4 per float. For 100 vertices, positions hold 300 floats, so
        // texCoordOffset is 1200. Then 200 texture floats put normalOffset at 2000, and
        // uploadVertices sizes the buffer to 2000 + 300 * 4 = 3200.
        texCoordOffset = positionOffset + positions.limit() * 4;
        normalOffset = texCoordOffset + texCoords.limit() * 4;
        // Offsets and buffer ids must be set before this call. indexCount must be set before
        // uploadIndicesAndProgram, which sizes the index data as indexCount * 2 bytes into the
        // index buffer left bound here.
        ModelUploader.uploadVertices(this,normalCoords,positions,texCoords);
        indexCount = shorts.limit();
        ModelUploader.uploadIndicesAndProgram(this,context,shorts);
        ShaderLocations.bindLocations(this);
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }


    /**
     * Replaces modelMatrix with matrix times a uniform scale, so the scale acts in model space
     * first; the earlier contents of modelMatrix are discarded.
     */
    public void scale(float[] matrix, float scale) {
        float m[] = new float[16];
        Matrix.setIdentityM(m, 0);
        m[0] = scale;
        m[5] = scale;
        m[10] = scale;
        Matrix.multiplyMM(modelMatrix, 0, matrix, 0, m, 0);
    }

    /**
     * Resets only the upper 3x3 to identity, keeping the translation in elements 12 to 14, then
     * rotates by -angle degrees, so each call replaces any earlier rotation or scale.
     */
    public void rotate(float angle, float axisX, float axisY, float axisZ) {
        modelMatrix[0] = 1.0f;
        modelMatrix[1] = 0.0f;
        modelMatrix[2] = 0.0f;
        modelMatrix[4] = 0.0f;
        modelMatrix[5] = 1.0f;
        modelMatrix[6] = 0.0f;
        modelMatrix[8] = 0.0f;
        modelMatrix[9] = 0.0f;
        modelMatrix[10] = 1.0f;
        Matrix.rotateM(modelMatrix, 0, -angle, axisX, axisY, axisZ);
    }

    public void draw(float[] cameraView, float[] projectionView, float intensity) {
        ModelDrawer.draw(this,cameraView,projectionView,intensity);
    }

    static void normalize(float[] v) {
        float norm = 1f / (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        v[0] *= norm;
        v[1] *= norm;
        v[2] *= norm;
    }
}
