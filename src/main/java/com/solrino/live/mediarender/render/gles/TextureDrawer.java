package com.solrino.live.mediarender.render.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws a 2D texture into the current framebuffer and viewport, scaled to fill the output and
 * cropped at the centre. A drawer made with no arguments takes the mirror flag on each draw; one
 * made with (rotation, mirror, flipVertical) keeps those for good and ignores the draw's flag.
 * Every call needs a current GL context.
 */
public class TextureDrawer {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "uniform vec2 uScale;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = vec4(aPosition.x * uScale.x, aPosition.y * uScale.y, 0.0, 1.0);\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";

    // Triangle strip: bottom-left, bottom-right, top-left, top-right.
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final boolean fixed;
    private final int rotation;
    private final boolean mirror;
    private final boolean flipVertical;

    private final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer;

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int scaleHandle;
    private int textureHandle;

    public TextureDrawer() {
        this.fixed = false;
        this.rotation = 0;
        this.mirror = false;
        this.flipVertical = false;
        this.texCoordBuffer = GlUtil.createFloatBuffer(TEX_COORDS);
    }

    /**
     * rotation is in degrees, a multiple of 90, turning the picture clockwise.
     */
    public TextureDrawer(int rotation, boolean mirror, boolean flipVertical) {
        this.fixed = true;
        this.rotation = ((rotation % 360) + 360) % 360;
        this.mirror = mirror;
        this.flipVertical = flipVertical;
        this.texCoordBuffer = GlUtil.createFloatBuffer(rotate(TEX_COORDS, this.rotation));
    }

    private static float[] rotate(float[] coords, int degrees) {
        float[] out = coords.clone();
        for (int turn = 0; turn < degrees / 90; turn++) {
            for (int i = 0; i < out.length; i += 2) {
                // A quarter turn about the texture centre: (s, t) -> (t, 1 - s).
                float s = out[i];
                out[i] = out[i + 1];
                out[i + 1] = 1f - s;
            }
        }
        return out;
    }

    public void init() {
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        scaleHandle = GLES20.glGetUniformLocation(program, "uScale");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
    }

    /**
     * Draws textureId, a texWidth x texHeight picture, over an outWidth x outHeight viewport.
     */
    public void draw(int textureId, int texWidth, int texHeight, int outWidth, int outHeight, boolean mirror) {
        if (program == 0 || texWidth <= 0 || texHeight <= 0 || outWidth <= 0 || outHeight <= 0) {
            return;
        }
        boolean useMirror = fixed ? this.mirror : mirror;
        // A quarter-turned picture fills the output with its sides swapped.
        boolean swapped = rotation == 90 || rotation == 270;
        float texAspect = swapped ? (float) texHeight / texWidth : (float) texWidth / texHeight;
        float outAspect = (float) outWidth / outHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (texAspect > outAspect) {
            scaleX = texAspect / outAspect;
        } else {
            scaleY = outAspect / texAspect;
        }
        if (useMirror) {
            scaleX = -scaleX;
        }
        if (flipVertical) {
            scaleY = -scaleY;
        }

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glUniform2f(scaleHandle, scaleX, scaleY);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
