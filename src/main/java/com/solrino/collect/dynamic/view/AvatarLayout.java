/*
 * Displays a feed item's author header: avatar, name, a line of text beneath, a group or label
 * tag, a live-room badge, an interaction card, a follow button and an edit icon, all inflated from
 * custom_avatar_view. Callers first set plain flags (isShowGroupFrom, isShowDynamicTime, keyWord,
 * lowRAMPhoneFlag, showTopText, bindAnchorId, followedVisible), which are only read later when
 * data is bound. setData(DataLogin) binds the user and records uid, and bindEditContent compares
 * that uid with the signed-in account, so it must run after setData. setBottomData and setDownText
 * fill the date and tag row from a TimelineItemResp, while setAutoPlayFollow and setFollow drive
 * the follow button.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.flow.CardStyle;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.unitydata.DynamicModel;

import java.util.HashMap;
import java.util.List;

import account.ServiceHub;

import app.config.constants.AppConstants;
import app.feed.FeedPageType;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import ui.click.DebouncedClickListener;

public class AvatarLayout extends ConstraintLayout {

    public AvatarImageView avatarView;
    public UserNameView nameView;
    /**
     * Shared by several binders: setData writes the VIP info or introduction, and bindDynamicDate
     * writes the date or the topping icon, so whichever runs last decides what this line shows.
     */
    public TextView downText;
    // 顶部文案
    public View stickyLine;
    public TextView stickyText;

    public AttentionButton attentionButton;
    public View groupLine;

    public TextView comeFromContent;

    public SingleTagView groupNameView;
    private ImageView roomStatusView;
    private View coverView;
    private ImageView editView;

    private InteractionCardView interactionCardView;

    /**
     * Defaults to false, so setData hides the group views, and setBottomData and setDownText leave
     * them unfilled until a caller turns this on.
     */
    private boolean isShowGroupFrom;
    private boolean isShowDynamicTime = true;
    /**
     * Read at bind time: forwarded to avatarView in setData and used to choose a static live badge
     * instead of the animated one.
     */
    private boolean lowRAMPhoneFlag;

    private String keyWord;
    /**
     * Uid of the last non-null user given to setData, 0 before that; bindEditContent only shows
     * the edit icon when this equals the current account id.
     */
    private long uid;
    // 关注状态默认不显示
    private boolean followedVisible;
    /**
     * Edit targets set only by bindEditContent for the owner's content; when both are set, the
     * click handler prefers dynamicModel over videoContent.
     */
    private DynamicModel dynamicModel;
    private DataHomeVideoContent videoContent;
    /**
     * Switches bindDynamicDate between the sticky line mode and the topping icon mode.
     */
    private boolean showTopText;

    public AvatarLayout(Context context) {
        this(context, null);
    }

    public AvatarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, which has to happen before the findViewById lookups
        // below or they would return null.
        LayoutInflater.from(context).inflate(R.layout.custom_avatar_view, this, true);

        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.name_view);
        downText = findViewById(R.id.down_tv);
        stickyLine = findViewById(R.id.view_sticky_line);
        stickyText = findViewById(R.id.tv_sticky);

        attentionButton = findViewById(R.id.attention_tv);
        groupLine = findViewById(R.id.view_group_line);
        comeFromContent = findViewById(R.id.tv_come_from_content);
        groupNameView = findViewById(R.id.tv_group_name);
        roomStatusView = findViewById(R.id.iv_room_status);
        coverView = findViewById(R.id.fl_cover);
        editView = findViewById(R.id.iv_edit);
        interactionCardView = findViewById(R.id.interaction_card_view);

        // The listener reads dynamicModel and videoContent when the click happens, so it acts on
        // whatever bindEditContent stored last; if both are null, the click does nothing.
        editView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (dynamicModel != null) {
                            trackEditClick(dynamicModel.getId());
                            JumpServiceLocator.getInstance()
                                    .getVideoJumpService()
                                    .openContentUnity(getContext(), dynamicModel);
                        } else if (videoContent != null) {
                            trackEditClick(videoContent.getId());
                            JumpServiceLocator.getInstance()
                                    .getVideoJumpService()
                                    .openContentVideo(getContext(), videoContent);
                        }
                    }
                });

        // The theme is chosen once, at construction; if no helper is registered, neither style is
        // applied and the layout keeps its XML colors.
        SkinDelegateFactory skinHelper = HelperRegistry.getHelper();
        if (skinHelper != null) {
            if (skinHelper.isNightMode(getContext())) {
                setDrakStyle();
            } else {
                setLightStyle();
            }
        }
    }

    /**
     * Reports a click_editing_dynamics event with a single "dynamic" parameter; for example, id 42
     * sends {"dynamic": "42"} with type "1".
     */
    private void trackEditClick(long id) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("dynamic", String.valueOf(id));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(), "default", "click_editing_dynamics")
                .withParams(map)
                .withType("1")
                .report();
    }

    /**
     * Empty or null text hides the line entirely instead of leaving a blank row.
     */
    public void setDownText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            downText.setVisibility(VISIBLE);
            downText.setText(text);
        } else {
            downText.setVisibility(GONE);
        }
    }

    /**
     * Changes only the text and never the visibility; a null or empty date clears the line.
     */
    private void setDynamicDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            downText.setText(date);
        } else {
            downText.setText("");
        }
    }

    /**
     * A novel response takes precedence; the chapter response is used only when there is no novel.
     */
    private void setLabelTag(TimelineItemResp timelineItemResp) {
        DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
        if (novelResp != null) {
            groupNameView.setLabelInfo(novelResp);
        } else {
            groupNameView.setLabelInfo(timelineItemResp.getChapterResp());
        }
    }

    /**
     * Picks the first tag, or the second one when the first is a custom-type tag and a second
     * exists; for example, [custom A, B] shows B, while [custom A] still shows A. A tag with an
     * empty name hides both group views, and a null tag leaves them as they were. pageSource
     * becomes the analytics source for the tag click.
     */
    private void bindGroupTag(DynamicModel dynamicModel, String pageSource) {
        List<DataTag> tagList = dynamicModel.getTagList();
        if (tagList != null && tagList.size() > 0) {
            DataTag tag = tagList.get(0);
            if (tag != null) {
                if (tag.isCustomerType() && 1 < tagList.size()) {
                    tag = tagList.get(1);
                }
            }
            if (tag != null) {
                if (!TextUtils.isEmpty(tag.getName())) {
                    groupNameView.setVisibility(View.VISIBLE);
                    groupNameView.setGroupInfo(tag);
                    // Effectively final copy, so the anonymous click listener can capture the
                    // chosen tag.
                    DataTag clickedTag = tag;
                    groupNameView.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    JumpServiceLocator.getInstance()
                                            .getGroupJumpService()
                                            .openTimelineTab(getContext(), clickedTag.getId());
                                    HashMap<String, String> map = new HashMap<>(4);
                                    map.put("group", String.valueOf(clickedTag.getId()));
                                    AnalyticsManager.getInstance()
                                            .createEventBuilder(
                                                    "default",
                                                    "click_dynamic_grouptag")
                                            .withType("1")
                                            .withParams(map)
                                            .withSource(pageSource)
                                            .report();
                                }
                            });
                } else {
                    comeFromContent.setVisibility(View.GONE);
                    groupNameView.setVisibility(View.GONE);
                }
            }
        } else {
            comeFromContent.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
        }
    }

    /**
     * muted carries isTopDynamic. In top-text mode the sticky line and label appear only for a
     * pinned item, and the date always shows. Otherwise a recommended item (getIsRecommend() == 1)
     * shows the topping icon with no text, and any other item clears the icon, so a recycled view
     * does not keep it, and shows the date.
     */
    private void bindDynamicDate(DynamicModel dynamicModel, boolean muted) {
        if (showTopText) {
            stickyLine.setVisibility(muted ? VISIBLE : GONE);
            stickyText.setVisibility(muted ? VISIBLE : GONE);
            setDynamicDate(dynamicModel.getDynamicDate());
        } else {
            if (dynamicModel.getIsRecommend() == 1) {
                Drawable topDrakable =
                        downText.getResources().getDrawable(R.drawable.icon_topping);
                downText.setCompoundDrawablesWithIntrinsicBounds(topDrakable, null, null, null);
                // setCompoundDrawablePadding takes pixels, so this is 5 px, unlike the
                // dp-converted padding in setBottomData.
                downText.setCompoundDrawablePadding(5);
                setDynamicDate("");
            } else {
                downText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                setDynamicDate(dynamicModel.getDynamicDate());
            }
        }
    }

    /**
     * Binds name, avatar, the line beneath, the live badge and the interaction card for one user.
     * keyWord and bindAnchorId are passed to nameView here, so they must be set before this call.
     * A null user hides the whole layout.
     */
    public void setData(DataLogin user) {
        if (user != null) {
            uid = user.getUid();
            setVisibility(VISIBLE);
            nameView.setData(user, bindAnchorId, keyWord);
            avatarView.setLowRAMPhoneFlag(lowRAMPhoneFlag);
            avatarView.setData(user);
            // Hides the group row up front; setBottomData and setDownText skip those views while
            // the flag is off.
            if (!isShowGroupFrom) {
                groupLine.setVisibility(GONE);
                comeFromContent.setVisibility(View.GONE);
                groupNameView.setVisibility(View.GONE);
            }
            String text = user.getIntroduction();
            String vipInfo = user.getVipInfo();
            // VIP info wins over the introduction, and the placeholder string appears only when
            // both are empty; with the time hidden, the separator is hidden too.
            if (isShowDynamicTime) {
                downText.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(vipInfo)) {
                    downText.setText(vipInfo);
                } else {
                    downText.setText(
                            TextUtils.isEmpty(text)
                                    ? getContext().getString(R.string.video_no_introduction)
                                    : text);
                }
            } else {
                downText.setVisibility(GONE);
                groupLine.setVisibility(GONE);
            }

            DataLiveRoomInfo liveInfo = user.getRoomResp();
            // 状态 4 表示直播中
            if (liveInfo != null && liveInfo.getStatus() == 4) {
                coverView.setVisibility(View.VISIBLE);
                // On low-RAM phones a single static frame is set; otherwise the background is the
                // animated badge, started right away.
                if (lowRAMPhoneFlag) {
                    roomStatusView.setBackgroundResource(R.drawable.living_status_01);
                } else {
                    roomStatusView.setBackgroundResource(R.drawable.living_status_anim);
                    ((AnimationDrawable) roomStatusView.getBackground()).start();
                }
            } else {
                coverView.setVisibility(View.GONE);
            }

            // The interaction card appears only when the user carries card data and is hidden
            // otherwise, so recycled rows do not show a stale card.
            if (user.getCardResp() != null) {
                interactionCardView.setVisibility(VISIBLE);
                interactionCardView.setData(user);
            } else {
                interactionCardView.setVisibility(GONE);
            }

        } else {
            // A null user hides the whole layout. A later bind with a non-null user sets the
            // layout itself back to VISIBLE.
            setVisibility(GONE);
        }
    }

    /**
     * Adds identity badges on top of the normal bind only when showIdentify is true. Unlike
     * setData, a null user does nothing here, so the layout keeps its previous visibility.
     */
    public void setData(DataLogin user, boolean showIdentify) {
        if (user != null) {
            setData(user);
            if (showIdentify) {
                nameView.setIdentifyData(user);
            }
        }
    }

    /**
     * Null-guarded so it can be called regardless of whether the views were found in the inflated
     * layout.
     */
    public void hideGroupViews() {
        if (comeFromContent != null) {
            comeFromContent.setVisibility(GONE);
        }
        if (groupNameView != null) {
            groupNameView.setVisibility(GONE);
        }
    }

    public void setIsShowGroupFrom(boolean isShowGroupFrom) {
        this.isShowGroupFrom = isShowGroupFrom;
    }

    public void setIsShowDynamicTime(boolean isShowDynamicTime) {
        this.isShowDynamicTime = isShowDynamicTime;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setColorConfig(CardStyle colorConfig) {
        if (null != colorConfig) {
            colorConfig.applyTextColor(nameView.getNameView(), colorConfig.getTextColor());
        }
    }

    public void setFollowedVisiblity(boolean visible) {
        followedVisible = visible;
    }

    public boolean isFollowedVisible() {
        return followedVisible;
    }

    /**
     * The button is hidden when following is disabled app-wide, on the author's own content and on
     * the listed page types. Otherwise an unfollowed author always shows it, and a followed author
     * shows it only when followedVisible is set. A null author leaves the button untouched.
     */
    public void setAutoPlayFollow(
            DynamicModel dynamicModel,
            FeedPageType type,
            AttentionButton.FollowCallback followCallback) {
        if (AppConstants.disableFollow) {
            attentionButton.setVisibility(GONE);
            return;
        }

        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        DataLogin user = dynamicModel.getUserResp();
        if (user != null) {
            if (accountId == user.getUid()
                    || type == FeedPageType.DYNAMIC
                    || type == FeedPageType.MINE
                    || type == FeedPageType.USER_INFO
                    || type == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW
                    || type == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT) {
                attentionButton.setVisibility(GONE);
            } else {
                // The model marks a followed author with the int value 1; any other value counts
                // as not followed.
                boolean followed = dynamicModel.getIsFollowed() == 1;
                if (followed) {
                    if (isFollowedVisible()) {
                        attentionButton.setVisibility(VISIBLE);
                    } else {
                        attentionButton.setVisibility(GONE);
                    }
                } else {
                    attentionButton.setVisibility(VISIBLE);
                }
                attentionButton.setFollowed(followed);
                attentionButton.bindFollow(user.getUid(), followCallback);
            }
        }
    }

    /**
     * Fills the date and the "come from" group line; returns early when the item has no dynamic
     * model. The group name is always the first tag, highlighted with keyWord when one is set, and
     * does not skip custom-type tags the way bindGroupTag does.
     */
    public void setBottomData(TimelineItemResp timelineItemResp) {
        DynamicModel consumeModel = timelineItemResp.getDynamicModel();
        if (consumeModel == null) {
            return;
        }
        // bindDynamicDate runs right after and may replace this text, for example clearing it for
        // a recommended item.
        setDynamicDate(consumeModel.getDynamicDate());
        bindDynamicDate(consumeModel, timelineItemResp.isTopDynamic());
        if (isShowGroupFrom) {
            List<DataTag> tagList = consumeModel.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.dynamic_icon_group_mark);
                comeFromContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Unlike the date line, this padding is converted from 5 dp to pixels for the
                // screen density.
                comeFromContent.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5.0F));
                if (!TextUtils.isEmpty(keyWord)) {
                    comeFromContent.setText(
                            SpannableUtils.highlightDefault(tagList.get(0).getName(), keyWord));
                } else {
                    comeFromContent.setText(tagList.get(0).getName());
                }
                comeFromContent.setVisibility(View.VISIBLE);
                // The separator between time and group only makes sense when the time is shown.
                if (isShowDynamicTime) {
                    groupLine.setVisibility(VISIBLE);
                } else {
                    groupLine.setVisibility(GONE);
                }
            } else {
                groupLine.setVisibility(GONE);
                comeFromContent.setVisibility(View.GONE);
            }
        }
    }

    public void setAttentionFollowed(boolean followed) {
        attentionButton.setFollowed(followed);
    }

    public long getBindAnchorId() {
        return bindAnchorId;
    }

    /**
     * Defaults to 0 and is passed to nameView in setData, so it must be set before binding the
     * user.
     */
    private long bindAnchorId = 0;

    public void setBindAnchorId(long bindAnchorId) {
        this.bindAnchorId = bindAnchorId;
    }

    /**
     * 设置低内存手机标记
     *
     * @param lowRAMPhoneFlag true 性能差的手机 false 非低内存手机
     */
    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        this.lowRAMPhoneFlag = lowRAMPhoneFlag;
    }

    public void setShowTopText(boolean showTopText) {
        this.showTopText = showTopText;
    }

    /**
     * Binds the date and then the tag: novel items get a label from the novel or chapter, and
     * other items get a clickable group tag tracked with trackPage as source. Returns early when
     * the item has no dynamic model.
     */
    public void setDownText(TimelineItemResp data, String trackPage, String position) {
        DynamicModel consumeModel = data.getDynamicModel();
        if (consumeModel == null) {
            return;
        }
        bindDynamicDate(consumeModel, data.isTopDynamic());
        if (!isShowGroupFrom) {
            comeFromContent.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
        } else {
            if (data.isItemTypeNovel()) {
                setLabelTag(data);
            } else {
                bindGroupTag(consumeModel, trackPage);
            }
        }
    }

    /**
     * Night theme: the name view switches to its dark style and the line beneath is recolored;
     * setLightStyle does not reset that color.
     */
    public void setDrakStyle() {
        nameView.setDarkStyle();
        downText.setTextColor(getContext().getResources().getColor(R.color.black_989A9B));
    }

    public void setLightStyle() {
        nameView.setLightStyle();
    }

    /**
     * Editing is offered only when the user bound by setData is the signed-in account. Otherwise
     * the references are cleared, so a recycled view cannot open the previous item's editor.
     */
    public void bindEditContent(DynamicModel dynamic, DataHomeVideoContent video) {
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (uid == accountId) {
            dynamicModel = dynamic;
            videoContent = video;
            editView.setVisibility(VISIBLE);
        } else {
            dynamicModel = null;
            videoContent = null;
            editView.setVisibility(GONE);
        }
    }

    /**
     * A simpler follow binding than setAutoPlayFollow: there is no page-type filter and no
     * followedVisible check, so the button shows for any author other than the current account.
     * The author comes from the item's child response, and a null author leaves the button
     * untouched.
     */
    public void setFollow(
            TimelineItemResp timelineItemResp, AttentionButton.FollowCallback followCallback) {
        if (AppConstants.disableFollow) {
            attentionButton.setVisibility(GONE);
            return;
        }

        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        DataLogin user = timelineItemResp.getUserRespFromChild();
        if (user != null) {
            if (accountId == user.getUid()) {
                attentionButton.setVisibility(GONE);
            } else {
                attentionButton.setVisibility(VISIBLE);
                attentionButton.setFollowed(timelineItemResp.getIsFollowed());
                attentionButton.bindFollow(user.getUid(), followCallback);
            }
        }
    }
}
