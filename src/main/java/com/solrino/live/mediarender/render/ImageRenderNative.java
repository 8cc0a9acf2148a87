/*
 * Declares the Java entry points of the native uxRenderJni library for an image renderer. Each
 * instance creates a random UUID on construction and passes it as the first argument to each
 * instance native method, so the UUID is the handle that ties calls to one object.
 */
package com.solrino.live.mediarender.render;

import android.util.Log;

import java.util.UUID;

public class ImageRenderNative {
    private static final String TAG = ImageRenderNative.class.getSimpleName();

    private String uuid = null;

    static {
        // Loading in a static initializer binds the native methods before any instance method or
        // the static nativeGetVersion can be called.
        System.loadLibrary("uxRenderJni");
    }

    public ImageRenderNative() {
        // A fresh random UUID per object, so two renderers created together still get distinct
        // handles.
        uuid = UUID.randomUUID().toString();
        Log.e(TAG, "uuid:" + uuid);
    }

    public String getUuid() {
        return uuid;
    }

    //渲染相关JNI接口定义
    public native int nativeInit(String uuid);

    public native int nativeOnFrame(String uuid, int frameTime);

    public native void nativeSetViewSize(String uuid, int width, int height);

    public native void nativeSetRenderSpeed(String uuid, float speed);

    public native static String nativeGetVersion();

    public native void nativeSetAssetsPath(String uuid, String asstesPath);

    public native void nativeSetBGImageEff(String uuid, int setType, float intenseStart, float intenseEnd, String type);

    public native void nativeTransShowBGImage(String uuid, int showType, String ImagePath, float transTime);

    public native void nativeProcBGICmd(String uuid, int cmdType, String modelPath);

    public native void nativeRelease(String uuid);
}
