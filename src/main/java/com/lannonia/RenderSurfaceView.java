/*
 * Wraps a given ArRenderer in an OpenGL ES 2.0 surface with 8-bit RGBA, a 16-bit depth buffer and
 * no stencil, keeping the EGL context across pauses.
 */
package com.lannonia;

import android.content.Context;
import android.opengl.GLSurfaceView;

import unnamed.ArRenderer;

public class RenderSurfaceView extends GLSurfaceView {
    private final ArRenderer renderer;

    public RenderSurfaceView(Context context, ArRenderer renderer) {
        super(context);
        this.setPreserveEGLContextOnPause(true);
        // GLSurfaceView needs the client version and config chooser set before setRenderer, so
        // this order must stay.
        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.renderer = renderer;
        this.setRenderer(this.renderer);
        // Redraws continuously, not only when requestRender() is called.
        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
}
