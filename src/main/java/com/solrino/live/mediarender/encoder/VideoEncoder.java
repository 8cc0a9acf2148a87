package com.solrino.live.mediarender.encoder;

import android.opengl.EGLContext;

/**
 * Takes the camera frames the render thread has drawn (CameraRenderThread.setEncoder): each frame
 * is a GL_TEXTURE_2D of the render thread's context, of width x height pixels, with the
 * SurfaceTexture time in nanoseconds.
 */
public interface VideoEncoder {

    void encodeFrame(EGLContext sharedContext, int textureId, int width, int height, long timestampNs);
}
