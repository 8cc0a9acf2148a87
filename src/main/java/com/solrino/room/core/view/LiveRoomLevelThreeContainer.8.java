package com.solrino.room.core.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import hj.UserCardClickListener;
import uxa.UxaPageProvider;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout
        implements LiveGiftAnimManager.GiftAnimListener,
        LiveGiftAnimManager.GoWallAnimListener,
        LiveGiftAnimManager.VipIconClickListener,
        RoomHostInfoView.OnFollowClickListener,
        RoomHostInfoView.OnHeadClickListener,
        View.OnClickListener,
        RoomHostRankView.OnRankViewClickListener,
        RoomHostInfoView.OnKVipClickListener,
        LiveRoomGuardRankView.LiveRoomGuardRankListener,
        LiveAnchorPanelDialog.SupportClickListener,
        UserCardClickListener,
        UserMedalView.UserMedalClickListener,
        RoomHostInfoView.FansGroupCallback,
        RoomHostInfoView.OnGuardGiftClickListener {
    private Context mContext;
    private RecyclerView mRvChatList;
    private RelativeLayout mChatListContainer;
    private RelativeLayout.LayoutParams mChatListLayoutParams;
    private RoomHostInfoView mHostInfoView;
    private RoomHostRankView mHostRankView;

    private LiveRoomGuardRankView mLiveRoomGuardRankView;

    private RelativeLayout mRlNone;


    private LiveChatMsgAdapter mChatAdapter;
    private Button mCtrlAreaClearBtn;

    private ConstraintLayout mCtrlAreaClearLayoutCustom;

    private Runnable setChatListParamsRunnable;


    private BottomCtrlBarViewer mCustomBottomCtrl;

    private BottomControlView mBtnHostStartLive;

    private BottomControlView mBtnHostGift;
    private BottomControlView mBtnCustomGift;
    private BottomControlView mBtnHostConnectMic;

    private BottomControlView mBtnHostFinishPK;
    private LiveGiftAnimManager mLiveGiftAnimManager;
    private LiveRoomView mUi;
    private boolean mIsHost;
    private LeakSafeHandler weakHandler;

    private Runnable mHideQuickBarrageRunnable;

    private RecyclerView.OnScrollListener mChatListScrollListener;

    private int lastChatListMarginTop;

    private LiveAnchorPanelDialog mAnchorRankDialog;
    private BottomCtrlBarFragment mBottomCtrlBarFragment;
    private GestureDetector gestureDetector;
    private boolean isMuteBtnShowViewer;
    private boolean isPicBtnShow;
    private DataCartConfigResp mDataCartConfigResp;
    private DataLiveAhchorRank mAnchorRankInfo;

    // 二级菜单中点击静音
    public void onClickMuteMicFromLevel2Menu() {
        // The presenter's mute handler takes a view, and no real button is pressed from this menu,
        // so a new unattached view is passed.
        getPresenter().onClickMuteMic(new View(getContext()));
    }

    // 横屏时把顶部区域布局移到横屏容器中，竖屏时加回
    public void onConfigurationChanged(boolean isLandscape, LandscapeRoomController controller) {
        if (null != controller) {
            // The top area is removed from the portrait layout before it goes into the landscape
            // panel, because it cannot sit in two parents. With a null controller, nothing moves
            // in either orientation.
            if (isLandscape) {
                removePortraitTopView();
                controller.addPanel(getTopAreaCustomView());
            } else {
                addPortraitTopView();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChatListContainer != null) {
            // setChatListLandscapeMode posts this runnable to the container. Removing it here
            // stops a pending layout change from running after the view has left the window.
            mChatListContainer.removeCallbacks(setChatListParamsRunnable);
        }
    }

    @Override
    public void onDewdropAnimStart(View view, String tip, long followMillis) {
        LiveRoomView ui = mUi;
        if (null != ui && ui.isAdded()) {
            mUi.showAnchorTip(view, tip, followMillis);
        }
    }

    @Override
    public void onFansGroupClick(int skipType) {
        LiveRoomView ui = mUi;
        if (ui == null) {
            return;
        }
        ui.checkRotatePortrait();
        mUi.openGuardianGroupPanel(skipType);

        // For skip type 3 the panel still opens, but no click event is reported.
        if (skipType == 3) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "followed_after_jion_group_click")
                .withParams(map)
                .withType("1")
                .report();
    }

    @Override
    public void onFixedPositionPetAnimShow(PetAnimationType type) {
        if (!(mUi == null || mUi.isDestoryed())) {
            LiveRoomPresenter presenter = getPresenter();
            if (presenter == null) {
                return;
            }
            PetAnimProcessController petAnimProcessController = presenter.getPetAnimProcessController();
            if (petAnimProcessController == null) {
                return;
            }
            // The level-four container is looked up from the root view only to learn whether a red
            // packet is showing. If it is not found, the animation is told no red packet is
            // showing.
            LiveRoomLevelFourContainer levelFourContainer = null;
            View rootView = getRootView();
            if (rootView != null) {
                levelFourContainer = rootView.findViewById(R.id.level_four_container);
            }
            petAnimProcessController.showGiftPetAnim2(type, levelFourContainer != null && levelFourContainer.isRedPacketShowing());
        }
    }

    @Override
    public void onFollowClick() {
        if (getPresenter() == null) {
            return;
        }

        if (getPresenter().getDataLiveRoomInfo() == null) {
            return;
        }

        if (getPresenter().getDataLiveRoomInfo().getUserInfo() == null) {
            return;
        }

        // Following happens only for a positive host uid. Each earlier step returns silently if
        // any object on the path is null.
        if (getPresenter().getDataLiveRoomInfo().getUserInfo().getUid() > 0) {
            long uid = getPresenter().getDataLiveRoomInfo().getUserInfo().getUid();
            getPresenter().onClickFollow(uid, true, LiveConstant.FOLLOW_ROOM_HOST_CLICK);
            AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_follow");
            getPresenter().followAnalytics(false);
        }
    }

    public void onFollowSuccess(int fansCount) {
        mHostInfoView.playFollowAnimation(fansCount == LiveConstant.FOLLOW_ROOM_HOST_CLICK);
    }

    public void onFragmentTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        // A touch-down inside the chat list stops auto-scroll so new messages do not pull the list
        // away from the reader. On up or cancel, auto-scroll comes back only if the last item is
        // visible.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN) &&
                DensityUtils.isPointInView(mRvChatList, (int) ev.getX(), (int) ev.getY())) {
            // The scroll listener is added once, lazily, on the first touch-down in the list. The
            // null check keeps repeated touches from stacking duplicate listeners.
            if (null == mChatListScrollListener) {
                mChatListScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        dispatchChatListScrollState(LiveRoomLevelThreeContainer.this, recyclerView, newState);
                    }
                };
                mRvChatList.addOnScrollListener(mChatListScrollListener);
            }
            mChatAdapter.setAutoScroll(false);
        } else if ((ev.getAction() == MotionEvent.ACTION_CANCEL) || (ev.getAction() == MotionEvent.ACTION_UP)) {
            RecyclerView.LayoutManager layoutManager = mRvChatList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                // An empty list also counts as scrolled to the bottom. The item count minus one is
                // -1, and findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                // nothing is laid out. With 50 items, last position 49 turns auto-scroll on, while
                // 45 leaves it off.
                if (lastVisiblePosition == mChatAdapter.getItemCount() - 1) {
                    mChatAdapter.setAutoScroll(true);
                } else {
                    mChatAdapter.setAutoScroll(false);
                }
            }
        }
    }

    @Override
    public void onGuardGroupViewClick(boolean sideEnter) {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("stateType", sideEnter ? "1" : "0");
        if (null != mUi) {
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "default", "premanent_guard_brand_click")
                .withType("1")
                .withParams(map)
                .report();
        getPresenter().clickGuardGroup();
    }

    @Override
    public void onGuardRankViewClick() {
        HashMap<String, String> map = new HashMap<>(2);
        if (null != mUi) {
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "default", "click_rank_fans")
                .withType("1")
                .withParams(map)
                .report();
        getPresenter().clickGuardRanking();
    }

    @Override
    public void onHeadClick() {
        // The screen is switched to portrait before the user card opens. The host's uid is passed
        // as both ids.
        changeToPortrait();
        AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchoravatar");

        getPresenter().showUserCardFragment(getPresenter().getDataLiveRoomInfo().getUid(),
                getPresenter().getDataLiveRoomInfo().getUid(),
                getPresenter().getDataLiveRoomInfo().getNickName(),
                null);
    }

    @Override
    public void onLiveAnchorRankSupportClicked(int type) {
        try {
            // Any exception while dismissing the rank dialog is ignored, so the gift panel below
            // still opens. The field is cleared only when a visible dialog was dismissed.
            if ((mAnchorRankDialog != null) && mAnchorRankDialog.isVisible()) {
                mAnchorRankDialog.dismissAllowingStateLoss();
                mAnchorRankDialog = null;
            }
        } catch (Exception e) {
        }
        showGiftPanel(type);
    }

    @Override
    public void onNextGiftAnim(String socketUniqueId) {
        if (getPresenter() != null) {

            boolean isCanShowGiftAnim = getPresenter().isCanShowGiftAnim();
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "onNextGiftAnim isCanShowGift: " + isCanShowGiftAnim);
            // A queued gift animation plays only while the room fragment is added and the
            // presenter allows gift animations.
            if (mUi != null && mUi.isAdded()) {
                if (isCanShowGiftAnim) {
                    mLiveGiftAnimManager.showGiftAnim2(getPresenter().getQueueToMyDataGoodss(),
                            getPresenter().getQueueToPlayDataGoodss(), socketUniqueId, null);
                }
            }
        }
    }

    @Override
    public void onNextGoWallAnim() {
        if (mUi.isAdded()) {
            if (getPresenter() != null) {
                mLiveGiftAnimManager.showGoWallAnim(getPresenter().getQueueToGoWallByMySelf(),
                        getPresenter().getQueueToGoWallByOther());
            } else {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "onNextGoWallAnim getPresenter is null");
            }

        }
    }

    @Override
    public void onRankViewClick(View v, int position, String url) {
        // 点击榜单要弹榜单页
        reportAnchorMedalEvent("click_ranklist", "0", 0);
        changeToPortrait();
        AnalyticsUtil.logEventSimple(getContext(), "click_liveroom_diamond");
        showAnchorRankAndMedalDialogByAnim(position, 101);
    }

    /**
     * 屏幕方向变化时调整聊天列表
     *
     * @param isInLandscape {@code true} 当前屏幕为横屏
     */
    public void onScreenOrientationChange(boolean isInLandscape) {
        setChatListLandscapeMode(isInLandscape);
    }

    @Override
    public void onShowGuardGiftDialog() {
        if (null != mUi) {
            mUi.showGuardGiftDialog("2");
        }
    }

    @Override
    public void onShowUserCardClick(long mUserId, String mSource) {
        getPresenter().showUserCard(mUserId, mSource);
    }

    @Override
    public void onShowVisitorUserCardClick(long mUserId, String mSource, String mRequestParam) {
        if (!(mUi == null || mUi.isDestoryed())) {
            mUi.onShowVisitorUserCardClick(mUserId, mSource, mRequestParam);
        }
    }

    @Override
    public void onTrafficCardPlugViewClick() {
        if (null != mUi) {
            mUi.setScreenMode(2);
        }
    }

    @Override
    public void onUserMedalClick(List<DataUserMedal> datalist) {
        reportAnchorMedalEvent("anchorInfo_medal_click", initConvertMedalIdToStr(datalist), 1);
        changeToPortrait();
        showAnchorRankAndMedalDialogByAnim(1, -1);
    }

    @Override
    public void onWatchLiveViewClick() {
        HashMap<String, String> map = new HashMap<>(2);
        if (null != mUi) {
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        map.put("userType", String.valueOf(mIsHost ? 1 : 0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "default", "click_VIP_seat")
                .withType("1")
                .withParams(map)
                .report();
        getPresenter().clickWatchLive();
    }

    public void performGiftClick(){
        // The host and viewer layouts have separate gift buttons. The matching one is clicked, and
        // nothing happens if it has not been created.
        if (mIsHost){
            if (null != mBtnHostGift){
                mBtnHostGift.performClick();
            }
        }else {
            if (null != mBtnCustomGift){
                mBtnCustomGift.performClick();
            }
        }
    }

    public void refreshDiscountView() {
        if (mLiveRoomGuardRankView != null) {
            mLiveRoomGuardRankView.updateDiscountTip();
        }
    }

    public void removeHideQuickBarrageRunnable() {
        // The runnable reference is cleared only when a handler exists to cancel it.
        if (null != weakHandler) {
            weakHandler.removeCallbacks(mHideQuickBarrageRunnable);
            mHideQuickBarrageRunnable = null;
        }
    }

    public boolean removeTagView(View view) {
        if (view == null) {
            return false;
        }
        // Returns true only when the view was removed from a ViewGroup parent. A null view or a
        // non-ViewGroup parent gives false.
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
            return true;
        }
        return false;
    }


    public void reportPrivateOrConnectHostAnalytics(DataLiveRoomInfo roomInfo, String event) {
        if (roomInfo == null) {
            return;
        }
        String pageId = "";
        String sourceId = "";
        // The page and source ids stay empty unless the context provides them through
        // UxaPageProvider.
        if (getContext() instanceof UxaPageProvider) {
            pageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourceId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        long roomId = roomInfo.getRoomId();
        long uxinUid = ServiceHub.getInstance().getAccountService().getAccountId();
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(uxinUid));
        map.put("living_room", String.valueOf(roomId));
        // watchType is sent only while the room view exists: 1 for landscape, 0 for portrait.
        if (null != mUi){
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        AnalyticsTracker.trackWithParams(mContext, "interact", event, "1", map, pageId, sourceId);
    }

    public void resetChatContainer() {
        upadtaChatContainerVisable(true);
        // A view can have only one parent, and addView throws if mChatListContainer is still
        // attached. It must be detached before it is added to mRlNone.
        if (mChatListContainer.getParent() != null) {
            ((ViewGroup) mChatListContainer.getParent()).removeView(mChatListContainer);
        }
        RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        chatParams.topMargin = lastChatListMarginTop;
        // The top margin is the last stored value. The bottom margin is a fixed 54dp, about 162px
        // at density 3.0.
        chatParams.bottomMargin = DensityUtils.dip2px(getContext(), 54.0F);
        mRlNone.addView(mChatListContainer, chatParams);
    }


    public void resetCustomMicState() {
        if (mCustomBottomCtrl == null) {
            return;
        }
        mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
        mCustomBottomCtrl.setConnMicRedPointCount(-1);
    }


    public void resumeAllAnimation() {
        if (!mIsHost) {
            mHostInfoView.pauseFollowGuide();
        }
    }

    // 设置主播勋章和榜单信息
    public void setAnchorRankInfo(DataLiveAhchorRank dataLiveAhchorRank){
        mAnchorRankInfo = dataLiveAhchorRank;
        mHostRankView.setAnchorRankInfo(dataLiveAhchorRank);
        // The rank info is always cached and sent to the rank view. An open dialog is updated only
        // while it is visible.
        if (mAnchorRankDialog != null && mAnchorRankDialog.isVisible()) {
            mAnchorRankDialog.setAnchorRankInfo(dataLiveAhchorRank);
        }
    }

    public void setBarrageListSmoothScroll(boolean isSmooth) {
        if (mChatAdapter != null) {
            mChatAdapter.setSmoothScroll(isSmooth);
        }
    }


    public void setBottomCtrlBarFragmentDisMiss() {
        if (null != mUi) {
            if (null != mUi.getActivityContext()) {
                FragmentManager fragmentManager = mUi.getActivityContext().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.u();
                DialogFragment oldBottomCtrlFragment = (DialogFragment) fragmentManager.s0("bottom_bar");
                if (oldBottomCtrlFragment != null) {
                    // dismissAllowingStateLoss does not throw if the activity has already saved
                    // its state.
                    oldBottomCtrlFragment.dismissAllowingStateLoss();
                    ft.B(oldBottomCtrlFragment);
                    ft.r();
                }
            }
        }
    }

    /**
     * 设置结束 PK 按钮的图标和显示
     */
    public void setBtnFinishPkVisibility(int pkStatus, boolean isMultiMic) {
        // Only the host has this button. It shows only in multi-mic mode, and PK status 4 switches
        // it to the end-voice icon.
        if (!mIsHost) {
            return;
        }
        if (isMultiMic) {
            if (pkStatus == 4){
                mBtnHostFinishPK.setImageResource(R.drawable.live_icon_end_voice);
            }else {
                mBtnHostFinishPK.setImageResource(R.drawable.live_icon_end_pk);
            }
            mBtnHostFinishPK.setVisibility(VISIBLE);
        } else {
            mBtnHostFinishPK.setVisibility(GONE);
        }
    }


    public void setBtnHostConnectMicBg(int mMicBackgroundSrc) {
        // Mobile WB video rooms never change this icon. OBS rooms are also left alone in both
        // branches. A positive value picks the high icon, and zero or a negative value picks the
        // normal one.
        if (LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
            return;
        }
        if (mMicBackgroundSrc > 0) {
            if (!LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                mBtnHostConnectMic.setImageResource(R.drawable.icon_bro_connect_linking_wired_high_n);
            }
        } else {
            if (!LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                mBtnHostConnectMic.setImageResource(R.drawable.live_icon_bro_connect_linking_wired_n);
            }
        }

    }

    public void setBtnStartLiveShow(boolean isShow) {
        if (mBtnHostStartLive != null) {
            mBtnHostStartLive.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        // The connect-mic button depends on the cart config only when the start-live button is
        // shown and the config has loaded. Otherwise the button is shown.
        if (isShow && mDataCartConfigResp != null) {
            setBtnHostConnectMicShow(isHostConnectMicShow(mDataCartConfigResp.isShowCartButton()));
        } else {
            setBtnHostConnectMicShow(true);
        }
    }


    /**
     * 设置直播间聊天列表是否横屏模式显示
     *
     * @param isLandscapeMode {@code true} 横屏模式显示
     */
    public void setChatListLandscapeMode(boolean isLandscapeMode) {
        // In landscape the list is only as wide as the left content margin. In portrait it spans
        // the full screen width.
        int listWidth = isLandscapeMode ? DialogSizeUtils.getContentMarginLeft(getContext()) : DensityUtils.getScreenWidth(getContext());

        // The params object is read from the container once and reused. Later calls change that
        // same object instead of reading it again.
        if (mChatListLayoutParams == null) {
            mChatListLayoutParams = (RelativeLayout.LayoutParams) mChatListContainer.getLayoutParams();
        }
        mChatListLayoutParams.width = listWidth;
        setConfigChatListHeight();
        // The width is only stored in the cached params here. The posted runnable applies them,
        // and onDetachedFromWindow cancels it if it is still pending.
        mChatListContainer.post(setChatListParamsRunnable);
    }


    public void setChatListTopLocation() {
        setChatListTopLocation(0);
    }

    public void setClearBtnBackBg() {
        if (null != mCtrlAreaClearBtn) {
            mCtrlAreaClearBtn.setBackgroundResource(R.drawable.icon_black_clear);
        }
    }

    public void setCusstomMuteMicVisible(boolean isMuteBtnShow) {
        isMuteBtnShowViewer = isMuteBtnShow;
        AppLogger.liveInfo("LiveRoomLevelThreeContainer", "isMuteBtnShowViewer:" + isMuteBtnShowViewer);
        // The value is kept in a field. The bottom bar fragment is updated right away only while
        // it is visible.
        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            mBottomCtrlBarFragment.setMuteMicVisible(isMuteBtnShow);
        }

    }

    public void setCusstomSelectPicVisible(boolean isPicBtnShow) {
        LiveSdkDelegate instance = LiveSdkDelegate.getInstance();
        // Picture sending is forced off in OBS, PC, VR and mobile video rooms, whatever value is
        // passed in.
        if (instance.isOBSVideoRoomType() || instance.isPCRoomType() || instance.isVRVideoRoomType() || instance.isMobileVideoRoomType()) {
            this.isPicBtnShow = false;
            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.setPicBtnVisiable(false);
            }
            return;
        }
        this.isPicBtnShow = isPicBtnShow;
        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            mBottomCtrlBarFragment.setPicBtnVisiable(isPicBtnShow);
        }
    }

    public void setCustomBottomCtrlVisibility(boolean isShow) {
        if (null != mCustomBottomCtrl) {
            if (isShow) {
                mCustomBottomCtrl.setVisibility(View.VISIBLE);
            } else {
                mCustomBottomCtrl.setVisibility(View.GONE);
            }
        }
    }

    public void setCustomClearLayoutVisibility(boolean mIsShow) {
        if (mIsShow) {
            mCtrlAreaClearLayoutCustom.setVisibility(VISIBLE);
        } else {
            mCtrlAreaClearLayoutCustom.setVisibility(GONE);
        }
    }

    /**
     * 设置全屏动画渲染层
     */
    public void setFullScreenGiftRootView(RelativeLayout fullScreenGiftRootView) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.setFullScreenContainer(fullScreenGiftRootView);
        }
    }

}
