package com.solrino.room.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.PermissionGuard;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMicMuteInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.crown.WinCrownDialog;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.guard.gift.GuardGiftActivitiesDialog;
import com.solrino.room.guard.gift.GuardGiftActivitiesPageCallBack;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.pk.PKFriendSettingDialog;
import com.solrino.room.pk.PkInvitationDialog;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.ext.ViewUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import events.FinishRoomEvent;
import app.event2.IntPoint;
import app.event2.PausedHolder;
import events.QueryNewRoomEvent;
import events.RoomBgChangeEvent;

import account.AccountService;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;

/**
 * Description 直播间
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements
        LiveRoomView,
        View.OnClickListener,
        TextView.OnEditorActionListener,
        TextWatcher,
        LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback,
        EnterDataCallback,
        RadioGroup.OnCheckedChangeListener,
        GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener,
        IShowGiftPanel,
        IShowUserCard, PKUserCardListener, GiftAtlasListener,
        GiftPanelCallback, RoomPanelListener,
        TrafficCardCallback, PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {
    /**
     * Static, so this value is shared by every RoomFragment instance, not kept per room.
     */
    public static boolean isLiving;
    private boolean hiddenBySwitch;
    private boolean isOverlayAdded;
    private RelativeLayout roomRootLayout;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private boolean isSoundEffectOn;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private FrameLayout contentContainer;
    private boolean isFullScreenMode;
    private View restViewPager;
    private DataRoomPkResp pkResp;
    private File localFile;
    private Context context;
    private View barrageInputView;
    private LinearLayout containerLayout;
    private boolean isHost;
    private DataLiveRoomInfo roomInfo;
    private DataLogin loginData;
    private ScreenShotManager dynamicManager;
    private LandscapeRoomController landscapeView;
    private RoomOrientationHelper orientationHelper;
    private MultiSendGoodsParams multiSendGoodsParams;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment.
     */
    private Handler handler = new Handler();
    private boolean displayImgZoomable = false;
    private boolean hasLoaded = false;
    /**
     * Starts on the normal tab, which is the only tab that attaches bubble data to sent messages.
     */
    private int currentTabId = R.id.rb_normal_tab_title;
    private boolean isPkRunning = false;

    /**
     * Checks run in order: visitors are stopped first, then the comment level limit (skipped for
     * type 2), then the blacklist (the host is exempt), and only then the room info. Each failure
     * returns without sending.
     */
    @Override
    public void showUrlTip(String url, int type) {
        if (ServiceHub.getInstance().getAccountService().isVisitor()) {
            ToastUtils.show4(getContext().getString(R.string.system_defend_can_not_publish));
            return;
        }
        if (type != 2) {
            int barrageLevel = ServiceHub.getInstance().getAccountService().getCommentLevelLimit();
            if (!PermissionGuard.checkAuthenticationWithLevel(getActivity(), "Android_RoomFragment",
                    String.format(getString(R.string.comment_level_limit), barrageLevel), barrageLevel)) {
                return;
            }
        }

        if (getPresenter().isAddBlack() && !isHost) {
            showToast(R.string.user_be_forbided_comment);
            return;
        }
        if (roomInfo == null) {
            AppLogger.liveInfo("RoomFragment", "sendMessage() dataLiveRoomInfo is null");
            return;
        }

        // Type 2 always goes out from the normal tab, so it also gets the bubble data picked up
        // below.
        if (type == 2) {
            currentTabId = R.id.rb_normal_tab_title;
        }
        AppLogger.liveInfo("RoomFragment", "sendMessage()  SendCheckedId: " + currentTabId
                + " barrageType: " + type + ", content: " + url);
        DataLiveBubble dataLiveBubble = null;
        if (currentTabId == R.id.rb_normal_tab_title) {
            dataLiveBubble = getPresenter().getSendBubbleData();
        }
        // planId and sourceSubtype start at -1 so that, with no advert object, the plain builder
        // is used. org.json's optLong returns 0 for a missing key, so an object without these keys
        // still picks the full builder, with 0 as the value.
        int styleType = RoomStyleUtils.normalizeType(type);
        // 如果是普通聊天，并且有计划id和来源，则将计划id、来源带上发出；其他情况，不带该信息
        long planId = -1;
        long sourceSubtype = -1;
        JSONObject obj = null;
        if (mPresenter != null) {
            obj = mPresenter.getLiveRoomAdvJSONObject(roomInfo.getRoomId());
        }
        if (obj != null) {
            planId = obj.optLong("planId");
            sourceSubtype = obj.optLong("sourceSubtype");
        }
        // The full message carrying planId and sourceSubtype is built only for type 0 and only
        // when both ids differ from -1. Every other case uses the shorter builder.
        String message = type == 0
                && planId != -1 && sourceSubtype != -1
                ? LiveChatFactory.buildChatMessageFull(
                        url,
                        roomInfo.getRoomId(),
                        dataLiveBubble,
                        styleType,
                        planId,
                        sourceSubtype)
                : LiveChatFactory.buildChatMessageWithMst(
                        url,
                        roomInfo.getRoomId(),
                        dataLiveBubble,
                        styleType);

        sendComment(message, url, type);
    }

    @Override
    public void showPkStatus(int state) {
        updateLastPkRoomState(state);
    }

    @Override
    public int getRoomStatus() {
        // -1 means no PK response has been received yet. Otherwise this is the state of the last
        // cached response.
        if (pkResp == null) {
            return -1;
        }
        return pkResp.getState();
    }

    @Override
    public boolean isScreenLocked() {
        return  isPkRunning;
    }

    @Override
    public int getSeatCount() {
        return getPresenter().getRoomUserType();
    }

    @Override
    public boolean isVoiceOn() {
        return isFullScreenMode;
    }

    @Override
    public void showMicAndQuestion(final DataMicAndQuestionBean dataMicAndQuestionBean) {
        if (dataMicAndQuestionBean == null) return;
        levelTwoContainer.updateMicAndQuestion(dataMicAndQuestionBean);
    }

    @Override
    public void hideMicAndQuestionPanel() {
        dismissTipDialog();
    }

    @Override
    public void showShareDialog(String name, long userId, CommonDialog commonDialog, boolean isBlack) {

        new CommonUseDialog(context)
                .hideTitleView()
                .setMessge(String.format(StringResUtil.a(R.string.add_to_backlist_msg), name))
                .setConfirmBtnText(StringResUtil.a(R.string.common_confirm))
                .setCancelBtnText(StringResUtil.a(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().onClickAddBlockUser(userId);
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                        AnalyticsUtil.logPageStart(getRoomContext(RoomFragment.this), "add_blacklist_windowshow_click");
                    }
                }).show();

    }

    @Override
    public void hideShareDialog() {
        if (levelTwoContainer != null) {
            levelTwoContainer.hidePanel();
        }
        hideBottomBar();
    }

    @Override
    public void showRoomTip(String largeMsg, String smallMsg) {
        AccountService accountService = ServiceHub.getInstance().getAccountService();
        if (accountService != null) {
            accountService.checkAuthLevelLimit(getContext(), largeMsg, smallMsg);
        }
    }

    /**
     * True only for PC, VR or phone video rooms that have not loaded yet. A null room info gives
     * false.
     */
    @Override
    public boolean isWatching() {
       if(roomInfo == null) return false;
       return (roomInfo.isPCVideoRoomType() || roomInfo.isVRVideoRoomType() || roomInfo.isPhoneVideoRoomType()) && !hasLoaded;
    }

    public boolean handleBackPressed() {
        if (levelThreeContainer != null) {
            return levelThreeContainer.handleBackPressed();
        }
        return false;
    }

    @Override
    public void updateRoomHeader(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // Only a positive diamond count updates the header, so 0 leaves the previous value on
        // screen.
        if (roomInfo.getDiamonds() > 0) {
            levelThreeContainer.updateHostDiamonds(roomInfo.getDiamonds());
        }
        // The host's live room info is refreshed only while live and when no share is required
        // before entering the AV room.
        if (isLiving && isHost && !getPresenter().isNeedShareBeforeEnterAvRoom()) {
            levelTwoContainer.updateRoomInfo(roomInfo, isLiving);
        }

        loginData = roomInfo.getUserInfo();
        // Without embedded user info, it is fetched by the room's uid. The view is updated only
        // when the data is already present.
        if (loginData == null) {
            getPresenter().getUserInfo(roomInfo.getUid());
        } else {
            updateViewWithUserData(loginData);
        }
    }

    @Override
    public void setSpeakerOn(boolean isSpeakerOn) {
        if (isSpeakerOn && levelThreeContainer != null){
            levelThreeContainer.performGiftClick();
        }
    }

    @Override
    public void setVolume(int volume) {

        AppLogger.liveInfo("RoomFragment", "selfSendCustomMessageSuccess() send danmu success");

        // For type 2, the follow prompt and the fans-group daily message task are skipped. The
        // quick barrage is hidden in every case.
        if (volume != 2) {
            if (levelFourContainer != null && !isFollowedAnchor()) {
                levelFourContainer.tryImmediatelyShowFollowView();
            }

            if (roomInfo != null && isBuyFansGroup()) {
                // The daily task is counted only when room info exists and the fans group has been
                // bought.
                FansGroupTaskManager.getInstance().setDailyTaskSendMsg("Android_RoomFragment", roomInfo.getRoomId(), roomInfo.getUid(), getCurrentPageId(), getSourcePageId());
            }
        }
        hideQuickBarrage();
    }

    @Override
    public void showPkUser(@Nullable DataPkSettings dataPkSetting, @Nullable DataPkUser dataPkUser, long pkId) {
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (getRoomInfo() == null || dataPkUser == null || userInfo == null) {
            return;
        }
        List pkBattle = null;
        // Battle data is attached only when the cached PK response belongs to the same pkId. For
        // any other pkId the message is sent with a null battle list.
        if (pkResp != null && pkResp.getPkId() == pkId) {
            pkBattle = pkResp.getPkBattlesResp();
        }
        // The first argument 1 and the opponent room id are passed through unchanged to
        // sendCustomMessageC2C.
        getPresenter().sendCustomMessageC2C(
                1,
                String.valueOf(dataPkUser.getUid()),
                dataPkUser.getOpponentRoomId(),
                LiveChatFactory.pkMessage(getRoomInfo().getRoomId(), pkId, pkBattle));
    }

    @Override
    public void showVolumeTip() {
        // The listener is cleared after watching stops, so no screenshot callback reaches this
        // fragment afterwards.
        if (dynamicManager != null) {
            dynamicManager.stopWatching();
            dynamicManager.setOnShotListener(null);
        }
    }

    /**
     * The portrait check runs first, and the dialog is posted to the handler so it opens on a
     * later pass of the message loop. Room id and uid are read again inside the runnable.
     */
    @Override
    public void setBeautyLevel(int level) {
        if (roomInfo == null) {
            return;
        }
        checkRotatePortrait();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                        WinCrownDialog.Companion.b(
                                getChildFragmentManager(),
                                getLiveRoomInfo(RoomFragment.this).getRoomId(),
                                getLiveRoomInfo(RoomFragment.this).getUid(),
                                level,
                                getCrownController(RoomFragment.this));
                }
            });
        }
    }

    /**
     * This returns early when the fragment has no context or is not added, so the activity calls
     * below never get a null activity. The screen is kept on only in landscape.
     */
    protected void applyScreenOrientation(boolean isScreenLandscape) {
        if (getContext() == null || !isAdded()) {
            return;
        }
        LivePlayRoomManager.getInstance().setKeepScreenOn(isScreenLandscape);
        //全屏
        if (isScreenLandscape) {
            ActivityUtils.setFullScreen(getActivity());
        } else {
            ActivityUtils.cancelFullScreen(getActivity());
        }

        if (levelOneContainer != null) {
            levelOneContainer.adjustWidth(isScreenLandscape);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.onOrientationChange(isScreenLandscape);
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.onScreenOrientationChange(isScreenLandscape);
        }
        if (levelFourContainer != null) {
            levelFourContainer.onLandscapeChanged(isScreenLandscape);
        }

        dismissPanelDialog("LiveRoomNoticeDialogFragment");
        dismissLandscapePlaySelect();
    }

    @Override
    public LandscapeRoomController getLandscapeView() {
        return landscapeView;
    }

    /**
     * The adapter's own list is cleared in place, and the adapter is notified so it stops showing
     * removed rows.
     */
    @Override
    public void resetVideoView() {
        LiveChatMsgAdapter chatAdapter = levelThreeContainer.getChatListAdapter();
        if (chatAdapter != null) {
            chatAdapter.getChatList().clear();
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Enter views are removed before the presenter check, so the container is cleared even when no
     * presenter is attached.
     */
    @Override
    public void onEnterStateChanged(boolean isEnd, View enterView) {
        if (containerLayout == null) {
            AppLogger.common("RoomFragment", "onAnimationEnd  mEnterViewContainer is null");
            return;
        }

        containerLayout.removeAllViews();
        if (getPresenter() == null) {
            return;
        }
        boolean isNextShow = getPresenter().showNextBigGiftMsg(isEnd);

        if (isEnd) {
            PetAnimProcessController processController = getPresenter().getPetAnimProcessController();
            PetAnimationType type = processController.getCurrentAnimType();
            processController.removePetView(enterView);
            // The float-screen animation is stopped only when the ended view was a float-screen
            // one and showNextBigGiftMsg reported that nothing follows. Otherwise the next message
            // reuses it.
            if (type == PetAnimationType.FLOAT_SCREEN && !isNextShow) {
                processController.stopAnim(PetAnimationType.FLOAT_SCREEN);
                processController.setCurrentType(PetAnimationType.FLOAT_SCREEN);
            }
        }
    }

    @Override
    public void showGuardRanking(List<DataGuardRanking> guardRankingList, int count) {
        levelThreeContainer.showGuardRankingAvatarsTop3(guardRankingList);
    }

    @Override
    public View getChatBottomView() {
        // The lookup result is also stored in restViewPager, so every call refreshes that field.
        // It is null when no view carries the tag.
        return restViewPager = roomRootLayout.findViewWithTag("LiveRestContainerView#ViewPager");
    }

    /**
     * While the landscape chat list is showing, orientation is locked and the whole change is
     * skipped, including the gift module update.
     */
    public void changeOrientation(int orientation) {
        if (landscapeView != null && landscapeView.isChatListShowing()) {
            AppLogger.liveInfo("RoomFragment", "It's landscape lock status, not change");
            return;
        }

        // The gift module service receives the orientation before the containers react to it.
        onOrientationChanged(orientation);
        ServiceHub.getInstance().getGiftModuleService().setOrientation(orientation);
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        levelThreeContainer.onConfigurationChanged(isLandscape, landscapeView);
        levelFourContainer.onLandscapeChanged(isLandscape);
        dismissAllPanels(isLandscape);
        dismissHourlyRankDialog(isLandscape);

        // The content container is made visible again only when the helper allows landscape gifts.
        // Otherwise its current visibility is kept.
        if (orientationHelper != null&&orientationHelper.canShowLandscapeGift()) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMicMuteInfos(List<DataMicMuteInfo> micMuteInfos) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateMicMuteInfo(micMuteInfos);
        }
    }

    /**
     * The overlay flag is cleared before reset, so the level one container is reset only once per
     * added overlay.
     */
    @Override
    public void hideMicMuteTip() {
        if (isOverlayAdded) {
            isOverlayAdded = false;
            levelOneContainer.reset();
        }
        if (getPresenter() != null) {
            LiveEngineDelegate mLiveEngineDelegate = getPresenter().getLiveEngineDelegate();
            if (mLiveEngineDelegate != null) {
                // Preview is stopped before the stream, and neither happens without a presenter
                // and engine delegate.
                mLiveEngineDelegate.stopPreview();
                mLiveEngineDelegate.stopUgoLiveStream();
            }
        }
    }

    @Override
    public void showPkInvite(@Nullable DataPkSettings dataPkSettings) {

        PKFriendSettingDialog.Companion.b(
                dataPkSettings,
                this)
                .show(getPresenterFragmentManager());
    }

    /**
     * hiddenBySwitch follows the flag even when a container is still null. In that case no view is
     * changed.
     */
    @Override
    public void setSendEnabled(boolean enable) {
        AppLogger.liveInfo("RoomFragment", "current room is Show? " + enable);
        hiddenBySwitch = !enable;
        // true为前台展示
        if (enable) {
            if (levelTwoContainer != null && levelThreeContainer != null && levelFourContainer != null
                    && containerLayout != null && contentContainer != null) {
                levelTwoContainer.onShowInForeground();
                levelTwoContainer.setVisibility(View.VISIBLE);
                levelThreeContainer.setNoneLayoutVisibility(true);
                levelFourContainer.setVisibility(View.VISIBLE);
                levelFourContainer.updateLikesAniView();
                containerLayout.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                // The small player is moved back into level two only in portrait, and only when
                // the room is both a small-video size type and a small-video room type.
                if (getPresenter() != null && getPresenter().isSmallVideoSizeType() &&
                        !isLandscape() && getPresenter().isSmallVideoRoomType()) {
                    // 将直播间小窗播放器搬回聊天框
                    LivePlayRenderView roomPlayView = getPresenter().getRenderView();
                    if (levelOneContainer != null) {
                        levelOneContainer.removeSmallVideoView();
                    }
                    addLevelTwoView(roomPlayView);
                }
            }
            // false为后台展示
        } else {
            if (levelTwoContainer != null && levelThreeContainer != null && levelFourContainer != null
                    && containerLayout != null && contentContainer != null) {
                levelTwoContainer.setVisibility(View.GONE);
                levelThreeContainer.setNoneLayoutVisibility(false);
                levelFourContainer.setVisibility(View.GONE);
                levelFourContainer.removeLikesAniView();
                levelThreeContainer.setClearBtnBackBg();
                containerLayout.setVisibility(View.GONE);
                contentContainer.setVisibility(View.GONE);
                // In the background the same player goes into the level one container. The
                // conditions match the foreground branch, so the player moves back and forth
                // between the two containers.
                if (getPresenter() != null && getPresenter().isSmallVideoSizeType() &&
                        !isLandscape() && getPresenter().isSmallVideoRoomType()) {
                    // 加载直播间小窗视频范围
                    LivePlayRenderView roomPlayView = getPresenter().getRenderView();
                    if (levelOneContainer != null && roomPlayView != null) {
                        levelOneContainer.addSmallVideoView(roomPlayView);
                    }
                }
            }
        }
    }

    @Override
    public boolean isBannerShowing() {
        // Mode 0 of the level two container counts as the banner showing.
        return levelTwoContainer.getCurrentMode() == 0;
    }

    /**
     * The invitation cannot be dismissed by touching outside or by back. Accepting closes the PK
     * settings fragment and restarts polling.
     */
    @Override
    public void showUserDialog(DataLogin innerUser, long roomId, String innerRoomId) {
        PkInvitationDialog dialog = new PkInvitationDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.showInvitation(innerUser, roomId, innerRoomId);
        dialog.setListener(new PkInvitationDialog.InvitationAcceptListener() {
            @Override
            public void onInvitationAccepted() {
                if (getPresenter() != null) {
                    dismissFragmentByTag("PkSettingsFragment");
                    getPresenter().rollPolling();
                }
            }
        });
    }

    @Override
    public boolean isPkMatching() {
        // PK matching is read from the visibility of the barrage input view. A null view gives
        // false.
        return barrageInputView != null && ViewUtils.isVisible(barrageInputView);
    }

    public void queryMicHangUpDuration() {
        if (getPresenter() != null) {
            getPresenter().getMicHangUpDuration();
        }
    }

    @Override
    public void hideMenuPanel() {
        // getGiftIconView is checked here before it is stored, so the local null check below
        // always passes.
        if(levelThreeContainer == null || levelThreeContainer.getGiftIconView() == null) return;

        BottomControlView giftIconView = levelThreeContainer.getGiftIconView();
        if(giftIconView != null){
             //使用post，以待view绘制完成后，才可获得其中坐标
            giftIconView.post(new Runnable() {
                @Override
                public void run() {
                    int width = giftIconView.getWidth();
                    int height = giftIconView.getHeight();
                    int[] intArray = new int[2];
                    giftIconView.getLocationOnScreen(intArray);

                    if(getLevelFourContainer(RoomFragment.this) != null){
                        boolean isShow = getLevelFourContainer(RoomFragment.this).showLuckyCatGuide(width, height, intArray[0], intArray[1]);
                        // The guide status is updated and reported only when showLuckyCatGuide
                        // says it was actually shown.
                        if(getPresenter() != null && isShow){
                            //上报/更改引导引导状态
                            getPresenter().updateShowLuckyCatStatus(true);
                            getPresenter().reportCompleteShowLucyCat();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isGuardShowing() {
       return displayImgZoomable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntPoint point) {
        // The low and high fields of the point are passed to the presenter in that order.
        getPresenter().questionPaySuccess(point.low, point.high);
    }

    @Override
    public void showUserCard(long uid, LiveChatBean chat) {
        getPresenter().onClickMsgList(uid, chat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomBgChangeEvent event) {
        getPresenter().updateBg();
    }

    /**
     * 打开直播礼物面板
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGiftPanelEvent event) {
        // Only the fragment instance whose hashCode the event carries opens the gift panel. Other
        // room fragments on the bus ignore it.
        if(event.getSyncPageHashCode() == hashCode()) {  // 页面唯一标识匹配才响应
            showGiftListFragment();
        }
    }


    /**
     * 显示守护礼物弹框
     *
     * @param activityId
     * @param activityType
     */
    private void showGuardGiftDialog(int activityId, int activityType) {
        // A null user info blocks the dialog even though only room id and uid are passed to it.
        if (roomInfo == null || roomInfo.getUserInfo() == null) {
            return;
        }
        GuardGiftActivitiesDialog dialog = GuardGiftActivitiesDialog.Companion
                .b(roomInfo.getRoomId(),
                        roomInfo.getUid(),
                        activityId,
                        activityType);
        dialog.setMGuardGiftActivitiesPageCallBack(new GuardGiftActivitiesPageCallBack() {
                    @Override
                    public void onJumpMiniProgram(@Nullable String appId) {
                       // On the overseas GP channel the mini program jump is never made.
                       if(getPresenter() != null && !CollectModule.getInstance().isOverseasGPChannel()) {
                           getPresenter().jumpMiniProgram(appId);
                       }
                    }
                    @Override
                    public void onClose() {

                    }
                });
        dialog.show(getPresenterFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QueryNewRoomEvent event) {
        getPresenter().setShouldQueryNewRoom(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoomEvent event) {
       finishMySelf();
    }


    /**
     * isSoundEffectOn makes the monitor open and the toast show once per paused period. Repeated
     * paused events are ignored until an unpaused event closes the monitor and clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PausedHolder eventHolder) {
        if (eventHolder != null && isAdded() && eventHolder.isPaused() && !isSoundEffectOn) {
            getPresenter().openHeadSetMonitor();
            ToastUtils.show4(StringResUtil.a(R.string.musical_sound_effect_is_open));
            isSoundEffectOn = true;
        } else if (eventHolder != null && isAdded() && !eventHolder.isPaused()) {
            isSoundEffectOn = false;
            getPresenter().closeHeadSetMonitor();
        }
    }
}
