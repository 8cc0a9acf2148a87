/*
 * Contract the playback lock page implements for room info, play state, progress, seek range, a
 * last-position tip and a shown signal.
 */
package com.solrino.room.lock;

import com.solrino.base.baseclass.BaseView;

public interface PlayBackLockView extends BaseView {

    void onLockScreenShown();

    void setPlayPauseState(boolean isPlaying);

    void updatePlayBackView(String title, String nickName, String cover);

    void updateProgress(int progress, String time);

    void showSeekToLastPositionTips();

    void setSeekRange(int max, int now);
}
