package com.solrino.room.core;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.model.LiveRoomStatus;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.mic.RequestMicListFragment;
import com.solrino.room.network.data.DataLivePKDialogParam;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.more.LiveRoomLandscapePlaySelectFragment;
import com.solrino.room.panel.pk.LivePKInfoDialog;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.PlayLandSelectDialogFragment;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import account.ServiceHub;
import uxa.UxaPageProvider;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
        implements LiveRoomView,
        View.OnClickListener,
        TextView.OnEditorActionListener,
        TextWatcher,
        LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback,
        EnterDataCallback,
        RadioGroup.OnCheckedChangeListener,
        GiftRankVisibilityCheck,
        LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener,
        IShowGiftPanel,
        IShowUserCard,
        PKUserCardListener,
        GiftAtlasListener,
        GiftPanelCallback,
        RoomPanelListener,
        TrafficCardCallback, PkRoomView, PermissionCallback,
        AdvancedUnlockTipsDialog.OnUnlockTipsListener {
    /**
     * Static, so the value is shared by every instance and survives the fragment.
     */
    public static boolean isLiving;
    public static boolean isFinishing;

    private Context context;
    private CommonUseDialog closeRoomDialog;
    private RoomLandManager orientationHelper;

    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelOneContainer levelOneContainer;

    private View locationView;
    private View barrageInputView;

    private RelativeLayout rootLayout;// 布局view
    /**
     * 是否是主播
     */
    private boolean isHost;

    private DataLiveRoomInfo roomInfo;
    private DataLogin loginData;
    private boolean isRoomVisible;
    private long roomId;

    private long lastSendTime;

    private Handler handler = new Handler();

    private int liveFromType;

    private boolean chatEnabled = false;

    private LiveRoomLevelFourContainer levelFourContainer;

    private int chooseIndex = -1;
    private long lastRoomId;

    private int currentTabId = R.id.rb_normal_tab_title;

    private CommonUseDialog enterChatRoomDialog;

    private DataRoomPkResp pkResp;

    private boolean isOtherHostPkPaused;

    /**
     * Runnable for a delayed chat send. It holds the fragment only weakly, so a pending post does
     * not keep the fragment alive. The send is skipped if the fragment was collected or has no
     * room info by the time it runs.
     */
    private static class CustomMessageTask implements Runnable {
        WeakReference<RoomFragment> fragmentRef;
        String message;

        public CustomMessageTask(RoomFragment fragment, String inputMsg) {
            this.fragmentRef = new WeakReference<>(fragment);
            message = inputMsg;
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                return;
            }
            RoomFragment roomFragment = fragmentRef.get();
            if (roomFragment != null && roomFragment.roomInfo != null) {
                // The message is built with the room id read at run time, so it goes to whatever
                // room the fragment holds then, not the room it held when posted.
                String msgContent = LiveChatFactory.buildTextInputMessage(message,
                        roomFragment.roomInfo.getRoomId());
                roomFragment.getPresenter().sendCustomMessage(1, msgContent);
            }
        }
    }

    /**
     * Static accessors that expose private fields to code holding a fragment reference.
     */
    static CommonUseDialog getCloseRoomDialog(RoomFragment fragment) {
        return fragment.closeRoomDialog;
    }

    static Context getRoomContext(RoomFragment fragment) {
        return fragment.context;
    }

    static DataRoomPkResp getPkRespOf(RoomFragment fragment) {
        return fragment.pkResp;
    }

    static long getLastSendTime(RoomFragment fragment) {
        return fragment.lastSendTime;
    }

    static CommonUseDialog getTipsDialog(RoomFragment fragment) {
        return fragment.enterChatRoomDialog;
    }

    static LiveRoomLevelTwoContainer getLevelTwoContainer(RoomFragment fragment) {
        return fragment.levelTwoContainer;
    }

    /**
     * Both bottom panels are dismissed by their tags.
     */
    protected void dismissBottomFragments() {
        dismissFragmentByTag("bottom_bar");
        dismissFragmentByTag("landscape_more");
    }

    /**
     * The room is stored on the fragment, the presenter's static field and the SDK delegate before
     * any presenter query runs.
     */
    public void updateRestModeBanner(DataLiveRoomInfo roomInfo, int roomShareType, int fromType) {
        liveFromType = fromType;
        this.roomInfo = roomInfo;
        LiveRoomPresenter.dataLiveRoomInfo = roomInfo;
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true);
        getPresenter().updateHostChooseShareType(roomShareType);
        if (getPresenter().isNeedShareBeforeEnterAvRoom()) {
            AppLogger.liveInfo("RoomFragment", "updateRestModeBanner() create preview live room" +
                    " also isNeedShareBeforeEnterAvRoom()");

            getPresenter().hostTryShareRoomAfterEnterChatRoom();
        }
        getPresenter().queryRestRoomBannerInfo();
        getPresenter().queryRoomTags2Bg();
        if (levelOneContainer != null) {
            // -1 is both the default and the "nothing saved" marker. Only a saved effect id is
            // applied to the background.
            int selectSkinId = (int) SpUtils.get(getContext(),
                    "last_select_live_effect_id", -1);
            if (selectSkinId != -1) {
                levelOneContainer.setBgEffect(selectSkinId);
            }
        }
    }

    @Override
    public void updateMicSeat(DataMicBean dataMicBean) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateMicSeat(dataMicBean);
        }
    }

    @Override
    public void onDataChanged(Object data) {
        // An exact class match is required, so subclasses of LiveChatBean are ignored.
        if (data != null && data.getClass() == LiveChatBean.class) {
            LiveChatBean liveChatBean = (LiveChatBean) data;
            DataGlobalBroadcast dataGlobalBroadcast =
                    liveChatBean.dataGlobalBroadcast;
            int type = liveChatBean.type;
            if (type == 651 && dataGlobalBroadcast != null) {
                long sourceRoomId = dataGlobalBroadcast.getSourceRoomId();
                String commentAreaContent = dataGlobalBroadcast.getCommentAreaContent();
                // Only broadcasts whose source is this room and whose comment-area text is
                // non-empty are cached. The chat content is replaced by that text.
                if (sourceRoomId == roomInfo.getRoomId() && !TextUtils.isEmpty(commentAreaContent)) {
                    liveChatBean.content = commentAreaContent;
                    getPresenter().cacheMsgChat(liveChatBean);
                }
            }
        }
    }

    @Override
    public int getMicSeatCount() {
        return liveFromType;
    }

    @Override
    public void hideGiftPanel() {
        levelThreeContainer.updateFansGroupView();
    }

    /**
     * Persists the level under the same key that updateRestModeBanner reads back, then updates the
     * background and notifies the level-two container.
     */
    @Override
    public void setBarrageCount(int level) {
        if (getContext() != null) {
            SpUtils.put(getContext(),
                    "last_select_live_effect_id", level);
        }
        if (levelOneContainer != null) {
            levelOneContainer.setBgEffect(level);
        }
        if (null != levelTwoContainer){
            levelTwoContainer.onBgEffectChanged();
        }
    }

    @Override
    public View getTopBarView() {
        if (locationView == null) {
            locationView = rootLayout.findViewById(R.id.view_for_location);
        }
        return locationView;
    }

    @Override
    public View getBottomBarView() {
        return barrageInputView;
    }

    @Override
    public void showCountDownTip(String name, String type) {
        HashMap<String, String> countDownParams = new HashMap<>(5);
        if (roomInfo != null) {
            countDownParams.put("living_room", String.valueOf(roomInfo.getId()));
            countDownParams.put("user", String.valueOf(roomInfo.getUid()));
        }
        // watchType is "1" in landscape and "0" otherwise.
        countDownParams.put("watchType", isLandscape() ? "1" : "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(context, name, type)
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setEventType("1").setParams(countDownParams).send();
    }

    public void showQuestionBean(Object result) {
        if (null == result) {
            return;
        }
        if (result instanceof DataQuestionBean) {
            DataQuestionBean bean = (DataQuestionBean) result;
            // Only DataQuestionBean results are shown. Null and other types are ignored.
            levelTwoContainer.showQuestion(bean);
        }
    }

    /**
     * Checks run in order: rest mode, then OBS room type, then the login guard. A true result from
     * the guard means the user was redirected, so nothing else runs.
     */
    public void onAskQuestionClick() {
        if ((roomInfo != null) && roomInfo.isInRestModeInLive()) {
            ToastUtils.show4(StringResUtil.getString(R.string.toast_rest_mode_forbidden_question_viewer));
            return;
        }
        if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
            ToastUtils.show4(StringResUtil.getString(R.string.toast_question_wrong_room_type_obs));
            return;
        }

        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        getPresenter().onClickQuestionCtrl(getActivityContext());
        getPresenter().checkUserIsForbided();
        //提问
        AnalyticsUtil.logPageStart(context, "click_liveroom_audience_checkquestion");
    }

    @Override
    public void hideHostOrCustomBottomCtrl() {
        if (isHost) {
            levelThreeContainer.setHostBottomCtrlVisibility(false);
        } else {
            levelThreeContainer.setCustomBottomCtrlVisibility(false);
        }
    }

    @Override
    public boolean isMicAllowed() {
        return orientationHelper != null && orientationHelper.isLandVideo();
    }

    /**
     * The follow state always goes to the PK view. The pause flag changes only in an Agora room
     * during the current two-side PK, and only for the other host's uid. Unfollowing marks that
     * host as paused, and following clears it.
     */
    @Override
    public void updateFollowState(long pkId, boolean isFollow, long uid) {
        if(levelTwoContainer != null){
            levelTwoContainer.updatePkFollowState(pkId,isFollow,uid);
        }
        if (roomInfo != null && roomInfo.isAgoraRoomType()
                && pkResp != null) {
            if (pkId == pkResp.getPkId() && pkResp.isTwoPKType()) {
                DataPkBattlesResp otherHostInfo =
                        pkResp.getOtherHostInfoOf2PkSceneByRoomId(roomInfo.getRoomId());
                if (otherHostInfo != null && uid == otherHostInfo.getUid()) {
                    isOtherHostPkPaused = !isFollow;
                }
            }
        }
    }

    /**
     * Offline in a non-Agora room shows only a toast. Every other case builds a retry-or-exit
     * dialog on the handler thread. Confirm retries entering the room, and cancel finishes the
     * fragment.
     */
    @Override
    public void showErrorTip(final String message) {
        if (!DensityUtils.isNetworkConnected(
                AppResources.getInstance().getContext()) && !LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            showToast(R.string.publish_live_net_disconnect);
        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideMicAndQuestionPanel();
                    setPrimaryDialog(RoomFragment.this, new CommonUseDialog(getRoomContext(RoomFragment.this)));
                    getTipsDialog(RoomFragment.this)
                            .hideTitleView()
                            .setMessge(message)
                            .setConfirmBtnText(R.string.common_again)
                            .setCancelBtnText(R.string.common_exit)
                            .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    if (getPresenter() != null) {
                                        getPresenter().hostEnterRoomRetry();
                                    }
                                }
                            })
                            .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View view) {
                                    finishMySelf();
                                }
                            })
                            .show();
                }
            });

        }
    }

    @Override
    public void selectTab(int pageIndex) {

    }

    /**
     * Builds the landscape line-select dialog under a fixed tag. Any fragment already found under
     * that tag is handled in the same transaction before the new dialog is added. A chosen line
     * goes to the landscape controller when one exists, otherwise to the presenter.
     */
    @Override
    public void bindActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.u();
        Fragment f = fragmentManager.findFragmentByTag("LiveRoomLandscapePlaySelectFragment");
        if (null != f) {
            transaction.B(f);
        }
        PlayLandSelectDialogFragment dialog = LiveRoomLandscapePlaySelectFragment.newInstance3(roomInfo);
        dialog.setOnLineSelectListener(
                new PlayLandSelectDialogFragment.OnLineSelectListener() {
                    @Override
                    public void onLineSelected(PlayerSourceData data) {
                        LandscapeRoomController controller = getLandscapeController(RoomFragment.this);
                        if (controller != null) {
                            controller.setPlayerSource(data);
                        } else {
                            if (getPresenter() != null) {
                                getPresenter().changePlayLand(data);
                            }
                        }
                    }
                }
        );
        transaction.add(dialog, "LiveRoomLandscapePlaySelectFragment");
        transaction.r();
    }

    @Override
    public void setCurrentPage(int pageIndex) {
        if (null != levelTwoContainer) {
            levelTwoContainer.setCurrentPage(pageIndex);
        }
    }

    @Override
    public void showPkStart(int pkStatus, int tabIndex, long pkId, long hostOneId,
                            long hostTwoId, boolean isHostSide, String pkTabs,
                            int source, long showUid) {
        // The sponsor is whichever id matches the presenter's host. With hostOne 7, hostTwo 9 and
        // host 9, the sponsor is 9 and the opponent 7. If neither id matches, the pair is still
        // swapped, so hostTwo becomes the sponsor.
        long sponsorId = hostOneId;
        long opponentId = hostTwoId;
        if (sponsorId != getPresenter().getHostId()) {
            sponsorId = hostTwoId;
            opponentId = hostOneId;
        }

        DataLivePKDialogParam param = new DataLivePKDialogParam();
        param.setPkStatus(pkStatus);
        param.setTabIndex(tabIndex);
        param.setHost(isHostSide);
        param.setSponsorUid(sponsorId);
        param.setOpponentUid(opponentId);
        param.setPkId(pkId);
        param.setSourcePage(getSourcePageId());
        param.setPattern(getPkPattern());
        param.setPkTabs(pkTabs);
        param.setSource(source);
        param.setShowUid(showUid);

        LivePKInfoDialog infoDialog = LivePKInfoDialog.newInstance(param);
        infoDialog.setShowUserCardClickListener(this);
        infoDialog.setOnPkInfoDialogCallBack(new LivePKInfoDialog.PkInfoDialogCallback() {
            @Override
            public void onWallBarrage() {
                openLiveCommentInputAt(RoomFragment.this, 6);
            }

            @Override
            public void showGiftPanel() {
                RoomFragment.this.showGiftPanel(10);
            }
        });
        infoDialog.show(getChildFragmentManager());
    }

    @Override
    public void setPkInviteEnabled(boolean needFinish, boolean forceFinish) {
        if (getActivity() != null && getActivity() instanceof LiveStreamingActivity) {
            ((LiveStreamingActivity) getActivity()).finishLivAct(needFinish, forceFinish);
        }
        // Cleared after the activity finish request, whether or not the activity is a
        // LiveStreamingActivity.
        isFinishing = false;
    }

    @Override
    public boolean isMicOpened() {
        return levelTwoContainer.isMicOpened();
    }

    @Override
    public void updateRequestMicList(long uid) {
        Fragment fragment = getRequestMicListFragment();
        // Assumes any fragment returned here is a RequestMicListFragment.
        if (fragment != null) {
            ((RequestMicListFragment) fragment).updateRequestItem(uid);
        }
    }

    private void handleGiftOrderSuccess(DataGoods dataGoods, String successTips) {
        if (null == getPresenter()) {
            return;
        }
        if (dataGoods == null) {
            AppLogger.liveInfo("RoomFragment", "onGiftOrderSendSuccess goods is null");
            return;
        }
        DataLiveRoomInfo roomInfo = getPresenter().getDataLiveRoomInfo();
        if (roomInfo != null) {
            getPresenter().getOnSimpleGiftOperationListener().onGiftOrderSendSuccess(dataGoods,
                    dataGoods.getCount(), dataGoods.getCount(), System.currentTimeMillis(), false,
                    false, -1L, false, false, 0L, 0,
                    roomInfo.getId(), 0L);

        }

        if (TextUtils.isEmpty(successTips)) {
            return;
        }
        // The success tip is sent as a type-1 text message 1200 ms after the gift callback, and
        // only when the tip is non-empty and the presenter exists.
        handler.postDelayed(new CustomMessageTask(RoomFragment.this, successTips), 1200L);
    }

    /**
     * Clicking your own uid opens no card.
     */
    private void showUserCard2(long clickedUid, String remark) {
        if (ServiceHub.getInstance().getAccountService().getAccountId() != clickedUid) {
            getPresenter().showUserCardFragment(clickedUid, roomInfo.getUid(), remark,
                    null);
        }
    }

    /**
     * Follow state and latest messages are fetched only for viewers. When not living, a room in
     * rest mode queries its banner, and any other room binds its status. When living, the rest
     * banner is hidden and the live state refreshed.
     */
    private void initRoomViewState() {
        showCtrlArea();
        if (!isHost) {
            getPresenter().checkIsFollow(roomInfo.getUid());
            getPresenter().getLatestMsg(roomInfo.getRoomId());
        }
        getPresenter().getMicHangUpDuration();
        if (!isLiving) {
            if (roomInfo.isInRestModeInLive()) {
                getPresenter().queryRestRoomBannerInfo();
            } else {
                levelTwoContainer.bindRoomStatus(roomInfo, isLiving);
            }
        } else {
            if (levelTwoContainer != null) {
                levelTwoContainer.hideRestModeBanner();
                levelTwoContainer.refreshLiveState();
            }
        }
    }

    /**
     * Resolves the bundle to use. The existing mData is kept only when it carries "switchRoom" set
     * to true. Otherwise the fragment arguments replace it. A null bundle or a null parsed room
     * finishes the fragment.
     */
    private void initRoomData() {
        BaseBundle mData = this.mData;
        boolean isSwitchRoom;
        if (mData != null) {
            isSwitchRoom = mData.getBoolean("switchRoom");
            this.mData = isSwitchRoom ? this.mData : getArguments();
        } else {
            this.mData = getArguments();
            isSwitchRoom = false;
        }
        if (this.mData == null) {
            finishMySelf();
            return;
        }
        parseBundleArguments(true);
        if (roomInfo == null) {
            finishMySelf();
            return;
        }
        LivePlayRoomManager.getInstance().updateRoomInfo(roomInfo);
        long liveStartTime = roomInfo.getLiveStartTime();
        // An immediate-start room runs its timer from 0 instead of the stored live start time.
        if (roomInfo.isImmeStart()) {
            liveStartTime = 0L;
        }
        roomId = roomInfo.getRoomId();
        isHost = roomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
        // The host counts as living for an immediate start with any nonzero status, or for status
        // 4. Viewers count as living only at status 4. Host chat is enabled only at status 4.
        if (isHost) {
            setCanScrollVerticalViewPager(false);
            getPresenter().updateHostChooseShareType(this.mData.getInt("CREATE_LIVE_SHARE_WAY"));
            isLiving = roomInfo.isImmeStart() && roomInfo.getStatus() != 0;
            if (!isLiving) {
                isLiving = roomInfo.getStatus() == 4;
            }
            chatEnabled = roomInfo.getStatus() == 4;
        } else {
            isLiving = roomInfo.getStatus() == 4;
        }
        // All four containers must exist. If any is null, nothing is initialised and the fragment
        // finishes.
        LiveRoomLevelOneContainer container = levelOneContainer;
        if (container != null && levelTwoContainer != null && levelThreeContainer != null
                && levelFourContainer != null) {
            container.init(this, isHost, roomInfo, isSwitchRoom);
            levelTwoContainer.init(this, isHost, roomInfo);
            levelThreeContainer.init(this, isHost, this, this);
            levelThreeContainer.setNetworkDelayStatus(-1, 0);
            levelFourContainer.init(this, isHost);
            LiveSdkDelegate instance = LiveSdkDelegate.getInstance(AppResources.getInstance().getContext(), isHost);
            DataLiveRoomInfo dataLiveRoomInfo;
            // Background playback is reused only when it is playing this same room id. In any
            // other case the enter-room IM flag is cleared, earlier resources are released, the
            // room is set on the delegate, the timer restarts and hasEnteredRoom is reset.
            if (LiveSdkDelegate.isBackgroundPlaying()) {
                dataLiveRoomInfo = instance.getDataLiveRoomInfo();
            } else {
                dataLiveRoomInfo = null;
            }
            // a different room (or none) is playing in the background: start this room from scratch
            if (dataLiveRoomInfo == null || roomInfo.getRoomId() != dataLiveRoomInfo.getRoomId()) {
                getPresenter().setHasSendEnterRoomIMMsg(false);
                getPresenter().releasePreviousAllResources();
                LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true, true);
                startLiveTimer(liveStartTime, false);
                LiveRoomStatus.hasEnteredRoom = false;
            }
            return;
        }
        finishMySelf();
    }

    /**
     * Null entries are dropped. The list itself must be non-null.
     */
    private List<DataWriteMicInfo> toWriteMicInfoList(List<DataMicBean> list) {
        List<DataWriteMicInfo> writeMicInfoList = new ArrayList<>();
        for (DataMicBean bean : list) {
            if (bean != null) {
                writeMicInfoList.add(new DataWriteMicInfo(bean));
            }
        }
        return writeMicInfoList;
    }

    /**
     * Hides the quick barrage and drops its pending hide runnable, so the runnable cannot act
     * after the hide.
     */
    public void hideQuickBarrage() {
        if (null != levelThreeContainer) {
            levelThreeContainer.setQuickBarrageVisibility(View.GONE);
            levelThreeContainer.removeHideQuickBarrageRunnable();
        }
    }

    /**
     * Sends by the selected tab. Normal sends a type-2 custom message, clears the input, restores
     * the bottom controls and logs analytics. Broadcast and go-wall each create a server request.
     */
    private void sendComment(String customData, String content, int giftId) {
        AppLogger.liveInfo("RoomFragment", "handleSend() sendCheckedId: " + currentTabId +
                ",content: " + content);
        if (currentTabId == R.id.rb_normal_tab_title) {
            getPresenter().sendCustomMessage(2, customData, true, giftId);
            clearInputContent();
            hideKeyboardAndRestoreScroll();
            showHostOrCustomBottomCtrl();
            String userId = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId());
            HashMap<String, String> item = new HashMap<>(4);
            item.put("userid", userId);
            // The order id joins the uid and the current millis. Uid 42 at millis 1000 gives
            // "421000".
            item.put("orderid", userId + System.currentTimeMillis());
            item.put("item", getContext().getResources().getString(R.string.send_bullet_chat));
            item.put("amount", "0");
            AnalyticsUtil.logEventWithMap(getContext(), "__finish_payment", item);

            HashMap<String, String> countDownParams = new HashMap<>(3);
            countDownParams.put("living_room", String.valueOf(roomInfo.getRoomId()));
            countDownParams.put("user", String.valueOf(roomInfo.getUid()));
            //上报barrage_send_click
            AnalyticsManager.getInstance().createEventBuilder("default", "barrage_send_click")
                    .setCurrentPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1").setParams(countDownParams).send();
            getPresenter().trackEventTorleLia("live_comment_send");
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            // The flag is set before the request and blocks repeat broadcast or go-wall sends
            // while true. This method never clears it.
            if (isRoomVisible) {
                return;
            }
            isRoomVisible = true;
            getPresenter().createBroadcast(roomInfo.getRoomId(), content, 0L);
            HashMap<String, String> metaInfo = new HashMap<>(2);
            metaInfo.put("living_room", String.valueOf(roomInfo.getRoomId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(context,
                    "pay_gold", "click_guangbo_send")
                    .setCurrentPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1")
                    .setParams(metaInfo)
                    .send();
            AnalyticsUtil.logEvent(context, "click_guangbo_send");
        } else if (currentTabId == R.id.rb_go_wall_title) {
            if (isRoomVisible) {
                return;
            }
            isRoomVisible = true;
            // The bubble data is used without a null check, so the presenter must have one ready
            // when this tab is selected.
            DataLiveBubble dataLiveBubble = getPresenter().getSendBubbleData();
            getPresenter().createGoWall(roomInfo.getRoomId(), content, dataLiveBubble.getPendantId(), dataLiveBubble.getGoodsId());
            HashMap<String, String> metaInfo = new HashMap<>(2);
            metaInfo.put("living_room", String.valueOf(roomInfo.getRoomId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(context,
                    "pay_gold", "click_shangqiang_send")
                    .setCurrentPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1")
                    .setParams(metaInfo)
                    .send();
            AnalyticsUtil.logEvent(context, "click_shangqiang_send");
        }

        //发送评论打点
        trackConsumeEvent("comment_send_click", giftId, content);
    }

}
