/*
 * Binds one timeline item that carries a video into a full-screen dark feed row. The row shows a
 * title, a reward count, a follow button, the like state, and either the author or a horizontal
 * list of recommended anchors, plus tags, bound cards, comments, the player, a pay gate, a drama
 * title and a statement banner. bindItem runs the bind steps in a fixed order and hands the player
 * to the callback midway; bindItemSimple runs a subset of those steps. Click handlers keep the
 * item, content and position of the bind that created them, and they send user actions to the
 * BlackFeedCallback given to setCallback, reporting analytics events alongside. The timelineItem
 * field, set by bindItem and bindClicks, is the state that the report methods and the go-live
 * handler read later.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.view.PulseAnimationController;
import com.solrino.basemodule.view.ShakeButtonWrapper;
import com.solrino.basemodule.view.follow.FollowView;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoStatementResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.view.ExpandableTextView;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.bean.DataVideoBlackFeedTag;
import com.solrino.video.blackplayer.BlackFeedCallback;
import com.solrino.video.blackplayer.BlackFeedTags;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.blackplayer.PlaybackProgressListener;
import com.solrino.video.blackplayer.card.BlackFeedGoodsCardView;
import com.solrino.video.blackplayer.card.BlackFeedPoiCardView;
import com.solrino.video.blackplayer.card.BlackFeedWorksCardView;
import com.solrino.video.blackplayer.tag.BlackFeedTagAdapter;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.util.ScreenSwitchUtils;
import com.solrino.video.view.PlayLetPlayInterceptView;

import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import app.appinit.AppResources;
import app.fragment.contract.ParamsCallback;
import decoration.SpaceItemDecoration;
import peldelin.LoginGuideManager;
import account.ServiceHub;
import timeline2.ImageToggleListener;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑色信息流视频条目的 ViewHolder。
 */
public class BaseBlackFeedHolder extends RecyclerView.ViewHolder {
    /**
     * Sizes in dp for the living-guide cover image; the constructor converts them to pixels and
     * showLivingGuide applies them.
     */
    private static final int COVER_WIDTH = 140; // 直播间封面宽度
    private static final int COVER_HEIGHT = 90; // 直播间封面高度
    /**
     * setLandscapeMode only compares against STATE_HIDDEN, so STATE_SHOWN or any other nonzero
     * value takes the landscape branch.
     */
    private static final int STATE_SHOWN = 1;
    private static final int STATE_HIDDEN = 0;

    /**
     * Bottom margins in pixels, in pairs. applyMargins picks the WithTag value of each pair when
     * compactLayout is true. Because these are field initializers, they are set before the
     * constructor body calls applyMargins.
     */
    private final int controlsMarginDefault = DisplayUtils.dp2px(75);
    private final int controlsMarginWithTag = DisplayUtils.dp2px(95);
    private final int layoutMarginDefault = DisplayUtils.dp2px(67);
    private final int layoutMarginWithTag = DisplayUtils.dp2px(87);
    private final int seekBarMarginDefault = DisplayUtils.dp2px(50);
    private final int seekBarMarginWithTag = DisplayUtils.dp2px(65);

    /**
     * Shown by bindTitle, then hidden again by bindCards when there are bindings, by bindTags when
     * tags exist, and by bindPlayLetTitle when a drama bean exists. bindTitle runs first, so the
     * later steps decide the final state.
     */
    private final View contentPlaceholder; // 标题占位
    private final View tagPlaceholder; // 标签占位
    private final BlackFeedPoiCardView poiCard; // 附近地点
    private final BlackFeedGoodsCardView goodsCard;
    private final BlackFeedWorksCardView worksCard;
    protected BlackFeedCallback callback;
    protected Context context;
    private View statementLayout;
    private ImageView statementIcon;
    private TextView statementPrefix;
    private TextView statementContent;
    private boolean feedVisible = true;
    private int coverWidth = 0;
    private int coverHeight = 0;
    protected String sourcePageId;
    /**
     * After every bind this receives the current content and recommend source.
     */
    private ScreenSwitchUtils videoEventListener;
    /**
     * The item from the latest bindItem or bindClicks. Report methods return early while it is
     * null.
     */
    private TimelineItemResp timelineItem;
    /**
     * Built on the first reportPageEvent call and reused after that, so it keeps the page id read
     * at that first call.
     */
    private Map<String, String> analyticsParams;
    public int pageCode;
    /**
     * Source passed on a tap of the living-guide cover image; stays 0 until setLiveSourceId is
     * called.
     */
    private long liveSourceId;
    /**
     * Source passed on a tap of the author's own live cover; stays 0 until setLiveSourceCode is
     * called.
     */
    private long liveSourceCode;
    private int avatarMarginDp;
    /**
     * Start offsets of the living-guide animation. Both are 40dp; at density 3 the guide starts
     * 120px to the left of and 120px below its resting place.
     */
    private int guideOffsetX;
    private int guideOffsetY;
    private boolean compactLayout;
    /**
     * Read from preferences once, in the constructor. While it is false, bindReward pulses the
     * feed icon. The first tap on the icon stores true in both the preference and this field.
     */
    private boolean feedRewardGuideDone;

    protected TextView liveRoomTitle;
    FrameLayout totalContainer;
    View containerLayout;
    View rightContainer;
    BlackFeedVideoPlayerView videoPlayer;
    View followView;
    View followAnimView;
    TextView levelIncrText;
    ExpandableTextView titleText;
    View shareView;
    AvatarImageView authorAvatar;
    private RecyclerView anchorsRecycler;
    TextView authorNickname;
    View commentView;
    TextView commentCountText;
    TextView likeCountText;
    SparkButton likeButton;
    View commentButton;
    ShakeButtonWrapper feedShakeButton;
    ImageView feedIcon;
    TextView feedCountText;
    protected View coverView;
    protected ImageView roomStatusIcon;
    ConstraintLayout livingGuideLayout;
    ImageView coverImage;
    ImageView closeIcon;
    protected ImageView livingStatusIcon;
    private RecyclerView tagRecycler;
    protected TextView livingStatusText;
    protected ImageView watermarkIcon;
    private PlayLetPlayInterceptView playInterceptView;
    /**
     * A new adapter is created on every bindTags call; itemClickListener reads whichever adapter
     * is current at click time.
     */
    private BlackFeedTagAdapter tagAdapter;
    private ConstraintLayout playLetTitleLayout;
    private TextView playLetTitleText;
    private ImageView playLetArrow;
    private VideoUserInfoAdapter anchorsAdapter;
    FrameLayout advRoot;
    FrameLayout advContainer;
    View liveShowLayout;
    View liveShowLandscape;

    /**
     * One listener shared by every tag adapter. It sends the tapped tag and the holder's current
     * adapter position to the callback. Long clicks are ignored.
     */
    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (callback != null && tagAdapter != null) {
                callback.onFeedTagClicked(BaseBlackFeedHolder.this.getAdapterPosition(), tagAdapter.getItem(position));
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };

    /**
     * Looks up all child views. A view that is absent from the inflated layout comes back null
     * from findViewById, which is why later code null-checks several of them.
     */
    public BaseBlackFeedHolder(View itemView, String sourcePageId, ScreenSwitchUtils screenSwitchUtils,
                               boolean isLandscape, boolean isCompactLayout, int pageCode) {
        super(itemView);
        this.sourcePageId = sourcePageId;
        this.videoEventListener = screenSwitchUtils;
        this.pageCode = pageCode;
        this.context = itemView.getContext();
        this.coverWidth = DensityUtils.dip2px(context, COVER_WIDTH);
        this.coverHeight = DensityUtils.dip2px(context, COVER_HEIGHT);
        // The player is set up first because later steps pass it the external control layout, the
        // screen-switch helper and the intercept view.
        videoPlayer = itemView.findViewById(R.id.sample_cover_video_black);
        videoPlayer.setSupportRotate(isLandscape);
        videoPlayer.setPageHasCode(pageCode);
        totalContainer = itemView.findViewById(R.id.fl_total);
        containerLayout = itemView.findViewById(R.id.ll_layout_container);
        rightContainer = itemView.findViewById(R.id.right_container_ll);
        videoPlayer.setExternalControlView(containerLayout);
        videoPlayer.setScreenSwitch(screenSwitchUtils);
        followView = itemView.findViewById(R.id.tv_follow_status);
        followAnimView = itemView.findViewById(R.id.guide_follow_anim_iv);
        levelIncrText = itemView.findViewById(R.id.tv_level_incr);
        titleText = itemView.findViewById(R.id.tv_video_feed_title);
        shareView = itemView.findViewById(R.id.ll_video_feed_share);
        authorAvatar = itemView.findViewById(R.id.iv_video_feed_author_avatar);
        if (authorAvatar != null) {
            authorAvatar.setLowRAMPhoneFlag(true);
        }
        anchorsRecycler = itemView.findViewById(R.id.rv_anchors);
        authorNickname = itemView.findViewById(R.id.tv_video_feed_author_nickname);
        commentView = itemView.findViewById(R.id.ll_video_feed_comment);
        commentCountText = itemView.findViewById(R.id.tv_video_feed_comment_count);
        likeCountText = itemView.findViewById(R.id.tv_video_feed_like_num);
        likeButton = itemView.findViewById(R.id.iv_video_feed_like_num);
        commentButton = itemView.findViewById(R.id.tv_comment);
        feedShakeButton = itemView.findViewById(R.id.sbw_feed);
        feedIcon = itemView.findViewById(R.id.iv_feed);
        feedCountText = itemView.findViewById(R.id.tv_feed_count);
        coverView = itemView.findViewById(R.id.fl_cover);
        roomStatusIcon = itemView.findViewById(R.id.iv_room_status);
        // The stored flag defaults to false when it has never been written.
        feedRewardGuideDone = SpUtils.get(AppResources.getInstance().getContext(),
                "is_feed_reward_guide_do", Boolean.FALSE);
        livingGuideLayout = itemView.findViewById(R.id.cl_guide_living);
        coverImage = itemView.findViewById(R.id.iv_cover);
        closeIcon = itemView.findViewById(R.id.iv_close);
        livingStatusIcon = itemView.findViewById(R.id.iv_living_status);
        liveRoomTitle = itemView.findViewById(R.id.tv_live_room_title);
        tagRecycler = itemView.findViewById(R.id.rv_scroll_tag);
        livingStatusText = itemView.findViewById(R.id.tv_living_status);
        watermarkIcon = itemView.findViewById(R.id.iv_watermark);
        playInterceptView = itemView.findViewById(R.id.play_intercept_view);
        videoPlayer.setPlayInterceptView(playInterceptView);
        avatarMarginDp = DensityUtils.dip2px(context, 15.0F);
        guideOffsetX = DensityUtils.dip2px(context, 40.0F);
        guideOffsetY = guideOffsetX;
        // Caps the title at 70% of the screen height; for example, a 2000px screen gives a cap of
        // 1400px.
        titleText.setMaxHeight((int) (DensityUtils.getScreenHeight(this.context) * 0.7));
        this.compactLayout = isCompactLayout;
        // Runs after compactLayout is set and after the right container, the container layout and
        // the player are found; an earlier call would find those fields null and skip them.
        this.applyMargins();
        playLetTitleLayout = itemView.findViewById(R.id.layout_play_let_drama_title);
        playLetTitleText = itemView.findViewById(R.id.tv_play_let_drama_title);
        playLetArrow = itemView.findViewById(R.id.iv_tv_play_let_drama_arrow);
        advRoot = itemView.findViewById(R.id.fl_adv_root);
        advContainer = itemView.findViewById(R.id.fl_adv_container);
        liveShowLayout = itemView.findViewById(R.id.ll_live_show);
        liveShowLandscape = itemView.findViewById(R.id.ll_live_show_landscape);
        contentPlaceholder = itemView.findViewById(R.id.v_content_placeholder);
        tagPlaceholder = itemView.findViewById(R.id.v_tag_placeholder);
        poiCard = itemView.findViewById(R.id.poi_card_view);
        goodsCard = itemView.findViewById(R.id.goods_card_view);
        worksCard = itemView.findViewById(R.id.works_card_view);
        statementLayout = itemView.findViewById(R.id.layout_video_statement);
        statementIcon = itemView.findViewById(R.id.iv_video_statement_icon);
        statementPrefix = itemView.findViewById(R.id.tv_video_statement_prefix);
        statementContent = itemView.findViewById(R.id.tv_video_statement_content);
        // Reads timelineItem at tap time rather than capturing it, so it acts on the item bound
        // most recently. It jumps only when the recommended room has status 4, using source 12005.
        videoPlayer.setOnGoLiveClick(new BlackFeedVideoPlayerView.GoLiveClickListener() {
            @Override
            public void onGoLiveClick() {
                if (timelineItem == null) {
                    return;
                }
                DataHomeVideoContent videoContent = timelineItem.getVideoResp();
                if (videoContent == null) {
                    return;
                }
                DataLiveRoomInfo liveRoomInfo = videoContent.getRecommendRoomInfo();
                if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
                    jumpToLiveRoom9(liveRoomInfo.getRoomId(), 12005L);
                    reportLiveEvent();
                }
            }
        });

        // The adapter is created once per holder with horizontal layout and 10dp spacing;
        // bindAuthor swaps its list. Tapping a user who has a room jumps to that room with source
        // 12002.
        if (anchorsRecycler != null) {
            anchorsAdapter = new VideoUserInfoAdapter(new UserInfoViewHolder.OnUserClickListener() {
                @Override
                public void onUserClick(DataLogin dataLogin) {
                    if (dataLogin != null && dataLogin.getRoomResp() != null) {
                        long roomId = dataLogin.getRoomResp().getRoomId();
                        jumpToLiveRoom9(roomId, 12002L);
                        reportUserHeadClick(dataLogin);
                    }
                }
            });
            anchorsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            anchorsRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 10.0F), 0));
            anchorsRecycler.setAdapter(anchorsAdapter);
        }
    }

    /**
     * Reports a live-room click through the shared video event tracker.
     */
    private void reportLiveEvent() {
        VideoEventTracker.getInstance().reportLiveRoomClick(context);
    }


    /**
     * Does nothing when resp or its video is null, which leaves the views from the previous item
     * in place. setCallback must already have been called, because onControllerReady is called on
     * callback without a null check. The second argument is passed on as the position for the
     * reward, click and player steps.
     */
    public void bindItem(TimelineItemResp resp, int newsLandscapeWidthReduced) {
        if (resp == null || resp.getVideoResp() == null) {
            return;
        }

        timelineItem = resp;
        // The content placeholder toggling depends on bindTitle running before bindTags, bindCards
        // and bindPlayLetTitle.
        DataHomeVideoContent content = resp.getVideoResp();
        bindTitle(content);
        bindReward(content, newsLandscapeWidthReduced, resp.getRecommendSource());
        bindFollow(resp.getUserRespFromChild());
        bindLikeState(content);
        bindAuthor(resp.getUserRespFromChild(), content.getRecommendUserInfoList());
        bindTags(content, resp.getRecommendSource());
        bindCards(content);
        bindComments(content);
        bindVideoPlayer(newsLandscapeWidthReduced, content);
        bindClicks(resp, newsLandscapeWidthReduced, content);
        bindPlayLetButton(content);

        callback.onControllerReady(newsLandscapeWidthReduced, videoPlayer);

        bindVideo(content, resp.getRecommendSource());
        bindLiveState(resp);
        bindPayState(content);
        bindPlayLetTitle(content);
        bindStatement(content);

        if (videoEventListener != null) {
            videoEventListener.setVideoContent(content);
            videoEventListener.setPosition(resp.getRecommendSource());
        }
        // Orientation is applied after bindLiveState, because setToLiveShow and setLandscapeMode
        // read the liveShowLayout visibility that bindLiveState has just set.
        notifyPlayerVisibility();
        videoPlayer.setToLiveShow(liveShowLayout.getVisibility() == View.VISIBLE);
    }


    /**
     * Stops the room status icon's background animation only if that background is an
     * AnimationDrawable and is running; any other background is left alone.
     */
    protected void onLockLikeRoom(ImageView roomStatusIcon) {
        if (roomStatusIcon == null) {
            return;
        }
        Drawable drawable = roomStatusIcon.getBackground();
        if (drawable instanceof AnimationDrawable) {
            if (((AnimationDrawable) drawable).isRunning()) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    protected void bindAuthor(DataLogin author, List<DataLogin> recommendUserInfoList) {
        if (recommendUserInfoList != null && recommendUserInfoList.size() > 1) {
            if (author != null) {
                if (!TextUtils.isEmpty(author.getNickname())) {
                    authorNickname.setText("@" + author.getNickname());
                }
                authorNickname.setSingleLine(true);
            }
            int size = recommendUserInfoList.size();
            if (size > 0) {
                anchorsRecycler.setVisibility(View.VISIBLE);
                if (anchorsAdapter != null) {
                    anchorsAdapter.setUserList(recommendUserInfoList);
                }
            } else {
                anchorsRecycler.setVisibility(View.GONE);
            }
        } else {
            if (author == null) {
                return;
            }

            // In bindItem, bindLiveState runs after this step, so when coverView and
            // roomStatusIcon both exist, the live status sets the cover's final visibility.
            if (coverView != null) {
                coverView.setVisibility(View.INVISIBLE);
            }
            if (authorAvatar != null) {
                authorAvatar.setData(author);
            }

            if (!TextUtils.isEmpty(author.getNickname())) {
                authorNickname.setText(author.getNickname());
            }
            authorNickname.setSingleLine(true);

        }
    }

    /**
     * Stores the item, then installs listeners that capture this bind's item, position and
     * content. Both the avatar and the nickname go to onFeedCommentClicked, but only the avatar
     * reports an event.
     */
    protected void bindClicks(TimelineItemResp item, int position, DataHomeVideoContent content) {
        timelineItem = item;

        if (authorAvatar != null) {
            authorAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFeedCommentClicked(content, position);
                        reportPageEvent("click_video_userhead");
                    }
                }
            });
        }

        authorNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFeedCommentClicked(content, position);
                }
            }
        });

        // Debounced so that rapid repeat taps do not send several follow requests.
        followView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (callback != null) {
                    callback.onFollowClicked(item, position);
                    reportPageEvent("follow_click");
                }
            }
        });

        bindVideoActions(item, position, content);

        // The landscape select-set button calls onFeedVideoLiked and then lets the player handle
        // the tap.
        View fullLockSelectSet = videoPlayer.getTvSelectSetLandBtn();
        if (fullLockSelectSet != null) {
            fullLockSelectSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFeedVideoLiked(content);
                    }
                    if (videoPlayer != null) {
                        videoPlayer.onLockIconClicked(v);
                    }

                }
            });
        }

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTimelineItemFollowed(item);
                }
            }
        });

        if (poiCard != null) {
            poiCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTimelineItemClicked(item);
                    }
                }
            });
        }

        if (goodsCard != null) {
            goodsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTimelineItemExposed(item);
                    }

                }
            });
        }

        if (worksCard != null) {
            worksCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onTimelineItemPlayed(item);
                    }

                }
            });
        }
    }

    /**
     * Any count of zero or less shows the plain comment label instead of a number.
     */
    public void bindComments(DataHomeVideoContent content) {
        if (content.getCommentCount() > 0) {
            commentCountText.setText(NumberFormatUtil.formatCount(content.getCommentCount()));
        } else {
            commentCountText.setText(R.string.video_common_comment);
        }
    }

    /**
     * A null author leaves the button as it was. The shared pulse controller from getInstance is
     * stopped when the button is hidden, and it is started only when followAnimView is an
     * ImageView. The view's tag stores the followed flag.
     */
    public void bindFollow(DataLogin author) {
        if (author != null) {
            boolean isFollow = author.isFollowed();
            // 已关注 或者关注的用户是自己 都不需要显示关注按钮
            if (isFollow || author.getUid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                followView.setVisibility(View.GONE);
                PulseAnimationController.getInstance().stop();
                if (followAnimView != null) {
                    followAnimView.setVisibility(View.GONE);
                }
            } else {
                followView.setVisibility(View.VISIBLE);
                if (this.followAnimView instanceof ImageView) { //关注未关注按钮动画
                    PulseAnimationController.getInstance().start(followView, followAnimView);
                }
            }
            followView.setTag(isFollow);
        }
    }

    /**
     * Creates a new LikeEventListener for each bind, for both the portrait and the landscape like
     * buttons, so each one reports the current item and position.
     */
    protected void bindVideoActions(TimelineItemResp item, int position, DataHomeVideoContent content) {
        SparkButton likeBtnLand = videoPlayer.getSparkButtonLikeLand();
        if (likeBtnLand != null) {
            likeBtnLand.setEventListener(new LikeEventListener(item, position));
        }

        likeButton.setEventListener(new LikeEventListener(item, position));

        shareView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (callback != null) {
                    if (item != null) {
                        reportVideoEvent("share", "share_click");
                    }
                    callback.onTimelineItemShared(item);
                    reportPageEvent("share_click");
                }
            }
        });

        // Switches back to portrait before sharing; the cast requires the holder's context to be
        // an Activity.
        videoPlayer.getLandScreenShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (item != null) {
                        reportVideoEvent("share", "share_click");
                    }
                    callback.onTimelineItemShared(item);
                }
            }
        });

        commentView.setOnClickListener(new CommentClickListener(this, item, content, position));

        // Videos that need back-flow go to onFeedVideoAttached; everything else goes to
        // onFeedItemAction with the item's recommend source.
        commentButton.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (callback != null) {
                    if (content != null && content.isNeedBackFlowVideo()) {
                        callback.onFeedVideoAttached(content);
                    } else {
                        callback.onFeedItemAction(position, content, item.getRecommendSource());
                    }
                }
            }
        });

        // A double tap only ever likes: it does nothing when the button is already checked or when
        // phone binding is required. It passes true to onTimelineItemLiked, whereas the like
        // button's toggle passes false.
        videoPlayer.setOnLikeDoubleClickListener(new BlackFeedVideoPlayerView.LikeDoubleClickListener() {
            @Override
            public void onLikeDoubleClick() {
                if (BindPhoneGuard.needsPhoneBind()) {
                    return;
                }

                if (content != null && callback != null && !likeButton.isChecked()) {
                    likeButton.playAnimation();
                    callback.onTimelineItemLiked(item, position, true);
                    reportPageEvent("like_click");
                }
            }
        });
    }

    /**
     * isLiked equal to 1 means liked; any other value leaves both buttons unchecked. Counts above
     * zero are formatted, and zero or less shows the like label. The level-increase text is hidden
     * on every bind.
     */
    public void bindLikeState(DataHomeVideoContent content) {
        SparkButton videoLikeBtnLand = videoPlayer.getSparkButtonLikeLand();
        TextView videoLikeNumLand = videoPlayer.getTvLikeNumLand();
        if (content.getIsLiked() == 1) {
            likeButton.setActiveImage(R.drawable.video_icon_video_dark_praise_s);
            likeButton.setChecked(true);
            if (videoLikeBtnLand != null) {
                videoLikeBtnLand.setActiveImage(R.drawable.video_icon_video_dark_praise_s_land);
                videoLikeBtnLand.setChecked(true);
            }
        } else {
            likeButton.setChecked(false);
            likeButton.setInactiveImage(R.drawable.video_icon_video_dark_praise_n);
            if (videoLikeBtnLand != null) {
                videoLikeBtnLand.setInactiveImage(R.drawable.video_icon_video_dark_praise_n_land);
                videoLikeBtnLand.setChecked(false);
            }
        }

        if (content.getLikeCount() > 0) {
            likeCountText.setText(NumberFormatUtil.formatCount(content.getLikeCount()));
            if (videoLikeNumLand != null) {
                videoLikeNumLand.setText(NumberFormatUtil.formatCount(content.getLikeCount()));
            }

        } else {
            likeCountText.setText(R.string.comment_common_zan);
            if (videoLikeNumLand != null) {
                videoLikeNumLand.setText(R.string.comment_common_zan);
            }
        }
        levelIncrText.setVisibility(View.GONE);
    }

    /**
     * 绑定开直播与直播状态
     */
    protected void bindLiveStatus(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        if (coverView != null && roomStatusIcon != null) {
            DataLogin dataLogin = timelineItemResp.getUserRespFromChild();
            if (dataLogin != null && dataLogin.getRoomResp() != null
                    && dataLogin.getRoomResp().getStatus() == 4) {
                coverView.setVisibility(View.VISIBLE);
                livingStatusText.setVisibility(View.VISIBLE);
                livingStatusIcon.setVisibility(View.VISIBLE);
                // The cast that follows expects living_status_anim to inflate to an
                // AnimationDrawable.
                roomStatusIcon.setBackgroundResource(R.drawable.living_status_anim);
                ((AnimationDrawable) roomStatusIcon.getBackground()).start();
                DataLiveRoomInfo roomInfo = dataLogin.getRoomResp();
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToLiveRoom9(roomInfo.getRoomId(), liveSourceCode);
                        reportUserHeadClick(dataLogin);
                    }
                });
            } else {
                coverView.setVisibility(View.GONE);
                livingStatusText.setVisibility(View.GONE);
                livingStatusIcon.setVisibility(View.GONE);
            }
        }
        //绑定引导开直播
        livingGuideLayout.setVisibility(View.INVISIBLE);
        DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
        if (videoResp != null && videoResp.getRecommendRoomInfo() != null
                && videoResp.getRecommendRoomInfo().getStatus() == 4) {
            DataLiveRoomInfo liveRoomInfo = videoResp.getRecommendRoomInfo();
            showLivingGuide(liveRoomInfo.getUserResp(), liveRoomInfo, videoResp.getId(),
                    videoResp.getOwnerId(), timelineItemResp.getRecommendSource());
            liveShowLayout.setVisibility(View.VISIBLE);
            // While the live-show strip is visible, the player's rotate button is hidden.
            videoPlayer.setRotateBtnVisibility(View.GONE);
        } else {
            coverImage.setOnClickListener(null);
            closeIcon.setOnClickListener(null);
            liveShowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks are made in priority order: playable, pay, VIP, back-flow. For example, content that
     * is both playable and marked as needing payment keeps the gate hidden, because isVideoCanPlay
     * is checked first. The click handler is installed in every case.
     */
    public void bindPayState(DataHomeVideoContent content) {
        if (content == null) {
            return;
        }
        if (playInterceptView == null) {
            return;
        }

        if (content.isVideoCanPlay()) {
            playInterceptView.setVisibility(View.GONE);
        } else if (content.isNeedPayVideo()) {
            playInterceptView.setVisibility(View.VISIBLE);
            playInterceptView.setPayData();
        } else if (content.isNeedVipVideo()) {
            playInterceptView.setVisibility(View.VISIBLE);
            playInterceptView.setOpenVipData(content.getVipToFreeEndTime());
        } else if (content.isNeedBackFlowVideo()) {
            playInterceptView.setVisibility(View.VISIBLE);
            playInterceptView.setBackFlowData();
        } else {
            playInterceptView.setVisibility(View.GONE);
        }

        playInterceptView.setClicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFeedVideoAttached(content);
                }
            }
        });
    }

    /**
     * Hook that subclasses can override; by default it binds the author and recommended live
     * state.
     */
    protected void bindLiveState(TimelineItemResp resp) {
        bindLiveStatus(resp);
    }

    /**
     * Object params carry the video, the user and, when the user has a room, living_room; the
     * extra params then carry goto_living=1. Nothing is reported before an item is bound.
     */
    public void reportUserHeadClick(DataLogin dataLogin) {
        if (timelineItem == null) {
            return;
        }
        if (context instanceof UxaPageProvider) {
            ((UxaPageProvider) context).getSourcePageId();
            ((UxaPageProvider) context).getUxaPageId();
        }
        HashMap<String, String> map = new HashMap<>(3);
        HashMap<String, String> exts = new HashMap<>(1);
        DataHomeVideoContent resp = timelineItem.getVideoResp();
        if (resp != null) {
            map.put("video", String.valueOf(resp.getId()));
        }
        if (dataLogin != null) {
            map.put("user", String.valueOf(dataLogin.getUid()));
            DataLiveRoomInfo roomInfo = dataLogin.getRoomResp();
            if (roomInfo != null) {
                map.put("living_room", String.valueOf(roomInfo.getRoomId()));
                exts.put("goto_living", String.valueOf(1));
            }
        }
        HashMap<String, String> timelineParams = VideoEventTracker.getInstance().buildTimelineParams(timelineItem);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "click_video_userhead")
                .setEventType("1")
                .setObjectParams(map)
                .setExtraParams(exts)
                .setCommonParams(timelineParams)
                .report();
    }

    /**
     * Runs without the player data, the controller hand-off, the pay gate, the drama title or the
     * orientation steps. None of the steps shown here use callback while binding, so this can run
     * before setCallback.
     */
    public void bindItemSimple(TimelineItemResp resp, int newsLandscapeWidthReduced) {
        if (resp == null || resp.getVideoResp() == null) {
            return;
        }
        DataHomeVideoContent content = resp.getVideoResp();
        bindTitle(content);
        bindReward(content, newsLandscapeWidthReduced, resp.getRecommendSource());
        bindFollow(resp.getUserRespFromChild());
        bindLikeState(content);
        bindAuthor(resp.getUserRespFromChild(), content.getRecommendUserInfoList());
        bindTags(content, resp.getRecommendSource());
        bindCards(content);
        bindComments(content);
        bindClicks(resp, newsLandscapeWidthReduced, content);
        bindPlayLetButton(content);
        bindVideo(content, resp.getRecommendSource());
        bindLiveState(resp);
        bindStatement(content);

        if (videoEventListener != null) {
            videoEventListener.setVideoContent(content);
            videoEventListener.setPosition(resp.getRecommendSource());
        }
    }

    /**
     * Passes the callback's getCurrentPosition value straight to setLandscapeMode: 0 picks the
     * portrait branch and any other value picks the landscape branch. It does nothing without a
     * callback.
     */
    public void notifyPlayerVisibility() {
        if (callback != null) {
            setLandscapeMode(callback.getCurrentPosition());
        }
    }

    /**
     * Shows the landscape select-set button only for a play-let video inside the play-let feed.
     */
    protected void bindPlayLetButton(DataHomeVideoContent content) {
        if (videoPlayer == null) {
            return;
        }
        View selectSet = videoPlayer.getTvSelectSetLandBtn();
        if (selectSet == null) {
            return;
        }
        if (content != null && content.isPlayLetVideoInPlayLetFeed()) {
            selectSet.setVisibility(View.VISIBLE);
        } else {
            selectSet.setVisibility(View.GONE);
        }
    }

    protected boolean shouldShowTag() {
        return true;
    }

    /**
     * Hides all three cards when there is no binding data; in the other case this method sets no
     * card visibility itself. When there is one binding, the poi and goods cards receive true as
     * their single flag.
     */
    protected void bindCards(DataHomeVideoContent content) {
        if (content == null || content.getDynamicBindResp() == null) {
            hideCardViews();
            return;
        }

        DataBindResp bindResp = content.getDynamicBindResp();
        int bindCount = BlackFeedTags.getBindCount(bindResp);
        if (bindCount > 0) {
            if (contentPlaceholder != null) {
                contentPlaceholder.setVisibility(View.GONE);
            }
            if (tagPlaceholder != null) {
                tagPlaceholder.setVisibility(View.GONE);
            }
        }

        if (poiCard != null) {
            poiCard.setData(bindResp.getBindPoiRespList(), bindCount == 1);
        }
        if (goodsCard != null) {
            goodsCard.setData(bindResp.getBindType(), bindResp.getBindGoodsRespList(), bindCount == 1);
        }
        if (worksCard != null) {
            worksCard.setData(bindResp.getBindType(), bindResp.getBindDramaResp(), bindResp.getBindSetResp());
        }
    }

    private void hideCardViews() {
        if (goodsCard != null) {
            goodsCard.setVisibility(View.GONE);
        }
        if (poiCard != null) {
            poiCard.setVisibility(View.GONE);
        }
        if (worksCard != null) {
            worksCard.setVisibility(View.GONE);
        }
    }

    /**
     * Null title or intro parts become empty strings before formatting. The title is limited to
     * one line when the video has bindings and to two lines otherwise, both expanded and shrunk.
     */
    protected void bindTitle(DataHomeVideoContent content) {
        if (context != null && content != null) {
            titleText.setVisibility(View.VISIBLE);
            if (contentPlaceholder != null) {
                contentPlaceholder.setVisibility(View.VISIBLE);
            }
            String title = content.getTitle();
            if (title == null) {
                title = "";
            }
            String desc = content.getIntroduce();
            if (desc == null) {
                desc = "";
            }

            String content2 = context.getString(R.string.video_black_feed_content, title, desc);
            int lineCount = BlackFeedTags.hasBindings(content.getDynamicBindResp()) ? 1 : 2;
            titleText.setMaxLines(lineCount);
            titleText.setMaxLinesOnShrink(lineCount);
            titleText.setText(content2, TextView.BufferType.NORMAL);
        } else {
            // context is set in the constructor, so in practice this branch is reached when
            // content is null.
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Callers pass the item's recommend source as position.
     */
    protected void bindVideo(DataHomeVideoContent content, int position) {
        if (content == null) {
            return;
        }

        videoPlayer.setVideo(content);
        videoPlayer.setRecommendSource(position);
    }

    /**
     * Shows the total tip diamonds when above 0, otherwise the feed label. The icon level is at
     * least 1: level 0 shows as 1, and level 3 stays 3.
     */
    protected void bindReward(DataHomeVideoContent content, int position, int recommendSource) {
        long videoTotalTipDiamond = content.getVideoTotalTipDiamond();
        String content2 = videoTotalTipDiamond > 0 ? String.valueOf(videoTotalTipDiamond) : context.getString(
                R.string.video_feed);
        feedCountText.setText(content2);

        int videoTipLevel = content.getVideoTipLevel();
        feedIcon.setImageLevel(Math.max(videoTipLevel, 1));
        if (!feedRewardGuideDone) {
            AnimationHelper.startPulseAnimation(feedIcon);
        }

        // Throttled. The guide-done flag is stored even when no callback is set, so the pulse
        // stops on later binds of this holder.
        feedIcon.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                reportVideoEvent("pay_amount", "feeding_click");
                if (callback != null) {
                    callback.onFeedShareClicked(content, position);
                    reportPageEvent("feeding_click");
                }
                //修改打赏动画引导状态
                SpUtils.put(AppResources.getInstance().getContext(),
                        "is_feed_reward_guide_do", Boolean.TRUE);
                feedRewardGuideDone = true;
            }
        });
    }

    /**
     * Does nothing when any of the statement views is missing, and hides the banner when there is
     * no statement name. An updated statement shows the warning icon without the prefix; otherwise
     * the author icon is shown with the prefix.
     */
    protected void bindStatement(DataHomeVideoContent content) {
        if (statementLayout == null || statementIcon == null || statementPrefix == null || statementContent == null) {
            return;
        }
        if (content == null) {
            statementLayout.setVisibility(View.GONE);
            return;
        }
        DataVideoStatementResp resp = content.getVideoStatementResp();
        if (resp == null || TextUtils.isEmpty(resp.getName())) {
            statementLayout.setVisibility(View.GONE);
            return;
        }
        if (resp.isUpdated()) {
            statementIcon.setImageResource(R.drawable.video_icon_statement_warning);
            statementPrefix.setVisibility(View.GONE);
        } else {
            statementIcon.setImageResource(R.drawable.video_icon_statement_author);
            statementPrefix.setVisibility(View.VISIBLE);
        }
        statementContent.setText(resp.getName());
        statementLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty tag list hides the list and the tag placeholder. Otherwise it builds a new layout
     * manager and adapter on each bind, hides the content placeholder and reports raffle tags.
     */
    protected void bindTags(DataHomeVideoContent content, int position) {
        if (tagRecycler == null) {
            return;
        }
        List<DataVideoBlackFeedTag> tags = BlackFeedTags.buildFeedTags(content);
        if (tags.isEmpty()) {
            if (tagPlaceholder != null) {
                tagPlaceholder.setVisibility(View.GONE);
            }
            tagRecycler.setVisibility(View.GONE);
            return;
        }

        tagRecycler.setVisibility(View.VISIBLE);
        if (tagPlaceholder != null) {
            tagPlaceholder.setVisibility(View.VISIBLE);
        }
        if (contentPlaceholder != null) {
            contentPlaceholder.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true); // 支持WrapContent
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        tagRecycler.setLayoutManager(layoutManager);
        tagRecycler.setHasFixedSize(true);
        tagRecycler.setFocusable(false);
        tagRecycler.setFocusableInTouchMode(false);
        tagAdapter = new BlackFeedTagAdapter(context);
        tagAdapter.setFeedInfo(sourcePageId, position, content);
        tagAdapter.setOnItemClickListener2(itemClickListener);

        // The adapter is attached before its items are set, so the list receives the items through
        // the attached adapter.
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.setItems(tags);
        reportRaffleMarking(tags);
    }

    /**
     * Reports one show event per tag of type 4097 whose source object is a video content, placing
     * the video id under both "video" and "dynamic".
     */
    private void reportRaffleMarking(List<DataVideoBlackFeedTag> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }

        for (DataVideoBlackFeedTag tag : tags) {
            if (tag == null) {
                continue;
            }
            if (tag.getType() != 4097) {
                continue;
            }
            if (!(tag.getSourceObj() instanceof DataHomeVideoContent)) {
                continue;
            }
            Map<String, String> eventMap = new HashMap<>(4);
            long videoId = ((DataHomeVideoContent) tag.getSourceObj()).getId();
            eventMap.put("video", String.valueOf(videoId));
            eventMap.put("dynamic", String.valueOf(videoId));

            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(context, "default", "raffle_marking_show")
                    .setEventType("3")
                    .setObjectParams(eventMap)
                    .report();
        }
    }

    /**
     * 设置是否使用紧凑布局
     */
    public void setCompactLayout(boolean compact) {
        if (compact == this.compactLayout) {
            return;
        }
        this.compactLayout = compact;
        applyMargins();
    }

    /**
     * Returns before an item is bound. eventType must be non-null because equals is called on it.
     * Labels are added only for comment_click.
     */
    public void reportVideoEvent(String page, String eventType) {
        if (timelineItem == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(12);
        DataHomeVideoContent content = timelineItem.getVideoResp();
        if (content != null) {
            map.put("video", String.valueOf(content.getId()));
            map.put("videotype", String.valueOf(content.getSubType()));
            VideoEventTracker.getInstance().addPlayLetParams(map, content);
        }
        DataLogin dataLogin = timelineItem.getDataLogin();
        if (dataLogin != null) {
            map.put("user", String.valueOf(dataLogin.getUid()));
        }
        if (eventType.equals("comment_click")) {
            map.put("labels", timelineItem.getLabels());
        }

        // 添加时间线的参数数据
        HashMap<String, String> timeLineParams = VideoEventTracker.getInstance().buildTimelineParams(timelineItem);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, page, eventType)
                .setEventType("1")
                .setObjectParams(map)
                .setCommonParams(timeLineParams)
                .report();
    }

    /**
     * 更新各元素距离底部的距离
     */
    public void applyMargins() {
        if (rightContainer != null && rightContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightContainer.getLayoutParams();

            layoutParams.bottomMargin = compactLayout ? controlsMarginWithTag : controlsMarginDefault;

            // Setting the params again makes the view request a new layout.
            rightContainer.setLayoutParams(layoutParams);
        }

        if (containerLayout != null && containerLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();

            layoutParams.bottomMargin = compactLayout ? layoutMarginWithTag : layoutMarginDefault;

            containerLayout.setLayoutParams(layoutParams);
        }

        if (videoPlayer != null) {
            videoPlayer.setSeekBarMarginBottom(compactLayout ? seekBarMarginWithTag : seekBarMarginDefault);
        }
    }

    /**
     * Does nothing when the item has no user or when the author is the current account.
     */
    public void openUserProfile(int position, TimelineItemResp timelineItem) {
        if (timelineItem.getUserRespFromChild() == null) {
            return;
        }

        if (timelineItem.getAuthorUid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
            if (callback != null) {
                callback.onUserProfileClicked(timelineItem.getAuthorUid(), position);
            }
        }
    }

    public int getLiveGuideVisibility() {
        return livingGuideLayout.getVisibility();
    }

    /**
     * Passes its argument straight through as isShow, so true plays the show animation and false
     * the hide animation. The -1 ids and the empty key matter only for the report at the end of
     * the show animation.
     */
    public void hideLivingGuide(boolean show) {
        playLivingGuideAnim(show, -1L, -1L, -1, "");
    }

    /**
     * Every jump from this holder uses the same caller tag, with the given room and source.
     */
    protected void jumpToLiveRoom9(long roomId, long liveSourceId) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context,
                "Android_BlackFeedFragment", roomId, liveSourceId);
    }

    /**
     * Puts all live views back in their no-live state and stops the badge animation.
     * livingStatusIcon, livingGuideLayout, coverImage, closeIcon and liveShowLayout must be
     * present, since they are not null-checked.
     */
    protected void resetLiveViews() {
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (livingStatusText != null) {
            livingStatusText.setVisibility(View.GONE);
        }
        livingStatusIcon.setVisibility(View.GONE);
        onLockLikeRoom(roomStatusIcon);
        livingGuideLayout.setVisibility(View.INVISIBLE);
        coverImage.setOnClickListener(null);
        closeIcon.setOnClickListener(null);
        liveShowLayout.setVisibility(View.GONE);
    }

    /**
     * Portrait shows the overlay controls and keeps the rotate button hidden while the live-show
     * strip is visible. Landscape hides the overlay and shows the landscape live strip only if the
     * portrait strip is visible.
     */
    public void setLandscapeMode(int newState) {
        if (newState == STATE_HIDDEN) {
            totalContainer.setVisibility(View.VISIBLE);
            liveShowLandscape.setVisibility(View.GONE);
            setFixedHideRotateBtn(liveShowLayout.getVisibility() == View.VISIBLE);
            videoPlayer.onOrientationChanged(0);
        } else {
            liveShowLandscape.setVisibility(liveShowLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            totalContainer.setVisibility(View.GONE);
            videoPlayer.onOrientationChanged(1);
        }
    }

    public void setFixedHideRotateBtn(boolean isFixed) {
        if (videoPlayer != null) {
            videoPlayer.setFixedHideRotateBtn(isFixed);
        }
    }

    /**
     * Acts only when followView is a FollowView. A call with false is ignored while the follow
     * animation is running; otherwise it either stops the animation or hides the button, and in
     * both cases it clears the pulse.
     */
    public void updateFollowView(boolean isFollow, boolean isAnim) {
        if (followView instanceof FollowView) {
            if (isFollow) {
                followView.setVisibility(View.VISIBLE);
                ((FollowView) followView).playFollowAnimation();
                if (followAnimView instanceof ImageView) {
                    PulseAnimationController.getInstance().start(followView, followAnimView);
                }
            } else {
                if (!((FollowView) followView).isAnimating()) {
                    if (isAnim) {
                        ((FollowView) followView).stopFollowAnimation();
                    } else {
                        followView.setVisibility(View.GONE);
                    }
                    if (followAnimView != null) {
                        followAnimView.setVisibility(View.GONE);
                    }
                    PulseAnimationController.getInstance().stop();
                }
            }
        }
    }

    /**
     * For bizType 4 the width and height on the content object itself are set to 1280x720, so
     * later readers of that object see those values.
     */
    protected void bindVideoPlayer(int position, DataHomeVideoContent content) {
        if (content.getBizType() == 4) {
            content.setWidth(1280);
            content.setHeight(720);
        }
        videoPlayer.setVideoData(content);
        videoPlayer.setPlayPosition(position);
    }

    /**
     * Holds the item and position of one bind. Both liking and unliking go through
     * onTimelineItemLiked with false; isAnim only chooses the event name. The player is told of
     * the tap whenever phone binding is not required.
     */
    private class LikeEventListener implements ImageToggleListener {
        TimelineItemResp timelineItem;
        int position;

        public LikeEventListener(TimelineItemResp timelineItem, int position) {
            this.timelineItem = timelineItem;
            this.position = position;
        }

        @Override
        public void setLiked(ImageView image, boolean isAnim) {
            if (BindPhoneGuard.needsPhoneBind()) {
                return;
            }

            if (callback != null) {
                callback.onTimelineItemLiked(timelineItem, position, false);
                if (isAnim) {
                    reportPageEvent("like_click");
                } else {
                    reportPageEvent("cancel_like_click");
                }
            }
            if (videoPlayer != null) {
                videoPlayer.onLockIconClicked(image);
            }
        }

        @Override
        public void setCollected(ImageView image, boolean isAnim) {
        }

        @Override
        public void setFollowed(ImageView image, boolean isAnim) {
        }
    }

    /**
     * The page id is read only when the map is first built. If the context does not provide it,
     * the map stays empty for every later event from this holder.
     */
    protected void reportPageEvent(String eventKey) {
        if (analyticsParams == null) {
            analyticsParams = new HashMap<>(2);
            if (context instanceof UxaPageProvider) {
                analyticsParams.put("Um_Key_NowPage", ((UxaPageProvider) context).getUxaPageId());
            }
        }
        AnalyticsUtil.logEventData(eventKey, analyticsParams);
    }

    /**
     * If the recommended room has status 4, it reports the room and its source code. Otherwise it
     * reports the bound drama's id and charge type. For radio_ads_show, the pm object is rebuilt
     * with uid, member type and radio id.
     */
    protected void reportConsumeEvent(String event, String sourceType, long userId, long videoId, int videoPosition) {
        if (timelineItem == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(3);
        HashMap<String, String> exts = new HashMap<>(2);
        DataHomeVideoContent resp = timelineItem.getVideoResp();
        Map maps = null;
        if (resp != null) {
            map.put("video", String.valueOf(resp.getId()));
            DataRadioDrama dramaResp = resp.getBindDramaResp();
            DataLiveRoomInfo roomInfo = resp.getRecommendRoomInfo();
            if (roomInfo != null && roomInfo.getStatus() == 4) {
                map.put("living_room", String.valueOf(roomInfo.getRoomId()));
                exts.put("type", String.valueOf(roomInfo.getRoomSourceCode()));
            } else {
                if (dramaResp != null) {
                    map.put("radioId", String.valueOf(dramaResp.getRadioDramaId()));
                    map.put("radio_charge_type", String.valueOf(dramaResp.getChargeType()));
                    // When this branch runs, the page params are handed to the activity and the
                    // drama params become the pm object.
                    if ("radio_ads_click" == event && context instanceof ParamsCallback) {
                        HashMap<String, String> broadcastMap = RadioReportParams.buildPageParams(context, dramaResp, 0L);
                        ((ParamsCallback) context).submitParams(broadcastMap);
                        maps = RadioReportParams.buildDramaParams(dramaResp, 0L);
                    }
                }
            }
        }
        DataLogin accountData = ServiceHub.getInstance().getAccountService().getAccount();
        if (accountData != null) {
            map.put("member_type", String.valueOf(accountData.getMemberType()));
        }
        exts.put("recommendSource", String.valueOf(timelineItem.getRecommendSource()));
        DataLogin login = timelineItem.getDataLogin();
        if (login != null) {
            map.put("user", String.valueOf(login.getUid()));
        }
        if (event.equals("radio_ads_show")) {
            maps = new HashMap<>(4);
            if (accountData != null) {
                maps.put("uid", String.valueOf(accountData.getUid()));
                maps.put("member_type", String.valueOf(accountData.getMemberType()));
            }
            if (resp != null && resp.getBindDramaResp() != null) {
                maps.put("radioId", String.valueOf(resp.getBindDramaResp().getRadioDramaId()));
            }
        }

        HashMap<String, String> timeLineParams = VideoEventTracker.getInstance().buildTimelineParams(timelineItem);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", event)
                .setEventType(sourceType)
                .setObjectParams(map)
                .setPmObject(maps)
                .setExtraParams(exts)
                .setCommonParams(timeLineParams)
                .report();
    }

    public void setPlayerCallback(PlaybackProgressListener playbackProgressListener) {
        if (videoPlayer != null) {
            videoPlayer.setVideoPlayerCallBack(playbackProgressListener);
        }
    }

    public void setLiveSourceId(long liveSourceId) {
        this.liveSourceId = liveSourceId;
    }

    public void setLiveSourceCode(long liveSourceCode) {
        this.liveSourceCode = liveSourceCode;
    }

    /**
     * The callback is also given to the player as its listener. bindItem needs this call to have
     * been made first.
     */
    public void setCallback(BlackFeedCallback callback) {
        this.callback = callback;
        if (this.videoPlayer != null) {
            this.videoPlayer.setListener(callback);
        }
    }

    /**
     * Sizes the cover to 140x90dp. Its image comes from the room back picture, then the user head
     * portrait, then an empty url. Callers here pass a non-null room, which getTitle below needs.
     */
    private void showLivingGuide(DataLogin userResp, DataLiveRoomInfo liveRoomInfo, long videoId,
        long userId, int videoPosition) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        coverImage.setLayoutParams(layoutParams);
        String url = liveRoomInfo != null && liveRoomInfo.getBackPic() != null ? liveRoomInfo.getBackPic() :
                userResp != null ? userResp.getHeadPortraitUrl() : "";
        UxinImageLoader.getInstance().displayWithSize(coverImage, url, R.drawable.bg_placeholder_375_212, 600, 238);
        // Tapping the cover jumps with liveSourceId and hides the guide at once without animation;
        // the close icon plays the hide animation instead.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入直播间
                jumpToLiveRoom9(liveRoomInfo.getRoomId(), liveSourceId);
                livingGuideLayout.setVisibility(View.GONE);
                reportConsumeEvent("click_live_room_living", "1", videoId, userId,
                        videoPosition);
                reportPageEvent("click_live_room_living");
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportConsumeEvent("close_live_room_living", "1", videoId, userId,
                        videoPosition);
                hideLivingGuide(false);
            }
        });

        // The second resource replaces the first, and the cast that follows expects live_anim to
        // be an AnimationDrawable.
        livingStatusIcon.setImageResource(R.drawable.icon_live_01);
        livingStatusIcon.setImageResource(R.drawable.live_anim);
        AnimationDrawable animDrawable = (AnimationDrawable) livingStatusIcon.getDrawable();
        animDrawable.start();

        liveRoomTitle.setText(liveRoomInfo.getTitle());
        liveRoomTitle.setEllipsize(TextUtils.TruncateAt.END);
        liveRoomTitle.setSingleLine(true);

    }

    /**
     * Hidden for a common video in the dark feed or when there is no drama bean. A play-let video
     * in the dark feed uses the name format. Otherwise a set count of 0 shows the bare title; for
     * example, count 12 uses the finished or updating format, chosen by end status, with 12.
     */
    private void bindPlayLetTitle(DataHomeVideoContent content) {
        if (content == null) {
            return;
        }
        if (playLetTitleLayout == null) {
            return;
        }
        DataMultimediaPlayLetBean playLetBean = content.getMultimediaResp();
        if (content.isCommonVideoInBlackFeed()) {
            playLetTitleLayout.setVisibility(View.GONE);
        } else if (playLetBean != null) {
            if (contentPlaceholder != null) {
                contentPlaceholder.setVisibility(View.GONE);
            }
            playLetTitleLayout.setVisibility(View.VISIBLE);
            playLetTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFeedVideoLiked(content);
                    }
                }
            });
            if (content.isPlayLetVideoInBlackFeed()) {
                playLetTitleText.setText(StringResUtil.getString(R.string.video_play_let_name, playLetBean.getTitle()));
            } else {
                if (playLetBean.getOnlineOfficialSetCount() == 0) {
                    playLetTitleText.setText(playLetBean.getTitle());
                } else {
                    if (playLetBean.getEndStatus()) {
                        playLetTitleText.setText(
                                StringResUtil.getString(R.string.video_play_let_drama_title_finish, playLetBean.getTitle(),
                                        playLetBean.getOnlineOfficialSetCount()));
                    } else {
                        playLetTitleText.setText(
                                StringResUtil.getString(R.string.video_play_let_drama_title_update, playLetBean.getTitle(),
                                        playLetBean.getOnlineOfficialSetCount()));
                    }
                }
            }

            Drawable iconTheater;
            if (content.isPlayLetVideoInPlayLetFeed()) {
                iconTheater = ResourceUtils.getDrawable(R.drawable.video_icon_play_let_drama);
            } else {
                iconTheater = ResourceUtils.getDrawable(R.drawable.video_icon_drama_in_black_feed);
            }

            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size first.
            if (iconTheater != null) {
                iconTheater.setBounds(0, 0, iconTheater.getMinimumWidth(), iconTheater.getMinimumHeight());
            }

            playLetTitleText.setCompoundDrawables(iconTheater, null, null, null);

            if (content.isPlayLetVideoInBlackFeed()) {
                playLetArrow.setRotation(0);
            } else {
                playLetArrow.setRotation(-90);
            }
        } else {
            playLetTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plays over 350ms; scale and alpha move between 0.1 and 1, and the position moves between the
     * offset and 0. Showing sets VISIBLE before starting and reports eventKey with type "3" when
     * it ends; hiding sets GONE when it ends.
     */
    public void playLivingGuideAnim(boolean isShow, long userId, long videoId, int videoPosition, String eventKey) {
        if (livingGuideLayout == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX, scaleY, alpha, translationX, translationY;

        if (isShow) {
            scaleX = ObjectAnimator.ofFloat(livingGuideLayout, "scaleX", 0.1f, 1f);
            scaleY = ObjectAnimator.ofFloat(livingGuideLayout, "scaleY", 0.1f, 1f);
            alpha = ObjectAnimator.ofFloat(livingGuideLayout, "alpha", 0.1f, 1f);
            translationX = ObjectAnimator.ofFloat(livingGuideLayout, "translationX", -guideOffsetX, 0);
            translationY = ObjectAnimator.ofFloat(livingGuideLayout, "translationY", guideOffsetY, 0);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    reportConsumeEvent(eventKey, "3", userId, videoId, videoPosition);
                }
            });
            livingGuideLayout.setVisibility(View.VISIBLE);
        } else {
            scaleX = ObjectAnimator.ofFloat(livingGuideLayout, "scaleX", 1f, 0.1f);
            scaleY = ObjectAnimator.ofFloat(livingGuideLayout, "scaleY", 1f, 0.1f);
            alpha = ObjectAnimator.ofFloat(livingGuideLayout, "alpha", 1f, 0.1f);
            translationX = ObjectAnimator.ofFloat(livingGuideLayout, "translationX", 0, -guideOffsetX);
            translationY = ObjectAnimator.ofFloat(livingGuideLayout, "translationY", 0, guideOffsetY);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    livingGuideLayout.setVisibility(View.GONE);
                }
            });
        }

        animatorSet.playTogether(translationX, translationY, scaleY, scaleX, alpha);
        animatorSet.setDuration(350);
        animatorSet.start();
    }

    public void setLoginGuide(LoginGuideManager loginGuide) {
        if (videoPlayer != null) {
            videoPlayer.setVideoLoginGuide(loginGuide);
        }
    }

    /**
     * The watermark's params must be FrameLayout.LayoutParams. The margin is written into the
     * existing params object and no layout request is made here, so it takes effect on the next
     * layout pass.
     */
    public void setLiveGuideTopMargin(int top) {
        ((FrameLayout.LayoutParams) watermarkIcon.getLayoutParams()).topMargin = top;
    }
}
