/*
 * Declares the calls a topic screen's view answers to: loading, empty and error states, like,
 * favorite, follow and recording indicators, dialogs, paging, selection, tab and topic id control,
 * danmaku setup and opening links.
 */
package com.solrino.video.material.topic;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataOutlinkResult;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface TopicView extends BaseView {

    void showEmptyState();

    void loadData();

    void showDialog(boolean isVideo,boolean isSCreenShot,String picUrl);

    void dismissDialog();

    void setLikeState(boolean isLike);

    void setFavoriteState(boolean isCollect);

    void setRecordingState(boolean isShow);

    void finish();

    void showErrorMessage(String message);

    void setFollowVisible(boolean followVisible);

    void showLoadingView();

    void hideLoadingView();

    void setLoadMoreEnabled(boolean isEnabled);

    void reloadData();

    void setEmptyVisible(boolean isEnabled);

    void setTopicCount(int topicCount);

    void clearSelection();

    void setTopicId(long topicId);

    void showMessage(String message);

    void setTabIndex(int index);

    void setDanmakuParser(BaseDanmaku originalParser);

    void setProgressVisible(boolean isShow);

    void setCollected(boolean isCollect);

    void setBottomBarVisible(boolean isVisible);

    void openUrl(String id, String url);

    /**
     * The only member that returns a value, letting a caller read back the view's link result.
     */
    DataOutlinkResult getOutlinkResult();
}
