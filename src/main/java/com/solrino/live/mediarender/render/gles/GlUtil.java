package com.solrino.live.mediarender.render.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

/**
 * GL helpers of the render threads: error check, texture and framebuffer release, and the
 * external (camera) texture the preview is drawn from.
 */
public final class GlUtil {

    private static final String TAG = "GlUtil";

    private GlUtil() {
    }

    /**
     * Logs every pending GL error after op and throws for the first one.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error == GLES20.GL_NO_ERROR) {
            return;
        }
        int first = error;
        while (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
            error = GLES20.glGetError();
        }
        throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(first));
    }

    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    public static void deleteFramebuffer(int framebufferId) {
        GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
    }

    /**
     * A new GL_TEXTURE_EXTERNAL_OES texture with linear filtering and edge clamping, for a
     * SurfaceTexture to fill.
     */
    public static int createExternalTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError("glGenTextures");
        int textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("createExternalTexture");
        return textureId;
    }
}
