package com.solrino.live.mediarender.encoder;

import android.opengl.EGLContext;

/**
 * Takes each rendered camera frame for encoding. CameraRenderThread hands it, on the render
 * thread, a width x height 2D texture drawn in sharedContext (so an encoder context shared with
 * it can read the texture) and the camera frame time in nanoseconds.
 */
public interface VideoEncoder {

    void encodeFrame(EGLContext sharedContext, int textureId, int width, int height, long timestampNanos);
}
