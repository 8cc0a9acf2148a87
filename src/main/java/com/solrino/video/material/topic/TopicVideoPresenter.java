/*
 * Drives a video player screen that shows one of several content kinds, selected by the integer
 * contentType, and handles comments, likes, follows, sharing and on-screen danmaku for it.
 * bindPlayer must run first: it stores the UXVideoView, installs the player listeners and creates
 * safeHandler, which almost every other method uses. loadVideo then fetches the item's details by
 * contentType and hands the play URL to playVideo or sets it on the player directly. The player
 * callbacks, the seek bar callbacks and several Runnables posted on safeHandler together keep the
 * progress display, the hiding of controls and the replay after completion in step with the
 * player. Network callbacks return early once the view is gone.
 */
package com.solrino.video.material.topic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.player.PlayerConfig2;
import com.solrino.collect.player.UXVideoView;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.DataHomeTopicContent;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.video.DataAnchor;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseVideoShare;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.person.follow.FollowCallback;
import com.solrino.sharedbox.person.follow.FollowManager;
import com.solrino.ui.span.CenteredImageSpan;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.CacheVideoViewFactory;
import com.solrino.video.R;
import com.solrino.video.comment.list.VideoCommentsFragment;
import com.solrino.video.material.dubbing.MixingActivity;
import com.solrino.video.network.data.DataMaterial;
import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.network.data.DataOutlinkResult;
import com.solrino.video.network.response.DataMaterialDetailResponse;
import com.solrino.video.network.response.ResponseHomeVideoDetail;
import com.solrino.video.network.response.ResponseTopicProductionInfo;
import com.solrino.video.util.DynamicActionUtils;

import java.util.List;
import java.util.Random;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.network.ApiClient;
import net.lanvotro.NetworkUtils2;
import app.time.TimeUtils;
import video.network.VideoApi;

public class TopicVideoPresenter extends BasePresenter2<TopicView> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Neither message code is handled by safeHandler except MSG_UPDATE_DANMAKU, whose msg.obj must
     * be a List of BaseDanmaku.
     */
    private static final int MSG_RETRY = 0x65;
    private static final int MSG_UPDATE_DANMAKU = 0x66;
    /**
     * Page entrance tag sent with every request made here and with the share info.
     */
    private static final String PAGE_ENTRANCE_TOPIC_VIDEO = "Android_TopicVideoActivity";

    /**
     * Only quit in onUIDestory and cleared in releasePlayer when non-null; nothing shown here
     * creates them.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Supplied through setDanmakuContext and required by postDanmaku, which calls into it without
     * a null check.
     */
    private DanmakuContext danmakuContext;
    /**
     * defaultVideoPath, startPosition and shouldShowLoading are copied from bindPlayer; loadVideo
     * falls back to defaultVideoPath for content types 4 and 5 when there is no outlink result.
     */
    private String defaultVideoPath;
    private int startPosition;
    private boolean shouldShowLoading;
    private long lastPlayedTime = 0L;
    /**
     * videoId, themeId, contentType and showOnReady are remembered by loadVideo so that
     * reloadVideo can repeat the same load.
     */
    private long videoId;
    /**
     * Set only by playVideo when contentType is 3.
     */
    private long playStartTime;
    private long themeId;
    private UXVideoView videoView;

    /**
     * Only one of timelineItem/videoContent (type 3), material (type 2) or topicContent (other
     * types) is filled, by the matching detail loader.
     */
    private TimelineItemResp timelineItem;
    private DataVideoTopicContent topicContent;
    private DataMaterial material;
    private DataHomeVideoContent videoContent;

    private final long maxPreviewDuration = 180000L;
    /**
     * Stays 0 until a detail response names the author; toggleFollow does nothing while it is 0.
     */
    private long authorId;
    private boolean showOnReady;
    /**
     * isPrepared becomes true in onPrepared; isCompleted is set on completion and cleared when
     * togglePlayback resumes.
     */
    private boolean isPrepared;
    private boolean isCompleted;

    /**
     * Created at the end of bindPlayer, so every method that posts or removes callbacks depends on
     * bindPlayer having run.
     */
    private LeakSafeHandler safeHandler;

    private int contentType;

    private VideoCommentsFragment commentsFragment;

    /**
     * Resets the playback flags and the author id to their initial values.
     */
    public TopicVideoPresenter() {
        shouldShowLoading = false;
        isPrepared = false;
        authorId = 0;
        isCompleted = false;
    }

    /**
     * Uses the raw path when the network is unavailable or contentType is 5; otherwise plays
     * through the proxy cache URL so the stream can be cached. Both paths pass the same second
     * argument to setVideoPath.
     */
    private void playVideo(String path) {
        String playUrl = path;
        if (!NetworkUtils2.isNetworkAvailable(getContext()) || contentType == 5) {
            videoView.setVideoPath(path, 7);
        } else {
            videoView.setVideoPath(CacheVideoViewFactory.getInstance().getProxyCache().getProxyUrl(playUrl), 7);
        }

        // The play start time is recorded only for content type 3.
        if (contentType == 3) {
            playStartTime = System.currentTimeMillis();
        }
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().setBottomBarVisible(true);
        }
    }

    /**
     * Builds share info from the server's share payload, substituting a fixed image URL when the
     * thumbnail URL is empty. The builder receives the payload's fields in this mapping: title as
     * description, other copywriter as title, weibo copywriter as channel, video URL as sub type
     * and the image URL as link type.
     */
    private SocialShareInfo buildShareInfo(long topicId, long topicAuthId, DataVideoShare share, String entrance) {
        String thumbImageUrl = share.getThumbImageUrl();
        String vertical = TextUtils.isEmpty(thumbImageUrl) ?
                "http://img.media.example/p201607273041431801576847739.png" : thumbImageUrl;
        return SocialShareInfo.Builder.create(0, "2",
                entrance, topicId)
                .setDescription(share.getTitle())
                .setTitle(share.getOtherCopywriter())
                .setChannel(share.getWeiboCopywriter())
                .setSubType(share.getVideoUrl())
                .setLinkType(vertical)
                .setReportIds(12L, topicAuthId, topicId, 0L)
                .build();
    }

    /**
     * Builds the share info and passes it straight to the share service with no result listener.
     */
    private void dispatchShare(long topicId, long topicAuthId, DataVideoShare share, String pageEntrance) {
        SocialShareInfo shareInfo = buildShareInfo(topicId, topicAuthId, share, pageEntrance);
        ServiceHub.getInstance().getShareService().share(getContext(), shareInfo, null);
    }

    /**
     * Creates a fresh IjkMediaPlayer, applies the decoder, audio output and pixel format choices
     * from PlayerConfig2, disables start-on-prepared and range detection, and sets the user agent
     * and a Referer header taken from the outlink result. It must be installed before setVideoPath
     * so the custom player, not a default one, opens the outlink URL.
     */
    private void configurePlayer(DataOutlinkResult result) {
        PlayerConfig2 playerConfig = new PlayerConfig2(getContext());
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(6);

        if (playerConfig.isUsingMediaCodec()) {
            ijkMediaPlayer.setOption(4, "mediacodec", 1L);
            if (playerConfig.isUsingMediaCodecAutoRotate()) {
                ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
            } else {
                ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
            }
        } else {
            ijkMediaPlayer.setOption(4, "mediacodec", 0L);
        }

        if (playerConfig.isUsingOpenSLES()) {
            ijkMediaPlayer.setOption(4, "opensles", 1L);
        } else {
            ijkMediaPlayer.setOption(4, "opensles", 0L);
        }

        String pixelFormat = playerConfig.getPixelFormat();
        // When the config holds no pixel format, a fixed numeric overlay format is used instead of
        // the string value.
        if (TextUtils.isEmpty(pixelFormat)) {
            ijkMediaPlayer.setOption(4, "overlay-format", 842225234L);
        } else {
            ijkMediaPlayer.setOption(4, "overlay-format", pixelFormat);
        }
        ijkMediaPlayer.setOption(4, "start-on-prepared", 0L);

        ijkMediaPlayer.setOption(1, "http-detect-range-support", 0L);
        ijkMediaPlayer.setOption(4, "liveBroadcast", 0L);
        ijkMediaPlayer.setOption(1, "user-agent", result.getUserAgent());
        ijkMediaPlayer.setOption(1, "headers",
                "Referer:" + result.getLinkUrl());
        // Without a bound view the configured player is simply dropped.
        if (videoView != null) {
            videoView.setOutIjkMediaPlayer(ijkMediaPlayer);
        }
    }

    public void setDanmakuContext(DanmakuContext mContext) {
        this.danmakuContext = mContext;
    }

    /**
     * Shows the controls via setLikeState(true) and cancels any pending hide; a new hide is
     * scheduled 3000 ms later only when hasTime is true and the video is playing, so paused or
     * finished playback keeps the controls visible.
     */
    public void resetHideControlsTimer(boolean hasTime) {
        getUI().setLikeState(true);
        safeHandler.removeCallbacks(hideControlsTask);

        if (hasTime && videoView.isPlaying()) {
            safeHandler.postDelayed(hideControlsTask, 3000L);
        }
    }

    /**
     * Hides the controls again; posted only by resetHideControlsTimer.
     */
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            getUI().setLikeState(false);
        }
    };

    /**
     * Pushes the current position to the view every 500 ms; it stops rescheduling itself once the
     * view is null or destroyed, and pause, completion and release remove it.
     */
    private Runnable progressUpdateTask = new Runnable() {
        @Override
        public void run() {
            int currentPosition = videoView.getCurrentPosition();
            if (getUI() != null && !getUI().isDestoryed()) {
                getUI().setTopicCount(currentPosition);
                safeHandler.postDelayed(progressUpdateTask, 500L);
            }
        }
    };

    /**
     * Replaces any existing comments fragment found under the same tag, then adds a new one for
     * the current videoId. The self flag is true only when the content type is not 2 and the
     * signed-in account matches authorId. Comments sent from the fragment go to sendComment.
     */
    public void showCommentsFragment(FragmentActivity act) {
        FragmentManager fm = act.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fm1 = fm.findFragmentByTag("VideoCommentsFragment");
        if (fm1 != null) {
            transaction.remove(fm1);
        }
        boolean self = contentType != 2 && ServiceHub.getInstance().getAccountService().getAccountId() == authorId;

        commentsFragment = VideoCommentsFragment.newInstance(videoId, self);
        transaction.add(commentsFragment, "VideoCommentsFragment");
        transaction.commit();
        commentsFragment.setOnCommentSendListener(new VideoCommentsFragment.OnCommentSendListener() {
            @Override
            public void onCommentSend(String text) {
                sendComment(text);
            }
        });
    }

    /**
     * Empty text is ignored. Accounts without KVip status must have a level of at least the
     * comment level; otherwise a dialog explains the limit and nothing is sent.
     */
    public void sendComment(final String text) {
        if (TextUtils.isEmpty(text)) return;

        UserSession accountService = ServiceHub.getInstance().getAccountService();
        boolean isKVip = accountService.isKVip();
        if (!isKVip) {
            int myLevel = accountService.getAccount().getLevel();
            int commentLevel = accountService.getCommentLevel();
            if (myLevel < commentLevel) {
                accountService.showLessThanLevelLimitDialog(getContext());
                return;
            }
        }
        // The comment's time stamp is the current position, clamped to zero, unless playback sits
        // exactly at the end. In that case it is the duration plus a random 0–1999 ms, for example
        // duration 60000 gives 60000 to 61999.
        int curPosition = videoView.getCurrentPosition();
        // 已播放完毕
        if (curPosition == videoView.getDuration()) {
            Random random = new Random();
            curPosition = videoView.getDuration() + random.nextInt(2000);
        } else {
            curPosition = videoView.getCurrentPosition() > 0 ? videoView.getCurrentPosition() : 0;
        }
        // Content type 1 is sent with target type 4 and every other type with 2, both as the main
        // and the secondary target.
        int type = contentType == 1 ? 4 : 2;
        ApiClient.getInstance()
                .fetchCommentInfo(1, videoId, type, videoId, type, null, text, curPosition, 0L, 0L,
                PAGE_ENTRANCE_TOPIC_VIDEO, new ApiResponseCallback<ResponseCommentInfo>() {
                    @Override
                    public void onSuccess(ResponseCommentInfo respComment) {
                        // After success the sent-comment toast is shown, the fragment is told to
                        // refresh, and the text appears as a danmaku only if the video is playing;
                        // otherwise playback is resumed instead.
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }

                        if (respComment != null) {
                            CommentSendToast.showCommentSentToast(respComment.getData());
                        }

                        if (commentsFragment != null) {
                            commentsFragment.onSendSuccess(true);
                        }

                        getUI().setRecordingState(true);

                        if (videoView.isPlaying()) {
                            postDanmaku(text);
                        }

                        // auto play first
                        if (!videoView.isPlaying()) {
                            togglePlayback();
                        }

                        AnalyticsUtil.logPageStart(getContext(), "pia_comment_success");
                    }

                    @Override
                    public void onFailure2(Throwable error) {

                    }
                });
    }

    /**
     * isFavored true opens the cancel-follow dialog, and the view is updated only if the callback
     * reports isFollowed. isFavored false sends the join request and marks the view followed on
     * success, toasting the server message only for group type 1. Failures are ignored in both
     * branches.
     */
    public void toggleFollow(boolean isFavored) {
        if (authorId == 0) {
            return;
        }

        if (isFavored) {
            FollowManager.getInstance().showCancelFollowDialog(AccountUtils.getCurrentAccountId(), authorId,
                            getContext(), PAGE_ENTRANCE_TOPIC_VIDEO, null, new FollowCallback() {
                                @Override
                                public void onFollowResult(boolean isFollowed, @Nullable String toastMessage, @Nullable Throwable throwable) {
                                    if (getUI() == null || getUI().isDestoryed()) {
                                        return;
                                    }
                                    if (isFollowed) {
                                        getUI().setEmptyVisible(false);
                                    }
                                }

                            });
        } else {
            ApiClient.getInstance().fetchJoinGroupMsgBasic(
                    AccountUtils.getCurrentAccountId(), authorId, PAGE_ENTRANCE_TOPIC_VIDEO, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                        @Override
                        public void onSuccess(ResponseJoinGroupMsgData respData) {
                            if (getUI() == null || getUI().isDestoryed()) {
                                return;
                            }
                            getUI().setEmptyVisible(true);
                            if (null != respData.getData()
                                    && respData.getData().getGroupType() == 1
                                    && null != respData.getData().getToastMessage()) {
                                ToastUtils.show4(respData.getData().getToastMessage());
                            }
                        }

                        @Override
                        public void onFailure2(Throwable error) {
                        }
                    });
        }
    }

    /**
     * authorId is 0 until a detail response supplies it.
     */
    public long getAuthorId() {
        return authorId;
    }

    public long getVideoId() {
        return videoId;
    }

    /**
     * Stores the view and start options and wires up all player listeners. The listeners read the
     * parameters captured here, so later changes to the matching fields do not affect them. It
     * also creates safeHandler, which is why this must precede loadVideo and any playback control.
     */
    public void bindPlayer(UXVideoView videoView, String defaultVideoPath, int startPosition, boolean shouldShowLoading) {
        this.videoView = videoView;
        this.defaultVideoPath = defaultVideoPath;
        this.startPosition = startPosition;
        this.shouldShowLoading = shouldShowLoading;

        // On prepare the video starts, seeks to startPosition when a default path was given and
        // the position is positive, and starts the 500 ms progress ticks after clearing any
        // earlier ones. For contentType 1 a watched report is scheduled 5000 ms later.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                isPrepared = true;
                getUI().setBottomBarVisible(false);
                TopicVideoPresenter.this.videoView.start();
                if (!TextUtils.isEmpty(defaultVideoPath) && startPosition > 0) {
                    TopicVideoPresenter.this.videoView.seekTo(startPosition);
                    if (shouldShowLoading) {
                        getUI().dismissDialog();
                    }
                }

                markPlayStatus("200-success");
                getUI().showDialog(false, false, "");
                getUI().showLoadingView();
                getUI().setTabIndex(TopicVideoPresenter.this.videoView.getDuration());
                getUI().setFavoriteState(true);

                safeHandler.removeCallbacks(progressUpdateTask);
                safeHandler.postDelayed(progressUpdateTask, 500L);

                if (contentType == 1) {
                    // 如果是话题视频，5秒后上报一次观看。
                    safeHandler.postDelayed(reportWatchedTask, 5000L);
                }

                resetHideControlsTimer(true);
            }
        });

        // Progress ticks stop even if the view is already gone. The counter is reset to 0 after
        // 500 ms, and replayTask reloads the view after 10 seconds unless togglePlayback resumes
        // first and removes it.
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                safeHandler.removeCallbacks(progressUpdateTask);

                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                isCompleted = true;
                getUI().setFavoriteState(false);
                resetHideControlsTimer(false);

                safeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUI().setTopicCount(0);
                    }
                }, 500L);

                safeHandler.postDelayed(replayTask, 10 * 1000L);
            }
        });

        // The status mark always runs, and each of the four listed codes reloads the view and
        // shows a matching toast. Any other code only gets the status mark. Every path returns
        // false.
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int what) {

                markPlayStatus(i + "-onError");
                switch (i) {
                    case 1:
                        if (getUI() == null || getUI().isDestoryed()) {
                            return false;
                        }
                        getUI().loadData();
                        getUI().showToast("发生未知错误");
                        break;
                    case -1004:
                        if (getUI() == null || getUI().isDestoryed()) {
                            return false;
                        }
                        getUI().loadData();
                        getUI().showToast("IO错误");
                        break;
                    case -110:
                        if (getUI() == null || getUI().isDestoryed()) {
                            return false;
                        }
                        getUI().loadData();
                        getUI().showToast("超时错误");
                        break;
                    case -1010:
                        if (getUI() == null || getUI().isDestoryed()) {
                            return false;
                        }
                        getUI().loadData();
                        getUI().showToast("不支持该视频格式");
                        break;
                }
                return false;
            }
        });

        // Every info event is reported as handled and nothing is done with it.
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                return true;
            }
        });
        // Handles only MSG_UPDATE_DANMAKU: adds each danmaku in the list to the view and syncs it
        // to the player position; other messages are consumed without action.
        safeHandler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_DANMAKU:
                        if (getUI() == null || getUI().isDestoryed()) {
                            return true;
                        }
                        getUI().setCollected(false);
                        for (BaseDanmaku danmaku : (List<BaseDanmaku>) msg.obj) {
                            getUI().setDanmakuParser(danmaku);
                        }
                        getUI().setTopicId(TopicVideoPresenter.this.videoView.getCurrentPosition());
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Posted 5 seconds after prepare for contentType 1. It sends the topic content id through
     * likeVideo and only logs the outcome; isCustomErrorCode answers true for every code. Nothing
     * is sent when topicContent has not loaded.
     */
    private Runnable reportWatchedTask = new Runnable() {
        @Override
        public void run() {
            if (topicContent != null) {
                long contentId = topicContent.getId();
                VideoApi.getInstance().likeVideo(contentId, PAGE_ENTRANCE_TOPIC_VIDEO,
                        new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        AppLogger.common("TopicVideoPresenter",
                                "report topic content watched success");
                    }

                    @Override
                    public void onFailure2(Throwable remote) {
                        AppLogger.common("TopicVideoPresenter",
                                "report topic content watched failure");
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        return true;
                    }
                });
            }
        }
    };

    /**
     * True after the first onPrepared; nothing here resets it.
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * While the user drags, the controls stay shown with no hide pending.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        resetHideControlsTimer(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * The seek bar progress is used directly as a playback position in milliseconds and pushed to
     * both display setters, then the hide countdown restarts.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = seekBar.getProgress();
        videoView.seekTo(position);
        getUI().setTopicCount(position);
        getUI().setTopicId(position);
        resetHideControlsTimer(true);
    }

    /**
     * Quits the background thread only if one exists, letting queued messages finish first.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    /**
     * Posted 10 seconds after completion and removed when playback resumes or the player is
     * released.
     */
    private Runnable replayTask = new Runnable() {
        @Override
        public void run() {
            getUI().reloadData();
        }
    };

    /**
     * Content type 2 opens mixing with the loaded material and themeId, only when both are present
     * and themeId is positive. Other types use the topic's material and theme ids. The click is
     * logged and the screen finishes even when nothing was launched.
     */
    public void launchMixing() {
        if (contentType == 2) {
            if (material != null && themeId > 0) {
                MixingActivity.launch(getContext(), material.getId(), themeId);
            }
            AnalyticsUtil.logPageStart(getContext(), "click_piabutton_player");
            getUI().finish();
        } else {
            if (topicContent != null) {
                MixingActivity.launch(getContext(), topicContent.getMaterialId(), topicContent.getThemeId());
            }
            AnalyticsUtil.logPageStart(getContext(), "click_piabutton_player");
            getUI().finish();
        }
    }

    /**
     * Flips the like state: an item with isLiked 1 sends action 2 (unlike), anything else sends 1
     * (like). Type 1 uses topicContent and every other type uses videoContent; nothing is sent
     * before the item has loaded.
     */
    public void toggleLike() {
        resetHideControlsTimer(true);
        if (contentType == 1) {
            if (topicContent != null) {
                if (topicContent.getIsLiked() == 1) {
                    updateTopicLike(topicContent.getId(), 2);
                } else {
                    updateTopicLike(topicContent.getId(), 1);
                }
            }
        } else {
            if (videoContent != null) {
                if (videoContent.getIsLiked() == 1) {
                    updateVideoLike(videoContent.getId(), 2);
                } else {
                    updateVideoLike(videoContent.getId(), 1);
                }
            }
            AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_attitude");
        }
    }

    /**
     * Only content types 3 and 1 can be shared; other types do nothing.
     */
    public void share() {
        if (contentType == 3) {
            shareChosenVideo();
            AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_share");
        } else if (contentType == 1) {
            shareTopicVideo();
        }
    }

    /**
     * Same steps as the pause branch of togglePlayback, but it never starts playback.
     */
    private void pauseIfPlaying() {
        if (!videoView.isPlaying()) {
            return;
        }
        videoView.pause();
        safeHandler.removeCallbacks(progressUpdateTask);
        getUI().setFavoriteState(false);
        getUI().reloadData();
        resetHideControlsTimer(false);

        if (contentType == 3) {
            AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_pause");
        }
    }

    /**
     * Pausing stops the progress ticks and keeps the controls visible. Resuming cancels a pending
     * replay, restarts the ticks after 1000 ms and, after completion, resyncs the danmaku position
     * and clears isCompleted.
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            safeHandler.removeCallbacks(progressUpdateTask);
            getUI().setFavoriteState(false);
            getUI().reloadData();
            resetHideControlsTimer(false);
            if (contentType == 3) {
                AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_pause");
            }
        } else {
            videoView.start();
            safeHandler.removeCallbacks(replayTask);
            safeHandler.removeCallbacks(progressUpdateTask);
            safeHandler.postDelayed(progressUpdateTask, 1000L);
            getUI().setFavoriteState(true);
            getUI().hideLoadingView();
            if (isCompleted) {
                getUI().setTopicId(videoView.getCurrentPosition());
                isCompleted = false;
            }
            resetHideControlsTimer(true);
            if (contentType == 3) {
                AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_play");
            }
        }
    }

    /**
     * A zero videoId is accepted only for types 4 and 5, which do not look anything up by id. Type
     * 3 loads a video detail, 2 a material detail, 4 and 5 play an outlink or the default path,
     * and any other value loads a topic detail.
     */
    public void loadVideo(long videoId, long themeId, int contentType, boolean showOnReady) {
        if (videoId == 0L && contentType != 4 && contentType != 5) {
            getUI().setBottomBarVisible(false);
            return;
        }
        this.videoId = videoId;
        this.themeId = themeId;
        this.contentType = contentType;
        this.showOnReady = showOnReady;
        if(contentType == 3){
            loadVideoDetail(videoId);
        }else if(contentType == 2){
            loadMaterialDetail(videoId);
        }else if(contentType == 4 || contentType == 5){
            // With an outlink result the player is configured first and the URL is set directly,
            // without the proxy cache. Without one, playVideo applies its usual proxy rules to
            // defaultVideoPath.
            DataOutlinkResult outlinkResult = getUI().getOutlinkResult();
            if (outlinkResult != null) {
                /**提前初始化mediaplayer，设置好UA和referUrl**/
                configurePlayer(outlinkResult);
                videoView.setVideoPath(outlinkResult.getUrl(), 8);
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().setBottomBarVisible(true);
            }else {
                playVideo(defaultVideoPath);
            }
        }else {
            loadTopicDetail(videoId);
        }

    }

    /**
     * Stops and releases the player and removes the progress, hide and replay tasks so none of
     * them touches the released view.
     */
    public void releasePlayer() {
        videoView.stopPlayback();
        videoView.release(true);
        safeHandler.removeCallbacks(progressUpdateTask);
        safeHandler.removeCallbacks(hideControlsTask);
        safeHandler.removeCallbacks(replayTask);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Repeats the last load with showOnReady forced to false.
     */
    public void reloadVideo() {
        getUI().setBottomBarVisible(true);
        loadVideo(videoId, themeId, contentType, false);
    }

    /**
     * Clears isFirstPlay on the first call made after timelineItem is set; before that the flag
     * stays true.
     */
    private void markPlayStatus(String errorMsg){
        if (isFirstPlay && timelineItem != null) {
            isFirstPlay = false;
        }
    }
    /**
     * Fills timelineItem, videoContent and authorId from the response. The like state, cover,
     * introduction and play URL come from videoContent. Any missing level falls back to loadData,
     * and showOnReady triggers showEmptyState whenever the response is non-null.
     */
    private void loadVideoDetail(long videoId) {
        VideoApi.getInstance().getHomeVideoDetail(videoId, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<ResponseHomeVideoDetail>() {
            @Override
            public void onSuccess(ResponseHomeVideoDetail respData) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().setBottomBarVisible(false);
                if (respData != null) {
                    timelineItem = respData.getData();
                    if (timelineItem != null) {
                        videoContent = timelineItem.getVideoResp();
                        DataLogin userInfo = timelineItem.getUserRespFromChild();
                        if (userInfo != null) {
                            authorId = userInfo.getUid();
                        }

                        if (videoContent != null) {
                            getUI().setLoadMoreEnabled(videoContent.getIsLiked() == 1);
                            getUI().showDialog(true, true, videoContent.getCoverPic());
                            getUI().showMessage(videoContent.getIntroduce());

                            String playUrl = videoContent.getVideoUrl();

                            playVideo(playUrl);
                        } else {
                            getUI().loadData();
                        }
                    } else {
                        getUI().loadData();
                    }
                    if (showOnReady) {
                        getUI().showEmptyState();
                    }
                } else {
                    getUI().loadData();
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().setBottomBarVisible(false);
                getUI().loadData();
            }
        });
    }


    /**
     * Stores the material and plays its URL. A null response changes nothing, so the bottom bar
     * stays as it was; a missing detail or material falls back to loadData.
     */
    private void loadMaterialDetail(long videoId) {
        VideoApi.getInstance().getMaterialDetail(videoId, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<DataMaterialDetailResponse>() {
            @Override
            public void onSuccess(DataMaterialDetailResponse respData) {
                if (getUI() == null || getUI().isDestoryed()) return;
                if (respData != null) {
                    getUI().setBottomBarVisible(false);
                    DataMaterialDetail detail = respData.getData();
                    if (null != detail) {
                        material = detail.getMaterialResp();
                        if (null != material) {
                            getUI().showDialog(true, true, material.getCoverPic());
                            getUI().showMessage(material.getTitle());
                            playVideo(material.getPlayUrl());
                        } else {
                            getUI().loadData();
                        }
                    } else {
                        getUI().loadData();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().setBottomBarVisible(false);
                getUI().loadData();
            }
        });
    }

    /**
     * Stores the author id, avatar and nickname and starts the follow lookup, then the topic
     * content with its like state, cover, title, formatted creation date and play URL. A null
     * response changes nothing.
     */
    private void loadTopicDetail(long videoId) {
        VideoApi.getInstance().getTopicProduction(videoId, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<ResponseTopicProductionInfo>() {
            @Override
            public void onSuccess(ResponseTopicProductionInfo respData) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().setBottomBarVisible(false);
                if (respData != null) {
                    DataHomeTopicContent data = respData.getData();
                    if (data != null) {
                        DataAnchor userInfo = data.getUserResp();
                        if (userInfo != null) {
                            authorId = userInfo.getId();
                            getUI().openUrl(userInfo.getHeadPortraitUrl(), userInfo.getNickname());
                            loadFollowState(authorId);
                        }

                        DataVideoTopicContent content = data.getContentResp();
                        if (content != null) {
                            topicContent = content;
                            getUI().setLoadMoreEnabled(content.getIsLiked() == 1);
                            getUI().showDialog(true, true, topicContent.getCoverPic());
                            getUI().showMessage(topicContent.getTitle());
                            getUI().showErrorMessage(TimeUtils.formatDate(content.getCreateTime()));
                            playVideo(content.getPlayUrl());
                        } else {
                            getUI().loadData();
                        }
                    } else {
                        getUI().loadData();
                    }
                    if (showOnReady) {
                        getUI().showEmptyState();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().setBottomBarVisible(false);
                getUI().loadData();
            }
        });
    }

    /**
     * The author's own account hides the follow control and skips the request; otherwise the
     * follow state is shown only for a successful response carrying data.
     */
    private void loadFollowState(long uid) {
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (accountId == uid) {
            getUI().setFollowVisible(false);
            return;
        }
        ApiClient.getInstance().fetchRelation(accountId, uid, PAGE_ENTRANCE_TOPIC_VIDEO, null,
                new ApiResponseCallback<ResponseRelation>() {
                    @Override
                    public void onSuccess(ResponseRelation respRelation) {
                        if (getUI() != null && !getUI().isDestoryed() && respRelation != null
                                && respRelation.isSuccess() && respRelation.getData() != null) {
                            getUI().setEmptyVisible(respRelation.getData().isFollow());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                    }
                });
    }


    /**
     * Fetches topic share data and shares it, or shows a timeout toast when the data is empty. The
     * click is logged right away whatever the request's result.
     */
    private void shareTopicVideo() {
        VideoApi.getInstance().getVideoShare(videoId, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<ResponseVideoShare>() {
                    @Override
                    public void onSuccess(ResponseVideoShare respData) {
                        if (getUI() != null && !getUI().isDetached() && respData != null) {
                            if (respData.getData() != null) {
                                dispatchShare(videoId, authorId, respData.getData(), PAGE_ENTRANCE_TOPIC_VIDEO);
                            } else {
                                getUI().showToast(R.string.video_live_sdk_net_time_out);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                    }
                });
        AnalyticsUtil.logPageStart(getContext(), "click_sharecontent_themeinfo");
    }


    /**
     * Same as shareTopicVideo but uses a different endpoint for type 3 content and logs nothing
     * itself; share() logs the click.
     */
    private void shareChosenVideo() {
        ApiClient.getInstance().fetchVideoShareById(videoId, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<ResponseVideoShare>() {
                    @Override
                    public void onSuccess(ResponseVideoShare respData) {
                        if (getUI() != null && !getUI().isDetached() && respData != null) {
                            if (respData.getData() != null) {
                                dispatchShare(videoId, authorId, respData.getData(), PAGE_ENTRANCE_TOPIC_VIDEO);
                            } else {
                                getUI().showToast(R.string.video_live_sdk_net_time_out);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                    }
                });
    }

    /**
     * On success the view and topicContent.isLiked follow the action: 1 sets liked, any other
     * value sets unliked. Failures leave both unchanged.
     */
    private void updateTopicLike(long videoId, final int action) {
        VideoApi.getInstance().likeTopicContent(videoId, action, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (action == 1) {
                    getUI().setLoadMoreEnabled(true);
                    topicContent.setIsLiked(1);
                } else {
                    getUI().setLoadMoreEnabled(false);
                    topicContent.setIsLiked(0);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
            }
        });
    }

    /**
     * Sends the like with target type 2, then mirrors the action into the view and videoContent as
     * updateTopicLike does. It also broadcasts the new like state keyed by the view's hash code.
     */
    public void updateVideoLike(long videoId, final int action) {
        ApiClient.getInstance().fetchLikeInfoSimple(videoId, 2,
                videoId, action, PAGE_ENTRANCE_TOPIC_VIDEO,
                new ApiResponseCallback<ResponseLikeInfo>() {
            @Override
            public void onSuccess(ResponseLikeInfo data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                /**2是取消点赞，1是点赞**/
                if (action == 1) {
                    getUI().setLoadMoreEnabled(true);
                    videoContent.setIsLiked(1);
                } else {
                    getUI().setLoadMoreEnabled(false);
                    videoContent.setIsLiked(0);
                }
                DynamicActionUtils.sendContentLike(getUI().hashCode(), videoContent);
            }

            @Override
            public void onFailure2(Throwable error) {

            }
        });
    }

    /**
     * Cleared by markPlayStatus once timelineItem is present.
     */
    private boolean isFirstPlay = true;

    /**
     * Builds one danmaku for the user's own comment from the shared danmaku context and gives up
     * if the context returns none.
     */
    private void postDanmaku(String msg) {
        BaseDanmaku danmaku = danmakuContext.F.b(1);
        if (danmaku == null) {
            return;
        }

        danmaku.d = buildDanmakuText(msg);
        danmaku.p = 5;
        danmaku.q = 1;
        danmaku.B = true;
        // The danmaku time is the current position, or 0 when playback sits at the end, plus 1000
        // ms. For example, position 12000 gives 13000.
        int danmaokuTime = 0;
        if (videoView.getCurrentPosition() != videoView.getDuration()) {
            danmaokuTime = videoView.getCurrentPosition();
        } else {
            danmaokuTime = 0;
        }
        danmaku.J(danmaokuTime + 1000);
        danmaku.n = DensityUtils.sp2px(AppResources.getInstance().getContext(), 12.0F);
        danmaku.p = DensityUtils.dip2px(AppResources.getInstance().getContext(), 8.0F);
        danmaku.i = Color.RED;
        danmaku.l = 0;
        getUI().setDanmakuParser(danmaku);
    }

    /**
     * Text over 40 characters keeps its first 39 plus "...", so 41 characters become 42. The
     * six-character placeholder "bitmap" is covered by a centred level icon sized 15 × 19 dp with
     * an 8 dp left offset, followed by two spaces, the text and two more spaces.
     */
    private SpannableStringBuilder buildDanmakuText(String text) {
        SpannableStringBuilder sb = null;
        try {
            if (!TextUtils.isEmpty(text)) {
                if (text.length() > 40) {
                    text = text.substring(0, 39) + "...";
                }
            }
            sb= new SpannableStringBuilder("bitmap");
            int modelId = LevelResources.getInstance().getChatListHead(
                    AppResources.getInstance().getContext(),
                    ServiceHub.getInstance().getAccountService().getAccountId());
            Context context = AppResources.getInstance().getContext();
            Drawable drawable = context.getResources().getDrawable(modelId);
            drawable.setBounds(DensityUtils.dip2px(context, 8.0F), 0,
                    DensityUtils.dip2px(context, 23.0F), DensityUtils.dip2px(context, 19.0F));
            sb.setSpan(new CenteredImageSpan(drawable),
                    0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append("  " + text);
            sb.append("  ");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return sb;
    }

}
