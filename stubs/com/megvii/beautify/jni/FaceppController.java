// Stand-in for Megvii beautify face landmarks (com.megvii.beautify.jni, native), not served by any registry. The native detector is not rebuilt: detection finds no face (count 0).
package com.megvii.beautify.jni;

public class FaceppController {

    public static int nativeDetectFace(byte[] image, int width, int height, int rotation) {
        return 0;
    }

    public static int nativeGetFaceCount() {
        return 0;
    }

    public static int nativeGetFaceInfo(int index, FaceInfo info) {
        return -1;
    }
}
