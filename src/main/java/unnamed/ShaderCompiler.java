/*
 * Holds the GLSL ES sources of the renderer's shaders as strings and turns them into GL objects.
 * loadShader compiles the one source chosen by an index, and createProgram compiles a vertex index
 * and a fragment index, attaches both and links them. Every call needs a current GL ES 2.0 context
 * on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles one of the app's shaders, chosen by index: 1 and 2 are the lit, textured model
 * (ShadedModel), 3 and 4 the camera background, 5 and 6 the flat-colour shapes (point cloud,
 * angle marker), 7 and 8 the plane grid.
 */
class ShaderCompiler {
    /**
     * Index 0 is null so that the numbers above match array positions. The sources are joined
     * without line breaks, so each one compiles as a single line; the extension directive of 4
     * needs its own line and therefore ends in "\n". Odd and even numbers are not consistently
     * vertex or fragment: 1 is a fragment shader but 3 is a vertex shader. In 1, light = x + y *
     * diffuse, then scaled by w. For example, with x 0.3, y 0.7, diffuse 0.5 and w 1, a texel is
     * scaled by 0.65.
     */
    private static final String[] SOURCES = {
            null,
            // 1: model fragment
            "precision mediump float;"
                    + "uniform sampler2D u_Texture;"
                    + "uniform vec4 u_LightingParameters;"
                    + "uniform vec4 u_MaterialParameters;"
                    + "varying vec3 v_ViewNormal;"
                    + "varying vec2 v_TexCoord;"
                    + "void main() {"
                    + "  float diffuse = max(dot(normalize(v_ViewNormal), u_LightingParameters.xyz), 0.0);"
                    + "  vec4 color = texture2D(u_Texture, vec2(v_TexCoord.x, 1.0 - v_TexCoord.y));"
                    + "  float light = u_MaterialParameters.x + u_MaterialParameters.y * diffuse;"
                    + "  gl_FragColor = vec4(color.rgb * light * u_LightingParameters.w, color.a);"
                    + "}",
            // 2: model vertex
            "uniform mat4 u_ModelView;"
                    + "uniform mat4 u_ModelViewProjection;"
                    + "attribute vec4 a_Position;"
                    + "attribute vec3 a_Normal;"
                    + "attribute vec2 a_TexCoord;"
                    + "varying vec3 v_ViewNormal;"
                    + "varying vec2 v_TexCoord;"
                    + "void main() {"
                    + "  v_ViewNormal = (u_ModelView * vec4(a_Normal, 0.0)).xyz;"
                    + "  v_TexCoord = a_TexCoord;"
                    + "  gl_Position = u_ModelViewProjection * a_Position;"
                    + "}",
            // 3: background vertex
            "attribute vec4 a_Position;"
                    + "attribute vec2 a_TexCoord;"
                    + "varying vec2 v_TexCoord;"
                    + "void main() { gl_Position = a_Position; v_TexCoord = a_TexCoord; }",
            // 4: background fragment (camera image)
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;"
                    + "uniform samplerExternalOES u_Texture;"
                    + "varying vec2 v_TexCoord;"
                    + "void main() { gl_FragColor = texture2D(u_Texture, v_TexCoord); }",
            // 5: flat colour vertex
            "uniform mat4 u_ModelViewProjection;"
                    + "uniform float u_PointSize;"
                    + "attribute vec4 a_Position;"
                    + "void main() { gl_PointSize = u_PointSize; gl_Position = u_ModelViewProjection * vec4(a_Position.xyz, 1.0); }",
            // 6: flat colour fragment
            "precision mediump float;"
                    + "uniform vec4 u_Color;"
                    + "void main() { gl_FragColor = u_Color; }",
            // 7: grid vertex (texture coordinates from the world x/z, one repeat a metre)
            "uniform mat4 u_ModelViewProjection;"
                    + "attribute vec4 a_Position;"
                    + "varying vec2 v_Grid;"
                    + "void main() { v_Grid = a_Position.xz; gl_Position = u_ModelViewProjection * vec4(a_Position.xyz, 1.0); }",
            // 8: grid fragment
            "precision mediump float;"
                    + "uniform sampler2D u_Texture;"
                    + "uniform vec4 u_Color;"
                    + "varying vec2 v_Grid;"
                    + "void main() { gl_FragColor = texture2D(u_Texture, v_Grid) * u_Color; }",
    };

    /**
     * type must match the source chosen: GL_VERTEX_SHADER for 2, 3, 5 and 7, and
     * GL_FRAGMENT_SHADER for 1, 4, 6 and 8. A which outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int loadShader(String tag, Context context, int type, int which) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, SOURCES[which]);
        GLES20.glCompileShader(shader);
        // glGetShaderiv writes the status into element 0, and zero means the compile failed.
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            // A failed compile is only logged with GL's info log; the shader handle is still
            // returned.
            Log.e(tag, "Shader " + which + ": " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Links a vertex and a fragment shader of the list above into a program.
     */
    static int createProgram(Context context, int vertex, int fragment) {
        // Example: arguments (2, 1) build the textured model, (3, 4) the camera background, (5, 6)
        // the flat colour shapes and (7, 8) the grid.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader("ShaderCompiler", context, GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, loadShader("ShaderCompiler", context, GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }
}
