/*
 * Holds the commands the presenter sends to the dubbing recorder screen: countdown, recording,
 * preview playback, material download, subtitles, progress and background music. A few members
 * work the other way and return the lyric view or subtitle end times for the presenter to read.
 */
package com.solrino.video.material.dubbing;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.view.LrcInfo;
import com.solrino.video.view.LrcView;

import java.util.List;

/**
 * The dubbing recorder screen, driven by MixingPresenter.
 */
public interface MixingView extends BaseView {
    void showCountDownView(int resId);

    /**
     * The current position is passed as a long while the total is an int, unlike
     * updateSeekBarProgress, which takes two ints.
     */
    void updateTitleProgress(int totalDuration, long currentDuration);

    void updateSrtInfo(List<LrcInfo> subtitles);

    void setMaxProgress(int totalDuration);

    void showRecordCompletePrompt();

    void startRecord();

    void playPreview();

    void pausePreview();

    void recordListen();

    void audioRecordCompleted();

    void stopRecordListen();

    void pauseRecord();

    void showExitDialog();

    void showNoSpaceDialog();

    void setShowCountDownCircle(boolean isShow);

    void changeCompleteToStopStatus();

    void rollBackLastSubtitle();

    void recordAgain(int totalDuration);

    void showCompletedBtn();

    void hideCompletedBtn();

    void hideCountDownView();

    void updateCoverPic(String uxinFileId);

    void updateDownloadProgress(String text);

    void hideDownloadPage();

    void showReDownload();

    void hideReDownload();

    void updateSeekBarProgress(int totalDuration, int currentDuration);

    /**
     * Hands over the view itself, so the presenter can work on the subtitle display directly.
     */
    LrcView getLrcView();

    void showOpenBgMusic(boolean isOpen);

    /**
     * Read by the presenter, unlike most members here, which only push state to the screen.
     */
    long getLastSubtitleEndTime();

    long getPreSubtitleEndTime();

    void handleRecordNum();

    void hideOpenBgMusic();

    void audioRecordPlayCompleted();

    void uxaRecordFinish(boolean isFinish);
}
