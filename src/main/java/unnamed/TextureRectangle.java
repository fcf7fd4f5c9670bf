package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import toolkit.armeasure.translate.MainApplication;

/**
 * Draws one textured quad as two triangles with its own shader program. The constructor and every
 * method issue GL calls, so they must run on the thread that owns the current GL context.
 */
public class TextureRectangle {
    final String shapeName = "RectanglePolygon";


    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;
    private final FloatBuffer texCoordBuffer;
    private float texCoords[];

    /**
     * Two triangles, 0-1-2 and 0-2-3, share the diagonal from vertex 0 to vertex 2 and together
     * cover the quad.
     */
    private short[] indices = new short[] { 0, 1, 2, 0, 2, 3 };



    private int positionHandle, texCoordHandle, colorHandle, mvpMatrixHandle;
    private final int program;
    private Texture texture;

    /**
     * Each instance's own corners. setVertices writes into it, and the buffer picks up the change
     * when it is next copied (setVertices or setTextureWidth).
     */
    float vertices[] = { -0.6f,  0.5f, 0.2f,
            -0.4f, -0.5f, 0.2f,
            0.5f, -0.5f, 0.2f,
            0.5f,  0.5f, 0.2f};
    /**
     * 12 floats / 3 = 4 vertices.
     */
    private final int vertexCount = vertices.length / 3;
    private final int vertexStride = 3 * 4; // 3 floats per vertex; 4 bytes per float

    private final int textureStride = 2 * 4; // 2 floats per u,v coordinate; 4 bytes per float

    private float[] modelMatrix = new float[16];
    private float[] modelViewMatrix = new float[16];
    private float[] modelViewProjectionMatrix = new float[16];

    // Set color with red, green, blue and alpha (opacity) values
    float color[] = { 0.63671875f, 0.76953125f, 0.22265625f, 1.0f };

    /**
     * resourceId is handed to Texture, which is built with the application context.
     */
    public TextureRectangle(int resourceId) {
        texture = new Texture(MainApplication.mContext, resourceId);

        // One (u, v) pair per vertex, in the same order as vertices. Corner 0 samples (0,0) and
        // corner 2 samples (1,1).
        float textureCoordinates[] = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };

        texCoords = textureCoordinates;

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                vertices.length * 4);
        // use the device hardware's native byte order
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        // create a floating point buffer from the ByteBuffer
        vertexBuffer = vertexByteBuffer.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(vertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // Direct, native-order storage is what glVertexAttribPointer reads. 8 floats * 4 bytes =
        // 32 bytes.
        ByteBuffer texByteBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * 4);
        texByteBuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = texByteBuffer.asFloatBuffer();
        texCoordBuffer.put(textureCoordinates);
        texCoordBuffer.position(0);


        // initialize byte buffer for the draw list
        ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
        // 6 indices * 2 bytes = 12 bytes, matching the GL_UNSIGNED_SHORT type used in draw.
        indexByteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = indexByteBuffer.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        String vertexShaderCode =
                "uniform mat4 uMVPMatrix;" +
                        "attribute vec4 vPosition;" +
                        "attribute vec2 a_TexCoordinate;" +
                        "varying vec2 v_TexCoordinate;" +
                        "void main() {" +
                        "  gl_Position = uMVPMatrix * vPosition;" +
                        "v_TexCoordinate = a_TexCoordinate;" +
                        "}";

        String fragmentShaderCode =
                "precision mediump float;" +
                        "uniform vec4 vColor;" +
                        "uniform sampler2D u_Texture;" +
                        "varying vec2 v_TexCoordinate;" +
                        "void main() {" +
                        "  gl_FragColor = texture2D(u_Texture, v_TexCoordinate);" +
                        "}";


        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);

        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        // Linked once per instance. draw reuses this program for every frame.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);

        // With an identity model matrix, the MVP is just projection * view.
        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * The corners must stay in the same order as texCoords and indices. All 12 floats are
     * re-copied into this instance's buffer, which is rewound so GL reads from the first
     * coordinate.
     */
    public void setVertices(float v1x, float v1y, float v1z, float v2x, float v2y, float v2z, float v3x, float v3y, float v3z, float v4x, float v4y, float v4z){
        vertices[0] = v1x;
        vertices[1] = v1y;
        vertices[2] = v1z;
        vertices[3] = v2x;
        vertices[4] = v2y;
        vertices[5] = v2z;
        vertices[6] = v3x;
        vertices[7] = v3y;
        vertices[8] = v3z;
        vertices[9] = v4x;
        vertices[10] = v4y;
        vertices[11] = v4z;

        vertexBuffer.put(vertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);
    }

    private int compileShader(int type, String shaderCode) {
// Creates a shader of the given type
        int shaderHandle = GLES20.glCreateShader(type);

// add the source code to the shader and compile it
        GLES20.glShaderSource(shaderHandle, shaderCode);
        GLES20.glCompileShader(shaderHandle);

        return shaderHandle;
    }

    /**
     * The MVP must be computed before it is uploaded below: modelView = view * model, then MVP =
     * projection * modelView. Depth writes stay off and blending stays on after this returns, so
     * later draws that need depth writes must turn them back on.
     */
    public void draw(float[] viewMatrix, float[] projectionMatrix) {

        // calculate model view matrix
        Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);

        // calculate model view projection matrix
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);

        // Tell OpenGL to use this program when rendering.
        GLES20.glUseProgram(program);

        // The texture must be bound before glDrawElements so the sampler reads it.
        texture.bind();

        // get handle to vertex shader's vPosition member
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        // get handle to vertex shader editable texture coordinates
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
        // Enable a handle to the triangle texture coordinates
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Prepare texture coordinates
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, textureStride, texCoordBuffer);
        // get handle to the hard-coded color element
        colorHandle = GLES20.glGetUniformLocation(program, "vColor");
        // Set color for drawing the triangle
        GLES20.glUniform4fv(colorHandle, 1, color, 0);
        // get handle to uniform model view projection matrix
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // Pass the model view projection matrix data to the shader
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, modelViewProjectionMatrix, 0);

        // enable transparency
        GLES20.glDepthMask(false);
        // With the depth mask off, this quad does not hide anything drawn after it.
        GLES20.glEnable(GLES20.GL_BLEND);
        // non-premultiplied alpha blending
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Draw the rectangle
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        // Disable vertex array
        GLES20.glDisableVertexAttribArray(positionHandle);
    }

    /**
     * Sets u to w on the two right-hand corners. For example, w = 0.5 samples only the left half
     * of the texture across the whole quad. The vertices are also re-copied.
     */
    public void setTextureWidth(float w) {
        float[] resultCoordinates = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                w / 1.0f, 1.0f,
                w / 1.0f, 0.0f
        };

        texCoords = resultCoordinates;

        vertexBuffer.put(vertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // texCoordBuffer holds exactly 8 floats. texCoords must stay that length, or put throws
        // BufferOverflowException.
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }
}
