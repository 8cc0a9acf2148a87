/*
 * Wraps one EGL window surface created on a Surface through the shared EglCore, so a render thread
 * can make it current, draw, present the frame with swapBuffers and finally release it. The
 * constructor creates the EGL surface at once. release() drops the EGL surface, and drops the
 * Surface too only when releaseSurface was true at construction.
 */
package com.solrino.live.mediarender.render.gles;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL window surface on a Surface, drawn through an EglCore.
 */
public class WindowSurface {

    private final EglCore eglCore;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private Surface surface;
    private final boolean releaseSurface;

    /** With releaseSurface true, release() also releases the Surface handed in. */
    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        eglSurface = eglCore.createWindowSurface(surface);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void release() {
        eglCore.releaseSurface(eglSurface);
        // Resetting to EGL_NO_SURFACE means later calls hand EglCore the no-surface handle instead
        // of the released one.
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (surface != null) {
            if (releaseSurface) {
                surface.release();
            }
            surface = null;
        }
    }
}
