/*
 * View contract for a list of DataPiaMusic tracks. It covers listing, an empty state, refresh and
 * progress indicators, play progress and status, messages, payload updates to single items, and
 * dismissal.
 */
package com.solrino.room.sound;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.sound.data.DataPiaMusic;

import java.util.List;

public interface PiaMusicView extends BaseView {

    void showMusicList(List<DataPiaMusic> playedMusicList);

    void updateProgress(int current, int total);

    void setPlayStatus(int playStatus);

    void setRefreshing(boolean requestFocus);

    void dismiss();

    void showEmptyView();

    void hideProgress();

    void showMessage(String message);

    void updateItem(int position, Object payload);
}
