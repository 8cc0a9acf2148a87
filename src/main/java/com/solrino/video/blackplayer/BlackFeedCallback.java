package com.solrino.video.blackplayer;

import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.bean.DataVideoBlackFeedTag;

/**
 * 黑神话列表相关的回调
 */
public interface BlackFeedCallback {
    /**
     * 获取当前选中的index
     *
     * @return 当前选中position
     */
    int getCurrentPosition();

    /**
     * 页面销毁，或者播放器销毁
     */
    void onPlayerReleased();

    /**
     * feed视频点赞
     */
    void onFeedVideoLiked(DataHomeVideoContent data);

    /**
     * No contract beyond the int return is given here; compare getCurrentPosition, which is
     * documented as the selected position.
     */
    int getFeedIndex();

    void onFeedItemAction(int type, DataHomeVideoContent data, int actionType);

    /**
     * 视频被绑定到item
     */
    void onFeedVideoAttached(DataHomeVideoContent data);

    /**
     * track 点击上报
     */
    void onTimelineItemClicked(TimelineItemResp data);

    /**
     * Timeline callbacks all receive the TimelineItemResp concerned, matching
     * onTimelineItemClicked.
     */
    void onTimelineItemExposed(TimelineItemResp data);

    void onTimelineItemPlayed(TimelineItemResp data);

    /**
     * Share tapped on a feed item: opens the share dialog for it.
     */
    void onTimelineItemShared(BaseVideoData data);

    /**
     * 刷新Feed数据
     */
    void onFeedRefresh();

    void onTimelineItemFollowed(TimelineItemResp data);

    /**
     * 播放器初始化 绑定控制器
     *
     * @param position 当前索引
     * @param youkuController 视频view
     */
    void onControllerReady(int position, YocaBaseVideoController youkuController);

    /**
     * The follow button of the item at this position was clicked.
     */
    void onFollowClicked(BaseVideoData data, int position);

    /**
     * The like button (isDouble false) or a double tap on the player (isDouble true) of the item.
     */
    void onTimelineItemLiked(BaseVideoData data, int position, boolean isDouble);

    /**
     * The comment view of the item at this position was clicked.
     */
    void onCommentClick(int position, TimelineItemResp data);

    /**
     * 没有更多视频返回首页
     */
    void onFeedEnd();

    /**
     * 全屏回调
     *
     * @param isFullscreen 是否全屏
     */
    void onFullscreenChanged(boolean isFullscreen);

    /**
     * The landscape lock as last set through onFullscreenChanged.
     */
    boolean isPausedByUser();

    /**
     * isFavorite is the state after the change for the given content.
     */
    void onFeedFavoriteChanged(DataHomeVideoContent data, boolean isFavorite);

    /**
     * 点击话题标签
     */
    void onFeedTagClicked(int type, DataVideoBlackFeedTag videoTag);

    /**
     * feed 视频分享
     */
    void onFeedShareClicked(DataHomeVideoContent data, int type);

    /**
     * 查看评论
     */
    void onFeedCommentClicked(DataHomeVideoContent data, int type);

    /**
     * 查看个人详情页
     */
    void onUserProfileClicked(long userId, int type);
}
