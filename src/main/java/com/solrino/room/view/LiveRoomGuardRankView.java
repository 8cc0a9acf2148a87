/*
 * Builds the live room's guard bar: a guard-group badge, up to three top-guard avatars or an empty
 * sofa placeholder, and a watch view that is created on demand. init() inflates the avatar layout
 * and then prepends a RelativeLayout that holds the GuardGroupView and, for users who have not
 * joined a fans group before, a discount tip label. The tip is shown or removed from two inputs:
 * the hasJoinFansGroup flag set by the caller, and LoginInfoManager's record of earlier joins. One
 * LiveRoomGuardRankListener receives taps from the avatars, the badge and the watch view. The
 * listener should be set before showWatchView() first runs, because the watch view copies it only
 * when it is created.
 */
package com.solrino.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.room.R;
import com.solrino.room.manager.RoomAvatarHelper;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;

import java.util.List;

/**
 * Description LiveRoomGuardRankView is 守护队列 展示头三头像图标
 */
public class LiveRoomGuardRankView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "LiveRoomGuardRankView";

    private View rlGold;
    private View rlSilver;
    private View rlCopper;

    private ImageView civSofa;
    private ImageView civGold;
    private ImageView civSilver;
    private ImageView civCopper;

    private Context context;

    private LiveRoomWatchView watchView;

    private LiveRoomGuardRankListener listener;

    private GuardGroupView guardGroupView;

    private int groupSpacingPx;

    private int topMarginPx;

    private int startMarginPx;

    private int smallPaddingPx;

    private int rightPaddingPx;

    private int groupWidthPx;

    private ImageLoadOptions avatarOptions;
    /**
     * Size of the discount tip text, in sp.
     */
    private static final int discountTextSize = 11;
    private TextView joinGroupTip;
    /**
     * Set through setHasJoinFansGroup(). While it is true, updateDiscountTip() removes the tip and
     * never adds it back.
     */
    private boolean hasJoinFansGroup;
    /**
     * Parent of both the guard-group badge and the discount tip. Created in initGuardGroup().
     */
    private RelativeLayout container;

    public LiveRoomGuardRankView(Context context) {
        this(context, null);
    }

    public LiveRoomGuardRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LiveRoomGuardRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns without doing anything if the user joined a fans group before, or if either argument
     * is null. Otherwise it builds the tip, pinned to the top of the container with its end edge
     * aligned to the badge, with 4dp side padding and 1dp bottom padding. The tip is kept in
     * joinGroupTip so updateDiscountTip() can reattach or drop it later.
     */
    private void addDiscountTip(RelativeLayout container, Context context) {
        if (LoginInfoManager.getInstance().hasJoinFansGroupBefore()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (container == null) {
            return;
        }
        joinGroupTip = new TextView(context);
        joinGroupTip.setPadding(topMarginPx, 0, topMarginPx, smallPaddingPx);
        joinGroupTip.setBackgroundResource(R.drawable.live_rect_ff8383_lt16_rt16_lb1_rb16);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This rule resolves against the id that initGuardGroup() gives the badge.
        params.addRule(RelativeLayout.ALIGN_END, R.id.live_room_guard_group);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        joinGroupTip.setText(LoginInfoManager.getInstance().firstJoinFansGroupDiscount());
        joinGroupTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, discountTextSize);
        if (context.getResources() != null) {
            joinGroupTip.setTextColor(context.getResources().getColor(R.color.white));
        }
        container.addView(joinGroupTip, params);
    }

    private void initGuardGroup(Context context) {

        // Inserting at index 0 puts the badge group before the inflated avatars in this horizontal
        // row.
        container = new RelativeLayout(context);
        LayoutParams lp =
                new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        addView(container, 0);

        guardGroupView = new GuardGroupView(context);
        guardGroupView.setId(R.id.live_room_guard_group);
        guardGroupView.setStyle(2);
        guardGroupView.setAnimColorStyle(1);
        guardGroupView.setDataForHost(context.getString(R.string.tv_guard_group));
        // In layout preview the device memory check is skipped, and the low-RAM flag is forced to
        // false.
        if (isInEditMode()) {
            guardGroupView.setmIsLowRAMPhoneFlag(false);
        } else {
            guardGroupView.setmIsLowRAMPhoneFlag(DeviceUtils.isMemoryLow());
        }
        RelativeLayout.LayoutParams correspondLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE. The badge sits at the top, and its 9dp top
        // margin leaves room for the tip, which is also aligned to the top.
        correspondLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        correspondLayoutParams.topMargin = startMarginPx;
        guardGroupView.setLayoutParams(correspondLayoutParams);
        container.addView(guardGroupView, correspondLayoutParams);
        // Reports whether the badge animation is running at the moment of the tap. Taps are
        // debounced by DebouncedClickListener.
        guardGroupView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        if (listener != null) {
                            listener.onGuardGroupViewClick(guardGroupView.isRunning());
                        }
                    }
                });
    }

    private void init(Context context) {
        this.context = context;
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        inflate(context, R.layout.live_room_guard_rank_view_layout, this);

        rlGold = findViewById(R.id.rl_gold);
        rlSilver = findViewById(R.id.rl_silver);
        rlCopper = findViewById(R.id.rl_copper);
        civSofa = findViewById(R.id.civ_sofa);
        civGold = findViewById(R.id.civ_gold);
        civSilver = findViewById(R.id.civ_silver);
        civCopper = findViewById(R.id.civ_copper);

        civSofa.setOnClickListener(this);
        rlGold.setOnClickListener(this);
        rlSilver.setOnClickListener(this);
        rlCopper.setOnClickListener(this);

        // For example, at a density of 3.0 these come to 3, 12, 18, 27 and 30 px.
        smallPaddingPx = DensityUtils.dip2px(getContext(), 1.0F);
        topMarginPx = DensityUtils.dip2px(getContext(), 4.0F);
        groupSpacingPx = DensityUtils.dip2px(getContext(), 6.0F);
        startMarginPx = DensityUtils.dip2px(getContext(), 9.0F);
        rightPaddingPx = DensityUtils.dip2px(getContext(), 10.0F);
        avatarOptions =
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                        .setResizeSizeDp(24);
        // This must run after the margins above are computed, because the badge's top margin reads
        // startMarginPx.
        initGuardGroup(context);
        setPadding(0, 0, rightPaddingPx, 0);
    }

    /**
     * A null or empty URL sets the placeholder directly and skips the image loader.
     */
    private void loadAvatar(ImageView civImageView, String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            civImageView.setImageResource(R.drawable.pic_me_avatar);
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(civImageView, avatar, avatarOptions);
    }

    /**
     * Unlike loadAvatar(), this hands loading to RoomAvatarHelper, passing the room and ownership
     * context along.
     */
    private void loadRankAvatar(
            boolean isMyRoom,
            DataLiveRoomInfo roomInfo,
            ImageView civImageView,
            String avatar) {
        RoomAvatarHelper.loadAvatar(isMyRoom, roomInfo, civImageView, avatar);
    }

    /**
     * An empty name falls back to the default group string. groupWidthPx is an estimate: half the
     * icon width plus the text size times the character count plus the spacing. For example, an
     * icon of 40, a text size of 12, a 4-character name and spacing of 18 give 20 + 48 + 18 = 86.
     * The method ends by refreshing the discount tip.
     */
    public void setGuardGroupName(int guardCount, String groupName) {
        if (guardGroupView != null) {
            if (TextUtils.isEmpty(groupName)) {
                groupName = getResources().getString(R.string.tv_guard_group);
            }
            guardGroupView.setDataForHost(groupName);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) guardGroupView.getLayoutParams();
            if (layoutParams != null) {
                groupWidthPx =
                        guardGroupView.getmIconWidth() / 2
                                + guardGroupView.getTextSize() * groupName.length()
                                + groupSpacingPx;
                // Keeps a 6dp gap between the badge and the avatars that follow it.
                layoutParams.setMarginEnd(groupSpacingPx);
            }
            groupWidthPx =
                    guardGroupView.getmIconWidth() / 2
                            + guardGroupView.getTextSize() * groupName.length()
                            + groupSpacingPx;
        }
        updateDiscountTip();
    }

    /**
     * An empty or null list shows the sofa placeholder instead of hiding the view. A list of more
     * than three falls to the default branch, which only logs, so the three slots keep whatever
     * visibility they had before and only the sofa is hidden.
     */
    public void showTopThreeRanking(List<DataGuardRanking> list) {
        if (list == null || list.size() <= 0) {
            civSofa.setVisibility(VISIBLE);
            rlGold.setVisibility(GONE);
            rlSilver.setVisibility(GONE);
            rlCopper.setVisibility(GONE);
            return;
        }
        civSofa.setVisibility(GONE);
        int size = list.size();
        switch (size) {
            case 1:
                rlGold.setVisibility(VISIBLE);
                rlSilver.setVisibility(GONE);
                rlCopper.setVisibility(GONE);
                loadAvatar(civGold, list.get(0).getHeadPortraitUrl());
                break;
            case 2:
                rlGold.setVisibility(VISIBLE);
                rlSilver.setVisibility(VISIBLE);
                rlCopper.setVisibility(GONE);
                loadAvatar(civGold, list.get(0).getHeadPortraitUrl());
                loadAvatar(civSilver, list.get(1).getHeadPortraitUrl());
                break;
            case 3:
                rlGold.setVisibility(VISIBLE);
                rlSilver.setVisibility(VISIBLE);
                rlCopper.setVisibility(VISIBLE);
                loadAvatar(civGold, list.get(0).getHeadPortraitUrl());
                loadAvatar(civSilver, list.get(1).getHeadPortraitUrl());
                loadAvatar(civCopper, list.get(2).getHeadPortraitUrl());
                break;
            default:
                AppLogger.liveInfo(TAG, "show rank top3 size:" + size);
                break;
        }
    }

    /**
     * Works like showTopThreeRanking, but takes raw URLs and loads them through RoomAvatarHelper
     * with the room context.
     */
    public void showTopThreeAvatars(
            boolean isMyRoom, DataLiveRoomInfo roomInfo, List<String> list) {
        // The empty-list and size-based paths match showTopThreeRanking().
        if (list == null || list.size() <= 0) {
            civSofa.setVisibility(VISIBLE);
            rlGold.setVisibility(GONE);
            rlSilver.setVisibility(GONE);
            rlCopper.setVisibility(GONE);
            return;
        }
        civSofa.setVisibility(GONE);
        int size = list.size();
        switch (size) {
            case 1:
                rlGold.setVisibility(VISIBLE);
                rlSilver.setVisibility(GONE);
                rlCopper.setVisibility(GONE);
                loadRankAvatar(isMyRoom, roomInfo, civGold, list.get(0));
                break;
            case 2:
                rlGold.setVisibility(VISIBLE);
                rlSilver.setVisibility(VISIBLE);
                rlCopper.setVisibility(GONE);
                loadRankAvatar(isMyRoom, roomInfo, civGold, list.get(0));
                loadRankAvatar(isMyRoom, roomInfo, civSilver, list.get(1));
                break;
            case 3:
                rlGold.setVisibility(VISIBLE);
                rlSilver.setVisibility(VISIBLE);
                rlCopper.setVisibility(VISIBLE);
                loadRankAvatar(isMyRoom, roomInfo, civGold, list.get(0));
                loadRankAvatar(isMyRoom, roomInfo, civSilver, list.get(1));
                loadRankAvatar(isMyRoom, roomInfo, civCopper, list.get(2));
                break;
            default:
                AppLogger.liveInfo(TAG, "show rank top3 size:" + size);
                break;
        }
    }

    public int getGuardGroupViewWidthLocationOnScreen() {
        // Returns 0 when the view has not been placed on screen yet
        if (guardGroupView == null) {
            return 0;
        }
        int[] location = new int[2];
        guardGroupView.getLocationOnScreen(location);
        int locationX = location[0];
        if (locationX == 0) {
            AppLogger.liveInfo(TAG, "locationX = " + locationX + " ，width = " + groupWidthPx);
            return 0;
        }
        // Approximate horizontal centre of the badge. For example, x = 500 with a width of 86
        // gives 543. If setGuardGroupName() has not run, groupWidthPx is 0 and the left edge is
        // returned.
        return locationX + groupWidthPx / 2;
    }

    public void showWatchView(
            int size, DataAdvWarmPackResp advDisplayInfo, boolean adPreviewPlayEnable) {
        // The watch view is created once, as a 30dp square. Its negative start margin overlaps the
        // preceding child by 9dp, and its elevation draws it above that child. Later calls only
        // push new data.
        if (watchView == null) {
            watchView = new LiveRoomWatchView(context);
            LayoutParams lp =
                    new LayoutParams(
                            DisplayUtils.dpToPxInt(30), DisplayUtils.dpToPxInt(30));
            lp.setMarginStart(-startMarginPx);
            lp.topMargin = topMarginPx;
            addView(watchView, lp);
            watchView.setElevation(6f);
            // The listener is copied only here, so a listener set after creation does not reach an
            // existing watch view.
            watchView.setListener(listener);
        }
        watchView.setData(size, advDisplayInfo, adPreviewPlayEnable);
    }

    /**
     * If the user joined now, the tip is detached. If the user has never joined, the tip is
     * created, or reattached with its stored layout params when it is detached. If the user joined
     * before, the tip is removed and dropped, so a later call would rebuild it.
     */
    public void updateDiscountTip() {
        if (hasJoinFansGroup) {
            if (joinGroupTip != null && joinGroupTip.getParent() instanceof ViewGroup) {
                ((ViewGroup) joinGroupTip.getParent()).removeView(joinGroupTip);
            }
            return;
        }
        if (!LoginInfoManager.getInstance().hasJoinFansGroupBefore()) {
            if (joinGroupTip == null) {
                addDiscountTip(container, getContext());
            } else {
                if (joinGroupTip.getParent() == null) {
                    container.addView(joinGroupTip);
                }
            }
        } else {
            if (joinGroupTip != null) {
                container.removeView(joinGroupTip);
                joinGroupTip = null;
            }
        }
    }

    /**
     * Stops animations but leaves the watch view attached, unlike removeWatchView().
     */
    public void pauseAnimations() {
        if (guardGroupView != null) {
            guardGroupView.cancelAnimations();
        }
        if (watchView != null) {
            watchView.release();
        }
    }

    /**
     * Clearing the reference makes the next showWatchView() build a fresh instance.
     */
    public void removeWatchView() {
        if (watchView != null) {
            removeView(watchView);
            watchView.release();
            watchView = null;
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.civ_sofa
                || vId == R.id.rl_gold
                || vId == R.id.rl_silver
                || vId == R.id.rl_copper) {
            if (listener != null) {
                listener.onGuardRankViewClick();
                // The analytics event is logged only when a listener receives the click.
                AnalyticsUtil.logEventSimple(getContext(), "click_liveroom_fanslist");
            }
        }
    }

    /**
     * guardGroupView is created in init(), so it is non-null here.
     */
    public void setGuardGroupAnimating(boolean isAnimating) {
        if (isAnimating) {
            guardGroupView.onShineStart();
        } else {
            guardGroupView.onTimeout();
        }
    }

    /**
     * Detaches the tip at once. Setting false does not re-add it; updateDiscountTip() has to be
     * called for that.
     */
    public void setHasJoinFansGroup(boolean hasJoinFansGroup) {
        this.hasJoinFansGroup = hasJoinFansGroup;
        if (joinGroupTip != null && joinGroupTip.getParent() instanceof ViewGroup) {
            ((ViewGroup) joinGroupTip.getParent()).removeView(joinGroupTip);
        }
    }

    public void setLiveRoomGuardRankListener(LiveRoomGuardRankListener listener) {
        this.listener = listener;
    }

    /**
     * Only onGuardRankViewClick and onGuardGroupViewClick are called in this class. The listener
     * is also handed to LiveRoomWatchView.
     */
    public interface LiveRoomGuardRankListener {
        void onGuardRankViewClick();

        void onWatchLiveViewClick();

        void onTrafficCardPlugViewClick();

        void onGuardGroupViewClick(boolean isAnimR);
    }
}
