// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): takes back a surface texture the holder no longer needs.
package tv.danmaku.uxijk.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
