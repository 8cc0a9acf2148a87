// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): the player interface and its
// listeners, including the fork's onNetwork, OnMessage/OnMessage2 and OnUrlOpenedMessage.
package tv.danmaku.uxijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * Declares the player calls and the listeners a player reports through; each listener gets the
 * player back as its first argument, and the error, info and network listeners return a boolean
 * for whether they handled the event. The lifecycle calls declare IllegalStateException for use in
 * the wrong state, as IjkMediaPlayer's prepareAsync throws with no data source.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_UNKNOWN = 1;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_UNSUPPORTED = -1010;

    void setDataSource(String path) throws IOException;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    /** The path or URL last set; null where the player does not keep it. */
    default String getDataSource() {
        return null;
    }

    void setSurface(Surface surface);

    void setAudioStreamType(int streamType);

    void setScreenOnWhilePlaying(boolean screenOn);

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void release();

    void reset();

    void seekTo(long msec) throws IllegalStateException;

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float leftVolume, float rightVolume);

    void setLooping(boolean looping);

    void setLogPath(String path);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNetworkListener(OnNetworkListener listener);

    void setOnMessageListener(OnMessageListener listener);

    void setOnUrlOpenedMessageListener(OnUrlOpenedMessageListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnNetworkListener {
        boolean onNetwork(IMediaPlayer mp, int what, int extra);
    }

    interface OnMessageListener {
        void OnMessage(IMediaPlayer mp, String message);

        void OnMessage2(IMediaPlayer mp, String message);
    }

    interface OnUrlOpenedMessageListener {
        void OnUrlOpenedMessage(IMediaPlayer mp, String message);
    }
}
