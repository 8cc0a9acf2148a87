package com.solrino.live.mediarender.render.gles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;
import android.util.Log;

import java.nio.FloatBuffer;

/**
 * First stage of the camera chain: turns the camera's external (OES) texture, a landscape sensor
 * picture, into an upright width x height 2D texture, turned a quarter for the back camera and
 * three quarters and mirrored for the front one. A colour filter, a 512 x 512 lookup image
 * (8 x 8 tiles of 64 x 64) read from a file, can be laid over it at a level of 0 to 100.
 * Every call needs a current GL context.
 */
public class CameraFilter {

    private static final String TAG = "CameraFilter";

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES uTexture;\n" +
            "uniform sampler2D uLookup;\n" +
            "uniform float uIntensity;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(uTexture, vTexCoord);\n" +
            "    if (uIntensity > 0.0) {\n" +
            "        float blue = color.b * 63.0;\n" +
            "        vec2 q1;\n" +
            "        q1.y = floor(floor(blue) / 8.0);\n" +
            "        q1.x = floor(blue) - q1.y * 8.0;\n" +
            "        vec2 q2;\n" +
            "        q2.y = floor(ceil(blue) / 8.0);\n" +
            "        q2.x = ceil(blue) - q2.y * 8.0;\n" +
            "        vec2 t1 = q1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
            "        vec2 t2 = q2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
            "        vec4 mapped = mix(texture2D(uLookup, t1), texture2D(uLookup, t2), fract(blue));\n" +
            "        color = mix(color, vec4(mapped.rgb, color.a), uIntensity);\n" +
            "    }\n" +
            "    gl_FragColor = color;\n" +
            "}\n";

    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    // Texture coordinates for the vertices above, the sensor picture turned a quarter clockwise.
    private static final float[] TEX_ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    // Turned three quarters and mirrored left to right, for the front camera.
    private static final float[] TEX_ROTATED_270_MIRRORED = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};

    private final int width;
    private final int height;
    private final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer;

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int textureHandle;
    private int lookupHandle;
    private int intensityHandle;

    private int outputTextureId = -1;
    private int framebufferId = -1;

    private String filterPath;
    private boolean filterChanged;
    private int lookupTextureId = -1;
    private int level = 100;

    public CameraFilter(int width, int height, boolean isFront) {
        this.width = width;
        this.height = height;
        this.texCoordBuffer = GlUtil.createFloatBuffer(isFront ? TEX_ROTATED_270_MIRRORED : TEX_ROTATED_90);
    }

    /**
     * path is a lookup image file; null or empty takes the filter off. level is 0 to 100.
     */
    public void setFilter(String path, int level) {
        if (!TextUtils.equals(path, filterPath)) {
            filterPath = path;
            filterChanged = true;
        }
        setLevel(level);
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
    }

    private void ensureInit() {
        if (program != 0) {
            return;
        }
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
        lookupHandle = GLES20.glGetUniformLocation(program, "uLookup");
        intensityHandle = GLES20.glGetUniformLocation(program, "uIntensity");

        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        outputTextureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTextureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
    }

    private void loadLookup() {
        filterChanged = false;
        if (lookupTextureId != -1) {
            GlUtil.deleteTexture(lookupTextureId);
            lookupTextureId = -1;
        }
        if (TextUtils.isEmpty(filterPath)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filterPath);
        if (bitmap == null) {
            Log.w(TAG, "filter image not readable: " + filterPath);
            return;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        lookupTextureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        bitmap.recycle();
    }

    /**
     * Renders the camera texture into this filter's own texture and returns that texture's id.
     * Leaves the window framebuffer bound; the viewport is left at width x height.
     */
    public int draw(int cameraTextureId) {
        ensureInit();
        if (filterChanged) {
            loadLookup();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTextureId, 0);
        GLES20.glViewport(0, 0, width, height);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId == -1 ? 0 : lookupTextureId);
        GLES20.glUniform1i(lookupHandle, 1);
        GLES20.glUniform1f(intensityHandle, lookupTextureId == -1 ? 0f : level / 100f);

        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return outputTextureId;
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (outputTextureId != -1) {
            GlUtil.deleteTexture(outputTextureId);
            outputTextureId = -1;
        }
        if (framebufferId != -1) {
            GlUtil.deleteFramebuffer(framebufferId);
            framebufferId = -1;
        }
        if (lookupTextureId != -1) {
            GlUtil.deleteTexture(lookupTextureId);
            lookupTextureId = -1;
        }
        // A later draw loads the filter image again.
        filterChanged = !TextUtils.isEmpty(filterPath);
    }
}
