/*
 * Listener that receives a remote SurfaceView through addRemoteSurfaceView.
 */
package live.listener;

import android.view.SurfaceView;

public interface RemoteVideoListener {

    void addRemoteSurfaceView(SurfaceView surfaceView);
}
