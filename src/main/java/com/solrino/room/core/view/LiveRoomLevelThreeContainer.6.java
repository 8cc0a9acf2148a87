package com.solrino.room.core.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.e2_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.basemodule.utils.SwipeGestureListener;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityType;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.crown.view.CrownEntryTagView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.utils.ContainerAnimator;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.FansGroupGuideView;
import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.view.RoomLottieView;
import com.solrino.room.wish.view.WishListContainer;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.view.TransTextView;

import account.ServiceHub;
import app.appinit.AppResources;
import app.config6.PrefsKeys;
import app.log.AppLogger;
import app.config7.SchemeUrls;
import hj.UserCardClickListener;
import uxa.UxaPageProvider;

/**
 * Overlay layer of the live room that holds the chat list, gift animations, host info, entry
 * banners and bottom controls. It acts as the listener for many of these child views, so init must
 * run before the layer is used, and destroy when it goes away.
 */
@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout
        implements LiveGiftAnimManager.GiftAnimListener, LiveGiftAnimManager.GoWallAnimListener, LiveGiftAnimManager.VipIconClickListener,
        RoomHostInfoView.OnFollowClickListener, RoomHostInfoView.OnHeadClickListener,
        View.OnClickListener, RoomHostRankView.OnRankViewClickListener, RoomHostInfoView.OnKVipClickListener,
        LiveRoomGuardRankView.LiveRoomGuardRankListener, LiveAnchorPanelDialog.SupportClickListener, UserCardClickListener,
        UserMedalView.UserMedalClickListener, RoomHostInfoView.FansGroupCallback, RoomHostInfoView.OnGuardGiftClickListener {


    private int mChatListMarginTop;

    private int lastChatListMarginTop;
    private RelativeLayout mChatListContainer;
    private RecyclerView mRvChatList;
    private UserIdentificationInfoLayout userLayout;
    private WishListContainer mWishListContainer;


    private View llPrivilegerAddMsg;
    private View llEnterSystemMsg;
    private View mClNobleAdd;
    private View mClNoblePicture;

    private int temporaryChatListMarginTop;
    private Runnable nextSystemMsgRunnable;
    private Runnable setChatListParamsRunnable;

    private TransTextView tvSystemMsg;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;
    private BottomControlView mBtnCustomGift;


    private ViewGroup mTopEntranceView;
    private RoomLottieView mLvNobleAdd;
    private LottieAnimationView lottieMeteor;

    private CrownEntryTagView mCrownEntryTagView;
    private TextView viewLiveRoomNotice;
    private LinearLayout mLlGiftContainer;

    private View mPKNoticeView;
    private FansGroupGuideView mFansGroupGuideView;

    private LiveGiftLoadingView viewGiftDownload;


    private AnimatorSet mLowLevelEnterAnim;
    private ObjectAnimator mLowLevelScaleYAnim;
    private ObjectAnimator mHighLevelEnterAlphaAnim;
    private ObjectAnimator mHighLevelEnterScaleYAnim;



    private ObjectAnimator rightInTranslationAnim;
    private ObjectAnimator rightNobleInTranslationAnim;
    private ObjectAnimator rightPictureNobleAnim;

    private boolean mIsLiveNoticeShown;

    private LiveRoomView mUi;



    private LiveGiftAnimManager mLiveGiftAnimManager;
    private boolean mIsHost;
    private BottomCtrlBarViewer mCustomBottomCtrl;

    private GestureDetector gestureDetector;

    private RoomHostInfoView mHostInfoView;

    private LiveChatMsgAdapter mChatAdapter;

    // 是否亮图片按钮
    private boolean isPicBtnLight;

    private ObjectAnimator rotate;

    private BottomControlView mTvUnReadPerMsgViewer;

    private ConstraintLayout mCtrlAreaClearLayoutCustom;
    // 表示 麦手是否正在上传 图片或视频
    private boolean isMicerUploadingPicVideo;
    /**
     * 购物车数据
     */
    private DataCartConfigResp mDataCartConfigResp;
    /**
     * 购物车动画
     */
    private ValueAnimator mIvShoppingCartScaleYAnim;

    private ContainerAnimator viewSwitchAnimator;

    /**
     * 购物车提示
     */
    private  Runnable cartGoodsRunnable;
    private Runnable mHideQuickBarrageRunnable;
    private Runnable mShowQuickBarrageRunnable;
    /**
     * 清屏按钮
     */
    private Button mCtrlAreaClearBtn;

    private LeakSafeHandler weakHandler;
    private Context mContext;



    /**
     * 是否显示PIC按钮
     */
    private boolean isPicBtnShow;



    public void addWinCrownTagView(DataWinCrownTask task) {
        if (mContext != null && mTopEntranceView != null) {
            AppLogger.log("LiveRoomLevelThreeContainer",
                    "show crown mCrownEntryTagView == null:" + (mCrownEntryTagView == null));
            // The crown tag view is created and added only once. Later calls just update its data.
            // Nothing happens before mContext and mTopEntranceView are set.
            if (mCrownEntryTagView == null) {
                mCrownEntryTagView = generateCrownView();
                addTagViewToParent(mCrownEntryTagView);
            }
            setWinCrownTagViewData(task);
        }
    }

    public void changeChat(RelativeLayout container) {
        // Re-parenting happens only when the target container differs from the current parent. The
        // list must be removed from its old parent first, because adding a view that still has a
        // parent throws IllegalStateException. A null container does nothing. mChatListContainer
        // itself must already exist.
        if (container != null && mChatListContainer.getParent() != container) {
            if (mChatListContainer.getParent() != null) {
                ((ViewGroup) mChatListContainer.getParent()).removeView(mChatListContainer);
            }
            // The chat list fills the new container completely.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.addView(mChatListContainer, params);
        }
    }

    public void checkAndDismissPKNotice() {
        // Dismisses only while the notice is actually on screen.
        if (mPKNoticeView != null && mPKNoticeView.isShown()) {
            dismissPKNotice();
        }
    }

    public void clearPerformClick() {
        // The click is forwarded only while the clear layout is visible. Otherwise the call does
        // nothing.
        if (isClearLayoutVisibility()) {
            mCtrlAreaClearBtn.performClick();
        }
    }

    /**
     * Immersive mode uses 95dp and the normal mode uses 320dp. At density 2 that is 190px or
     * 640px. The value is stored and also returned.
     */
    public int configChatListMarginTop(boolean immersive) {
        if (immersive) {
            mChatListMarginTop = DensityUtils.dp2px(getContext(), 95f);
        } else {
            mChatListMarginTop = DensityUtils.dp2px(getContext(), 320f);
        }
        return mChatListMarginTop;
    }

    public void dismissPKNotice() {
        if (mPKNoticeView != null && mPKNoticeView.getParent() != null) {
            removeView(mPKNoticeView);
        }
        // The reference is cleared even when the view was never attached, so the next notice needs
        // a new view.
        mPKNoticeView = null;
    }

    public void destroy() {
        if (null != mLiveGiftAnimManager) {
            mLiveGiftAnimManager.release();
        }
        // mHostInfoView, mLiveRoomGuardRankView and userLayout are used without null checks here,
        // so destroy must only run after they have been set.
        mHostInfoView.release();
        mLiveRoomGuardRankView.pauseAnimations();

        if (null != mCustomBottomCtrl) {
            mCustomBottomCtrl.setOnClickListener(null);
        }
        userLayout.stopShine();

        if (viewGiftDownload != null) {
            viewGiftDownload.cancelAndClearAnimators();
        }

        if (mLowLevelEnterAnim != null) {
            // Listeners are removed before cancel, because cancel would otherwise fire their
            // cancel and end callbacks during teardown.
            mLowLevelEnterAnim.removeAllListeners();
            mLowLevelEnterAnim.cancel();
            mLowLevelEnterAnim = null;
        }
        if (mLowLevelScaleYAnim != null) {
            mLowLevelScaleYAnim.cancel();
            mLowLevelScaleYAnim = null;
        }
        if (mHighLevelEnterAlphaAnim != null) {
            mHighLevelEnterAlphaAnim.cancel();
            mHighLevelEnterAlphaAnim = null;
        }
        if (mHighLevelEnterScaleYAnim != null) {
            mHighLevelEnterScaleYAnim.cancel();
            mHighLevelEnterScaleYAnim = null;
        }
        if (rightInTranslationAnim != null) {
            rightInTranslationAnim.removeAllListeners();
            rightInTranslationAnim.cancel();
            rightInTranslationAnim = null;
        }
        if (null != rightNobleInTranslationAnim) {
            rightNobleInTranslationAnim.removeAllListeners();
            rightNobleInTranslationAnim.cancel();
            rightNobleInTranslationAnim = null;
        }
        if (null != rightPictureNobleAnim) {
            rightPictureNobleAnim.removeAllListeners();
            rightPictureNobleAnim.cancel();
            rightPictureNobleAnim = null;
        }
        if (mLvNobleAdd != null) {
            mLvNobleAdd.clearAnimation();
            mLvNobleAdd = null;
        }
        if (null != lottieMeteor) {
            lottieMeteor.cancelAnimation();
            com.airbnb.lottie.g_2.c(getContext());
        }

        if (null != rotate) {
            rotate.cancel();
        }

        if (null != tvSystemMsg) {
            // The pending callback is removed while the reference is still held. Once it is
            // nulled, it could no longer be removed.
            tvSystemMsg.removeCallbacks(nextSystemMsgRunnable);
            nextSystemMsgRunnable = null;
        }
        setChatListParamsRunnable = null;

        if (null != mWishListContainer) {
            mWishListContainer.stopCarousel();
        }
        if (null != mCrownEntryTagView) {
            mCrownEntryTagView.reset();
        }

        if (mIvShoppingCartScaleYAnim != null ) {
            // Here cancel runs before the listeners are removed, so this animator's listeners
            // still receive their cancel and end callbacks.
            mIvShoppingCartScaleYAnim.cancel();
            mIvShoppingCartScaleYAnim.removeAllListeners();
            mIvShoppingCartScaleYAnim = null;
        }

        if(viewSwitchAnimator != null) {
            viewSwitchAnimator.cancelAnimators();
            viewSwitchAnimator = null;
        }

        if(weakHandler!=null) {
            // A null token removes every pending callback and message on this handler.
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }

        cartGoodsRunnable = null;
        mHideQuickBarrageRunnable = null;
        mShowQuickBarrageRunnable = null;

    }

    public BottomCtrlBarViewer getBottomCtrlBarViewer() {
        return mCustomBottomCtrl;
    }

    public boolean getBtnFollowStatus() {
        return mHostInfoView.getFollowStatus();
    }

    public LiveChatMsgAdapter getChatListAdapter() {
        return mChatAdapter;
    }

    public int getChatListCount() {

        // Returns 0 before the adapter exists.
        return (null == mChatAdapter) ? 0 : mChatAdapter.getItemCount();

    }

    public View getChatListView() {
        return mRvChatList;
    }

    public DataCartConfigResp getDataCartConfigResp() {
        return mDataCartConfigResp;
    }

    public int getEnterViewBottomLocation() {
        // 取第一个可见的进场视图的垂直中心
        int centerY;
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() == View.VISIBLE) {
            centerY = mClNobleAdd.getTop() + (mClNobleAdd.getBottom() - mClNobleAdd.getTop()) / 2;
        } else if (mClNoblePicture != null && mClNoblePicture.getVisibility() == View.VISIBLE) {
            centerY = mClNoblePicture.getTop() + (mClNoblePicture.getBottom() - mClNoblePicture.getTop()) / 2;
        } else if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            centerY = llPrivilegerAddMsg.getTop() + (llPrivilegerAddMsg.getBottom() - llPrivilegerAddMsg.getTop()) / 2;
        } else if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            centerY = llEnterSystemMsg.getTop() + (llEnterSystemMsg.getBottom() - llEnterSystemMsg.getTop()) / 2;
        } else {
            centerY = 0;
        }
        // The centre of the first visible entry view is taken in a fixed order: noble add, noble
        // picture, privileger, then system message. It is shifted by lastChatListMarginTop. For
        // example, top 40 and bottom 100 give a centre of 70, and with a margin of 300 the result
        // is 370. When none is visible, the margin alone is returned.
        return lastChatListMarginTop + centerY;
    }

    public BottomControlView getGiftIconView() {
        return mBtnCustomGift;
    }

    @Override
    public boolean getIsBuyFansGroup() {
        // Returns false until init has set mUi.
        if (mUi == null) {
            return false;
        }
        return mUi.isBuyFansGroup();
    }

    public View getJoinFansGuide() {
        return mFansGroupGuideView;
    }

    public int getLastChatListMarginTop() {
        return lastChatListMarginTop;
    }

    public int getTemporaryChatListMarginTop() {
        return temporaryChatListMarginTop;
    }





    public boolean handleBackPressed() {
        // Back is consumed only while the PK notice is on screen. Otherwise false lets the caller
        // handle it.
        if ((mPKNoticeView != null) && mPKNoticeView.isShown()) {
            // PK提示显示时先关闭
            dismissPKNotice();
            return true;
        }

        return false;
    }

    public void hideFansGroupGuideView() {
        if (mFansGroupGuideView != null) {
            mFansGroupGuideView.setVisibility(View.GONE);
        }
    }

    public void hideJoinGroupGuideView() {
        // Hides only when fully opaque, so a guide that is already fading or hidden is left alone.
        if (mFansGroupGuideView != null && mFansGroupGuideView.getAlpha() == 1) {
            mFansGroupGuideView.hide();
        }
    }

    public void hideLottieDownloadLoading() {
        // 隐藏 礼物加载进度条


        if (viewGiftDownload == null) {
            return;
        }
        viewGiftDownload.hideLoading();
    }

    public void init(LiveRoomView ui, boolean isHost,
                     LiveChatMsgAdapter.ChatActionListener chatActionListener, OnItemClickListener onItemClickListener) {
        mUi = ui;
        mIsHost = isHost;
        // The bottom control bar is built only on a fresh entry, not when switching rooms. A null
        // presenter also skips it.
        if (getPresenter() != null && !getPresenter().isSwitchRoom()) {
            if (mIsHost) {
                initHostBottomControl();
            } else {
                initGuestBottomControl();
            }
        }
        try {
            // The gift manager is created once and reused by later init calls. The steps below
            // only refresh its room info and containers.
            if (mLiveGiftAnimManager == null) {
                mLiveGiftAnimManager = new LiveGiftAnimManager();
                mLiveGiftAnimManager.setGiftSwitcher(getPresenter());
                if (getContext() instanceof UxaPageProvider) {
                    String pageId = ((UxaPageProvider) getContext()).getUxaPageId();
                    String openPageId = ((UxaPageProvider) getContext()).getSourcePageId();
                    mLiveGiftAnimManager.setBubbleStyles(pageId,openPageId);
                }

            }
        } catch (Exception e) {
            mUi.finishMySelf();
        }
        DataLiveRoomInfo liveRoomInfo = mUi.getRoomInfo();

        mLiveGiftAnimManager.setRoomInfo(liveRoomInfo);
        setFullScreenGiftRootView(mUi.getGiftAnimContainer());
        mLiveGiftAnimManager.setGiftContainer(mLlGiftContainer);

        // The default top margin is 95dp plus the status bar height. For example, at density 3
        // with a 72px status bar it is 285 + 72 = 357px. configChatListMarginTop later overwrites
        // this value without adding the status bar.
        mChatListMarginTop = DensityUtils.dp2px(AppResources.getInstance().getContext(), 95f) + DensityUtils.getStatusBarHeight(getContext());

        mChatAdapter.setHost(mIsHost);
        if (null != liveRoomInfo) {
            mChatAdapter.setAnchorUid(liveRoomInfo.getUid());
        }
        mChatAdapter.setActionListener(chatActionListener);
        mChatAdapter.setLongClickListener(onItemClickListener);

        if (liveRoomInfo != null) {
            mHostInfoView.setRoomId(liveRoomInfo.getRoomId());
        }
        initHostInfoView();

        if (mIsHost) {
            mHostInfoView.setFollowed(true);
        }

        // The picture button is shown by default only on the host side.
        if (mIsHost) {
            // 主播端默认显示
            isPicBtnShow = true;

        } else {
            isPicBtnShow = false;
        }

        // The picture button always starts lit, on both sides.
        isPicBtnLight = true;

        initConnectMicQuestionAndSendStatus(getPresenter().getDataLiveRoomInfo());

        /**
         * 处理滑动手势
         */
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(new SwipeGestureListener.SwipeCallback() {
            @Override
            public boolean shouldHandleSwipe(float downX, float downY) {

                // A swipe counts only when it starts outside the top bar, the chat bottom bar, the
                // guide view and the quick barrage area. This keeps those views' own touches from
                // being taken as an exit swipe.
                return !DensityUtils.isPointInView(mUi.getTopBarView(), (int) downX, (int) downY)
                        && !DensityUtils.isPointInView(mUi.getChatBottomView(), (int) downX, (int) downY)
                        && !DensityUtils.isPointInView(mUi.getGuideView(), (int) downX, (int) downY)
                        && !isTouchInViewHiQuickBarrage2(LiveRoomLevelThreeContainer.this,downX, downY);
            }

            @Override
            public void onSwipe(boolean fromLeftToRight) {
                // Exiting by swipe must first pass the SwipeExit capability check, then
                // isSlidDisabled. Only a left-to-right swipe acts, and not while the gift pack
                // guide is showing.
                CapabilityGuard.INSTANCE.check(CapabilityType.SwipeExit.INSTANCE, new CapabilityCallback() {

                    @Override
                    public void onAllowed() {
                        if (isSlidDisabled(LiveRoomLevelThreeContainer.this)) {
                            return;
                        }
                        boolean onPackGuide = ServiceHub.getInstance().getGiftModuleService().isOnPackGuide();

                        if (fromLeftToRight && !onPackGuide) {
                            // 小窗逻辑
                            DataLiveRoomInfo roomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
                            // The mini player starts only when room info exists, but the user page
                            // opens either way.
                            if (roomInfo != null) {
                                MiniPlayerHelper.showRoomInMiniPlayer(roomInfo);
                                LiveSdkDelegate.getInstance().setBackgroundPlaying(true);
                            }
                            RouteUtils.open(getContext(),
                                    SchemeUrls.buildUserScheme(getPresenter().getRoomInfo().getUserInfo().getUid(), true));
                        }
                    }
                });

            }
        }));


        // The red point flag is stored per account id and defaults to true when nothing has been
        // saved yet.
        boolean showBtnGrabMusicRedPoint =
                (boolean) SpUtils.get(getContext(),
                        PrefsKeys.showBtnGrabMusicRedPoint + ServiceHub.getInstance().getAccountService().getAccountId(),
                        Boolean.TRUE);

        showOrHideBtnGrabMusicRedPointHost(showBtnGrabMusicRedPoint);

        setListener();

    }

    public void initFollowBtnStatus(boolean hasFollowed) {
        mHostInfoView.setFollowed(hasFollowed);
    }

    public boolean isClearLayoutVisibility() {
        return null != mCtrlAreaClearLayoutCustom && mCtrlAreaClearLayoutCustom.getVisibility() == View.VISIBLE;
    }

    public boolean isMessageRedPointShown() {
        if (mTvUnReadPerMsgViewer == null) {
            return false;
        }
        return mTvUnReadPerMsgViewer.getRedPointVisibility();
    }

    public boolean isMicerUploadPicVideoVisibleAtCustom() {
        return isMicerUploadingPicVideo;
    }

    public boolean isShowLiveRoomNoticeView() {
        return null != viewLiveRoomNotice && e2_2.s(viewLiveRoomNotice);
    }

    public boolean ismIsLiveNoticeShown() {
        return mIsLiveNoticeShown;
    }
}
