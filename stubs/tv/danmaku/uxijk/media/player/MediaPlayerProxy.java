// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): a player that hands every call to another.
package tv.danmaku.uxijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * Passes the declared player calls straight to the back-end player given at construction, which
 * getInternalMediaPlayer returns. Each listener set wraps the caller's listener in a new lambda,
 * so the back end holds the wrapper, and a null is handed on as null so clearing still works. The
 * message listener goes on unwrapped, and getDataSource is not overridden, so the proxy gives the
 * interface's null whatever the back end keeps.
 */
public class MediaPlayerProxy implements IMediaPlayer {
    protected final IMediaPlayer backEndMediaPlayer;

    public MediaPlayerProxy(IMediaPlayer backEndMediaPlayer) {
        this.backEndMediaPlayer = backEndMediaPlayer;
    }

    public IMediaPlayer getInternalMediaPlayer() {
        return backEndMediaPlayer;
    }

    @Override public void setDataSource(String path) throws IOException { backEndMediaPlayer.setDataSource(path); }
    @Override public void setDataSource(Context context, Uri uri) throws IOException { backEndMediaPlayer.setDataSource(context, uri); }
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException { backEndMediaPlayer.setDataSource(context, uri, headers); }
    @Override public void setSurface(Surface surface) { backEndMediaPlayer.setSurface(surface); }
    @Override public void setAudioStreamType(int streamType) { backEndMediaPlayer.setAudioStreamType(streamType); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { backEndMediaPlayer.setScreenOnWhilePlaying(screenOn); }
    @Override public void prepareAsync() { backEndMediaPlayer.prepareAsync(); }
    @Override public void start() { backEndMediaPlayer.start(); }
    @Override public void pause() { backEndMediaPlayer.pause(); }
    @Override public void stop() { backEndMediaPlayer.stop(); }
    @Override public void release() { backEndMediaPlayer.release(); }
    @Override public void reset() { backEndMediaPlayer.reset(); }
    @Override public void seekTo(long msec) { backEndMediaPlayer.seekTo(msec); }
    @Override public boolean isPlaying() { return backEndMediaPlayer.isPlaying(); }
    @Override public long getDuration() { return backEndMediaPlayer.getDuration(); }
    @Override public long getCurrentPosition() { return backEndMediaPlayer.getCurrentPosition(); }
    @Override public int getVideoWidth() { return backEndMediaPlayer.getVideoWidth(); }
    @Override public int getVideoHeight() { return backEndMediaPlayer.getVideoHeight(); }
    @Override public void setVolume(float leftVolume, float rightVolume) { backEndMediaPlayer.setVolume(leftVolume, rightVolume); }
    @Override public void setLooping(boolean looping) { backEndMediaPlayer.setLooping(looping); }
    @Override public void setLogPath(String path) { backEndMediaPlayer.setLogPath(path); }

    // listeners are handed on with this proxy as the player they name
    @Override public void setOnPreparedListener(OnPreparedListener l) { backEndMediaPlayer.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this)); }
    @Override public void setOnCompletionListener(OnCompletionListener l) { backEndMediaPlayer.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this)); }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { backEndMediaPlayer.setOnBufferingUpdateListener(l == null ? null : (mp, p) -> l.onBufferingUpdate(this, p)); }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { backEndMediaPlayer.setOnVideoSizeChangedListener(l == null ? null : (mp, w, h, n, d) -> l.onVideoSizeChanged(this, w, h, n, d)); }
    @Override public void setOnErrorListener(OnErrorListener l) { backEndMediaPlayer.setOnErrorListener(l == null ? null : (mp, w, e) -> l.onError(this, w, e)); }
    @Override public void setOnInfoListener(OnInfoListener l) { backEndMediaPlayer.setOnInfoListener(l == null ? null : (mp, w, e) -> l.onInfo(this, w, e)); }
    @Override public void setOnNetworkListener(OnNetworkListener l) { backEndMediaPlayer.setOnNetworkListener(l == null ? null : (mp, w, e) -> l.onNetwork(this, w, e)); }
    @Override public void setOnMessageListener(OnMessageListener l) { backEndMediaPlayer.setOnMessageListener(l); }
    @Override public void setOnUrlOpenedMessageListener(OnUrlOpenedMessageListener l) { backEndMediaPlayer.setOnUrlOpenedMessageListener(l == null ? null : (mp, m) -> l.OnUrlOpenedMessage(this, m)); }
}
