/*
 * View contract that a music-list presenter drives. It covers showing or clearing LiveMusicBean
 * lists and media lists, refresh and load-more state, toasts and errors, download completion by
 * resource id, and the playing track's name, status and progress.
 */
package com.solrino.room.sound;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataMediaRes;
import com.solrino.room.core.bean.LiveMusicBean;

import java.util.List;

public interface MusicListView extends BaseView {
    void showMusicList(List<LiveMusicBean> musicList);

    void showErrorMessage(String msg);

    /**
     * The track with this resource id finished downloading.
     */
    void onMusicDownloadFinished(String resourceId);

    void clearList();

    void setRefreshing(boolean requestFocus);

    void setLoadMoreEnable(boolean loadMoreEnabled);

    void showToast(String toastText);

    void updateMusicProgress(int progress, int total);

    void setPlayingName(String musicName);

    void setPlayStatus2(int status);

    void hideLoading();

    void overRefreshAndLoadMore();

    void showMediaList(List<DataMediaRes> list);
}
