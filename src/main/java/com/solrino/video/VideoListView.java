package com.solrino.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataLike;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.network.data.DataAnimeVideoList;

import java.util.List;

/**
 * Contract for the full-screen video list. It covers list edits, playback position, comments,
 * likes, rewards and ads. Position arguments are list indices, and getAdapter exposes the
 * BlackFeedAdapter behind it.
 */
public interface VideoListView extends BaseView {

    void insertItems(int position, List<TimelineItemResp> timelineItems);

    void showAnimeList(DataAnimeVideoList response, int loadType);

    void showVideos(List<BaseVideoData> videoDataList, List<TimelineItemResp> itemRespList, boolean hasData, boolean isUniPush);

    void showEmptyView(boolean clickable);

    void showContent(DataHomeVideoContent content);

    void updateContent(DataHomeVideoContent content, int position);

    void showAd(DataAdResp model);

    void setVideos(List<BaseVideoData> videoData);

    void setLoadMoreEnable(boolean canLoadMore);

    void overRefreshAndLoadMore();

    void showLoadingAt(int index);

    void hideEmptyView();

    void updateVideoAt(int mCurrentPosition, DataHomeVideoContent dataHomeVideoContent, int status);

    void updateContentAt(int position, DataHomeVideoContent content);

    void showRewardResult(DataCreateVideoReward data, int number, int position);

    void scrollToPosition(int position);

    /**
     * The controller passed in is the one that plays the item at this position.
     */
    void playAt(int position, YocaBaseVideoController itemControllers);

    boolean isPlaying();

    void onPlayStart(int currentPage);

    void onLikeResult(int position, boolean like, int result, DataLike data);

    boolean canPlay(DataHomeVideoContent content);

    void onPlayError(int position);

    int getListSize();

    List<DataComment> getCommentList();

    void hideProgress();

    void showAds(List<AdResult> adResults);

    void notifyItemChanged(int position);

    void showPlayButton(int lastPos);

    void onLoadFinished();

    void clearVideos();

    int getCurrentPosition();

    int getPlayPosition();

    boolean isBackHandled();

    void notifyPayload(int index, Object payload);

    void replaceItem(int currentPage, TimelineItemResp resp);

    void showDetailAt(int currentPage);

    void showProgress();

    void onCommentCountChanged(int number, boolean isUpdate, int position);

    void refreshItemState(int position, boolean selected, boolean animate);

    void openItem(TimelineItemResp item, boolean autoPlay);

    void removeItem(int currentPage);

    BlackFeedAdapter getAdapter();

    void removeVideo(BaseVideoData data);

    long getCurrentVideoId();

    void showComments(List<DataComment> comments, int commentPage);

    void hideItem(int currentPage);

    void setPlaying(int playerPageNo, boolean playing);

    void updateItem(int pageNo, TimelineItemResp item);

    int getTotalCount();

    void removeVideoById(long videoId);

    void refreshList();

    void addItem(TimelineItemResp item);

    void finishMySelf();

    void updateCommentCount(int size);
}
