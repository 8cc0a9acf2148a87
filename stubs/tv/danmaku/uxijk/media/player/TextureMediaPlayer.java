// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): a proxy player that keeps its surface texture, handing a replaced one back to its host.
package tv.danmaku.uxijk.media.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class TextureMediaPlayer extends MediaPlayerProxy implements ISurfaceTextureHolder {
    private SurfaceTexture surfaceTexture;
    private ISurfaceTextureHost surfaceTextureHost;

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        super(backEndMediaPlayer);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        if (surfaceTexture == texture) {
            return;
        }
        releaseSurfaceTexture();
        surfaceTexture = texture;
        super.setSurface(texture == null ? null : new Surface(texture));
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setSurfaceTextureHost(ISurfaceTextureHost host) {
        surfaceTextureHost = host;
    }

    @Override
    public void setSurface(Surface surface) {
        if (surfaceTexture == null) {
            super.setSurface(surface);
        }
    }

    private void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            if (surfaceTextureHost != null) {
                surfaceTextureHost.releaseSurfaceTexture(surfaceTexture);
            } else {
                surfaceTexture.release();
            }
            surfaceTexture = null;
        }
    }

    /**
     * reset() is not overridden, so the held texture is freed only here; ijkplayer's
     * TextureMediaPlayer frees it on reset() too.
     */
    @Override
    public void release() {
        super.release();
        releaseSurfaceTexture();
    }
}
