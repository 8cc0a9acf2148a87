package com.solrino.room.core.view;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import animation2.SmoothInterpolator;
import app.log.AppLogger;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserIdentificationInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.wish.data.DataWishGiftTask;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.view.TransTextView;
import java.lang.ref.WeakReference;
import ui.click.DebouncedClickListener;
import hj.UserCardClickListener;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout implements LiveGiftAnimManager.GiftAnimListener,
        LiveGiftAnimManager.GoWallAnimListener, LiveGiftAnimManager.VipIconClickListener,
        RoomHostInfoView.OnFollowClickListener, RoomHostInfoView.OnHeadClickListener,
        View.OnClickListener, RoomHostRankView.OnRankViewClickListener, RoomHostInfoView.OnKVipClickListener,
        LiveRoomGuardRankView.LiveRoomGuardRankListener, LiveAnchorPanelDialog.SupportClickListener, UserCardClickListener,
        UserMedalView.UserMedalClickListener, RoomHostInfoView.FansGroupCallback, RoomHostInfoView.OnGuardGiftClickListener {

    private LiveRoomView mUi;
    /**
     * wishGift header tag view is show
     */
    private boolean isShowWishTag;

    /**
     * winCrownTask tag view is show
     */
    private boolean isShowWinCrownTag;

    /**
     * 是否显示音乐TagView
     */
    private boolean isShowMusicTag;

    public interface ContainerCallback {

        void onCloseRequested();
        void onPkBtnStatusChange(int status);
    }

    private Context mContext;

    private boolean mIsHost;

    /**
     * 是否是低内存设备
     */
    private boolean mIsLowRAMDevice;

    private LiveGiftAnimManager mLiveGiftAnimManager;

    private TransTextView tvSystemMsg;

    private TextView tvSystemMsgLevel;

    private ImageView ivSystemMsg;

    private LinearLayout llSystemMsg;

    private View llEnterSystemMsg;

    private RoomHostRankView mHostRankView;

    private RelativeLayout mChatListContainer;
    private UserIdentificationInfoLayout userLayout;

    private RelativeLayout.LayoutParams mChatListLayoutParams;
    private int mChatListMarginTop;
    private int temporaryChatListMarginTop;
    private RelativeLayout mRlNone;
    private int mDp385;
    private int mLastChatListVerticalTop;

    /**
     * 聊天列表默认的 margin top
     */
    private final int CHAT_LIST_DEFAULT_MARGIN_TOP = 95;

    private final int CHAT_LIST_VERTICAL_VIDEO_MARGIN_TOP = 320;

    private final int KILA_ENTER_ROOM_PRIVILEGE = 150;
    /**
     * 皮卡进房权益
     */

    private final int PIKA_ENTER_ROOM_PRIVILEGE = 80;

    private final int ENTER_ROOM_MSG_MAX_SIZE = 18;

    private final int ENTER_ROOM_USER_NAME_MAX_SIZE = 5;

    /**
     * PK公告显示时长
     */
    private final int PK_NOTICE_SHOW_DURATION = 3;


    /**
     * 展示购物车延时
     */
    private final int SHOW_SHOPPING_CART_DELAY = 500;

    private final int SHOW_QUICK_BARRAGE_DELAY = 5 * 1000;

    private int HIDDEN_QUICK_BARRAGE_DELAY = 15 * 1000;

    private final int dp54;

    private final int dp35;

    private final int dp0;

    private final int KILA_LEVEL1 = 170;

    private final int KILA_LEVEL2 = 240;

    private final int KILA_LEVEL3 = 300;

    private final int KILA_LEVEL_DECORATION = 270;

    private boolean mIsPKAnimationStart = false;

    private boolean mIsLiveNoticeShown = false;

    /**
     * This is static and holds the container only weakly, so a pending post does not keep the view
     * alive. If the view is already gone, the run is only logged.
     */
    private static class QuickBarrageRunnable implements Runnable {
        private final WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public QuickBarrageRunnable(LiveRoomLevelThreeContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container != null) {
                container.setShowQuickBarrage();
            } else {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "ShowQuickBarrageRunnable reference is null.");
            }
        }
    }


    private static class HideQuickBarrageRunnable implements Runnable {
        private final WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public HideQuickBarrageRunnable(LiveRoomLevelThreeContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container != null) {
                container.setQuickBarrageVisibility(GONE);
            } else {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "HideQuickBarrageRunnable reference is null.");
            }
        }
    }


    private static class ContainerRefRunnable implements Runnable {

        private WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public ContainerRefRunnable(LiveRoomLevelThreeContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container != null) {
                container.showIvShoppingCartAnim();
            } else {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "reference is null.");
            }

        }
    }

    /**
     * This applies whatever mChatListLayoutParams holds when it runs, not when it was posted.
     */
    private Runnable setChatListParamsRunnable = new Runnable() {
        @Override
        public void run() {
            mChatListContainer.setLayoutParams(mChatListLayoutParams);
            onMsgPromptBtnClick();
        }
    };

    private Interpolator mInterpolator = new SmoothInterpolator();

    /**
     * The click is debounced. The quick gift is sent and reported only when a presenter exists.
     */
    private final DebouncedClickListener noDoubleClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_quick_gift_custom) {
                if (getPresenter() != null) {
                    AppLogger.liveInfo("LiveRoomLevelThreeContainer", "user click quick gift button");
                    getPresenter().showConfirmDialogOrSend(106, getPresenter().getQuickGoods());
                    getPresenter().reportSendQuickGift(getPresenter().getQuickGoods());
                }
            } else if (id == R.id.live_shopping_cart_fl || id == R.id.live_shopping_cart_fl_host) {
                openLiveCartPanelDialog();
                reportShoppingCartButton("1", "liveshop_cartbutton_click");
            }
        }
    };

    /**
     * 更新聊天列表的marginTop
     *
     * @param marginTop 大于0时作为临时的 marginTop
     */
    public void setChatListTopLocation(int marginTop) {
        int defaultChatListMarginTop = mChatListMarginTop;
        mChatListLayoutParams = (RelativeLayout.LayoutParams) mChatListContainer.getLayoutParams();
        if (mChatListContainer.getParent() == mRlNone) {
            if (marginTop > 0) {
                defaultChatListMarginTop = marginTop;
                temporaryChatListMarginTop = marginTop;
            }
            int chatListTop = defaultChatListMarginTop;
            if (getPresenter() != null) {
                if (getPresenter().getDataLiveRoomInfo() == null) {
                    // With a presenter but no room info, this returns before any layout params are
                    // posted, so the chat list keeps its current position.
                    return;
                }
                // The order of these checks matters because each later rule overrides the earlier
                // ones. A connected mic outside PK drops back to the base margin, but the
                // video-room and mobile/VR rules below can still raise it again.
                if (mUi.isMicConnected() && !mUi.isInPk()) {
                    chatListTop = mChatListMarginTop;
                }
                // temporaryChatListMarginTop keeps the last positive value passed in. Later calls
                // with marginTop <= 0 still pick it up here in a resized video room, if it is
                // larger than the base.
                if (!getPresenter().isInitialVideoSizeType() && getPresenter().isVideoRoom() && temporaryChatListMarginTop > mChatListMarginTop) {
                    chatListTop = temporaryChatListMarginTop;
                }
                if ((LiveSdkDelegate.getInstance().isMobileVideoRoomType() || LiveSdkDelegate.getInstance().isVRVideoRoomType()) && RoomFragment.isLiving) {
                    // In a mobile or VR video room that is live, the chat list top is at least
                    // mDp385.
                    chatListTop = Math.max(chatListTop, mDp385);
                }
            }
            // The stored vertical top is never below mChatListMarginTop; for example, with a base
            // of 95 and a temporary margin of 60, 95 is kept.
            mLastChatListVerticalTop = chatListTop < mChatListMarginTop ? mChatListMarginTop : chatListTop;
            setConfigChatListHeight();
            // This only changes the bottom margin on mChatListLayoutParams. The change takes
            // effect when setChatListParamsRunnable is posted at the end of
            // setChatListTopLocation.
            setChatListBottomLocation(getQuickBarrageViewShow());
        } else {
            // When the chat list is not a child of mRlNone, it fills its parent and ignores every
            // margin rule.
            mChatListLayoutParams.width = LayoutParams.MATCH_PARENT;
            mChatListLayoutParams.height = LayoutParams.MATCH_PARENT;
        }
        // Both branches post the params. They are applied on the next loop pass together with
        // onMsgPromptBtnClick, so several quick calls apply only the last params object.
        mChatListContainer.post(setChatListParamsRunnable);

    }
    private void setChatListBottomLocation(int marginBottom) {
        if (mChatListContainer != null) {
            mChatListLayoutParams = (RelativeLayout.LayoutParams) mChatListContainer.getLayoutParams();
            // dp54 holds a raw dp number and is converted here. For example, marginBottom 35 gives
            // dpToPxInt(54) + dpToPxInt(35). A zero or negative value adds nothing.
            int normalImMargin = DisplayUtils.dpToPxInt(dp54);
            if (marginBottom > 0) {
                normalImMargin += DisplayUtils.dpToPxInt(marginBottom);
            }
            mChatListLayoutParams.bottomMargin = normalImMargin;
        }
    }


    @Override
    public void onClickKVip() {

    }

    @Override
    public void onVipIconClick(int vipIcon) {

    }

    private void reportShellMallClick() {

    }

    public void showOrHideBtnGrabMusicRedPointHost(boolean show) {

    }

    public LiveRoomLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These fields hold raw dp numbers, not pixels, and are converted only where they are
        // used.
        dp54 = 54;
        dp35 = 35;
        dp0 = 0;
        mContext = context;
        // The low-memory check runs once at construction and is not refreshed later.
        mIsLowRAMDevice = DeviceUtils.isMemoryLow();
        initView();
    }

    /**
     * 控制挡板展开或收起
     *
     * @param expand 展开或收起
     */
    private void expandRankView(boolean expand, boolean visible) {
        expandRankView(expand, visible, null);
    }




    private void expandRankView(boolean expand, boolean visible, AnimatorListenerAdapter listener) {
        if (mHostRankView == null) {
            return;
        }

        // In landscape outside multi-window mode, the rank view is left untouched.
        if (mUi != null && mUi.isLandscape() && !ScreenUtils.isInMultiWindow(mUi.getActivityContext())) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "expandRankView screen is landscape, not show , return");
            return;
        }
        // When visible is true, the rank view toggles expansion with the optional listener.
        // Otherwise only the score visibility follows expand.
        if (visible) {
            mHostRankView.toggleExpand(expand, listener);
        } else {
            mHostRankView.setScoreVisible(expand);
        }
    }


    public void setGiftLayout(LinearLayout layoutGift) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.setGiftContainer(layoutGift);
        }
    }

    /**
     * 显示提问类的系统消息
     *
     * @param bean 聊天消息
     */
    public void updateSystemMsgOfQuestion(LiveChatBean bean, boolean refresh) {
        // INVISIBLE keeps the space of the enter message, so the layout does not shift while the
        // question message shows.
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() != VISIBLE) {
            llSystemMsg.setVisibility(VISIBLE);
        }
        llSystemMsg.setBackgroundResource(R.drawable.rect_gradient_330000_1a0000_angle0);
        // The sender name is shortened with StringUtils.cutText at 12 before the content is
        // appended.
        tvSystemMsg.setText(StringUtils.cutText(12, bean.name) + ":" + bean.content);
        tvSystemMsg.setTextColor(Color.parseColor("#FB5D51"));
        ivSystemMsg.setVisibility(VISIBLE);
        tvSystemMsgLevel.setVisibility(GONE);
        ivSystemMsg.setImageResource(R.drawable.icon_live_main_problem);
        userLayout.setShowLevel(false);
        UserIdentificationInfo info;
        if (bean.fansGroupInfo != null) {
            info = new UserIdentificationInfo.Builder().setUid(bean.uid).setLevel(bean.level).setUsertype(bean.vip)
                    .setMemberType(bean.vt).setManager(bean.isManager).setYearUseAnim(true)
                    .setBuyFansGroup(bean.fansGroupInfo.isBuyGroup())
                    .setFansGroupName(bean.fansGroupInfo.getFansGroupName()).setStyleId(bean.fansGroupInfo.getStyleId())
                    .setFansGroupLevel(bean.fansGroupInfo.getLevel())
                    .setUpGradeInFiveMinute(bean.fansGroupInfo.getIsUpgradeInFiveMinute()).setFromRoom(true)
                    .setNoble(bean.userNoble).build();
        } else {
            // Without fans-group info, the badge falls back to no purchased group, style 1, level
            // 0 and no recent upgrade.
            info = new UserIdentificationInfo.Builder().setUid(bean.uid).setLevel(bean.level).setUsertype(bean.vip)
                    .setMemberType(bean.vt).setManager(bean.isManager).setYearUseAnim(true).setBuyFansGroup(false)
                    .setFansGroupName(bean.fansGroupName).setStyleId(1).setFansGroupLevel(0).setUpGradeInFiveMinute(0)
                    .setFromRoom(true).setNoble(bean.userNoble).build();
        }
        LiveRoomPresenter presenter = getPresenter();
        // Without a presenter, the identification info is built but the layout keeps its previous
        // badge.
        if (presenter != null) {
            userLayout.setIdentificationInfo(info, refresh, presenter.isFansGroupMedalGray(), presenter.getIsWeeklyDone(),
                    presenter.isGuardUpgrade());
        }
    }

    /**
     * 根据信息更新头部左侧数据
     *
     * @param liveRoomInfo 直播间全量信息
     */
    public void updateTagViewFromApi(DataLiveRoomInfo liveRoomInfo, DataWishGiftTask task, DataWinCrownTask crownTask) {
        AppLogger.common("LiveRoomLevelThreeContainer", "update living room left top tag view");
        // Any status other than 4 clears every tag, as described for the live state below.
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            // 隐藏所有的小图标
            resetTagView();
            return;
        }
        boolean showWishOrEntry;
        if (task != null) {
            int type = task.getType();
            // The host always sees the wish tag. Other users see it only for task types 1 and 2.
            showWishOrEntry = mIsHost || type == 2 || type == 1;
        } else {
            showWishOrEntry = false;
        }

        boolean showCrownTagView;
        // The host always sees the crown tag. Other users see it only while the task is running or
        // showing a result.
        if (crownTask != null && (mIsHost || crownTask.isRunning() || crownTask.isInResult())) {
            showCrownTagView = true;
        } else {
            showCrownTagView = false;
        }
        // 两个都没有自然不可以显示
        if (!showWishOrEntry && !showCrownTagView) {
            resetTagView();
            return;
        }
        // 赋值下tag的关系
        isShowWishTag = showWishOrEntry;
        isShowWinCrownTag = showCrownTagView;
        // The wish and crown tags replace the music tag, the level tag and the medal view, so
        // those are cleared before the new tags are added.
        isShowMusicTag = false;
        removeUserMarkLevelTagView();
        removeUserMedalView();
        if (showWishOrEntry) {
            addWishTagView(task);
        } else {
            removeWishTagView();
        }

        if (showCrownTagView) {
            addWinCrownTagView(crownTask);
        } else {
            removeCrownEntryTagView();
        }
        // 都显示就缩小
        expandRankView(!(showWishOrEntry && showCrownTagView), false);
    }


    /**
     * im 的心愿任务状态变化下标签处理
     *
     * @param liveRoomInfo 直播需要的信息
     * @param task         心愿信息
     */
    public void updateWishGiftStatusFromIm(DataLiveRoomInfo liveRoomInfo, DataWishGiftTask task) {
        // 不是直播状态不处理tag
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            resetTagView();
            return;
        }
        boolean imCanShowWithOldLogic;
        if (task != null) {
            int type = task.getType();
            imCanShowWithOldLogic = mIsHost || type == 2 || type == 1;
        } else {
            imCanShowWithOldLogic = false;
        }

        boolean showOrHide = imCanShowWithOldLogic;
        // The previous state marks transitions. The rank view collapses only when the wish tag
        // newly appears while the crown tag is shown, and expands only when a wish tag that was
        // shown goes away.
        boolean tempWishLastState = isShowWishTag;
        // im 返回数据有展示，继续走展示逻辑
        if (showOrHide) {
            isShowWishTag = true;
            isShowMusicTag = false;
            removeUserMarkLevelTagView();
            removeUserMedalView();
            addWishTagView(task);

            // 另一个是展示的状态
            if (isShowWinCrownTag && !tempWishLastState) {
                expandRankView(false);
            }
        } else {
            // im 返回数据不展示心愿标签，另一个仍在展示时只移除心愿标签
            if (isShowWinCrownTag) {
                isShowWishTag = false;
                removeWishTagView();
                if (tempWishLastState) {
                    expandRankView(true);
                }
            } else {
                // 两个都不展示
                resetTagView();
            }
        }
    }

    /**
     * IM信息下标签展示逻辑
     *
     * @param liveRoomInfo 直播全量信息
     * @param crownTask    下发的任务
     */
    public void updateWinCrownStatusFromIm(DataLiveRoomInfo liveRoomInfo, DataWinCrownTask crownTask) {
        AppLogger.common("LiveRoomLevelThreeContainer", "update living room left top crown from im type:" +
                (crownTask != null ? crownTask.getType() : -1));
        // 不是直播状态不处理tag
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            resetTagView();
            return;
        }
        if (crownTask != null) {
            // 更换类型的处理
            if (crownTask.isOwnerChangeType()) {
                setWinCrownTagViewData(crownTask);
                return;
            }
        }
        boolean imCanShowWithOldLogic = crownTask != null &&
                (mIsHost || crownTask.isRunning() || crownTask.isInResult());
        boolean showOrHide = imCanShowWithOldLogic;
        // This follows the same transition rule as the wish tag. The previous crown state is
        // handed to removeWinCrownView when only the crown tag is removed.
        boolean tempEnterLastState = isShowWinCrownTag;
        if (showOrHide) {
            isShowWinCrownTag = true;
            isShowMusicTag = false;
            removeUserMarkLevelTagView();
            removeUserMedalView();
            addWinCrownTagView(crownTask);
            // 另一个是展示的状态
            if (isShowWishTag && !tempEnterLastState) {
                // 两个都有，就需要缩小
                expandRankView(false);
            }
        } else {
            // im 返回数据不展示王冠标签，另一个仍在展示时只移除王冠标签
            if (isShowWishTag) {
                isShowWinCrownTag = false;
                removeWinCrownView(tempEnterLastState);
            } else {
                // 两个都不展示
                resetTagView();
            }
        }
    }
}
