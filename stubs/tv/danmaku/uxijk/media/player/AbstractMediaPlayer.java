// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): keeps the listeners and calls them.
package tv.danmaku.uxijk.media.player;

/**
 * Holds one listener per event, a later set replacing the earlier one; subclasses report events
 * through the protected notify methods, which pass this player and skip an unset listener, the
 * error and info ones then returning false so the caller sees the event as unhandled.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnNetworkListener onNetworkListener;
    private OnMessageListener onMessageListener;
    private OnUrlOpenedMessageListener onUrlOpenedMessageListener;

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public final void setOnNetworkListener(OnNetworkListener listener) {
        onNetworkListener = listener;
    }

    @Override
    public final void setOnMessageListener(OnMessageListener listener) {
        onMessageListener = listener;
    }

    @Override
    public final void setOnUrlOpenedMessageListener(OnUrlOpenedMessageListener listener) {
        onUrlOpenedMessageListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    protected final boolean notifyOnError(int what, int extra) {
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
    }

    @Override
    public void setLogPath(String path) {
    }
}
