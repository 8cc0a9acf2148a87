/*
 * Listener for a player's lifecycle and state: start, pause, stop, completion, errors, buffering,
 * playback progress, mute, fullscreen, title, cover, video size, loop-play data, data updates and
 * source switches. PlayerCallbackAdapter gives all of them empty bodies.
 */
package app.player;

import com.solrino.room.core.data.DataRestLoopPlay;

/**
 * 直播回调接口
 */

public interface PlayerCallback {

    void onStart();

    void onPause();

    void onStop();

    void onError(int code, String msg);

    void onPrepared();

    void onBufferProgress(int percent, int networkSpeed, int videoWidth, int videoHeight);

    void onProgress(int durationProgress);

    void onMuteChanged(boolean mute);

    void onFullscreenChanged(boolean fullScreen);

    void onTitleChanged(String title);

    void onCoverChanged(String url);

    void onSizeChanged(int videoWidth, int videoHeight);

    void onComplete();

    void onLoopPlayChanged(DataRestLoopPlay loop);

    void onDataUpdate(String dramaId, int segmentId, int progress);

    void onSwitchSource(String playUrl);
}
