/*
 * Contract for a preview playback screen. Its methods let the caller switch playing, loading,
 * muted, fullscreen and danmaku state, show or hide controls and icons, set title, cover, progress
 * and duration, seek, show errors or an outlink dialog, and read back the current position and the
 * outlink result. It holds no state or logic of its own.
 */
package com.solrino.video.preview;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataOutlinkResult;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface PreviewView extends BaseView {

    void finish();

    void showControls();

    void showReplay();

    void hideControls();

    void hideLoading();

    void setPlaying(boolean playing);

    void setDanmakuVisible(boolean visible);

    void setLoading(boolean loading);

    void setCollectVisible(boolean visible);

    void showPlayer();

    int getCurrentPosition();

    void setBackVisible(boolean visible);

    void setProgressPercent(int percent);

    void setTitle(String title);

    void showOutlinkDialog(boolean fullscreen, boolean flag, String url);

    void setLikeVisible(boolean visible);

    void showDanmakuView();

    void setFullscreen(boolean fullscreen);

    void hideDanmakuView();

    void showError(String message);

    void setDanmakuParser(BaseDanmaku danmaku);

    void setShareVisible(boolean visible);

    void showCoverAndTitle(String cover, String title);

    void setMuted(boolean muted);

    void seekToPosition(long milliseconds);

    void setDuration2(int milliseconds);

    DataOutlinkResult getOutlinkResult();
}
