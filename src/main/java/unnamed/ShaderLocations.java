/*
 * Looks up the uniform and attribute locations that ModelDrawer needs from the model's program and
 * stores them on the model.
 */
package unnamed;

import android.opengl.GLES20;

class ShaderLocations {
    /**
     * Must run after glLinkProgram; a name the program lacks returns -1, and GL ignores uniform
     * calls made with -1.
     */
    public static void bindLocations(ShadedModel model) {
        model.modelViewLocation = GLES20.glGetUniformLocation(model.program, "u_ModelView");
        model.modelViewProjectionLocation = GLES20.glGetUniformLocation(model.program, "u_ModelViewProjection");
        model.positionAttrib = GLES20.glGetAttribLocation(model.program, "a_Position");
        model.normalAttrib = GLES20.glGetAttribLocation(model.program, "a_Normal");
        model.texCoordAttrib = GLES20.glGetAttribLocation(model.program, "a_TexCoord");
        model.textureUniform = GLES20.glGetUniformLocation(model.program, "u_Texture");
        model.lightingUniform = GLES20.glGetUniformLocation(model.program, "u_LightingParameters");
        model.materialUniform = GLES20.glGetUniformLocation(model.program, "u_MaterialParameters");
    }
}
