package com.solrino.uxglview.picedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class UxPhotoGLUtils {
    private static final String TAG = "UxPhotoGLUtils";
    /**
     * @param context
     * @param vertexShaderId
     * @param fragmentShaderId
     * @return A OpenGL program
     */
    public static int createProgramFromResources(Context context, int vertexShaderId,
                                                 int fragmentShaderId) {
        // An unreadable resource is passed on as an empty string, which then fails to compile and
        // yields 0.
        return linkProgram(readRawResource(context, vertexShaderId),
                readRawResource(context, fragmentShaderId));
    }

    /**
     * Compiles vertex & fragment shaders, creates an OpenGL program & links the shaders.
     *
     * @param vertexShaderCode   String containing the GLSL vertex shader
     * @param fragmentShaderCode String containing the GLSL fragment shader
     * @return A OpenGL program
     */
    public static int linkProgram(String vertexShaderCode, String fragmentShaderCode) {
        // Returns 0 when either shader or the program cannot be created. Callers must treat 0 as
        // failure.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        } else {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            // Attached shaders are only flagged here. GL frees them once the program no longer
            // uses them.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                Log.e(TAG, GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                return 0;
            }
            return program;
        }
    }

    /**
     * Compiles a shader.
     *
     * @param shaderType    Vertex or Fragment shader
     * @param shaderCodeSrc Source code for the shader
     * @return An OpenGL handle to the shader.
     */
    public static int compileShader(int shaderType, String shaderCodeSrc) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            return 0;
        } else {
            GLES20.glShaderSource(shader, shaderCodeSrc);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            // On a compile failure the info log is written and the handle is deleted, so 0 is
            // returned instead of a broken shader.
            if (status[0] == 0) {
                Log.e(TAG, GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
            return shader;
        }
    }

    /**
     * Creates texture of type GLES20.GL_TEXTURE_2D.
     *
     * @return A handle to the texture.
     */
    public static int createTexture() {
        return createTextureForTarget(GLES20.GL_TEXTURE_2D);
    }

    /**
     * Creates texture specific to its target type.
     *
     * @return A handle to the texture.
     */
    public static int createTextureForTarget(final int target) {
        int[] textureHandle = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);
        // The new texture stays bound to target when this returns. loadBitmapTexture relies on
        // that for its upload.
        GLES20.glBindTexture(target, textureHandle[0]);
        // External OES textures allow only clamp-to-edge wrapping and a linear or nearest
        // minification filter, with no mipmaps.
        if(target==GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);
        }
        else {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                    GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                    GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                    GL10.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                    GL10.GL_REPEAT);
        }

        return textureHandle[0];
    }

    /**
     * Reads and returns the text from a resource file.
     *
     * @param context    applications Context.
     * @param resourceId ResourceId of the text file to return.
     * @return String containing the text file, an empty string when it could not be read.
     */
    public static String readRawResource(Context context, int resourceId) {
        String body = "";
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads one byte at a time and decodes the result with the platform default charset.
            int nextChar = inputStream.read();
            while (nextChar != -1) {
                byteArrayOutputStream.write(nextChar);
                nextChar = inputStream.read();
            }
            body = byteArrayOutputStream.toString();
            inputStream.close();
        } catch (IOException e) {
            return "";
        }
        return body;
    }

    /**
     * 生成OpenGLES纹理ID，并使用图片填充颜色
     *
     * @param context
     * @param resourceId
     * @param outSize    存放纹理的长宽
     * @return 纹理ID
     */
    public static int loadBitmapTexture(Context context, @DrawableRes int resourceId, int[] outSize) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            // A resource that is missing or cannot be decoded throws rather than returning 0.
            throw new RuntimeException("image res no found, res id = " + resourceId);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This second decode reads only the image bounds and allocates no pixels. outSize must
        // hold at least 2 entries.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        outSize[0] = options.outWidth;
        outSize[1] = options.outHeight;
        int textureId = createTexture();
        if (textureId != 0) {
            // The bitmap is uploaded only when a texture was created. The level and border
            // arguments are both 0.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        // GL has its own copy of the pixels after the upload, so the bitmap can be freed even when
        // no texture was made.
        bitmap.recycle();
        return textureId;
    }
    public static int loadTextureByName(Context context, String name, int[] outSize) {
        return createTexture();
    }

}
