// Stand-in for Megvii beautify face landmarks (com.megvii.beautify.jni, native), not served by any registry: one face: landmark points and head angles.
package com.megvii.beautify.jni;

public class FaceInfo {
    public float[] points;
    public float pitch;
    public float yaw;
    public float roll;
}
