package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.data.live.LiveRoomSource;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataUserMedal;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.crown.view.CrownEntryTagView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.wish.view.WishListContainer;
import com.solrino.sharedbox.identify.identify.UserMarkLevelView;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.AppLogger;
import hj.UserCardClickListener;
import uxa.UxaPageProvider;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout
        implements
        LiveGiftAnimManager.GiftAnimListener,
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

    private LiveRoomView mUi;
    private Context mContext;
    private TextView mTvSynWeiBo;
    private BottomControlView mBtnHostConnectMic;
    private ConstraintLayout mLiveRoomInfoHost;
    private RoomHostInfoView mHostInfoView;
    private RoomHostRankView mHostRankView;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;
    private ViewGroup mTopEntranceView;
    private RelativeLayout mRlNone;
    private LiveGiftAnimManager mLiveGiftAnimManager;

    private BottomCtrlBarViewer mCustomBottomCtrl;

    private int HIDDEN_QUICK_BARRAGE_DELAY;
    private Runnable mHideQuickBarrageRunnable;

    private DataLiveAhchorRank mAnchorRankInfo;
    private LiveAnchorPanelDialog mAnchorRankDialog;
    private UserMedalView mUserMedalView;
    private TextView viewLiveRoomNotice;
    private int lastChatListMarginTop;
    private int mChatListMarginTop;
    private int mLastChatListVerticalTop;
    private CrownEntryTagView mCrownEntryTagView;
    private WishListContainer mWishListContainer;
    private boolean isShowMusicTag;
    private boolean isShowWishTag;
    private boolean isShowWinCrownTag;
    private LeakSafeHandler weakHandler;
    private boolean mIsHost;
    private UserMarkLevelView mUserMarkLevelTagView;
    private int mDp10;
    private RelativeLayout.LayoutParams mChatListLayoutParams;

    private void removePortraitTopView() {
        mLiveRoomInfoHost.removeView(mHostInfoView);
        mLiveRoomInfoHost.removeView(mLiveRoomGuardRankView);
        mTopEntranceView.removeView(mHostRankView);
        mRlNone.removeView(viewLiveRoomNotice);
        if (isShowWinCrownTag) {
            mTopEntranceView.removeView(mCrownEntryTagView);
        }
        // Wish, music level tag and medal share one slot, in that priority, so only the one that
        // is showing is removed. The crown tag is handled on its own.
        if (isShowWishTag) {
            mTopEntranceView.removeView(mWishListContainer);
        } else if (isShowMusicTag) {
            mTopEntranceView.removeView(mUserMarkLevelTagView);
        } else if (mUserMedalView != null) {
            mTopEntranceView.removeView(mUserMedalView);
        }
    }

    private void removeUserMarkLevelTagView() {
        if (mUserMarkLevelTagView != null && mUserMarkLevelTagView.getParent() != null) {
            ((ViewGroup) mUserMarkLevelTagView.getParent()).removeView(mUserMarkLevelTagView);
        }
    }

    /**
     * 移除用户佩戴的勋章.
     */
    private void removeUserMedalView() {
        // Removes only from mRlNone. Nulling the field makes setUserMedalData add a fresh view the
        // next time.
        if (mRlNone != null && mUserMedalView != null) {
            mRlNone.removeView(mUserMedalView);
            mUserMedalView = null;
        }
    }

    private void removeWinCrownView(boolean toExpand) {
        removeCrownEntryTagView();
        if (toExpand) {
            expandRankView(true);
        }
    }

    private void removeWishTagView() {
        // The field is nulled after removal so later checks treat the wish tag as absent. The
        // crown tag is then re-laid out against the new state.
        if (mWishListContainer != null && mWishListContainer.getParent() != null) {
            ((ViewGroup) mWishListContainer.getParent()).removeView(mWishListContainer);
            mWishListContainer = null;
            resetTagViewLayoutRule(mCrownEntryTagView);
        }
    }

    /**
     * 主播的勋章.
     */
    private void reportAnchorMedalEvent(String eventType, String data, int clickType) {
        HashMap<String, String> map = new HashMap<>(4);
        String uxaPageId = "";
        String sourcePageId = "";
        // Page ids stay empty when the context does not provide them.
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        // Only three event types are reported; any other type sends nothing. watchType is 1 in
        // landscape and 0 in portrait, and is left out when mUi is null.
        if (TextUtils.equals(eventType, "anchorInfo_medal_click")) {
            map.put("medalid", data);
            if (mUi != null) {
                map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
            }
            AnalyticsTracker.trackWithParams(mContext, "default", "anchorInfo_medal_click", "1",
                    map, uxaPageId, sourcePageId);
        } else if (TextUtils.equals(eventType, "anchorInfo_medal_show")) {
            map.put("medalid", data);
            AnalyticsTracker.trackWithParams(mContext, "default", "anchorInfo_medal_show", "7",
                    map, uxaPageId, sourcePageId);
        } else if (TextUtils.equals(eventType, "click_ranklist")) {
            if (mUi != null) {
                map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
            }
            AnalyticsTracker.trackWithParams(mContext, "default", "click_ranklist", "1",
                    map, uxaPageId, sourcePageId);
        }
    }

    /**
     * 上报夺冠轮播点击.
     */
    private void reportCrownClickEvent(int carouselType) {
        Map<String, String> map = new HashMap<>(4);
        // userType is "0" for the host and "1" for a viewer. A viewer's carouselType of 0 is not
        // sent.
        map.put("userType", mIsHost ? "0" : "1");
        if (mIsHost || carouselType != 0) {
            map.put("carouselType", String.valueOf(carouselType));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "click_grab_crown_carousel").withParams(map).withScale("1").report();
    }

    /**
     * 上报购物车按钮.
     */
    private void reportShoppingCartButton(String type, String streamId) {
        if (getPresenter() != null) {
            getPresenter().reportShoppingCartButton(type, streamId);
        }
    }

    /**
     * 套装商城入口点击.
     */
    private void reportSuitMallClick() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "2");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "taozhuangsale_enterclick").withScale("1").withParams(map).report();
    }

    /**
     * 上报带观看类型的事件.
     *
     * @param status        观看类型
     * @param reportEvtKey  上报事件的key
     */
    private void reportWatchEvent(int status, String reportEvtKey) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(status));
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext, "default", reportEvtKey).withScale("1")
                .withParams(map).report();
    }

    /**
     * 上报轮播点击.
     */
    private void reportWishViewClick(int carouselType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("usertype", String.valueOf(mIsHost ? 0 : 1));
        map.put("carouselType", String.valueOf(carouselType));
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext, "default",
                "click_carousel").withScale("1").withParams(map).report();
    }

    private void resetTagView() {
        AppLogger.common("LiveRoomLevelThreeContainer", "reset tag view show status");
        // Flags are cleared before the views are removed. The re-anchoring run inside
        // removeWishTagView then sees no crown tag and does nothing.
        isShowWishTag = false;
        isShowWinCrownTag = false;
        removeWishTagView();
        removeCrownEntryTagView();
        expandRankView(true);
        if (getPresenter() != null && getPresenter().getDataLiveRoomInfo() != null) {
            updateMusicOrMedalTagView(getPresenter().getDataLiveRoomInfo().getUserInfo());
        }
    }

    /**
     * Acts only when the view passed in matches a tag that is flagged as shown. Any other view is
     * ignored.
     */
    private void resetTagViewLayoutRule(View view) {
        if (view == null) {
            return;
        }
        AppLogger.common("LiveRoomLevelThreeContainer",
                "reset rule isShowWishTag:" + isShowWishTag + ", isShowWinCrownTag:" + isShowWinCrownTag);
        if (isShowWishTag) {
            if (view == mWishListContainer) {
                mWishListContainer.relayout();
            }
        }
        if (isShowWinCrownTag) {
            if (view == mCrownEntryTagView) {
                // Moves the crown tag's anchor depending on whether the wish tag is also showing.
                mCrownEntryTagView.updateAnchor(isShowWishTag);
            }
        }
    }

    /**
     * Gives nested and anonymous classes access to mDp10.
     */
    static int getDp10(LiveRoomLevelThreeContainer container) {
        return container.mDp10;
    }

    private void sendQuickBarrageHiAnalysis(String from, String fromValue) {
        // Without a presenter, nothing is reported.
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(getPresenter().getHostId()));
        // The text is attached only when one is given. The show event passes an empty value, so it
        // has none.
        if (!TextUtils.isEmpty(fromValue)) {
            map.put("text", fromValue);
        }
        getPresenter().uxaEventWithObject("default", from, "1", map);
    }

    /**
     *  上报直播录屏点击事件
     */
    private void sendRecordAnalysis() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(0));
        getPresenter().uxaEventWithObject("default", "click_screen_recording", "1", map);
    }

    /**
     * 上报举报入口
     */
    private void sendReportAnalysis() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(0));
        getPresenter().uxaEventWithObject("default", "click_tool_report", "1", map);
    }


    private void setBtnHostConnectMicShow(boolean canChangeShow) {
        if (mBtnHostConnectMic == null) {
            return;
        }
        // The mic button is only ever shown or hidden for the host. In a mobile WB video room type
        // it is always hidden.
        if (!mIsHost) {
            return;
        }

        boolean isShow = canChangeShow;
        if (LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
            isShow = false;
        }
        mBtnHostConnectMic.setVisibility(isShow ? VISIBLE : GONE);
    }

    private void setCartGoodsRecommendView(boolean isShow) {
        if (mUi != null) {
            mUi.setCartGoodsRecommendView(isShow);
        }
    }

    private void setChatListBottomLocation(boolean showQuickBar) {
        // The host, or a viewer without the quick bar, gets offset 0. Only a viewer with the quick
        // bar gets 35.
        if (mIsHost || !showQuickBar) {
            setChatListBottomLocation(0);
            return;
        }

        setChatListBottomLocation(35);
    }

    private void setConfigChatListHeight() {
        // Landscape uses a fixed 95dp top margin. Portrait restores the last vertical top. Either
        // way the value is remembered as lastChatListMarginTop.
        if (mUi.isLandscape()) {
            mChatListMarginTop = DensityUtils.dp2px(getContext(), 95.0f);
            mChatListLayoutParams.topMargin = mChatListMarginTop;
            lastChatListMarginTop = mChatListMarginTop;
        } else {
            mChatListLayoutParams.topMargin = mLastChatListVerticalTop;
            lastChatListMarginTop = mLastChatListVerticalTop;
        }
    }

    private void setEnterTxt(LiveChatBean bean, TextView tvNickName,
                             TextView tvContent) {
        tvNickName.setText(bean.name);
        tvNickName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Falls back to the default welcome text when there is no enter-room info or its message
        // is empty.
        String content = bean.enterRoomInfo != null
                && !TextUtils.isEmpty(bean.enterRoomInfo.getMessage())
                ? bean.enterRoomInfo.getMessage()
                : getString(LiveRoomSource.DEFAULT_MESSAGE);

        tvContent.setText(content);
    }

    private void setListener() {

        // Requires all these views and the gift manager to be created already; none are
        // null-checked.
        mLiveGiftAnimManager.setGiftListener(this);
        mLiveGiftAnimManager.setGoWallListener(this);
        mLiveGiftAnimManager.setVipIconClickListener(this);

        mHostInfoView.setOnHeadClickListener(this);
        mHostInfoView.setOnFollowClickListener(this);
        mHostInfoView.setViewCallBack(this);
        mHostInfoView.setOnGuardGiftClickListener(this);
        mTvSynWeiBo.setOnClickListener(this);
        mHostRankView.setOnViewClickListener(this);
        viewLiveRoomNotice.setOnClickListener(this);
        mLiveRoomGuardRankView.setLiveRoomGuardRankListener(this);
    }

    private void setNobleTxt(LiveChatBean bean, DataIMNoble noble
            , TextView tvNickName, TextView tvMessage) {
        tvNickName.setText(bean.name);
        String textColor = noble.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            // A color sent without '#' gets one, e.g. "FF5500" becomes "#FF5500", as
            // Color.parseColor requires.
            if (!textColor.startsWith("#")) {
                textColor = "#" + textColor;
            }
            try {
                int intColor = Color.parseColor(textColor);
                tvNickName.setTextColor(intColor);
                tvMessage.setTextColor(intColor);
            } catch (Exception e) {
                AppLogger.common("LiveRoomLevelThreeContainer", "setNobleTxt textColor is " + textColor);
            }
        }
        String content = bean.enterRoomInfo != null
                && !TextUtils.isEmpty(bean.enterRoomInfo.getMessage())
                ? bean.enterRoomInfo.getMessage()
                : getString(LiveRoomSource.DEFAULT_MESSAGE);
        // The welcome text is formatted from the noble name and the entry message.
        tvMessage.setText(String.format(getString(R.string.noble_enter_room_welcome), noble.getName(), content));
    }

    private void setShowQuickBarrage() {
        if (mCustomBottomCtrl == null) {
            return;
        }

        List<String> quickBarrageList = mCustomBottomCtrl.getQuickBarrageList();
        // With no quick barrage texts, the bar is not shown, nothing is reported and no hide is
        // scheduled.
        if (quickBarrageList == null || quickBarrageList.size() == 0) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "setShowQuickBarrage quickBarrageList is null");
            return;
        }

        setQuickBarrageVisibility(View.VISIBLE);
        sendQuickBarrageHiAnalysis("flowcard_sayhi_show", "");
        if (weakHandler == null) {
            weakHandler = new LeakSafeHandler();
        }
        if (mHideQuickBarrageRunnable == null) {
            mHideQuickBarrageRunnable = new HideQuickBarrageRunnable(this);
        }
        // The same runnable is removed and then re-posted, so repeated calls restart the hide
        // delay and leave one pending hide.
        weakHandler.removeCallbacks(mHideQuickBarrageRunnable);
        weakHandler.postDelayed(mHideQuickBarrageRunnable,
                HIDDEN_QUICK_BARRAGE_DELAY);
    }

    private void setUnReadMsgNum(int unreadMsgNumber, TextView tvNumber) {
        tvNumber.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams contentViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins shrink as the text widens. 7 shows "7" with 12dp, 42 shows "42" with 9dp, and
        // 100 or more shows the overflow string with 3dp. Negative numbers fall into the first
        // branch.
        if (unreadMsgNumber < 10) {
            contentViewLP.setMargins(0, 0, DensityUtils.dp2px(mContext, 12.0f), 0);
            tvNumber.setText(unreadMsgNumber + "");
            tvNumber.setLayoutParams(contentViewLP);
        } else if (unreadMsgNumber <= 99) {
            contentViewLP.setMargins(0, 0, DensityUtils.dp2px(mContext, 9.0f), 0);
            tvNumber.setText(unreadMsgNumber + "");
            tvNumber.setLayoutParams(contentViewLP);
        } else {
            contentViewLP.setMargins(0, 0, DensityUtils.dp2px(mContext, 3.0f), 0);
            String numOverFlowMsg = getString(R.string.str_num_more_99);
            tvNumber.setText(numOverFlowMsg);
            tvNumber.setLayoutParams(contentViewLP);
        }
    }

    /**
     * 设置用户勋章数据
     * @param dataLogin 用户详细信息
     */
    private void setUserMedalData(DataLogin dataLogin) {
        if (dataLogin == null) {
            removeUserMedalView();
            return;
        }
        List<DataUserMedal> medalInfoList = dataLogin.getUserMedalInfoResp();
        // A null user or an empty medal list removes any medal view.
        if (medalInfoList == null || medalInfoList.size() < 1) {
            removeUserMedalView();
            return;
        }
        // A view that already holds medals is replaced rather than refilled. Either way, data and
        // listener are set on a freshly added view.
        if (mUserMedalView == null || mUserMedalView.getChildCount() <= 0) {
            addUserMedalView();
        } else {
            removeUserMedalView();
            addUserMedalView();
        }
        mUserMedalView.setUserMedalData(medalInfoList);
        mUserMedalView.setMedalClickListener(this);
        String medalIds = initConvertMedalIdToStr(medalInfoList);
        // The show event is sent only when the medal ids give a non-empty string.
        if (!TextUtils.isEmpty(medalIds)) {
            reportAnchorMedalEvent("anchorInfo_medal_show", medalIds, 1);
        }
    }

    /**
     * 展示主播榜单与勋章面板.
     */
    private void showAnchorRankAndMedalDialog(int initTabIndex, int currentSelectTab) {
        this.mAnchorRankDialog = new LiveAnchorPanelDialog();
        mAnchorRankDialog.setCurrentSelectTab(currentSelectTab);
        // Needs a non-null presenter, room info and mUi; none of these are checked here.
        mAnchorRankDialog.setAnchorMedalInfo(getPresenter().getDataLiveRoomInfo().getUid());
        mAnchorRankDialog.setAnchorRankInfo(mAnchorRankInfo);
        mAnchorRankDialog.setmIsHost(mIsHost);
        mAnchorRankDialog.setIsLiveRoom(true);
        mAnchorRankDialog.setmSupportClickedListener(this);
        mAnchorRankDialog.setShowUserCardClickListener(this);
        mAnchorRankDialog.setmInitTabIndex(initTabIndex);
        // Panel items are clickable only for a viewer who is neither on mic nor has a pending
        // request.
        boolean isLiveRoomClickable = !mIsHost && !getPresenter().isMySelfOnMic() && !LiveRoomPresenter.isInRequest();
        mAnchorRankDialog.setmIsLiveroomClickable(isLiveRoomClickable);
        mAnchorRankDialog.showAnchorPanel(mUi.getChildFragmentManager());
        // On dismiss the dialog reference is cleared. When both tags are shown, the rank view
        // collapses again, undoing the expansion done before opening.
        mAnchorRankDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                LiveRoomLevelThreeContainer.setAnchorRankDialog(LiveRoomLevelThreeContainer.this, null);
                if (LiveRoomLevelThreeContainer.isShowWinCrownTag(LiveRoomLevelThreeContainer.this)
                        && LiveRoomLevelThreeContainer.isShowWishTag(LiveRoomLevelThreeContainer.this)) {
                    LiveRoomLevelThreeContainer.expandRankViewOf(LiveRoomLevelThreeContainer.this, false);
                }
            }
        });
    }

    private void showAnchorRankAndMedalDialogByAnim(final int initTabIndex, final int currentSelectTab) {
        if (!(isShowWishTag && isShowWinCrownTag)) {
            showAnchorRankAndMedalDialog(initTabIndex, currentSelectTab);
            return;
        }
        // Only when both the wish and crown tags are shown is the rank view expanded first. The
        // dialog opens once that animation ends or is cancelled.
        expandRankView(true, true, new AnimatorListenerAdapter() {
            private void runAfterAnimation(Animator animator) {
                // A cancelled animator also calls onAnimationEnd. Removing the listener on the
                // first callback keeps the dialog from opening twice.
                if (animator != null) {
                    animator.removeListener(this);
                }
                LiveRoomLevelThreeContainer.showAnchorRankAndMedalDialogOf(LiveRoomLevelThreeContainer.this,
                        initTabIndex, currentSelectTab);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runAfterAnimation(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runAfterAnimation(animation);
            }
        });
    }

    /**
     * Static, holding the container only weakly, so a hide still pending on the handler does not
     * keep a detached room view alive. If the container is gone, the hide is skipped.
     */
    private static class HideQuickBarrageRunnable implements Runnable {

        private final WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public HideQuickBarrageRunnable(LiveRoomLevelThreeContainer container) {
            this.containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "HideQuickBarrageRunnable reference is null.");
                return;
            }
            container.setQuickBarrageVisibility(View.GONE);
        }
    }
}
