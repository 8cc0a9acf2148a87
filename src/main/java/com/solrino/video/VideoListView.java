package com.solrino.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataEmptyVideo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.network.data.DataAnimeVideoList;

import hk.TimelineState;

import java.util.List;

/**
 * Contract for the full-screen video list, as BlackFeedPresenter calls it: list edits, playback
 * position and hand-off, comments, likes, follow state, play-let and bind-list panels, ads.
 * Position arguments are list indices, and getAdapter exposes the BlackFeedAdapter behind it.
 */
public interface VideoListView extends BaseView {

    BlackFeedAdapter getAdapter();

    void updateVideoList(List<BaseVideoData> videoList, List<TimelineItemResp> itemRespList, boolean hasMore, boolean isFirstLoad);

    void updateFirstVideo(TimelineItemResp timelineItem);

    void setPlayLetList(List<BaseVideoData> videoList);

    void addEmptyVideo(DataEmptyVideo emptyVideo);

    void refreshVideoAt(int position, TimelineItemResp timelineItem);

    void refreshItemPayload(int position, TimelineState payload);

    void insertDrawAds(List<AdResult> adResultList);

    void onFirstPageLoaded();

    void onLoadFailure(int position);

    void setLoadMoreEnable(boolean canLoadMore);

    void overRefreshAndLoadMore();

    void showEmptyView(boolean clickable);

    void finishMySelf();

    /**
     * jump is true where the list was just replaced (refresh to the top), false where the feed
     * moves on to the next video.
     */
    void scrollToPosition(int position, boolean jump);

    void playNext(int position);

    void resumePlay();

    int getCurrentPosition();

    int getPlayPosition();

    /**
     * The list index of the item that plays; BlackFeedAdapter makes only that holder current.
     */
    int getFeedIndex();

    long getCurrentPositionTag();

    int getPlayFrom();

    boolean isAutoPlayNextDisabled();

    boolean isScreenLandscape();

    void changeScreenPortrait();

    void onPlayListEnd();

    void onAnimeVideoEnd(int position);

    void onAnimeEnd(int position);

    void showNextAnimeEpisode(int position, TimelineItemResp timelineItem);

    void showAnimeVideoList(DataAnimeVideoList animeVideoList, int position);

    void showAnimeRecommendList(int position, List<TimelineItemResp> timelineItemList);

    void onControllerReady(int position, YocaBaseVideoController controller);

    void onPlayProgress(long value);

    void handleFeedItemAction(int position, DataHomeVideoContent content, int action);

    void openVideoTag(int position, DataHomeVideoContent content);

    void showPlayLetPanel(DataHomeVideoContent videoContent);

    void showBindListPanel(TimelineItemResp timelineItem, boolean fromTag);

    List<DataComment> getCommentList();

    void setCommentAdResp(DataAdResp adResp);

    void showCommentList(List<DataComment> comments, int position);

    void showCommentPanel(int position);

    void showEmptyCommentPanel();

    void updateCommentCount(int size);

    void onLikeSuccess(int position, boolean like, int count, Object data);

    void onUnlikeSuccess(int position, boolean like, int count);

    void updateFollowState(int position, boolean isFollow, boolean animate);

    void onApkDownloadSuccess(int position);

    void onApkDownloadFailed(int position);
}
