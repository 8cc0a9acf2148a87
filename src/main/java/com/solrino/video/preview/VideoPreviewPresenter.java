/*
 * Drives a video preview screen. loadVideo picks a detail request by video type, fills the view
 * with cover, title, like state and author, and then playVideo or the outlink path sets the stream
 * on the UXVideoView. bindVideoView must run first: it stores the view, installs the player
 * listeners and creates mainHandler, which the prepared, completion, progress and danmaku display
 * paths all use. Danmaku are fetched for a three-minute window starting at the current position.
 * Up to 200 are built inline; larger batches are built on a background HandlerThread and posted
 * back to mainHandler. Comments, likes, follows and shares go through API clients, and most
 * callbacks first check that the view still exists and is not destroyed.
 */
package com.solrino.video.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.player.UXVideoView;
import com.solrino.collect.player.PlayerConfig2;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.home.DataHomeTopicContent;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.video.DataAnchor;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseDanmuList;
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
import com.solrino.video.R;
import com.solrino.video.comment.list.VideoCommentsFragment;
import com.solrino.video.material.dubbing.MixingActivity;
import com.solrino.video.CacheVideoViewFactory;
import com.solrino.video.network.data.DataMaterial;
import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.network.data.DataOutlinkResult;
import com.solrino.video.network.response.DataMaterialDetailResponse;
import com.solrino.video.network.response.ResponseHomeVideoDetail;
import com.solrino.video.network.response.ResponseTopicProductionInfo;
import com.solrino.video.util.DynamicActionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

import account.ServiceHub;
import account.UserSession;
import app.appinit.AppResources;
import app.network.ApiClient;
import app.log.AppLogger;
import app.time.TimeUtils;
import analytics3.AnalyticsUtil;
import net.lanvotro.NetworkUtils2;
import interceptor.ClickInterceptor;
import video.network.VideoApi;

/**
 * 视频播放页 Presenter
 */
public class VideoPreviewPresenter extends BasePresenter2<PreviewView>
        implements SeekBar.OnSeekBarChangeListener, FollowCallback {
    /**
     * Sent to danmakuHandler with the raw comment list; its handler builds danmaku items off the
     * main thread.
     */
    private static final int MSG_LOAD_DANMAKU = 101;
    /**
     * Sent to mainHandler with the built danmaku list; PreviewMessageHandler adds each item to the
     * view.
     */
    private static final int MSG_DISPLAY_DANMAKU = 102;

    /**
     * Set only in bindVideoView. Many methods use it without a null check, so bindVideoView has to
     * be called before loadVideo, togglePlayPause, sendComment or release.
     */
    private UXVideoView videoView;
    /**
     * Filled by loadTopicDetail and read by the like, report and openMixing paths; it stays null
     * for the other video types.
     */
    private DataVideoTopicContent topicContent;
    /**
     * Filled by loadHomeVideoDetail; toggleLike and likeHomeVideo read it for every type except 1.
     */
    private DataHomeVideoContent homeVideo;
    /**
     * Filled by loadMaterialDetail; openMixing needs it for type 2.
     */
    private DataMaterial material;

    /**
     * Created at the end of bindVideoView. It runs the progress, report and replay runnables and
     * receives MSG_DISPLAY_DANMAKU, on the looper of the thread that called bindVideoView.
     */
    private Handler mainHandler;

    // 播放进度
    private int startPosition;
    /**
     * Stored by loadVideo so that reload, the comment, share and danmaku requests reuse the same
     * id.
     */
    private long videoId;
    /**
     * Only openMixing reads it, for materials, and only when it is positive.
     */
    private long sourceId;
    // 类型: 1话题作品, 2素材, 3首页视频, 4/5外链
    private int videoType;
    // 弹幕相关
    private DanmakuContext danmakuContext;
    // 第一次进入
    private boolean firstLoad;
    // 开始播放的时间
    private long playStartTime;
    // 作者Uid
    private long authorId = 0;
    // 弹幕起始时间戳(ms)
    private long playPosition = 0;
    // 弹幕查询的窗口长度(ms)
    private final long DANMAKU_WINDOW_MS = 3 * 60 * 1000L;
    // 弹幕解析线程
    private HandlerThread danmakuThread;
    /**
     * Created lazily on danmakuThread's looper by the first large danmaku batch; release clears
     * its queue and onUIDestory stops its thread.
     */
    private Handler danmakuHandler;

    // 是否自动全屏
    private boolean seekOnPrepared = false;
    // 视频是否已经开始播放过
    private boolean prepared = false;
    // 是否完成
    private boolean completed = false;
    // 默认视频链接
    private String defaultVideoUrl;
    /**
     * Copied from loadVideo's isFullscreen flag. When it is true, the home and topic detail
     * callbacks call hideLoading after filling the view.
     */
    private boolean pendingPlay;
    // 评论
    private VideoCommentsFragment commentsFragment;

    /**
     * Home video detail response; reportPlaybackStatus only acts once this is non-null.
     */
    private TimelineItemResp timelineItem;

    // 上报延时(ms)
    private static final long REPORT_DELAY_MS = 5000;
    // 重播显示延时消息
    private static final long REPLAY_DELAY_MS = 10000;

    /**
     * firstLoad starts true and is cleared by the first status report after a home video detail
     * has arrived.
     */
    public VideoPreviewPresenter() {
        firstLoad = true;
    }

    @Override
    public void onUIDestory() {
        // Clears every queued progress, replay, report and danmaku display message, so none of
        // them runs against a destroyed view. quitSafely lets messages that are already due
        // finish, then stops the parse thread.
        super.onUIDestory();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (danmakuThread != null) {
            danmakuThread.quitSafely();
        }
    }

    /**
     * Ignores the status text. It only flips firstLoad to false on the first call made after
     * timelineItem is set; later calls do nothing.
     */
    private void reportPlaybackStatus(String status) {
        if (firstLoad && timelineItem != null) {
            firstLoad = false;
        }
    }

    // 重新加载
    public void reload() {
        // Repeats the last request with the stored id, source and type. Passing false as the
        // fullscreen flag also clears pendingPlay.
        getUI().setLoading(true);
        loadVideo(videoId, sourceId, videoType, false);
    }

    public void setDanmakuContext(DanmakuContext mContext) {
        this.danmakuContext = mContext;
    }

    /**
     * Hook called with true when playback starts, resumes or a seek ends, and with false on pause,
     * completion or the start of a seek drag; its body is empty here.
     */
    public void onPlayStateChanged(boolean isPlaying) {
    }

    // 显示评论列表
    public void showCommentsFragment(FragmentActivity activity) {
        // Any earlier fragment with the same tag is removed in the same transaction, so only one
        // comments sheet stays attached.
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("VideoCommentsFragment");
        if (prev != null) {
            ft.remove(prev);
        }

        // 当前账号是否为作者
        boolean deleteCommentEnable = videoType != 2
                && ServiceHub.getInstance().getAccountService().getAccountId() == authorId;

        // Comment deletion is allowed only for non-material videos whose loaded author id equals
        // the signed-in account id.
        commentsFragment = VideoCommentsFragment.newInstance(videoId, deleteCommentEnable);
        ft.add(commentsFragment, "VideoCommentsFragment");
        // commitAllowingStateLoss avoids an exception when the activity state is already saved, at
        // the cost of possibly losing the transaction.
        ft.commitAllowingStateLoss();
        // The listener is attached to the new instance right after the commit. Each send first
        // passes ClickInterceptor, and an intercepted click sends nothing.
        commentsFragment.setOnCommentSendListener(new VideoCommentsFragment.OnCommentSendListener() {
            @Override
            public void onCommentSend(String text) {
                if (ClickInterceptor.intercept(getContext(), null)) {
                    return;
                }
                sendComment(text);
            }
        });
    }

    /**
     * 发送评论
     */
    public void sendComment(final String text) {
        // Empty or null text is dropped before any level check or network call.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Accounts that are not KVip and whose level is below the required comment level get a
        // dialog and send nothing.
        UserSession session = ServiceHub.getInstance().getAccountService();
        if (!session.isKVip() && (session.getAccount().getLevel() < session.getCommentLevel())) {
            session.showLessThanLevelLimitDialog(getContext());
            return;
        }

        final int commentTime;
        // 视频已经播放完, 弹幕及评论的时间点为播放结束的时间点右侧2s内的范围随机
        if (videoView.getCurrentPosition() == videoView.getDuration()) {
            // When the position equals the duration, a random offset is picked after the end. For
            // example, with a duration of 60000 ms the comment time falls in 60000 to 61999.
            // Otherwise a negative position is clamped to 0.
            Random random = new Random();
            commentTime = random.nextInt(2000) + videoView.getDuration();
        } else {
            // 获取当前播放位置
            commentTime = videoView.getCurrentPosition() > 0 ? videoView.getCurrentPosition() : 0;
        }

        // Topic works (type 1) use target type 4; every other type uses 2. The same id and type
        // pair is passed both as the target and as the parent.
        int destType = (videoType == 1) ? 4 : 2;
        long destId = videoId;

        // commentTime is sent along with the text, so the server can place the comment as a
        // danmaku at that point of the video.
        ApiClient.getInstance().fetchCommentInfo(1, destId,
                destType, destId, destType, null,
                text, commentTime, 0L, 0L, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseCommentInfo>() {
                    @Override
                    public void onSuccess(ResponseCommentInfo response) {
                        // After a successful send, the toast and the fragment's success notice
                        // come first, then the playing state is forced.
                        if (getUI() != null && !getUI().isDestoryed()) {
                            if (response != null) {
                                CommentSendToast.showCommentSentToast(response.getData());
                                if (commentsFragment != null) {
                                    commentsFragment.onSendSuccess(true);
                                }

                                getUI().setPlaying(true);

                                // 状态为播放, 则发送弹幕
                                if (videoView.isPlaying()) {
                                    // The local red danmaku is added only if the video was already
                                    // playing; a paused video gets none from this send.
                                    addSelfDanmaku(text);
                                }

                                // 如果是暂停状态, 恢复播放
                                if (!videoView.isPlaying()) {
                                    // A paused video is resumed through togglePlayPause, which
                                    // also cancels the delayed replay and restarts the progress
                                    // updates.
                                    togglePlayPause();
                                }

                                AnalyticsUtil.logPageStart(getContext(), "pia_comment_success");
                            }
                        }
                    }

                    // Send failures are dropped, so the fragment gets no onSendSuccess call for
                    // them.
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * 关注/取消关注
     */
    public void toggleFollow(boolean isFollow) {
        // authorId is 0 until a detail response supplies it; before that, follow taps do nothing.
        if (this.authorId == 0)
            return;

        // Unfollowing goes through FollowManager's confirm dialog with this presenter as the
        // callback, so the result arrives in onFollowResult. Following calls
        // fetchJoinGroupMsgBasic directly.
        if (isFollow) {
            FollowManager.getInstance().showCancelFollowDialog(AccountUtils.getCurrentAccountId(),
                    authorId, getContext(), "Android_PreviewVideoActivity", null, this);
        } else {
            ApiClient.getInstance().fetchJoinGroupMsgBasic(AccountUtils.getCurrentAccountId(), authorId, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                @Override
                public void onSuccess(ResponseJoinGroupMsgData response) {
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().setBackVisible(true);
                        // The server toast is shown only when group type is 1 and a message is
                        // present.
                        if (response.getData() != null && response.getData().getGroupType() == 1) {
                            if (response.getData().getToastMessage() != null) {
                                ToastUtils.showText(response.getData().getToastMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });

        }
    }

    /**
     * 显示弹幕
     */
    private void showDanmaku(BaseDanmaku danmaku) {
        // Pushes a single item to the view, and only while the view is alive.
        if (getUI() != null && !getUI().isDestoryed()) {
            // 添加弹幕, 顺带显示
            getUI().setDanmakuParser(danmaku);
        }
    }

    /**
     * 播放位置超出已加载的弹幕窗口时, 重新加载弹幕
     */
    private void checkDanmakuWindow(int pos) {
        // Negative positions are ignored. A reload happens when pos leaves the range from
        // playPosition up to playPosition + 180000. For example, a window starting at 30000 covers
        // up to 209999, so pos 210000 or 29999 triggers loadDanmakuWindow.
        if (pos < 0)
            return;

        if (pos < playPosition || pos >= playPosition + DANMAKU_WINDOW_MS) {
            loadDanmakuWindow();
        }
    }

    private void queryFollowState(long targetUserId) {
        long currentUserId = ServiceHub.getInstance().getAccountService().getAccountId();
        // When viewers open their own video, the relation request is skipped and
        // setFullscreen(false) is called instead.
        if (currentUserId == targetUserId) {
            // 隐藏
            // 我
            getUI().setFullscreen(false);
            return;
        }
        // 是否已经关注
        ApiClient.getInstance().fetchRelation(currentUserId, targetUserId, "Android_PreviewVideoActivity", null, new ApiResponseCallback<ResponseRelation>() {
            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseRelation response) {
                if (getUI() != null && !getUI().isDestoryed() && response != null && response.isSuccess()
                        && response.getData() != null) {
                    // The follow flag from the relation response is passed straight to
                    // setBackVisible.
                    getUI().setBackVisible(response.getData().isFollow());
                }
            }
        });
    }

    /**
     * Turns comments into scrolling danmaku items. It runs on danmakuThread for batches over 200,
     * and otherwise on the thread that delivers the network callback. danmakuContext must already
     * be set through setDanmakuContext.
     */
    private List<BaseDanmaku> buildDanmakuList(List<DataComment> dataCommentList, boolean immediate) {
        List<BaseDanmaku> danmakuList = new ArrayList<>();
        // The duration stays 0 when no view is bound, which disables the end-of-video filter
        // below.
        int totalTimeMs = 0;
        if (videoView != null) {
            totalTimeMs = videoView.getDuration();
        }
        for (DataComment item : dataCommentList) {
            String content = item.getContent();
            if (TextUtils.isEmpty(content))
                continue;
            // 过滤视频播放完, 仍然显示弹幕的情况
            if (totalTimeMs > 0 && item.getDanmakuTime() > totalTimeMs + 2000) {
                continue;
            }

            BaseDanmaku danmaku = danmakuContext.F.f(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext);
            danmaku.d = buildDanmakuText(content);
            // Sizes of 12sp and 8dp are converted to pixels for each item against the application
            // context.
            danmaku.n = DensityUtils.spToPx(AppResources.getInstance().getContext(), 12.0F);
            danmaku.p = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 8.0F);
            danmaku.i = Color.WHITE;
            danmaku.l = 0;
            danmaku.J(item.getDanmakuTime());
            danmakuList.add(danmaku);

            // 新弹幕直接显示
            if (immediate) {
                // In the inline path each item goes to the view as soon as it is built. In the
                // background path the list is returned and mainHandler displays it.
                showDanmaku(danmaku);
            }
        }

        if (getUI() != null && !getUI().isDestoryed()) {
            // Re-syncs the danmaku timeline to the current playback position after the batch is
            // added.
            getUI().seekToPosition(videoView.getCurrentPosition());
        }

        return danmakuList;
    }

    /**
     * The first large batch creates and starts "danmu_thread" along with its handler; later
     * batches reuse both.
     */
    private void postDanmakuBatch(List<DataComment> dataCommentList) {
        // 首次加载时, 初始化解析线程
        if (danmakuThread == null) {
            danmakuThread = new HandlerThread("danmu_thread");
            danmakuThread.start();
            danmakuHandler = new Handler(danmakuThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_LOAD_DANMAKU) {
                        List<DataComment> dataCommentList = (List<DataComment>) msg.obj;
                        // Built with immediate set to false, so nothing touches the view from this
                        // thread except the final seek inside buildDanmakuList.
                        List<BaseDanmaku> danmakuList = buildDanmakuList(dataCommentList, false);
                        // Only non-empty results are forwarded; mainHandler must already exist
                        // from bindVideoView.
                        if (danmakuList != null && danmakuList.size() > 0) {
                            Message displayMsg = Message.obtain();
                            displayMsg.what = MSG_DISPLAY_DANMAKU;
                            displayMsg.obj = danmakuList;
                            mainHandler.sendMessage(displayMsg);
                        }
                    }
                }
            };
        }

        // 由于数量比较多, 通过handler在子线程中解析
        Message msg = danmakuHandler.obtainMessage();
        msg.what = MSG_LOAD_DANMAKU;
        msg.obj = dataCommentList;
        danmakuHandler.sendMessage(msg);
    }

    /**
     * Text longer than 40 characters is cut to its first 39 plus "...". For example, a
     * 50-character comment becomes 42 characters. The six-character placeholder is then covered by
     * a level icon span.
     */
    private SpannableStringBuilder buildDanmakuText(String singleContent) {
        SpannableStringBuilder danmakuStrBuilder = null;

        try {
            if (!TextUtils.isEmpty(singleContent) && singleContent.length() > 40) {
                singleContent = singleContent.substring(0, 39) + "...";
            }

            // 前6个字符由等级图标替换
            danmakuStrBuilder = new SpannableStringBuilder("bitmap");

            // The icon comes from the signed-in account's level, not from the comment author's, so
            // every item built here shows the viewer's own level.
            int resLeveHeadId = LevelResources.getInstance().getChatListHead(AppResources.getInstance().getContext(),
                    ServiceHub.getInstance().getAccountService().getAccountId());
            Context context = AppResources.getInstance().getContext();
            Drawable resLeveHeadDrawable = context.getResources().getDrawable(resLeveHeadId);

            // Bounds run from 8dp to 23dp horizontally and 0 to 19dp vertically, which gives a
            // 15dp by 19dp icon with an 8dp left inset.
            resLeveHeadDrawable.setBounds(DensityUtils.dpToPx(context, 8.0F), 0, DensityUtils.dpToPx(context, 23.0F), DensityUtils.dpToPx(context, 19.0F));
            danmakuStrBuilder.setSpan(new CenteredImageSpan(resLeveHeadDrawable), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Two spaces separate the icon from the text, and two more are appended after it.
            danmakuStrBuilder.append("  " + singleContent);
            danmakuStrBuilder.append("  ");
        } catch (Resources.NotFoundException e) {
            // If the drawable lookup throws, the builder is returned holding only the placeholder,
            // with no span and no comment text.
            e.printStackTrace();
        }

        return danmakuStrBuilder;
    }

    /**
     * Add a new barrage sent by the current user in real time
     */
    private void addSelfDanmaku(String content) {
        // When the factory returns no item, the user's own danmaku is skipped without error.
        BaseDanmaku danmuku = danmakuContext.F.b(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmuku == null) {
            return;
        }
        danmuku.d = buildDanmakuText(content);
        danmuku.p = 5;
        danmuku.q = 1;
        danmuku.B = true;
        int mTime;
        // At the very end of the video the time restarts at 0. Either way it is pushed 1000 ms
        // later: position 15000 gives 16000, and the end gives 1000.
        mTime = videoView.getCurrentPosition() == videoView.getDuration() ? 0 : videoView.getCurrentPosition();

        // 延后1秒显示
        mTime = mTime + 1000;
        danmuku.J(mTime);
        danmuku.n = DensityUtils.spToPx(AppResources.getInstance().getContext(), 12.0F);
        danmuku.p = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 8.0F);
        // The sender's own danmaku is red, while loaded ones are white.
        danmuku.i = Color.RED;
        danmuku.l = 0;
        getUI().setDanmakuParser(danmuku);
    }

    private void loadHomeVideoDetail(long videoId) {
        // On success the loading state ends and timelineItem, homeVideo and authorId are taken
        // from the response. The view gets like state, cover and title, and then playback starts.
        // Any missing part shows the replay state instead.
        VideoApi.getInstance().getHomeVideoDetail(videoId, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseHomeVideoDetail>() {
            @Override
            public void onSuccess(ResponseHomeVideoDetail response) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setLoading(false);
                    if (response != null) {
                        timelineItem = response.getData();
                        if (timelineItem != null) {
                            homeVideo = timelineItem.getVideoResp();
                            DataLogin userInfo = timelineItem.getUserRespFromChild();
                            if (userInfo != null) {
                                authorId = userInfo.getUid();
                            }

                            if (homeVideo != null) {
                                // Whether isLiked equals 1 is passed to setMuted, and the like
                                // handlers keep it in sync the same way.
                                getUI().setMuted(homeVideo.getIsLiked() == 1);
                                getUI().showOutlinkDialog(true, true, homeVideo.getCoverPic());
                                getUI().setTitle(homeVideo.getIntroduce());
                                String videoUrl = homeVideo.getVideoUrl();
                                playVideo(videoUrl);
                            } else {
                                getUI().showReplay();
                            }
                        } else {
                            getUI().showReplay();
                        }

                        // hideLoading runs whether or not playback was started, as long as the
                        // load was requested with the fullscreen flag.
                        if (pendingPlay) {
                            getUI().hideLoading();
                        }
                    } else {
                        getUI().showReplay();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setLoading(false);
                    getUI().showReplay();
                }
            }
        });
    }

    private void loadMaterialDetail(long videoId) {
        // Unlike the other detail loaders, this one does not set authorId or check pendingPlay. A
        // null response also leaves the loading state unchanged.
        VideoApi.getInstance().getMaterialDetail(videoId, "Android_PreviewVideoActivity", new ApiResponseCallback<DataMaterialDetailResponse>() {
            @Override
            public void onSuccess(DataMaterialDetailResponse response) {
                if (getUI() != null && !getUI().isDestoryed() && response != null) {
                    getUI().setLoading(false);
                    DataMaterialDetail detailResp = response.getData();
                    if (detailResp != null) {
                        material = detailResp.getMaterialResp();
                        if (material != null) {
                            getUI().showOutlinkDialog(true, true, material.getCoverPic());
                            getUI().setTitle(material.getTitle());
                            String videoUrl = material.getPlayUrl();
                            playVideo(videoUrl);
                        } else {
                            getUI().showReplay();
                        }
                    } else {
                        getUI().showReplay();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setLoading(false);
                    getUI().showReplay();
                }
            }
        });
    }

    /**
     * Posted REPLAY_DELAY_MS after completion and cancelled when togglePlayPause resumes playback;
     * it calls showDanmakuView on the view.
     */
    private Runnable replayTask = new Runnable() {
        @Override
        public void run() {
            getUI().showDanmakuView();
        }
    };

    private void loadTopicDetail(long videoId) {
        // The author's portrait and nickname are shown and the follow state is queried, then the
        // content's like state, cover, title and formatted creation time are shown before playback
        // starts.
        VideoApi.getInstance().getTopicProduction(videoId, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseTopicProductionInfo>() {
            @Override
            public void onSuccess(ResponseTopicProductionInfo response) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setLoading(false);
                    // With a null response the loading state is turned off but no replay state is
                    // shown.
                    if (response != null) {
                        DataHomeTopicContent detailResp = response.getData();
                        if (detailResp != null) {
                            DataAnchor authorInfo = detailResp.getUserResp();
                            if (authorInfo != null) {
                                authorId = authorInfo.getId();
                                getUI().showCoverAndTitle(authorInfo.getHeadPortraitUrl(), authorInfo.getNickname());

                                // 设置作者信息
                                queryFollowState(authorId);
                            }

                            DataVideoTopicContent contentResp = detailResp.getContentResp();
                            if (contentResp != null) {
                                topicContent = contentResp;
                                getUI().setMuted(contentResp.getIsLiked() == 1);
                                getUI().showOutlinkDialog(true, true, topicContent.getCoverPic());
                                getUI().setTitle(topicContent.getTitle());
                                // showError receives the creation time formatted by TimeUtils.
                                getUI().showError(TimeUtils.formatDate(contentResp.getCreateTime()));
                                String videoUrl = contentResp.getPlayUrl();
                                playVideo(videoUrl);
                            } else {
                                getUI().showReplay();
                            }
                        } else {
                            getUI().showReplay();
                        }

                        if (pendingPlay) {
                            getUI().hideLoading();
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setLoading(false);
                    getUI().showReplay();
                }
            }
        });
    }

    /**
     * On wifi every type except 5 plays through the proxy cache URL with path type 7, and
     * everything else plays the raw URL with type 1. For example, a type 4 link on wifi is
     * proxied, while a type 5 link never is.
     */
    private void playVideo(String url) {
        // 判断网络正在使用wifi
        boolean isOnWifi = NetworkUtils2.isWifi(getContext());
        int PLAYER_URL_TYPE_PROXY = 7;
        if (isOnWifi && videoType != 5) {
            // 使用代理
            videoView.setVideoPath(CacheVideoViewFactory.getInstance().getProxyCache().getProxyUrl(url), PLAYER_URL_TYPE_PROXY);
        } else {
            videoView.setVideoPath(url, 1);
        }

        // The start time is recorded only for home videos (type 3).
        if (videoType == 3) {
            playStartTime = System.currentTimeMillis();
        }

        if (getUI() != null && !getUI().isDestoryed()) {
            // Loading stays visible until onPrepared clears it.
            getUI().setLoading(true);
        }
    }

    // 外链视频的播放器参数
    private void configurePlayer(DataOutlinkResult result) {
        // Builds an IjkMediaPlayer for outlink videos. The hardware decoding, auto-rotate and
        // OpenSL ES switches follow PlayerConfig2, and an empty pixel format falls back to a fixed
        // default.
        PlayerConfig2 settings = new PlayerConfig2(getContext());
        IjkMediaPlayer player = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(6);
        if (settings.isUsingMediaCodec()) {
            player.setOption(4, "mediacodec", 1L);
            if (settings.isUsingMediaCodecAutoRotate()) {
                player.setOption(4, "mediacodec-auto-rotate", 1L);
            } else {
                player.setOption(4, "mediacodec-auto-rotate", 0L);
            }
        } else {
            player.setOption(4, "mediacodec", 0L);
        }
        if (settings.isUsingOpenSLES()) {
            player.setOption(4, "opensles", 1L);
        } else {
            player.setOption(4, "opensles", 0L);
        }
        String overlayFormat = settings.getPixelFormat();
        if (TextUtils.isEmpty(overlayFormat)) {
            player.setOption(4, "overlay-format", 842225234L);
        } else {
            player.setOption(4, "overlay-format", overlayFormat);
        }
        // start-on-prepared is 0, so playback starts only when onPrepared calls start().
        player.setOption(4, "start-on-prepared", 0L);
        player.setOption(1, "http-detect-range-support", 0L);
        player.setOption(4, "liveBroadcast", 0L);
        // The outlink's user agent and a Referer header built from its link URL are sent with the
        // stream request.
        player.setOption(1, "user-agent", result.getUserAgent());
        player.setOption(1, "headers", "Referer:" + result.getLinkUrl());
        if (videoView != null) {
            // loadVideo installs this player before setting the video path, so the path is opened
            // with these options.
            videoView.setOutIjkMediaPlayer(player);
        }
    }

    /**
     * Holds the view through a weak reference, so queued messages do not keep a destroyed screen
     * alive.
     */
    private static class PreviewMessageHandler extends Handler {
        private WeakReference<PreviewView> viewRef;
        public PreviewMessageHandler(PreviewView view) {
            super();
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PreviewView view = viewRef.get();
            // When a message arrives after the view is gone or destroyed, everything still queued
            // on this handler is dropped, posted runnables included.
            if (view == null || view.isDestoryed()) {
                removeCallbacksAndMessages(null);
                return;
            }

            if (msg.what == MSG_DISPLAY_DANMAKU) {
                // Hides the collect control, adds every item in the batch, then re-syncs the
                // danmaku to the video position.
                view.setCollectVisible(false);
                List<BaseDanmaku> danmakuList = (List<BaseDanmaku>) msg.obj;
                for (BaseDanmaku item : danmakuList) {
                    view.setDanmakuParser(item);
                }
                view.seekToPosition(view.getCurrentPosition());
            }
        }
    }

    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // Hides the like control when run.
            getUI().setLikeVisible(false);
        }
    };

    // 播放相关回调
    public void bindVideoView(UXVideoView vv, String url, int position, boolean autoFullscreen) {
        // url, position and autoFullscreen are also captured by the prepared listener, so a later
        // onPrepared still seeks to the same start point.
        this.videoView = vv;
        this.defaultVideoUrl = url;
        this.startPosition = position;
        this.seekOnPrepared = autoFullscreen;

        // The prepared listener runs only while the view is alive. It marks the player prepared,
        // ends loading, starts playback and updates duration and share state.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    prepared = true;
                    getUI().setLoading(false);
                    videoView.start();

                    // 如果url不为空, 则直接seek到指定的位置
                    if (!TextUtils.isEmpty(url) && position > 0) {
                        videoView.seekTo(position);

                        if (autoFullscreen) {
                            getUI().hideDanmakuView();
                        }
                    }

                    reportPlaybackStatus("200-success");
                    getUI().showOutlinkDialog(false, false, "");
                    getUI().setDuration2(videoView.getDuration());
                    getUI().setShareVisible(true);

                    // 开始更新播放进度
                    mainHandler.removeCallbacks(progressTask);
                    mainHandler.postDelayed(progressTask, 500);

                    // 上报观看
                    if (videoType == 1) {
                        // Topic works report a view only after 5000 ms; the report is still sent
                        // after that delay even if playback is paused in the meantime.
                        mainHandler.postDelayed(reportTask, REPORT_DELAY_MS);
                    }
                    onPlayStateChanged(true);
                }
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Progress updates stop even if the view is already gone.
                mainHandler.removeCallbacks(progressTask);

                if (getUI() != null && !getUI().isDestoryed()) {
                    completed = true;

                    getUI().setShareVisible(false);
                    onPlayStateChanged(false);

                    // 重置播放进度
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getUI().setProgressPercent(0);
                        }
                    }, 500);

                    // 延时显示重播
                    mainHandler.postDelayed(replayTask, REPLAY_DELAY_MS);
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int i, int i1) {
                // The error code is passed to reportPlaybackStatus before any UI handling.
                reportPlaybackStatus(i + "-onError");

                // Codes -1010, -1004, -110 and 1 each show the replay state with their own toast;
                // any other code gets no UI response here.
                switch (i) {
                case -1010:
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showReplay();
                        getUI().showToast("不支持该视频格式");
                    }

                    break;
                case -1004:
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showReplay();
                        getUI().showToast("IO错误");
                    }

                    break;
                case -110:
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showReplay();
                        getUI().showToast("超时错误");
                    }
                    break;
                case 1:
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showReplay();
                        getUI().showToast("发生未知错误");
                    }
                    break;
                }

                return false;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Every info event is reported as handled.
                return true;
            }
        });
        // The handler is created last. The listeners that read it fire only after playback begins,
        // so the handler exists by the time they run.
        mainHandler = new PreviewMessageHandler(getUI());
    }

    /**
     * Pushes the current position to the progress bar every 500 ms. The loop ends by itself once
     * the view is gone or destroyed, because it stops reposting.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int progress = videoView.getCurrentPosition();
            if (getUI() != null && !getUI().isDestoryed()) {
                getUI().setProgressPercent(progress);
                mainHandler.postDelayed(progressTask, 500);
            }
        }
    };

    private Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // Runs only when topic content has loaded and sends its id to likeVideo. The result is
            // only logged, and every error code is treated as custom.
            if (topicContent != null) {
                long videoId = topicContent.getId();
                VideoApi.getInstance().likeVideo(videoId, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        AppLogger.common("TopicVideoPresenter", "report topic content watched success");
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        return true;
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common("TopicVideoPresenter", "report topic content watched failure");
                    }
                });
            }
        }
    };

    @Override
    public void onDismiss() {
        // Delegates to FollowCallback's default behaviour.
        FollowCallback.super.onDismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        onPlayStateChanged(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar value is used directly as a millisecond position for the player, the
        // progress bar and the danmaku timeline.
        int progress = seekBar.getProgress();
        videoView.seekTo(progress);
        getUI().setProgressPercent(progress);
        // 同时更新弹幕时间点
        getUI().seekToPosition(progress);
        onPlayStateChanged(true);
    }

    public long getAuthorId() {
        return authorId;
    }

    public long getVideoId() {
        return videoId;
    }

    public boolean isPrepared() {
        // Set to true by the first live onPrepared and never reset here; loadDanmakuWindow reads
        // it to decide its start point.
        return prepared;
    }

    // 点赞话题作品
    private void likeTopicVideo(long contentId, int type) {
        VideoApi.getInstance().likeTopicContent(contentId, type, "Android_PreviewVideoActivity",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            if (type == 1) {
                                getUI().setMuted(true);
                                topicContent.setIsLiked(1);
                            } else {
                                getUI().setMuted(false);
                                topicContent.setIsLiked(0);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    // 点赞首页视频
    public void likeHomeVideo(long videoId, int type) {
        // Sends the like or unlike request for a home video. On success it updates the view and
        // homeVideo.isLiked, then broadcasts the change through DynamicActionUtils keyed by the
        // view's hash code.
        ApiClient.getInstance().fetchLikeInfoSimple(videoId, 2,
                videoId, type, "Android_PreviewVideoActivity",
                new ApiResponseCallback<ResponseLikeInfo>() {
                    @Override
                    public void onSuccess(ResponseLikeInfo response) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            if (type == 1) {
                                getUI().setMuted(true);
                                // 本地更新数据
                                homeVideo.setIsLiked(1);
                            } else {
                                getUI().setMuted(false);
                                // 本地更新数据
                                homeVideo.setIsLiked(0);
                            }

                            // 点赞/取消点赞动态
                            DynamicActionUtils.sendContentLike(getUI().hashCode(), homeVideo);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * Materials launch mixing with the material id and sourceId only when both are available;
     * other types use the topic's material and theme ids. Both branches log and close the screen
     * even if nothing was launched.
     */
    public void openMixing() {
        if (videoType == 2) {
            if (material != null && sourceId > 0) {
                MixingActivity.launch(getContext(), material.getId(), sourceId);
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
     * Topic works (type 1) use topicContent; every other type uses homeVideo. A current isLiked of
     * 1 sends type 2 (unlike), anything else sends type 1 (like). Only the non-topic branch logs
     * analytics.
     */
    public void toggleLike() {
        onPlayStateChanged(true);
        if (videoType == 1) {
            if (topicContent != null) {
                if (topicContent.getIsLiked() == 1) {
                    likeTopicVideo(topicContent.getId(), 2);
                } else {
                    likeTopicVideo(topicContent.getId(), 1);
                }
            }
        } else {
            if (homeVideo != null) {
                if (homeVideo.getIsLiked() == 1) {
                    likeHomeVideo(homeVideo.getId(), 2);
                } else {
                    likeHomeVideo(homeVideo.getId(), 1);
                }
            }

            AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_attitude");
        }
    }

    /**
     * Only home videos (3) and topic works (1) can be shared; other types do nothing.
     */
    public void share() {
        if (videoType == 3) {
            shareHomeVideo();

            AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_share");
        } else if (videoType == 1) {
            shareTopicVideo();
        }
    }

    private void shareTopicVideo() {
        VideoApi.getInstance().getVideoShare(videoId, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onSuccess(ResponseVideoShare response) {
                // The share callbacks check isDetached rather than isDestoryed. When the response
                // has no data, a timeout toast is shown.
                if (getUI() != null && !getUI().isDetached() && response != null) {
                    DataVideoShare data = response.getData();
                    if (data != null) {
                        showShareDialog(videoId, authorId, data, "Android_PreviewVideoActivity");
                    } else {
                        getUI().showToast(R.string.video_live_sdk_net_time_out);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });

        AnalyticsUtil.logPageStart(getContext(), "click_sharecontent_themeinfo");
    }

    private void shareHomeVideo() {
        ApiClient.getInstance().fetchVideoShareById(videoId, "Android_PreviewVideoActivity", new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onSuccess(ResponseVideoShare response) {
                if (getUI() != null && !getUI().isDetached() && response != null) {
                    DataVideoShare data = response.getData();
                    if (data != null) {
                        showShareDialog(videoId, authorId, data, "Android_PreviewVideoActivity");
                    } else {
                        getUI().showToast(R.string.video_live_sdk_net_time_out);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * An empty thumbnail URL falls back to a fixed image. The share data fields are passed to the
     * builder setters as shown, with report ids 12, the author, the video and 0.
     */
    private void showShareDialog(long videoId, long authorId, DataVideoShare shareBean, String from) {
        String thumbImgUrl = shareBean.getThumbImageUrl();
        if (TextUtils.isEmpty(thumbImgUrl)) {
            thumbImgUrl = "http://img.media.example/p201607273041431801576847739.png";
        }

        SocialShareInfo shareInfo = SocialShareInfo.Builder.create(0, "2", from, videoId)
                .setDescription(shareBean.getTitle())
                .setTitle(shareBean.getOtherCopywriter())
                .setChannel(shareBean.getWeiboCopywriter())
                .setSubType(shareBean.getVideoUrl())
                .setLinkType(thumbImgUrl)
                .setReportIds(12L, authorId, videoId, 0L)
                .build();

        ServiceHub.getInstance().getShareService().showShareDialog(getContext(), shareInfo, null);
    }

    /**
     * Pausing stops progress updates, hides share and shows the danmaku view. Resuming cancels the
     * pending replay, restarts progress updates after 1000 ms, shows share and the controls, and
     * clears completed. Home videos (type 3) log each tap.
     */
    public void togglePlayPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            mainHandler.removeCallbacks(progressTask);
            getUI().setShareVisible(false);
            getUI().showDanmakuView();

            onPlayStateChanged(false);

            // Click pause
            if (videoType == 3) {
                // Click on the video to stop
                AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_pause");
            }
        } else {
            videoView.start();
            // 取消延时显示重播
            mainHandler.removeCallbacks(replayTask);
            mainHandler.removeCallbacks(progressTask);
            mainHandler.postDelayed(progressTask, 1000);

            getUI().setShareVisible(true);
            getUI().showControls();

            if (completed) {
                completed = false;
            }

            onPlayStateChanged(true);

            if (videoType == 3) {
                // Click on the video to play
                AnalyticsUtil.logPageStart(getContext(), "click_chosenvideolist_onevideo_play");
            }
        }
    }

    /**
     * 开始加载弹幕数据
     */
    public void loadDanmakuWindow() {
        // The window starts at the current position once prepared, with negative values clamped to
        // 0; otherwise it starts at 0. For example, position 95000 requests 95000 to 275000 along
        // with the total duration.
        if (videoView != null && prepared) {
            playPosition = videoView.getCurrentPosition();

            if (playPosition < 0) {
                playPosition = 0;
            }
        } else {
            playPosition = 0;
        }

        long totalTime = videoView != null ? videoView.getDuration() : 0;
        long windowEndTime = playPosition + DANMAKU_WINDOW_MS;
        VideoApi.getInstance().getDanmuList(videoId,
                playPosition, windowEndTime, totalTime, "Android_PreviewVideoActivity",
                new ApiResponseCallback<ResponseDanmuList>() {
                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        return true;
                    }

                    @Override
                    public void onSuccess(ResponseDanmuList responseDanmuList) {
                        if (getUI() != null && !getUI().isDestoryed() && responseDanmuList != null) {
                            DataCommentList dataCommentList = responseDanmuList.getData();
                            if (dataCommentList == null)
                                return;

                            List<DataComment> dataList = dataCommentList.getData();
                            if (dataList == null)
                                return;

                            // More than 200 items are handed to the parse thread, while smaller
                            // lists are built and shown at once after the collect control is
                            // hidden.
                            if (dataList.size() > 200) {
                                postDanmakuBatch(dataList);
                            } else {
                                // 直接解析
                                getUI().setCollectVisible(false);
                                buildDanmakuList(dataList, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 切换视频
     */
    public void loadVideo(long videoId, long sourceId, int videoType, boolean isFullscreen) {
        // An id of 0 is accepted only for outlinks (types 4 and 5). For any other type the call
        // just ends loading and keeps the previous id, type and content.
        if (videoId == 0 && videoType != 4 && videoType != 5) {
            getUI().setLoading(false);
            return;
        }

        this.videoId = videoId;
        this.sourceId = sourceId;
        this.videoType = videoType;
        this.pendingPlay = isFullscreen;

        // Type 3 loads a home video, 2 a material, 4 and 5 an outlink, and every other value is
        // treated as a topic work.
        if (videoType == 3) {
            loadHomeVideoDetail(videoId);
        } else if (videoType == 2) {
            loadMaterialDetail(videoId);
        } else if (videoType == 4 || videoType == 5) {
            // With an outlink result, a custom player is configured before the path is set with
            // type 8; without one, the default URL from bindVideoView plays through playVideo.
            DataOutlinkResult result = getUI().getOutlinkResult();
            if (result != null) {
                configurePlayer(result);
                videoView.setVideoPath(result.getUrl(), 8);

                // Links containing that site name show a notice about partial support.
                if (result.getLinkUrl().contains("bilibili")) {
                    ToastUtils.showText(getString(R.string.video_surport_some_bilibli_video));
                }

                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setLoading(true);
                }
            } else {
                playVideo(defaultVideoUrl);
            }
        } else {
            loadTopicDetail(videoId);
        }
    }

    /**
     * Stops the stream, marks the view as releasing and drops queued danmaku parse work. The parse
     * thread itself is stopped only in onUIDestory.
     */
    public void release() {
        // stop正在播放的流
        videoView.stopPlayback();
        videoView.setReleasing(true);

        if (danmakuHandler != null) {
            danmakuHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFollowResult(boolean success, @Nullable String msg, @Nullable Throwable requestError) {
        // Follow results are ignored once the view is gone; a successful change calls
        // setBackVisible(false).
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        if (success) {
            getUI().setBackVisible(false);
        }
    }

    @Override
    public void onRequestStart() {
        // Delegates to FollowCallback's default behaviour.
        FollowCallback.super.onRequestStart();
    }

}
