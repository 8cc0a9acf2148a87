/*
 * A profile header card for one user: avatar with a live indicator, name, level and identity rows,
 * follow, fan and diamond counters, and follow, message and edit controls, plus an optional
 * guard-seal or shop badge beside the message button. The constructor inflates the layout and
 * wires one debounced listener that dispatches most taps by view id. The host must then call
 * setData, or setVisitorData for a signed-out viewer, to supply the Activity, user data, page name
 * and flags that the click and visibility logic read. The Activity is held weakly, and the click
 * handlers stop once it is gone. Tapping the level badge fetches level data over the network and
 * opens a dialog placed under that badge; configuration changes resize the dialog.
 */
package com.solrino.person.personal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import account.ServiceHub;
import api.facade.PersonApiClient;
import app.config7.SchemeUrls;
import app.diff.TabTextStyler;
import event.NewHonorEvent;
import app.eventbus.EventBusHelper;
import app.feed.ClickHandler;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.level.DataLevelInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.progress.HorizontalProgressBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import personal.layout.PersonalLayoutHelper;

import ui.click.DebouncedClickListener;

public class PersonalInfoCardView extends ConstraintLayout implements AttentionButton.ClickCallback, ClickHandler, AttentionButton.FollowCallback {
    /**
     * Tag passed to AppLogger.common for every log line this view writes.
     */
    private static final String TAG = "PersonalInfoCardView";

    /**
     * The constructor's context, used for SharedPreferences flags, analytics, routing, resource
     * lookups and building the badge ImageViews.
     */
    private Context context;
    /**
     * Receives the same user data and page name as this card at the end of setData.
     */
    private PersonalInfoCardInteractiveBannerView interactiveBanner;
    /**
     * 当前Action所在的页面
     */
    private String requestPage;

    /**
     * Set only by setData or setVisitorData; until then getActivity returns null and every tap
     * handled by clickListener is ignored.
     */
    private WeakReference<Activity /* NonNull */> activityRef;

    private View bgCard;
    private AvatarImageView avatarView;
    private ImageView livingCoverIv;
    private View livingContainer;
    /**
     * Started in setRoomInfo when the room is live; stopped and dropped in onDetachedFromWindow.
     */
    private AnimationDrawable livingAnim;
    private TextView cardDownTv;
    private ImageView cardDownRedPoint;
    private AttentionButton followButton;
    private TextView personalMsgTv;
    private TextView editorTv;
    private ImageView editorRedPoint;
    private TextView userNameTv;
    /**
     * The single instance created in initClickListeners and attached in bindClickListeners; it
     * must exist before bindClickListeners runs or the views get a null listener.
     */
    private DebouncedClickListener clickListener;
    /**
     * 未登录的用户，显示点击登陆的入口
     */
    private TextView clickLoginTv;
    /**
     * Hosts the level and identity badges and reports taps back through the ClickHandler callbacks
     * on this class.
     */
    private ScrollUserIdentificationInfoLayout levelLayout;
    private Group memberDescGroup;
    private TextView memberDescTv;

    private TextView dramaMasterNameTv;
    private Group dramaMasterGroup;

    private ConstraintLayout followsLayout;
    private TextView followTv;
    private TextView followsNumTv;
    private ConstraintLayout fansLayout;
    private TextView fansTv;
    private TextView fansNumTv;
    private ConstraintLayout diamondLayout;
    private TextView diamondTv;
    private TextView diamondNumTv;
    private Group diamondGroup;

    /**
     * currentLevel
     */
    private Dialog levelDialog;
    /**
     * Re-inflated on every showLevelDialog call and kept so updateLevelDialogLayout can reapply it
     * as the dialog content after resizing.
     */
    private View levelDialogView = null;
    /**
     * 关注备注入口
     */
    private ImageView remarksIcon;
    /**
     * Width is recomputed from the current screen width each time updateLevelDialogLayout runs.
     */
    private View levelContainerView = null;
    private TextView currentLevelTv;
    private TextView currentSectionTv;
    private TextView nextSectionTv;
    private HorizontalProgressBar levelProgress;
    private View triangleView;
    /**
     * 守护印记
     */
    private ImageView guardSealView;
    /**
     * Built once on first use and reused, so its constraints stay bound to personalMsgTv's id from
     * that first call.
     */
    private LayoutParams guardSealParams;

    /**
     * 小店卡片
     */
    private ImageView smallShopView;
    /**
     * Built once on first use, with the same size and anchoring rules as guardSealParams.
     */
    private LayoutParams smallShopParams;

    /**
     * Last value passed to setData; the message and remark taps read its nickname and remark name.
     */
    private DataLogin dataLogin;
    /**
     * True when PayChannelHelper.isCurrentAccount reports the shown uid, and also after
     * setVisitorData; it hides the follow, message and remark controls and selects nickname over
     * remark name.
     */
    private boolean visitorMode;
    /**
     * Supplied by the caller; it controls the card-down entry, its red point and what an avatar
     * tap does.
     */
    private boolean selfProfile;
    /**
     * Replaced only by non-null values; isLiving reads its status on every call.
     */
    private DataLiveRoomInfo roomInfo;
    private InfoCardClickListener clickInfoCardListener;
    /**
     * Still false when initView pushes it to the follow button during construction, because
     * setFollowToast can only be called after the constructor returns.
     */
    private boolean followToast = false;
    /**
     * Copied from dataLogin in setData; zero before that. It is used for routing, follow binding,
     * the level request and the follow event.
     */
    private long userId;

    private DataPersonalCommunicateResp communicateResp;

    public PersonalInfoCardView(Context context) {
        this(context, null);
    }

    public PersonalInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor overload funnels here, so the layout is inflated and listeners are bound
     * exactly once per instance.
     */
    public PersonalInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Builds the shared listener. Branches that call VisitorLoginGuard.checkLoginOrRedirect stop
     * when it returns true, so the target page opens only when that check passes.
     */
    private void initClickListeners() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // All branches need a live Activity, so taps before setData, or after the Activity
                // was collected, do nothing.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.bg_card) {
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        return;
                    }
                    if (clickInfoCardListener != null) {
                        clickInfoCardListener.onInfoCardClick();
                    }
                } else if (id == R.id.avatar_view) {
                    onAvatarClick();
                    HashMap<String, String> map = new HashMap<>(2);
                    // Records whether the tap was going to open a live room, using the same
                    // isLiving result that onAvatarClick just used.
                    map.put("goto_living", isLiving() ? "1" : "0");
                    trackEvent("default", "click_profile_userhead", "1", map);
                } else if (id == R.id.editor_tv) {
                    EditUserInfoActivity.launch(activity);
                    trackEvent("default", "click_edit_info", "1", null);
                } else if (id == R.id.tv_personal_msg) {
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        return;
                    }
                    // dataLogin is read directly here, so this branch expects setData to have run
                    // with non-null data.
                    ServiceHub.getInstance().getChatService().showPanelFromActivity(activity, getRequestPage(), userId, dataLogin.getNickname(), dataLogin.isLetter());
                    trackEvent("default", "click_tuoke_profile_visit_message", "1", null);
                } else if (id == R.id.cl_diamond || id == R.id.tv_diamond || id == R.id.tv_diamond_num) {
                    JumpServiceLocator.getInstance().getLiveJumpService().commonToGuardRank(activity, userId, 1, true);
                    trackEvent("default", "click_total_diamond", "1", null);
                } else if (id == R.id.cl_follows || id == R.id.tv_follow || id == R.id.tv_follows_num) {
                    // The login check applies only in visitorMode; in other cases the follow list
                    // opens directly.
                    if (visitorMode) {
                        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                            return;
                        }
                    }
                    JumpServiceLocator.getInstance().getPersonJumpService().openFollowSetting(activity, visitorMode, userId);
                    trackEvent("default", "num_follow_click", "1", null);
                } else if (id == R.id.cl_fans || id == R.id.tv_fans || id == R.id.tv_fans_num) {
                    // The fans branch mirrors the follows branch: a login check only in
                    // visitorMode, then openBlockSetting with the same arguments.
                    if (visitorMode) {
                        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                            return;
                        }
                    }
                    JumpServiceLocator.getInstance().getPersonJumpService().openBlockSetting(activity, visitorMode, userId);
                    trackEvent("default", "num_fans_click", "1", null);
                } else if (id == R.id.iv_remarks) {
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                        return;
                    }
                    JumpServiceLocator.getInstance()
                            .getImJumpService()
                            .openVideoShare(activity, getRequestPage(), userId, dataLogin.getNickname(), dataLogin.getRemarkName());
                    trackEvent("default", "set_remark_click", "1", null);
                } else if (id == R.id.tv_click_login) {
                    // The login entry is visible only after setVisitorData, so this branch is
                    // reachable only for the signed-out card.
                    JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(activity, true);
                }

            }
        };
    }

    /**
     * Shows at most one badge per call: a passer activity with a non-empty URL gets the guard
     * seal, and the method returns before the shop badge is considered. For example, a response
     * that carries both shows only the seal.
     */
    public void updateActivityEntry(DataLogin response) {
        if (response == null) {
            return;
        }
        if (response.getPasserActivityResp() != null && !TextUtils.isEmpty(response.getPasserActivityResp().getUrl())) {
            showGuardSeal(response.getPasserActivityResp());
            return;
        }
        if (response.getUserBrandStationResp() != null) {
            initSmallShopView(response.getUserBrandStationResp());
        }

    }

    /**
     * Adds the shop badge to the left of the message button. Invalid input, such as a null
     * response or an empty link, removes any badge that is already shown instead of leaving stale
     * content.
     */
    private void initSmallShopView(UserBrandStationResp userBrandStationResp) {
        if (context == null || userBrandStationResp == null || TextUtils.isEmpty(userBrandStationResp.getLink())) {
            removeSmallShopView();
            AppLogger.common(TAG,"initSelectSmallShopView: userBrandStationResp = " + userBrandStationResp);
            return;
        }
        if (personalMsgTv == null) {
            removeSmallShopView();
            AppLogger.common(TAG,"initSelectSmallShopView: tvPersonalMsg is null");
            return;
        }
        // The ImageView and its click listener are created only on the first successful call and
        // reused afterwards.
        if (smallShopView == null) {
            smallShopView = new ImageView(context);
            smallShopView.setBackgroundResource(R.drawable.person_select_small_shop_bg);
            smallShopView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (TextUtils.isEmpty(userBrandStationResp.getLink())) {
                        AppLogger.common(TAG,"initSelectSmallShopView: url is null");
                        return;
                    }
                    RouteUtils.open(context, userBrandStationResp.getLink());
                    HashMap<String, String> hashMap = new HashMap<>(2);
                    hashMap.put("fromType","1");
                    trackEvent("default", "click_shop_station", "1", hashMap);
                }
            });
        }
        if (smallShopParams == null) {
            // The badge is 88x28 dp. Its top and bottom are tied to personalMsgTv so it is
            // vertically centred on it, and its end is tied to that view's start with a 10 dp gap.
            smallShopParams = new LayoutParams(DisplayUtils.dpToPxInt(88), DisplayUtils.dpToPxInt(28));
            int id = personalMsgTv.getId();
            smallShopParams.topToTop = id;
            smallShopParams.bottomToBottom = id;
            smallShopParams.endToStart = id;
            smallShopParams.setMarginEnd(DisplayUtils.dpToPxInt(10));
        }
        // Detaching first keeps a repeated call from adding a view that already has a parent,
        // which addView rejects with IllegalStateException.
        removeSmallShopView();
        addView(smallShopView, smallShopParams);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("fromType","1");
        // An exposure event is logged every time the badge is (re)added.
        trackEvent("default", "shop_station_show", "3", map);
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout and findViewById resolves them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_person_info_card, this, true);
        bgCard = findViewById(R.id.bg_card);
        avatarView = findViewById(R.id.avatar_view);
        livingCoverIv = findViewById(R.id.iv_living_cover);
        livingContainer = findViewById(R.id.fl_living_container);
        cardDownTv = findViewById(R.id.tv_card_down);
        cardDownRedPoint = findViewById(R.id.iv_card_down_red_point);
        followButton = findViewById(R.id.btn_follow);
        followButton.setFollowToast(followToast);
        personalMsgTv = findViewById(R.id.tv_personal_msg);
        editorTv = findViewById(R.id.editor_tv);
        editorRedPoint = findViewById(R.id.iv_editor_red_point);
        userNameTv = findViewById(R.id.tv_user_name);
        clickLoginTv = findViewById(R.id.tv_click_login);
        levelLayout = findViewById(R.id.level_layout);
        memberDescTv = findViewById(R.id.tv_member_desc);
        memberDescGroup = findViewById(R.id.member_desc_group);
        dramaMasterNameTv = findViewById(R.id.tv_name_drama_master);
        dramaMasterGroup = findViewById(R.id.group_drama_master);
        followsLayout = findViewById(R.id.cl_follows);
        followTv = findViewById(R.id.tv_follow);
        followsNumTv = findViewById(R.id.tv_follows_num);
        fansLayout = findViewById(R.id.cl_fans);
        fansTv = findViewById(R.id.tv_fans);
        fansNumTv = findViewById(R.id.tv_fans_num);
        diamondLayout = findViewById(R.id.cl_diamond);
        diamondTv = findViewById(R.id.tv_diamond);
        diamondNumTv = findViewById(R.id.tv_diamond_num);
        diamondGroup = findViewById(R.id.diamond_group);
        remarksIcon = findViewById(R.id.iv_remarks);
        interactiveBanner = findViewById(R.id.live_guide);
        // The music views are assigned here even though their fields are declared further down the
        // class.
        musicInfoTv = findViewById(R.id.tv_music_info);
        musicIconIv = findViewById(R.id.iv_music_icon);

        // The listener must be created before it is bound; swapping these two calls would attach
        // null listeners.
        initClickListeners();
        bindClickListeners();
        // For the user type that isCurrentCode14 reports, the name is restyled and the header
        // views are re-laid out by PersonalLayoutHelper.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            TabTextStyler.applySelectedStyle(userNameTv,getContext(),true,null);
            PersonalLayoutHelper.getInstance().layoutUserInfo(bgCard, cardDownTv, followButton, editorTv, userNameTv
                    , avatarView, followTv, followsNumTv, fansTv, fansNumTv, editorRedPoint, cardDownRedPoint,levelLayout);
        }
    }

    private void updateVipInfo(DataLogin dataLogin) {
        // The member line appears only when both conditions hold; a K-VIP user with empty vip info
        // keeps the group hidden.
        if (dataLogin.isAuthKVip() && !TextUtils.isEmpty(dataLogin.getVipInfo())) {
            memberDescGroup.setVisibility(View.VISIBLE);
            memberDescTv.setText(dataLogin.getVipInfo());
        } else {
            memberDescGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when no room was ever set; any status other than the two listed also reads as
     * not living.
     */
    private boolean isLiving() {
        boolean isLiving = false;
        if (roomInfo == null) {
            return isLiving;
        }
        int status = roomInfo.getStatus();
        // 状态 4、11 视为正在直播
        isLiving = status == 4 || status == 11;
        return isLiving;

    }

    /**
     * Async callbacks check this before touching the UI. It is true when there is no Activity
     * reference, or when the Activity is finishing or destroyed.
     */
    public boolean isActivityGone() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Chooses one target in priority order: a live room opens the room, then a self profile fires
     * the card listener, otherwise the bind-account page opens with the avatar and nickname.
     */
    private void onAvatarClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (dataLogin == null) {
            AppLogger.common(TAG,"dataLogin is null");
            return;
        }
        if (isLiving()) {
            if (roomInfo == null) {
                AppLogger.common(TAG,"roomInfo is null");
                return;
            } else {
                JumpServiceLocator.getInstance().getLiveJumpService()
                        .jumpToLiveRoom(activity, getRequestPage(), roomInfo.getRoomId(), 18005L);
            }
        } else if (selfProfile) {
            if (clickInfoCardListener != null) {
                clickInfoCardListener.onInfoCardClick();
            }
        } else {
            JumpServiceLocator.getInstance().getPersonJumpService()
                    .openBindAccount(activity, visitorMode, dataLogin.getAvatar(), dataLogin.getNickname());
        }

    }

    /**
     * Shows the drama master row as a prefix string followed by the staff names joined with "、".
     * For example, staff named A and B give prefix+"A、B", and an empty staff list shows the prefix
     * alone.
     */
    private void setDramaMasterIdentity(DataLogin dataLogin) {
        if (dataLogin != null && dataLogin.isDramaMaster()) {
            List<DataMasterStaff> dataMasterStaffs = dataLogin.getDramaMasterStaffRespList();
            String strDramaMasterIdentity = getResources().getString(R.string.person_drama_master_identity);
            if (dataMasterStaffs != null && dataMasterStaffs.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(strDramaMasterIdentity);
                for (int i = 0; i < dataMasterStaffs.size(); i++) {

                    DataMasterStaff dataMasterStaff = dataMasterStaffs.get(i);
                    if (dataMasterStaff != null && !TextUtils.isEmpty(dataMasterStaff.getName())) {
                        sb.append(dataMasterStaff.getName());
                        // The separator is added after every entry except the last index, so valid
                        // names never end in a trailing "、".
                        if (i < dataMasterStaffs.size() - 1) {
                            sb.append("、");
                        }
                    }
                }
                strDramaMasterIdentity = sb.toString();
            }
            dramaMasterNameTv.setText(strDramaMasterIdentity);
            dramaMasterGroup.setVisibility(VISIBLE);
        } else {
            dramaMasterGroup.setVisibility(GONE);
        }
    }

    private TextView musicInfoTv;
    private ImageView musicIconIv;

    /**
     * Hides both music views unless the musician response and the identify level response are both
     * present.
     */
    private void setMusicIdentity(DataLogin dataLogin) {
        if (dataLogin == null || dataLogin.getRadioDramaMusicianResp() == null
                || dataLogin.getIdentifyLevelResp() == null) {
            musicInfoTv.setVisibility(GONE);
            musicIconIv.setVisibility(GONE);
        } else {
            musicInfoTv.setVisibility(VISIBLE);
            musicIconIv.setVisibility(VISIBLE);
            List<String> musicList = dataLogin.getRadioDramaMusicianResp().getIdentityNameList();
            // The level name leads the text, with null or empty treated as "".
            String musicString = dataLogin.getIdentifyLevelResp().getName();
            if (TextUtils.isEmpty(musicString)) {
                musicString = "";
            }
            // With identities present, the text is the level name, a space, then the identities
            // joined by the person_artist_point string. With an empty list, only the level name is
            // shown and no space is added.
            if (musicList != null && musicList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(musicString);
                sb.append(" ");
                String flag = ResourceUtils.getString(R.string.person_artist_point);
                for (int i = 0; i < musicList.size(); i++) {
                    String identity = musicList.get(i);
                    if (!TextUtils.isEmpty(identity)) {
                        sb.append(identity);
                        if (i < musicList.size() - 1) {
                            sb.append(flag);
                        }
                    }
                }
                musicString = sb.toString();
            }
            musicInfoTv.setText(musicString);
        }
    }

    /**
     * Detaches the seal from whatever parent holds it but keeps the instance, so a later
     * showGuardSeal reuses it.
     */
    private void removeGuardSealView() {
        if (guardSealView != null && guardSealView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) guardSealView.getParent();
            parent.removeView(guardSealView);
        }
    }

    /**
     * Same as removeGuardSealView, for the shop badge.
     */
    private void removeSmallShopView() {
        if (smallShopView != null && smallShopView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) smallShopView.getParent();
            parent.removeView(smallShopView);
        }
    }

    /**
     * Follows the same validate, create once, detach and re-add steps as initSmallShopView, then
     * loads the seal picture on every call.
     */
    private void showGuardSeal(DataGuardSealActivity dataGuardSealActivity) {

        if (context == null || dataGuardSealActivity == null || TextUtils.isEmpty(dataGuardSealActivity.getUrl())) {
            removeGuardSealView();
            AppLogger.common(TAG,"initGuardSealView: dataGuardSealActivity = " + dataGuardSealActivity);
            return;
        }
        if (personalMsgTv == null) {
            removeGuardSealView();
            AppLogger.common(TAG,"initGuardSealView: tvPersonalMsg is null");
            return;
        }
        if (guardSealView == null) {
            guardSealView = new ImageView(context);
            guardSealView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (TextUtils.isEmpty(dataGuardSealActivity.getUrl())) {
                        AppLogger.common(TAG,"initGuardSealView: url is null");
                        return;
                    }
                    RouteUtils.open(context, dataGuardSealActivity.getUrl());

                }
            });
        }
        if (guardSealParams == null) {
            guardSealParams = new LayoutParams(DisplayUtils.dpToPxInt(88), DisplayUtils.dpToPxInt(28));
            int id = personalMsgTv.getId();
            guardSealParams.topToTop = id;
            guardSealParams.bottomToBottom = id;
            guardSealParams.endToStart = id;
            guardSealParams.setMarginEnd(DisplayUtils.dpToPxInt(10));
        }
        removeGuardSealView();
        addView(guardSealView, guardSealParams);
        // The image is requested at 88x28 dp, matching the badge layout params, so the decoded
        // bitmap fits the slot.
        UxinImageLoader.getInstance().displayWithOptions(guardSealView, dataGuardSealActivity.getPersonalPic(), new ImageLoadOptions().setResizeSizeDp(88, 28));
    }

    /**
     * Most children share clickListener. The follow button reports to onFollowClick, and
     * levelLayout reports to the ClickHandler callbacks such as onLevelClick.
     */
    private void bindClickListeners() {
        bgCard.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        editorTv.setOnClickListener(clickListener);
        personalMsgTv.setOnClickListener(clickListener);
        followButton.setClickCallback(this);
        diamondLayout.setOnClickListener(clickListener);
        diamondTv.setOnClickListener(clickListener);
        diamondNumTv.setOnClickListener(clickListener);
        levelLayout.setOnUserIdentificationClickListener(this);
        followsLayout.setOnClickListener(clickListener);
        followTv.setOnClickListener(clickListener);
        followsNumTv.setOnClickListener(clickListener);
        fansLayout.setOnClickListener(clickListener);
        fansTv.setOnClickListener(clickListener);
        fansNumTv.setOnClickListener(clickListener);
        remarksIcon.setOnClickListener(clickListener);
        clickLoginTv.setOnClickListener(clickListener);
    }

    /**
     * Does nothing until showLevelDialog has inflated the dialog view. The width is min(screen
     * width, large-screen max) minus 20 dp and the height is a fixed 101 dp. For example, a 1080
     * px screen at density 3 below the max gives 1080 - 60 = 1020 px.
     */
    private void updateLevelDialogLayout() {
        if (levelContainerView != null) {
            int screenWidth = DensityUtils.getScreenWidth(context);
            // 如果是大屏设备（比如平板），则设置最大宽度
            int maxCardWidth = getResources().getDimensionPixelSize(R.dimen.dimen_large_screen_max_width);
            screenWidth = Math.min(screenWidth, maxCardWidth);
            // The cast needs level_container's parent in the dialog layout to supply
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) levelContainerView.getLayoutParams();
            layoutParams.width = screenWidth - DensityUtils.dip2px(context, 20f);
            layoutParams.height = DensityUtils.dip2px(context, 101f);
            levelContainerView.setLayoutParams(layoutParams);
        }
        if (levelDialog != null && levelDialogView != null) {
            // Setting the content view again makes the dialog pick up the new size.
            levelDialog.setContentView(levelDialogView);
        }
    }

    /**
     * Handles three cases. In visitorMode the social controls are hidden, and edit and diamonds
     * show only when selfProfile is false. Without visitorMode and with selfProfile false, the
     * follow, message, remark and diamond controls are shown and the badge is added. With neither
     * flag set, only the card-down entry and red point are refreshed.
     */
    private void updateFollowState(DataLogin dataLogin) {
        if (visitorMode) {
            remarksIcon.setVisibility(GONE);
            personalMsgTv.setVisibility(GONE);
            followButton.setVisibility(GONE);
            if (selfProfile) {
                editorTv.setVisibility(GONE);
                diamondGroup.setVisibility(GONE);
            } else {
                editorTv.setVisibility(VISIBLE);
                diamondGroup.setVisibility(VISIBLE);
                if (dataLogin != null && dataLogin.isGetNewHonor()) {
                    editorRedPoint.setVisibility(VISIBLE);
                    // The flag key includes the current account id, so each signed-in account
                    // keeps its own new-honor state. The sticky event lets listeners that register
                    // later still see the new honor.
                    SpUtils.put(context, "get_new_honor" + ServiceHub.getInstance().getAccountService().getAccountId(), true);
                    EventBusHelper.postSticky(new NewHonorEvent());
                } else {
                    SpUtils.put(context, "get_new_honor" + ServiceHub.getInstance().getAccountService().getAccountId(), false);
                    editorRedPoint.setVisibility(GONE);
                }
            }
        } else if (!selfProfile) {
            remarksIcon.setVisibility(VISIBLE);
            editorTv.setVisibility(GONE);
            personalMsgTv.setVisibility(VISIBLE);
            diamondGroup.setVisibility(VISIBLE);
            followButton.setVisibility(VISIBLE);
            followButton.bindFollow(userId, this);
            // dataLogin here is the non-null value setData already checked.
            followButton.setFollowed(dataLogin.isFollowed());
            updateActivityEntry(dataLogin);
        }
        // Runs in every case, so the card-down entry tracks selfProfile even when the branches
        // above change nothing.
        cardDownTv.setVisibility(selfProfile ? VISIBLE : GONE);
        refreshRedPoint();
    }

    /**
     * For a self profile the red point stays visible until the is_show_info_card_redpoint flag is
     * stored as true; the default of false means it shows.
     */
    private void refreshRedPoint() {
        if (selfProfile) {
            boolean isHadShow = (boolean) SpUtils.get(context, "is_show_info_card_redpoint", false);
            cardDownRedPoint.setVisibility(isHadShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * location holds the tapped LevelTextView's window coordinates. The Dialog is created once and
     * reused, but its view is re-inflated on every call.
     */
    private void showLevelDialog(int[] location, DataLevelCenter data) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (levelDialog == null) {
            levelDialog = new Dialog(activity, R.style.dim_dialog);
        }
        levelDialogView = LayoutInflater.from(activity).inflate(R.layout.person_dialog_current_level, null);
        levelContainerView = levelDialogView.findViewById(R.id.level_container);
        currentLevelTv = levelDialogView.findViewById(R.id.current_level_tv);
        levelProgress = (HorizontalProgressBar) levelDialogView.findViewById(R.id.progress_v);
        currentSectionTv = levelDialogView.findViewById(R.id.current_section_tv);
        nextSectionTv = levelDialogView.findViewById(R.id.next_section_tv);
        triangleView = levelDialogView.findViewById(R.id.tri_iv);
        // A tap on the card opens the user's level center page and closes the dialog.
        levelDialogView.findViewById(R.id.level_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.open(activity, SchemeUrls.userLevelCenterUrl(userId));
                levelDialog.dismiss();
            }
        });
        DataLevelInfo dataLevelInfo = data.getLevelInfo();
        if (dataLevelInfo != null) {
            currentLevelTv.setText(String.format(
                    currentLevelTv.getContext().getString(R.string.cur_level_count),
                    dataLevelInfo.getLevel(),
                    NumberFormatUtil.formatExp(dataLevelInfo.getExp())));
            // 百分比
            levelProgress.setMax(100f);
            // Progress is a percentage, exp*100/nextExp. Multiplying by 100L keeps the product in
            // long arithmetic. For example, exp 350 and nextExp 1000 give 35.
            levelProgress.setProgress((int) (dataLevelInfo.getExp() * 100L / dataLevelInfo.getNextExp()));
            levelProgress.setRadius(20f);
            levelProgress.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9e8e8));
            levelProgress.setProgressColor(ContextCompat.getColor(context, LevelResources.getInstance().getLevelTextColor(dataLevelInfo.getLevel())));
            levelProgress.invalidate();
            // Both section labels show a level and its formatted experience; the next label adds
            // one to the current level.
            currentSectionTv.setText(String.format(Locale.CHINA, "Lv.%d (%s)",
                    dataLevelInfo.getLevel(),
                    NumberFormatUtil.formatExp(dataLevelInfo.getThisExp())));
            nextSectionTv.setText(String.format(Locale.CHINA, "Lv.%d (%s)",
                    dataLevelInfo.getLevel() + 1,
                    NumberFormatUtil.formatExp(dataLevelInfo.getNextExp())));

        }
        levelDialog.setCancelable(true);
        levelDialog.setCanceledOnTouchOutside(true);
        updateLevelDialogLayout();
        Window window = levelDialog.getWindow();
        if (window != null) {
            int screenWidth = DensityUtils.getScreenWidth(context);
            int layoutWidth = DisplayUtils.dpToPxInt(600);
            // padding is half the screen width left over after a 600 dp band. For example, a 2400
            // px screen at density 2 gives (2400 - 1200) / 2 = 600 px.
            int padding = (screenWidth - layoutWidth) / 2;
            boolean isInMultiWindow = ScreenUtils.isInMultiWindow(getActivity());
            // The dialog sits 25 dp below the badge's top in multi-window mode and 5 dp above it
            // otherwise. For example, y 500 at density 2 gives 490 or 550.
            int ext = isInMultiWindow ? -25 : 5;
            int constantHeight = DisplayUtils.dpToPxInt(ext);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP);
            params.y = location[1] - constantHeight;
            window.setAttributes(params);
            // With positive padding the arrow is shifted left by that padding from the badge x; on
            // narrower screens the raw x is used.
            if (padding > 0) {
                triangleView.setTranslationX(location[0] - padding);
            } else {
                triangleView.setTranslationX(location[0]);
            }
        }
        levelDialog.show();
    }

    /**
     * Posts a sticky follow event (type 100) carrying userId and the new state, so pages that
     * register later still receive it; nothing is posted once the Activity is gone.
     */
    @Override
    public void onFollowStatusChanged(boolean isAttention, boolean isNeedEventBus) {
        if (isActivityGone()) {
            return;
        }

        DynamicEvent dynamicEvent = new DynamicEvent();
        dynamicEvent.setFollowed(isAttention);
        dynamicEvent.setType(100);
        dynamicEvent.setUid(userId);
        dynamicEvent.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBusHelper.postSticky(dynamicEvent);
    }

    @Override
    public void onFollowError(boolean isShowMuted) {
    }

    /**
     * isFollowed is the state at the time of the tap: true logs unfollow_click, false logs
     * follow_click.
     */
    @Override
    public void onFollowClick(AttentionButton button, boolean isFollowed) {
        trackEvent("default", isFollowed ? "unfollow_click" : "follow_click", "1", null);
    }

    /**
     * For each UserIdentificationInfoLayout child, finds its first LevelTextView, records its
     * window position and requests level data. The break exits only the inner loop, so one request
     * goes out per identification row that holds a level badge.
     */
    @Override
    public void onLevelClick(long level) {
        trackEvent("default", "level_icon_click", "1", null);
        final int count = levelLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = levelLayout.getChildAt(i);
            if (!(child instanceof UserIdentificationInfoLayout)) {
                continue;
            }
            UserIdentificationInfoLayout vip = (UserIdentificationInfoLayout) child;
            final int childCount = vip.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View view = vip.getChildAt(j);
                if (view instanceof LevelTextView) {
                    final int[] location = new int[2];
                    view.getLocationInWindow(location);
                    PersonApiClient.getInstance().getLevelCenter(userId, getRequestPage(), new ApiResponseCallback<ResponseLevelCenter>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                        }

                        @Override
                        public void onSuccess(ResponseLevelCenter response) {
                            // The response may arrive after the Activity is gone or carry no data;
                            // in either case no dialog opens, and failures are silent.
                            if (!isActivityGone() && response.getData() != null) {
                                showLevelDialog(location, response.getData());
                            }
                        }
                    });
                    break;
                }
            }
        }

    }

    @Override
    public void onGuardGroupClick(long roomId) {

    }

    @Override
    public void onMedalClick(Context mContext, DataLogin data) {

    }

    @Override
    public void onKClick() {

    }

    /**
     * Sends an analytics event for this view's context. locIds is passed as the event type, and
     * params may be null.
     */
    public void trackEvent(String list, String action, String locIds, HashMap<String, String> params) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, list, action)
                .setType(locIds)
                .setParams(params)
                .commit();

    }

    /**
     * Returns null before setData or setVisitorData, and after the Activity has been collected.
     */
    public Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        return activity;
    }

    /**
     * Part of the ClickHandler contract; it returns null until setData supplies the page.
     */
    @Override
    public String getRequestPage() {
        return requestPage;
    }

    /**
     * Changes such as rotation alter the screen width, so the open level dialog is resized.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLevelDialogLayout();
    }

    /**
     * Stops the live animation and drops it; the next setRoomInfo with a live status starts a
     * fresh one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (livingAnim != null) {
            if (livingAnim.isRunning()) {
                livingAnim.stop();
            }
            livingAnim = null;
        }
    }

    /**
     * Fired by a background tap that passes the login check and by an avatar tap on a self
     * profile.
     */
    public interface InfoCardClickListener {
        void onInfoCardClick();
    }

    /**
     * The host calls this on resume so the red point reflects a flag changed on another screen.
     */
    public void onResume() {
        refreshRedPoint();
    }

    public void setClickInfoCardListener(InfoCardClickListener clickInfoCardListener) {
        this.clickInfoCardListener = clickInfoCardListener;
    }

    /**
     * Null data hides the whole card and leaves earlier state untouched. Fields are assigned
     * before any view update because updateNickname, updateFollowState and the click handlers read
     * visitorMode, selfProfile, userId and requestPage.
     */
    public void setData(final Activity activity,
                        DataLogin dataLogin,
                        DataPersonalCommunicateResp communicateResp,
                        boolean selfProfile,
                        String page) {
        if (dataLogin == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Hides the login entry that setVisitorData may have shown.
        this.clickLoginTv.setVisibility(GONE);
        this.activityRef = new WeakReference<>(activity);
        this.dataLogin = dataLogin;
        this.visitorMode = PayChannelHelper.isCurrentAccount(dataLogin.getUid());
        this.selfProfile = selfProfile;
        this.requestPage = page;
        this.communicateResp = communicateResp;
        this.userId = dataLogin.getUid();
        avatarView.setData(dataLogin);
        // A missing room response leaves the live indicator as it was.
        if (communicateResp != null) {
            if (communicateResp.getRoomResp() != null) {
                setRoomInfo(communicateResp.getRoomResp());
            }
        }
        updateNickname(dataLogin);
        levelLayout.setIsNeedShowVip(dataLogin);
        levelLayout.setLoginInfo(dataLogin, false);
        updateVipInfo(dataLogin);
        setDramaMasterIdentity(dataLogin);
        setMusicIdentity(dataLogin);
        DataStaticUserInfo dataStaticUserInfo = dataLogin.getStatisticInfo();
        // Counters change only when statistic info is present; otherwise they keep their earlier
        // text.
        if (dataStaticUserInfo != null) {
            followsNumTv.setText(NumberFormatUtil.formatCount(dataStaticUserInfo.getConcernNumber()));
            fansNumTv.setText(NumberFormatUtil.formatCount(dataStaticUserInfo.getFollowerNumber()));
            String diamondNumberText = NumberFormatUtil.formatDiamond(dataStaticUserInfo.getDiamondNumber());
            diamondNumTv.setText(diamondNumberText);
        }
        updateFollowState(dataLogin);
        // The banner is updated last, with the same data and page as this card.
        interactiveBanner.setData(dataLogin,communicateResp,page);
    }

    /**
     * Set whether to show a toast when the follow button is clicked.
     */
    public void setFollowToast(boolean isShowFollowToast) {
        // Stored so the value survives, and pushed to the button straight away since the button
        // already exists after construction.
        followToast = isShowFollowToast;
        if (followButton != null) {
            followButton.setFollowToast(followToast);
        }
    }

    /**
     * Null is ignored and the current room is kept. Each live update sets the background again and
     * starts its animation, so the drawable must be an animation-list for the cast to hold.
     */
    public void setRoomInfo(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        this.roomInfo = roomInfo;
        boolean isLiving = isLiving();
        livingContainer.setVisibility(isLiving ? VISIBLE : GONE);
        if (isLiving) {
            livingCoverIv.setBackgroundResource(R.drawable.living_status_anim);
            livingAnim = (AnimationDrawable) livingCoverIv.getBackground();
            livingAnim.start();
        }
    }

    /**
     * 未登录的用户，但是到了户主页，设置默认值
     */
    public void setVisitorData(Activity activity) {
        // Placeholder state for a signed-out viewer: login entry shown, name hidden, and both
        // counters set to "-". dataLogin and userId are not set here.
        visitorMode = true;
        activityRef = new WeakReference<>(activity);
        clickLoginTv.setVisibility(VISIBLE);
        userNameTv.setVisibility(INVISIBLE);
        fansNumTv.setText("-");
        followsNumTv.setText("-");
    }

    /**
     * Without visitorMode, the remark name wins and falls back to the nickname when empty. For
     * example, remark "" and nickname "Ann" show "Ann".
     */
    public void updateNickname(DataLogin dataLogin) {
        if (dataLogin == null) {
            return;
        }
        userNameTv.setVisibility(VISIBLE);
        // 当前账号显示昵称，否则优先显示备注名
        if (visitorMode) {
            userNameTv.setText(dataLogin.getNickname());
        } else {
            String remarkName = TextUtils.isEmpty(dataLogin.getRemarkName()) ? dataLogin.getNickname() : dataLogin.getRemarkName();
            userNameTv.setText(remarkName);
        }
    }

}
