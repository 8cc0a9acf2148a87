package com.solrino.room.core.view;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.crown.view.CrownEntryTagView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.manager.TipsManager;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.panel.more.LiveRoomLandscapeMoreFragment;
import com.solrino.room.utils.ContainerAnimator;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.FansGroupGuideView;
import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import constants.AppConstants;
import app.log.AppLogger;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import hj.UserCardClickListener;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout implements LiveGiftAnimManager.GiftAnimListener, LiveGiftAnimManager.GoWallAnimListener
        , LiveGiftAnimManager.VipIconClickListener, RoomHostInfoView.OnFollowClickListener, RoomHostInfoView.OnHeadClickListener
        , View.OnClickListener, RoomHostRankView.OnRankViewClickListener, RoomHostInfoView.OnKVipClickListener
        , LiveRoomGuardRankView.LiveRoomGuardRankListener, LiveAnchorPanelDialog.SupportClickListener, UserCardClickListener
        , UserMedalView.UserMedalClickListener, RoomHostInfoView.FansGroupCallback, RoomHostInfoView.OnGuardGiftClickListener {

    private Context mContext;
    private boolean mIsHost;
    private DataCartConfigResp mDataCartConfigResp;

    /**
     * 主播连麦按钮区域
     */
    private BottomControlView mBtnHostConnectMic;
    private BottomControlView mBtnHostMore;
    private BottomControlView mBtnHostPerMsg, mBtnHostGift, mBtnPiaChange;
    private BottomControlView mBtnCustomGift;
    private BottomControlView mBtnCustomQuickGift;
    private BottomControlView mTvUnReadPerMsgViewer;

    /**
     * 主播信息区域
     */
    private RoomHostInfoView mHostInfoView;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;

    // 主播底部控制区域
    private RelativeLayout mHostRlBottomCtrl;
    private FrameLayout mHostParentShoppingCart;
    private ImageView mHostIvShoppingCart;
    private FrameLayout mParentShoppingCart;
    private ImageView mIvShoppingCart;
    private TextView mTvSynWeiBo;
    // 礼物动画播放管理类
    private LiveGiftAnimManager mLiveGiftAnimManager;
    private LinearLayout mLlGiftContainer, mLlPromptContainerHost;

    private LiveRoomCallbacks.LiveRoomActionListener mCallback;
    private com.solrino.room.core.LiveRoomView mUi;

    /**
     * 控制器
     */
    private BottomCtrlBarViewer mCustomBottomCtrl;
    private BottomCtrlBarFragment mBottomCtrlBarFragment;

    private RelativeLayout mRlNone;

    /**
     * 礼物下载Loading
     */
    private LiveGiftLoadingView viewGiftDownload;

    private ContainerAnimator viewSwitchAnimator;

    private ConstraintLayout mCtrlAreaClearLayoutCustom;
    private TextView viewLiveRoomNotice;
    /**
     * Handler and runnable are created once and reused, so removeCallbacks can cancel an earlier
     * post of the same runnable.
     */
    private LeakSafeHandler weakHandler;
    private Runnable cartGoodsRunnable;

    private boolean mIsLiveNoticeShown;
    private int mQuestionNum;

    private View mPKNoticeView;

    private CrownEntryTagView mCrownEntryTagView;

    private FansGroupGuideView mFansGroupGuideView;

    public void setGiftLayout() {
        setGiftLayout(mLlGiftContainer);

    }

    public void setHostBottomCtrlVisibility(boolean isVisibility) {
        // Logs and ignores the call when the host bottom bar was never bound.
        if (mHostRlBottomCtrl == null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "setHostBottomCtrlVisibility mHostRlBottomCtrl is null");
            return;
        }
        if (isVisibility) {
            mHostRlBottomCtrl.setVisibility(View.VISIBLE);
        } else {
            mHostRlBottomCtrl.setVisibility(View.GONE);
        }
    }

    /**
     * 房管应该显示连麦按钮的未读申请数量
     */
    public void setManagerUnReadMicNum(int unReadMicNum) {
        // A count above zero switches to the highlighted mic icon. The red point always receives
        // the raw count.
        if (mCustomBottomCtrl == null) {
            return;
        }
        if (unReadMicNum > 0) {
            mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.icon_bro_connect_linking_wired_high_n);
        } else {
            mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
        }
        mCustomBottomCtrl.setConnMicRedPointCount(unReadMicNum);
    }

    public void setNetworkDelayStatus(int netStatus, int delayTime) {
        mHostInfoView.setNetworkDelayStatus(netStatus, delayTime);

    }

    /**
     * The empty layout turns INVISIBLE and keeps its space, while the PK notice becomes GONE.
     */
    public void setNoneLayoutVisibility(boolean visibility) {
        if (visibility) {
            mRlNone.setVisibility(View.VISIBLE);
            if (mPKNoticeView != null) {
                mPKNoticeView.setVisibility(View.VISIBLE);
            }
        } else {
            mRlNone.setVisibility(View.INVISIBLE);
            if (mPKNoticeView != null) {
                mPKNoticeView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnPkEventClick(GroupGiftActionListener listener) {
        this.mOnBtnPkClickListener = listener;
    }

    /**
     * Only turns a red point on, whatever the count. This method never hides it, even for zero.
     */
    public void setPerMsgUnReadNum(int unReadNum) {
        if (mIsHost){
            if (mBtnHostPerMsg != null){
                mBtnHostPerMsg.setRedPointVisibility(true);
            }
        } else {
            if (mTvUnReadPerMsgViewer != null){
                mTvUnReadPerMsgViewer.setRedPointVisibility(true);
            }
        }

    }

    // 设置快速弹幕按钮是否隐藏
    public void setQuickBarrageVisibility(int visibility){
        if (mCustomBottomCtrl != null){
           mCustomBottomCtrl.setQuickBarrageVisibility(visibility);
        }
    }

    // 快速设置自定义礼物
    public void setQuickSendGiftView(DataQuickGift dataQuickSend) {
        // A null quick gift hides the custom quick-gift button.
        if (dataQuickSend != null) {
            showCustomQuickGiftButton(true, dataQuickSend);
        } else {
            showCustomQuickGiftButton(false, null);
        }
    }

    public void setRestMoonVisibility(int mVisibility) {
        mHostInfoView.setRestMoonVisibility(mVisibility);

    }

    /**
     * The cart button shares a slot with another button: the connect-mic button for the host, the
     * quick-gift button for viewers. Showing one hides the other, with an animation when both were
     * involved. The config is stored even when neither cart view exists.
     */
    public void setShoppingCartView(DataCartConfigResp dataCartConfigResp) {

        // Created once and reused for every later swap.
        if (viewSwitchAnimator == null) {
            viewSwitchAnimator = new ContainerAnimator();
        }
        mDataCartConfigResp = dataCartConfigResp;
        if (mIsHost && mHostParentShoppingCart != null) {
            //主播购物车设置
            if (isShowCartButton(dataCartConfigResp)) {
                mHostIvShoppingCart.setBackgroundResource(
                        dataCartConfigResp.isCartOpen() ? R.drawable.live_kl_icon_live_shopping_cart :
                                R.drawable.live_kl_icon_live_shopping_cart_close
                );
                // The cart appears directly when the mic button is absent or gone, or
                // isHostConnectMicShow(true) holds. The visibility check keeps repeat calls from
                // reporting the show event again.
                if (mBtnHostConnectMic == null || mBtnHostConnectMic.getVisibility() == View.GONE || isHostConnectMicShow(true)) {
                    if (mHostParentShoppingCart.getVisibility() != View.VISIBLE) {
                        mHostParentShoppingCart.setVisibility(View.VISIBLE);
                        reportShoppingCartButton("3", "liveshop_cartbutton_show");
                    }
                } else {
                    // Otherwise the mic button is hidden and the animator swaps it for the cart.
                    // This path reports the show event every time it runs.
                    mBtnHostConnectMic.setVisibility(View.GONE);
                    viewSwitchAnimator.playAnimations(mContext, mBtnHostConnectMic, mHostParentShoppingCart, false);
                    reportShoppingCartButton("3", "liveshop_cartbutton_show");
                }
            } else {
                // With no cart to show, the cart is hidden without animation unless it is visible
                // and isHostConnectMicShow(true) is false. In that case it animates back to the
                // mic button.
                if (mHostParentShoppingCart == null || mHostParentShoppingCart.getVisibility() == View.GONE || !isHostConnectMicShow(true)) {
                    if (mHostParentShoppingCart != null) {
                        mHostParentShoppingCart.setVisibility(View.GONE);
                    }
                } else {
                    mHostParentShoppingCart.setVisibility(View.GONE);
                    viewSwitchAnimator.playAnimations(mContext, mHostParentShoppingCart, mBtnHostConnectMic, false);

                }

            }
        } else if (mParentShoppingCart != null) {
            // 购物车按钮设置
            if (isShowCartButton(dataCartConfigResp)) {
                mIvShoppingCart.setBackgroundResource(R.drawable.live_kl_icon_live_shopping_cart);
                // If no quick-gift button is showing, the cart is simply made visible. Otherwise
                // the quick-gift button is hidden and replaced by the cart.
                if (mBtnCustomQuickGift == null || mBtnCustomQuickGift.getVisibility() == View.GONE) {
                    //无自定义礼物显示
                    if (mParentShoppingCart.getVisibility() != View.VISIBLE) {
                        mParentShoppingCart.setVisibility(View.VISIBLE);
                        reportShoppingCartButton("3", "liveshop_cartbutton_show");
                    }
                } else {
                    viewSwitchAnimator.playWithHide(mContext, mBtnCustomQuickGift, mParentShoppingCart);
                    reportShoppingCartButton("3", "liveshop_cartbutton_show");

                }
                // A recommended gift schedules the cart animation 500 ms later. The old post is
                // removed first and the same runnable is reused, so only the latest request is
                // ever pending.
                if (dataCartConfigResp.getRecommendGiftResp() != null) {
                    if (weakHandler == null) {
                        weakHandler = new LeakSafeHandler();
                    }
                    weakHandler.removeCallbacks(cartGoodsRunnable);
                    if (cartGoodsRunnable == null) {
                        cartGoodsRunnable = new ContainerRefRunnable(this);
                    }
                    weakHandler.postDelayed(cartGoodsRunnable, 500);
                }
            } else {
                // Swaps back to the quick-gift button only when the presenter has quick goods and
                // the cart isn't already gone. Otherwise the cart is just hidden.
                if (getPresenter() != null && getPresenter().getQuickGoods() != null && mBtnCustomQuickGift != null
                        && mParentShoppingCart.getVisibility() != View.GONE) {
                    viewSwitchAnimator.playWithHide(mContext, mParentShoppingCart, mBtnCustomQuickGift);
                } else {
                    mParentShoppingCart.setVisibility(View.GONE);
                }


            }

        }
    }

    /**
     * 设置同步微博按钮是否显示
     */
    public void setSynWeiBoVisibility(boolean isShow) {
        // Shown only when the Weibo share switch isn't hiding it, the caller asks, and the account
        // is logged in through Weibo.
        if (!LiveSwitchConfigData.isHideWeiBoShareBtn && isShow && ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
            mTvSynWeiBo.setVisibility(View.VISIBLE);
        } else {
            mTvSynWeiBo.setVisibility(View.GONE);
        }
    }


    /**
     * @param unReadMicNum 未读的申请连麦的数量
     */
    public void setUnReadMicNum(int unReadMicNum) {
        // Any count above zero on OBS or PC rooms still hides the red point. Elsewhere the
        // background and count follow the number. Zero or less clears the point.
        if (unReadMicNum > 0) {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || LiveSdkDelegate.getInstance().isPCRoomType()) {//obs和电脑推流不显示红点
                mBtnHostConnectMic.setRedPointVisibility(false);
            } else {
                setBtnHostConnectMicBg(unReadMicNum);
                mBtnHostConnectMic.setRedPointCount(unReadMicNum);
            }
        } else {
            setBtnHostConnectMicBg(unReadMicNum);
            mBtnHostConnectMic.setRedPointVisibility(false);
        }
    }

    /**
     * On OBS or PC video rooms the question red point is always off and mQuestionNum keeps its
     * previous value. The bottom bar fragment is updated only while visible. The more button's red
     * point follows the count either way.
     */
    public void setUnanswerQuestionNum(int questionNum) {
        if (questionNum > 0) {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || LiveSdkDelegate.getInstance().isPCVideoRoomType()) {//obs推流不显示红点
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setHostQuestionRedPointVisibility(false);
                }
            } else {
                mQuestionNum = questionNum;
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setBtnHostQuestionBg(mQuestionNum);
                    mBottomCtrlBarFragment.setHostQuestionsetRedPointCount(mQuestionNum);
                }
                mBtnHostMore.setRedPointVisibility(true);
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "unanswer question num" + questionNum);
            }
        } else {
            mQuestionNum = questionNum;
            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.setBtnHostQuestionBg(mQuestionNum);
                mBottomCtrlBarFragment.setHostQuestionRedPointVisibility(false);
            }
            mBtnHostMore.setRedPointVisibility(false);
        }
    }

    public void setWinCrownTagViewData(DataWinCrownTask roomWinCrowns) {
        if (mCrownEntryTagView == null) {
            return;
        }
        mCrownEntryTagView.setData(roomWinCrowns, mIsHost);
    }

    public void setmCallback(LiveRoomCallbacks.LiveRoomActionListener mCallback) {
        this.mCallback = mCallback;
    }

    public void setmIsLiveNoticeShown(boolean mIsLiveNoticeShown) {
        this.mIsLiveNoticeShown = mIsLiveNoticeShown;
    }

    public void showGiftAnim(ArrayList<DataGoods> goodsList, ArrayList<DataGoods> pkCustomGoods) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.showGiftAnim2(goodsList, pkCustomGoods, "showGiftAnim", null);
        }
    }

    /**
     * 呼起礼物面板
     */
    public void showGiftPanel(int isTheme) {
        if (getPresenter() != null) {
            getPresenter().showGiftPanel(isTheme);
        }
    }

    /**
     * 显示走廊动画
     */
    public void showGoWallAnim(ArrayList<LiveChatBean> dataLogs, ArrayList<LiveChatBean> dataDanMru) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.showGoWallAnim(dataLogs, dataDanMru);
        }
    }

    public void showGuardRankingAvatarsTop3(List<DataGuardRanking> guardRankingList) {
        mLiveRoomGuardRankView.showTopThreeRanking(guardRankingList);
    }


    /**
     * 显示加入粉丝团引导
     */
    public void showJoinFansGroupGuide(DataFansGroupNotice notice) {
        // The guide view is built once on first use, starting at alpha 0, and is placed 312dp wide
        // below the host info, aligned to the end. Its arrow position is measured only at
        // creation.
        if (mFansGroupGuideView == null) {
            mFansGroupGuideView = new FansGroupGuideView(mContext);
            mFansGroupGuideView.setAlpha(0f);
            mRlNone.addView(mFansGroupGuideView);
            // After the guide is added, the gift container moves to the top of its parent's
            // drawing order.
            mLlGiftContainer.bringToFront();
            // The cast relies on addView having given the guide RelativeLayout params from
            // mRlNone.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFansGroupGuideView.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(getContext(), 312);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.view_live_room_info_host);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            mFansGroupGuideView.setLayoutParams(layoutParams);
            mFansGroupGuideView.setArrowTempLocation(mLiveRoomGuardRankView.getGuardGroupViewWidthLocationOnScreen());
        }

        // Runs on every call, before the new notice data is set.
        checkAndDismissPKNotice();

        // A click on the guide opens the fans group with source 3 and reports the guide click.
        mFansGroupGuideView.setData(notice, () -> {
            onFansGroupClick(3);
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    getLiveContext(this),
                    "default",
                    "click_guide_join_guard")
                    .setActionType("1")
                    .report();
        });
    }

    /**
     * 横屏下显示更多
     */
    public void showLandscapeMoreFragment(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The tag used for this lookup must match the one used in add below.
        Fragment prevFragment = fm.findFragmentByTag("landscape_more");
        if (prevFragment != null) {
            transaction.B(prevFragment);
        }
        String giftRefine=null;
        String wearUrl=null;
        String suitMallUrl=null;
        String pktdEntranceUrl =null;
        String wishListUrl=null;
        String crownUrl=null;
        String tarotPicBookUrl = null;
        String advWarmPackUrl = null;
        String groupGiftUrl = null;
        String petUrl=null;
        DataMorePanel morePanelData = null;

        // Without a presenter every URL stays null and the gift effect switch is passed as true.
        LiveRoomPresenter presenter = getPresenter();
        if (presenter != null) {
            giftRefine=presenter.getGiftRefineUrl();
            wearUrl=presenter.getDecorationUrl();
            suitMallUrl=presenter.getSuitMallUrl();
            pktdEntranceUrl =presenter.getShellMallUrl();
            wishListUrl=presenter.getWishListUrl();
            tarotPicBookUrl = presenter.getTarotPicBookUrl();
            advWarmPackUrl = presenter.getAdvWarmPackUrl();
            groupGiftUrl = presenter.getGroupGiftUrl();
            crownUrl=presenter.getCrownUrl();
            petUrl = presenter.getPetUrl();
            morePanelData = presenter.getMorePanelData();
        }
        LiveRoomLandscapeMoreFragment landscapeMoreFragment =
                LiveRoomLandscapeMoreFragment.newInstance(mIsHost,
                        presenter == null || presenter.isViewerGiftEffectSwitcherOpen, false,
                        giftRefine, wearUrl, suitMallUrl, pktdEntranceUrl,
                        wishListUrl,crownUrl,tarotPicBookUrl,advWarmPackUrl,groupGiftUrl,petUrl, morePanelData);
        // Clicks in the landscape panel come back to this container's onClick.
        landscapeMoreFragment.setOnClickListener(this);
        transaction.add(landscapeMoreFragment, "landscape_more");
        transaction.r();
    }

    /**
     * 模拟点击拉起直播间公告
     */
    public void showLiveRoomNoticeDialog() {
        if (viewLiveRoomNotice != null) {
            // Fires the notice view's click handling as if tapped, and does nothing before that
            // view exists.
            viewLiveRoomNotice.performClick();
        }
    }

    /**
     * 礼物下载Loading
     */
    public void showLottieDownloadLoading(long giftGoodsId, String url) {
        // Inflation may leave the view null, and then nothing is shown. The notice view is
        // attached again on each call.
        inflateDownloadLoadingView();
        if (viewGiftDownload == null) {
            return;
        }
        viewGiftDownload.setNoticeView(viewLiveRoomNotice);
        viewGiftDownload.showDownloadLoading(giftGoodsId, url);
    }

    public void showMoreTips(boolean isShow) {
        if (isShow) {
            // The flag is stored per account and defaults to true, so the tip shows until it is
            // hidden once. Every hide writes false, so after that the tip never shows again for
            // that account.
            boolean isShowTip = (Boolean) SpUtils.get(mContext,
                    AppConstants.SHOW_MORE_HOST_PROMPT + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.TRUE);
            if (isShowTip) {
                TipsManager.getInstance().showTips(getContext(), mLlPromptContainerHost, mBtnHostMore, 4);
            } else {
                TipsManager.getInstance().hideTips(4);
                SpUtils.put(mContext, AppConstants.SHOW_MORE_HOST_PROMPT + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
            }
        } else {
            TipsManager.getInstance().hideTips(4);
            SpUtils.put(mContext, AppConstants.SHOW_MORE_HOST_PROMPT + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
        }
    }

    /**
     * 点击图标 显示或隐藏界面上所有的按钮
     */
    public void showOrHideAllUi() {
        // Toggles on the current clear-layout state. Entering pure mode reports type 0 and
        // restoring reports 1. Only viewers get the clear-mode control layout.
        int purePlay;
        boolean isClearMode = isClearLayoutVisibility();

        if (!isClearMode) {//纯净播放
            mUi.setProgressVisible(true);
            mUi.setSendEnabled(false);
            purePlay = 0;
            if (!mIsHost) {
                mCtrlAreaClearLayoutCustom.setVisibility(View.VISIBLE);
            }

        } else {//恢复
            mUi.setProgressVisible(false);
            mUi.setSendEnabled(true);
            purePlay = 1;
            if (!mIsHost) {
                mCtrlAreaClearLayoutCustom.setVisibility(View.GONE);
            }
        }

        if (mIsHost) {
            AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_puremode");
        } else {
            AnalyticsUtil.logEventSimple(mContext, "click_liveroom_audience_puremode");
        }

        // Sized 3 for the two entries. watchType is always 0 here.
        HashMap<String, String> tmpMap = new HashMap<>(3);
        tmpMap.put("type", String.valueOf(purePlay));
        tmpMap.put("watchType", String.valueOf(0));
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext,
                "default",
                "click_clearscreen"
        )
                .setCurrentPageId(mUi.getCurrentPageId())
                .setParams(tmpMap)
                .setActionType("1")
                .report();
    }

    public void showOrHideBtnNewGiftRedPoint(boolean isShow) {
        if (mBtnCustomGift != null) {
            mBtnCustomGift.setRedPointVisibility(isShow);
        }
        if (mBtnHostGift != null) {
            mBtnHostGift.setRedPointVisibility(isShow);
        }
    }

    /**
     * 显示或隐藏切换剧本按钮
     */
    public void showOrHideChangePiaScriptBtn(boolean isShow) {
        mBtnPiaChange.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void showOrHideMoreRedPointViewerAtCustom(boolean isShow) {
        if (isShow) {
            mCustomBottomCtrl.updateShowMoreRedPoint(true);
        } else {
            mCustomBottomCtrl.updateShowMoreRedPoint(false);
        }
    }

    /**
     * 展示pk通用公告
     */
    public void showPKNotice(String title, int subType) {
        // Shown only when couldShowPKNotice allows it.
        if (couldShowPKNotice()) {
            doShowPKNotice(title, subType);
        }
    }

    public interface GroupGiftActionListener {
        void onCloseRequested();

        void onPkBtnStatusChange(int status);
    }

    private GroupGiftActionListener mOnBtnPkClickListener;

    // 弱引用持有容器，避免延迟任务导致泄漏
    private static class ContainerRefRunnable implements Runnable {

        private WeakReference<LiveRoomLevelThreeContainer> containerWeakReference;

        public ContainerRefRunnable(LiveRoomLevelThreeContainer container) {
            containerWeakReference = new WeakReference<>(container);

        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerWeakReference.get();
            if (container == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "reference is null.");
                return;
            }
            // Runs on the main thread through the handler, with the container still referenced.
            showIvShoppingCartAnim2(container);
        }
    }
}
