/*
 * Renders one timeline entry as a feed card. The constructor inflates the card layout and looks up
 * its child views. setData then copies a TimelineItemResp into the avatar row, two title views, a
 * tag strip, a hot-comment block, the share/like/comment bar, an optional background image and a
 * lottery badge. The display flags stored by the setIs/setShow setters are read only inside
 * setData, so they must be set before binding. Click handling is wired by bindClickListeners,
 * which only the two listener setters call; each handler reads the current timelineItem when the
 * click happens, reports to the optional BuriedPointDelegate, then forwards to CardClickListener
 * or CommonClickCallback.
 */
package com.solrino.dynamic.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.AppConfig;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.R;
import com.solrino.base.adapter.TagAdapter;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.user.DataCardResp;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.group.DataGroupPartyTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.bean.unitydata.VideoModel;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.router.RouteManager;
import com.solrino.base.utils.BuriedPointDelegate;
import com.solrino.base.view.AvatarLayout;
import com.solrino.base.view.LikeEventListener;
import com.solrino.base.view.follow.AttentionButton;
import com.solrino.base.view.tag.FlowTagLayout;
import com.solrino.base.view.tag.adapter.HotLabelTagAdapter;
import com.solrino.comment.view.WonderfulCommentView;
import com.solrino.dynamic.CardClickListener;
import com.solrino.dynamic.DynamicLikeHelper;
import com.solrino.dynamic.DynamicSourcePage;
import com.solrino.dynamic.LikeResultCallback;
import com.solrino.dynamic.view.MatcherUrlTextView;
import com.solrino.analytics.AnalyticsPageHelper;
import com.solrino.report.DynamicEventReporter;
import com.solrino.theme.ColorUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.visitor.VisitorClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinCompatConstraintLayout;

/**
 * 通用动态卡片样式
 */
public class DynamicCardView extends SkinCompatConstraintLayout {

    /**
     * 头像区域
     */
    public AvatarLayout avatarLayout;
    /**
     * Shows DynamicModel.getTitle() at a larger size, and is visible only when showTitle is set
     * and that title is non-empty (see setTitle).
     */
    TextView dynamicTitleView;
    /**
     * Shows DynamicModel.getDynamicTitle(); link matching on it is switched on only by
     * enableUrlMatching.
     */
    MatcherUrlTextView titleView;
    /**
     * Tag strip filled by setTagData, either with novel category labels or with the list from
     * buildTagList.
     */
    FlowTagLayout tagLayout;
    /**
     * Holds at most one type-specific body view; setDifferentTypeView removes the old child before
     * adding the new one.
     */
    FrameLayout differentTypeContainer;
    WonderfulCommentView wonderfulCommentView;
    ShareLikeCommentView operationView;
    private View itemDivider;
    /**
     * Kept so reportFollowClick can pass it to the analytics page helper.
     */
    private Context context;
    /**
     * 头像与关注的点击回调
     */
    private CommonClickCallback commonClickListener = new DynamicCardClickCallback();

    /**
     * 是否显示 group label
     */
    private boolean showGroupTag = true;
    /**
     * Background image behind the user row, shown only when showInteractionBg is on and the user's
     * card data passes the checks in setData.
     */
    private ImageView interactionBgView;
    /**
     * Lottery badge whose icon comes from updateLotteryIcon and whose click opens the lottery
     * router.
     */
    private ImageView lotteryView;
    /**
     * 是否展示来自那个圈子或动态投稿渠道
     */
    private boolean showGroupFrom;
    /**
     * Page name from the last accepted setData, handed to like reporting, like toggling and the
     * follow callback.
     */
    private String requestPage;
    /**
     * Passed to onAvatarClick together with secondaryId. setData overwrites both ids on every
     * call, even when it rejects the item.
     */
    private long primaryId = 19001L;
    private long secondaryId = 0;
    /**
     * 是否展示动态发送时间
     */
    private boolean showDynamicTime = true;
    /**
     * 用户卡片信息背景区域是否展示
     */
    private boolean showInteractionBg = false;
    /**
     * 卡片展示标题文案
     */
    private boolean showTitle;
    /**
     * 低内存机型标记
     */
    private boolean lowRamPhoneFlag;
    /**
     * 是否显示投稿渠道
     */
    private boolean showTopText;
    /**
     * Receives share, reward, comment and card clicks; a null listener means those clicks are only
     * reported to the delegate.
     */
    private CardClickListener cardClickListener;
    /**
     * When true, setDynamicTitle expands the title text before binding; when false, nothing
     * collapses it again.
     */
    private boolean showFullTitleText = false;
    private View differentTypeView;
    /**
     * Item last accepted by setData, null until then. Handlers and refreshLikeState read this
     * field at event time, so they always act on the latest bound item.
     */
    private TimelineItemResp timelineItem;
    /**
     * Optional reporter; every handler checks it for null before reporting.
     */
    private BuriedPointDelegate buriedPointDelegate;

    /**
     * Handed to the avatar row through setFollowData and to the operation bar through
     * refreshLikeState, so a follow change made from either place lands here.
     */
    private AttentionButton.FollowCallback followActionCallback = new AttentionButton.FollowCallback() {

        @Override
        public void onFollowStateChanged(boolean isFollowed,
                                         boolean isFromAutoPlayFollow) {
            // Updates the avatar row first so the shown state matches the result before listeners
            // and reporting run.
            if (avatarLayout != null) {
                avatarLayout.setFollowState(isFollowed);
            }
            if (commonClickListener != null) {
                commonClickListener.onFollowChanged(isFollowed,
                        isFromAutoPlayFollow, timelineItem);
            }
            if (operationView != null) {
                // Asks the operation bar to refresh with a delay of 1500.
                operationView.refreshDelayed(1500);
            }

            // Reads timelineItem directly, so this callback assumes an item has been bound by
            // setData.
            reportFollowClick();
        }

        @Override
        public String getRequestPage() {
            return requestPage;
        }

        @Override
        public void onRequestFailed(boolean isRequestFollowError) {

        }
    };
    private long cachedId;


    public DynamicCardView(Context context) {
        this(context, null);
    }

    public DynamicCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicCardView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        // Inflation must come before initViews because initViews looks up children of the inflated
        // layout.
        super(context, attrs, defStyleAttr);
        this.context = context;
        //设置自身左右占满
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // attachToRoot is true, so the layout's children become direct children of this view and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_card, this, true);
        initViews();
        setBackgroundResource(R.color.color_background);
        // Runs after setBackgroundResource so the colour pass sees the final background.
        ColorUtils.apply(getContext(), this);
    }

    /**
     * 绑定头像数据
     */
    public void setAvatarModel(DynamicModel dynamicModel) {
        // Binds only the avatar row; the second argument is always null here.
        if (avatarLayout != null)
            avatarLayout.setAvatarData(dynamicModel, null);
    }

    /**
     * 开启网页链接匹配
     */
    public void enableUrlMatching() {
        // Only affects text set afterwards if the matcher reads the flag when setText is called;
        // call it before setData to be sure.
        if (titleView != null) {
            titleView.setMatchUrl(true);
        }
    }

    /**
     * 设置卡片点击回调并重新绑定点击事件
     */
    public void setCardClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
        // Rebinds every listener; it also replaces any callback given to setFollowClickCallback
        // earlier.
        bindClickListeners();
    }

    /**
     * 设置头像与关注的点击回调并重新绑定点击事件
     */
    public void setCommonClickListener(CommonClickCallback commonClickListener) {
        this.commonClickListener = commonClickListener;
        // Rebinds every listener, so it also replaces any earlier follow click callback.
        bindClickListeners();
    }

    /**
     * A null view is ignored and the previous body view stays in place.
     */
    public void setDifferentTypeView(View differentTypeView, FrameLayout.LayoutParams params) {
        if (differentTypeView != null) {
            this.differentTypeView = differentTypeView;
            differentTypeContainer.removeAllViews();
            differentTypeContainer.addView(differentTypeView, params);
        }
    }

    public View getDifferentTypeView() {
        return differentTypeView;
    }

    /**
     * The casts assume item_dynamic_card holds these ids with these view types; a mismatch fails
     * here with a ClassCastException.
     */
    protected void initViews() {
        avatarLayout = (AvatarLayout) findViewById(R.id.avatar_view);
        dynamicTitleView = (TextView) findViewById(R.id.tv_dynamic_title);
        titleView = (MatcherUrlTextView) findViewById(R.id.tv_title);
        tagLayout = (FlowTagLayout) findViewById(R.id.ftl_tags);
        itemDivider = findViewById(R.id.item_divider);
        differentTypeContainer = (FrameLayout) findViewById(R.id.different_type_container);
        wonderfulCommentView = (WonderfulCommentView) findViewById(R.id.wonderful_comment);
        operationView = (ShareLikeCommentView) findViewById(R.id.operation_cv);
        interactionBgView = (ImageView) findViewById(R.id.iv_bg_interaction_card);
        lotteryView = (ImageView) findViewById(R.id.iv_lottery);
    }

    /**
     * 绑定卡片上头像、关注、分享、点赞、评论等点击事件
     */
    private void bindClickListeners() {
        // Tapping the user info area reports with flag true, while tapping the avatar reports with
        // false, so the two areas can be told apart.
        avatarLayout.userInfoView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportAvatarAreaClick(timelineItem, true);
                }
                if (commonClickListener != null) {
                    commonClickListener.onUserInfoClick(view, timelineItem);
                }
            }
        });
        // primaryId and secondaryId are read at click time, so they hold the values from the
        // latest setData.
        avatarLayout.avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {

                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportAvatarAreaClick(timelineItem, false);
                }
                if (commonClickListener != null) {
                    commonClickListener.onAvatarClick(view, timelineItem, primaryId, secondaryId);
                }
            }
        });
        //关注按钮埋点
        avatarLayout.attentionButton.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onClick2(AttentionButton attentionButton, boolean isFollowed) {
                // Only reports the follow button tap; the state change itself arrives through
                // followActionCallback.
                if (buriedPointDelegate != null) {
                    if (isFollowed) {
                        buriedPointDelegate.onFollowed();
                    } else {
                        buriedPointDelegate.onUnfollowed();
                    }
                }
            }

        });

        // One listener object serves both the share icon and the share count, so both taps take
        // the same path.
        SafeClickListener shareClick = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onShareClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onShareClick(view, timelineItem);
                }
            }
        };

        operationView.shareIconView.setOnClickListener(shareClick);
        operationView.shareCountView.setOnClickListener(shareClick);

        // Reward taps are reported, then forwarded with the current item.
        operationView.rewardView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {

                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onRewardClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onRewardClick(view, timelineItem);
                }
            }
        });

        // Like flow: report to the delegate, send the like_click event, then toggle through
        // DynamicLikeHelper using the current item's type and model.
        operationView.likeView.setEventListener(new LikeEventListener() {

            @Override
            public void onLikeClick(ImageView v, boolean liked) {

                if (buriedPointDelegate != null) {
                    if (liked) {
                        buriedPointDelegate.onLike();
                    } else {
                        buriedPointDelegate.onUnlike();
                    }
                }

                DynamicEventReporter.report("like_click", requestPage, timelineItem);
                // Without a bound item the tap is reported but no toggle request is made.
                if (timelineItem != null) {
                    DynamicLikeHelper.toggleLike(requestPage,
                            timelineItem.getItemType(), timelineItem.getDynamicModel(), operationView.likeView,
                            operationView.likeCountView, new LikeResultCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        // On success the operation bar is rebound from the model
                                        // through refreshLikeState; a failed request leaves the
                                        // bar unchanged.
                                        refreshLikeState();
                                    }
                                }
                            });
                }

            }

            @Override
            public void onLikeStart(ImageView v, boolean liked) {
            }

            @Override
            public void onLikeEnd(ImageView v, boolean liked) {

            }
        });
        // Tapping the like count replays a click on the like icon, so it runs the same
        // report-and-toggle path.
        operationView.likeCountView.setOnClickListener(new VisitorClickListener() {
            @Override
            public void onVisitorClick(View v) {
                operationView.likeView.performClick();
            }
        });
        // Shared by the comment icon and the comment count.
        SafeClickListener commentClick = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onCommentClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onCommentClick(view, timelineItem);
                }
            }
        };
        operationView.commentIconView.setOnClickListener(commentClick);
        operationView.commentCountView.setOnClickListener(commentClick);

        // A tap on the card body outside the child views that have their own listeners.
        this.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onCardClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onCardClick(view, timelineItem);
                }

            }
        });

        // A tap on the hot comment's content goes to onCommentClick with the hot-comment view as
        // the source; a tap on its user is only reported.
        wonderfulCommentView.setOnCommentViewClick(new WonderfulCommentView.OnCommentViewClickListener() {
            @Override
            public void onContentClick() {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onWonderfulCommentClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onCommentClick(wonderfulCommentView, timelineItem);
                }
            }

            @Override
            public void onUserClick() {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onWonderfulCommentUserClick();
                }
            }
        });

        // Both title views act like a card tap, so tapping the text opens the same target as
        // tapping the card.
        SafeClickListener titleClick = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.onCardClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onCardClick(v, timelineItem);
                }
            }
        };

        titleView.setOnClickListener(titleClick);
        dynamicTitleView.setOnClickListener(titleClick);
        // Opens the lottery router; does nothing until an item is bound.
        lotteryView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (timelineItem == null) {
                    return;
                }
                // Reads from the video response for video items and from the image-text response
                // otherwise. A missing response gives 0, and the router is still opened with 0.
                long lotteryId = 0;
                if (timelineItem.isItemTypeVideo()) {
                    lotteryId = timelineItem.getVideoResp() != null ?
                            timelineItem.getVideoResp().getLotteryId() : 0;
                } else {
                    lotteryId = timelineItem.getImgTxtResp() != null ?
                            timelineItem.getImgTxtResp().getLotteryId() : 0;
                }
                RouteManager.getInstance().getLotteryRouter().openLottery(getContext(), lotteryId);
            }
        });
    }

    /**
     * 隐藏分割线、操作栏和精彩评论
     */
    public void hideExtraViews() {
        // No call in this class makes these three views visible again, so a reused card keeps them
        // hidden.
        itemDivider.setVisibility(GONE);
        operationView.setVisibility(GONE);
        wonderfulCommentView.setVisibility(GONE);
    }

    public void setData(TimelineItemResp timelineItemResp, String requestPage,
                        DynamicSourcePage sourcePage, String autoPlayName,
                        long primaryId) {
        // Passing 0 as secondaryId makes setData pick the anchor id from the item itself.
        setData(timelineItemResp, requestPage, sourcePage, autoPlayName, primaryId, 0L);
    }


    /**
     * 根据不同的 sourcePage 显示头部时间，话题等
     *
     * @param timelineItem  卡片数据
     * @param requestPage   请求页面名称
     * @param sourcePage    界面枚举
     * @param autoPlayName  自动播放，右上角更新的 名称
     * @param primaryId     primaryId
     * @param secondaryId   secondaryId
     */
    public void setData(TimelineItemResp timelineItem, String requestPage,
                        DynamicSourcePage sourcePage, String autoPlayName,
                        long primaryId, long secondaryId) {
        // An item without a DynamicModel is ignored entirely, and the views keep the previous
        // item's content.
        if (timelineItem != null && timelineItem.getDynamicModel() != null) {
            this.timelineItem = timelineItem;
            this.requestPage = requestPage;
            final DynamicModel dynamicModel = timelineItem.getDynamicModel();
            DataLogin userInfoResp = dynamicModel.getUserResp();
            // With secondaryId 0 the anchor is the author uid for idol posts and 0 otherwise; a
            // non-zero secondaryId such as 55 is used as given. For example, 0 with an idol post
            // by uid 123 binds 123.
            if (secondaryId == 0) {
                avatarLayout.setBindAnchorId(timelineItem.getIsIdolPublish() ? timelineItem.getAuthorUid() : 0L);
            } else {
                avatarLayout.setBindAnchorId(secondaryId);
            }
            // The row flags are pushed before avatarLayout.setData so the row is drawn with them
            // already in place.
            avatarLayout.setIsShowGroupFrom(this.showGroupFrom);
            avatarLayout.setIsShowDynamicTime(showDynamicTime);
            avatarLayout.setLowRAMPhoneFlag(lowRamPhoneFlag);
            avatarLayout.setShowTopText(showTopText);
            avatarLayout.setData(userInfoResp);
            avatarLayout.setDownText(timelineItem, autoPlayName, requestPage);
            // Each sub-binder below overwrites its own views, so a reused card shows no leftovers
            // from its previous item.
            setDynamicTitle(dynamicModel);
            setTitle(dynamicModel);
            setTagData(timelineItem, requestPage, sourcePage);
            setFollowData(dynamicModel, sourcePage);
            setWonderfulComment(dynamicModel);
            setOperationData(dynamicModel);
            // The background needs the flag, a card response, positive goodsId and packId, and a
            // non-empty picture; if any is missing it is hidden.
            if (showInteractionBg && userInfoResp != null
                    && userInfoResp.getCardResp() != null) {
                DataCardResp dataCardResp = userInfoResp.getCardResp();
                if (dataCardResp.getGoodsId() > 0
                        && dataCardResp.getPackId() > 0
                        && !TextUtils.isEmpty(dataCardResp.getBgPic())) {
                    // Requests the image at full screen width and 60 dp in height.
                    ImageLoader.getInstance().displayImage(interactionBgView,
                            dataCardResp.getBgPic(),
                            ImageOptions.create().setSize(
                                    DensityUtils2.screenWidth,
                                    DensityUtils2.dip2px(60))
                    );
                    interactionBgView.setVisibility(VISIBLE);
                } else {
                    interactionBgView.setVisibility(GONE);
                }
            } else {
                interactionBgView.setVisibility(GONE);
            }
            // Video items read lottery status from the video response and others from the
            // image-text response; a missing response counts as status 0 and hides the badge.
            if (timelineItem.isItemTypeVideo()) {
                DataHomeVideoContent videoResp = timelineItem.getVideoResp();
                updateLotteryIcon(videoResp != null ? videoResp.getLotteryStatus() : 0);
            } else {
                DataImgTxtResp imgTxtResp = timelineItem.getImgTxtResp();
                updateLotteryIcon(imgTxtResp != null ? imgTxtResp.getLotteryStatus() : 0);
            }
        }
        // Stored even when the item was rejected above.
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    private void updateLotteryIcon(int lotteryStatus) {
        // Status 1 and 2 each show the badge with their own drawable; any other value, including
        // 0, hides it.
        if (lotteryStatus == 1) {
            lotteryView.setVisibility(VISIBLE);
            lotteryView.setImageResource(R.drawable.base_icon_lottery_wait_big);
        } else if (lotteryStatus == 2) {
            lotteryView.setVisibility(VISIBLE);
            lotteryView.setImageResource(R.drawable.base_icon_lottery_complete_big);
        } else {
            lotteryView.setVisibility(GONE);
        }
    }

    /**
     * 设置埋点代理
     *
     * @param buriedPointDelegate 埋点代理类
     */
    public void setBuriedPointDelegate(BuriedPointDelegate buriedPointDelegate) {
        // The delegate is bound to the item current at this call, which is null before setData.
        // setData never rebinds it, so call this after setData for each item.
        buriedPointDelegate.bindItem(timelineItem);
        this.buriedPointDelegate = buriedPointDelegate;
    }

    /**
     * 设置精彩评论内容
     */
    private void setWonderfulComment(DynamicModel dynamicModel) {
        // Passes the model's hot comment list straight to the view, which decides how to show an
        // empty or null list.
        wonderfulCommentView.setData(dynamicModel.getGodCommentRespList());
    }

    /**
     * 设置操作栏数据
     *
     * @param dynamicModel 动态数据
     */
    public void setOperationData(DynamicModel dynamicModel) {
        // Public so callers can rebind only the operation bar after the model changes.
        operationView.setData(dynamicModel);
    }

    /**
     * 设置标签
     */
    private void setTagData(TimelineItemResp timelineItem,
                            String requestPage,
                            DynamicSourcePage sourcePage) {
        // Novel items use category labels instead of tags and are hidden outright when
        // showGroupTag is off.
        if (timelineItem.isItemTypeNovel()) {
            if (!showGroupTag) {
                tagLayout.setVisibility(GONE);
                return;
            }
            List<DataCategoryLabel> categoryLabelRespList = null;
            DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo = timelineItem.getNovelResp();
            // When the novel response is missing, the novel attached to the chapter response is
            // used instead.
            if (dataNovelDetailWithUserInfo == null) {
                ChaptersBean chaptersBean = timelineItem.getChapterResp();
                if (chaptersBean != null) {
                    dataNovelDetailWithUserInfo = chaptersBean.getNovelResp();
                }
            }
            if (dataNovelDetailWithUserInfo != null) {
                categoryLabelRespList = dataNovelDetailWithUserInfo.getAllLabelRespList();
            }
            // A null or empty label list hides the strip.
            if (categoryLabelRespList != null && categoryLabelRespList.size() > 0) {
                HotLabelTagAdapter.bindLabels(requestPage, tagLayout, categoryLabelRespList);
            } else {
                tagLayout.setVisibility(GONE);
            }
        } else {
            // A fresh TagAdapter is created on each bind, so tags from an earlier item never carry
            // over.
            List<DataTag> tagRespList = buildTagList(timelineItem, sourcePage);
            if (tagRespList != null && tagRespList.size() > 0) {
                tagLayout.setVisibility(VISIBLE);
                TagAdapter tagAdapter = new TagAdapter(requestPage);
                tagLayout.setTagAdapter(tagAdapter);
                tagAdapter.setTags(tagRespList);
            } else {
                tagLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 构建tag list
     */
    public List<DataTag> buildTagList(TimelineItemResp timelineItem,
                                      DynamicSourcePage sourcePage) {
        // Returns null only for a missing item or model; otherwise the result is a list, possibly
        // empty.
        if (timelineItem == null) {
            return null;
        }

        DynamicModel dynamicModel = timelineItem.getDynamicModel();
        if (dynamicModel == null) {
            return null;
        }

        List<DataTag> tagRespList = new ArrayList<>();
        // Model tags come first, and only when showGroupTag is on; the inserts below go in front
        // of them.
        if (showGroupTag && dynamicModel.getTagList() != null) {
            tagRespList.addAll(dynamicModel.getTagList());
        }
        //插播逻辑
        if (timelineItem.isItemTypeVideo() && timelineItem.getVideoResp() != null) {
            DataHomeVideoContent videoResp = timelineItem.getVideoResp();
            DataVideoTopicContent topicResp = videoResp.getThemeResp();
            //PIA视频  在标签 位置 加上 以 《xxx》插播
            if (videoResp.getBizType() == 4 && topicResp != null
                    && !StringUtils.isEmpty(topicResp.getTitle())) {
                // Built when bizType is 4 and the theme has a title, then placed at index 0 with
                // type -2.
                DataPiaShowTag topicTag = new DataPiaShowTag();
                topicTag.setType(-2);
                topicTag.setName(topicResp.getTitle());
                topicTag.setPiaShowId(topicResp.getId());
                tagRespList.add(0, topicTag);
            } else if (videoResp.getBizType() == 12
                    && videoResp.getMaterialResp() != null
                    && !StringUtils.isEmpty(videoResp.getMaterialResp().getTitle())) {
                // This branch is entered on a non-empty material title, but a tag is added only
                // when getTitleWithNickname is non-empty, and that text becomes its name.
                MaterialResp materialResp = videoResp.getMaterialResp();
                DataVideoMusicTag musicTag = new DataVideoMusicTag();
                musicTag.setType(-3);
                if (!StringUtils.isEmpty(materialResp.getTitleWithNickname())) {
                    musicTag.setName(materialResp.getTitleWithNickname());
                    musicTag.setMaterialId(materialResp.getId());
                    tagRespList.add(0, musicTag);
                }
            }
            // 动态 和 个人中心的动态tab页 需要显示绑定有声短剧
            if (sourcePage == DynamicSourcePage.DYNAMIC ||
                    sourcePage == DynamicSourcePage.MINE) {
                // The bound-drama tag is appended at the end, and only on the DYNAMIC and MINE
                // source pages.
                DataRadioDrama dataRadioDrama = videoResp.getBindDramaResp();
                if (dataRadioDrama != null) {
                    DataBindDramaTag bindDramaTag = new DataBindDramaTag();
                    bindDramaTag.setBizType(dataRadioDrama.getBizType());
                    bindDramaTag.setType(-6);
                    bindDramaTag.setRadioDramaId(dataRadioDrama.getRadioDramaId());
                    bindDramaTag.setRadioDramaCover(dataRadioDrama.getCoverPic());
                    bindDramaTag.setRadioDramaTitle(dataRadioDrama.getTitle());
                    tagRespList.add(bindDramaTag);
                }
            }
        } else if (timelineItem.isItemTypeImgtxt() && timelineItem.getImgTxtResp() != null) {
            // 动态 和 个人中心的动态tab页 需要显示绑定有声短剧
            if (sourcePage == DynamicSourcePage.DYNAMIC ||
                    sourcePage == DynamicSourcePage.MINE) {
                // Same drama tag as in the video branch, taken from the image-text response.
                DataRadioDrama dataRadioDrama = timelineItem.getImgTxtResp().getBindDramaResp();
                if (dataRadioDrama != null) {
                    DataBindDramaTag bindDramaTag = new DataBindDramaTag();
                    bindDramaTag.setBizType(dataRadioDrama.getBizType());
                    bindDramaTag.setType(-6);
                    bindDramaTag.setRadioDramaId(dataRadioDrama.getRadioDramaId());
                    bindDramaTag.setRadioDramaCover(dataRadioDrama.getCoverPic());
                    bindDramaTag.setRadioDramaTitle(dataRadioDrama.getTitle());
                    tagRespList.add(bindDramaTag);
                }
            }
        }

        //派对逻辑
        DataPartyInfo groupActivityResp = dynamicModel.getGroupActivityResp();
        // The party tag is inserted last at index 0, so it ends up first. Example: model tags [A,
        // B] on a bizType 4 video with a drama and a party give [party, theme, A, B, drama].
        if (groupActivityResp != null) {
            DataGroupPartyTag groupPartyTag = new DataGroupPartyTag();
            groupPartyTag.setGroupId(groupActivityResp.getGroupId());
            groupPartyTag.setName(groupActivityResp.getTitle());
            groupPartyTag.setDataPartyInfo(groupActivityResp);
            groupPartyTag.setType(-4);
            tagRespList.add(0, groupPartyTag);
        }
        // The returned list is a new ArrayList, so callers may change it without touching the
        // model's tag list.
        return tagRespList;
    }

    /**
     * 显示标题文案
     */
    private void setTitle(DynamicModel model) {
        // Both a non-empty title and showTitle are needed; otherwise the view is hidden.
        String title = model.getTitle();
        if (!TextUtils.isEmpty(title) && this.showTitle) {
            dynamicTitleView.setVisibility(VISIBLE);
            dynamicTitleView.setText(title);
            // setTextSize with a bare number uses sp, so this is 18 sp. Selection is turned off so
            // a tap reaches the title click listener.
            dynamicTitleView.setTextSize(18);
            dynamicTitleView.setTextIsSelectable(false);
        } else {
            dynamicTitleView.setVisibility(GONE);
        }
    }

    private void setDynamicTitle(DynamicModel dynamicModel) {
        // Expanding happens before setText, so the new text is laid out already expanded.
        if (showFullTitleText) {
            titleView.expandFullText();
        }
        if (!TextUtils.isEmpty(dynamicModel.getDynamicTitle())) {
            CharSequence title = dynamicModel.getDynamicTitle();
            // Reset on every bind so the highlight from an earlier VideoModel does not carry over
            // to a non-video model on a reused card.
            titleView.setContentAheadColored(false);
            if (dynamicModel instanceof VideoModel) {
                boolean contentAheadColored = ((VideoModel) dynamicModel).isContentAheadColored();
                titleView.setContentAheadColored(contentAheadColored);
                // The highlight colour is read from the application context held by AppConfig.
                titleView.setColorValueContentAhead(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_FF8383));
            }
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
    }


    /**
     * 设置头像区域关注按钮显示逻辑
     */
    public void setFollowData(DynamicModel model, DynamicSourcePage sourcePage) {
        // followActionCallback is handed over here, so follow changes from the avatar row come
        // back through it.
        avatarLayout.setAutoPlayFollow(model, sourcePage, followActionCallback);

    }

    public void setFollowClickCallback(AttentionButton.ClickCallback callback) {
        // Replaces the reporting callback set in bindClickListeners; calling either listener
        // setter later overrides this again.
        avatarLayout.attentionButton.setClickCallback(callback);
    }


    public View getItemDivider() {
        return itemDivider;
    }

    /**
     * 这里只是隐藏标签
     */
    public void hideTagLayout() {
        // A later setData can show the strip again, because the non-novel tag branch sets it
        // visible when tags exist.
        tagLayout.setVisibility(GONE);
    }

    /**
     * 隐藏关注的按钮
     */
    public void hideFollowViews() {
        // Hides only the follow button and its tip; the follow callback keeps working.
        avatarLayout.followView.setVisibility(GONE);
        avatarLayout.followTipView.setVisibility(GONE);
    }

    /**
     * This and the setters below only store a flag; it takes effect on the next setData.
     */
    public void setIsShowGroupTag(boolean isShowGroupTag) {
        this.showGroupTag = isShowGroupTag;
    }

    public void setIsShowGroupFrom(boolean isShowPostFrom) {
        this.showGroupFrom = isShowPostFrom;
    }

    public void setIsShowFullTitleText(boolean showFullTitleText) {
        this.showFullTitleText = showFullTitleText;
    }

    public void setIsShowDynamicTime(boolean showDynamicTime) {
        this.showDynamicTime = showDynamicTime;
    }

    public void setShowTopText(boolean showTopText) {
        this.showTopText = showTopText;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Rebinds the operation bar from the current model, passing the follow callback along; it does
     * nothing without a bound item.
     */
    public void refreshLikeState() {
        if (operationView != null && timelineItem != null) {
            operationView.refreshData(timelineItem.getDynamicModel(), followActionCallback);
        }
    }

    private void reportFollowClick() {
        // Keys: dynamic holds the content id and biz_type the item type; user is added only when
        // the model and its user are present.
        HashMap<String, String> map = new HashMap<>(8);
        map.put("dynamic", String.valueOf(timelineItem.getContentId()));
        map.put("biz_type", String.valueOf(timelineItem.getBizType()));
        DynamicModel dynamicModel = timelineItem.getDynamicModel();
        if (dynamicModel != null) {
            DataLogin userInfoResp = dynamicModel.getUserResp();
            if (userInfoResp != null) {
                map.put("user", String.valueOf(userInfoResp.getId()));
            }
        }
        // Sent as the relation/follow_click event with value 1, tagged with the current and source
        // pages resolved from the stored context.
        AnalyticsPageHelper.reportEvent(
                context,
                "relation",
                "follow_click",
                "1",
                map,
                AnalyticsPageHelper.getCurrentPage(context),
                AnalyticsPageHelper.getSourcePage(context)
        );
    }

    /**
     * Hides the like and comment controls and their counts; share and reward stay visible.
     */
    public void hideOperationButtons() {
        operationView.likeView.setVisibility(GONE);
        operationView.commentIconView.setVisibility(GONE);
        operationView.likeCountView.setVisibility(GONE);
        operationView.commentCountView.setVisibility(GONE);
    }

    /**
     * Passed to the avatar row on the next setData.
     */
    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        this.lowRamPhoneFlag = lowRAMPhoneFlag;
    }

    /**
     * Read by setData when deciding whether to load the user card background.
     */
    public void setShowInteractionBg(boolean showInteractionBg) {
        this.showInteractionBg = showInteractionBg;
    }

}
