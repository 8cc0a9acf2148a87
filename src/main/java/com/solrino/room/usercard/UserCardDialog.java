/*
 * Builds and shows a profile card for a user in a dialog. The constructor inflates the layout from
 * getLayoutId, looks up its views in initViews, then wires the clickable views to one
 * UserCardListener in bindClickListeners. Callers fill the card through setters, most of which
 * return the dialog so they can be chained, then call showForLevel. showForLevel picks a plain or
 * decorated frame by level and shows the dialog only while the hosting Activity is alive. onCreate
 * attaches the inflated view and sizes it, and onDetachedFromWindow drops the level images again.
 */
package com.solrino.room.usercard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.feed.ClickHandler;
import app.ui.LoginClickListener;

public class UserCardDialog extends Dialog {

    protected Context context;
    protected View rootView;
    private UserCardListener listener;
    protected ImageView topImage;
    protected ImageView frameImage;
    public ScrollUserIdentificationInfoLayout identificationLayout;
    private AvatarImageView avatarView;
    private TextView nicknameText;
    private TextView replaceNicknameText;
    private TextView authInfoText;
    private TextView introText;
    private AttentionTextView followAnchorView;
    private TextView followNumText;
    private TextView fansNumText;
    private TextView diamondsNumText;
    private View diamondView;
    private View diamondLine;
    private UserHonorTagAdapter tagAdapter;
    private TextView mainPagerText;
    private View manageView;
    private View closeView;
    private TextView reportText;
    private TextView personalMsgText;
    private View bottomLine;
    private View verticalLine;
    private LinearLayout contentLayout;
    private RelativeLayout contentTopLayout;
    private LinearLayout contentBottomLayout;
    private Group msgGroup;
    private Group mainGroup;
    private Group followGroup;
    private UserCardBannerView bannerView;

    public final int stateOne = 1;
    public final int stateTwo = 2;
    public final int stateThree = 3;
    public final int stateNone = 0;

    /**
     * Reported as "cardclass" and "goodid" by trackCardShow, so callers set them before tracking;
     * the defaults are 1 and 0.
     */
    public int cardClass = 1;
    public int goodId = 0;

    private TextView toRoomText;

    protected FlowTagLayout tagLayout;

    /**
     * Uses the customDialog theme.
     */
    public UserCardDialog(Context context, boolean hasAttention, boolean hasToRoom) {
        this(context, R.style.customDialog, hasAttention, hasToRoom);
    }

    /**
     * Inflation must come before initViews, which finds every view inside rootView, and initViews
     * before bindClickListeners, which dereferences those view fields. The root is inflated with
     * no parent, so it has no layout params until adjustWidth creates them. Overrides of
     * getLayoutId, initViews and bindClickListeners run from here, before a subclass's own field
     * initializers.
     */
    public UserCardDialog(Context context, int themeResId, boolean hasAttention, boolean hasToRoom) {
        super(context, themeResId);

        this.context = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews(hasAttention, hasToRoom);
        bindClickListeners();
    }

    /**
     * Overrides the msgGroup visibility chosen from hasAttention in initViews, and also switches
     * followGroup, which initViews leaves as the layout set it.
     */
    public UserCardDialog setMessageAndFollowVisible(boolean visible) {
        msgGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        followGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * With a replacement name, the main line shows the replacement and the second line shows the
     * real name through the live_nickname format. For example, nickname "Ann" with replacement
     * "Bee" shows "Bee" on top and the formatted "Ann" below. With an empty replacement, the
     * second line's visibility is left as it was.
     */
    public UserCardDialog setNickname(String nickname, String replaceNickname) {
        if (!TextUtils.isEmpty(replaceNickname)) {
            replaceNicknameText.setVisibility(View.VISIBLE);
            replaceNicknameText.setText(String.format(context.getString(R.string.live_nickname), nickname));
            nickname = replaceNickname;
        }
        nicknameText.setText(nickname);
        return this;
    }

    /**
     * Takes already formatted strings; no number parsing happens here.
     */
    public UserCardDialog setCounts(String follow, String fans, String diamonds) {
        followNumText.setText(follow);
        fansNumText.setText(fans);
        diamondsNumText.setText(diamonds);
        return this;
    }

    public void setListener(UserCardListener listener) {
        this.listener = listener;
    }

    /**
     * Receives every click the card reports; bindClickListeners calls each method only when a
     * listener is set. onCloseClick gets this dialog so the listener decides whether to dismiss.
     * onDismiss is fired by the to-room text, not by the close view.
     */
    public interface UserCardListener {
        void onManageClick();

        void onMessageClick();

        void onReportClick();

        void onCloseClick(Dialog dialog);

        void onMainPagerClick();

        void onAnchorTextClick(String uid);

        void onFollowChanged(AttentionTextView view, boolean hasFollow);

        void onLevelClick();

        void onGuardGroupClick();

        void onMedalClick();

        void onKClick();

        void onBannerUserClick(long userId, Long replaceUserId);

        void onCombinationClick(DataUserCombinationResp item);

        void onBannerLinkClick(String link);

        void onBannerTagClick(String tag);

        void onDismiss();
    }

    public UserCardDialog setReportVisibility(int visibility) {
        reportText.setVisibility(visibility);
        return this;
    }

    /**
     * The banner shows when the combination list is non-empty or a brand station response exists.
     * With an empty list and no brand station, data is still passed to the banner but it stays
     * hidden. A null argument hides the banner without touching its data.
     */
    public void setCombinations(DataLogin combinations) {
        boolean visible = false;

        if (combinations != null) {
            boolean validCombination =
                    combinations.getUserCombinationRespList() != null && combinations.getUserCombinationRespList().size() > 0;

            visible = validCombination || combinations.getUserBrandStationResp() != null;
            bannerView.setData(combinations.getUserCombinationRespList());
            bannerView.bindLogin(combinations);
        }
        bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The diamond block shows on the viewer's own card and when no statistics exist; otherwise it
     * follows the user's diamond switch. A null model is not the viewer and has no statistics, so
     * the block shows.
     */
    public void setUserInfo(DataLogin model, boolean anchor) {
        if (null != identificationLayout && model != null) {
            identificationLayout.setLoginInfo(model, anchor);
        }

        boolean selfSwitch = false;
        boolean isSelfUser =  model != null && model.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
        DataStaticUserInfo statisticInfo = model != null ? model.getStatisticInfo() : null;
        if (isSelfUser) {
            selfSwitch = true;
        } else if (statisticInfo != null) {
            selfSwitch = statisticInfo.isDiamondSwitcher();
        } else {
            selfSwitch = true;
        }
        ViewUtils.setVisibleOrHidden(diamondView, selfSwitch);
        ViewUtils.setVisibleOrHidden(diamondLine, selfSwitch);

    }

    /**
     * The auth line is shown only when hasAuth is true and the text is non-empty; every other case
     * hides it.
     */
    public UserCardDialog setAuthInfo(boolean hasAuth, String authInfo) {
        if (hasAuth) {
            if (!TextUtils.isEmpty(authInfo)) {
                authInfoText.setVisibility(View.VISIBLE);
                authInfoText.setText(authInfo);
            } else {
                authInfoText.setVisibility(View.GONE);
            }
        } else {
            authInfoText.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Called by showForLevel just before show, so the fade applies to that showing.
     */
    protected void applyWindowAnimation() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.live_LibraryAnimFade);
        }
    }

    public UserCardListener getListener() {
        return listener;
    }

    /**
     * Returns null when the layout has no avatar view.
     */
    public ImageView getAvatarImageView() {
        if (null != avatarView) {
            return avatarView.getAvatarIv();
        }
        return null;
    }

    /**
     * Subclasses can return another layout; it must carry the ids that initViews and
     * bindClickListeners use without null checks, such as the tag layout, groups, follow button,
     * identification layout and banner.
     */
    public int getLayoutId() {
        return R.layout.library_dialog_userinfo_card_layout;
    }

    public void setFollowAnchor(long uid, AttentionTextView.TextFollowCallback callback) {
        followAnchorView.bindFollow(uid, callback);
    }

    /**
     * Only the avatar view and the to-room text are null-checked. Every other view found in
     * initViews must exist in the layout.
     */
    protected void bindClickListeners() {
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onManageClick();
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(UserCardDialog.this);
                }
            }
        });

        mainPagerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMainPagerClick();
                }
            }
        });

        // Report and message clicks go through the onLoginRequired hook of LoginClickListener
        // rather than a plain onClick.
        reportText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View view) {
                if (listener != null) {
                    listener.onReportClick();
                }
            }
        });

        personalMsgText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View view) {
                if (listener != null) {
                    // The page-start log happens only when a listener is set, right before the
                    // message callback.
                    AnalyticsUtil.logPageStart(getContext(), "message_center_follow");
                    listener.onMessageClick();
                }
            }
        });

        followAnchorView.setClickCallback(new AttentionTextView.TextClickCallback() {
            @Override
            public void onFollowClick(AttentionTextView view, boolean hasFollow) {
                if (listener != null) {
                    listener.onFollowChanged(view, hasFollow);
                }
            }
        });

        if (avatarView != null) {
            avatarView.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                @Override
                public void onClickKVip() {
                    if (listener != null) {
                        listener.onKClick();
                    }
                }
            });
        }

        identificationLayout.setOnUserIdentificationClickListener(new ClickHandler() {

            @Override
            public void onLevelClick(long uid) {
                if (listener != null) {
                    listener.onLevelClick();
                }
            }

            // K clicks from the identification row are ignored; the card reports them only from
            // the avatar's click-part listener.
            @Override
            public void onKClick() {
            }

            @Override
            public void onGuardGroupClick(long uid) {
                if (listener != null) {
                    listener.onGuardGroupClick();
                }
            }

            @Override
            public void onMedalClick(Context context, DataLogin model) {
                if (listener != null) {
                    listener.onMedalClick();
                }
            }
        });

       bannerView.setOnItemClickListener(new UserCardBannerView.OnItemClickListener() {
           @Override
           public void onCombinationClick(DataUserCombinationResp item) {
               if (listener != null) {
                   listener.onCombinationClick(item);
               }
           }

           @Override
           public void onShopClick(String link) {
               if (listener != null) {
                   listener.onBannerLinkClick(link);
               }
           }

           // A guard seal link is forwarded as a tag click, not a link click.
           @Override
           public void onGuardSealClick(String link) {
               if (listener != null) {
                   listener.onBannerTagClick(link);
               }
           }

           @Override
           public void onAchievementClick(long sourceId, Long sourceCombinationId) {
               if (listener != null) {
                   listener.onBannerUserClick(sourceId,sourceCombinationId);
               }
           }
       });
       // The to-room text calls the listener's onDismiss through the private handler below, not
       // the listener's onCloseClick.
       if (toRoomText != null) {
           toRoomText.setOnClickListener(this::onCloseClick);
       }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setAvatarData(DataLogin model) {
        if (model != null && avatarView != null) {
            avatarView.setData(model);
        }
    }

    /**
     * Every lookup searches the inflated rootView, which is not yet the dialog's content at this
     * point.
     */
    protected void initViews(boolean hasAttention, boolean hasToRoom) {
        avatarView = rootView.findViewById(R.id.library_user_header_info);
        nicknameText = rootView.findViewById(R.id.library_card_user_nickname);
        replaceNicknameText = rootView.findViewById(R.id.tv_replace_nickname);
        authInfoText = rootView.findViewById(R.id.library_card_auth_info);
        introText = rootView.findViewById(R.id.library_card_user_intro);
        followAnchorView = rootView.findViewById(R.id.library_card_follow_anchor);
        followNumText = rootView.findViewById(R.id.library_follow_num);
        fansNumText = rootView.findViewById(R.id.library_fans_num);
        diamondsNumText = rootView.findViewById(R.id.library_diamonds_num);
        diamondView = rootView.findViewById(R.id.view_diamond);
        diamondLine = rootView.findViewById(R.id.line_diamond);
        mainPagerText = rootView.findViewById(R.id.library_main_pager);
        manageView = rootView.findViewById(R.id.library_card_manage);
        closeView = rootView.findViewById(R.id.library_card_close);
        bottomLine = rootView.findViewById(R.id.bottom_line);
        reportText = rootView.findViewById(R.id.library_card_report);
        verticalLine = rootView.findViewById(R.id.card_vertical_line);
        topImage = rootView.findViewById(R.id.library_card_top);
        frameImage = rootView.findViewById(R.id.library_card_frame);
        contentLayout = rootView.findViewById(R.id.ll_card_content);
        contentTopLayout = rootView.findViewById(R.id.rl_card_content_top);
        contentBottomLayout = rootView.findViewById(R.id.rl_card_content_bottom);
        identificationLayout = rootView.findViewById(R.id.uiil_library_user_card);
        tagLayout = rootView.findViewById(R.id.flow_tag_layout);
        msgGroup = rootView.findViewById(R.id.msg_group);
        mainGroup = rootView.findViewById(R.id.main_group);
        followGroup = rootView.findViewById(R.id.follow_group);

        // The adapter is attached here, so setHonorTags normally only swaps its items.
        tagLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tagAdapter = new UserHonorTagAdapter();
        tagLayout.setTagAdapter(tagAdapter);
        personalMsgText = rootView.findViewById(R.id.tv_personal_msg);
        bannerView = rootView.findViewById(R.id.ll_user_card_banner);
        toRoomText = rootView.findViewById(R.id.tv_to_room);

        // hasAttention controls only the message group; the follow group keeps its layout
        // visibility.
        if (hasAttention) {
            msgGroup.setVisibility(View.VISIBLE);
        } else {
            msgGroup.setVisibility(View.GONE);
        }
        followAnchorView.setFollowToast(true);
        // The to-room entry appears only when the constructor was asked for it.
        ViewUtils.setVisibleOrHidden(toRoomText, hasToRoom);
    }

    public void setFollowVisible(boolean followVisible) {
        // Loads the follow relation of the bound user, so the button shows it; the argument is
        // passed on as the request's param tag.
        followAnchorView.refreshFollowRelation(followVisible);
    }

    /**
     * The map holds the five extra params. cardType is "0" for the viewer's own card and "1"
     * otherwise. watchType and diamondDisplayStatus are "1" or "0". goodid and cardclass come from
     * the public fields. The event is sent with page name who and event type "3".
     */
    public void trackCardShow(String who, boolean isSelf, boolean isAdmin, boolean diamondStatus) {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("cardType", isSelf ? "0" : "1");
        map.put("watchType", String.valueOf(isAdmin ? 1 : 0));
        map.put("goodid", String.valueOf(goodId));
        map.put("cardclass", String.valueOf(cardClass));
        map.put("diamondDisplayStatus", String.valueOf(diamondStatus ? 1 : 0));
        Analytics.getInstance().createEventBuilderForPage(context, "default", "personal_Information_card_show")
                .setPageName(who)
                .setEventType("3")
                .setExtraParams(map)
                .report();
    }

    public UserCardDialog setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
        return this;
    }

    /**
     * Toggles closeView; manageView and its divider are switched by setManageAndLineVisibility.
     */
    public UserCardDialog setManageVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The content view is attached only here, after the constructor has already filled it. Sizing
     * follows, so the root has params from its new parent to adjust.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        adjustWidth();
    }

    /**
     * Clears the level frame and top images when the card leaves the window; showForLevel sets
     * them again before the next show.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (frameImage != null) {
            frameImage.setImageDrawable(null);
        }

        if (topImage != null) {
            topImage.setImageDrawable(null);
        }
    }

    /**
     * When the root has no params, wrap-content ones are created. The cast expects the params
     * assigned by the content parent to be FrameLayout params. Tablets get the width from
     * DialogSizeUtils.getDialogMaxWidth, and other devices wrap content.
     */
    protected void adjustWidth() {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = DeviceUtils.isTabletDevice2(getContext()) ? DialogSizeUtils.getDialogMaxWidth(getContext()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Each call builds fresh params, each type matching the parent of the view it is set on. The
     * context must be an Activity, since it is cast below.
     */
    public void showForLevel(int level) {
        ViewGroup.MarginLayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams contentTopParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams contentBottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // High levels get the decorated card frame and top image
        if (level >= 30) {
            topImage.setVisibility(View.VISIBLE);
            frameImage.setVisibility(View.VISIBLE);
            topImage.setImageResource(LevelResources.getInstance().getPersonalCardTopIcon(level));
            frameImage.setBackgroundResource(LevelResources.getInstance().getPersonalCardIcon(level));
            rootView.setBackgroundResource(R.color.transparent);
            contentTopLayout.setBackgroundResource(R.color.white);
            contentBottomLayout.setBackgroundResource(R.color.white);
            contentParams.setMargins(DensityUtils.dip2px(context, 18.0F), DensityUtils.dip2px(context, 70.0F), DensityUtils.dip2px(context, 18.0F), 0);
            contentTopParams.setMargins(0, DensityUtils.dip2px(context, 5.0F), 0, 0);
            contentBottomParams.setMargins(0, 0, 0, DensityUtils.dip2px(context, 10.0F));
        } else {
            topImage.setVisibility(View.GONE);
            frameImage.setVisibility(View.GONE);
            rootView.setBackgroundResource(R.drawable.big_corner_normal);
            contentTopLayout.setBackgroundResource(R.color.transparent);
            contentBottomLayout.setBackgroundResource(R.color.transparent);
            contentParams.setMargins(0, 0, 0, 0);
            contentTopParams.setMargins(0, 0, 0, 0);
            contentBottomParams.setMargins(0, 0, 0, 0);
        }

        contentLayout.setLayoutParams(contentParams);
        contentTopLayout.setLayoutParams(contentTopParams);
        contentBottomLayout.setLayoutParams(contentBottomParams);

        // Shows only when the Activity is neither finishing nor destroyed and the dialog is not
        // already showing. A repeat call while showing only re-applies the layout.
        if (!((Activity) context).isFinishing() && !isShowing() && !((Activity) context).isDestroyed()) {
            applyWindowAnimation();
            show();
        }
    }

    public UserCardDialog setFollowed(boolean followed) {
        this.followAnchorView.setFollowed(followed);
        return this;
    }

    /**
     * Does nothing when the layout has no avatar view.
     */
    public UserCardDialog setAvatarResource(int resId) {
        if (null != avatarView) {
            avatarView.getAvatarIv().setImageResource(resId);
        }
        return this;
    }

    public UserCardDialog setAvatarBitmap(Bitmap bitmap) {
        if (null != avatarView) {
            avatarView.getAvatarIv().setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Tags show only for a non-empty list; null or empty hides the row. The adapter is recreated
     * here only if it is missing, and a layout without a tag view makes this a no-op.
     */
    public void setHonorTags(List<UserHonorResp> honorTags) {
        if (tagLayout == null) {
            return;
        }

        if (honorTags != null && honorTags.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            if (tagAdapter == null) {
                tagAdapter = new UserHonorTagAdapter();
                tagLayout.setTagAdapter(tagAdapter);
            }
            tagAdapter.setItems(honorTags);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    public UserCardDialog setIntro(String intro) {
        introText.setText(intro);
        return this;
    }

    public UserCardDialog setMainPagerText(String text) {
        mainPagerText.setText(text);
        return this;
    }

    public UserCardDialog setMainGroupVisibility(int visibility) {
        mainGroup.setVisibility(visibility);
        return this;
    }

    /**
     * The manage view must be a TextView in the layout for this cast to succeed.
     */
    public UserCardDialog setManageText(String text) {
        ((TextView) manageView).setText(text);
        return this;
    }

    /**
     * The manage entry and its vertical divider always share one visibility.
     */
    public UserCardDialog setManageAndLineVisibility(int visibility) {
        manageView.setVisibility(visibility);
        verticalLine.setVisibility(visibility);
        return this;
    }

}
