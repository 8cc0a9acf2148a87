/*
 * Handles clicks on video cards in a feed. Anime-tag clicks open the anime detail, and video
 * clicks build a TimelineItemResp plus a DataLocalBlackScene and pass both to the video jump
 * service. The scene code comes from pageSource, and also from dynamicTagType on tag pages or from
 * DetailConstants on group detail pages. playVideoInPlace flags the tracker as playing and opens
 * the detail with the in-place controller. It then resets another cover player found on the same
 * video manager. TransitionManager is a shared singleton, and jumpToVideoDetail overwrites its
 * transition info and controller on every jump.
 */
package com.solrino.collect.dynamic.card.video;

import livevideo.DetailConstants;
import app.log.AppLogger;
import app.feed.FeedPageType;
import media.listener.PlayerListener;
import chat.JumpServiceLocator;
import app.community.tracking.FeedAnalyticsBean;
import app.community.tracking.FeedAnalyticsTracker;

import android.content.Context;
import android.view.View;

import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.VideoDynamicHolder;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;

public class VideoCardAction extends VideoDynamicHolder {
    /**
     * Defaults to EXTEND when the one-argument constructor is used, and getSceneCode then falls
     * through to scene 1.
     */
    protected FeedPageType pageSource = FeedPageType.EXTEND;

    /**
     * Returned by getRequestPage and used as the log tag in resetOtherVideoPlayers.
     */
    private String requestPage;

    /**
     * Read only on DYNAMIC_TAG pages: 0 selects scene 6 and any other value selects scene 7.
     */
    private int dynamicTagType;
    /**
     * Copied into every black scene as the tag id; it stays 0 unless the four-argument constructor
     * is used.
     */
    private long tagId;

    public VideoCardAction(FeedPageType pageSource, int dynamicTagType, long tagId, String requestPage) {
        this.pageSource = pageSource;
        this.dynamicTagType = dynamicTagType;
        this.tagId = tagId;
        this.requestPage = requestPage;
    }


    @Override
    public void onAnimeClick(View view, DataHomeVideoContent item) {
        // Without anime info there is nothing to open, so the click is ignored.
        if (item == null || item.getAnimeResp() == null) {
            return;
        }
        DataAnimeInfo animeInfo = item.getAnimeResp();
        JumpServiceLocator.getInstance().getVideoJumpService().openAnimeDetail(view.getContext(), animeInfo);
    }

    @Override
    public void onVideoClick(View view, DataHomeVideoContent item) {
        if (view == null || item == null) {
            return;
        }
        // Passing 0 as bizSource means jumpToVideoDetail sets no recommend source.
        jumpToVideoDetail(item, null, view.getContext(), 0);
    }

    @Override
    public void onVideoClickAtPosition(View view, DataHomeVideoContent item, int position) {
        if (view == null || item == null) {
            return;
        }
        // The list position doubles as bizSource: position 3 sets recommend source 3, while
        // position 0 sets none.
        jumpToVideoDetail(item, null, view.getContext(), position);
    }

    /**
     * tagId and dynamicTagType stay 0 with this constructor.
     */
    public VideoCardAction(String requestPage, FeedPageType pageSource) {
        this.requestPage = requestPage;
        this.pageSource = pageSource;
    }

    public VideoCardAction(String requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * A user id is attached only on the MINE and USER_INFO pages; every other page, and a missing
     * user, gives 0.
     */
    private long getUserId(DataHomeVideoContent item) {
        long userId = 0L;
        if (pageSource == FeedPageType.MINE || pageSource == FeedPageType.USER_INFO) {
            DataLogin user = item.getUserResp();
            if (user != null) {
                userId = user.getId();
            }
        }
        return userId;
    }

    /**
     * Reads the current type from DetailConstants rather than pageSource: NEW gives 39 and
     * anything else gives 38, so a HOT page can still get 39.
     */
    private int getGroupDetailSceneCode() {
        FeedPageType groupSource = DetailConstants.getCurrentType();
        return groupSource == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW ? 39 : 38;
    }

    /**
     * Decides whether the black scene also carries the DetailConstants timestamp as its activity
     * id.
     */
    private boolean isGroupDetailPage() {
        return pageSource == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT ||
                pageSource == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW;
    }

    /**
     * Maps pageSource to a scene code, for example DYNAMIC gives 5 and DISCOVERY gives 4;
     * unmatched sources such as EXTEND keep 1. Subclasses may override it.
     */
    protected int getSceneCode() {
        int sceneCode = 1;
        if (pageSource == FeedPageType.DYNAMIC) {
            sceneCode = 5;
        } else if (pageSource == FeedPageType.DISCOVERY) {
            sceneCode = 4;
        } else if (pageSource == FeedPageType.MINE || pageSource == FeedPageType.USER_INFO) {
            sceneCode = 8;
        } else if (pageSource == FeedPageType.DYNAMIC_TAG) {
            sceneCode = dynamicTagType == 0 ? 6 : 7;
        } else if (pageSource == FeedPageType.SUBJECT) {
            sceneCode = 29;
        } else if (pageSource == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT) {
            sceneCode = getGroupDetailSceneCode();
        } else if (pageSource == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW) {
            sceneCode = getGroupDetailSceneCode();
        } else if (pageSource == FeedPageType.ONLINE_LIKE) {
            sceneCode = 33;
        } else if (pageSource == FeedPageType.ONLINE_BROWSER) {
            sceneCode = 32;
        } else if (pageSource == FeedPageType.ONLINE_COMMENT) {
            sceneCode = 34;
        } else if (pageSource == FeedPageType.GROUP_CENTER_PAGE) {
            sceneCode = 35;
        } else if (pageSource == FeedPageType.COMMUNITY_SQUARE) {
            sceneCode = 48;
        } else if (pageSource == FeedPageType.GROUP_DETAIL_DYNAMIC
                || pageSource == FeedPageType.GROUP_DETAIL_SELECTED) {
            sceneCode = 30;
        } else if (pageSource == FeedPageType.POI_LIST_DYNAMIC) {
            sceneCode = 55;
        } else if (pageSource == FeedPageType.POI_DETAIL_DYNAMIC) {
            sceneCode = 56;
        } else if (pageSource == FeedPageType.POI_DETAIL_MORE_DYNAMIC) {
            sceneCode = 57;
        }
        return sceneCode;
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }

    /**
     * videoView may be null (plain clicks). Only a YocaBaseVideoController instance marks the jump
     * as coming from an in-place player.
     */
    public void jumpToVideoDetail(DataHomeVideoContent item, View videoView, Context context, int bizSource) {
        if (item == null) {
            return;
        }
        long userId = getUserId(item);
        int sceneCode = getSceneCode();
        TimelineItemResp timelineItem = new TimelineItemResp();
        // Only positive values are recorded, so position 0 and negative values leave the recommend
        // source unset.
        if (bizSource > 0) {
            timelineItem.setRecommendSource(bizSource);
        }
        timelineItem.setItemType(item.getBizType());
        timelineItem.setVideoResp(item);
        // Clears the previous transition info so a stale transition is not replayed for this jump.
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        // The scene always starts at page 1, with the user id from getUserId as the associated id.
        DataLocalBlackScene.Builder sceneBuilder = DataLocalBlackScene.Builder.with()
                .setBlackAssociatedId(userId)
                .setPageNo(1)
                .setScene(sceneCode)
                .setSubType(item.getSubType())
                .setTagId(tagId);
        if (isGroupDetailPage()) {
            sceneBuilder.setActivityId(DetailConstants.getTimestamp());
        }
        DataLocalBlackScene localBlackScene = sceneBuilder.build();
        boolean fromCollectPage = false;
        // The controller is handed to TransitionManager so the player page can take it over;
        // otherwise it is cleared so no earlier controller is reused.
        if (videoView instanceof YocaBaseVideoController) {
            fromCollectPage = true;
            TransitionManager.getInstance().setVideoController((YocaBaseVideoController) videoView);
        } else {
            TransitionManager.getInstance().setVideoController(null);
        }

        // The black scene is attached to the item before the player opens, and the same scene
        // object is also passed to openContentPlayer.
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(timelineItem, localBlackScene);
        JumpServiceLocator.getInstance().getVideoJumpService().openContentPlayer(context, timelineItem, localBlackScene, fromCollectPage);

    }

    public void playVideoInPlace(YocaBaseVideoController videoController, DataHomeVideoContent item) {
        if (videoController == null || item == null) {
            return;
        }

        // Any exception while querying the player is only printed, so the jump and reset below
        // still run.
        try {
            if (videoController.getYocaVideoManager().isPlaying()) {
                FeedAnalyticsTracker.getInstance().getBean().setState(FeedAnalyticsBean.TYPE_PLAYING);
                if (videoController.getVideoPlayerCallBack() != null) {
                    videoController.getVideoPlayerCallBack().onTrackError(item.getUrl(), item.getDynamicTitle(), videoController);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 跳转播放页面
        jumpToVideoDetail(item, videoController, videoController.getContext(), 0);
        // 重置其他正在播放的视频
        resetOtherVideoPlayers(videoController);
    }

    /**
     * 重置其他正在播放的视频
     * 选中的视频选中后, 不重置, 其他重置
     */
    private void resetOtherVideoPlayers(YocaBaseVideoController selectedVideo) {
        // The listener registered on the selected controller's video manager may be a different
        // cover view that is still playing.
        PlayerListener videoPlayer = selectedVideo.getYocaVideoManager().getListener();
        // Only a SimpleCoverVideoView other than the clicked one is reset; the clicked player
        // keeps its state.
        if (videoPlayer instanceof SimpleCoverVideoView && videoPlayer != selectedVideo) {
            AppLogger.videoInfo(requestPage, "resetVideoPlayerUIToOrigin click dynamic item, reset it");
            // Triggering auto-completion returns that player's UI to its idle state.
            videoPlayer.onAutoCompletion();
        }
    }
}
