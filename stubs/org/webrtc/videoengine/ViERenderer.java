// Stand-in for the WebRTC engine used by UGo (org.webrtc), not served by any registry: CreateRenderer makes the surface the engine would render into (nothing is rendered).
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new SurfaceView(context);
    }
}
