package com.solrino.room.core;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.mic.RequestMicListFragment;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataGetPkMatchInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.utils.VipTextHelper;
import app.appinit.AppResources;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;

/**
 * 直播间用户房间的页面
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView,
        View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback,
        EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener, OnItemClickListener,
        IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback,
        PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    private Context context;
    private boolean isFullScreenEnabled;
    private boolean roomLocked;
    private boolean speakerOn;
    private LinearLayout bottomLayout;
    private LinearLayout containerLayout;
    private boolean canInteract;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private boolean chatEnabled = false;
    private long roomId;
    private RoomLandManager orientationHelper;
    private View closeRoomView;
    private DataQuestionBean currentQuestion;
    public static boolean isLiving;
    private boolean hasPendingSendGoods;
    private ArrayList<DataGoods> mSelectedGoods;
    private MultiSendGoodsParams multiSendGoodsParams;
    private CommonUseDialog commonDialog3;
    /**
     * Plain main-thread handler used for the delayed guide and mic-switch queries. The posted
     * tasks hold the fragment only weakly.
     */
    private Handler handler = new Handler();
    private Dialog dialog;

    private boolean isHost;

    /**
     * Static, so the shown state is shared by every instance of this page in the process.
     */
    private static boolean isVisitorGuideShown = false;

    // 游客引导的延时消息
    private final LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 100) {
                showVisitorGuide(RoomFragment.this);
            }
            return false;
        }
    });

    private DataLiveRoomInfo roomInfo;
    private int currentMicCount = 0;

    @Override
    public void initData() {
        bindViewListeners();
        boolean fromNormalLive = false;
        // A bundle built by showRoomInfo carries "switchRoom" true and is kept as the room source.
        // Any other bundle is replaced by the fragment arguments, so stale data from an earlier
        // entry is not reused.
        if (mData != null) {
            fromNormalLive = mData.getBoolean("switchRoom");
            mData = fromNormalLive ? mData : getArguments();
        } else {
            mData = getArguments();
        }
        if (mData != null) {
            parseBundleArguments(false);
        } else {
            // With no bundle there is no room to parse, so the page closes before any presenter or
            // SDK work starts.
            finishMySelf();
            return;
        }
        if (null != mPresenter && null != levelTwoContainer) {
            levelTwoContainer.setPKLevelTwo(getPresenter().getPkPresenter());
        }
        // The room info is handed to the presenter before the null check, so the presenter may
        // receive null just before the page finishes.
        getPresenter().saveDataRoomInfo(roomInfo);
        if (roomInfo == null) {
            finishMySelf();
        } else {
            LivePlayRoomManager.getInstance().sendRoomInfo(roomInfo);
            // The live start time is passed to updateRankState. For an immediate start it becomes
            // 0, so those rooms are treated as having no earlier start.
            long lastLoadTime = 0;
            if (roomInfo != null) {
                lastLoadTime = roomInfo.getLiveStartTime();
                if (roomInfo.isImmeStart()) {
                    lastLoadTime = 0L;
                }
            }
            roomId = roomInfo.getRoomId();
            // The current user is the host only when the logged-in account id equals the room
            // owner's uid.
            isHost = roomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
            if (isHost) {
                setCanScrollVerticalViewPager(false);
                getPresenter().updateHostChooseShareType(mData.getInt("CREATE_LIVE_SHARE_WAY"));
                // A host counts as living when the room started immediately with a nonzero status,
                // or otherwise when the status is 4. A viewer counts as living only at status 4.
                // Chat opens only at status 4.
                isLiving = roomInfo.isImmeStart() && roomInfo.getStatus() != 0;
                if (!isLiving) {
                    isLiving = (roomInfo.getStatus() == 4);
                }
                chatEnabled = (roomInfo.getStatus() == 4);
                if (isLiving) {
                    getPresenter().updateSyncWeiboFlag(false);
                }
            } else {
                isLiving = (roomInfo.getStatus() == 4);
            }
            prepareLiveView();
            // All four layers must exist. If any is missing, the page finishes before the SDK, IM
            // or reporting are touched.
            if (null != levelOneContainer && null !=  levelTwoContainer && null != levelThreeContainer && null != levelFourContainer) {
                levelOneContainer.bindRoomInfo(this, isHost, roomInfo, fromNormalLive);
                levelTwoContainer.bindRoomInfo(this, isHost, roomInfo);
                levelThreeContainer.init(this, isHost, this, this);
                levelThreeContainer.setNetworkDelayStatus(-1, 0);
                levelFourContainer.onRoomBound(this, isHost);
            } else {
                finishMySelf();
                return;
            }
            AppLogger.imMessage("LiveRoomIM", "userUid = " + ServiceHub.getInstance().getAccountService().getAccountId());
            AppLogger.imMessage("LiveRoomIM", "anchorUid = " + roomInfo.getUid() + " , roodId = " + roomInfo.getRoomId());
            LiveSdkDelegate liveSdkDelegate = LiveSdkDelegate.getInstance(AppResources.getInstance().getContext(), isHost);
            DataLiveRoomInfo oldInfo = null;
            // The previous room info is read only while the SDK is playing in the background. A
            // match on room id then means the same session is being reopened, for example from the
            // small player.
            if (LiveSdkDelegate.isBackgroundPlaying()) {
                oldInfo = liveSdkDelegate.getDataLiveRoomInfo();
            }
            if (getPresenter() != null) {
                getPresenter().setLiveRoomAdvData();
            }
            // Same room: the existing SDK session is kept and nothing is released. The enter-room
            // IM flag is the inverse of the SDK's isSendEnterRoomMsg, and the rank state is
            // refreshed only when the SDK is not in an AV room.
            if (oldInfo != null && roomInfo.getRoomId() == oldInfo.getRoomId()) {
                getPresenter().setHasSendEnterRoomIMMsg(!LiveSdkDelegate.getInstance().isSendEnterRoomMsg());
                if (!LiveSdkDelegate.getInstance().isInAvRoom()) {
                    updateRankState(lastLoadTime, false);
                }
                getPresenter().refreshRoomExtraUi(roomInfo);
                // The gift-effect switch saved for the small player is applied once. It is then
                // reset to null so a different room does not inherit it.
                if(LiveGiftEffectSwitcher.effectEnabled != null) {
                    getPresenter().isViewerGiftEffectSwitcherOpen = LiveGiftEffectSwitcher.effectEnabled;
                    AppLogger.common("RoomFragment","small player enter ，init switche value "+getPresenter().isViewerGiftEffectSwitcherOpen);
                    LiveGiftEffectSwitcher.effectEnabled = null;
                }
                getPresenter().setReportWatchCount(true);
            } else {
                // New room: earlier resources are released before this room is registered with the
                // SDK. Static gift-effect, upload and guide data are reset so nothing carries over
                // from the previous room.
                getPresenter().setHasSendEnterRoomIMMsg(false);
                getPresenter().releasePreviousAllResources();
                LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true);
                updateRankState(lastLoadTime, false);
                // The enter report is sent only by a viewer of a room that is live. On success,
                // the nonzero or zero result of getLastLoadTime picks between the two presenter
                // reports.
                if (!isHost && isLiving) {
                    LiveRoomUtil.roomEnterReport(roomInfo.getRoomId(), "Android_RoomFragment",
                            new LiveRoomUtil.RoomEnterCallback() {

                                @Override
                                public void onSuccess() {
                                    if (getLastLoadTime(RoomFragment.this) != 0) {
                                        getPresenter().reportAdvErtnterRoom();
                                    } else {
                                        getPresenter().reportEnterRoomSuccess();
                                    }
                                }
                            },getLiveInterParamTag());
                }
                reportSlideNextRoom();
                LiveRoomVideoUploadModel.sEnabled = false;
                LiveGiftEffectSwitcher.effectEnabled = null;
                LiveSdkDelegate.getInstance().clearGiftGuideFloatData();
                LiveSdkDelegate.getInstance().clearShopCartRecommendData();
            }
            if (roomInfo.getStatus() == 4) {
                setWeiboSyncVisible(false);
            }
            clearOnMicBean();
            refreshRoomViews();
            updateRoomHeader(roomInfo);
            // The room guide is queried only for viewers, when the status is 1 or the room is in
            // rest mode, and not during a room switch. Both delayed tasks run 1000 ms later.
            if (handler != null && !isHost && (roomInfo.getStatus() == 1 || roomInfo.isInRestModeInLive())
                    && !getPresenter().isSwitchRoom()) {
                handler.postDelayed(new RoomGuideRunnable(this), 1000);
            }
            if (handler != null) {
                handler.postDelayed(new MicerSwitchStatusRunnable(this), 1000);
            }
            getPresenter().preloadGiftList(roomInfo != null ? roomInfo.getUid() : 0);

            //查询pk
            getPresenter().getPkSetting();
            if (isHost && isLiving) {
                onHostLiving();
            }

            getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(),
                    ServiceHub.getInstance().getAccountService().getAccountId(), new LiveRoomPresenter.FansBuyCallback() {
                        @Override
                        public void onResult(boolean isBuyFans) {
                            if (isBuyFans){
                                HashMap<String, String> params = new HashMap<>(2);
                                params.put("anchor_uid", String.valueOf(getLiveRoomInfo(RoomFragment.this).getUid()));
                                params.put("is_join", String.valueOf(getPresenter().isJoinFansGroup() ? 1 : 0));
                                params.put("source_type", "1");
                                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                                        "fans_group_enter_living_room")
                                        .setCurrentPageId(getCurrentPageId()).setEventType("3").withParams(params).build();
                            }
                        }
                    });
            setSpeakerOn(speakerOn);
            // Goods queued before the room was ready are sent once here. The flag and arguments
            // are then cleared so a later initData does not send them again.
            if (hasPendingSendGoods) {
                sendMultiGoods(true,
                        mSelectedGoods,
                        multiSendGoodsParams);
                hasPendingSendGoods = false;
                mSelectedGoods = null;
                multiSendGoodsParams = null;
            }
            // The mini player is told that live playback is active only while the status is 4.
            if (roomInfo.getStatus() == 4){
                MiniPlayerManager.getInstance().setLivePlaybackActive(true);
            }else {
                MiniPlayerManager.getInstance().setLivePlaybackActive(false);
            }
        }
    }

    @Override
    public boolean isBuyFansGroup() {
        return getPresenter().isJoinFansGroup();
    }

    @Override
    public boolean isClearLayoutVisibility() {
        return levelThreeContainer.isClearLayoutVisibility();
    }

    @Override
    public boolean isFollowedAnchor() {
        return levelThreeContainer.getBtnFollowStatus();
    }

    @Override
    public boolean isLandscape() {
        return orientationHelper != null && orientationHelper.isLandscapeMode();
    }

    @Override
    public boolean isMultiConnecting() {
        return levelTwoContainer != null && levelTwoContainer.isMultiConnecting();
    }

    @Override
    public boolean isPhoneLandscape() {
        return this.orientationHelper != null && this.orientationHelper.isPhoneLandscape();
    }

    @Override
    public boolean isShowLiveRoomNoticeView() {
        return levelThreeContainer != null && levelThreeContainer.isShowLiveRoomNoticeView();
    }

    @Override
    public void setShowCart(boolean showCart) {
        levelTwoContainer.setShowCart(showCart);
    }

    @Override
    public void setShowUnlock(boolean showUnlock) {
        // canInteract mirrors the unlock flag shown in layers two and four.
        this.canInteract = showUnlock;
        levelTwoContainer.setShowUnlock(showUnlock);
        levelFourContainer.updateBannerVisibility(showUnlock);
    }
    public void uploadPicturePaths(ArrayList<String> files, boolean isMic) {
        // A null or empty list does nothing. Otherwise only the host, or a viewer whose account id
        // is among the current on-mic ids, may upload. Everyone else gets a toast.
        if (files != null && files.size() > 0) {
            currentMicCount = files.size();
            boolean isOnMic = getPresenter().getCurrentOnMicIds().contains(String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            if (isHost || (getPresenter().getCurrentOnMicBeans() != null
                    && getPresenter().getCurrentOnMicBeans().size() > 0
                    && isOnMic)) {
                currentMicCount = files.size();
                getPresenter().queryUploadInfo(files, isMic);
                StringBuilder path = new StringBuilder();
                for (String str : files) {
                    path.append(str).append("\n");
                }
                AppLogger.imMessage("image path", path.toString());
                if (!isHost) {
                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "caller_sendpicture_done");
                }
            } else {
                ToastUtils.show4(StringResUtil.getString(R.string.toast_not_on_mic_cannot_upload_pic));
            }

        }
    }

    @Override
    public void updateRankCount(long roomId, long uid) {
        // The dialog is created on first use and reused afterwards, and its texts and listeners
        // are reset on every call.
        if (commonDialog3 == null) {
            commonDialog3 = new CommonUseDialog(getContext());
        }
        commonDialog3.hideTitleView();
        commonDialog3.setMessge(VipTextHelper.replaceVipWithNoble(StringResUtil.getString(R.string.normal_managers_limit_dialog_msg)));
        commonDialog3.setConfirmBtnText(StringResUtil.getString(R.string.normal_managers_limit_dialog_confirm_btn));
        commonDialog3.setCancelBtnText(StringResUtil.getString(R.string.cancel));
        commonDialog3.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // The C2C room message is sent only for a positive uid. The room panel dialog is
                // dismissed by either button.
                if (uid > 0) {
                    getPresenter().sendCustomMessageC2C(uid + "", LiveChatFactory.roomMessage(roomId));
                    if (getRoomPanelDialog(RoomFragment.this) != null) {
                        getRoomPanelDialog(RoomFragment.this).dismiss();
                    }
                }
            }
        });
        commonDialog3.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                if (getRoomPanelDialog(RoomFragment.this) != null) {
                    getRoomPanelDialog(RoomFragment.this).dismiss();
                }
            }
        });
        commonDialog3.show();
    }

    @Override
    public void showPkMatch(DataGetPkMatchInfo dataGetPkMatchInfo) {
        if (getActivity() == null || dataGetPkMatchInfo == null) {
            return;
        }
        // Only a match still in progress leads to a PK info query.
        if (dataGetPkMatchInfo.isMatching()) {
            getPresenter().getPkInfo(null, dataGetPkMatchInfo.getBizType(), dataGetPkMatchInfo.getPkBattlesResp());
        }
    }

    @Override
    public void setFullScreenMode(boolean enabled) {
        this.isFullScreenEnabled = enabled;
    }

    @Override
    public void showRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        // Without new room info, the page closes instead of switching.
        if (dataLiveRoomInfo == null) {
            AppLogger.info("RoomFragment", "switchToRestLiveRoom: dataLiveRoomInfo is null");
            finishMySelf();
            return;
        }
        dismissTipDialog();
        // This bundle is marked "switchRoom" so that a later initData keeps it rather than
        // reverting to the fragment arguments.
        Bundle toRestLiveRoom = new Bundle();
        toRestLiveRoom.putString("pushFlow", dataLiveRoomInfo.getPushFlow());
        toRestLiveRoom.putBoolean("switchRoom", true);
        toRestLiveRoom.putLong("source_type", 18017L);
        mData = toRestLiveRoom;
        if (getActivity() instanceof LiveStreamingActivity) {
            LiveStreamingActivity activity = (LiveStreamingActivity) getActivity();
            activity.setNewDataLiveRoomInfo(dataLiveRoomInfo);
            activity.dismissWaitingDialogIfShowing();
        }
        if (getPresenter() == null) {
            AppLogger.info("RoomFragment", "switchToRestLiveRoom: Presenter is null");
            return;
        }
        // The old room id is read before the new info is saved, so switchToRestLiveRoom receives
        // both the new room and the one being left.
        final long oldRoomId = getPresenter().getRoomId();
        roomInfo = dataLiveRoomInfo;
        getPresenter().saveDataRoomInfo(roomInfo);
        AppLogger.info("RoomFragment", "toRestLiveRoom: userUid = " + ServiceHub.getInstance().getAccountService().getAccountId());
        AppLogger.info("RoomFragment", "toRestLiveRoom: anchorUid = " + roomInfo.getUid() + " , roodId = " + roomInfo.getRoomId());
        initRoomData();
        getPresenter().switchToRestLiveRoom(roomInfo, oldRoomId);
        clearOnMicBean();
        showCtrlArea();
        getPresenter().getUnReadMicNumSuccess(0);
        updateRoomHeader(roomInfo);
        // The host gets the start-live button state for rest mode. A viewer instead triggers the
        // feed-rank update for the new room id.
        if (isHost) {
            setBtnStartLiveShow(roomInfo.isInRestModeInLive());
        } else {
            getPresenter().audienceSwitchRestRoomToUpdateFeedRank(dataLiveRoomInfo.getRoomId());
        }
    }

    @Override
    public void hideMicPanel() {
        dismissMicPanel();
    }

    @Override
    public void answerQuestion(DataQuestionBean questionBean) {
        if (questionBean == null) {
            return;
        }
        System.currentTimeMillis();
        currentQuestion = questionBean;
        // The question goes to showQuestionBean while anyone is on mic, and to showQuestion
        // otherwise.
        if (getPresenter().getCurrentOnMicBeans() != null
                && getPresenter().getCurrentOnMicBeans().size() > 0) {
            showQuestionBean(questionBean);
        } else {
            showQuestion(questionBean);
        }
    }

    @Override
    public boolean isMicMuted() {
        // This reports true while this page's dialog or the pack guide is showing.
        return (dialog != null && dialog.isShowing()) || isPackGuideShowing();
    }

    @Override
    public void setWatchCount(long watchCount) {
        // A zero watch count schedules nothing.
        if (watchCount == 0) {
            return;
        }

        // A logged-in user gets the preference set to true, which stops the visitor guide from
        // being scheduled later on this device.
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            LiveSharedPreferencesUtils.setParam(
                    context, "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE", true
            );
        } else if (!isVisitorGuideShown && !isLandscape()) {
            Object codeValue = LiveSharedPreferencesUtils.getParam(
                    context, "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE", false);
            if (codeValue instanceof Boolean) {
                if (!((Boolean) codeValue)) {
                    weakHandler.sendEmptyMessageDelayed(100, watchCount * 1000 );
                }
            }
        }
    }

    @Override
    public boolean isRoomLocked() {
        return roomLocked;
    }

    @Override
    public void showFeedIndex(DataFeedIndex dataFeedIndex) {
        levelThreeContainer.updateRoomIndex(dataFeedIndex);
    }

    @Override
    public void showCompoundGift(boolean needShowInLive, boolean needShowInLiveChat, DataBackpackCompoundGift compoundGift) {
        if (isDestoryed()) {
            return;
        }
        if (containerLayout == null || compoundGift == null) {
            AppLogger.info("RoomFragment", "updateBackpackCompoundGiftMsg  all floating screen view = "
                    + containerLayout + ", compoundGift = " + compoundGift);
            return;
        }
        BaseEnterView view;
        // A special gashapon gift uses enter view type 4, and every other gift uses type 3.
        if (compoundGift.isSpecialGashaponType()) {
            view = createEnterView(4);
        } else {
            view = createEnterView(3);
        }
        if (view == null) {
            AppLogger.info("RoomFragment", "updateBackpackCompoundGiftMsg  view is null");
            return;
        }
        AppLogger.info("RoomFragment", "updateBackpackCompoundGiftMsg");
        view.setOurLiveChatBean(needShowInLive, needShowInLiveChat);
        if (getPresenter() != null) {
            view.setPetAnimManager(getPresenter().getPetAnimProcessController());
        }
        view.bind(roomId, compoundGift)
                .setClickListener(this)
                .setEnterListener(this)
                .setCompactMode(isLandscape())
                .startTranslationAnimation();
        // The container holds a single floating view, and a new gift replaces the one showing.
        containerLayout.removeAllViews();
        containerLayout.addView(view);
    }

    @Override
    public FragmentActivity getActivityContext() {
        return getActivity();
    }

    @Override
    public void setCartGoodsList(List<String> goodsList) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setCartGoodsList(goodsList);
        }
    }

    @Override
    public void hideCartPanel() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            // The fragment found here is cast to RequestMicListFragment without a type check.
            RequestMicListFragment micListFragment = (RequestMicListFragment) fragment;
            micListFragment.hideLoading();
        }
    }

    @Override
    public void hideGiftList() {
        getPresenter().onClickGiftCtrl();
    }

    @Override
    public void setCartVisible(boolean show) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setCartVisible(show);
        }
    }

    @Override
    public void onUserCardClick(long uid, String k, String order) {
        if (roomInfo != null) {
            getPresenter().showUserCardFragment(uid, roomInfo.getUid(), k, null, order);
        }
    }

    @Override
    public void showSendBarrage() {
        LiveRoomPresenter currentPresenter = getPresenter();
        if (null == currentPresenter) {
            return;
        }
        List<DataMicBean> dataMicBeans = currentPresenter.getCurrentOnMicBeans();
        levelTwoContainer.showSendBarrage(dataMicBeans, 1, null);
    }

    @Override
    public void updatePkSettings(@Nullable DataPkSettings dataPkSettings) {
        startLiveInteract(LiveInteractArgs.create().setSelectedTab(InteractLineType.PK).setDataPkSetting(dataPkSettings));
    }

    /**
     * Holds the fragment weakly so the 1000 ms delayed post does not keep a closed page alive. A
     * cleared reference skips the query.
     */
    private static class RoomGuideRunnable implements Runnable {
        WeakReference<RoomFragment> weakReference;

        public RoomGuideRunnable(RoomFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakReference == null) {
                return;
            }
            RoomFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().queryRoomGuide();
        }
    }

    /**
     * Weak holder for the same reason, used for the delayed query of the mic publish picture and
     * video switch status.
     */
    private static class MicerSwitchStatusRunnable implements Runnable {
        WeakReference<RoomFragment> weakReference;

        public MicerSwitchStatusRunnable(RoomFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakReference == null) {
                return;
            }
            RoomFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().queryMicerPublishPicVideoSwitcherStatus();
        }
    }
}
