/*
 * A header row for a feed item that shows a user's avatar, name, a lower text line, a group or
 * label tag, a live-room indicator, an interaction card, a follow button and an edit icon. setData
 * fills the user part from a DataLogin and records that user's uid. bindDynamic compares that uid
 * with the signed-in account to decide whether the edit icon appears, so setData has to run first.
 * The setIs…/setShow… flags change what the later setData and setDownText calls draw, so they must
 * be set before those calls. setDownText, setFollow and setAutoPlayFollow then fill the date, the
 * tag and the follow state from timeline data.
 */
package com.solrino.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.R;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;
import chat.JumpServiceLocator;
import account.ServiceHub;
import com.solrino.base.view.follow.AttentionButton;
import com.solrino.base.view.tag.SingleTagView;
import com.solrino.dynamic.DynamicSourcePage;
import com.solrino.theme.DarkModeConfig.DarkModeManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

public class AvatarLayout extends ConstraintLayout {
    private boolean showGroupFrom;
    /**
     * Field of the same name as the show flag: the view that sits beside the group tag and is
     * shown or hidden together with it.
     */
    public TextView comeFromView;
    public SingleTagView groupTagView;
    public AvatarImageView avatarView;
    public UserNameView userNameView;
    public TextView downText;
    public TextView stickyText;
    public AttentionButton attentionButton;
    private ImageView roomStatusView;
    private View coverView;

    /**
     * Uid of the user last passed to setData, and 0 before any call. bindDynamic compares it with
     * the signed-in account id.
     */
    private long currentUid;
    private boolean followedVisible;//是否显示已关注
    private boolean showDynamicTime = true;
    private boolean showTopText;
    /**
     * Passed to the avatar, and it picks a still live-status frame instead of the animated one.
     */
    private boolean lowRamPhone;
    /**
     * Together with dynamicModel, this is what the edit icon opens. Both are kept only when the
     * shown user is the signed-in account.
     */
    private DataHomeVideoContent videoContent;

    public long getBindAnchorId() {
        return bindAnchorId;
    }

    public void setBindAnchorId(long bindAnchorId) {
        this.bindAnchorId = bindAnchorId;
    }

    /**
     * Passed to userNameView.setData with every user bind.
     */
    private long bindAnchorId;

    public AvatarLayout(Context context) {
        this(context, null);
    }

    public AvatarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView editView;
    private DynamicModel dynamicModel;
    private InteractionCardView interactionCardView;

    public AvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_avatar_view, this, true);
        avatarView = view.findViewById(R.id.iv_avatar);
        userNameView = view.findViewById(R.id.name_view);
        downText = view.findViewById(R.id.down_tv);
        stickyText = view.findViewById(R.id.tv_sticky);
        attentionButton = view.findViewById(R.id.attention_tv);
        comeFromView = view.findViewById(R.id.tv_come_from_content);
        groupTagView = view.findViewById(R.id.tv_group_name);
        roomStatusView = view.findViewById(R.id.iv_room_status);
        coverView = view.findViewById(R.id.fl_cover);
        editView = view.findViewById(R.id.iv_edit);
        interactionCardView = view.findViewById(R.id.interaction_card_view);
        // A DynamicModel takes priority over the video content. When both were cleared by
        // bindDynamic, a click does nothing.
        editView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (dynamicModel != null) {
                    trackEditDynamic(dynamicModel.getId());
                    JumpServiceLocator.getInstance().getVideoJumpService().openContentUnity(getContext(), dynamicModel);
                } else if (videoContent != null) {
                    trackEditDynamic(videoContent.getId());
                    JumpServiceLocator.getInstance().getVideoJumpService().openContentVideo(getContext(), videoContent);
                }
            }
        });
        // The theme is read only once, at construction. A later mode switch needs setLightStyle or
        // setDrakStyle to be called directly.
        if (DarkModeManager.getInstance().isDarkMode()) {
            setDrakStyle();
        } else {
            setLightStyle();
        }

    }

    /**
     * Reports the edit click with the content id under the "dynamic" key, with event type "1".
     */
    private void trackEditDynamic(long dynamicId) {
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("dynamic", String.valueOf(dynamicId));
        AnalyticsTracker.getInstance().buildEvent(getContext(), "default",
                "click_editing_dynamics").withExtras(map).withEventType("1").report();
    }

    public boolean isFollowedVisible() {
        return followedVisible;
    }

    public void setFollowedVisiblity(boolean followedVisible) {
        this.followedVisible = followedVisible;
    }

    public void bindDynamic(DynamicModel dynamicModel, DataHomeVideoContent videoContent) {
        // Compares the account with the uid from the last setData call. For anyone else's content
        // both references are cleared, so the edit click cannot open another user's item.
        if (currentUid == ServiceHub.getInstance().getAccountService().getAccountId()) {
            this.dynamicModel = dynamicModel;
            this.videoContent = videoContent;
            editView.setVisibility(VISIBLE);
        } else {
            this.dynamicModel = null;
            this.videoContent = null;
            editView.setVisibility(GONE);
        }
    }

    public void setData(DataLogin dataLogin) {
        // A null user hides the entire layout, not just its children, and returns before any field
        // changes.
        if (null == dataLogin) {
            setVisibility(View.GONE);
            return;
        }
        currentUid = dataLogin.getUid();
        userNameView.setData(dataLogin, bindAnchorId);
        avatarView.setLowRAMPhoneFlag(lowRamPhone);
        avatarView.setData(dataLogin);
        // The tag views are only hidden here and never shown. Showing them is left to setGroupTag
        // when the flag is on.
        if (!showGroupFrom) {
            comeFromView.setVisibility(GONE);
            groupTagView.setVisibility(GONE);
        }
        String intro = dataLogin.getIntroduction();
        String vipInfo = dataLogin.getVipInfo();
        // Lower text priority: VIP info if non-empty, else the introduction, else the "no
        // introduction" string. For example, an empty vipInfo with the intro "hi" shows "hi".
        if (showDynamicTime) {
            // The vertical-line icon, with 8dp padding, separates the come-from text from the
            // lower text while the time line is shown.
            Drawable drawable = comeFromView.getResources().getDrawable(R.drawable.icon_line_vertical);
            comeFromView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            comeFromView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 8.0F));
            downText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(vipInfo)) {
                downText.setText(vipInfo);
            } else {
                downText.setText(TextUtils.isEmpty(intro) ? getContext().getString(R.string.video_no_introduction) : intro);
            }
        } else {
            downText.setVisibility(GONE);
            comeFromView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        DataLiveRoomInfo roomResp = dataLogin.getRoomResp();
        // A room status of 4 shows the cover with a live indicator. Any other status, or no room,
        // hides it.
        if (roomResp != null && roomResp.getStatus() == 4) {
            coverView.setVisibility(VISIBLE);
            if (lowRamPhone) {
                roomStatusView.setBackgroundResource(R.drawable.living_status_01);
            } else {
                // The cast assumes living_status_anim is an animation-list drawable. Low-RAM
                // devices skip it and use one static frame.
                roomStatusView.setBackgroundResource(R.drawable.living_status_anim);
                ((AnimationDrawable) roomStatusView.getBackground()).start();
            }

        } else {
            coverView.setVisibility(GONE);
        }
        if (dataLogin.getCardResp() != null) {
            interactionCardView.setVisibility(VISIBLE);
            interactionCardView.setData(dataLogin);
        } else {
            interactionCardView.setVisibility(GONE);
        }
    }

    public void setData(DataLogin dataLogin, boolean isNeedAnchorFlag) {
        // Unlike the one-argument setData, a null user returns here without hiding the layout.
        if (null == dataLogin) {
            return;
        }
        setData(dataLogin);
        if (isNeedAnchorFlag) {
            userNameView.showAnchorFlag(dataLogin);
        }
    }

    /**
     * 设置动态时间和分组标签
     */
    public void setDownText(TimelineItemResp timelineItemResp, String pageId, String sourcePageId) {
        // Without a DynamicModel nothing changes, so the date and tag views keep whatever an
        // earlier bind left there.
        final DynamicModel dynamicModel = timelineItemResp.getDynamicModel();
        if (dynamicModel == null) {
            return;
        }

        setTopAndDate(dynamicModel, timelineItemResp.isTopDynamic());
        // The date is written before this check, so hiding the tags still leaves the date in
        // place.
        if (!showGroupFrom) {
            comeFromView.setVisibility(GONE);
            groupTagView.setVisibility(GONE);
            return;
        }

        // Novel items show a label built from the novel, or from the chapter when there is no
        // novel. Other items show their group tag.
        if (timelineItemResp.isItemTypeNovel()) {
            //展示标签
            setLabelTag(timelineItemResp);
        } else {
            setGroupTag(dynamicModel, pageId);
        }
    }

    private void setTopAndDate(DynamicModel dynamicModel, boolean topDynamic) {
        // With showTopText set, pinning is shown by the separate sticky label, and the date is
        // always written. Without it, a pinned item shows the topping icon in place of the date.
        if (showTopText) {
            stickyText.setVisibility(topDynamic ? View.VISIBLE : View.GONE);
            setDynamicDate(dynamicModel.getDynamicDate());
        } else {
            // isRecommend=1 表示置顶
            if (dynamicModel.getIsRecommend() == 1) {
                Drawable drawable = downText.getResources().getDrawable(R.drawable.icon_topping);
                downText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The padding here is 5 raw pixels, while setData uses dpToPx for its 8dp padding.
                downText.setCompoundDrawablePadding(5);
                setDynamicDate("");
            } else {
                downText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                setDynamicDate(dynamicModel.getDynamicDate());
            }
        }
    }

    private void setDynamicDate(String string) {
        if (!TextUtils.isEmpty(string)) {
            downText.setText(string);
        } else {
            downText.setText("");
        }
    }

    private void setLabelTag(TimelineItemResp timelineItemResp) {
        final DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
        if (novelResp != null) {
            groupTagView.setLabelInfo(novelResp);
        } else {
            groupTagView.setLabelInfo(timelineItemResp.getChapterResp());
        }
    }


    /**
     * Shows at most one tag. A custom-type first tag is skipped for the second when there is one.
     * [custom, group] shows the group tag, while [custom] alone still shows the custom tag.
     */
    private void setGroupTag(DynamicModel dynamicModel, final String pageId) {
        List<DataTag> tagList = dynamicModel.getTagList();
        if (tagList == null || tagList.size() <= 0) {
            comeFromView.setVisibility(GONE);
            groupTagView.setVisibility(GONE);
            return;
        }
        DataTag dataTag = tagList.get(0);
        // If the first entry is null, the method returns without touching visibility, so the tag
        // views keep their previous state.
        if (dataTag != null) {
            if (dataTag.isCustomerType() && 1 < tagList.size()) {
                dataTag = tagList.get(1);
            }
            if (dataTag == null) {
                return;
            }
            if (!TextUtils.isEmpty(dataTag.getName())) {
                comeFromView.setVisibility(VISIBLE);
                groupTagView.setVisibility(VISIBLE);
                groupTagView.setGroupInfo(dataTag);
                // Copied into a final local so that the click listener captures the tag chosen at
                // bind time.
                final DataTag clickedTag = dataTag;
                groupTagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag id is narrowed to int for the timeline tab. The click is then
                        // reported under "group" with the page id given at bind time.
                        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), (int) clickedTag.getId());
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("group", String.valueOf(clickedTag.getId()));
                        AnalyticsTracker.getInstance().createEvent("default", "click_dynamic_grouptag")
                                .withEventType("1")
                                .withExtras(map).withCurrentPageId(pageId).report();
                    }
                });
            } else {
                comeFromView.setVisibility(GONE);
                groupTagView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置底部文字，为空时隐藏
     */
    public void setDownText(CharSequence content) {
        // Empty or null content hides the lower text rather than showing a blank line.
        if (!TextUtils.isEmpty(content)) {
            downText.setVisibility(VISIBLE);
            downText.setText(content);
        } else {
            downText.setVisibility(GONE);
        }
    }

    /**
     * 设置关注状态
     */
    public void setFollow(TimelineItemResp timelineItemResp, AttentionButton.FollowCallback followCallback) {
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        DataLogin dataLogin = timelineItemResp.getUserRespFromChild();
        // With no user, the button is left exactly as an earlier bind set it.
        if (null != dataLogin) {
            if (uid == dataLogin.getUid()) {//如果是自己的动态，则不显示关注按钮
                attentionButton.setVisibility(GONE);
            } else {
                attentionButton.setVisibility(VISIBLE);
                attentionButton.setFollowed(timelineItemResp.getIsFollowed());
                attentionButton.setFollowTarget(dataLogin.getUid(), followCallback);
            }
        }
    }

    /**
     * 自己的动态，以及动态页、我的、个人资料页不显示关注按钮。
     * 已关注时，isFollowedVisible为true显示已关注，否则隐藏关注按钮。
     * 未关注，显示关注按钮。
     */
    public void setAutoPlayFollow(DynamicModel dynamicModel, DynamicSourcePage sourcePage, AttentionButton.FollowCallback followCallback) {
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        DataLogin dataLogin = dynamicModel.getUserResp();
        if (null != dataLogin) {
            // The account check and the three source pages each hide the button, whatever the
            // follow state is.
            if (uid == dataLogin.getUid() || (sourcePage == DynamicSourcePage.DYNAMIC || sourcePage == DynamicSourcePage.MINE || sourcePage == DynamicSourcePage.USER_INFO)) {
                    attentionButton.setVisibility(GONE);
            } else {
                // Only an isFollowed value of 1 counts as followed. When followed, the button is
                // visible only if setFollowedVisiblity(true) was called beforehand.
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
                // State and target are set whenever the button is not hidden by the check above,
                // including when a followed item hides it, so it has the current user and state
                // once shown.
                attentionButton.setFollowed(followed);
                attentionButton.setFollowTarget(dataLogin.getUid(), followCallback);
            }
        }
    }

    public void setFollowed(boolean followed) {
        attentionButton.setFollowed(followed);
    }

    public void setLightStyle() {
        userNameView.setLightStyle();
    }

    /**
     * Besides the name style, the dark style greys the lower text. The light style leaves its
     * color as it is.
     */
    public void setDrakStyle() {
        userNameView.setDarkStyle();
        downText.setTextColor(getContext().getResources().getColor(R.color.black_989A9B));
    }

    public void setIsShowGroupFrom(boolean flag) {
        showGroupFrom = flag;
    }

    public void setIsShowDynamicTime(boolean flag) {
        showDynamicTime = flag;
    }

    public void setShowTopText(boolean flag) {
        showTopText = flag;
    }

    public void hideExtraViews() {
        // The null checks allow this call before the views are found, although the constructor
        // assigns them.
        if (null != comeFromView) {
            comeFromView.setVisibility(View.GONE);
        }
        if (null != groupTagView) {
            groupTagView.setVisibility(View.GONE);
        }
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        this.lowRamPhone = flag;
    }
}
