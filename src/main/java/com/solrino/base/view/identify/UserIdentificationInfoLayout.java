/*
 * A horizontal strip of small user badges: level, manager, medals, fans-group badges, noble or VIP
 * icon, gender and similar marks, built from user data. Each showXxxInfo method removes all
 * children and then calls private add helpers in a fixed order, and each helper appends one child
 * or returns. Most helpers give a child a left margin only when children already exist, so the
 * first badge sits flush with the start. Boolean flags read from XML attributes decide which
 * helpers run. Clicks go to an optional OnUserIdentificationClickListener, and several handlers
 * navigate by themselves when none is set. When is_truncation_tag is set, onMeasure and onLayout
 * drop the children that do not fit the available width.
 */
package com.solrino.base.view.identify;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.analytics.report.EventReporter;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.R;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.user.DataMasterLevelInfo;
import com.solrino.data.radio.DataRadioDramaMusicianLevel;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.guard.GuardStyle;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.data.user.UserHonorResp;
import com.solrino.data.user.UserIdentificationInfo;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.BitmapLoadListener;
import com.solrino.base.log.Logger;
import chat.JumpServiceLocator;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.view.KVipImageView;
import com.solrino.base.view.LevelTextView;
import com.solrino.base.view.UserMarkLevelView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.PluralUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.live.network.entity.data.GuardGroupManager;
import com.solrino.res.NumberUtils;
import com.solrino.utils.NobleIconUtils;

import java.util.List;

/**
 * 用户信息标识view
 */
public class UserIdentificationInfoLayout extends LinearLayout {
    /**
     * Kept from the constructor and used to create every child view the add helpers build.
     */
    private Context context;
    /**
     * Created lazily and reused by showLoginInfo, showGiftGuardGroup and showHostGuardGroup. Each
     * of them overwrites its style id and name before use.
     */
    private GuardStyle guardStyle;

    /**
     * Optional and read when a badge is clicked, not when it is built. When it is null, the level,
     * VIP, medal and addGuardGroup handlers navigate by themselves, and the addGuardGroupView
     * handler does nothing.
     */
    private OnUserIdentificationClickListener clickListener;
    public static final String logTag = "UserIdentificationInfoLayout";
    // 是否展示等级
    private boolean showLevel;
    // 是否展示守护团icon
    private boolean showGuardGroup;
    // 是否展示v
    private boolean showV;
    // 是否展示vip
    private boolean showVip;
    // 是否展示剧集达人
    private boolean showDramaMaster;
    // 是否只显示VIP和贵族
    private boolean isOnlyVipOrNoble;
    // 是否可以点击Vip
    private boolean canClickVip;
    // 是否展示性别图标
    private boolean showSex;
    // 超级标识
    private boolean showSuperBadge;
    // 是否展示性别大图
    private boolean showSexBigImage;
    // 守护不可见标识
    private boolean showInvisibleBadge;

    /****
     * 展示勋章
     *****/
    private boolean showUserMedal;
    /**
     * Pixel size set through setMedalWidthAndHeight. While either value is 0, addUserMedals sizes
     * each medal from that medal's own picture size in dp.
     */
    private int medalWidth;
    private int medalHeight;
    /**
     * When the user has no medals, addUserMedals shows an add-medal placeholder instead of
     * nothing.
     */
    private boolean showUserMedalDefault;
    /**
     * Only addGuardGroup assigns this field, so refreshGuardGroupView acts on the badge that
     * addGuardGroup added most recently. The other guard helpers use local views.
     */
    private GuardGroupView guardGroupView;
    private boolean showManager;

    /**
     * Pixel spacings derived from dp in readStyledAttributes and used as fixed margins by the
     * guard and medal helpers.
     */
    private int margin4;
    private int margin10;
    // 是否可以点击等级
    private boolean canClickLevel;
    // 是否截断tag签
    private boolean isTruncationTag;

    private boolean showMusician;
    private boolean isMutexMusicianMedal;
    private boolean showDramaMusician;
    /**
     * v icon间距
     */
    private int vPaddingLeft;
    /**
     * 剧集达人左间距
     */
    private int dramaMasterPaddingLeft;
    /**
     * Chooses the scaled remote image (true) or the fixed local icon (false) in
     * addDramaMasterIcon.
     */
    private boolean showDramaMasterLong;
    /**
     * 等级icon间距
     */
    private int levelPaddingLeft;
    /**
     * vip icon间距
     */
    private int vipPaddingLeft;
    /**
     * 性别间距
     */
    private int sexPaddingLeft;
    private int spacing3;
    private int superPaddingLeft;
    /**
     * Extra left margin that addHostGuardGroupView adds to the host badge.
     */
    private int guardPaddingLeft;

    /**
     * Pixel size of the icons built by addNobleIcon and addUserTypeIcon. Each defaults to 18dp.
     */
    private int vipWidth;
    private int vipHeight;

    /**
     * Set by showLoginInfo and read later by the click handler of addGuardGroupBadge.
     */
    private UserHonorResp userHonorResp;
    /**
     * Uid of the user shown by showUserIdentificationInfo, read by the addGuardGroup click handler.
     */
    private long guardGroupUid;

    private int size15;
    private int size18;
    /**
     * Fixed pixel sizes: size18 is the drama-master image height and size20 is the side of the V
     * and short drama-master icons.
     */
    private int size20;
    private int size40;
    /**
     * 是否把等级放在管理员和勋章之前
     */
    private boolean changeLevelMedalOrder;
    /**
     * 管理员icon间距
     */
    private int managerPaddingLeft;
    /**
     * Left spacing for the group-leader icon (addGroupLeaderIcon) and the mark-level view
     * (addMarkLevelView).
     */
    private int groupPaddingLeft;
    private int musicianPaddingLeft ;

    public UserIdentificationInfoLayout(Context context) {
        // Passing null attrs makes every flag and spacing take the default coded in
        // readStyledAttributes.
        this(context, null);
    }

    public UserIdentificationInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIdentificationInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The array obtained here is recycled at the end of readStyledAttributes.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.UserIdentificationInfoLayout);
        readStyledAttributes(ta);
    }

    /**
     * Takes a TypedArray that the caller has already obtained. readStyledAttributes recycles it,
     * so the caller must not read from it afterwards.
     */
    public UserIdentificationInfoLayout(Context context, AttributeSet attrs, int defaultStyleAttr,
            int defaultStyleRes, TypedArray a) {
        super(context, attrs, defaultStyleAttr, defaultStyleRes);
        this.context = context;
        readStyledAttributes(a);
    }

    /**
     * Fills every flag and spacing from the attributes. Dimensions come back as floats and are
     * truncated to whole pixels. Defaults are dp values converted with DensityUtils.dip2px.
     * Without attributes, only level, guard group, VIP, VIP click and level click are enabled.
     */
    private void readStyledAttributes(TypedArray ta) {
        showLevel = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_level, true);
        showGuardGroup = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_guard_group, true);
        showVip = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_vip, true);
        canClickVip = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_can_click_vip, true);
        showSex = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_sex, false);
        showSuperBadge = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_super_badge, false);
        showSexBigImage = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_sex_big_img, false);
        showInvisibleBadge = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_invisible_badge, false);
        showUserMedal = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_user_medal, false);
        showUserMedalDefault = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_user_medal_default, false);
        showManager = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_manager, false);
        showMusician = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_musician, false);
        showDramaMusician = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_drama_musician, false);
        isMutexMusicianMedal = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_is_mutex_musician_medal, false);

        vipWidth = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_vip_width, DensityUtils.dip2px(context, 18));
        vipHeight = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_vip_height, DensityUtils.dip2px(context, 18));
        levelPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_level_padding_left, DensityUtils.dip2px(context, 4));
        vipPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_vip_padding_left, DensityUtils.dip2px(context, 5));
        sexPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_sex_padding_left, DensityUtils.dip2px(context, 7));
        superPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_super_padding_left, DensityUtils.dip2px(context, 6));
        guardPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_guard_padding_left, DensityUtils.dip2px(context, 3));
        groupPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_group_padding_left, DensityUtils.dip2px(context, 6));
        managerPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_manager_padding_left, DensityUtils.dip2px(context, 4));
        musicianPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_musician_padding_left, DensityUtils.dip2px(context, 4));
        canClickLevel = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_can_click_level, true);

        changeLevelMedalOrder = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_changeLevelMedalOrder, false);

        isTruncationTag = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_is_truncation_tag, false);

        isOnlyVipOrNoble = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_is_only_vip_or_noble, false);
        showV = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_v, false);
        showDramaMaster = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_drama_master, false);

        vPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_v_padding_left, DensityUtils.dip2px(context, 5));
        dramaMasterPaddingLeft = (int) ta.getDimension(R.styleable.UserIdentificationInfoLayout_drama_master_padding_left, DensityUtils.dip2px(context, 5));
        showDramaMasterLong = ta.getBoolean(R.styleable.UserIdentificationInfoLayout_show_drama_master_long, false);

        // Fixed spacings computed once here, because the helpers only read the pixel values.
        spacing3 = DensityUtils.dip2px(context, 3);
        margin4 = DensityUtils.dip2px(context, 4);
        margin10 = DensityUtils.dip2px(context, 10);

        size15 = DensityUtils.dip2px(context, 15);
        size18 = DensityUtils.dip2px(context, 18);
        size20 = DensityUtils.dip2px(context, 20);
        size40 = DensityUtils.dip2px(context, 40);
        // Must stay after the last read, because a recycled TypedArray cannot be read again.
        ta.recycle();
    }

    public void showLoginInfo(DataLogin userInfo) {
        // Guard badges built through this overload are not clickable.
        showLoginInfo(userInfo, false);
    }

    /**
     * 展示登陆信息
     */
    public void showLoginInfo(DataLogin userInfo, boolean clickable) {
        // A null user returns before anything is cleared, so the previous badges stay on screen.
        if (userInfo == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking a second set of badges after the
        // first.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // Only the order changes: level, manager, medals, or manager, medals, level. Whichever
        // view ends up first gets no left margin.
        if (changeLevelMedalOrder) {
            if (showLevel) {
                addLevelView(userInfo);
            }
            if (showManager) {
                addManagerIcon(userInfo);
            }
            if (showUserMedal) {
                addUserMedals(userInfo);
            }
        } else {
            if (showManager) {
                addManagerIcon(userInfo);
            }
            if (showUserMedal) {
                addUserMedals(userInfo);
            }
            if (showLevel) {
                addLevelView(userInfo);
            }
        }
        if (showGuardGroup) {
            // The field is overwritten here, including with null, and the guard badge's click
            // handler reads it later. It is updated only when showGuardGroup is set.
            userHonorResp = userInfo.getUserHonorResp();
            DataFansGroupLevelInfoResp fansGroupLevelInfoResp = userInfo.getFansGroupLevelInfoResp();
            // The badge needs both the honor data and the fans-group level data, and also a
            // non-empty item name. A missing part means no guard badge.
            if (userHonorResp != null && fansGroupLevelInfoResp != null &&
                    !TextUtils.isEmpty(userHonorResp.getItemName())) {
                if (guardStyle == null) {
                    guardStyle = new GuardStyle();
                }
                guardStyle.setStyleId(userHonorResp.getStyleId());
                guardStyle.setName(userHonorResp.getItemName());
                // isFromGift is false here, so a badge with level 0 or below is still shown.
                addGuardGroupBadge(userHonorResp.getItemName(), guardStyle, fansGroupLevelInfoResp.getLevel(), false, clickable, fansGroupLevelInfoResp.isGrayMedalStatus(), fansGroupLevelInfoResp.isWeeklyDone());
            }
        }
        if (showVip) {
            addNobleIcon(userInfo);
        }
        if (showSex) {
            addGenderIcon(userInfo);
        }
    }

    /**
     * 展示守护团成员列表中的用户信息
     *
     * @param userInfo
     * @param isAddLevel 是否展示守护团人数
     */
    public void showGuardLoginInfo(DataLogin userInfo, boolean isAddLevel) {
        if (userInfo == null) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Order here is level, small gender, manager, one VIP-or-mark badge, super badge, guard
        // group view, then medals.
        if (showLevel) {
            addLevelView(userInfo);
        }
        if (showSex) {
            addSmallGenderIcon(userInfo);
        }
        if (showManager) {
            addManagerIcon(userInfo);
        }
        // Adds at most one badge, chosen by the priority chain in addVipOrMarkBadge.
        addVipOrMarkBadge(userInfo);
        if (showSuperBadge) {
            addBadgeImage(userInfo);
        }
        if (showGuardGroup) {
            addGuardGroupView(userInfo, isAddLevel);
        }
        if (showUserMedal) {
            addUserMedals(userInfo);
        }
    }

    /**
     * 廣播剧-乐手聊天
     */
    public void showDramaMusicianInfo(DataLogin userInfo, boolean isAddLevel) {
        if (userInfo == null) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Unlike showGuardLoginInfo, the noble icon, musician mark, drama-musician level and
        // drama-master icon are each checked separately here, so several can appear together.
        if (showLevel) {
            addLevelView(userInfo);
        }
        if (showSex) {
            addSmallGenderIcon(userInfo);
        }
        if (showManager) {
            addManagerIcon(userInfo);
        }
        if (showVip) {
            addNobleIcon(userInfo);
        }
        DataBaseMarkLevel userMarkOrMusician = userInfo.getUserMarkOrMusician();
        if (showMusician && userMarkOrMusician != null) {
            addMarkLevelView(userMarkOrMusician);
        }

        DataRadioDramaMusicianLevel identifyLevelResp = userInfo.getIdentifyLevelResp();
        if (showDramaMusician && identifyLevelResp != null) {
            addDramaMusicianLevelView(identifyLevelResp);
        }

        if (showDramaMaster && userInfo.isDramaMaster()) {
            addDramaMasterIcon(userInfo);
        }

        if (showSuperBadge) {
            addBadgeImage(userInfo);
        }
        if (showGuardGroup) {
            addGuardGroupView(userInfo, isAddLevel);
        }
        if (showUserMedal) {
            addUserMedals(userInfo);
        }
    }


    /**
     * Picks at most one badge. isOnlyVipOrNoble limits the choice to the noble icon. Otherwise the
     * first match wins: V icon, musician mark, drama master, then noble icon. Example: with showV
     * and showMusician both set, a user with getIsVip() == 1 who also has musician data gets only
     * the V icon.
     */
    private void addVipOrMarkBadge(DataLogin loginUser) {
        if (loginUser == null) {
            return;
        }
        if (isOnlyVipOrNoble) {
            if (showVip) {
                addNobleIcon(loginUser);
            }
        } else if (showV && loginUser.getIsVip() == 1) {
            addVIcon();
        } else if (showMusician && loginUser.getUserMarkOrMusician() != null) {
            addMarkLevelView(loginUser.getUserMarkOrMusician());
        } else if (showDramaMaster && loginUser.isDramaMaster()) {
            addDramaMasterIcon(loginUser);
        } else if (showVip) {
            addNobleIcon(loginUser);
        }
    }

    /**
     * When isMemberCount is true, the row holds only the invisible icon, if that is enabled.
     * Otherwise the full login badges are built first and the invisible icon is appended last.
     */
    public void showGuardInvisibleBadge(DataLogin loginUser, boolean isMemberCount) {
        if (isMemberCount) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            if (showInvisibleBadge) {
                addGuardInvisibleIcon();
            }
        } else {
            showLoginInfo(loginUser);
            if (showInvisibleBadge) {
                addGuardInvisibleIcon();
            }
        }
    }

    /**
     * 聊天室显示
     *
     * @param identificationInfo
     */
    public void showUserIdentificationInfo(UserIdentificationInfo identificationInfo, boolean clickable, boolean isGrayMedal, boolean isWeeklyDone) {
        // Null input returns early and leaves the current children in place.
        if (identificationInfo == null) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // uid<=0的未登录用户展示默认等级图标
        if (identificationInfo.getUid() <= 0) {
            if (showLevel) {
                ImageView levelIcon = new ImageView(context);
                levelIcon.setImageResource(R.drawable.pink_4);
                LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                if (getChildCount() > 0) {
                    layoutParams1.leftMargin = levelPaddingLeft;
                }
                levelIcon.setLayoutParams(layoutParams1);
                addView(levelIcon);
            }
        } else {
            if (showLevel) {
               // Chat level views get no click listener, unlike the views addLevelView builds.
               addChatLevelView(identificationInfo.getUid(), identificationInfo.getLevel(), identificationInfo.isManager());
            }

            // The uid is stored before the badge is added because the click handler reads this
            // field when tapped. A later call for another user replaces it.
            if (identificationInfo.isBuyFansGroup()) {
                guardGroupUid = identificationInfo.getUid();
                addGuardGroup(identificationInfo.getFansGroupName(), identificationInfo.getFansGroupLevel(), identificationInfo.getUpGradeInFiveMinute(), identificationInfo.isFromRoom(), clickable, isGrayMedal, isWeeklyDone);
            }
            // In chat, showVip gates the user-type icon built from identification data, not the
            // login-based noble icon.
            if (showVip) {
                addUserTypeIcon(identificationInfo);
            }
        }
    }

    /**
     * With isAddLevel, the badge shows the member count and needs getFansGroupResp(). Without it,
     * the badge shows the level and needs getFansGroupLevelInfoResp(). Missing data is logged and
     * nothing is added. loginUser itself must not be null.
     */
    public void addGuardGroupView(DataLogin loginUser, boolean isAddLevel) {
        if (!isAddLevel && loginUser.getFansGroupLevelInfoResp() == null) {
            Logger.log(logTag, "did not join the guardian group or guardian group info is null");
            return;
        }

        if (isAddLevel && loginUser.getFansGroupResp() == null) {
            Logger.log(logTag, "there is no number of guardians");
            return;
        }

        GuardGroupView guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        if (isAddLevel) {
            // The member count chooses the plural form and is also formatted as the displayed
            // number. The level argument is 0 in this mode.
            guardGroupView.setData(0,
                    PluralUtils.getQuantityString(context, R.plurals.base_fans_group_count, loginUser.getFansGroupResp().getMemberCount(), new Object[]{NumberFormatUtil.formatCount(loginUser.getFansGroupResp().getMemberCount())}), true, false);
        } else {
            DataFansGroupLevelInfoResp info = loginUser.getFansGroupLevelInfoResp();
            guardGroupView.setData(info.getLevel(), info.getFansGroupName(), false, info.isGrayMedalStatus(), info.isWeeklyDone());
        }
        // The view is added before its layout params are read, so it already has params
        // (LinearLayout supplies defaults when none are set) before the cast and the margin
        // change.
        addView(guardGroupView);
        LayoutParams groupLayoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        // The margin is applied even when this is the first child, unlike the helpers that check
        // getChildCount().
        groupLayoutParams.leftMargin = margin4;
        guardGroupView.setLayoutParams(groupLayoutParams);
        // Reports this user's uid to the listener. With no listener the click does nothing.
        guardGroupView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null != clickListener) {
                    clickListener.onGuardGroupClick(loginUser.getUid());
                }
            }
        });
    }

    /**
     * Appends without clearing the row. Starting values are level 1, style 1, an empty name and
     * not bought. For the user's own gift, it reads group data cached by GuardGroupManager under
     * getSendGiftContentId(). Otherwise it reads the sender's fields. Example: an own gift with no
     * cached data leaves isBuy false, so nothing is added.
     */
    public void showGiftGuardGroup(DataGoods goods) {
        if (showGuardGroup && goods != null) {
            int guardLevel = 1;
            int styleId = 1;
            String itemName = "";
            boolean isBuy = false;
            boolean isGrayMedal = false;
            boolean isWeeklyDone = false;

            boolean isMySelfSendGift = goods.isMySelfSendGift();
            if (isMySelfSendGift) {
                long anchorUid = goods.getSendGiftContentId();
                DataUserGuardGroupInfo groupInfo = GuardGroupManager.getInstance().getAnchorGuardGroupData(anchorUid);
                if (groupInfo != null) {
                    guardLevel = groupInfo.getLevel();
                    styleId = groupInfo.getStyleId();
                    itemName = groupInfo.getFansGroupName();
                    isBuy = groupInfo.isBuyFansGroup();
                    isGrayMedal = groupInfo.isFansGroupMedalGray();
                    isWeeklyDone = groupInfo.isWeeklyDone();
                }
            } else {
                DataLogin sender = goods.getGiftSender();
                if (sender != null) {
                    styleId = sender.getStyleId();
                    itemName = sender.getFansGroupName();
                    isBuy = sender.isBuyFansGroup();
                    guardLevel = sender.getGuardLevel();
                    isGrayMedal = sender.isFansGroupMedalGray();
                    isWeeklyDone = sender.isFansGroupWeekMedalDone();
                }
            }
            if (isBuy && !TextUtils.isEmpty(itemName)) {
                if (guardStyle == null) {
                    guardStyle = new GuardStyle();
                }
                guardStyle.setStyleId(styleId);
                guardStyle.setName(itemName);
                // isFromGift is true, so level 0 or below is also hidden. clickable is false for
                // gift badges.
                addGuardGroupBadge(itemName, guardStyle, guardLevel, true, false, isGrayMedal, isWeeklyDone);
            }
        }
    }

    /**
     * 展示守护团Icon
     */

    private void addGuardGroup(String fansGroupName, int fansGroupLevel, int isUpGrade, boolean isFromRoom, boolean clickable, boolean isGrayMedal, boolean isWeeklyDone) {
        // Skips an empty name. For room data it also skips a level of 0 or below.
        if (TextUtils.isEmpty(fansGroupName) || (isFromRoom && fansGroupLevel <= 0)) {
            return;
        }
        // Assigned to the field so refreshGuardGroupView can reach this badge later.
        guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        guardGroupView.setData(fansGroupLevel, fansGroupName, clickable, isGrayMedal, isWeeklyDone);
        addView(guardGroupView);
        LayoutParams levelLayoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        levelLayoutParams.leftMargin = margin4;
        guardGroupView.setLayoutParams(levelLayoutParams);
        // Only the value 1 runs the upgrade animation. Any other value stops it.
        if (isUpGrade == 1) {
            guardGroupView.startUpgradeAnim();
        } else {
            guardGroupView.stopUpgradeAnim();
        }
        guardGroupView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click target is the uid of the user shown by showUserIdentificationInfo.
                if (null != clickListener) {
                    clickListener.onGuardGroupClick(guardGroupUid);
                } else {
                    NumberUtils.jumpToGuardGroup(guardGroupUid);
                }
            }
        });
    }

    private void addLevelView(final DataLogin loginUser) {
        // Users with level 0 or below get no level view.
        if (loginUser.getLevel() > 0) {
            LayoutParams levelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                levelLayoutParams.leftMargin = levelPaddingLeft;
            }
            levelLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            LevelTextView levelIcon = new LevelTextView(context);
            levelIcon.setLayoutParams(levelLayoutParams);
            levelIcon.setData(loginUser.getUid(), loginUser.getLevel());
            levelIcon.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // canClickLevel is read at click time. When false, the view ignores taps.
                    if (!canClickLevel) {
                        return;
                    }
                    if (null != clickListener) {
                        clickListener.onLevelClick(loginUser.getUid());
                    } else {
                        RouterUtils.jump(getContext(), NumberUtils.getLevelUrl(loginUser.getUid()));
                    }
                }
            });
            addView(levelIcon);
        }
    }

    /**
     * Adds nothing for uid 0 or below. The manager flag goes to setDataAtChat.
     */
    private void addChatLevelView(long uid, int level, boolean isManager) {
        if (uid > 0){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = levelPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            LevelTextView levelIcon = new LevelTextView(context);
            levelIcon.setLayoutParams(layoutParams);
            levelIcon.setDataAtChat(uid, level, isManager);
            addView(levelIcon);
        }
    }

    /**
     * Skips an empty name, and for gift badges also a level of 0 or below.
     */
    private void addGuardGroupBadge(final String fansGroupName, GuardStyle style, int level, boolean isFromGift, boolean clickable, boolean isGrayMedal, boolean isWeeklyDone) {
        if (TextUtils.isEmpty(fansGroupName) || (isFromGift && level <= 0)) {
            return;
        }
        GuardGroupView guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        guardGroupView.setData(level, fansGroupName, clickable, isGrayMedal, isWeeklyDone);
        addView(guardGroupView);
        LayoutParams groupLayoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        groupLayoutParams.leftMargin = margin4;
        guardGroupView.setLayoutParams(groupLayoutParams);
        guardGroupView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Reads the userHonorResp field when tapped, so the target is whatever
                // showLoginInfo stored last. When that is null, the tap does nothing.
                if (userHonorResp != null) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(getContext(), userHonorResp.getUid(), false, -1);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    private void addChatLevelViewWithAnim(long userId, int level, boolean isManager, boolean isAnim) {
        if (userId <= 0) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (getChildCount() > 0) {
            layoutParams.leftMargin = levelPaddingLeft;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        LevelTextView levelIcon = new LevelTextView(context);
        levelIcon.setLayoutParams(layoutParams);
        levelIcon.setDataAtChat(userId, level, isManager);
        if (isAnim) {
            levelIcon.startAnim(2200);
        } else {
            levelIcon.stopAnim();
        }
        addView(levelIcon);
    }

    private void addNobleIcon(DataLogin userInfo) {
        // Only paying users get the icon, sized vipWidth by vipHeight.
        if (userInfo.isPayedUser()) {
            LayoutParams layoutParams3 = new LayoutParams(vipWidth, vipHeight);
            if (getChildCount() > 0) {
                layoutParams3.leftMargin = vipPaddingLeft;
            }
            layoutParams3.gravity = Gravity.CENTER_VERTICAL;
            KVipImageView vipIcon = new KVipImageView(context);
            vipIcon.setLayoutParams(layoutParams3);
            vipIcon.setNobleOrKMemberIcon(NobleIconUtils.fromLogin(userInfo, UserExtraInfo.USER_NOBLE_LIVE_HEIGHT));
            vipIcon.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // canClickVip is checked at click time. Without a listener, the handler
                    // reports an event and opens the VIP page itself.
                    if (!canClickVip) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onVipClick();
                    } else {
                        EventReporter.getInstance().report("26");
                        RouterUtils.jump(getContext(), NumberUtils.getVipUrl());
                    }
                }
            });
            addView(vipIcon);
        }
    }

    private void addUserTypeIcon(UserIdentificationInfo identificationInfo) {
        if (identificationInfo == null) {
            return;
        }

        // Adds an icon only for a usertype above 0. It has no click listener, and its animation
        // depends on isYearUseAnim().
        if (identificationInfo.getUsertype() > 0) {
            LayoutParams layoutParams3 = new LayoutParams(vipWidth, vipHeight);
            if (getChildCount() > 0) {
                layoutParams3.leftMargin = vipPaddingLeft;
            }
            layoutParams3.gravity = Gravity.CENTER_VERTICAL;
            KVipImageView vipIcon = new KVipImageView(context);
            vipIcon.setLayoutParams(layoutParams3);

            vipIcon.setNobleOrKMemberIcon(NobleIconUtils.fromIdentification(identificationInfo), identificationInfo.isYearUseAnim());
            addView(vipIcon);
        }
    }


    private void addGenderIcon(DataLogin userInfo) {
        // Gender 0 shows nothing, 1 shows the men icon, and any other non-zero value shows the
        // women icon. Example: 2 shows the women icon.
        if (userInfo.getGender() != 0) {
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams2.leftMargin = sexPaddingLeft;
            }
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            ImageView sexIcon = new ImageView(context);
            sexIcon.setLayoutParams(layoutParams2);
            sexIcon.setImageResource(userInfo.getGender() == 1 ? R.drawable.identify_sex_men : R.drawable.identify_sex_women);
            addView(sexIcon);
        }
    }

    private void addSmallGenderIcon(DataLogin userInfo) {
        // Same rule as addGenderIcon, but with the small drawables.
        if (userInfo.getGender() != 0) {
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams2.leftMargin = sexPaddingLeft;
            }
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            ImageView sexIcon = new ImageView(context);
            sexIcon.setLayoutParams(layoutParams2);
            sexIcon.setImageResource(userInfo.getGender() == 1 ? R.drawable.identify_sex_men_small : R.drawable.identify_sex_women_small);
            addView(sexIcon);
        }
    }

    private void addMarkLevelView(DataBaseMarkLevel markLevel) {
        UserMarkLevelView markLevelView = new UserMarkLevelView(context);
        // The width comes from the mark data through getMarkWidthPx and the height from
        // getHeightPx, so views of different widths line up at one height.
        LayoutParams layoutParams = new LayoutParams(markLevelView.getMarkWidthPx(markLevel), markLevelView.getHeightPx());
        if (getChildCount() > 0) {
            layoutParams.leftMargin = musicianPaddingLeft;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        markLevelView.setLayoutParams(layoutParams);
        markLevelView.setData(markLevel);
        addView(markLevelView);
    }

    private void addDramaMusicianLevelView(DataRadioDramaMusicianLevel musicianLevel) {
        UserMarkLevelView markLevelView = new UserMarkLevelView(context);
        LayoutParams layoutParams = new LayoutParams(markLevelView.getMusicianWidthPx(musicianLevel), markLevelView.getHeightPx());
        if (getChildCount() > 0) {
            // Uses a fixed 5dp spacing from DensityUtils2, not a styled attribute.
            layoutParams.leftMargin = DensityUtils2.dp2px(5);
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        markLevelView.setLayoutParams(layoutParams);
        markLevelView.setData(musicianLevel);
        addView(markLevelView);
    }

    private void addBadgeImage(DataLogin loginUser) {
        String url = loginUser.getBadgeUrl();
        // Users without a badge URL get no view. Otherwise the image is loaded asynchronously into
        // the new ImageView.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (getChildCount() > 0) {
            layoutParams2.leftMargin = superPaddingLeft;
        }
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        ImageView superIcon = new ImageView(context);
        superIcon.setLayoutParams(layoutParams2);
        ImageLoader.getInstance().display(superIcon, url, ImageOptions.create().applyDefaultConfig());
        addView(superIcon);
    }

    private void addGuardInvisibleIcon() {
        LayoutParams guardInvisibleIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (getChildCount() > 0) {
            // Shares the superPaddingLeft spacing with the super badge.
            guardInvisibleIconParams.leftMargin = superPaddingLeft;
        }
        guardInvisibleIconParams.gravity = Gravity.CENTER_VERTICAL;
        ImageView guardInvisibleIcon = new ImageView(context);
        guardInvisibleIcon.setImageResource(R.drawable.icon_guardian_invisible);
        guardInvisibleIcon.setLayoutParams(guardInvisibleIconParams);
        addView(guardInvisibleIcon);
    }

    public void showSmallGenderIcon(DataLogin loginUser) {
        // Appends to the current row without clearing it.
        addSmallGenderIcon(loginUser);
    }

    public void setOnUserIdentificationClickListener(OnUserIdentificationClickListener listener) {
        // Handlers read this field when tapped, so a listener set after the badges are built still
        // takes effect.
        this.clickListener = listener;
    }

    /**
     * Appends to the current row without clearing it.
     */
    public void addGroupLeaderIcon(boolean isGroupLeader) {
        if (isGroupLeader) {
            LayoutParams groupLeaderIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (this.getChildCount() > 0) {
                groupLeaderIconParams.leftMargin = groupPaddingLeft;
            }
            groupLeaderIconParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView groupLeaderIcon = new ImageView(context);
            groupLeaderIcon.setLayoutParams(groupLeaderIconParams);
            groupLeaderIcon.setImageResource(R.drawable.icon_group_leader_tab);
            this.addView(groupLeaderIcon);
        }
    }

    public void setShowLevel(boolean showLevel) {
        // Affects only the next show call. Existing children stay as they are.
        this.showLevel = showLevel;
    }

    /**
     * Looks at no more than the first three entries. Null entries and entries without a small
     * picture URL are skipped but still count toward the three. Example: five medals with index 1
     * null show only medals 0 and 2. Only index 0 gets a left margin, so if entry 0 is skipped, no
     * medal gets one.
     */
    private void addUserMedals(DataLogin userInfo) {
        List<DataUserMedal> userMedals = userInfo.getUserMedalInfoResp();
        OnClickListener imageClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onMedalClick(context, userInfo);
                } else {
                    RouterUtils.jump(getContext(), NumberUtils.getMedalUrl(userInfo.getUid(), userInfo.getNickname()));
                }
            }
        };

        if (userMedals != null && userMedals.size() > 0) {
            int length = userMedals.size() <= 3 ? userMedals.size() : 3;
            LayoutParams layoutParams = null;
            for (int i = 0; i < length; i++) {
                DataUserMedal userMedal = userMedals.get(i);
                if (userMedal == null || TextUtils.isEmpty(userMedal.getSmallPicUrl())) {
                    continue;
                }
                final ImageView imageView = new ImageView(context);
                imageView.setOnClickListener(imageClick);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int medalWidth = 0;
                int medalHeight = 0;
                // The width uses getSmallPicWeight() as the dp width when no fixed medal size was
                // set.
                if (this.medalWidth == 0 || this.medalHeight == 0) {
                    medalWidth = DensityUtils.dip2px(getContext(), userMedal.getSmallPicWeight());
                    medalHeight = DensityUtils.dip2px(getContext(), userMedal.getSmallPicHeight());
                } else {
                    medalWidth = this.medalWidth;
                    medalHeight = this.medalHeight;
                }
                layoutParams = new LayoutParams(medalWidth, medalHeight);
                if(i==0){
                    layoutParams .leftMargin = margin4;
                }
                layoutParams.rightMargin = margin4;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
                ImageLoader.getInstance().display(imageView, userMedal.getSmallPicUrl(),
                        ImageOptions.create().setListener(new BitmapLoadListener() {
                            @Override
                            public boolean onLoadFailed(Exception e) {
                                // A failed load hides the medal with GONE, so it takes no space
                                // and truncation layout skips it.
                                imageView.setVisibility(View.GONE);
                                return super.onLoadFailed(e);
                            }
                        }));
            }
        } else {
            // An empty or null medal list shows the placeholder only when showUserMedalDefault is
            // set.
            if (!showUserMedalDefault) {
                return;
            }
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.icon_me_achievement_medal_add);
            // The top padding of 5 is raw pixels, while the right padding margin4 is derived from
            // dp.
            imageView.setPadding(0, 5, margin4, 0);
            imageView.setOnClickListener(imageClick);
            addView(imageView);
        }
    }

    public void setShowUserMedalDefault(boolean showUserMedalDefault) {
        this.showUserMedalDefault = showUserMedalDefault;
    }

    public void refreshGuardGroupView() {
        // Refreshes only the badge from the latest addGuardGroup. The field is not reset when the
        // children are removed.
        if (guardGroupView != null) {
            guardGroupView.refresh();
        }
    }

    /**
     * Appends without clearing the row. The shared guardStyle gets this style id and name before
     * its resource and color ids are read.
     */
    public void showHostGuardGroup(int styleId, String groupName, long uid) {
        if (guardStyle == null) {
            guardStyle = new GuardStyle();
        }
        guardStyle.setStyleId(styleId);
        guardStyle.setName(groupName);
        addHostGuardGroupView(uid, groupName, guardStyle.getResId(), guardStyle.getTxtColorId());
    }

    /**
     * Does nothing for an empty name. The click opens the group of the uid passed in.
     */
    private void addHostGuardGroupView(final long uid, String fansGroupName, int resId, int txtColorId) {
        if (TextUtils.isEmpty(fansGroupName)) {
            return;
        }
        GuardGroupView guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        guardGroupView.setDataForHost(fansGroupName);
        guardGroupView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(getContext(), uid, false, -1);
            }
        });
        addView(guardGroupView);
        LayoutParams groupLayoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        groupLayoutParams.leftMargin = margin4;
        guardGroupView.setLayoutParams(groupLayoutParams);
        // These are the same params object set just above. Because this badge has already been
        // added, getChildCount() is at least 1, so the final left margin is margin10/2 +
        // guardPaddingLeft and the right margin is margin10/2. Example: 5dp + 3dp by default gives
        // an 8dp left margin in pixels.
        LayoutParams nameLayoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        nameLayoutParams.leftMargin = margin10 / 2;
        nameLayoutParams.rightMargin = margin10 / 2;
        if (this.getChildCount() > 0) {
            nameLayoutParams.leftMargin = nameLayoutParams.leftMargin + guardPaddingLeft;
        }
        guardGroupView.setLayoutParams(nameLayoutParams);
    }

    private void addManagerIcon(DataLogin userInfo) {
        if (userInfo == null) {
            return;
        }
        // Only managers get the icon.
        if (userInfo.isManager()) {
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams2.leftMargin = managerPaddingLeft;
            }
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            ImageView managerIcon = new ImageView(context);
            managerIcon.setLayoutParams(layoutParams2);
            managerIcon.setImageResource(R.drawable.kl_icon_live_administrator);
            addView(managerIcon);
        }
    }

    private void addVIcon() {
        // A fixed 20dp square, whatever the styled VIP size is.
        LayoutParams layoutParams3 = new LayoutParams(size20, size20);
        if (getChildCount() > 0) {
            layoutParams3.leftMargin = vPaddingLeft;
        }
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        ImageView vipIcon = new ImageView(context);
        vipIcon.setLayoutParams(layoutParams3);
        vipIcon.setImageResource(R.drawable.icon_v);
        addView(vipIcon);

    }

    private void addDramaMasterIcon(DataLogin user) {
        // The long form needs level info. The short form shows the fixed local icon and ignores
        // that data.
        if(showDramaMasterLong){
            if (user==null||user.getDramaMasterLevelInfo()==null){
                return;
            }
            DataMasterLevelInfo dramaMasterLevelInfo = user.getDramaMasterLevelInfo();
            int height = size18;
            // Scales the image to an 18dp height and keeps its aspect ratio. Example: a 120x40
            // image with size18 = 54px gives scale 1.35 and width 162px. A reported height of 0
            // makes the scale infinite.
            float scale = (float) height / (float) dramaMasterLevelInfo.getHeight();
            int width = (int) (dramaMasterLevelInfo.getWidth() * scale);
            LayoutParams layoutParams3 = new LayoutParams(width, height);
            if (getChildCount() > 0) {
                layoutParams3.leftMargin = dramaMasterPaddingLeft;
            }
            layoutParams3.gravity = Gravity.CENTER_VERTICAL;
            ImageView vipIcon = new ImageView(context);
            vipIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vipIcon.setLayoutParams(layoutParams3);
            ImageOptions imageOptions = ImageOptions.create().applyDefaultConfig().setSize(18).setPlaceholder(R.drawable.bg_placeholder_94_53);
            ImageLoader.getInstance().display(vipIcon, dramaMasterLevelInfo.getImageUrl(), imageOptions);
            addView(vipIcon);
        }else {
            LayoutParams layoutParams3 = new LayoutParams(size20, size20);
            if (getChildCount() > 0) {
                layoutParams3.leftMargin = dramaMasterPaddingLeft;
            }
            layoutParams3.gravity = Gravity.CENTER_VERTICAL;
            ImageView vipIcon = new ImageView(context);
            vipIcon.setLayoutParams(layoutParams3);
            vipIcon.setImageResource(R.drawable.base_icon_drama_master);
            addView(vipIcon);
        }
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    public void setMedalWidthAndHeight(int width, int height) {
        this.medalWidth = width;
        this.medalHeight = height;
    }

    public interface OnUserIdentificationClickListener {
        void onLevelClick(long uid);

        void onVipClick();

        void onMedalClick(Context activity, DataLogin dataLogin);

        void onGuardGroupClick(long uid);
    }

    /**
     * With truncation on, each child is measured again and its width plus horizontal margins is
     * added only if the running total stays within the spec size. The height is the tallest
     * counted child. Example: width 100 and children 40, 50 and 30 count 40, then 50 (total 90),
     * then skip 30 because 120 > 100, giving width 90.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isTruncationTag) {
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (width + childWidth <= widthSize) {
                width += childWidth;
                height = Math.max(childHeight, height);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without truncation, the layout is the normal LinearLayout pass.
        if (!isTruncationTag) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        // Children are placed left to right from x = 0 and vertically centered in the measured
        // height. x advances by each placed child's width plus its horizontal margins.
        int selfWidth = getMeasuredWidth();
        int selfHeight = getMeasuredHeight();
        int width = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams layParams = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A child that does not fit in the measured width is set to GONE and skipped, as
            // onMeasure skips it. Later children that fit are still laid out.
            if (width + childWidth + layParams.rightMargin + layParams.leftMargin > selfWidth) {
                // The GONE state stays on the child. It goes away only when a show method rebuilds
                // the children.
                child.setVisibility(GONE);
                continue;
            }

            // Centers the child. Example: a row 60 high and a child 40 high give a top of 10, plus
            // the top margin.
            int tr = 0 + selfHeight / 2 - childHeight / 2;
            child.layout(layParams.leftMargin + width, layParams.topMargin + tr, width + childWidth + layParams.rightMargin
                    + layParams.leftMargin, tr + childHeight + layParams.bottomMargin + layParams.topMargin);
            width += childWidth + layParams.rightMargin + layParams.leftMargin;
        }
    }
}
