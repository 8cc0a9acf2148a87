package com.solrino.room.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.data.user.DataIsManager;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.page.drawcard.DrawCardFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareProvider;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.BaseTask;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import org.jetbrains.annotations.NotNull;
import uxa.UxaPageProvider;
import app.time.PluralUtils;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import analytics3.AnalyticsUtil;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener,
        LiveMediaListener, ConnectionListener, QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig,
        RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private PkPresenter mPkPresenter;
    private BaseMicQueueManager mMicQueueModelManager;
    private DataIsManager mDataManager;
    /**
     * Both mic maps are keyed by String.valueOf(uid). Every lookup, removal and put in this class
     * builds its key the same way.
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    private LiveEngineDelegate mEngineDelegate;

    private boolean isHost;
    /**
     * This field is static, so every presenter instance reads and writes the same room info.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private DataRoomFeedRank mHostPetActivityData;
    private boolean misJoinFansGroup;
    private boolean isGuardUpgrade;
    private boolean isInRecodScreen;
    /**
     * This field is static and shared across instances; noInCommunicate() reads it as zero meaning
     * no communication.
     */
    private static int mCommunicateStatus;
    private boolean mGlobalVoiceConnectOpen;
    private boolean mShouldQueryNewRoom;
    private boolean mCountDownAnimationEnd;
    private boolean isSwitchRoom;
    private boolean isSlideToggleRoom;
    private boolean showBalanceNotEnoughing;
    private boolean isAddBlack;
    private boolean isShowingLiveRoomDialog;
    private boolean isShutUp;
    private boolean isIgnoreOtherDeviceWriteMessage;
    private boolean isMiniPlayerEnterRoom;
    private int followAnchorStatus;
    private int initialVideoLiveType;
    private int currentVideoLiveType;
    private boolean isPicVideoSwitcherOpend;
    private int hostChooseShareType;
    private boolean isFansGroupMedalGray;

    public boolean isViewerGiftEffectSwitcherOpen;
    private boolean isFinishRoomConfigRequest;

    public boolean isCountDownAnimationEnd() {
        return mCountDownAnimationEnd;
    }

    /**
     * 主播上麦请求处理结果
     *
     * @param dataMicBean 主播上麦请求处理结果IM
     */
    public void hostReceiveImHandleMic(final DataMicBean dataMicBean) {
        if (null == dataMicBean) {
            return;
        }
        if (dataMicBean.getHandleId() <= 0) {
            AppLogger.v("LiveRoomPresenter", "host receive 709 im from manager , handle id is error:" + dataMicBean.getHandleId());
            return;
        }

        AppLogger.v("LiveRoomPresenter", "host receive 709 im from manager , handle type:" + dataMicBean.getType() + " handle  id:" + dataMicBean.getHandleId());

        // The receipt notice goes to the handler before any lock check. Every later reply also
        // targets getHandleId(), which is why a non-positive id stops the method early.
        sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                LiveChatFactory.createMicHandleNotice(dataMicBean.getId(), getRoomId(), dataMicBean.getType()));
        // 上下麦请求需先查询麦位锁定状态
        if (dataMicBean.isConnectMic() || dataMicBean.isHangupMic()) {
            // Connect and hang-up requests go through the lock query first. Any other request type
            // only gets the receipt notice sent above.
            queryMicLockReportStatus(-1, new BaseTask() {
                @Override
                public void run() {
                    // A connect request must pass three checks in this order: the on-mic limit, an
                    // engine already mid-connect, and any bean already waiting. Each failed check
                    // sends a refusal to the handler and returns before the bean or any map is
                    // touched.
                    if (dataMicBean.isConnectMic()) {
                        int communicateNumber = LiveRoomPresenter.getCurrentOnMicBeans2(LiveRoomPresenter.this).size();
                        // The cap applies only when the maximum is above zero. With a maximum of 4
                        // and 4 users already on mic, the request is refused and the plural text
                        // is built with 4.
                        if (LiveRoomPresenter.getCommunicateMaxNum2(LiveRoomPresenter.this) > 0
                                && communicateNumber >= LiveRoomPresenter.getCommunicateMaxNum2(LiveRoomPresenter.this)) {
                            AppLogger.log(
                                    "host receive im to connect mic, max limit: " + LiveRoomPresenter.getCommunicateMaxNum2(LiveRoomPresenter.this));
                            String tips = PluralUtils.getQuantityStringInt(getContext(), R.plurals.upper_room_number_limit_des, communicateNumber, communicateNumber);
                            sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                                    LiveChatFactory.createMicHandleResult(dataMicBean.getId(), getRoomId(), false,
                                            tips,
                                            dataMicBean.getType()));
                            return;
                        }

                        if (LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this) != null
                                && LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this).isInMicConnected()) {
                            sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                                    LiveChatFactory.createMicHandleResult(dataMicBean.getId(), getRoomId(), false,
                                            getString(R.string.waitting_for_viewer_hangup),
                                            dataMicBean.getType()));
                            AppLogger.v("LiveRoomPresenter", "host receive im to connect mic: mEngineDelegate isInMicConnecting true");
                            return;
                        }

                        if (LiveRoomPresenter.getWaitConnectBeans2(LiveRoomPresenter.this).size() > 0) {
                            sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                                    LiveChatFactory.createMicHandleResult(dataMicBean.getId(), getRoomId(), false,
                                            getString(R.string.waitting_for_viewer_hangup),
                                            dataMicBean.getType()));
                            AppLogger.v("LiveRoomPresenter", "host receive im to connect mic: mWaitConnectBeansSize = "
                                    + LiveRoomPresenter.getWaitConnectBeans2(LiveRoomPresenter.this).size());
                            return;
                        }

                        // The loading uid is set to the requesting user's own id, and the host uid
                        // comes from the shared static room info.
                        dataMicBean.setLoadingUid(dataMicBean.getId());
                        dataMicBean.setCustomStatus(1);
                        dataMicBean.setHostUid(dataLiveRoomInfo.getUid());

                        if (LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this) != null) {
                            LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this).onAgreeConnectMic(dataMicBean);
                        } else {
                            AppLogger.v("LiveRoomPresenter", "host receive im to connect mic: host or manager agree connect mic engine is null");
                        }

                        // The bean is stored as pending even when the engine delegate is null. The
                        // string form of the user id is the key, as in the other mic maps.
                        LiveRoomPresenter.getPendingConnectBeans(LiveRoomPresenter.this).put(String.valueOf(dataMicBean.getId()), dataMicBean);
                        getUI().updateTimeLeft(dataMicBean.getId(), dataMicBean.getCommunicateId());
                    } else {
                        // The handler's id and type are copied onto the stored on-mic entry before
                        // hostReleaseMic runs. The release runs even when no entry exists for this
                        // id.
                        if (LiveRoomPresenter.getCurrentOnMicBeans2(LiveRoomPresenter.this) != null) {
                            DataMicBean micBean = (DataMicBean) LiveRoomPresenter.getCurrentOnMicBeans2(LiveRoomPresenter.this)
                                    .get(String.valueOf(dataMicBean.getId()));
                            if (micBean != null) {
                                micBean.setHandleId(dataMicBean.getHandleId());
                                micBean.setType(dataMicBean.getType());
                            }
                        }
                        LiveRoomPresenter.hostReleaseMic(LiveRoomPresenter.this, String.valueOf(dataMicBean.getId()));
                    }
                }

                @Override
                public void onFinish() {
                    // This refusal reuses the wait-for-hangup text sent when the engine is busy or
                    // a bean is already waiting.
                    sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                            LiveChatFactory.createMicHandleResult(dataMicBean.getId(), getRoomId(), false,
                                    getString(R.string.waitting_for_viewer_hangup),
                                    dataMicBean.getType()));
                }
            });
        }

    }

    /**
     * 告诉服务器本主播是在线的
     */
    public void hostReportOnline() {
        ApiLiveModel.getDefault().onNotifyServiceHostIsOnline("LiveRoomPresenter", getHostId(),
                true, getLiveInterParamTag(), null);
    }

    /**
     * 管理主播上麦接口服务异常恢复连麦前UI状态
     *
     * @param uid        申请主播uid
     * @param resourceId 提示文案资源id
     */
    @Override
    public void hostResetMicFailUIStatus(long uid, @StringRes int resourceId) {
        AppLogger.v("LiveRoomPresenter", "hostResetMicFailUIStatus: micConnectProcess fail reseteUI " + uid + " / " + getString(resourceId));
        // The waiting entry is removed whether or not the UI exists. The toast appears only when
        // an entry was actually removed and it was not a manager-handled request for this host.
        DataMicBean waitBean = mWaitConnectBeans.remove(String.valueOf(uid));
        if (isUIExists()) {
            getUI().updateAnchorLevel(uid);
            if (null != waitBean && !waitBean.isManagerHandleMic(getHostId())) {
                getUI().showToast(getString(resourceId));
            }
            getUI().hideCartPanel();
        }
    }

    /**
     * 进入直播间后尝试进行分享
     */
    public void hostTryShareRoomAfterEnterChatRoom() {
        ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
        if (shareProvider != null && getActivity() != null) {
            if (getContext() != null) {
                // The activity's hash code goes along with the share request, and the share runs
                // only when the share service, the activity and the context are all present.
                shareProvider.shareLiveRoomWithCallback(getContext(), "Android_RoomFragment", dataLiveRoomInfo, hostChooseShareType,
                        this, getActivity().hashCode());
            }
        }
    }

    @Override
    public <T extends BaseView> void init(Context context, T view) {
        super.init(context, view);

        // The switcher state is read once, at init. This public field only changes later if
        // something assigns to it directly.
        isViewerGiftEffectSwitcherOpen = LiveGiftEffectSwitcher.isEffectEnabled();
        AppLogger.common("LiveRoomPresenter", "viewer gift effect switcher is open :" + isViewerGiftEffectSwitcherOpen);
    }

    @Override
    public boolean isAddBlack() {
        return isAddBlack;
    }

    public boolean isAliPlayer() {
        return LivePlayRoomManager.getInstance().getPlayerType() == 10;
    }


    @Override
    public boolean isCanJumpOutOfRoom() {
        // Only a viewer who is not on mic and has no pending request may leave the room this way.
        return !isHost() && !isMySelfOnMic() && !isInRequest();
    }

    public boolean isCanShowGiftAnim() {
        boolean isShowGiftAnim = true;

        // Gift animation is suppressed only while the draw-card dialog under
        // "draw_card_fragment_tag" is showing. Without a UI or activity context, the answer stays
        // true.
        if (isUIExists() && getUI().getActivityContext() != null) {
            FragmentManager fm = getUI().getChildFragmentManager();
            if (fm != null) {
                DrawCardFragment drawCardFragment = (DrawCardFragment) fm.findFragmentByTag("draw_card_fragment_tag");
                if (drawCardFragment != null) {
                    if (drawCardFragment.getDialog() != null && drawCardFragment.getDialog().isShowing()) {
                        isShowGiftAnim = false;
                    }
                }
            }
        }
        AppLogger.playAnimInfo("LiveRoomPresenter", "isCanShowGiftAnim() : isShowGiftAnim = " + isShowGiftAnim);
        return isShowGiftAnim;
    }

    @Override
    public boolean isCanShowGiftEffectFromGiftSwitcher(DataGoods goodsDetailBean) {
        // When the effect switcher is not shown, every effect plays. When it is shown, a null
        // gift, the user's own gift and message type 617 still play. Other gifts follow the host
        // setting on the host side and the viewer field on the viewer side.
        if (LiveGiftEffectSwitcher.isEffectSwitcherShown()) {
            // 礼物为空，需要展示
            if (goodsDetailBean == null) {
                return true;
            }

            if (GoodsAnimUtil.isOwnGoods(goodsDetailBean)) {
                return true;
            }

            if (goodsDetailBean.getMessageType() == 617) {
                return true;
            }

            if (isHost()) {
                return LiveGiftEffectSwitcher.isHostGiftEffectOpen();
            } else {
                // 观众端
                return isViewerGiftEffectSwitcherOpen;
            }

        } else {
            // 礼物动效开关未展示，需要展示
            return true;
        }
    }

    /**
     * 用户是否在麦上
     *
     * @param uid 用uid 判断
     */
    @Override
    public boolean isConnectMicUser(long uid) {
        return mCurrentOnMicBeans.get(String.valueOf(uid)) != null;
    }

    public boolean isCurrentUserOnMic() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && mCurrentOnMicBeans != null) {
            return mCurrentOnMicBeans.containsKey(dataLogin.getUidStr());
        }
        return false;
    }

    public boolean isFansGroupMedalGray() {
        return isFansGroupMedalGray;
    }

    public boolean isFinishRoomConfigRequest() {
        return isFinishRoomConfigRequest;
    }

    /**
     * true表示已关注主播，false表示未关注主播
     *
     * @return 是否关注主播
     */
    public boolean isFollowAnchor() {
        return followAnchorStatus == 1;
    }

    public boolean isGlobalVoiceConnectOpen() {
        return mGlobalVoiceConnectOpen;
    }

    public boolean isGuardUpgrade() {
        return isGuardUpgrade;
    }

    /*
    是否拥有管理员上下麦权限
     */
    @Override
    public boolean isHasManageMicPermission() {
        return (mDataManager != null && mDataManager.isManager() && mDataManager.isHasManageMicPermission());
    }

    /**
     * @return true代表有麦 false表示当前无麦
     */
    @Override
    public boolean isHasMicConnecting() {
        return !mCurrentOnMicBeans.isEmpty();
    }

    @Override
    public boolean isHasMicWaiting() {
        // This also reports waiting while the engine is mid-connect with an empty waiting map.
        // isNoMicConnecting() checks only the two maps.
        return !mWaitConnectBeans.isEmpty() || (mEngineDelegate != null && mEngineDelegate.isInMicConnected());
    }

    public boolean isHasQueueMicData() {
        List<DataMicBean> data = getQueueMicTop3();
        return (data != null && !data.isEmpty());
    }

    public boolean isHost() {
        return isHost;
    }

    /**
     * 是否在pet活动中
     */
    public boolean isInPetActivity() {
        return mHostPetActivityData != null
                && mHostPetActivityData.getRoomPetActivityResp() != null
                && mHostPetActivityData.getRoomPetActivityResp().getPetAwaken();
    }

    public boolean isInRecodScreen() {
        return isInRecodScreen;
    }

    public boolean isInitialVideoSizeType() {
        // Non-video rooms always report false, whatever value the type field holds.
        if (!isVideoRoom()) {
            return false;
        }
        return initialVideoLiveType == 101;
    }

    public boolean isJoinFansGroup() {
        return misJoinFansGroup;
    }

    public boolean isLandscape() {
        return (getUI() != null) && (getUI().isLandscape());
    }

    @Override
    public boolean isLiving() {
        if (dataLiveRoomInfo == null) {
            return false;
        } else {
            return dataLiveRoomInfo.getStatus() == 4;
        }
    }

    public boolean isMicListEmptyData() {
        // In queue mode the top three queued entries also count, so the list is empty only when
        // both the on-mic map and the queue are empty.
        if (isMicQueueModel()) {
            List<DataMicBean> data = getQueueMicTop3();
            return mCurrentOnMicBeans.isEmpty() && (data == null || data.isEmpty());
        } else {
            return mCurrentOnMicBeans.isEmpty();
        }
    }
    public boolean isMicQueueModel() {
        return mMicQueueModelManager != null && mMicQueueModelManager.isSpecialMode();
    }


    @Override
    public boolean isMicSameLocalRemoteList(@NotNull List<DataMicBean> local, @NotNull List<DataMicBean> remote) {
        if (local.size() <= 0 && remote.size() <= 0) {
            // 都是空的
            return true;
        }
        // Both caller lists are sorted in place, so their order changes after this call. The
        // result ignores order: [B, A] against [A, B] gives true.
        Collections.sort(local);
        Collections.sort(remote);
        return local.equals(remote);
    }

    public boolean isMiniPlayerEnterRoom() {
        return this.isMiniPlayerEnterRoom;
    }

    @Override
    public boolean isMultiConnecting() {
        if (isNewUIExists()) {
            return getUI().isMultiConnecting();
        } else {
            return false;
        }
    }

    @Override
    public boolean isMultiFriendMorePeoplePk() {
        if (mPkPresenter != null) {
            return mPkPresenter.isMultiFriendPkWithThree();
        } else {
            return false;
        }
    }

    @Override
    public boolean isMultiRandomPk() {
        if (mPkPresenter != null) {
            return mPkPresenter.isRandomMultiPk();
        } else {
            return false;
        }
    }

    /**
     * This looks up the account id through getCurrentOnMicIds(). isCurrentUserOnMic() instead
     * checks the map directly with getUidStr().
     */
    public boolean isMySelfOnMic() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        return dataLogin != null
                && getCurrentOnMicIds() != null
                && getCurrentOnMicIds().contains(String.valueOf(dataLogin.getId()));
    }

    public boolean isNeedShareBeforeEnterAvRoom() {
        // Any share type other than zero means a share is needed before entering the AV room.
        return hostChooseShareType != 0;
    }

    public boolean isNeedShowEnterPet(long uid) {
        boolean isLogin = ServiceHub.getInstance().getAccountService().isLogin();
        // Visitors never get the pet entrance animation. A logged-in user gets it only for their
        // own uid.
        if (!isLogin) {
            AppLogger.liveInfo("LiveRoomPresenter", "isNeedShowEnterPet: visitor not show pet anim");
            return false;
        }

        boolean isSelf = uid == ServiceHub.getInstance().getAccountService().getAccountId();
        AppLogger.liveInfo("LiveRoomPresenter", "isNeedShowEnterPet: isSelf = " + isSelf + " / uid = " + uid);
        return isSelf;
    }

    public boolean isNewUIExists() {
        return getUI() != null && !getUI().isDestoryed();
    }


    @Override
    public boolean isNoMicConnecting() {
        return mCurrentOnMicBeans.size() == 0 && mWaitConnectBeans.size() == 0;
    }

    public boolean isNotStartLiveClient() {
        // This can be true only on the host side; viewers always get false.
        return isHost && !LiveClientTypeChecker.isStartLiveClient2(getRoomInfo(), isIgnoreOtherDeviceWriteMessage);
    }

    public boolean isOnMic(long uid) {
        return mCurrentOnMicBeans.keySet().contains(String.valueOf(uid));
    }

    public boolean isPicVideoSwitcherOpend() {
        return isPicVideoSwitcherOpend;
    }

    public boolean isShouldQueryNewRoom() {
        return mShouldQueryNewRoom;
    }

    public boolean isShowBalanceNotEnoughing() {
        return showBalanceNotEnoughing;
    }

    public boolean isShowingLiveRoomDialog() {
        return isShowingLiveRoomDialog;
    }

    public boolean isShutUp() {
        return isShutUp;
    }

    public boolean isSlideToggleRoom() {
        return isSlideToggleRoom;
    }

    public boolean isSmallVideoRoomType() {
        return dataLiveRoomInfo != null && (dataLiveRoomInfo.isOBSVideoRoomType() || dataLiveRoomInfo.isPCVideoRoomType());
    }

    public boolean isSmallVideoSizeType() {
        if (!isVideoRoom()) {
            return false;
        }
        return currentVideoLiveType == 101;
    }

    public boolean isSupportedConnectMic() {
        return dataLiveRoomInfo != null && dataLiveRoomInfo.isCanCommunicate();
    }

    public boolean isSwitchRoom() {
        return isSwitchRoom;
    }

    public boolean isUIDestroy() {
        return getUI() == null || getUI().isDestoryed();
    }

    @Override
    public boolean isUIDetach() {
        return getUI() == null || getUI().isDetached();
    }


    public boolean isUserHostOrMic(long uid) {
        // A uid of zero or below never matches. The host id is compared before the on-mic ids.
        if (uid <= 0) {
            return false;
        }

        boolean isOnMic = uid == getHostId();

        if (!isOnMic) {
            if (null != getCurrentOnMicIds()) {
                isOnMic = getCurrentOnMicIds().contains(String.valueOf(uid));
            }
        }

        return isOnMic;
    }


    public boolean isVideoRoom() {
        if (dataLiveRoomInfo == null) {
            return false;
        }
        return dataLiveRoomInfo.isVideoRoomType();
    }

    public boolean jumpMiniProgram(String dataUrl) {
        // This returns false for a missing context, an empty url, or an intercepted jump. It
        // returns true only after the mini program has been opened.
        if (getContext() == null || TextUtils.isEmpty(dataUrl)) {
            AppLogger.common("LiveRoomPresenter", "jumpMiniProgram: url = " + dataUrl);
            return false;
        }

        if (shouldInterceptJumpMiniProgram()) {
            return false;
        }

        RouteUtils.openMiniProgram(getContext(), dataUrl);
        return true;
    }

    public void levelTwoLayoutHasChanged() {
        PkPresenter pkPresenter = getPkPresenter();
        if (null != pkPresenter) {
            pkPresenter.refreshPetGuideLayout();
        }
    }

    public void liveRoomFloatingScreenAnalytics() {
        if (getContext() instanceof UxaPageProvider) {
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", "live_room_notice_click")
                    .setCurrentPage(((UxaPageProvider) getContext()).getUxaPageId())
                    .setSourcePage(((UxaPageProvider) getContext()).getSourcePageId())
                    .setType("1")
                    .commit();
            AnalyticsUtil.logEventSimple(getContext(), "live_room_notice_click");
        }
    }

    /**
     * 管理员同意的上麦用户连麦失败时，清除等待状态并刷新UI
     *
     * @param userId mic user id
     * @param msg    error connectMic agree process error msg
     */
    @Override
    public void managerAgreeMicViewConnectFail(long userId, String msg) {
        // The engine hears about the disconnect before the waiting entry is dropped. Unlike
        // hostResetMicFailUIStatus, the toast is shown whenever the UI exists.
        if (mEngineDelegate != null) {
            mEngineDelegate.onManagerViewerDisconnected(userId);
        }
        mWaitConnectBeans.remove(String.valueOf(userId));

        if (isUIExists()) {
            getUI().updateAnchorLevel(userId);
            getUI().showToast(msg);
            getUI().hideCartPanel();
        }
    }

    /**
     * 管理员收到主播处理上麦结果的回调
     *
     * @param userId    mic user id
     * @param isSuccess host handle mic success
     */
    @Override
    public void managerReceiveHostMicConnectSuccess(long userId, boolean isSuccess) {
        // A failed result changes nothing. Success clears the waiting state and closes the request
        // list opened under the tag "request_mic_list".
        if (isSuccess) {
            if (mEngineDelegate != null) {
                mEngineDelegate.onManagerViewerDisconnected(userId);
            }
            mWaitConnectBeans.remove(String.valueOf(userId));
            if (!isUIDestroy()) {
                getUI().dismissFragmentByTag("request_mic_list");
            }
        }
    }

    public boolean noInCommunicate() {
        return mCommunicateStatus == 0;
    }

    /**
     * 清空等待麦和在麦列表，UI同步刷新无麦状态
     */
    @Override
    public void noOneConnectingHostReleaseMic() {
        AppLogger.v("LiveRoomPresenter", "noOneConnectingHostReleaseMic c:" + mCurrentOnMicBeans.size() + " / w:" + mWaitConnectBeans.size());
        if (isUIExists()) {
            // Each waiting user's level is refreshed before the map is cleared; after clear()
            // there would be nothing left to refresh. Keys that aren't all digits are skipped so
            // parseLong is never handed them. On-mic entries are cleared without a per-user
            // refresh.
            for (String key : mWaitConnectBeans.keySet()) {
                if (TextUtils.isDigitsOnly(key)) {
                    getUI().updateAnchorLevel(Long.parseLong(key));
                }
            }
        }
        mWaitConnectBeans.clear();
        mCurrentOnMicBeans.clear();
        if (isUIExists()) {
            getUI().hideCartPanel();
        }
    }

    public void onAgreeMicViewerConnect(final DataRequestMicItemBean.DataBean micBean) {
        // The PK state is checked on the server first. agreeMicViewerConnect runs only when that
        // check reports success and the UI has not been destroyed.
        ApiLiveModel.getDefault().pkStateCheck("Android_RoomFragment", getHostId(), getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(@NonNull Throwable throwable) {

            }

            @Override
            public void onSuccess(@Nullable ResponseNoData responseNoData) {
                if (isUIDestroy()) {
                    return;
                }

                if (responseNoData != null && responseNoData.isSuccess()) {
                    agreeMicViewerConnect(micBean);
                }
            }
        });
    }
}
