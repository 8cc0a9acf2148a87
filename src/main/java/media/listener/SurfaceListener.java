package media.listener;

import android.view.Surface;

/**
 * Callbacks for surface creation, update, size change and destruction.
 */
public interface SurfaceListener {
  void onSurfaceCreated(Surface surface);

  void onSurfaceUpdated(Surface surface);

  void onSurfaceChanged(Surface surface, int width, int height);

  /**
   * Unlike the other callbacks, this one returns a boolean to its caller.
   */
  boolean onSurfaceDestroyed(Surface surface);
}
