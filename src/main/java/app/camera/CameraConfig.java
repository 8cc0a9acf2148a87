/*
 * Plain mutable settings: camera facing, preview width and height, and texture display rotation.
 */
package app.camera;

public class CameraConfig {
    /**
     * 是否开启前置摄像头
     */
    public boolean frontFacing;

    public int previewWidth;
    public int previewHeight;

    /**
     * buffer传入 openGL纹理后，显示的方向
     */
    public int rotation;
}
