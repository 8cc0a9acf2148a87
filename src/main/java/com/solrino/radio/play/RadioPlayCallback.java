/*
 * Callbacks from radio playback to the view. They cover loading and messages, the cover, title and
 * duration display, and play state changes. They also report the outcome of set switches, set
 * changes and set loads, along with play info, sent comments, download progress and the auto-buy
 * result. The interface only fixes the signatures; when each callback fires is up to the code that
 * calls it.
 */
package com.solrino.radio.play;

import app.radio.play.ReasonInfo;

import com.solrino.radio.network.data.DataRadioStatus;
import com.solrino.radio.play.forground.RadioPlayInfo;
import com.solrino.radio.play.forground.RadioPlayState;

/**
 * 播放接口回调
 */

public interface RadioPlayCallback {

    /**
     * 设置加载状态
     */
    void setLoading(boolean isLoading);

    /**
     * 显示提示信息
     */
    void showMessage(String msg);

    /**
     * 显示封面
     */
    void showCover(String url);

    /**
     * 显示标题
     */
    void showTitle(String title);

    /**
     * 更新播放时长
     */
    void updateDuration(long bufferTime, long totalTime, boolean playTime);

    /**
     * 播放状态变化的UI变更
     *
     * @param state 播放状态
     */
    void setPlayState(RadioPlayState state);

    void onStatusLoaded(DataRadioStatus data, RadioPlayInfo radioPlayInfo);

    void onPlayStart();

    void onPlayPause();

    void onPlayComplete();

    void onSetSwitched(long seriallyId, boolean success, boolean isNextSet);

    void onSetChanged(long setId, boolean success);

    void onSetLoaded(long setId, boolean success);

    void onPlayError();

    void onPlayInfoLoaded(RadioPlayInfo radioPlayInfo);

    void refreshPlayer();

    void hideLoading();

    void showPlayInfo(RadioPlayInfo radioPlayInfo, ReasonInfo reasonInfo);

    void updatePlayInfo(RadioPlayInfo radioPlayInfo);

    void onCommentSent(long type, int playTime, String content);

    void onDownloadProgress(String url, long progress);

    void onPlayerReady();

    /**
     * The set setId was bought from the auto-buy (isBought: the server answered that it was
     * bought already).
     */
    void updateProgress(long setId, boolean isBought);

}
