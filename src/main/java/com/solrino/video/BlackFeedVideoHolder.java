/*
 * Binds one timeline entry (a video plus its author) into a full-screen feed item and hands the
 * video to the embedded player view. The item shows author, follow, like, comment, reward, share,
 * tags, a live-room guide, a short-drama title bar and a play-intercept overlay. bindTimeline
 * stores the entry, runs the bind steps in a fixed order, lets the action listener attach the
 * player, then applies the current screen mode. Click handlers capture the entry and position
 * given at bind time and forward to actionListener, while the analytics helpers read the last
 * stored timelineItem. setActionListener must run before bindTimeline, which calls
 * actionListener.onBindPlayer without a null check.
 */
package com.solrino.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.view.ShakeButtonWrapper;
import com.solrino.basemodule.view.AttentionGuideHelper;
import com.solrino.basemodule.view.follow.EllipseAttentionBtn;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.login.bind.LoginBindHelper;
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.utils.ViewUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.radio.RadioAnalyticsHelper;
import com.solrino.sharedbox.group.GroupSource;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.view.ExpandableTextView;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.blackplayer.PlaybackProgressListener;
import com.solrino.video.blackplayer.VideoPlayer;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.blackplayer.BlackFeedCallback;
import com.solrino.video.view.PlayLetPlayInterceptView;
import com.solrino.video.view.VideoAutoScrollTagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import app.appinit.AppResources;
import listener.ClickListener;
import guide.MaskListener;
import uxa.UxaPageProvider;
import radio.RadioAdsCallback;
import chat.JumpServiceLocator;
import spark.SparkEventListener;
import com.solrino.base.utils.AnalyticsUtils;

public class BlackFeedVideoHolder extends RecyclerView.ViewHolder {
    /**
     * Screen mode values compared against actionListener.getScreenMode(); applyPlayMode treats any
     * value other than 0 as landscape.
     */
    private static final int PLAY_MODE_PORTRAIT = 0;
    private static final int PLAY_MODE_LANDSCAPE = 1;
    /**
     * Live guide cover size in dp, converted to pixels once in the constructor and applied to
     * liveCoverImage on every live guide bind.
     */
    private static final int COVER_WIDTH_DP = 140;
    private static final int COVER_HEIGHT_DP = 90;

    /**
     * Bottom margins come in normal and expanded pairs, and applyMargins picks one of each pair
     * from expandedMargins. The expanded side and lower containers sit 20dp higher and the seek
     * bar 15dp higher. These use the context-free dp2px and are computed once, when the holder is
     * created.
     */
    private final int rightContainerBottomMargin =
            com.solrino.sharedbox.utils.DensityUtils.dp2px(69);
    private final int rightContainerExpandedBottomMargin =
            com.solrino.sharedbox.utils.DensityUtils.dp2px(89);
    private final int layoutContainerBottomMargin =
            com.solrino.sharedbox.utils.DensityUtils.dp2px(67);
    private final int layoutContainerExpandedBottomMargin =
            com.solrino.sharedbox.utils.DensityUtils.dp2px(87);
    private final int seekBarBottomMargin = com.solrino.sharedbox.utils.DensityUtils.dp2px(50);
    private final int seekBarExpandedBottomMargin =
            com.solrino.sharedbox.utils.DensityUtils.dp2px(65);

    protected Context context;
    private TimelineItemResp timelineItem;
    protected VideoPlayer actionListener;
    protected String pageSource;
    public int pageCode;
    private BlackFeedCallback feedCallback;
    /**
     * Chooses which margin set applyMargins uses; it changes only through the constructor or
     * setExpandedMargins.
     */
    private boolean expandedMargins;
    private int coverWidth = 0;
    private int coverHeight = 0;

    private boolean enabledFlag = true;
    /**
     * Created lazily by the first trackClick and reused for every later click, so the page id it
     * holds is captured only once per holder.
     */
    private Map<String, String> trackParams;

    /**
     * Room entry source passed when the live guide cover is tapped; it is read at click time, so
     * setting it after binding still takes effect.
     */
    private long liveEnterSource;
    /**
     * Room entry source passed when the author's live ring is tapped; it is read at click time,
     * like liveEnterSource.
     */
    private long guideSourceId;
    /** 视频区域(含黑边) */
    BlackFeedVideoPlayerView videoPlayerView;

    FrameLayout totalContainer;
    View layoutContainer;
    View rightContainer;

    EllipseAttentionBtn followButton;
    ImageView followGuideAnim;

    TextView levelIncrView;
    ExpandableTextView titleView;
    View shareView;

    AvatarImageView authorAvatar;
    TextView authorNickname;
    View commentView;
    TextView commentCountView;
    TextView likeCountView;
    SparkButton likeButton;
    View commentButton;
    ShakeButtonWrapper shakeButton;

    ImageView rewardIcon;
    TextView rewardCountView;

    protected final View coverContainer;
    protected final ImageView roomStatusIcon;
    /**
     * Loaded from shared preferences at construction; while false, every bind restarts the reward
     * icon's guide animation.
     */
    private boolean rewardGuideShown;

    ConstraintLayout liveGuideLayout;
    ImageView liveCoverImage;
    ImageView liveCloseButton;

    protected ImageView livingStatusIcon;
    protected TextView liveRoomTitle;
    private RecyclerView tagRecycler;
    protected TextView livingStatusText;
    protected ImageView watermarkImage;//水印

    private PlayLetPlayInterceptView playInterceptView;
    private int guideMarginHorizontal;
    /**
     * Distance in pixels (40dp) the live guide slides from the lower-left while it scales in, and
     * back to there while it scales out.
     */
    private int liveGuideOffsetX;
    private int liveGuideOffsetY;

    private ConstraintLayout playLetTitleLayout;
    private TextView playLetTitleView;
    private ImageView playLetArrow;
    FrameLayout advRoot;
    FrameLayout advContainer;
    View liveShowLayout;
    View liveShowLandscapeLayout;

    public BlackFeedVideoHolder(View itemView, String pageSource,
            BlackFeedCallback blackFeedCallback, boolean supportsRotation, boolean expandedMargins,int pageCode) {
        super(itemView);
        this.pageSource = pageSource;
        this.feedCallback = blackFeedCallback;
        this.pageCode = pageCode;
        context = itemView.getContext();
        // Cover size is computed in pixels once here, so bindLiveGuide only assigns it and never
        // converts it again.
        coverWidth = DensityUtils.dp2px(context, COVER_WIDTH_DP);
        coverHeight = DensityUtils.dp2px(context, COVER_HEIGHT_DP);
        videoPlayerView = itemView.findViewById(R.id.sample_cover_video_black);
        videoPlayerView.setSupportRotate(supportsRotation);
        videoPlayerView.setPageHasCode(pageCode);
        totalContainer = itemView.findViewById(R.id.fl_total);
        layoutContainer = itemView.findViewById(R.id.ll_layout_container);
        rightContainer = itemView.findViewById(R.id.right_container_ll);
        // The player is given the overlay container and the callback so it can toggle the controls
        // and switch screens together with the feed overlay.
        videoPlayerView.setExternalControlView(layoutContainer);
        videoPlayerView.setScreenSwitch(blackFeedCallback);
        followButton = itemView.findViewById(R.id.tv_follow_status);
        followGuideAnim = itemView.findViewById(R.id.guide_follow_anim_iv);
        levelIncrView = itemView.findViewById(R.id.tv_level_incr);
        titleView = itemView.findViewById(R.id.tv_video_feed_title);
        shareView = itemView.findViewById(R.id.ll_video_feed_share);
        authorAvatar = itemView.findViewById(R.id.iv_video_feed_author_avatar);
        authorAvatar.setLowRAMPhoneFlag(true);
        authorNickname = itemView.findViewById(R.id.tv_video_feed_author_nickname);
        commentView = itemView.findViewById(R.id.ll_video_feed_comment);
        commentCountView = itemView.findViewById(R.id.tv_video_feed_comment_count);
        likeCountView = itemView.findViewById(R.id.tv_video_feed_like_num);
        likeButton = itemView.findViewById(R.id.iv_video_feed_like_num);
        commentButton = itemView.findViewById(R.id.tv_comment);
        shakeButton = itemView.findViewById(R.id.sbw_feed);
        rewardIcon = itemView.findViewById(R.id.iv_feed);
        rewardCountView = itemView.findViewById(R.id.tv_feed_count);
        coverContainer = itemView.findViewById(R.id.fl_cover);
        roomStatusIcon = itemView.findViewById(R.id.iv_room_status);
        // Read with a false default, so a fresh install keeps the reward guide animation running
        // until the first reward click.
        rewardGuideShown = (Boolean) SpUtils.get(AppResources.getInstance().getContext(),"is_feed_reward_guide_do",false);
        liveGuideLayout = itemView.findViewById(R.id.cl_guide_living);
        liveCoverImage = itemView.findViewById(R.id.iv_cover);
        liveCloseButton = itemView.findViewById(R.id.iv_close);
        livingStatusIcon = itemView.findViewById(R.id.iv_living_status);
        liveRoomTitle = itemView.findViewById(R.id.tv_live_room_title);
        tagRecycler = itemView.findViewById(R.id.rv_scroll_tag);
        livingStatusText = itemView.findViewById(R.id.tv_living_status);
        watermarkImage = itemView.findViewById(R.id.iv_watermark);
        playInterceptView = itemView.findViewById(R.id.play_intercept_view);
        videoPlayerView.setPlayInterceptView(playInterceptView);

        guideMarginHorizontal = DensityUtils.dp2px(this.context, 15);
        liveGuideOffsetX = liveGuideOffsetY = DensityUtils.dp2px(this.context, 40);
        // Limits the expandable introduce text to 70% of the screen height; on a 2400px-tall
        // screen the cap is 1680px.
        titleView.setMaxHeight((int) (DensityUtils.getScreenHeight(this.context) * 0.7));
        this.expandedMargins = expandedMargins;
        // Runs after expandedMargins is assigned and after rightContainer and layoutContainer are
        // looked up, because applyMargins reads all three.
        applyMargins();

        playLetTitleLayout = itemView.findViewById(R.id.layout_play_let_drama_title);
        playLetTitleView = itemView.findViewById(R.id.tv_play_let_drama_title);
        playLetArrow = itemView.findViewById(R.id.iv_tv_play_let_drama_arrow);

        advRoot = itemView.findViewById(R.id.fl_adv_root);
        advContainer = itemView.findViewById(R.id.fl_adv_container);
        liveShowLayout = itemView.findViewById(R.id.ll_live_show);
        liveShowLandscapeLayout = itemView.findViewById(R.id.ll_live_show_landscape);
        // Reads the currently stored timelineItem when tapped, not the entry present at setup. It
        // jumps only when the recommended room's status is 4, always with source 12005, and then
        // notifies the feed event tracker.
        videoPlayerView.setOnGoLiveClick(new BlackFeedVideoPlayerView.GoLiveClickListener() {
            @Override
            public void onGoLiveClick() {
                if (null == timelineItem) {
                    return;
                }
                DataHomeVideoContent content = timelineItem.getVideoResp();
                if (null == content) {
                    return;
                }
                DataLiveRoomInfo liveRoomInfo = content.getRecommendRoomInfo();
                if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
                    jumpToLiveRoom(liveRoomInfo.getRoomId(), 12005);
                    notifyFeedEvent();
                }
            }
        });
    }

    /**
     * Shows the drama title bar only when the video is not a common black-feed video and carries
     * multimedia data; otherwise the bar is hidden. The click handler captures this bind's
     * videoResp and opens the episode selection through the action listener.
     */
    private void bindPlayLetDrama(DataHomeVideoContent videoResp) {
        if (videoResp == null) {
            return;
        }
        if (playLetTitleLayout == null) {
            return;
        }
         DataMultimediaPlayLetBean  multimediaResp = videoResp.getMultimediaResp();
        if (!videoResp.isCommonVideoInBlackFeed() && multimediaResp != null) {
            playLetTitleLayout.setVisibility(View.VISIBLE);
            playLetTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onSelectSetClick(videoResp);
                    }
                }
            });
            // Title choice: a play-let video in the black feed uses the play-let name format.
            // Otherwise a zero online episode count shows the bare title, an ended drama uses the
            // finish format and an ongoing one the update format. For example, title A with 12
            // episodes and end status true gives the finish string filled with A and 12.
            if (videoResp.isPlayLetVideoInBlackFeed()) {
                playLetTitleView.setText(StringResUtil.getString(R.string.video_play_let_name, multimediaResp.getTitle()));
            } else {
                if (multimediaResp.getOnlineOfficialSetCount() == 0) {
                    playLetTitleView.setText(multimediaResp.getTitle());
                } else if (multimediaResp.getEndStatus()) {
                    playLetTitleView.setText(StringResUtil.getString(R.string.video_play_let_drama_title_finish, multimediaResp.getTitle(), multimediaResp.getOnlineOfficialSetCount()));
                } else {
                    playLetTitleView.setText(StringResUtil.getString(R.string.video_play_let_drama_title_update, multimediaResp.getTitle(), multimediaResp.getOnlineOfficialSetCount()));
                }
            }

            Drawable drawable = null;
            if (videoResp.isPlayLetVideoInPlayLetFeed()) {
                drawable = ResourceUtils.getDrawable(R.drawable.video_icon_play_let_drama);
            } else {
                drawable = ResourceUtils.getDrawable(R.drawable.video_icon_drama_in_black_feed);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here; a null drawable simply clears the left icon.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            playLetTitleView.setCompoundDrawables(drawable, null, null, null);
            // The arrow points forward for play-let videos in the black feed and is turned -90
            // degrees for every other drama type.
            if (videoResp.isPlayLetVideoInBlackFeed()) {
                playLetArrow.setRotation(0);
            } else {
                playLetArrow.setRotation(-90);

            }

        } else {
            playLetTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a missing introduce hides the title view;
     * videoResp itself must not be null.
     */
    private void bindIntroduce(DataHomeVideoContent videoResp) {
        if (!TextUtils.isEmpty(videoResp.getIntroduce())) {
            titleView.setText(videoResp.getIntroduce());
            titleView.setVisibility(View.VISIBLE);
        } else {//无简介状态
            titleView.setVisibility(View.GONE);
        }
    }

    private void notifyFeedEvent() {
        VideoEventTracker.getInstance().notifyFeedEvent(context);
    }

    /**
     * Fills the floating live guide for a recommended room whose status is 4. bindLiveRoomState is
     * the only caller shown, and it always passes a non-null liveRoomInfo, which getRoomId and
     * getTitle below need.
     */
    private void bindLiveGuide(DataLogin userInfo, DataLiveRoomInfo liveRoomInfo,long videoId,long uid,int recommendSource) {
        ConstraintLayout.LayoutParams liveCoverImageLayoutParams =
                (ConstraintLayout.LayoutParams) liveCoverImage.getLayoutParams();
        liveCoverImageLayoutParams.width = coverWidth;
        liveCoverImageLayoutParams.height = coverHeight;
        liveCoverImage.setLayoutParams(liveCoverImageLayoutParams);

        // The room's background picture is preferred; without one the cover falls back to the room
        // user's portrait, and with neither the URL stays empty and only the placeholder shows.
        String liveCoverUrl = "";
        if (liveRoomInfo != null && liveRoomInfo.getBackPic() != null) {
            liveCoverUrl = liveRoomInfo.getBackPic();
        } else if (userInfo != null) {
            liveCoverUrl = userInfo.getHeadPortraitUrl();
        }
        ImageLoader.getInstance()
                .load(liveCoverImage, liveCoverUrl,
                        R.drawable.bg_placeholder_375_212, 600, 238);
        String str = "click_live_room_living";
        // Tapping the cover enters the room with the liveEnterSource current at tap time. It hides
        // the guide at once, without the close animation, and then records the click.
        liveCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToLiveRoom(liveRoomInfo.getRoomId(), liveEnterSource);
                liveGuideLayout.setVisibility(View.GONE);
                trackLiveGuide(str, "1",videoId,uid,recommendSource);
                trackClick(str);
            }
        });
        String str2 = "close_live_room_living";
        // Closing records the event and runs the scale-out animation, which sets the guide to GONE
        // only when the animation ends.
        liveCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                trackLiveGuide(str2, "1",videoId,uid,recommendSource);
                animateLiveGuide(false);
            }
        });
        livingStatusIcon.setImageResource(R.drawable.icon_live_01);
        // live_anim must be an AnimationDrawable for the cast and start below to work.
        livingStatusIcon.setImageResource(R.drawable.live_anim);
        ((AnimationDrawable) livingStatusIcon.getDrawable()).start();
        liveRoomTitle.setText(liveRoomInfo.getTitle());
        liveRoomTitle.setEllipsize(TextUtils.TruncateAt.END);
        liveRoomTitle.setSingleLine(true);
    }

    /**
     * Full bind path; a null entry or an entry without video content leaves the holder unchanged.
     * The order matters: onBindPlayer runs before the video is handed to the player, and
     * bindLiveStatus runs before refreshPlayMode and setToLiveShow, which both read
     * liveShowLayout's visibility.
     */
    public void bindTimeline(final TimelineItemResp timelineItemResp, final int position) {
        if (timelineItemResp == null || timelineItemResp.getVideoResp() == null) {
            return;
        }
        // Stored for the analytics helpers and the player's go-live handler, which read the latest
        // entry at event time.
        this.timelineItem = timelineItemResp;
        DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
        bindRewardButton(videoResp, position, timelineItemResp.getRecommendSource());
        bindFollowState(timelineItemResp.getUserRespFromChild());
        bindLikeState(videoResp);
        bindAuthor(timelineItemResp.getUserRespFromChild());
        bindTags(videoResp, timelineItemResp.getRecommendSource());
        bindCommentCount(videoResp);
        bindVideoData(position, videoResp);
        bindClickListeners(timelineItemResp, position, videoResp);
        bindLandButton(videoResp);
        actionListener.onBindPlayer(position, videoPlayerView);
        bindVideoToPlayer(videoResp, timelineItemResp.getRecommendSource());
        bindLiveStatus(timelineItemResp);
        bindIntroduce(videoResp);
        bindInterceptView(videoResp);
        bindPlayLetDrama(videoResp);
        if (feedCallback != null) {
            feedCallback.setVideoContent(videoResp);
            feedCallback.setRecommendSource(timelineItemResp.getRecommendSource());
        }
        refreshPlayMode();
        videoPlayerView.setToLiveShow(liveShowLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Hides the live cover container first; bindLiveRoomState later in the bind decides whether it
     * shows. An empty nickname leaves the previous text in place, and a null author changes
     * nothing.
     */
    protected void bindAuthor(final DataLogin authorInfo) {
        if (authorInfo != null) {
            coverContainer.setVisibility(View.INVISIBLE);
            authorAvatar.setData(authorInfo);
            if (!TextUtils.isEmpty(authorInfo.getNickname())) {
                authorNickname.setText(authorInfo.getNickname());
            }
            authorNickname.setSingleLine(true);
        }
    }

    /**
     * Also assigns timelineItem, which is the only place the lighter bindTimelineLight path
     * updates it. Tapping the avatar records a click, while tapping the nickname opens the same
     * author action without tracking.
     */
    protected void bindClickListeners(final TimelineItemResp timelineItemResp, final int position,
            final DataHomeVideoContent videoResp) {
        this.timelineItem = timelineItemResp;
        authorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (actionListener != null) {
                    actionListener.onAuthorClick(videoResp, position);
                    trackClick("click_video_userhead");
                }
            }
        });

        authorNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (actionListener != null) {
                    actionListener.onAuthorClick(videoResp, position);
                }
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (actionListener != null) {
                    actionListener.onFollowClick(timelineItemResp, position);
                    trackClick("follow_click");
                }
            }
        });

        bindActionListeners(timelineItemResp, position, videoResp);


        // The landscape select-set button exists only in some player layouts; its click opens
        // episode selection and then passes the view to the player's control click handling.
        if (videoPlayerView.getTvSelectSetLandBtn() != null) {
            videoPlayerView.getTvSelectSetLandBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onSelectSetClick(videoResp);
                    }
                    if (videoPlayerView!= null) {
                        videoPlayerView.onControlViewClick(v);
                    }

                }
            });
        }

    }

    /**
     * Counts of zero or below show the generic comment label instead of a number.
     */
    public void bindCommentCount(DataHomeVideoContent videoResp) {
        if (videoResp.getCommentCount() > 0) {
            commentCountView.setText(
                    NumberFormatUtils.formatCommentCount(videoResp.getCommentCount()));
        } else {
            commentCountView.setText(R.string.video_common_comment);
        }
    }

    /**
     * The follow button shows only when the author is not followed and is not the signed-in
     * account. Its tag keeps the followed flag, and a null user leaves the button as it was.
     */
    public void bindFollowState(DataLogin userResp) {
        if (userResp != null) {
            boolean fav = userResp.isFollowed();
            if (!fav && userResp.getUid() != ServiceHub.getInstance().getAccountService()
                    .getAccountId()) {
                followButton.setVisibility(View.VISIBLE);
                AttentionGuideHelper.getInstance().show(followButton, followGuideAnim);
            } else {
                followButton.setVisibility(View.GONE);
                AttentionGuideHelper.getInstance().hide();
                followGuideAnim.setVisibility(View.GONE);
            }
            followButton.setTag(fav);
        }
    }

    /**
     * Each bind installs a new SparkListener on both the portrait and the landscape like buttons,
     * so a press always refers to the entry and position of the latest bind.
     */
    protected void bindActionListeners(final TimelineItemResp timelineItemResp, final int position,
            final DataHomeVideoContent videoResp) {
        SparkButton likeButtonLand = videoPlayerView.getSparkButtonLikeLand();
        if (likeButtonLand != null) {
            likeButtonLand.setEventListener(new SparkListener(timelineItemResp, position));
        }
        likeButton.setEventListener(new SparkListener(timelineItemResp, position));

        // onShareClick is called even for a null entry; only the share event tracking is skipped
        // in that case.
        shareView.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (actionListener != null) {
                    if (timelineItemResp != null) {
                        trackEvent("share", "share_click");
                    }
                    actionListener.onShareClick(timelineItemResp);
                    trackClick("share_click");
                }
            }
        });

        // The landscape share first forces portrait orientation, so the holder's context must be
        // an Activity for this cast to work.
        videoPlayerView.getLandScreenShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != actionListener) {
                    ((Activity) context)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (timelineItemResp != null) {
                        trackEvent("share", "share_click");
                    }
                    actionListener.onShareClick(timelineItemResp);
                }
            }
        });

        commentView.setOnClickListener(new CommentClickListener(this, timelineItemResp, videoResp,
                position));

        // Videos that need back-flow are sent to the intercept action instead of opening comment
        // input.
        commentButton.setOnClickListener(new VisitorClickListener() {
            @Override
            public void onVisitorClick(final View v) {
                if (null != actionListener) {
                    if (videoResp != null && videoResp.isNeedBackFlowVideo()) {
                        actionListener.onInterceptClick(videoResp);
                        return;
                    }
                    actionListener.onCommentInputClick(position, videoResp, timelineItemResp.getRecommendSource());
                }
            }
        });

        // A double tap can only like and never unlike. It does nothing while account binding is
        // required or the video is already liked, and it passes true to onLikeClick, where a
        // button press passes false.
        videoPlayerView.setOnLikeDoubleClickListener(
                new BlackFeedVideoPlayerView.LikeDoubleClickListener() {
                    @Override
                    public void onLikeDoubleClick() {
                        if (LoginBindHelper.isBindRequired()) {
                            return;
                        }

                        if (videoResp != null && null != actionListener) {
                            if (!likeButton.isChecked()) {
                                likeButton.playAnimation();
                                actionListener.onLikeClick(timelineItemResp, position, true);
                                trackClick("like_click");
                            }

                        }
                    }
                });

    }


    /**
     * Only an isLiked value of 1 counts as liked, and any other value shows the unliked state. The
     * portrait and landscape buttons and their counts are kept in step, a count of zero or below
     * shows the generic like label, and the level increase view is always hidden.
     */
    public void bindLikeState(DataHomeVideoContent videoResp) {
        SparkButton likeButtonLand = videoPlayerView.getSparkButtonLikeLand();
        TextView likeButtonNumLand = videoPlayerView.getTvLikeNumLand();
        if (videoResp.getIsLiked() == 1) { // 说明自己点过赞
            likeButton.setActiveImage(R.drawable.video_icon_video_dark_praise_s);
            likeButton.setChecked(true);
            if (likeButtonLand != null) {
                likeButtonLand.setActiveImage(
                        com.solrino.video.R.drawable.video_icon_video_dark_praise_s_land);
                likeButtonLand.setChecked(true);
            }
        } else {
            likeButton.setChecked(false);
            likeButton.setInactiveImage(R.drawable.video_icon_video_dark_praise_n);
            if (likeButtonLand != null) {
                likeButtonLand.setInactiveImage(
                        com.solrino.video.R.drawable.video_icon_video_dark_praise_n_land);
                likeButtonLand.setChecked(false);
            }
        }
        if (videoResp.getLikeCount() > 0) {
            likeCountView.setText(
                    NumberFormatUtils.formatLikeCount(videoResp.getLikeCount()));
            if (likeButtonNumLand != null) {
                likeButtonNumLand.setText(
                        NumberFormatUtils.formatLikeCount(videoResp.getLikeCount()));
            }
        } else {
            likeCountView.setText(R.string.comment_common_zan);
            if (likeButtonNumLand != null) {
                likeButtonNumLand.setText(R.string.comment_common_zan);
            }
        }
        levelIncrView.setVisibility(View.GONE);
    }


    /**
     * Two independent checks. The author's own room with status 4 drives the avatar live ring and
     * its tap-to-enter. The video's recommended room with status 4 drives the floating guide and
     * the live-show layout.
     */
    protected void bindLiveRoomState(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        DataLogin authorInfo = timelineItemResp.getUserRespFromChild();
        if (authorInfo != null && authorInfo.getRoomResp() != null
                && authorInfo.getRoomResp().getStatus() == 4) {
            coverContainer.setVisibility(View.VISIBLE);
            livingStatusText.setVisibility(View.VISIBLE);
            livingStatusIcon.setVisibility(View.VISIBLE);
            roomStatusIcon.setBackgroundResource(R.drawable.living_status_anim);
            ((AnimationDrawable) roomStatusIcon.getBackground()).start();
            final DataLiveRoomInfo liveRoomInfo = authorInfo.getRoomResp();
            coverContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // guideSourceId is read when tapped, so the source set most recently before
                    // the tap is used.
                    jumpToLiveRoom(liveRoomInfo.getRoomId(), guideSourceId);
                    trackUserHeadClick();
                }
            });
        } else {
            coverContainer.setVisibility(View.GONE);
            livingStatusText.setVisibility(View.GONE);
            livingStatusIcon.setVisibility(View.GONE);
        }
        // The guide is reset to INVISIBLE on every bind and becomes visible only through
        // animateLiveGuideWithTrack; getLiveGuideVisibility reports this state.
        liveGuideLayout.setVisibility(View.INVISIBLE);
        if (timelineItemResp.getVideoResp() != null &&
                timelineItemResp.getVideoResp().getRecommendRoomInfo() != null &&
                timelineItemResp.getVideoResp().getRecommendRoomInfo().getStatus() == 4) {
            DataLiveRoomInfo liveRoomInfo =
                    timelineItemResp.getVideoResp().getRecommendRoomInfo();
            bindLiveGuide(liveRoomInfo.getUserResp(), liveRoomInfo,timelineItemResp.getVideoResp().getId(),timelineItemResp.getVideoResp().getOwnerId(),timelineItemResp.getRecommendSource());
            liveShowLayout.setVisibility(View.VISIBLE);
            // While the live-show layout is visible the player's rotate button is hidden.
            videoPlayerView.setRotateBtnVisibility(View.GONE);
        } else {
            // Clearing the listeners keeps handlers that captured an earlier entry from firing on
            // this one.
            liveCoverImage.setOnClickListener(null);
            liveCloseButton.setOnClickListener(null);
            liveShowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Overlay precedence when the video cannot play: payment first, then VIP, then back-flow; any
     * other unplayable case hides it. The click handler is installed even when the overlay is
     * hidden.
     */
    public void bindInterceptView(DataHomeVideoContent videoResp) {
        if (videoResp == null) {
            return;
        }
        if (playInterceptView == null) {
            return;
        }
        if (videoResp.isVideoCanPlay()) {
            playInterceptView.setVisibility(View.GONE);
        } else {
            if (videoResp.isNeedPayVideo()) {
                playInterceptView.setVisibility(View.VISIBLE);
                playInterceptView.setPayData();
            } else if (videoResp.isNeedVipVideo()) {
                playInterceptView.setVisibility(View.VISIBLE);
                playInterceptView.setOpenVipData(videoResp.getVipToFreeEndTime());
            } else if (videoResp.isNeedBackFlowVideo()) {
                playInterceptView.setVisibility(View.VISIBLE);
                playInterceptView.setBackFlowData();
            }else {
                playInterceptView.setVisibility(View.GONE);
            }
        }
        playInterceptView.setClicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onInterceptClick(videoResp);
                }
            }
        });
    }

    /**
     * Overridable hook; the base implementation only delegates to bindLiveRoomState.
     */
    protected void bindLiveStatus(TimelineItemResp timelineItemResp) {
        bindLiveRoomState(timelineItemResp);
    }

    /**
     * Rebinds the overlay without touching the player attachment. Unlike bindTimeline it skips
     * bindVideoData, onBindPlayer, the intercept overlay, the drama title, play mode and
     * setToLiveShow.
     */
    public void bindTimelineLight(final TimelineItemResp timelineItemResp,
            final int position) {
        if (timelineItemResp == null || timelineItemResp.getVideoResp() == null) {
            return;
        }
        DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
        bindRewardButton(videoResp, position, timelineItemResp.getRecommendSource());
        bindFollowState(timelineItemResp.getUserRespFromChild());
        bindLikeState(videoResp);
        bindAuthor(timelineItemResp.getUserRespFromChild());
        bindTags(videoResp, timelineItemResp.getRecommendSource());
        bindCommentCount(videoResp);
        bindClickListeners(timelineItemResp, position, videoResp);
        bindLandButton(videoResp);
        bindVideoToPlayer(videoResp, timelineItemResp.getRecommendSource());
        bindLiveStatus(timelineItemResp);
        bindIntroduce(videoResp);
        if (feedCallback != null) {
            feedCallback.setVideoContent(videoResp);
            feedCallback.setRecommendSource(timelineItemResp.getRecommendSource());
        }
    }

    /**
     * Does nothing until an action listener is set; otherwise it applies whatever screen mode the
     * listener reports.
     */
    public void refreshPlayMode() {
        if (actionListener != null) {
            applyPlayMode(actionListener.getScreenMode());
        }
    }

    /**
     * The landscape select-set button shows only for play-let videos inside the play-let feed, and
     * is hidden for null content.
     */
    protected void bindLandButton(DataHomeVideoContent data) {
        if (videoPlayerView == null) {
            return;
        }
        View landBtn = videoPlayerView.getTvSelectSetLandBtn();
        if (landBtn == null) {
            return;
        }

        if (data != null && data.isPlayLetVideoInPlayLetFeed()) {
            landBtn.setVisibility(View.VISIBLE);
        } else {
            landBtn.setVisibility(View.GONE);
        }
    }

    protected void bindVideoToPlayer(DataHomeVideoContent videoResp, int recommendSource) {
        if (videoResp == null) {
            return;
        }
        videoPlayerView.setVideo(videoResp);
        videoPlayerView.setRecommendSource(recommendSource);
    }

    /**
     * Shows the total tip count when it is positive, otherwise the generic label. The icon level
     * is clamped to at least 1, so level 0 shows as 1 and level 3 stays 3. The first click, in any
     * holder, stores the done flag; holders created earlier keep their own copy of
     * rewardGuideShown.
     */
    protected void bindRewardButton(final DataHomeVideoContent videoResp, final int position, int recommendSource) {
        long totalTipDiamond = videoResp.getVideoTotalTipDiamond();
        rewardCountView.setText(totalTipDiamond > 0 ? String.valueOf(totalTipDiamond) : context.getString(R.string.video_feed));
        int tipLevel = videoResp.getVideoTipLevel();
        rewardIcon.setImageLevel(Math.max(tipLevel, 1));
        if (!rewardGuideShown) {
            ViewUtils.startGuideAnimation(rewardIcon);
        }
        rewardIcon.setOnClickListener(new VisitorClickListener() {
            @Override
            public void onVisitorClick(View v) {
                // This event is recorded even without an action listener, while the click counter
                // and the reward action need one.
                trackEvent("pay_amount", "feeding_click");
                if (null != actionListener) {
                    actionListener.onRewardClick(videoResp, position);
                    trackClick("feeding_click");
                }
                //记录已经点击过的状态
                SpUtils.put(AppResources.getInstance().getContext(), "is_feed_reward_guide_do", true);
                rewardGuideShown = true;
            }
        });

    }

    /**
     * Builds a fresh tag list, layout manager and adapter on each bind and hides the strip when
     * collectTags finds nothing.
     */
    protected void bindTags(DataHomeVideoContent videoResp, int recommendSource) {
        if (videoResp == null) {
            return;
        }

        List<DataTag> tags = new ArrayList<>();
        collectTags(videoResp, tags);
        if (tags.size() > 0) {
            tagRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecycler.setLayoutManager(layoutManager);
            tagRecycler.setHasFixedSize(true);
            tagRecycler.setFocusable(false);
            tagRecycler.setFocusableInTouchMode(false);
            VideoAutoScrollTagAdapter adapter = new VideoAutoScrollTagAdapter(context);
            adapter.setTagColor(R.color.color_66000000);
            adapter.setClickable(false);
            adapter.setContentParams("Android_BlackFeedFragment", pageSource, GroupSource.VIDEO,
                    recommendSource, videoResp);
            tagRecycler.setAdapter(adapter);
            adapter.setData(tags);
        } else {
            tagRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the layout update when the requested state already applies.
     */
    public void setExpandedMargins(boolean expanded) {
        if (expanded == expandedMargins) {
            return;
        }
        expandedMargins = expanded;
        applyMargins();
    }

    /**
     * Does nothing before an entry is stored, and eventName must not be null because equals is
     * called on it. Labels are attached only for "comment_click", and the tracker's shared
     * parameters go in as extras.
     */
    public void trackEvent(String action, String eventName) {
        if (timelineItem == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(12);
        DataHomeVideoContent videoResp = timelineItem.getVideoResp();
        if (videoResp != null) {
            map.put("video", String.valueOf(videoResp.getId()));
            map.put("videotype", String.valueOf(videoResp.getSubType()));
            VideoEventTracker.getInstance().addVideoParams(map, videoResp);
        }
        if (timelineItem.getDataLogin() != null) {
            map.put("user", String.valueOf(timelineItem.getDataLogin().getUid()));
        }

        if (eventName.equals("comment_click")) {
            map.put("labels", timelineItem.getLabels());
        }

        HashMap<String, String> umsMap = VideoEventTracker.getInstance().buildTrackParams(timelineItem);
        AnalyticsTracker.getInstance().event(context, action, eventName)
                .withFlag("1")
                .withMap(map)
                .withExtra(umsMap)
                .track();
    }

    /**
     * Each container is updated only when its layout params are FrameLayout params. For example,
     * expanded margins put the side container 89dp, the lower container 87dp and the seek bar 65dp
     * from the bottom.
     */
    public void applyMargins() {
        if (rightContainer != null && rightContainer.getLayoutParams()
                instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) rightContainer.getLayoutParams();
            layoutParams.bottomMargin = expandedMargins ? rightContainerExpandedBottomMargin :
                    rightContainerBottomMargin;
            rightContainer.setLayoutParams(layoutParams);
        }

        if (layoutContainer != null && layoutContainer.getLayoutParams()
                instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) layoutContainer.getLayoutParams();
            layoutParams.bottomMargin = expandedMargins ? layoutContainerExpandedBottomMargin :
                    layoutContainerBottomMargin;
            layoutContainer.setLayoutParams(layoutParams);
        }

        if (videoPlayerView != null) {
            videoPlayerView.setSeekBarMarginBottom(expandedMargins ? seekBarExpandedBottomMargin :
                    seekBarBottomMargin);
        }
    }

    /**
     * Skips entries without an author and the signed-in user's own entries, and opens the page
     * only when an action listener is set.
     */
    public void openUserProfile(final int position, final TimelineItemResp timelineItemResp) {
        //用户主页
        if (timelineItemResp.getUserRespFromChild() == null
                || timelineItemResp.getAuthorUid() == ServiceHub.getInstance().getAccountService()
                .getAccountId()) {
            return;
        }
        if (actionListener != null) {
            actionListener.openUserPage(
                    timelineItemResp.getAuthorUid(), position);
        }
    }

    /**
     * Holds the entry and position from one bind, so a later press reports them even after the
     * holder's own timelineItem has changed.
     */
    private class SparkListener implements SparkEventListener {
        TimelineItemResp timelineItem;
        int position;

        public SparkListener(TimelineItemResp timelineItem, int position) {
            this.timelineItem = timelineItem;
            this.position = position;
        }

        @Override
        public void onEvent(ImageView view, boolean buttonState) {
            // While account binding is required the press is ignored completely, including the
            // player's control click handling.
            if (LoginBindHelper.isBindRequired()) {
                return;
            }

            if (actionListener != null) {
                actionListener.onLikeClick(timelineItem, position, false);
                // buttonState is the button's new state, so true records a like and false records
                // a cancel.
                if (buttonState) {
                    trackClick("like_click");
                } else {
                    trackClick("cancel_like_click");
                }
            }
            if (videoPlayerView!= null) {
                videoPlayerView.onControlViewClick(view);
            }
        }

        @Override
        public void onEventAnimationEnd(ImageView view, boolean buttonState) {

        }

        @Override
        public void onEventAnimationStart(ImageView view, boolean buttonState) {

        }
    }

    /**
     * Appends, in order, the nickname tag, the voice-line tag and then the emotional tags,
     * skipping null entries. Missing user or character data leaves the list unchanged. The tags
     * come from the video content's user, not the timeline author.
     */
    protected void collectTags(DataHomeVideoContent data, List<DataTag> tags) {
        DataLogin dataLogin = data.getUserResp();
        if (dataLogin == null) {
            return;
        }
        UserCharacterResp userCharacterResp = dataLogin.getUserCharacterResp();
        if (userCharacterResp == null) {
            return;
        }
        // 标签-昵称标签
        String nicknameTag = userCharacterResp.getNicknameTagDesc();
        if (!TextUtils.isEmpty(nicknameTag)) {
            DataTag localTag = new DataTag();
            localTag.setName(nicknameTag);
            tags.add(localTag);
        }
        // 标签-音线
        String soundRay = userCharacterResp.getSoundRay();
        if (!TextUtils.isEmpty(soundRay)) {
            DataTag localTag = new DataTag();
            localTag.setName(soundRay);
            tags.add(localTag);
        }
        // 标签-情绪标签
        List<DataTag> emotionalTags = userCharacterResp.getEmotionalTags();
        if (emotionalTags != null && emotionalTags.size() > 0) {
            for (int i = 0; i < emotionalTags.size(); i++) {
                DataTag dataTag = emotionalTags.get(i);
                if (dataTag != null) {
                    tags.add(dataTag);
                }
            }
        }
    }

    /**
     * Returns INVISIBLE right after any bind, VISIBLE once the show animation starts, and GONE
     * after a tap or a finished close.
     */
    public int getLiveGuideVisibility() {
        return liveGuideLayout.getVisibility();
    }

    /**
     * Every jump uses the same page name string and only the room id and source vary.
     */
    protected void jumpToLiveRoom(long roomId, long guideSourceId) {
        // 跳转直播间
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context,
                "Android_BlackFeedFragment", roomId, guideSourceId);
    }

    /**
     * The sub parameter goto_living is set to 1 whenever the author has a room object, whatever
     * that room's status.
     */
    public void trackUserHeadClick() {
        if (timelineItem == null) {
            return;
        }
        if (context instanceof UxaPageProvider) {
            ((UxaPageProvider) context).getSourcePageId();
            ((UxaPageProvider) context).getUxaPageId();
        }

        HashMap<String, String> params = new HashMap<>(3);
        HashMap<String, String> subParams = new HashMap<>(1);

        DataHomeVideoContent videoResp = timelineItem.getVideoResp();
        if (videoResp != null) {
            params.put("video", String.valueOf(videoResp.getId()));
        }

        DataLogin authorInfo = timelineItem.getDataLogin();
        if (authorInfo != null) {
            params.put("user", String.valueOf(authorInfo.getUid()));
            DataLiveRoomInfo roomResp = authorInfo.getRoomResp();
            if (roomResp != null) {
                params.put("living_room", String.valueOf(roomResp.getRoomId()));
                subParams.put("goto_living", String.valueOf(1));
            }
        }

        HashMap<String, String> umsMap = VideoEventTracker.getInstance().buildTrackParams(timelineItem);
        AnalyticsTracker.getInstance().event(context, "consume", "click_video_userhead")
                .withFlag("1")
                .withMap(params)
                .withSubMap(subParams)
                .withExtra(umsMap)
                .track();
    }

    /**
     * Clears the same views and listeners that bindLiveRoomState turns off, and also stops the
     * room status animation.
     */
    protected void resetLiveState() {
        coverContainer.setVisibility(View.GONE);
        livingStatusText.setVisibility(View.GONE);
        livingStatusIcon.setVisibility(View.GONE);
        stopAnimation(roomStatusIcon);
        liveGuideLayout.setVisibility(View.INVISIBLE);
        liveCoverImage.setOnClickListener(null);
        liveCloseButton.setOnClickListener(null);
        liveShowLayout.setVisibility(View.GONE);
    }

    protected void bindVideoData(final int position, final DataHomeVideoContent videoResp) {
        // Content with biz type 4 gets fixed 1280 by 720 dimensions written into the shared
        // content object before the player reads them.
        if (videoResp.getBizType() == 4) {
            videoResp.setWidth(1280);
            videoResp.setHeight(720);
        }
        videoPlayerView.setVideoData(videoResp);
        videoPlayerView.setPlayPosition(position);
    }

    public void setRotateBtnFixed(boolean fixed) {
        if (videoPlayerView != null) {
            videoPlayerView.setFixedHideRotateBtn(fixed);
        }
    }

    protected boolean supportsLiveGuide() {
        return true;
    }

    /**
     * When the context is not a page provider the cached map stays empty and is reused for every
     * event.
     */
    protected void trackClick(String eventId) {
        if (trackParams == null) {
            trackParams = new HashMap<>(2);
            if (context instanceof UxaPageProvider) {
                String nowPageId = ((UxaPageProvider) context).getUxaPageId();
                trackParams.put("Um_Key_NowPage", nowPageId);
            }
        }
        AnalyticsUtils.onEvent(eventId, trackParams);
    }

    /**
     * Portrait shows the overlay container and hides the landscape live layout. The rotate button
     * stays hidden while the live show is visible. Landscape hides the overlay and shows the
     * landscape live layout only when the portrait live-show layout is visible.
     */
    public void applyPlayMode(int mode) {
        if (mode == PLAY_MODE_PORTRAIT) {
            totalContainer.setVisibility(View.VISIBLE);
            liveShowLandscapeLayout.setVisibility(View.GONE);
            setRotateBtnFixed(liveShowLayout.getVisibility() == View.VISIBLE);
            videoPlayerView.setScreenMode(0);
        } else {
            liveShowLandscapeLayout.setVisibility(
                    liveShowLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            totalContainer.setVisibility(View.GONE);
            videoPlayerView.setScreenMode(1);
        }
    }

    /**
     * Parameters come from the stored entry. A recommended room with status 4 takes precedence
     * over a bound radio drama, and from becomes the event flag: 1 for guide taps and 3 for a
     * finished show animation.
     */
    protected void trackLiveGuide(String eventId, String from, long videoId, long videoOwnerId, int recommendSource) {
        if (timelineItem == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(3);
        HashMap<String, String> subParams = new HashMap<>(2);

        DataHomeVideoContent videoResp = timelineItem.getVideoResp();
        Map<String, String> adParams = null;
        if (videoResp != null) {
            params.put("video", String.valueOf(videoResp.getId()));

            DataRadioDrama radioDramaResp = videoResp.getBindDramaResp();
            DataLiveRoomInfo liveRoomInfo = videoResp.getRecommendRoomInfo();
            if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
                params.put("living_room", String.valueOf(liveRoomInfo.getRoomId()));
                subParams.put("type", String.valueOf(liveRoomInfo.getRoomSourceCode()));
            } else if (radioDramaResp != null) {
                params.put("radioId", String.valueOf(radioDramaResp.getRadioDramaId()));
                params.put("radio_charge_type", String.valueOf(radioDramaResp.getChargeType()));
                if ("radio_ads_click" == eventId
                        && context instanceof RadioAdsCallback) {
                    HashMap<String, String> clickParams = RadioAnalyticsHelper.buildParams(context, radioDramaResp, 0);
                    RadioAdsCallback radioAdsCallback = (RadioAdsCallback) context;
                    radioAdsCallback.reportRadioAdsClick(clickParams);
                    adParams = RadioAnalyticsHelper.buildExtras(radioDramaResp, 0);
                }
            }
        }
        // Member type comes from the signed-in account, not from the video author.
        DataLogin userResp = ServiceHub.getInstance().getAccountService().getAccount();
        if (userResp != null) {
            params.put("member_type", String.valueOf(userResp.getMemberType()));
        }
        subParams.put("recommendSource", String.valueOf(timelineItem.getRecommendSource()));
        DataLogin authorInfo = timelineItem.getDataLogin();
        if (authorInfo != null) {
            params.put("user", String.valueOf(authorInfo.getUid()));
        }

        // For ad show events any earlier ad map is replaced by a fresh one with the account's uid
        // and member type and the bound drama id when present.
        if (eventId.equals("radio_ads_show")) {
            adParams = new HashMap<>(4);
            if (userResp != null) {
                adParams.put("uid", String.valueOf(userResp.getUid()));
                adParams.put("member_type", String.valueOf(userResp.getMemberType()));
            }
            if (videoResp != null && videoResp.getBindDramaResp() != null) {
                adParams.put("radioId",
                        String.valueOf(videoResp.getBindDramaResp().getRadioDramaId()));
            }
        }

        HashMap<String, String> umsMap = VideoEventTracker.getInstance().buildTrackParams(timelineItem);
        AnalyticsTracker.getInstance().event(context, "consume", eventId)
                .withFlag(from)
                .withMap(params)
                .withAdMap(adParams)
                .withSubMap(subParams)
                .withExtra(umsMap)
                .track();
    }


    public void setPlayerCallback(PlaybackProgressListener callback) {
        if (videoPlayerView != null) {
            videoPlayerView.setVideoPlayerCallBack(callback);
        }
    }

    public void setLiveEnterSource(long liveEnterSource) {
        this.liveEnterSource = liveEnterSource;
    }

    public void setGuideSourceId(long guideSourceId) {
        this.guideSourceId = guideSourceId;
    }

    /**
     * Also passed to the player view, so player events and holder clicks reach the same listener.
     */
    public void setActionListener(VideoPlayer actionListener) {
        this.actionListener = actionListener;
        if (videoPlayerView != null) {
            videoPlayerView.setListener(actionListener);
        }
    }

    /**
     * Used by the close button with show false; the hide path never reads the other arguments.
     */
    public void animateLiveGuide(boolean show) {
        animateLiveGuideWithTrack(show, -1L, -1L, -1, "");
    }

    /**
     * Runs translation, scale and alpha together for 350ms on a new AnimatorSet each call. Showing
     * sets VISIBLE before starting, grows from 10% while sliding in from 40dp left and 40dp down,
     * and tracks eventName with flag 3 when it ends. Hiding reverses the motion and sets GONE at
     * the end.
     */
    public void animateLiveGuideWithTrack(boolean show, long videoId, long videoOwnerId,
            int recommendSource, String eventName) {
        if (liveGuideLayout == null) {
            return;
        }
        AnimatorSet liveGuideAnimator = new AnimatorSet();
        ObjectAnimator scaleX;
        ObjectAnimator scaleY;
        ObjectAnimator alpha;
        ObjectAnimator trsX;
        ObjectAnimator trsY;
        if (show) {
            scaleX = ObjectAnimator.ofFloat(liveGuideLayout, "scaleX", 0.1f, 1f);
            scaleY = ObjectAnimator.ofFloat(liveGuideLayout, "scaleY", 0.1f, 1f);
            alpha = ObjectAnimator.ofFloat(liveGuideLayout,"alpha", 0.1f, 1f);
            trsX = ObjectAnimator.ofFloat(liveGuideLayout, "translationX", -liveGuideOffsetX, 0);
            trsY = ObjectAnimator.ofFloat(liveGuideLayout, "translationY", liveGuideOffsetY, 0);
            liveGuideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    trackLiveGuide(eventName, "3",videoId,videoOwnerId,recommendSource);
                }
            });
            liveGuideLayout.setVisibility(View.VISIBLE);
        } else {
            scaleX = ObjectAnimator.ofFloat(liveGuideLayout, "scaleX", 1f, 0.1f);
            scaleY = ObjectAnimator.ofFloat(liveGuideLayout, "scaleY", 1f, 0.1f);
            alpha = ObjectAnimator.ofFloat(liveGuideLayout,"alpha", 1f, 0.1f);
            trsX = ObjectAnimator.ofFloat(liveGuideLayout, "translationX", 0, -liveGuideOffsetX);
            trsY = ObjectAnimator.ofFloat(liveGuideLayout, "translationY", 0, liveGuideOffsetY);
            liveGuideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    liveGuideLayout.setVisibility(View.GONE);
                }
            });
        }

        liveGuideAnimator.playTogether(trsX, trsY, scaleY, scaleX,alpha);
        liveGuideAnimator.setDuration(350);
        liveGuideAnimator.start();
    }

    public void setLoginGuide(MaskListener listener) {
        if (videoPlayerView != null) {
            videoPlayerView.setVideoLoginGuide(listener);
        }
    }

    /**
     * The watermark's layout params must be FrameLayout params for this cast to work.
     */
    public void setWatermarkTopMargin(int topMargin) {
        ((FrameLayout.LayoutParams) watermarkImage.getLayoutParams()).topMargin = topMargin;
    }

    /**
     * Here true shows the button, resets it and starts the follow guide. False hides it with or
     * without the hide animation, and also hides the guide. While the button is already animating,
     * a false call changes nothing.
     */
    public void updateFollowButton(boolean hasFollow, boolean isAnim) {
        if (hasFollow) {
            followButton.setVisibility(View.VISIBLE);
            followButton.resetState();
            AttentionGuideHelper.getInstance().show(followButton, followGuideAnim);
        } else {
            if (!followButton.isAnimating) {
                if (isAnim) {
                    followButton.playHideAnimation();
                } else {
                    followButton.setVisibility(View.GONE);
                }
                followGuideAnim.setVisibility(View.GONE);
                AttentionGuideHelper.getInstance().hide();
            }
        }
    }

    /**
     * Stops only a running AnimationDrawable set as the view's background; other backgrounds and
     * null views are left alone.
     */
    protected void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getBackground();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
