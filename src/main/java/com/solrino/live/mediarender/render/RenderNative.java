/*
 * Declares the Java side of the uxRenderJni renderer and adds a Java helper that decodes an image
 * file into an OpenGL ES 2.0 texture. Each instance keeps a random UUID that it passes as the
 * first argument to its native calls. loadTexture issues GL calls, so it has to run on a thread
 * with a current GL context. showToast only logs and returns a constant.
 */
package com.solrino.live.mediarender.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.util.UUID;

public class RenderNative {
    private static final String TAG = RenderNative.class.getSimpleName();

    private String uuid = null;

    static {
        System.loadLibrary("uxRenderJni");
    }

    public RenderNative() {
        uuid = UUID.randomUUID().toString();
        Log.e(TAG, "uuid:" + uuid);
    }

    public String getUuid() {
        return uuid;
    }

    public native int nativeInit(String uuid);

    public native int nativeOnFrame(String uuid, int frameTime);

    public native void nativeSetViewSize(String uuid, int width, int height);

    public native void nativeSetRenderSpeed(String uuid, float speed);

    public native void nativeShowParticle(String uuid, int particleId, float intenseLev);

    public native void nativeProcActorCmd(String uuid, int cmdType, String modelPath, float refDistance);

    public native static String nativeGetVersion();

    public native void nativeSetAssetsPath(String uuid, String asstesPath);

    // 图片纹理获取
    public TextureInfo loadTexture(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        TextureInfo info = new TextureInfo();
        info.path = path;
        info.width = bitmap.getWidth();
        info.height = bitmap.getHeight();

        // glGenTextures writes its result into an array, so a one-element array receives the new
        // texture name.
        int textureId[] = new int[1];
        // 生成纹理
        GLES20.glGenTextures(1, textureId, 0);
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        // 设置纹理的缩放属性
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // 设置纹理的平铺属性
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // Clamp-to-edge on both axes, together with a linear filter without mipmaps, stops border
        // sampling from wrapping and lets GLES 2.0 accept image sizes that are not powers of two.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 加载图片
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0,
                bitmap, 0);
        info.textureId = textureId[0];
        // texImage2D has already copied the pixels to GL, so the bitmap can be released at once;
        // the returned info keeps only the path, size and texture name.
        bitmap.recycle();
        return info;
    }

    /**
     * The message only goes to the log; the return value is a fixed number.
     */
    public int showToast(String message) {
        Log.e("RenderNativeJni", "showToast 3333444" + message);
        return 32;
    }

    public native void nativeRelease(String uuid);
}
