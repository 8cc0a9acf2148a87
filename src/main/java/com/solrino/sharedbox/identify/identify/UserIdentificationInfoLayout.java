/*
 * Builds a horizontal row of user identity tags from user data, such as level, sex, manager,
 * medals, fans or guard group, VIP or noble, badge, mark level and drama master. XML attributes
 * are read once at construction and decide which tags may appear and how far apart they sit. Most
 * public bind methods clear the row and then append tag views in their own fixed order, while a
 * few public methods only append to what is already there. Taps go to the optional ClickHandler
 * when one is set, and otherwise open a route through RouteUtils or the jump service. When the
 * truncation attribute is on, onMeasure and onLayout place tags left to right and hide each tag
 * that does not fit.
 */
package com.solrino.sharedbox.identify.identify;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.guard.GuardStyle;
import com.solrino.data.radio.DataRadioDramaMusicianLevel;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataMasterLevelInfo;
import com.solrino.data.user.DataUserBadgeLevelResp;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.data.user.UserHonorResp;
import com.solrino.data.user.UserIdentificationInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.sharedbox.guard.utils.GuardStyleUtils;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.sharedbox.identify.utils.IdentifyIconUtils;
import com.solrino.sharedbox.identify.utils.IdentifyUtils;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.feed.ClickHandler;

import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import app.config7.AppConstants;
import app.config7.SchemeUrls;
import ui.click.DebouncedClickListener;

import java.util.List;

public class UserIdentificationInfoLayout extends LinearLayout {
    public static final String TAG = "UserIdentificationInfoLayout";
    /**
     * Read when the level tag is tapped, not when it is built, so changing it affects level tags
     * that are already shown.
     */
    private boolean canClickLevel;
    /**
     * Used only by bindLogin: when true, the level tag comes before the manager icon and medals
     * instead of after them.
     */
    private boolean changeLevelMedalOrder;
    /**
     * Chooses how addDramaMasterIcon draws: true loads the remote image scaled to an 18dp height,
     * false shows a fixed 20dp drawable.
     */
    private boolean showDramaMasterLong;
    /**
     * Assigned only by addFansGroupView so that stopShine can cancel its animations. The other
     * guard-group helpers use a local view of the same name, and stopShine never reaches those.
     */
    private GuardGroupView guardGroupView;
    /**
     * Together with medalHeight, this fixes the size of every medal image. If either one is 0,
     * each medal uses its own width and height from the data instead.
     */
    private int medalWidth;
    private int medalHeight;
    private boolean isTruncationTag;//超出宽度的标签是否隐藏
    /**
     * When null, each tag falls back to its built-in route. It is read at click time, so setting
     * it after a bind still changes what existing tags do.
     */
    private ClickHandler onUserIdentificationClickListener;
    /**
     * These show flags come from XML attributes, and some also have public setters. They are
     * checked only while a bind method builds the row, so changing one does not alter tags already
     * added.
     */
    private boolean showLevel;
    private boolean showGuardGroup;
    private boolean showVip;
    private boolean showSex;
    private boolean showSuperBadge;
    private boolean showUserMedal;
    private boolean showUserMedalDefault;
    private boolean showManager;
    private boolean showMusician;
    private boolean showDramaMusician;
    private boolean mutexMusicianMedal;

    /**
     * Saved by bindLogin whenever showGuardGroup is on, even when it is null. The click handler in
     * addGuardGroupView reads it at tap time, so a tap uses the value from the latest bindLogin.
     */
    private UserHonorResp userHonorResp;
    /**
     * Uid of the user shown by bindUserIdentification, read by the addFansGroupView click handler.
     */
    private long guardGroupUid;

    /**
     * VIP or noble icon size, 18dp by default. It is used by both addKVipIcon and addUserVipIcon.
     */
    private int vipWidth;
    private int vipHeight;
    /**
     * The left margin for each tag kind. It is applied only when the row already has a child, so
     * the first tag sits flush at the start.
     */
    private int levelPaddingLeft;
    private int vipPaddingLeft;
    private int sexPaddingLeft;
    private int superPaddingLeft;
    private int guardPaddingLeft;
    private int managerPaddingLeft;
    private int groupPaddingLeft;//群标签
    private int musicianPaddingLeft;//声优
    private int vPaddingLeft;//认证用户
    private int dramaMasterPaddingLeft;
    /**
     * The construction context, kept so the helpers can create child views and convert dp to
     * pixels.
     */
    private Context context;
    private boolean canClickVip;
    /**
     * Created lazily and then reused. bindLogin, setGuardStyle and bindGift each overwrite its
     * style id and name before they add a guard view.
     */
    private GuardStyle guardStyle;

    private boolean showSexBigImg;

    //是否需要显示不可见状态
    private boolean showInvisibleBadge;
    /**
     * When true, addVipOrBadge can only add the VIP or noble icon and skips the V, mark, drama
     * master and badge options.
     */
    private boolean onlyVipOrNoble;
    private boolean showV;
    private boolean showDramaMaster;

    /**
     * Fixed dp sizes converted to pixels once in readAttributes, so layout code does not convert
     * them again on every bind.
     */
    private int threePx;
    private int fourPx;
    private int tenPx;
    private int fifteenPx;
    private int eighteenPx;
    private int twentyPx;
    private int fortyPx;

    /**
     * Delegates to the attribute constructor with no attributes, so every flag and size takes its
     * default from readAttributes.
     */
    public UserIdentificationInfoLayout(Context context) {
        this(context, null);
    }

    public UserIdentificationInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is stored before readAttributes runs because the dp defaults there read the
     * context field. The styled attributes obtained here are recycled inside readAttributes.
     */
    public UserIdentificationInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserIdentificationInfoLayout);
        readAttributes(typedArray);
    }

    /**
     * Uses a TypedArray supplied by the caller. readAttributes recycles it, so the caller must not
     * read from it after this constructor returns.
     */
    public UserIdentificationInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, TypedArray typedArray) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(typedArray);
    }

    /**
     * Copies every attribute into a field, falling back to the defaults shown when an attribute is
     * absent. Most show flags default to false; level, guard group, VIP, VIP click and level click
     * default to true.
     */
    private void readAttributes(TypedArray typedArray) {
        showLevel = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_level, AppConstants.TRUE_VALUE);
        showGuardGroup = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_guard_group, true);
        showVip = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_vip, true);
        canClickVip = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_can_click_vip, true);
        showSex = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_sex, false);
        showSuperBadge = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_super_badge, false);
        showSexBigImg = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_sex_big_img, false);
        showInvisibleBadge = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_invisible_badge, false);
        showUserMedal = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_user_medal, false);
        showUserMedalDefault = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_user_medal_default, false);
        showManager = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_manager, false);
        showMusician = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_musician, false);
        showDramaMusician = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_drama_musician, false);
        mutexMusicianMedal = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_is_mutex_musician_medal, false);

        vipWidth = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_vip_width, DensityUtils.dpToPx(context, 18));
        vipHeight = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_vip_height, DensityUtils.dpToPx(context, 18));
        levelPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_level_padding_left, DensityUtils.dpToPx(context, 4));
        vipPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_vip_padding_left, DensityUtils.dpToPx(context, 5));
        sexPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_sex_padding_left, DensityUtils.dpToPx(context, 7));
        superPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_super_padding_left, DensityUtils.dpToPx(context, 4));
        guardPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_guard_padding_left, DensityUtils.dpToPx(context, 3));
        groupPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_group_padding_left, DensityUtils.dpToPx(context, 6));
        managerPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_manager_padding_left, DensityUtils.dpToPx(context, 4));
        musicianPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_musician_padding_left, DensityUtils.dpToPx(context, 4));
        canClickLevel = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_can_click_level, true);
        changeLevelMedalOrder = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_changeLevelMedalOrder, false);
        isTruncationTag = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_is_truncation_tag, false);
        onlyVipOrNoble = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_is_only_vip_or_noble, false);
        showV = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_v, false);
        showDramaMaster = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_drama_master, false);

        vPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_v_padding_left, DensityUtils.dpToPx(context, 5));
        dramaMasterPaddingLeft = (int) typedArray.getDimension(R.styleable.UserIdentificationInfoLayout_drama_master_padding_left, DensityUtils.dpToPx(context, 5));
        showDramaMasterLong = typedArray.getBoolean(R.styleable.UserIdentificationInfoLayout_show_drama_master_long, false);

        // Computed here rather than per tag, because all tag helpers reuse these pixel sizes on
        // every rebuild.
        threePx = DensityUtils.dpToPx(context, 3);
        fourPx = DensityUtils.dpToPx(context, 4);
        tenPx = DensityUtils.dpToPx(context, 10);
        fifteenPx = DensityUtils.dpToPx(context, 15);
        eighteenPx = DensityUtils.dpToPx(context, 18);
        twentyPx = DensityUtils.dpToPx(context, 20);
        fortyPx = DensityUtils.dpToPx(context, 40);

        // Recycling has to come after the last read, because a recycled TypedArray must not be
        // used again.
        typedArray.recycle();
        // showLevel stays true only if AppConstants.TRUE_VALUE is also true, and setShowLevel
        // applies the same rule.
        showLevel = showLevel && AppConstants.TRUE_VALUE;
    }


    /**
     * Adds nothing for a level of 0 or below. The uid and level are passed to the LevelTextView,
     * which renders them itself.
     */
    private void addLevelText(final DataLogin mUserRole) {
        if (mUserRole.getLevel() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = levelPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            LevelTextView levelTextView = new LevelTextView(context);
            levelTextView.setLayoutParams(layoutParams);
            levelTextView.setData(mUserRole.getUid(), mUserRole.getLevel());
            levelTextView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    // Checked at tap time, so the tag stays on screen but ignores taps while
                    // canClickLevel is false.
                    if (!canClickLevel) {
                        return;
                    }

                    if (onUserIdentificationClickListener != null) {
                        onUserIdentificationClickListener.onLevelClick(mUserRole.getUid());
                    } else {
                        // Without a handler, a tap opens the level center page for this user's
                        // uid.
                        RouteUtils.openUrl(getContext(), SchemeUrls.userLevelCenterUrl(mUserRole.getUid()));
                    }
                }
            });
            addView(levelTextView);
        }

    }

    /**
     * Gender 0 adds nothing; 1 gives the male drawable and any other nonzero value gives the
     * female one.
     */
    private void addSexIcon(DataLogin mUserRole) {
        if (mUserRole.getGender() != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = sexPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView sex = new ImageView(context);
            sex.setLayoutParams(layoutParams);
            sex.setImageResource(mUserRole.getGender() == 1 ? R.drawable.identify_sex_men : R.drawable.identify_sex_women);
            addView(sex);
        }
    }

    /**
     * The view computes its own width from the level data before setData is called, so the layout
     * params already hold the final size.
     */
    private void addMarkLevelView(DataBaseMarkLevel mDataLevel) {
        UserMarkLevelView markLevelView = new UserMarkLevelView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(markLevelView.calculateWidthPx(mDataLevel), markLevelView.getHeightPx());
        if (getChildCount() > 0) {
            layoutParams.leftMargin = musicianPaddingLeft;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        markLevelView.setLayoutParams(layoutParams);
        markLevelView.setData(mDataLevel);
        addView(markLevelView);
    }

    /**
     * Built the same way as addMarkLevelView, except the left margin is a fixed 4dp and not an
     * attribute value.
     */
    private void addDramaMusicianLevel(DataRadioDramaMusicianLevel dataRadioDramaMusicianLevel) {
        UserMarkLevelView userMarkLevelView = new UserMarkLevelView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(userMarkLevelView.calculateWidthPx(dataRadioDramaMusicianLevel), userMarkLevelView.getHeightPx());
        if (getChildCount() > 0) {
            layoutParams.leftMargin = DisplayUtils.dpToPxInt(4);
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        userMarkLevelView.setLayoutParams(layoutParams);
        userMarkLevelView.setData(dataRadioDramaMusicianLevel);
        addView(userMarkLevelView);
    }

    /**
     * Adds nothing when the name is empty. The click jumps to the guard group of the uid captured
     * here. The view is added first so it carries layout params to edit.
     */
    private void addGuardGroupLabel(long uid, String name, int drawableId, int color) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        GuardGroupView guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        guardGroupView.setDataForHost(name);
        guardGroupView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(getContext(), uid, false,-1);
            }
        });
        addView(guardGroupView);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        layoutParams.leftMargin = fourPx;
        guardGroupView.setLayoutParams(layoutParams);
        layoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        // Because the view was already added, the child count is at least one here, so
        // guardPaddingLeft is always added. With defaults that gives a left margin of 5dp plus
        // 3dp, which is 8dp, and a right margin of 5dp.
        layoutParams.leftMargin = tenPx / 2;
        layoutParams.rightMargin = tenPx / 2;
        if (getChildCount() > 0) {
            layoutParams.leftMargin = layoutParams.leftMargin + guardPaddingLeft;
        }
        guardGroupView.setLayoutParams(layoutParams);
    }

    /**
     * Skips an empty name. When isFromRoom is set, it also skips a level of 0 or below, so
     * bindGift hides zero-level groups while bindLogin, which passes false, still shows them.
     */
    private void addGuardGroupView(String name, GuardStyle guardStyle, int groupLevel, boolean isFromRoom, boolean isHideNumber, boolean isMedalGray, boolean isWeekDone, boolean isFansGroupUpgrade) {
        if (TextUtils.isEmpty(name) || (isFromRoom && groupLevel <= 0)) {
            return;
        }

        GuardGroupView guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        guardGroupView.setData(groupLevel, name, isHideNumber, isMedalGray, isWeekDone, isFansGroupUpgrade);
        addView(guardGroupView);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        layoutParams.leftMargin = fourPx;
        guardGroupView.setLayoutParams(layoutParams);
        guardGroupView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reads the field at tap time. If the latest bindLogin found no honor data, the
                // tap does nothing.
                if (userHonorResp != null) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(getContext(), userHonorResp.getUid(), false, -1);
                }
            }
        });

    }

    /**
     * Same skip rules as addGuardGroupView. The created view is stored in the field so that
     * stopShine can later cancel its shine.
     */
    private void addFansGroupView(String name, int fansGroupLevel, int upGradeInFiveMinute, boolean isFromRoom, boolean isHideNumber, boolean isMedalGray, boolean isWeekDone, boolean isFansGroupUpgrade) {
        if (TextUtils.isEmpty(name) || (isFromRoom && fansGroupLevel <= 0)) {
            return;
        }

        guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        guardGroupView.setData(fansGroupLevel, name, isHideNumber, isMedalGray, isWeekDone, isFansGroupUpgrade);
        addView(guardGroupView);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        layoutParams.leftMargin = fourPx;
        guardGroupView.setLayoutParams(layoutParams);
        // Only the value 1 starts the shine animation; every other value puts the view into its
        // timed-out state.
        if (upGradeInFiveMinute == 1) {
            guardGroupView.onShineStart();
        } else {
            guardGroupView.onTimeout();
        }
        guardGroupView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (onUserIdentificationClickListener != null) {
                    // guardGroupUid is read at tap time, so it must be set before this view is
                    // added, as bindUserIdentification does.
                    onUserIdentificationClickListener.onGuardGroupClick(guardGroupUid);
                } else {
                    RouteUtils.openUrl(getContext(), SchemeUrls.guardianGroupUrl(guardGroupUid));
                }
            }
        });

    }


    /**
     * Shows up to the first three medals in the list. All of them share one click listener, which
     * opens the medal list for this user when no handler is set.
     */
    private void addMedals(final DataLogin login) {
        List<DataUserMedal> userMedalInfoResp = login.getUserMedalInfoResp();
        // A plain OnClickListener rather than a debounced one, unlike the other tags in this row.
        final View.OnClickListener onMedalClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserIdentificationClickListener != null) {
                    onUserIdentificationClickListener.onMedalClick(context, login);
                } else {
                    RouteUtils.openUrl(getContext(), SchemeUrls.userMedalListUrl(login.getUid(), login.getNickname()));
                }
            }
        };

        if (userMedalInfoResp != null && userMedalInfoResp.size() > 0) {
            // Caps the count at three. For example, a list of five medals shows entries 0, 1 and
            // 2, and a list of two shows both.
            int count = userMedalInfoResp.size() > 3 ? 3 : userMedalInfoResp.size();
            for (int i = 0; i < count; i++) {
                final DataUserMedal data = userMedalInfoResp.get(i);
                // A null entry or an empty image URL is skipped but still counts toward the three,
                // so a list whose first three entries are empty shows no medals at all.
                if (data == null || TextUtils.isEmpty(data.getSmallPicUrl())) {
                    continue;
                }
                final ImageView imageView = new ImageView(context);
                imageView.setOnClickListener(onMedalClickListener);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // Example: with medalWidth 0, a medal reporting 30 by 15 becomes dpToPx of 30 and
                // 15; once both custom sizes are nonzero, every medal uses them.
                int medalGarmentWidth = medalWidth == 0 || medalHeight == 0 ? DensityUtils.dpToPx(getContext(), data.getSmallPicWeight()) : medalWidth;
                int medalGarmentHeight = medalWidth == 0 || medalHeight == 0 ? DensityUtils.dpToPx(getContext(), data.getSmallPicHeight()) : medalHeight;

                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(medalGarmentWidth, medalGarmentHeight);
                // Only index 0 gets the leading margin, so if entry 0 is skipped, the first
                // visible medal has no left margin.
                if (i == 0) {
                    lp.leftMargin = fourPx;
                }
                lp.rightMargin = fourPx;
                lp.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(lp);
                addView(imageView);
                UxinImageLoader.getInstance().displayWithOptions(imageView, data.getSmallPicUrl(),
                        ImageLoadOptions.create().setListener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                // A failed load hides the image so it takes no space in the row.
                                // The listener then returns whatever the parent class's
                                // onLoadFailed returns.
                                imageView.setVisibility(GONE);
                                return super.onLoadFailed(e);
                            }
                        }));

            }
        } else {
            // The default add-medal icon is shown only when there are no medals at all, not when
            // every listed medal was skipped.
            if (showUserMedalDefault) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.icon_me_achievement_medal_add);
                imageView.setPadding(0, 5, fourPx, 0);
                imageView.setOnClickListener(onMedalClickListener);
                addView(imageView);
            }
        }
    }

    /**
     * Adds at most one tag. Without onlyVipOrNoble, the first match in this order wins: V
     * verification, mark or musician level, drama master, super badge with a URL, and then VIP.
     * Each step also needs its show flag to be on.
     */
    private void addVipOrBadge(DataLogin mUserRole) {
        if (mUserRole != null) {
            if (onlyVipOrNoble) {
                if (showVip) {
                    addKVipIcon(mUserRole);
                }
            } else {
                if (showV && mUserRole.isAuthKVip()) {
                    addVIconView();
                } else if (showMusician && mUserRole.getUserMarkOrMusician() != null) {
                    addMarkLevelView(mUserRole.getUserMarkOrMusician());
                } else if (showDramaMaster && mUserRole.isDramaMaster()) {
                    addDramaMasterIcon(mUserRole);
                } else {
                    if (showSuperBadge && mUserRole.getUserBadgeLevelResp() != null && !TextUtils.isEmpty(mUserRole.getUserBadgeLevelResp().getBadgeUrl())) {
                        addBadgeIcon(mUserRole);
                    } else if (showVip) {
                        addKVipIcon(mUserRole);
                    }
                }
            }
        }
    }

    private void addBadgeIcon(DataLogin mUserRole) {
        DataUserBadgeLevelResp userBadgeLevelResp = mUserRole.getUserBadgeLevelResp();
        if (userBadgeLevelResp == null || TextUtils.isEmpty(userBadgeLevelResp.getBadgeUrl())) {
            return;
        }
        // Fixes the height at 18dp. The badge data supplies a width for that height, as the
        // existing comment below explains.
        int height = DisplayUtils.dpToPxInt(18);
        // The width follows the badge's own aspect ratio at an 18dp height, and the same width and
        // height are passed as the resize size so the image fills the box.
        int width = userBadgeLevelResp.getWidthPx(height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        if (getChildCount() > 0) {
            layoutParams.leftMargin = superPaddingLeft;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ImageView superView = new ImageView(context);
        superView.setLayoutParams(layoutParams);
        UxinImageLoader.getInstance().displayWithOptions(superView, userBadgeLevelResp.getBadgeUrl(),
                ImageLoadOptions.create()
                        .setResizeSizePx(width,height));
        addView(superView);
    }


    /**
     * Uses superPaddingLeft, so it is spaced like the super badge it appears next to.
     */
    private void addInvisibleGuardIcon() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (getChildCount() > 0) {
            layoutParams.leftMargin = superPaddingLeft;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ImageView invisibleSuper = new ImageView(context);
        invisibleSuper.setImageResource(R.drawable.icon_guardian_invisible);
        invisibleSuper.setLayoutParams(layoutParams);
        addView(invisibleSuper);
    }

    /**
     * Adds nothing unless the user is a paying user. The icon comes from IdentifyIconUtils, sized
     * by the noble live height constant.
     */
    private void addKVipIcon(DataLogin mUserRole) {
        if (mUserRole.isPayedUser()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vipWidth, vipHeight);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = vipPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            KVipImageView kVipImageView = new KVipImageView(context);
            kVipImageView.setLayoutParams(layoutParams);
            kVipImageView.setNobleOrKMemberIcon(
                    IdentifyIconUtils.getKVipIcon(mUserRole, UserExtraInfo.USER_NOBLE_LIVE_HEIGHT));
            kVipImageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Checked at tap time, like canClickLevel, so the icon stays on screen but
                    // ignores taps.
                    if (!canClickVip) {
                        return;
                    }

                    if (onUserIdentificationClickListener != null) {
                        onUserIdentificationClickListener.onKClick();
                    } else {
                        // Sets the consume report sub-scene before opening the VIP recharge route,
                        // so the report carries it.
                        ConsumeReporter.getInstance().setSubScene("26");
                        RouteUtils.openUrl(getContext(), SchemeUrls.vipRechargeUrl());
                    }
                }
            });
            addView(kVipImageView);
        }
    }

    /**
     * A fixed 20dp square V icon with no click behavior.
     */
    private void addVIconView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(twentyPx, twentyPx);
        if (getChildCount() > 0) {
            layoutParams.leftMargin = vPaddingLeft;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ImageView vIcon = new ImageView(context);
        vIcon.setLayoutParams(layoutParams);
        vIcon.setImageResource(R.drawable.icon_v);
        addView(vIcon);
    }

    /**
     * Follows the same gender rule as addSexIcon but uses the small drawables. Every bind method
     * that adds sex calls this one.
     */
    private void addSexSmallIcon(DataLogin mUserRole) {
        if (mUserRole.getGender() != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = sexPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView sex = new ImageView(context);
            sex.setLayoutParams(layoutParams);
            sex.setImageResource(mUserRole.getGender() == 1 ? R.drawable.identify_sex_men_small : R.drawable.identify_sex_women_small);
            addView(sex);
        }
    }

    /**
     * Adds nothing in long mode when the level info is missing. Short mode needs no data and
     * always adds the fixed icon.
     */
    private void addDramaMasterIcon(DataLogin mUserRole) {
        if (showDramaMasterLong) {
            if (mUserRole != null && mUserRole.getDramaMasterLevelInfo() != null) {
                DataMasterLevelInfo dataMasterLevelInfo = mUserRole.getDramaMasterLevelInfo();
                int height = eighteenPx;
                // Scales the image to an 18dp height. For example, an image 60 wide and 30 high
                // with eighteenPx at 36 gives a scale of 1.2 and a width of 72.
                float scale = height / (float) dataMasterLevelInfo.getHeight();
                int width = (int) (dataMasterLevelInfo.getWidth() * scale);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                if (getChildCount() > 0) {
                    layoutParams.leftMargin = dramaMasterPaddingLeft;
                }
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                ImageView sex = new ImageView(context);
                sex.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                sex.setLayoutParams(layoutParams);
                // The box size and the loader's 18dp resize height match, so the loaded image
                // fills the box computed above.
                ImageLoadOptions options = ImageLoadOptions.create().enableOriginalSize().setResizeHeightDp(18)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
                UxinImageLoader.getInstance().displayWithOptions(sex, dataMasterLevelInfo.getImageUrl(), options);
                addView(sex);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(twentyPx, twentyPx);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = dramaMasterPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView dramaMasterIcon = new ImageView(context);
            dramaMasterIcon.setLayoutParams(layoutParams);
            dramaMasterIcon.setImageResource(R.drawable.base_icon_drama_master);
            addView(dramaMasterIcon);
        }
    }

    /**
     * A null user adds nothing, and so does a non-manager.
     */
    private void addManagerIcon(DataLogin mUserRole) {
        if (mUserRole == null) {
            return;
        }

        if (mUserRole.isManager()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = managerPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView manager = new ImageView(context);
            manager.setLayoutParams(layoutParams);
            manager.setImageResource(R.drawable.kl_icon_live_administrator);
            addView(manager);
        }
    }


    /**
     * Returns at once while the layout is GONE, and does nothing for a null user. In both cases
     * the old children stay in place. Otherwise it rebuilds the row.
     */
    public void bindLogin(DataLogin identifyUserRole, boolean isHideNumber) {
        if (getVisibility() == View.GONE) {
            return;
        }

        if (identifyUserRole != null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }

            // IdentifyUtils decides whether sex goes first or last. The two checks exclude each
            // other, so the sex icon appears at most once.
            if (showSex && IdentifyUtils.shouldShowSexFirst()) {
                addSexSmallIcon(identifyUserRole);
            }

            if (changeLevelMedalOrder) {
                if (showLevel) {
                    addLevelText(identifyUserRole);
                }

                if (showManager) {
                    addManagerIcon(identifyUserRole);
                }

                if (showUserMedal) {
                    addMedals(identifyUserRole);
                }
            } else {
                if (showManager) {
                    addManagerIcon(identifyUserRole);
                }

                if (showUserMedal) {
                    addMedals(identifyUserRole);
                }

                if (showLevel) {
                    addLevelText(identifyUserRole);
                }
            }

            if (showGuardGroup) {
                // Assigned before the null checks, so a user without honor data leaves the field
                // null, and taps on older guard views then do nothing.
                userHonorResp = identifyUserRole.getUserHonorResp();
                DataFansGroupLevelInfoResp groupLevelInfoResp = identifyUserRole.getFansGroupLevelInfoResp();
                // All three conditions must hold: honor data, fans group level info and a
                // non-empty honor name. Otherwise no guard view is added.
                if (userHonorResp != null && groupLevelInfoResp != null && !TextUtils.isEmpty(userHonorResp.getItemName())) {
                    if (guardStyle == null) {
                        guardStyle = new GuardStyle();
                    }
                    guardStyle.setStyleId(userHonorResp.getStyleId());
                    guardStyle.setName(userHonorResp.getItemName());
                    // isFromRoom is false here, so the group shows even at level 0.
                    addGuardGroupView(userHonorResp.getItemName(), guardStyle, groupLevelInfoResp.getLevel(), false, isHideNumber, groupLevelInfoResp.isGrayMedalStatus(), groupLevelInfoResp.isWeeklyDone(), groupLevelInfoResp.isFanLoveUpgrade());

                }
            }

            if (showVip) {
                addKVipIcon(identifyUserRole);
            }

            if (showSex && !IdentifyUtils.shouldShowSexFirst()) {
                addSexSmallIcon(identifyUserRole);
            }
        }
    }

    /**
     * Reaches only the view from the latest addFansGroupView. Guard views added by other helpers
     * are not stopped.
     */
    public void stopShine() {
        if (guardGroupView != null) {
            guardGroupView.cancelAnimations();
        }
    }

    /**
     * Appends without clearing, so it is meant to run after a bind and lands at the end of the
     * row.
     */
    public void showGroupLeaderTab(boolean isCreator) {
        if (isCreator) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = groupPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView iconTab = new ImageView(context);
            iconTab.setLayoutParams(layoutParams);
            iconTab.setImageResource(R.drawable.icon_group_leader_tab);
            addView(iconTab);
        }
    }

    /**
     * Appends the small sex icon without clearing the row, whatever showSex is set to.
     */
    public void showSmallSex(DataLogin userInfo) {
        addSexSmallIcon(userInfo);
    }


    /**
     * Updates the shared guard style and appends a guard label for the given uid. An empty name
     * adds nothing.
     */
    public void setGuardStyle(final int styleId, final String name, final long uid) {
        if (guardStyle == null) {
            guardStyle = new GuardStyle();
        }
        guardStyle.setStyleId(styleId);
        guardStyle.setName(name);
        addGuardGroupLabel(uid, name, guardStyle.getResId(GuardStyleUtils.getResIndex(styleId)), GuardStyleUtils.getTextColor(styleId));
    }

    public void bindLoginDefault(DataLogin identifyUserRole) {
        bindLogin(identifyUserRole, false);
    }

    /**
     * Placeholder mode clears the row and shows at most the invisible-guard icon. Otherwise it
     * binds normally and appends that icon last.
     */
    public void bindLoginWithPlaceholder(DataLogin identifyUserRole, boolean isPlaceHolder) {
        if (isPlaceHolder) {
            if (getChildCount() > 0) {
                removeAllViews();
            }

            if (showInvisibleBadge) {
                addInvisibleGuardIcon();
            }
        } else {
            bindLoginDefault(identifyUserRole);
            // Runs even when bindLogin returned early because the layout was GONE, so the icon is
            // then appended after the old children.
            if (showInvisibleBadge) {
                addInvisibleGuardIcon();
            }
        }
    }

    /**
     * A uid above 0 gets the chat level, the fans group if one was bought, and the VIP icon. A uid
     * of 0 or less gets only a fixed level image when showLevel is on.
     */
    public void bindUserIdentification(UserIdentificationInfo userIdentification, boolean isHideNumber, boolean isMedalGray, boolean isWeekDone, boolean isFansGroupUpgrade) {
        if (userIdentification != null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }

            UserIdentificationInfo identification = userIdentification;
            if (identification.getUid() > 0) {
                if (showLevel) {
                    addChatLevel(identification.getUid(), identification.getLevel(), identification.isManager());
                }

                if (identification.isBuyFansGroup()) {
                    // Set before the fans group view is added, because its click handler reads
                    // this field at tap time.
                    guardGroupUid = identification.getUid();
                    addFansGroupView(identification.getFansGroupName(), identification.getFansGroupLevel(),identification.getUpGradeInFiveMinute(), identification.isFromRoom(), isHideNumber, isMedalGray, isWeekDone, isFansGroupUpgrade);
                }

                if (showVip) {
                    addUserVipIcon(identification);
                }
            } else {
                if (showLevel) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.pink_4);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    if (getChildCount() > 0) {
                        layoutParams.leftMargin = levelPaddingLeft;
                    }
                    imageView.setLayoutParams(layoutParams);
                    addView(imageView);
                }
            }
        }
    }

    /**
     * Adds nothing when usertype is 0 or below. Unlike addKVipIcon, this icon has no click
     * listener, and the icon's animation follows isYearUseAnim.
     */
    private void addUserVipIcon(UserIdentificationInfo identification) {
        if (identification == null) {
            return;
        }

        if (identification.getUsertype() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vipWidth, vipHeight);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = vipPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            KVipImageView kVipImageView = new KVipImageView(context);
            kVipImageView.setLayoutParams(layoutParams);
            kVipImageView.setNobleOrKMemberIcon(IdentifyIconUtils.getNobleIcon(identification), identification.isYearUseAnim());
            addView(kVipImageView);
        }
    }

    /**
     * Adds nothing for a uid of 0 or below. The manager flag is passed into the level view rather
     * than adding a separate icon.
     */
    private void addChatLevel(long fromUid, int level, boolean isManager) {
        if (fromUid > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = levelPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            LevelTextView levelTextView = new LevelTextView(context);
            levelTextView.setLayoutParams(layoutParams);
            levelTextView.setDataAtChat(fromUid, level, isManager);
            addView(levelTextView);
        }
    }

    /**
     * Like addChatLevel, but it either starts the level view's pulse with 2200 or stops it,
     * depending on isAnimEnable.
     */
    private void addChatLevelWithBadge(long fromUid, int level, boolean isManager, boolean isAnimEnable) {
        if (fromUid > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = levelPaddingLeft;
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            LevelTextView levelTextView = new LevelTextView(context);
            levelTextView.setLayoutParams(layoutParams);
            levelTextView.setDataAtChat(fromUid, level, isManager);
            if (isAnimEnable) {
                levelTextView.startPulse(2200);
            } else {
                levelTextView.stopPulse();
            }
            addView(levelTextView);
        }
    }


    /**
     * Each tag kind is checked on its own in a fixed order, so unlike addVipOrBadge, VIP, mark
     * level, drama master and badge can all appear together.
     */
    public void bindLoginFull(DataLogin mUserRole, boolean isHideNumber) {
        if (mUserRole != null) {

            if (getChildCount() > 0) {
                removeAllViews();
            }

            if (showLevel) {
                addLevelText(mUserRole);
            }

            if (showSex) {
                addSexSmallIcon(mUserRole);
            }

            if (showManager) {
                addManagerIcon(mUserRole);
            }

            if (showVip) {
                addKVipIcon(mUserRole);
            }

            DataBaseMarkLevel markLevel = mUserRole.getUserMarkOrMusician();
            if (showMusician && markLevel != null) {
                addMarkLevelView(markLevel);
            }
            // The drama musician level comes from the identify level data and depends on its own
            // flag, separate from the mark level above.
            DataRadioDramaMusicianLevel dataRadioDramaMusicianLevel = mUserRole.getIdentifyLevelResp();
            if (showDramaMusician && dataRadioDramaMusicianLevel != null) {
                addDramaMusicianLevel(dataRadioDramaMusicianLevel);
            }

            if (showDramaMaster && mUserRole.isDramaMaster()) {
                addDramaMasterIcon(mUserRole);
            }

            if (showSuperBadge) {
                addBadgeIcon(mUserRole);
            }

            if (showGuardGroup) {
                addFansGroupMedal(mUserRole, isHideNumber);
            }

            if (showUserMedal) {
                addMedals(mUserRole);
            }
        }

    }

    /**
     * A reduced set of tags: level, mark level, super badge and medals, in that order.
     */
    public void bindLoginSimple(DataLogin mUserRole) {
        if (mUserRole != null) {
            if (getChildCount() > 0) {

                removeAllViews();
            }
            if (showLevel) {
                addLevelText(mUserRole);
            }
            DataBaseMarkLevel markLevel = mUserRole.getUserMarkOrMusician();
            if (showMusician && markLevel != null) {
                addMarkLevelView(markLevel);
            }
            if (showSuperBadge) {
                addBadgeIcon(mUserRole);
            }
            if (showUserMedal) {
                addMedals(mUserRole);
            }
        }
    }


    /**
     * Like bindLoginFull, but the VIP, V, mark, drama master and badge slots go through
     * addVipOrBadge, so at most one of them shows.
     */
    public void bindLoginGuard(DataLogin mUserRole, boolean isHideNumber) {
        if (mUserRole != null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            if (showLevel) {
                addLevelText(mUserRole);
            }

            if (showSex) {
                addSexSmallIcon(mUserRole);
            }

            if (showManager) {
                addManagerIcon(mUserRole);
            }
            addVipOrBadge(mUserRole);

            if (showGuardGroup) {
                addFansGroupMedal(mUserRole, isHideNumber);
            }
            if (showUserMedal) {
                addMedals(mUserRole);
            }
        }
    }

    /**
     * Does nothing unless guard groups are shown, and it appends without clearing the row. The
     * data comes from the guard cache for the user's own gift, or from the gift sender otherwise.
     */
    public void bindGift(DataGoods dataGoods) {
        if (!showGuardGroup || dataGoods == null) {
            return;
        }
        boolean showGiftLabel = dataGoods.isMySelfSendGift();
        String fansGroupName = "";
        int guardLevel = 1;
        int homeStyleId = 1;
        boolean buyFansGroup = false;
        boolean isMedalGray = false;
        boolean isWeekDone = false;
        boolean isFansGroupUpgrade = false;
        // For the current user's own gift, the info comes from GuardUtils, keyed by the
        // gift's content id. On a cache miss the defaults remain: level 1, style 1 and no fans
        // group, so nothing is added.
        if (showGiftLabel) {
            long sendGiftContentId = dataGoods.getSendGiftContentId();
            DataUserGuardGroupInfo groupInfo = GuardUtils.getInstance().getGuardGroupInfo(sendGiftContentId);
            if (groupInfo != null) {
                guardLevel = groupInfo.getLevel();
                homeStyleId = groupInfo.getStyleId();
                buyFansGroup = groupInfo.isBuyFansGroup();
                fansGroupName = groupInfo.getFansGroupName();
                isMedalGray = groupInfo.isFansGroupMedalGray();
                isWeekDone = groupInfo.isWeeklyDone();
                isFansGroupUpgrade = groupInfo.isFanLoveUpgrade();
            }

        } else {
            // With no sender, the defaults stay in place and buyFansGroup is false, so nothing is
            // added.
            DataLogin login = dataGoods.getGiftSender();
            if (login != null) {
                buyFansGroup = login.isBuyFansGroup();
                fansGroupName = login.getFansGroupName();
                homeStyleId = login.getStyleId();
                guardLevel = login.getGuardLevel();
                isMedalGray = login.isFansGroupMedalGray();
                isWeekDone = login.isFansGroupWeekMedalDone();
                isFansGroupUpgrade = login.isFansGroupUpgrade();
            }
        }
        // Requires both a purchased fans group and a non-empty name. Passing isFromRoom as true
        // then also hides a level of 0 or below.
        if (buyFansGroup && !TextUtils.isEmpty(fansGroupName)) {
            if (guardStyle == null) {
                guardStyle = new GuardStyle();
            }
            guardStyle.setStyleId(homeStyleId);
            guardStyle.setName(fansGroupName);
            addGuardGroupView(fansGroupName, guardStyle, guardLevel, true, false, isMedalGray, isWeekDone, isFansGroupUpgrade);
        }
    }

    /**
     * The login must not be null, since it is read at once. With isHideNumber, it needs the fans
     * group member data; without it, it needs the level info. If the needed part is missing, it
     * logs and adds nothing.
     */
    public void addFansGroupMedal(final DataLogin login, boolean isHideNumber) {
        if (!isHideNumber && login.getFansGroupLevelInfoResp() == null) {
            AppLogger.common(TAG, "did not join the guardian group or guardian group info is null");
            return;
        }
        if (isHideNumber && login.getFansGroupResp() == null) {
            AppLogger.common(TAG, "there is no number of guardians");
            return;
        }

        GuardGroupView guardGroupView = new GuardGroupView(context);
        guardGroupView.setStyle(1);
        if (isHideNumber) {
            // Shows the member count as plural text, with level 0, instead of a level and group
            // name. The formatted count is passed as the format argument.
            guardGroupView.setData(0, PluralUtils.getQuantityStringLong(context, R.plurals.base_fans_group_count,
                    login.getFansGroupResp().getMemberCount(), NumberFormatUtils.formatCount(login.getFansGroupResp().getMemberCount())), true, false);
        } else {
            DataFansGroupLevelInfoResp levelInfoResp = login.getFansGroupLevelInfoResp();
            guardGroupView.setData(levelInfoResp.getLevel(), levelInfoResp.getFansGroupName(), false, levelInfoResp.isGrayMedalStatus(), levelInfoResp.isWeeklyDone(), levelInfoResp.isFanLoveUpgrade());
        }
        addView(guardGroupView);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) guardGroupView.getLayoutParams();
        layoutParams.leftMargin = fourPx;
        guardGroupView.setLayoutParams(layoutParams);
        guardGroupView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Taps do something only when a handler is set; there is no default route here.
                if (onUserIdentificationClickListener != null) {
                    onUserIdentificationClickListener.onGuardGroupClick(login.getUid());
                }
            }
        });

    }

    /**
     * Places visible children left to right and centers each one vertically. A child that would
     * pass the measured width is set to GONE and skipped. For example, with width 100 and children
     * 40 wide, the third child needs 120, so it is hidden.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isTruncationTag) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int count = getChildCount();
        int mx = 0;
        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            if (childView.getVisibility() == GONE) {
                continue;
            }
            final int childWidth = childView.getMeasuredWidth();
            final int childHeight = childView.getMeasuredHeight();

            // 放不下的标签隐藏并跳过，与 onMeasure 一致
            if (mx + childWidth + layoutParams.rightMargin + layoutParams.leftMargin > width) {
                // The GONE state stays on the child for later layouts too. A later bind creates
                // fresh views, so they can show again.
                childView.setVisibility(GONE);
                continue;
            }
            // Centers the child vertically. For example, a height of 36 and a child height of 20
            // give a top of 8.
            final int cTop = (height / 2) - (childHeight / 2);
            childView.layout(mx + layoutParams.leftMargin, cTop + layoutParams.topMargin, mx + childWidth + layoutParams.rightMargin + layoutParams.leftMargin, cTop + childHeight + layoutParams.bottomMargin + layoutParams.topMargin);
            mx += childWidth + layoutParams.rightMargin + layoutParams.leftMargin;
        }
    }

    /**
     * LinearLayout measures first, and then, when truncation is on, the size is replaced by the
     * total width of the children that fit. A child that does not fit is skipped, but later ones
     * are still tried. For example, with a width of 100 and children of 30, 50, 40 and 15, the
     * counted widths are 30, 80, then 40 is skipped, then 95.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isTruncationTag) {
            return;
        }

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int childCount = getChildCount();
        int w = 0;
        int h = 0;
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);

            // Each child is measured again against the parent spec, so its measured width is
            // current before it is compared with the space left.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            LayoutParams lp = (LayoutParams) childView.getLayoutParams();
            final int childW = childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            final int childH = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            final int mw = w + childW;

            // 只统计放得下的标签
            if (mw <= widthSize) {
                w = mw;
                h = Math.max(childH, h);
            }
        }

        // The height is the tallest child that fit, margins included. The row's own padding is not
        // added to either dimension.
        setMeasuredDimension(w, h);
    }

    /**
     * Changes only the flag. Tags already in the row stay until the next bind rebuilds it.
     */
    public void setShowVip(boolean show) {
        showVip = show;
    }

    public void setShowSex(boolean show) {
        showSex = show;
    }

    /**
     * Follows the same rule as readAttributes, so a true argument has effect only when
     * AppConstants.TRUE_VALUE is true.
     */
    public void setShowLevel(boolean show) {
        showLevel = show && AppConstants.TRUE_VALUE;
    }

    public void setShowUserMedalDefault(boolean show) {
        showUserMedalDefault = show;
    }

    /**
     * Both values must be nonzero to override each medal's own size. If either one is 0, addMedals
     * goes back to the sizes in the data.
     */
    public void setMedalWidthAndHeight(int w, int h) {
        medalWidth = w;
        medalHeight = h;
    }

    /**
     * Passing null restores the default routes. The level, VIP and medal taps read this field at
     * tap time, so it can be set after binding.
     */
    public void setOnUserIdentificationClickListener(ClickHandler onUserIdentificationClickListener) {
        this.onUserIdentificationClickListener = onUserIdentificationClickListener;
    }
}
