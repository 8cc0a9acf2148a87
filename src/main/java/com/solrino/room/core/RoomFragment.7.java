package com.solrino.room.core;

import account.ServiceHub;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.store.StoragePermissionCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.forbid.ShutUpAndAddBlackPanelDialog;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.group.DataGroup;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveinteract.LiveInteractDialogFragment;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataAdvWarmResp;
import com.solrino.room.network.data.DataLiveActionCorridor;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataTrafficCardHomePage;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PKDurationSelectDialog;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.friend.PKFriendSearchFragment;
import com.solrino.room.pk.part.view.IPkCardContainer;
import com.solrino.room.receiver.HeadsetPlugReceiver;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.trafficcard.TrafficCardEffectGuestPanelDialog;
import com.solrino.room.trafficcard.TrafficCardGuestPanelDialog;
import com.solrino.room.trafficcard.TrafficCardHostPanelDialog;
import com.solrino.room.utils.ClickUtils;
import com.solrino.room.video.LiveRoomUploadVideoActivity;
import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.wish.data.DataWishGiftTask;
import app.config7.SchemeUrls;
import app.event2.CountHolderR;
import app.eventbus.EventBusHelper;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import app.log.AppLogger;
import org.jetbrains.annotations.NotNull;

/**
 * Room screen fragment that implements many view and callback interfaces. The UI is split across
 * four level containers. Most callbacks null-check them; methods that dereference them directly
 * assume the views already exist.
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback,
        EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck,
        LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard,
        PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback,
        PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {
    private long roomId;
    private long leadId;

    private DataLiveRoomInfo roomInfo;

    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelFourContainer levelFourContainer;

    private boolean autoFollow = false;
    private HeadsetPlugReceiver headsetPlugReceiver;
    private ScreenShotManager dynamicManager;
    private boolean isHost;


    private boolean hiddenBySwitch;

    private LinearLayout containerLayout;

    private RoomLandManager orientationHelper;
    private LandscapeRoomController landscapeView;

    private boolean isOtherHostPkPaused;
    private DataRoomPkResp pkResp;
    private String mPlanId;

    /**
     * Chooses one of three traffic card panels. A null home page or presenter is logged and
     * nothing is shown.
     */
    @Override
    public void showTrafficCard(int homePageType, DataTrafficCardHomePage trafficCardHomePage) {
        if (trafficCardHomePage == null) {
            AppLogger.info("RoomFragment", "showTrafficCardDialog：trafficCardHomePage is null");
            return;
        }
        if (getPresenter() == null) {
            AppLogger.info("RoomFragment", "showTrafficCardDialog：presenter is null");
            return;
        }
        DataAdvWarmResp advWarmResp = trafficCardHomePage.getAdvWarmResp();
        if (advWarmResp != null && advWarmResp.isDistributing()) {
            // While distribution is active, a viewer who is neither the host nor the creator gets
            // the effect guest panel. The host or the creator gets the host panel instead.
            if (!isHost && advWarmResp.getCreateUid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                TrafficCardEffectGuestPanelDialog
                        .Companion.show(
                                getPresenterFragmentManager(),
                                homePageType,
                                getPresenter().getRoomId(),
                                getPresenter().getHostData(),
                                trafficCardHomePage,
                                this);
            } else {
                TrafficCardHostPanelDialog.Companion.show(
                        getPresenterFragmentManager(),
                        homePageType,
                        getPresenter().getRoomId(),
                        advWarmResp,
                        trafficCardHomePage.getRuleText(),
                        trafficCardHomePage.getExplainText(),
                        this);
            }
        } else {
            // The guest panel needs the host nickname from room info. Without room info it logs
            // and returns instead of showing a panel.
            if (getPresenter().getRoomInfo() == null) {
                AppLogger.common("show guest traffic card dialog error");
                return;
            }
            TrafficCardGuestPanelDialog.Companion
                    .newInstance(
                            homePageType,
                            getPresenter().getRoomId(),
                            getPresenter().getHostId(),
                            getPresenter().getRoomInfo().getNickName(),
                            isRoomLiving(),
                            trafficCardHomePage,
                            this)
                    .show(getPresenterFragmentManager());
        }
    }

    @Override
    public void showWishTask(DataWishGiftTask wishGiftTask) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateWishGiftStatusFromIm(roomInfo, wishGiftTask);
        }
    }

    @Override
    public ViewGroup getVideoContainer() {
        return levelFourContainer != null ? levelFourContainer.getPkPetGuideContainer() : null;
    }

    @Override
    public void showMicTip() {
        if (levelFourContainer != null) {
            levelFourContainer.dismissRedPacketPop();
        }
    }

    @Override
    public boolean isChatEnabled() {
        return hiddenBySwitch;
    }

    @Override
    public void stopPkTimer() {
        if (getActivity() == null) {
            return;
        }
        // Looks up the match dialog by its tag. It is dismissed allowing state loss, so this also
        // works after the activity state has been saved.
        DialogFragment fragment = (PkMatchFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("PkMatchFragment");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            // The static match state is reset only when a dialog was actually found and dismissed.
            PkMatchFragment.matchState = 0;
        }
    }

    @Override
    public void setPkLevel(int level) {
        if (orientationHelper != null) orientationHelper.rotateScreen(level);
    }

    @Override
    public void onLiveEnd() {
        // Screenshot watching starts only when no "screen_record" fragment is attached, so it does
        // not run alongside a recording.
        if (dynamicManager != null
                && findFragmentByTag("screen_record") == null) {
            dynamicManager.startWatching();
            dynamicManager.setOnShotListener(this);
        }
    }

    @Override
    public void setKeyboardVisible(boolean isShow) {
        // Only the presenter is checked here. Every level container below is dereferenced without
        // a null check.
        if (mPresenter == null) return;
        levelThreeContainer.initFollowBtnStatus(isShow);
        if (isShow) {
            levelTwoContainer.setReservationVisibility(View.GONE);
            // The landscape controller gets panel index 4 while the keyboard is shown and 0 once
            // it is hidden.
            if (landscapeView != null) {
                landscapeView.onPanelIndexChanged(4);
            }
        } else {
            levelTwoContainer.setReservationVisibility(View.VISIBLE);
            if (landscapeView != null) {
                landscapeView.onPanelIndexChanged(0);
            }
        }
        levelFourContainer.refreshFollowView();
        levelTwoContainer.updateFollowStatus(mPresenter.getHostId(), isShow);
        // Auto-follow fires only when the keyboard closes, autoFollow is set and roomInfo is
        // known. It also reports follow analytics with true.
        if (!isShow && autoFollow && roomInfo != null) {
            getPresenter().onClickFollow(roomInfo.getUid(), false, LiveConstant.FOLLOW_ROOM_BOY_FRIEND_AUTO);
            getPresenter().followAnalytics(true);
        }
    }

    @Override
    public void showMsgToast(String imageUrl) {
        levelOneContainer.setDisplayImg(imageUrl);
    }

    @Override
    public void addChatMessage(LiveChatBean liveChatBean) {
        if (liveChatBean == null) {
            AppLogger.info("RoomFragment", "updateLiveActionHideShowView data null");
            return;
        }
        DataLiveActionCorridor dataLiveActionCorridor;

        // Only the action corridor payload is handled here. Beans without it are ignored.
        if ((dataLiveActionCorridor = liveChatBean.dataLiveActionCorridor) != null) {
            handleActionCorridor(dataLiveActionCorridor);
        }
    }

    @Override
    @NotNull
    public IPkCardContainer getPkView() {
        // The NotNull contract depends on levelTwoContainer already existing, since there is no
        // null check.
        return levelTwoContainer.getPKCardContainer();
    }

    @Override
    public void showPkEndAnim() {
        if (levelFourContainer != null) {
            levelFourContainer.stopLikesAnimation();
        }
    }

    @Override
    public void setGuardCount(int count) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setMicCardWaitNum(count);
        }
    }

    @Override
    public void showFansGroup(DataGroup mDataGroup) {
        if (levelFourContainer != null) {
            levelFourContainer.showLiveEndAttentionView(mDataGroup);
        }
    }

    @Override
    public void showBigGiftBanner(boolean isSelf, boolean isRoomList, BigGiftBannerBean giftBannerBean) {
        if (containerLayout != null && giftBannerBean != null) {
            // The banner view is chosen by gift flag. When no view exists for the flag, the banner
            // is logged and dropped.
            BaseEnterView baseEnterView = createEnterView(giftBannerBean.getGiftFlag());
            if (baseEnterView == null) {
                AppLogger.info("RoomFragment", "updateBigGiftMsg  view is null");
                return;
            }
            AppLogger.info("RoomFragment", "updateBigGiftMsg");
            baseEnterView.setOurLiveChatBean(isSelf, isRoomList);
            if (getPresenter() != null) {
                baseEnterView.setPetAnimManager(getPresenter().getPetAnimProcessController());
            }
            // Compact mode follows the current orientation, so landscape banners use the compact
            // layout.
            baseEnterView.bind(roomId, giftBannerBean).setClickListener(this).setEnterListener(this)
                    .setCompactMode(isLandscape())
                    .startTranslationAnimation();
            // The container holds at most one banner, so a new one always replaces the one shown
            // before.
            containerLayout.removeAllViews();
            containerLayout.addView(baseEnterView);
        } else {
            AppLogger.info("RoomFragment", "updateBigGiftMsg  all floating screen view = "
                    + containerLayout + ", giftBannerBean = " + giftBannerBean);
        }
    }

    @Override
    public boolean isVideoShowing() {
        return isOtherHostPkPaused;
    }

    @Override
    public void showWriteMic(DataWriteMic dataWriteMic, DataWritePia dataWritePia) {
        List<DataMicBean> list = new ArrayList<>();
        List<DataMicBean> waitList = new ArrayList<>();
        // When dataWriteMic is null, model 1 is used and both lists stay empty. Null entries in
        // either source list are skipped.
        int micModel = 1;
        if (dataWriteMic != null) {
            List<DataWriteMicInfo> onGoingMicList = dataWriteMic.getMicList();
            if (onGoingMicList != null && !onGoingMicList.isEmpty()) {
                for (DataWriteMicInfo bean : onGoingMicList) {
                    if (bean != null) {
                        DataMicBean data = new DataMicBean(bean);
                        list.add(data);
                    }
                }
            }
            List<DataWriteMicInfo> waitingMicList = dataWriteMic.getWaitingMicList();
            if (waitingMicList != null && !waitingMicList.isEmpty()) {
                for (DataWriteMicInfo bean : waitingMicList) {
                    if (bean != null) {
                        DataMicBean bean1 = new DataMicBean(bean);
                        waitList.add(bean1);
                    }
                }
            }
            micModel = dataWriteMic.getModel();
        }
        // The pia variant is used only when dataWritePia is present. Otherwise the plain mic
        // update is sent.
        if (dataWritePia == null) {
            levelTwoContainer.updateWriteMic(list, micModel, waitList);
        } else {
            levelTwoContainer.updateWritePia(dataWritePia, list, micModel, waitList);
        }
    }

    @Override
    public void startLiveInteract(LiveInteractArgs interactArgs) {
        if (interactArgs != null && getPresenter() != null) {
            // The args are handed to the presenter even when the panel is then skipped for having
            // no tabs.
            getPresenter().configLiveInteractArgs(interactArgs);
            if (interactArgs.isEmptyShowTab()) {
                AppLogger.info("RoomFragment", "showLiveInteractPanel show tab empty");
                return;
            }
            LiveInteractDialogFragment.showWithPk(getPresenterFragmentManager(), interactArgs.buildBundle(), this);
        }
    }

    @Override
    public void updateGuardGroup(long uid, DataUserGuardGroupInfo dataUserGuardGroupInfo, boolean isGroupMember) {
        if (dataUserGuardGroupInfo == null) {
            return;
        }
        levelThreeContainer.updateGuardGroupName(dataUserGuardGroupInfo.getStyleId(),
                dataUserGuardGroupInfo.getFansGroupName());
        levelThreeContainer.updateFansGroupView();
        levelThreeContainer.updateGuardGiftData(
                dataUserGuardGroupInfo.getGuardianGiftModelResp());

        levelFourContainer.updateFansGroupState(isFollowedAnchor(), dataUserGuardGroupInfo.isBuyFansGroup());
        // Only a non-host who bought the fans group fetches daily tasks. Hosts and non-buyers
        // instead turn off the guard brand report and the fans group view animation.
        if (!isHost && dataUserGuardGroupInfo.isBuyFansGroup()) {
            getPresenter().getFansGroupDailyTask();
        } else {
            getPresenter().reportGuardBrandShow(false);
            getPresenter().setNeedShowFansGroupViewAnim(false);
        }

        // For group members, the follow button stays on once the group was bought or it was
        // already on.
        if (isGroupMember) {
            levelThreeContainer.initFollowBtnStatus(dataUserGuardGroupInfo.isBuyFansGroup()
                    || levelThreeContainer.getBtnFollowStatus());
        }
    }

    @Override
    public void showPkSettings(@Nullable DataPkSettings dataRes) {
        PKDurationSelectDialog
                .Companion.newInstance(dataRes, this)
                .show(getPresenterFragmentManager());
    }

    @Override
    public void showMicSeats(List<DataMicBean> onGoingMicList) {
        // A null list is ignored. An empty list still updates the mic seats.
        if (onGoingMicList == null) {
            return;
        }
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        levelTwoContainer.updateMicList(true, onGoingMicList, presenter.getCurrentMicModel(),
                presenter.getQueueMicTop3());
    }

    @Override
    public void onPermissionCleared(long uid) {
        if (getPresenter() != null) {
            getPresenter().removeManagerFromList(uid, true);
        }
    }

    protected void openHomeIfNeeded() {
        // Home opens only for a logged-in user while the collect module is not active.
        if (ServiceHub.getInstance().getLoginService().isLogin() && !CollectModule.getInstance().isActive()) {
            RouteUtils.open(getContext(), SchemeUrls.homeUrl());
        }
    }

    @Override
    public void showNetworkError() {
        String sButton = StringResUtil.getString(R.string.user_beadded_manager_list);
        new CommonUseDialog(getActivity())
                .hideTitleView()
                .setMessge(sButton)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void setGiftCount(int count) {
        String sTips = getString(count);
        new CommonUseDialog(getActivity())
                .hideTitleView()
                .setMessge(sTips)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void showTagList(List<String> urlList, int adIndex) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setTagList(urlList, adIndex);
        }
    }

    @Override
    public boolean isLandscapeLock() {
        // True only when the helper exists and reports phone portrait.
        return orientationHelper != null && orientationHelper.isPhonePortrait();
    }

    @Override
    public long getAnchorId() {
        return leadId;
    }

    @Override
    public void hideGiftBar() {
        // getResources throws on a fragment that is not attached, hence the isAdded and isDetached
        // checks.
        if(levelTwoContainer != null && isAdded() && !isDetached()){
            levelTwoContainer.setBackgroundColor(getResources().getColor(R.color.color_80000000));
        }
    }

    @Override
    public void hideBottomBar() {
        // Clears the stored PK response and the paused flag together so they stay consistent.
        pkResp = null;
        isOtherHostPkPaused = false;
    }

    public void clearLandscapeContainer() {
        if (landscapeView != null) {
            landscapeView.clearRootContainer();
        }
    }

    /**
     * 注册耳机插拔广播
     */
    public void registerHeadsetReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Listens for both wired headset plug events and Bluetooth headset connection changes.
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ReceiverUtils.register(getContext(), headsetPlugReceiver, intentFilter);
    }

    @Override
    public void showFollowGuide() {
        // Nothing happens without room info. The upload screen opens only from the granted
        // callback, with the room id and the live-start flag.
        if (roomInfo == null) return;
        StorageManager.getInstance().w(new SoftReference<>(getActivity()),
                true, new StoragePermissionCallback() {
            @Override
            public void granted() {
                LiveRoomUploadVideoActivity.start(RoomFragment.this.getContext(),
                        RoomFragment.getLiveRoomInfo(RoomFragment.this).getRoomId(),
                        RoomFragment.isLiveStarted(RoomFragment.this));
            }
        });

    }

    @Override
    public void hideFollowGuide() {
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragman = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragman.beginTransaction();
        // Only a fragment already attached under "image_list_fragment" is affected.
        Fragment fragment = fragman.findFragmentByTag("image_list_fragment");
        if (fragment != null) {
            transaction.B(fragment);
        }
        transaction.r();
    }

    @Override
    public void setTitleVisible(boolean isShow, String text) {
        // isShow true opens the close dialog without text. false passes the given text.
        if (isShow) {
            showCloseRoomDialog();
        } else {
            showCloseRoomDialog(text);
        }
    }

    @Override
    public String getRoomTitle() {
        return mPlanId;
    }

    @Override
    public void setGiftPosition(int x, int y) {
        if (levelFourContainer != null) {
            levelFourContainer.setGiftPosition(x, y);
        }
    }

    @Override
    public boolean isRecording() {
        return levelTwoContainer.isRecording();
    }

    @Override
    public void showPkCountdown(@Nullable DataPkSettings dataRes, int celebrityPkCount, int starPkCount) {
        // Reads roomInfo once into a local. A null value means no dialog is shown.
        DataLiveRoomInfo dataLiveRoomInfo = roomInfo;
        if (dataLiveRoomInfo == null) {
            return;
        }
        // The factory takes starPkCount before celebrityPkCount, which is the reverse of this
        // method's parameter order.
        PKFriendSearchFragment.Companion.newInstance(dataRes, this, starPkCount, celebrityPkCount,
                        dataLiveRoomInfo.getFuncType())
                .show(getPresenterFragmentManager());
    }

    @Override
    public void startCountDown() {
        if (landscapeView != null) {
            landscapeView.clearRootContainer();
        }
        if (landscapeView != null && isLandscape()) {
            setPkLevel(6);
        }
        if (landscapeView != null) {
            landscapeView.destroy();
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.reset();
        }
        if (levelOneContainer != null) {
            levelOneContainer.reset();
        }
        if (levelFourContainer != null) levelFourContainer.clearRedPacketQueue();

        if (isClearLayoutVisibility() && levelThreeContainer != null) {
            levelThreeContainer.showOrHideAllUi();
        }
        // This is a static flag on the activity, so it is shared by every instance, not just this
        // fragment.
        LiveStreamingActivity.shouldCountDown = true;
        if (getPresenter() != null) {
            if (getPresenter().getLiveEngineDelegate() != null) {
                getPresenter().getLiveEngineDelegate().resetEngine();
            }
            getPresenter().updateCurrentPiaScript(null);
        }
    }

    @Override
    public void setPkMode(int type) {
        levelOneContainer.setBgEffect(type);
    }

    @Override
    public boolean isPkTimerRunning() {
        return levelTwoContainer.isPkTimerRunning();
    }

    @Override
    public void showRestBanner(DataRestRoomBannerInfo dataRestRoomBannerInfo) {
        levelTwoContainer.showRestBanner(dataRestRoomBannerInfo, roomInfo);
        // dataRestRoomBannerInfo is dereferenced without a null check, so callers must pass a
        // non-null value. Rest loop data is set when rest play exists and cleared otherwise.
        if (dataRestRoomBannerInfo.hasRestRoomPlay()) {
            LivePlayRoomManager.getInstance().setRestLoopData(dataRestRoomBannerInfo.getRestRoomPlay(), true);
            CountHolderR holder = new CountHolderR(501);
            EventBusHelper.postSticky(holder);
        } else {
            LivePlayRoomManager.getInstance().setRestLoopData(null, false);
        }
    }

    @Override
    public boolean isMicOn() {
        return levelFourContainer != null && levelFourContainer.isFloatingShowing();
    }

    @Override
    public boolean isFullScreen() {
        // True only when the container exists, the PK card is showing and the PK pattern is 4.
        return levelTwoContainer != null && levelTwoContainer.isPkCardShowing() && getPkPattern() == 4;
    }


    @Override
    public void setScreenMode(int homeType) {
        if (getPresenter() == null) {
            AppLogger.info("RoomFragment", "ShowTrafficCardDialogEvent: getPresenter is null");
            return;
        }

        // Repeated fast calls are dropped before any rotation or request happens.
        if (ClickUtils.INSTANCE.isFastClick()) {
            return;
        }
        // Returns to portrait before the home page is requested and the click is reported.
        checkRotatePortrait();

        getPresenter().getTrafficCardHomePage(homeType);
        getPresenter().reportTrafficCardEnterClick(homeType);
    }

    @Override
    public void dismissPkBanner() {
        if (orientationHelper != null) {
            // Rotates back to portrait before remote preview starts.
            orientationHelper.rotateToPortraitIfSensed();
        }
        AppLogger.info("RoomFragment", "onViewerStartTalkSuccessOnLandTypePC() recreateSurfaceViewToEngin"
                + " Viewer connection mic success");
        LiveSdkDelegate.getInstance().startRemotePreview();
    }

    @Override
    public void hideSettings() {
        clearInputContent2();
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();

        // The follow tip appears only when the anchor is not already followed.
        if (levelFourContainer != null && !isFollowedAnchor()) {
            levelFourContainer.showFollowTip();
        }
        // The daily task send-message step runs only for fans group buyers, and only when roomInfo
        // is known.
        if (roomInfo != null && isBuyFansGroup()) {
            FansGroupTaskManager.getInstance().
                    setDailyTaskSendMsg("Android_RoomFragment", roomInfo.getRoomId(), roomInfo.getUid(),
                            getCurrentPageId(), getSourcePageId());
        }

    }

    public void showMultiSendGiftConfirmIfNeeded(boolean flag, List<DataGoods> giftList,
            MultiSendGoodsParams multiSendParams) {
        // The confirm dialog is shown only when flag is set and the list is non-empty. The
        // presenter is not null-checked here.
        if (flag && giftList != null && giftList.size() > 0) {
            showMultiSendGiftConfirmDialog(getPresenter().getHostData(), giftList, multiSendParams);
        }
    }

    @Override
    public void bindRoomInfo(DataLiveRoomInfo roomInfo) {
        // Tears down the previous room's UI through startCountDown before the new data is stored.
        // roomInfo must be non-null, because getPushFlow is read from it. The bundle marks the
        // switch with "switchRoom" = true.
        startCountDown();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataLiveRoomInfo", roomInfo);
        bundle.putString("pushFlow", roomInfo.getPushFlow());
        bundle.putBoolean("switchRoom", true);
        this.mData = bundle;

        LiveStreamingActivity activity = (LiveStreamingActivity) getActivity();
        if (activity != null && getPresenter() != null) {
            activity.setNewDataLiveRoomInfo(roomInfo);
            // mData is replaced even when the activity or presenter is missing. In that case the
            // new room info is stored but onUICreate is not re-run.
            getPresenter().onUICreate(null);
        }
    }

    @Override
    public void hideEndAnim() {
        // Shows the toast first, then clears input, hides the keyboard and restores the bottom
        // controls.
        ToastUtils.postResource(R.string.underage_ban_consumption);
        clearInputContent2();
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();
    }

    @Override
    public void onPkStart() {
        if (roomInfo == null) return;
        // The rest moon is visible only while the live room is in rest mode.
        levelThreeContainer.setRestMoonVisibility(roomInfo.isInRestModeInLive() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideSmallWindow() {
        if (roomInfo == null) {
            return;
        }
        DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
        ShutUpAndAddBlackPanelDialog.show(getChildFragmentManager(),
                roomInfo.getRoomId(), accountInfo != null && accountInfo.isManager(), this);
        getPresenter().sendClickBlackListAnalysis(false);
    }

    @Override
    public void setAudienceMode(boolean isUserGaming) {
        if (levelThreeContainer == null) {
            return;
        }
        // The select-picture and mute-mic controls are always toggled together.
        if (isUserGaming) {
            levelThreeContainer.setCusstomSelectPicVisible(true);
            levelThreeContainer.setCusstomMuteMicVisible(true);
        } else {
            levelThreeContainer.setCusstomSelectPicVisible(false);
            levelThreeContainer.setCusstomMuteMicVisible(false);
        }
    }
}
