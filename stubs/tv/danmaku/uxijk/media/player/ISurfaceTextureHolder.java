// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): a player that keeps a surface texture across views.
package tv.danmaku.uxijk.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTextureHost(ISurfaceTextureHost host);
}
