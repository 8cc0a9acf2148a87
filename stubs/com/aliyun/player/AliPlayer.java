// Stand-in for the Aliyun player SDK (com.aliyun.player), not served by any registry. The native engine is not rebuilt:
// prepare answers onError(ERROR_ENGINE_NOT_AVAILABLE, "player engine not available"), nothing
// plays, positions and sizes stay 0; settings and volume are kept.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private float volume = 1f;
    private boolean autoPlay;
    private RotateMode rotateMode = RotateMode.ROTATE_0;
    private OnErrorListener onErrorListener;

    AliPlayer() {
    }

    /**
     * Dropped here, like every listener setter but setOnErrorListener, so no prepared, state or
     * completion event reaches the app; the SDK keeps and calls them.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnSeiDataListener(OnSeiDataListener listener) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void setSurface(Surface surface) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepare() {
        OnErrorListener listener = onErrorListener;
        if (listener != null) {
            handler.post(() -> {
                ErrorInfo info = new ErrorInfo();
                info.setCode(ErrorCode.ERROR_ENGINE_NOT_AVAILABLE);
                info.setMsg("player engine not available");
                listener.onError(info);
            });
        }
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    /**
     * Also cancels an error prepare posted but has not delivered, so release right after prepare
     * reports nothing.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        onErrorListener = null;
    }

    public void seekTo(long position) {
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setRotateMode(RotateMode mode) {
        this.rotateMode = mode;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }
}
