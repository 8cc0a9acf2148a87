/*
 * Three calls: prepare, react to view size changes, draw onto a Canvas.
 */
package app.overlay;

import android.graphics.Canvas;

/** 浮层渲染接口，主渲染逻辑接口类， */
public interface OverlayRenderer {
  void prepare();

  void onViewSizeChanged(int width, int height);

  void draw(Canvas richGestureView);
}
