/*
 * Renders one timeline feed item as a card with an author header, main text, optional title, tag
 * row, a host-supplied body slot, hot comments, a share/like/comment bar, a lottery and topic row,
 * and an optional feed ad. Hosts set the display flags and listeners first, then call setData.
 * setData stores the item and request page and pushes the data into each child view. Click
 * handlers read the stored timelineItem only when clicked, so they always act on the item bound
 * last. Statistics go through buriedPointDelegate, navigation through cardClickListener and
 * commonClickListener, and follow-state changes come back through attentionListener.
 */
package com.solrino.collect.dynamic.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.appinit.AppResources;
import app.feed.FeedPageType;
import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.collect.dynamic.util.DynamicLikeUtils;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.dynamic.view.MatcherUrlTextView;
import com.solrino.collect.dynamic.view.ShareLikeCommentView;
import com.solrino.collect.dynamic.view.WonderfulCommentView;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.DataCardResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.AdLoadType;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.analytics.ExposureReporter;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.unitydata.VideoContentAdapter;

import timeline2.ImageToggleListener;
import timeline2.LikeStateListener;
import timeline2.TimelineItemMenuListener;

import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import skin.support.widget.SkinCompatConstraintLayout;

public class DynamicCardView extends SkinCompatConstraintLayout {

    // ==================== UI 组件 ====================

    public AvatarLayout avatarLayout;
    /**
     * Holds the last view passed to setDifferentTypeView and is null until that call.
     */
    private View differentTypeView;

    /** 动态标题 */
    MatcherUrlTextView dynamicTitleView;

    /** 标题 */
    TextView titleView;

    /** 标签流布局 */
    FlowTagLayout tagLayout;

    /** 分享/点赞/评论 */
    ShareLikeCommentView shareLikeCommentView;

    /** 精彩评论 */
    WonderfulCommentView wonderfulCommentView;

    /** 不同类型的资源布局容器（类型主体） */
    FrameLayout differentTypeContainer;

    /** 分割线 */
    private View itemDivider;

    // ==================== 配置 ====================

    private Context context;
    /**
     * Defaults to true, so collectTags copies the model's own tags; when false, novel items hide
     * their category labels entirely.
     */
    private boolean showGroupTag = true;
    /**
     * Copied into avatarLayout only inside setData, so a change shows up on the next bind.
     */
    private boolean lowRAMPhone;
    /**
     * Only when true does setData look at the user's card background image.
     */
    private boolean showInteractionBg = false;
    /**
     * When true, setDynamicTitle unfolds the main text before setting it.
     */
    private boolean showFullTitle = false;
    /**
     * Defaults to false, so titleView stays hidden until a host turns it on.
     */
    private boolean showTitle;
    private boolean showDynamicTime = true;
    private boolean showGroupFrom;
    private boolean showTopText;
    /**
     * Page key saved by setData and forwarded to like toggling, exposure reporting and the tag
     * adapters; attentionListener also returns it.
     */
    private String requestPage;

    /**
     * The item from the last setData call whose model was non-null, and null before that; every
     * click handler and reportFollowClick read it here.
     */
    private TimelineItemResp timelineItem;
    /**
     * Default passed to openRoomOrProfile until setData runs; setData overwrites it even when it
     * rejects the item.
     */
    private long sourceId = 19001L;
    /**
     * Zero means no anchor was passed in; every setData call overwrites it.
     */
    private long bindAnchorId = 0L;

    private TimelineItemMenuListener cardClickListener;

    private DynamicStatReporter buriedPointDelegate;

    /**
     * Starts with a DynamicCardActions instance, so the avatar and name clicks have a target even
     * if setCommonClickListener is never called.
     */
    private CardCommonClickListener commonClickListener = new DynamicCardActions();

    // ==================== 广告 ====================

    private FrameLayout adContainer;
    /**
     * Created on the first ad load and reused when the same card is bound again.
     */
    private AdLoader adLoader;

    // ==================== 其他 ====================

    /** 互动卡片背景 */
    private ImageView bgInteractionView;
    /** 抽奖图标 */
    private ImageView lotteryIcon;
    private long lastUpdateTime;
    /** 话题 */
    private DynamicTopicView topicView;

    /** 抽奖话题整个布局 */
    private View lotteryTopicLayout;

    // ==================== 关注回调 ====================

    private AttentionButton.FollowCallback attentionListener = new AttentionButton.FollowCallback() {

        // Errors are ignored; only successful state changes update the card.
        @Override
        public void onFollowError(boolean isFollow) {
        }

        @Override
        public void onFollowStatusChanged(boolean isFollow, boolean isDb) {
            // Keeps the header's follow button in step with the new state.
            if (avatarLayout != null) {
                avatarLayout.setAttentionFollowed(isFollow);
            }
            if (commonClickListener != null) {
                // Hands the state and the bound item to the common actions, which may persist it
                // depending on isDb.
                commonClickListener.setFollowState(isFollow, isDb, timelineItem);
            }
            if (shareLikeCommentView != null) {
                // Lets the follow guide in the action bar stay visible for 1500 ms before it
                // closes.
                shareLikeCommentView.dismissFollowGuideAfter(1500);
            }

            // Reads timelineItem without a null check, so this callback expects setData to have
            // bound an item.
            reportFollowClick();
        }

        @Override
        public String getRequestPage() {
            return requestPage;
        }
    };

    // ==================== 构造器 ====================

    public DynamicCardView(Context context) {
        // Delegates down to the three-argument constructor with no attributes and a default style
        // of 0.
        this(context, null);
    }

    public DynamicCardView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicCardView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Default params make the card fill the parent's width and wrap its height when it is
        // added without params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates with attachToRoot true, so the layout's children become children of this card,
        // and bindViews can find them only after this line.
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_card, this, true);
        bindViews();
        // The background is set after inflation, and registering with the skin library afterwards
        // lets skin changes restyle it.
        setBackgroundResource(R.drawable.rect_skin_ffffff_ct9);

        skin.support.SkinCompat.register(getContext(), this);
    }

    // ==================== 初始化 ====================

    protected void bindViews() {
        // Protected, so subclasses with a different layout can look up the same fields by their
        // own ids.
        avatarLayout = findViewById(R.id.avatar_view);
        titleView = findViewById(R.id.tv_dynamic_title);
        dynamicTitleView = findViewById(R.id.tv_title);
        tagLayout = findViewById(R.id.ftl_tags);
        itemDivider = findViewById(R.id.item_divider);
        differentTypeContainer = findViewById(R.id.different_type_container);
        wonderfulCommentView = findViewById(R.id.wonderful_comment);
        shareLikeCommentView = findViewById(R.id.operation_cv);
        bgInteractionView = findViewById(R.id.iv_bg_interaction_card);
        lotteryIcon = findViewById(R.id.iv_lottery);
        topicView = findViewById(R.id.tv_topic);
        lotteryTopicLayout = findViewById(R.id.layout_lottery_topic);
        adContainer = findViewById(R.id.fl_ad);
    }

    /**
     * 启用网址匹配功能
     */
    public void enableUrlMatching() {
        // Affects only dynamicTitleView; titleView has no URL matching.
        if (dynamicTitleView != null) {
            dynamicTitleView.setMatchUrl(true);
        }
    }

    // ==================== 点击事件绑定 ====================

    private void bindClickListeners() {
        // 头像名称点击
        avatarLayout.nameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The boolean tells the reporter the name was clicked; the avatar handler below
                // passes false. Every bindClickListeners call installs fresh listeners, and
                // standard view click listeners replace the previous ones.
                if (buriedPointDelegate != null) buriedPointDelegate.reportContentUserClick(timelineItem, true);
                if (commonClickListener != null) commonClickListener.openUserHome(view, timelineItem);
            }
        });

        // 头像点击
        avatarLayout.avatarView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (buriedPointDelegate != null) buriedPointDelegate.reportContentUserClick(timelineItem, false);
                // Passes the sourceId and bindAnchorId from the last setData call.
                if (commonClickListener != null) commonClickListener.openRoomOrProfile(view, timelineItem, sourceId, bindAnchorId);
            }
        });

        // 关注按钮回调
        avatarLayout.attentionButton.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton attentionButton, boolean isFollow) {
                // isFollow is the button's state at click time: when true the click is reported as
                // an unfollow, otherwise as a follow.
                if (buriedPointDelegate != null) {
                    if (isFollow) buriedPointDelegate.reportUnfollowClick();
                    else buriedPointDelegate.reportFollowClick();
                }
            }
        });

        // 分享点击
        DebouncedClickListener shareClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (buriedPointDelegate != null) buriedPointDelegate.reportShareClick();
                // Both the share icon and the share count route to cardClickListener.onMore with
                // the bound item.
                if (cardClickListener != null) cardClickListener.onMore(view, timelineItem);
            }
        };
        shareLikeCommentView.shareIcon.setOnClickListener(shareClickListener);
        shareLikeCommentView.shareCountText.setOnClickListener(shareClickListener);

        // 更多点击
        shareLikeCommentView.moreIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The more icon is reported as a more click but routes to
                // cardClickListener.onComment.
                if (buriedPointDelegate != null) buriedPointDelegate.reportMoreClick();
                if (cardClickListener != null) cardClickListener.onComment(view, timelineItem);
            }
        });

        // 点赞切换
        ImageToggleListener likeListener = new ImageToggleListener() {
            @Override
            public void setFollowed(ImageView iv, boolean input) {}
            @Override
            public void setCollected(ImageView iv, boolean input) {}
            @Override
            public void setLiked(ImageView iv, boolean input) {
                if (buriedPointDelegate != null) buriedPointDelegate.reportLikeClick();
                // The exposure event is sent even when no item is bound; the toggle itself needs
                // one.
                ExposureReporter.reportExposure("like_click", requestPage, timelineItem);
                if (timelineItem != null) {
                    // Flips the like state for the item's type and model and updates the button
                    // and count views. When the new state is liked, refreshShareLike rebinds the
                    // follow guide, so liking can prompt a follow.
                    DynamicLikeUtils.toggleContentLike(requestPage, timelineItem.getItemType(),
                            timelineItem.getDynamicModel(), shareLikeCommentView.likeButton,
                            shareLikeCommentView.likeCountText,
                            new LikeStateListener() {
                                @Override
                                public void onLikeStateChanged(boolean like) {
                                    if (like) refreshShareLike();
                                }
                            });
                }
            }
        };
        shareLikeCommentView.likeButton.setEventListener(likeListener);

        // 点赞数文字点击 -> 触发图标点击
        shareLikeCommentView.likeCountText.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Forwards to the like button's own click so the count text goes through the same
                // toggle and reporting path.
                shareLikeCommentView.likeButton.performClick();
            }
        });

        // 评论点击
        DebouncedClickListener commentClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (buriedPointDelegate != null) buriedPointDelegate.reportCommentClick();
                // The comment icon and comment count both route to cardClickListener.onReward.
                if (cardClickListener != null) cardClickListener.onReward(view, timelineItem);
            }
        };
        shareLikeCommentView.commentCountText.setOnClickListener(commentClickListener);
        shareLikeCommentView.commentIcon.setOnClickListener(commentClickListener);

        // 整个卡片点击
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (buriedPointDelegate != null) buriedPointDelegate.reportContentInfoClick();
                // A tap anywhere on the card that a child does not consume opens the item through
                // onPraise, the same path as the title.
                if (cardClickListener != null) cardClickListener.onPraise(view, timelineItem);
            }
        });

        // 精彩评论点击
        wonderfulCommentView.setOnCommentViewClick(new WonderfulCommentView.CommentClickListener() {
            @Override
            public void onContentClick() {
                if (buriedPointDelegate != null) buriedPointDelegate.reportHotCommentClick();
                // Tapping a hot comment's content takes the comment path with wonderfulCommentView
                // as the source view; tapping its user is only reported.
                if (cardClickListener != null) cardClickListener.onReward(wonderfulCommentView, timelineItem);
            }

            @Override
            public void onUserClick() {
                if (buriedPointDelegate != null) buriedPointDelegate.reportHotCommentUserClick();
            }
        });

        // 标题点击
        DebouncedClickListener titleClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (buriedPointDelegate != null) buriedPointDelegate.reportContentInfoClick();
                if (cardClickListener != null) cardClickListener.onPraise(view, timelineItem);
            }
        };
        dynamicTitleView.setOnClickListener(titleClickListener);
        titleView.setOnClickListener(titleClickListener);

        // 抽奖图标点击
        lotteryIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no bound item there is no lottery to open.
                if (timelineItem == null) return;

                // Video items take the id from the video response and every other type takes it
                // from the image-text response. If that response is null, the jump still happens
                // with id 0.
                long lotteryId = 0;
                if (timelineItem.isItemTypeVideo()) {
                    if (timelineItem.getVideoResp() != null) {
                        lotteryId = timelineItem.getVideoResp().getLotteryId();
                    }
                } else {
                    if (timelineItem.getImgTxtResp() != null) {
                        lotteryId = timelineItem.getImgTxtResp().getLotteryId();
                    }
                }

                JumpServiceLocator.getInstance().getVideoJumpService().jumpToLottery(getContext(), lotteryId);
            }
        });
    }

    // ==================== 数据绑定 ====================

    public void setData(TimelineItemResp data, String requestPage, FeedPageType feedPageType, String downSource, long sourceId) {
        // Anchor id 0 means no explicit anchor, so the avatar falls back to the author for idol
        // posts.
        setData(data, requestPage, feedPageType, downSource, sourceId, 0L);
    }

    public void setData(TimelineItemResp data, String requestPage, FeedPageType feedPageType, String downSource, long sourceId, long anchorId) {
        // A null item or model leaves every view as previously bound; only sourceId and
        // bindAnchorId below change.
        if (data != null && data.getDynamicModel() != null) {
            this.timelineItem = data;
            this.requestPage = requestPage;

            DynamicModel dynamicModel = data.getDynamicModel();
            DataLogin userResp = dynamicModel.getUserResp();
            // An explicit anchor wins; otherwise idol posts use the author uid. With anchorId 0
            // and getIsIdolPublish true the author uid is used, with anchorId 7 the value 7 is
            // used, and otherwise 0.
            avatarLayout.setBindAnchorId(anchorId != 0 ? anchorId :
                    data.getIsIdolPublish() ? data.getAuthorUid() : 0);
            // The flags must reach avatarLayout before its setData so the header renders with
            // them.
            avatarLayout.setIsShowGroupFrom(showGroupFrom);
            avatarLayout.setIsShowDynamicTime(showDynamicTime);
            avatarLayout.setLowRAMPhoneFlag(lowRAMPhone);
            avatarLayout.setShowTopText(showTopText);
            avatarLayout.setData(userResp);
            // The lower line is set after the user data and uses the whole item, the down source
            // and the page.
            avatarLayout.setDownText(data, downSource, requestPage);

            // Each part rebinds from the new model, so a recycled card shows nothing from the
            // previous item.
            setDynamicTitle(dynamicModel);
            setTitle(dynamicModel);
            bindTags(data, requestPage, feedPageType);
            setFollowData(dynamicModel, feedPageType);
            setWonderfulComment(dynamicModel);
            setOperationData(dynamicModel);

            // Hidden first so a recycled card drops the previous background; it is shown only when
            // goodsId and packId are both positive and the picture URL is non-empty.
            bgInteractionView.setVisibility(GONE);
            if (showInteractionBg && userResp != null && userResp.getCardResp() != null) {
                DataCardResp dataCardResp = userResp.getCardResp();
                if (dataCardResp.getGoodsId() > 0 && dataCardResp.getPackId() > 0
                        && !TextUtils.isEmpty(dataCardResp.getBgPic())) {
                    UxinImageLoader.getInstance().displayWithOptions(
                            bgInteractionView,
                            dataCardResp.getBgPic(),
                            ImageLoadOptions.create().setResizeSizePx(DisplayUtils.SCREEN_WIDTH,
                                    DisplayUtils.dpToPxInt(60)));
                    bgInteractionView.setVisibility(VISIBLE);
                }
            }

            // The icon is reset first; updateLotteryIcon shows it only for status 1 or 2, taking
            // the status from the video, audio or image-text response.
            lotteryIcon.setVisibility(GONE);
            if (data.isItemTypeVideo()) {
                DataHomeVideoContent videoContent = data.getVideoResp();
                if (videoContent != null) {
                    updateLotteryIcon(videoContent.getLotteryStatus());
                }
            } else if (data.isItemTypeAudio()) {
                DataAudioResp audioResp = data.getAudioResp();
                if (audioResp != null) {
                    updateLotteryIcon(audioResp.getLotteryStatus());
                }
            } else {
                DataImgTxtResp imgTxtResp = data.getImgTxtResp();
                if (imgTxtResp != null) {
                    updateLotteryIcon(imgTxtResp.getLotteryStatus());
                }
            }

            // topicView decides its own visibility, and the shared row collapses only when both
            // the topic and the lottery icon are gone.
            topicView.setData(data);
            if (topicView.getVisibility() == GONE && lotteryIcon.getVisibility() == GONE) {
                lotteryTopicLayout.setVisibility(GONE);
            } else {
                lotteryTopicLayout.setVisibility(VISIBLE);
            }

            // ====== 广告数据处理 ======
            DataAdResp dataAdResp = data.getThirdAdvBeanAssembleResp();
            if (dataAdResp != null) {
                // The response chooses which ad code to use; a null choice makes loadAd do
                // nothing.
                DataAdBean code = dataAdResp.checkSwitchFindAdCode();

                loadAd(code);
            } else if (adContainer != null) {
                // Items without ad data clear any ad views left from a previous bind.
                adContainer.removeAllViews();
            }
        }
        // These run even for rejected items, so avatar clicks use the newest ids.
        this.sourceId = sourceId;
        this.bindAnchorId = anchorId;
    }

    // ==================== 内容设置 ====================

    private void setDynamicTitle(DynamicModel dynamicModel) {
        // Unfolding happens before the text is set, and nothing here folds the view back when the
        // flag is false.
        if (showFullTitle) {
            dynamicTitleView.unfold();
        }
        if (!TextUtils.isEmpty(dynamicModel.getDynamicTitle())) {
            CharSequence content = dynamicModel.getDynamicTitle();
            // Coloring is reset for every model, and only video models can turn it back on.
            dynamicTitleView.setContentAheadColored(false);
            if (dynamicModel instanceof VideoContentAdapter) {
                // The leading text is colored only when the video has the origin or pia flag,
                // using the color from application resources.
                boolean isOriginBrilliant = ((VideoContentAdapter) dynamicModel).hasOriginOrPiaFlag();
                dynamicTitleView.setContentAheadColored(isOriginBrilliant);
                dynamicTitleView.setColorValueContentAhead(AppResources.getInstance().getContext()
                        .getResources().getColor(R.color.color_FF8383));
            }
            dynamicTitleView.setVisibility(VISIBLE);
            dynamicTitleView.setText(content);
        } else {
            dynamicTitleView.setVisibility(GONE);
        }
    }

    private void setTitle(DynamicModel dynamicModel) {
        String title = dynamicModel.getTitle();
        // Hidden when the title is empty or showTitle is false; when shown it uses 18 sp text that
        // cannot be selected.
        if (TextUtils.isEmpty(title) || !showTitle) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            titleView.setTextSize(18.0F);
            titleView.setTextIsSelectable(false);
        }
    }

    private void setWonderfulComment(DynamicModel dynamicModel) {
        // Passes the model's list as is; the view handles its contents.
        wonderfulCommentView.setData(dynamicModel.getGodCommentRespList());
    }

    public void setOperationData(DynamicModel dynamicModel) {
        shareLikeCommentView.setData(dynamicModel);
    }

    /**
     * 刷新点赞评论区数据
     */
    public void refreshShareLike() {
        // Does nothing before the first successful setData; it passes attentionListener so a
        // follow from the guide flows back into this card.
        if (shareLikeCommentView != null && timelineItem != null) {
            shareLikeCommentView.bindFollowGuide(timelineItem.getDynamicModel(), attentionListener);
        }
    }

    // ==================== 标签处理 ====================

    /**
     * 收集动态中包含的标签
     */
    public List<DataTag> collectTags(TimelineItemResp data, FeedPageType feedPageType) {
        // Returns null for missing data or model and a list, possibly empty, otherwise; bindTags
        // treats both as no tags.
        if (data == null) return null;
        DynamicModel dynamicModel = data.getDynamicModel();
        if (dynamicModel == null) return null;

        List<DataTag> tagList = new ArrayList<>();
        if (showGroupTag && dynamicModel.getTagList() != null)
            tagList.addAll(dynamicModel.getTagList());

        // The related-drama tag is added only on these four page types.
        boolean showRelatedDrama = (feedPageType == FeedPageType.DYNAMIC
                || feedPageType == FeedPageType.MINE
                || feedPageType == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW
                || feedPageType == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT);

        if (data.isItemTypeVideo() && data.getVideoResp() != null) {
            DataHomeVideoContent videoContent = data.getVideoResp();
            DataVideoTopicContent themeResp = videoContent.getThemeResp();
            // A bizType 4 video with a non-blank theme title gets a tag of type -2 placed first.
            // Example: model tags [A, B] plus a bound drama on a DYNAMIC page gives [theme, A, B,
            // drama].
            if (videoContent.getBizType() == 4 && themeResp != null
                    && !StringUtils.isBlank(themeResp.getTitle())) {
                DataPiaShowTag piaShowTag = new DataPiaShowTag();
                piaShowTag.setType(-2);
                piaShowTag.setName(themeResp.getTitle());
                piaShowTag.setPiaShowId(themeResp.getId());
                tagList.add(0, piaShowTag);
            } else if (videoContent.getBizType() == 12 && videoContent.getMaterialResp() != null
                    && !StringUtils.isBlank(videoContent.getMaterialResp().getTitle())) {
                MaterialResp materialResp = videoContent.getMaterialResp();
                DataVideoMusicTag videoMusicTag = new DataVideoMusicTag();
                videoMusicTag.setType(-3);
                if (!StringUtils.isBlank(materialResp.getTitleWithNickname())) {
                    videoMusicTag.setName(materialResp.getTitleWithNickname());
                    videoMusicTag.setMaterialId(materialResp.getId());
                    tagList.add(0, videoMusicTag);
                }
            }

            // The drama tag of type -6 always goes at the end, after any front-inserted tag.
            if (showRelatedDrama) {
                DataRadioDrama bindDramaResp = videoContent.getBindDramaResp();
                if (bindDramaResp != null) {
                    DataBindDramaTag bindDramaTag = new DataBindDramaTag();
                    bindDramaTag.setBizType(bindDramaResp.getBizType());
                    bindDramaTag.setType(-6);
                    bindDramaTag.setRadioDramaId(bindDramaResp.getRadioDramaId());
                    bindDramaTag.setRadioDramaCover(bindDramaResp.getCoverPic());
                    bindDramaTag.setRadioDramaTitle(bindDramaResp.getTitle());
                    tagList.add(bindDramaTag);
                }
            }
        } else if (data.isItemTypeImgtxt() && data.getImgTxtResp() != null && showRelatedDrama) {
            DataRadioDrama bindDramaResp = data.getImgTxtResp().getBindDramaResp();
            if (bindDramaResp != null) {
                DataBindDramaTag bindDramaTag = new DataBindDramaTag();
                bindDramaTag.setBizType(bindDramaResp.getBizType());
                bindDramaTag.setType(-6);
                bindDramaTag.setRadioDramaId(bindDramaResp.getRadioDramaId());
                bindDramaTag.setRadioDramaCover(bindDramaResp.getCoverPic());
                bindDramaTag.setRadioDramaTitle(bindDramaResp.getTitle());
                tagList.add(bindDramaTag);
            }
        }

        return tagList;
    }

    private void bindTags(TimelineItemResp data, String requestPage, FeedPageType feedPageType) {
        // Novel items show category labels instead of DataTag items, taken from the novel response
        // or else from the chapter's novel.
        if (data.isItemTypeNovel()) {
            if (!showGroupTag) {
                tagLayout.setVisibility(GONE);
                return;
            }
            DataNovelDetailWithUserInfo novelDetailWithUserInfo = data.getNovelResp();
            if (novelDetailWithUserInfo == null && data.getChapterResp() != null) {
                novelDetailWithUserInfo = data.getChapterResp().getNovelResp();
            }
            List<DataCategoryLabel> dataCategoryLabels = novelDetailWithUserInfo != null
                    ? novelDetailWithUserInfo.getAllLabelRespList() : null;
            if (dataCategoryLabels != null && dataCategoryLabels.size() > 0) {
                // The category tag adapter binds the labels to tagLayout for the given page.
                GroupCategoryTagAdapter.bind(requestPage, tagLayout, dataCategoryLabels);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        } else {
            List<DataTag> originTagList = collectTags(data, feedPageType);
            if (originTagList == null || originTagList.size() <= 0) {
                tagLayout.setVisibility(View.GONE);
            } else {
                tagLayout.setVisibility(VISIBLE);
                // A new adapter is set on every bind, and the items are given to it after it is
                // attached.
                TagListAdapter<DataTag> tagAdapter = new DynamicTagAdapter(requestPage);
                tagLayout.setTagAdapter(tagAdapter);
                tagAdapter.setItems(originTagList);
            }
        }
    }

    // ==================== 广告 ====================

    private void loadAd(DataAdBean adBean) {
        // An AppCompatActivity context is needed because AdManager.loadAd takes the activity;
        // views with other contexts never show ads.
        if (adBean == null || adContainer == null || !(getContext() instanceof AppCompatActivity)) {
            return;
        }

        // Posting defers the work until after layout, so adContainer.getWidth() below returns the
        // measured width rather than 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }

                // Only the first load creates the loader; if creation returns null, no ad is
                // requested.
                if (adLoader == null) {
                    adLoader = AdManager.INSTANCE.loadAd((AppCompatActivity) DynamicCardView.this.getContext(),
                            getContext(), AdPosition.FEED_AD_SINGLE);
                }

                if (adLoader != null) {
                    // 创建广告分析参数
                    Long authorUid = timelineItem != null ?
                            Long.valueOf(timelineItem.getAuthorUid()) : null;
                    Long contentId = timelineItem != null ?
                            Long.valueOf(timelineItem.getContentId()) : null;
                    Integer bizType = timelineItem != null ?
                            Integer.valueOf(timelineItem.getBizType()) : null;

                    AdAnalysisParams analysisParams = new AdAnalysisParams.AdAnalysisParamsBuilder()
                            .setAuthorUid(authorUid)
                            .setContentId(contentId)
                            .setBizType(bizType)
                            .build();

                    // Requests one ad at the container's width with height 0.0F; a null code
                    // becomes an empty string.
                    AdRequest request = new AdRequest.AdRequestBuilder()
                            .setAdCount(1)
                            .setCodeId(adBean.getCode() != null ? adBean.getCode() : "")
                            .setAdSize(new AdSize(adContainer.getWidth(), 0.0F))
                            .setLoadType(AdLoadType.LOAD)
                            .build();

                    adLoader.load(request, new CsjAdListener(getContext(), adBean, analysisParams) {
                        @Override
                        public void onAdRenderFail(@Nullable AdResult result, @Nullable String message) {
                            // After the base handling, a failed render removes its own view and is
                            // then treated as closed.
                            super.onAdRenderFail(result, message);
                            if (result != null && result.getView() != null && adContainer != null) {
                                adContainer.removeView(result.getView());
                                onAdClosed(result, null);
                            }
                        }

                        @Override
                        public void onAdFailed(@Nullable AdResult result, int code, @Nullable String message) {
                            super.onAdFailed(result, code, message);
                            if (adContainer != null) {
                                // A failed load clears the whole container.
                                adContainer.removeAllViews();
                            }
                        }

                        @Override
                        public void onAdsLoaded(@Nullable List<AdResult> results) {
                            super.onAdsLoaded(results);
                        }
                    });

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.gravity = Gravity.CENTER;
                    // Shows the ad right after the load request, centered at full width with
                    // wrapped height.
                    adLoader.show(adContainer, layoutParams);
                }
            }
        });
    }

    // ==================== 内部工具 ====================

    private void updateLotteryIcon(int lotteryStatus) {
        // Status 1 shows the waiting icon, status 2 the completed icon, and any other value hides
        // it.
        if (lotteryStatus == 1) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_wait_big);
        } else if (lotteryStatus == 2) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_complete_big);
        } else {
            lotteryIcon.setVisibility(GONE);
        }
    }

    private void reportFollowClick() {
        // Event parameters hold the content id, biz type and, when known, the author's user id,
        // all as strings.
        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("dynamic", String.valueOf(timelineItem.getContentId()));
        eventMap.put("biz_type", String.valueOf(timelineItem.getBizType()));
        DynamicModel dynamicModel = timelineItem.getDynamicModel();
        if (dynamicModel != null && dynamicModel.getUserResp() != null) {
            eventMap.put("user", String.valueOf(dynamicModel.getUserResp().getId()));
        }

        // Sends a relation follow_click event with value "1" plus the current and source page ids
        // from the context.
        AnalyticsTracker.trackWithParams(context, "relation", "follow_click", "1", eventMap,
                AnalyticsTracker.getPageId(context), AnalyticsTracker.getSourcePageId2(context));
    }

    // ==================== 公开 API ====================

    /** 设置不同类型视图 */
    public void setDifferentTypeView(View differentTypeView, FrameLayout.LayoutParams params) {
        // A null view is ignored and the previous body stays in place.
        if (differentTypeView != null) {
            this.differentTypeView = differentTypeView;
            differentTypeContainer.removeAllViews();
            differentTypeContainer.addView(differentTypeView, params);
        }
    }

    /** 获取不同类型视图 */
    public View getDifferentTypeView() {
        return differentTypeView;
    }

    /** 获取分割线 */
    public View getItemDivider() {
        return itemDivider;
    }

    /** 隐藏 like/comment 区域 */
    public void hideLikeCommentViews() {
        // The share icon and more icon stay visible.
        shareLikeCommentView.likeButton.setVisibility(GONE);
        shareLikeCommentView.commentCountText.setVisibility(GONE);
        shareLikeCommentView.likeCountText.setVisibility(GONE);
        shareLikeCommentView.commentIcon.setVisibility(GONE);
    }

    /** 隐藏分割线、点赞评论区和精彩评论 */
    public void hideMainViews() {
        // Leaves the header, text, tags and body visible.
        itemDivider.setVisibility(GONE);
        shareLikeCommentView.setVisibility(GONE);
        wonderfulCommentView.setVisibility(GONE);
    }

    /** 隐藏头像组件里的额外布局 comeFromContent groupNameView */
    public void hideAvatarExtras() {
        avatarLayout.comeFromContent.setVisibility(GONE);
        avatarLayout.groupNameView.setVisibility(GONE);
    }

    /** 隐藏标签布局 */
    public void hideTagLayout() {
        tagLayout.setVisibility(GONE);
    }

    public void setHideTopicView() {
    }

    // ==================== 配置方法 ====================

    public void setCardClickListener(TimelineItemMenuListener cardClickListener) {
        // Setting either listener rebinds every click handler, so the card has no click handling
        // until one of the two setters is called.
        this.cardClickListener = cardClickListener;
        bindClickListeners();
    }

    public void setCommonClickListener(CardCommonClickListener cardCommonClickListener) {
        this.commonClickListener = cardCommonClickListener;
        bindClickListeners();
    }

    public void setBuriedPointDelegate(DynamicStatReporter buriedPointDelegate) {
        // The delegate gets the item bound when this is called; setData does not pass later items
        // to it.
        buriedPointDelegate.setTimelineItem(timelineItem);
        this.buriedPointDelegate = buriedPointDelegate;
    }

    public void setFollowClickCallback(AttentionButton.ClickCallback clickCallback) {
        // A later setCardClickListener or setCommonClickListener call installs the reporting
        // callback on this button again.
        avatarLayout.attentionButton.setClickCallback(clickCallback);
    }

    public void setLowRAMPhoneFlag(boolean lowRAMPhone) {
        // Takes effect on the next setData.
        this.lowRAMPhone = lowRAMPhone;
    }

    public void setIsShowGroupTag(boolean showGroupTag) {
        this.showGroupTag = showGroupTag;
    }

    public void setIsShowFullTitleText(boolean showFullTitle) {
        this.showFullTitle = showFullTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setIsShowDynamicTime(boolean showDynamicTime) {
        this.showDynamicTime = showDynamicTime;
    }

    public void setIsShowGroupFrom(boolean showGroupFrom) {
        this.showGroupFrom = showGroupFrom;
    }

    public void setShowInteractionBg(boolean showInteractionBg) {
        this.showInteractionBg = showInteractionBg;
    }

    public void setShowTopText(boolean showTopText) {
        this.showTopText = showTopText;
    }

    public void setFollowData(DynamicModel dynamicModel, FeedPageType feedPageType) {
        // Passes attentionListener so any follow the avatar triggers loops back into this card's
        // state and reporting.
        avatarLayout.setAutoPlayFollow(dynamicModel, feedPageType, attentionListener);
    }

    public void bindAvatar(DynamicModel dynamicModel) {
        if (avatarLayout != null) {
            // Passes null as the second argument to the avatar's edit-content binding.
            avatarLayout.bindEditContent(dynamicModel, null);
        }
    }
}
