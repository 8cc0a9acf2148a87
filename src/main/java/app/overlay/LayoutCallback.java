/*
 * Four callbacks: progress (float rate, int duration), finish, reset, resize.
 */
package app.overlay;

/** 浮层布局事件回调接口 */
public interface LayoutCallback {
  void onProgress(float rate, int duration);

  void onFinish();

  void onReset();

  void onSizeChanged(int width, int height);
}
