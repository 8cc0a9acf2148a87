package com.solrino.room.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import app.liveroom.listener.LiveMediaListener;
import roomlistener.MicCountDownListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import app.network.ApiClient;
import account.ServiceHub;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.UxinHttpCallbackAdapter;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUser;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.core.data.DataQueryFirstChargeH5;
import com.solrino.room.core.data.ResponseQueryFirstChargeH5;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.ResponseQueryMicConfig;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.ResponsePkSettings;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.pk.part.PkSettingsCache;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.wish.view.WishGiftViewerCard;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.live.PetAnimController;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import connection.ConnectionListener;
import interparam.LiveInterParamTag;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import org.json.JSONException;
import org.json.JSONObject;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer
        .MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig,
        RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * Static, so every presenter instance shares it; getters here treat null as no room.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private LiveRoomHandler mHandler;

    private boolean isHost;
    /**
     * Map<String ----- micDataId, DataMicBean>
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    /**
     * Map<String ----- micDataId, DataMicBean>
     */
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    // 保存主播挂断连麦的麦位
    List<DataMicBean> mHangupingSelfMicBeans;

    /**
     * 0 means no mic is selected.
     */
    private long mCurrentSelectedMicId;
    private DataMorePanel mDataMorePanel;

    private PetAnimProcessController petAnimProcessController;
    private String petUrl;
    private DataLiveRoomInfo mPreLiveRoomInfo;

    private LiveEngineDelegate mEngineDelegate;
    private final OnSimpleGiftOperationListener mOnSimpleGiftOperationListener;
    private WishGiftViewerCard.CardClickListener onWishGuestCardClickListener;
    private PkPresenter mPkPresenter;

    public LiveInterParamTag getLiveInterParamTag() {
        if (dataLiveRoomInfo == null) {
            return null;
        }
        return dataLiveRoomInfo.getLiveInterParamTag();
    }


    /**
     * Fallback order: the selected mic id, then the gift module's receive id, then the room
     * owner's uid when neither is set.
     */
    public long getLiveReceiverId() {
        List<DataLogin> connectedUsers = getUI().getConnectedUsers();

        long selectedMicId = mCurrentSelectedMicId;
        if (selectedMicId == 0) {
            selectedMicId = ServiceHub.getInstance().getGiftModuleService().getGiftReceiveId();
        }

        if (connectedUsers != null && connectedUsers.size() > 0) {
            for (DataLogin loginData : connectedUsers) {
                if (loginData != null) {
                    if (loginData.getId() == selectedMicId) {
                        mCurrentSelectedMicId = selectedMicId;
                    }
                }
            }
        }

        // 既没有选中的麦位也没有礼物接收人时，默认送给房主
        if (selectedMicId == 0) {
            mCurrentSelectedMicId = getRoomInfo().getUid();
        }

        return mCurrentSelectedMicId;
    }

    /**
     * Returns JSON only for the current room and only while it has an effective hot push card
     * limited gift; every other case, including a JSON error, gives null.
     */
    public String getLiveRoomAdvData(long roomId) {
        if (null != dataLiveRoomInfo
                && dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()
                && roomId == dataLiveRoomInfo.getRoomId()) {
            try {
                JSONObject json = new JSONObject();
                json.put("planId", getPlanId());
                json.put("sourceSubtype", getSourceSubtype());
                return json.toString();
            } catch (JSONException e) {
                AppLogger.liveInfo("LiveRoomPresenter", "getLiveRoomAdvData: JSONException e = " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * 蹭热点
     */
    public JSONObject getLiveRoomAdvJSONObject(long roomId) {
        // Reads through LiveSdkDelegate rather than this instance; an empty value or a parse
        // failure gives null.
        String advData = LiveSdkDelegate.getInstance().getLiveRoomAdvData(roomId);
        try {
            if (!TextUtils.isEmpty(advData)) {
                return new JSONObject(advData);
            }
        } catch (Exception e) {
            AppLogger.liveInfo("LiveRoomPresenter", "getLiveRoomAdvJSONObject: Exception e = " + e.getMessage());
        }
        return null;
    }

    public DataLivingStatistics getLivingStatistics() {
        return livingStatistics;
    }

    private DataLivingStatistics livingStatistics;

    public void getMemberDetailInfoOnSuccess(int stateReAttention, DataAdvWarmPackResp resp) {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().showWarmPack(stateReAttention, resp);
        }
    }

    /**
     * Queries the mic config for the current room and applies it via updateMicConfig; failures are
     * only logged.
     */
    public void getMicHangUpDuration() {
        ApiLiveModel.getDefault().getMicFloorPrice(dataLiveRoomInfo.getRoomId(),
                "Android_RoomFragment",
                getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponseQueryMicConfig>() {

                    @Override
                    public void onSuccess(ResponseQueryMicConfig response) {
                        if (response != null && response.isSuccess()) {
                            DataQueryMicConfig data = response.getData();
                            updateMicConfig(data);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo("LiveRoomPresenter", "query mic config fail" + throwable);
                    }
                });
    }

    public DataMorePanel getMorePanelData() {
        return mDataMorePanel;
    }

    /**
     * Results are dropped once the UI is gone, and failures are ignored.
     */
    public void getNewUserFirstCharge() {
        ApiLiveModel.getDefault().queryNewUserFirstChargeH5(getUI().getPageName(), getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponseQueryFirstChargeH5>() {
                    @Override
                    public void onSuccess(ResponseQueryFirstChargeH5 response) {
                        if (!isUIExists()) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            DataQueryFirstChargeH5 data = response.getData();
                            if (data != null && data.getEvent() != null) {
                                DataOperationRecommend event = data.getEvent();
                                if (event != null) {
                                    showFirstChargeDialog(event);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    /**
     * Handles a mic list reply for a manager. micIds are the ids now on mic; ids found in the wait
     * queue are treated as newly connected, and on-mic beans missing from micIds as dropped.
     */
    public void getOnManageMicBeanSuccessFromUgo(Map<String, DataMicBean> queryMicBeans, List<String> micIds, List<String> audioOnIds) {
        boolean hasChanged = false;
        boolean isHandleMicByMySelf = false;
        DataMicBean onMicDataMicBeanFromWaitQueue = null;
        try {
            // 遍历麦序队列里的id，从等待连麦队列里读取DataMicBean
            // 如果读取结果不为空，表示已经上麦
            for (int i = 0; i < micIds.size(); i++) {
                // Keys are decimal id strings, so micIds must use the same form as
                // String.valueOf(bean.getId()).
                String micId = micIds.get(i);
                // 等待连麦队列里读
                DataMicBean dataMicBean = mWaitConnectBeans.get(micId);
                if (dataMicBean != null) {
                    // 是否是自己接的？null表示不是自己操作的
                    looperToConnectMicSuccessFromUgo(queryMicBeans, dataMicBean, micId);
                    hasChanged = true;
                    onMicDataMicBeanFromWaitQueue = dataMicBean;
                    AppLogger.calling("getOnManageMicBeanSuccessFromUgo: connect mic, bean = " + dataMicBean);
                    isHandleMicByMySelf = true;
                }
            }

            //表示有人下麦了
            boolean hasOtherDisconnected = false;
            // Works on a snapshot of the on-mic values so the map can be changed while the
            // snapshot is walked.
            List<DataMicBean> notContainsMicIds = new ArrayList<>();
            List<DataMicBean> currentMicBeans = new ArrayList<>(mCurrentOnMicBeans.values());
            // The disconnect scan only runs when no waiting bean connected in this reply, so a
            // reply that both connects and drops mics reports only the connection this round.
            if (!isHandleMicByMySelf) {
                for (DataMicBean micBean : currentMicBeans) {
                    if (micBean != null) {
                        if (!micIds.contains(String.valueOf(micBean.getId()))) {
                            if (micBean.isHandleConnMicByMySelf()) {
                                isHandleMicByMySelf = true;
                            }
                            notContainsMicIds.add(micBean);
                            hasChanged = true;
                            hasOtherDisconnected = true;
                        }
                    }
                }
                // Local entries are removed and hung up only when at least one missing bean was
                // connected by this client; otherwise the map is left as is and the else branch
                // below notifies other hosts instead.
                if (isHandleMicByMySelf) {
                    for (DataMicBean bean : notContainsMicIds) {
                        mCurrentOnMicBeans.remove(String.valueOf(bean.getId()));
                        hostQueryDealMicHangUp(bean);
                        AppLogger.calling("getOnManageMicBeanSuccessFromUgo: disconnect mic, bean = " + bean);
                    }
                }
            }

            if (hasChanged) {
                AppLogger.calling("getOnManageMicBeanSuccessFromUgo: hasChanged is true , isHandleMicByMySelf = " + isHandleMicByMySelf);
                if (isHandleMicByMySelf) {
                    // Computed before the countdown and captured as final, so the deferred
                    // callback reports the queue state from this reply, not the state when the
                    // countdown ends.
                    final boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicIdQueue(micIds, getCurrentMicModel(), getQueueMicTop3());
                    //修改麦上信息、数量 在通知时无法修改，到时间后才可以修改
                    if (null != onMicDataMicBeanFromWaitQueue && isMicQueueModel()) {
                        handleMicCountDownTimeInfo(onMicDataMicBeanFromWaitQueue, new MicCountDownListener() {
                            @Override
                            public void onCountDownFinished() {
                                // This manager path passes the negated pair of the codes used by
                                // the host path in getOnMicBeanSuccessFromUgo; keep the two paths
                                // distinct.
                                syncOperateMicResult(isEmptyQueue, -42, -20);
                            }
                        });
                    } else {
                        syncOperateMicResult(isEmptyQueue, -42, -20);
                    }
                    if (null != mEngineDelegate) {
                        // The manager mic is unmuted only in queue mode with queue data and
                        // someone just dropping; in every other case it is muted.
                        boolean enableMic = isMicQueueModel() && isHasQueueMicData() && hasOtherDisconnected;
                        mEngineDelegate.setManagerMicMuted(!enableMic);
                    }

                    if (hasOtherDisconnected && isMicQueueModel()) {
                        // Sent only when someone left the mic in queue mode.
                        mHandler.sendEmptyMessage(-10000);
                    }
                } else {
                    //表示是自己下麦的 发送给别的主播信息
                    boolean sendNotification = !notContainsMicIds.isEmpty();
                    if (sendNotification) {
                        int size = notContainsMicIds.size();
                        for (int i = 0; i < size; i++) {
                            DataMicBean bean = notContainsMicIds.get(i);
                            if (bean != null && bean.micDataBeanSaveLocalTime > 0) {
                                // Elapsed milliseconds since the bean was saved locally. If any
                                // missing bean was saved under 1000 ms ago (for example saved at
                                // 10,000 and checked at 10,400), no notification is sent, since
                                // that bean is too new to count as dropped.
                                long microSeconds = System.currentTimeMillis() - bean.micDataBeanSaveLocalTime;
                                if (microSeconds < 1000) {
                                    sendNotification = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (sendNotification) {
                        //因为这些断麦后移除ugo返回没有数据的数据会连续不断返回，因此再次增加校验条件
                        if (mHangupingSelfMicBeans == null || !mHangupingSelfMicBeans.containsAll(notContainsMicIds)) {
                            if (mEngineDelegate != null) {
                                //通知别人当前麦上列表
                                final boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicIdQueue(micIds, getCurrentMicModel(), getQueueMicTop3());
                                mEngineDelegate.onMicListUpdated(notContainsMicIds, isEmptyQueue);
                            }
                            if (null == mHangupingSelfMicBeans) {
                                mHangupingSelfMicBeans = new ArrayList<>();
                            }
                            // The list is replaced with this batch, so repeated replies that miss
                            // the same beans fail the containsAll check above and do not notify
                            // again.
                            mHangupingSelfMicBeans.clear();
                            mHangupingSelfMicBeans.addAll(notContainsMicIds);
                        }
                    }
                }
            }
            //刷新提供主播侧自己移除断麦的数据
            if (mHangupingSelfMicBeans != null) {
                // Drop any bean that shows up again in this reply, so a later drop of the same
                // bean can be reported once more.
                mHangupingSelfMicBeans.removeAll(queryMicBeans.values());
            }
            //处理超时队列信息
            List<DataMicBean> timeOutBeans = new ArrayList<>(mWaitConnectBeans.values());
            // Timeouts are checked on a snapshot of the wait queue, taken after this reply's
            // connections have been handled.
            syncWaitConnectTimeOutResultFromUgo(timeOutBeans, audioOnIds);

            // Leave the mic only when the mic list, the audio list and the wait queue are all
            // empty.
            if (micIds.size() == 0 && audioOnIds.size() == 0 && mWaitConnectBeans.size() == 0) {
                if (mEngineDelegate != null) {
                    mEngineDelegate.managerExitMic(4);
                }
            }
        } catch (Throwable e) {
            // Any Throwable ends the pass with only a log line, and map changes made before it
            // stay in place.
            AppLogger.calling("getOnManageMicBeanSuccessFromUgo:" + e);
        }
    }

    /**
     * 获取流id是id的麦位bean
     *
     * @param id id
     * @return 麦位bean
     */
    public DataMicBean getOnMicBeanByUid(long id) {
        // The map is keyed by the id as a decimal string; returns null when the id is not on mic.
        String key = String.valueOf(id);
        if (mCurrentOnMicBeans != null && mCurrentOnMicBeans.containsKey(key)) {
            return mCurrentOnMicBeans.get(key);
        }

        return null;
    }

    /**
     * Handles a mic list reply. A host reconciles both local queues against micIds; any other user
     * only checks whether their own account is still on mic.
     */
    public void getOnMicBeanSuccessFromUgo(Map<String, DataMicBean> queryMicBeans, List<String> micIds, List<String> audioOnIds) {
        try {
            boolean hasChanged = false;
            DataMicBean onMicDataMicBeanFromWaitQueue = null;
            boolean hasOtherDisconnected = false;
            if (isHost) {
                for (int i = 0; i < micIds.size(); i++) {
                    String micId = micIds.get(i);
                    // 等待连麦队列里读
                    DataMicBean mic = mWaitConnectBeans.get(micId);
                    if (mic != null) {
                        // 接麦操作
                        looperToConnectMicSuccessFromUgo(queryMicBeans, mic, micId);
                        hasChanged = true;
                        onMicDataMicBeanFromWaitQueue = mic;
                        AppLogger.calling("getOnMicBeanSuccessFromUgo: connect mic, bean = " + mic);
                    }
                }

                // Unlike the manager path, the host always runs the disconnect scan, even when
                // someone connected in the same reply.
                List<DataMicBean> mics = new ArrayList<>(mCurrentOnMicBeans.values());
                for (DataMicBean mic : mics) {
                    if (mic != null) {
                        if (!micIds.contains(String.valueOf(mic.getId()))) {
                            //在当前主播麦上列表而且不再主播返回数据中的麦，表示当前主播断麦了
                            mCurrentOnMicBeans.remove(String.valueOf(mic.getId()));
                            hostQueryDealMicHangUp(mic);
                            hasChanged = true;
                            hasOtherDisconnected = true;
                            AppLogger.calling("getOnMicBeanSuccessFromUgo: disconnect mic, bean = " + mic);
                        }
                    }
                }
                if (hasChanged) {
                    final boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicIdQueue(micIds, getCurrentMicModel(), getQueueMicTop3());
                    AppLogger.calling("getOnMicBeanSuccessFromUgo: hasChanged is true");
                    //修改麦上信息、数量 在通知时无法修改，到时间后才可以修改
                    if (null != onMicDataMicBeanFromWaitQueue && isMicQueueModel()) {
                        handleMicCountDownTimeInfo(onMicDataMicBeanFromWaitQueue, new MicCountDownListener() {
                            @Override
                            public void onCountDownFinished() {
                                syncOperateMicResult(isEmptyQueue, 42, 20);
                            }
                        });
                    } else {
                        syncOperateMicResult(isEmptyQueue, 42, 20);
                    }
                } else {
                    // Nothing connected or dropped, but the list may still differ, for example in
                    // order, so the mic data is resynced in that case.
                    if (!isSameList(micIds)) {
                        syncChangeMicDataFromUgo(queryMicBeans, micIds);
                    }
                }
                List<DataMicBean> timeOutInfos = new ArrayList<>(mWaitConnectBeans.values());
                syncWaitConnectTimeOutResultFromUgo(timeOutInfos, audioOnIds);
                // Same rule as the manager path: exit only when all three are empty.
                if (micIds.size() == 0 && audioOnIds.size() == 0 && mWaitConnectBeans.size() == 0) {
                    if (mEngineDelegate != null) {
                        mEngineDelegate.hostExitMic(3);
                    }
                }

                if (hasOtherDisconnected && isMicQueueModel()) {
                    mHandler.sendEmptyMessage(-10000);
                }
            } else {
                long id = ServiceHub.getInstance().getAccountService().getAccountId();
                // An empty list or a list without this account means this viewer is no longer on
                // mic.
                if (micIds.size() == 0 || !micIds.contains(String.valueOf(id))) {
                    AppLogger.calling("getOnMicBeanSuccessFromUgo: micer queryMicList hang up: " + id);
                    if (mEngineDelegate != null) {
                        mEngineDelegate.destroyViewerMicPresenter(35);
                    } else {
                        AppLogger.calling("getOnMicBeanSuccessFromUgo: destroyEngineByViewerMic mEngineDelegate is null");
                    }
                    // Runs even when the engine delegate is null, so the view still leaves the
                    // talking state.
                    onViewerStopTalkSuccess();
                }
            }
        } catch (Throwable e) {
            AppLogger.calling("getOnMicBeanSuccessFromUgo:" + e);
        }
    }

    public OnSimpleGiftOperationListener getOnSimpleGiftOperationListener() {
        return mOnSimpleGiftOperationListener;
    }

    public WishGiftViewerCard.CardClickListener getOnWishGuestCardClickListener() {
        return onWishGuestCardClickListener;
    }

    /**
     * 获取PK设置相关信息并跳转连麦界面
     */
    public void getPKConfigData(LiveInteractArgs liveInteractArgs) {
        if (isUIDestroy()) {
            return;
        }
        // The waiting dialog is dismissed on both success and failure unless the UI is already
        // destroyed.
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getPkSetting("Android_RoomFragment", getLiveInterParamTag(), new UxinHttpCallbackAdapter<ResponsePkSettings>() {

            @Override
            public void onSuccess(ResponsePkSettings response) {
                if (isUIDestroy()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                DataPkSettings data = null;
                if (response != null) {
                    data = response.getData();
                }
                // Settings are cached and the interact page opened only on a successful reply with
                // data; a null liveInteractArgs is passed on as is.
                if (data != null && response.isSuccess()) {
                    SpUtils.put(getContext(), "PrefsPkSettings", GsonUtil.toJson(data));
                    SpUtils.put(getContext(), "voice_connect_switch", data.isAnchorLineSwitch());
                    PkSettingsCache.applySettings(data);
                    if (liveInteractArgs != null) {
                        liveInteractArgs.setDataPkSetting(data);
                    }
                    getUI().startLiveInteract(liveInteractArgs);
                } else {
                    AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData failure response = " + response);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (isUIDestroy()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData failure e = " + e);
            }
        });
    }

    @Override
    public Context getPageContext() {
        return getContext();
    }

    @Nullable
    @Override
    public PetAnimController getPetAnimController() {
        return getPetAnimProcessController();
    }

    public PetAnimProcessController getPetAnimProcessController() {
        // Built once with the view current at that moment and reused on later calls.
        if (petAnimProcessController == null) {
            petAnimProcessController = new PetAnimProcessController(this, getUI());
        }
        return petAnimProcessController;
    }

    public String getPetUrl() {
        return petUrl;
    }

    public void getPkInfo(DataPkSettings pkSettings, Integer isInvite) {
        getPkInfo(pkSettings, isInvite, null);
    }

    public void getPkInviteUserInfo(long uid, long pkId, String roomRoleNameOnly) {
        ApiClient.getInstance().fetchUserBrief(uid, "Android_RoomFragment", getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser response) {
                        if (response != null && response.isSuccess()) {
                            DataLogin dataLogin = response.getData();
                            // The dialog is shown only while the UI is alive; failures are
                            // ignored.
                            if (dataLogin != null && getUI() != null && !getUI().isDestoryed()) {
                                getUI().showUserDialog(dataLogin, pkId, roomRoleNameOnly);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    public PkPresenter getPkPresenter() {
        return mPkPresenter;
    }

    public void getPkSetting() {
        ApiLiveModel.getDefault().getPkSetting("Android_RoomFragment",
                getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponsePkSettings>() {
                    @Override
                    public void onSuccess(ResponsePkSettings response) {
                        if (!isUIExists() || getUI().isDestoryed()) {
                            return;
                        }
                        if (response != null) {
                            if (response.getData() != null) {
                                DataPkSettings data = response.getData();
                                // 全局开关
                                setGlobalSwitchOpened(data.isGlobalSwitch());
                                // 连麦全局开关
                                setGlobalVoiceConnectOpen(data.isGlobalLineSwitch());

                                String settingJsonValue = (String) SpUtils.get(getContext(), "PrefsPkSettings", "");
                                DataPkSettings pkSetting;
                                if (TextUtils.isEmpty(settingJsonValue)) {
                                    // With no cached JSON, the server settings are taken as a
                                    // whole.
                                    pkSetting = response.getData();
                                } else {
                                    // With a cached copy, user-side choices such as the selected
                                    // duration are kept and only the server-driven fields below
                                    // are overwritten.
                                    pkSetting = GsonUtil.fromJson(settingJsonValue, DataPkSettings.class);

                                    ArrayList<DataPkSettings.DurationEntity> newDurationList =
                                            (ArrayList<DataPkSettings.DurationEntity>) response.getData().getDuration();
                                    // The duration list is taken from the server only when it has
                                    // exactly 3 entries that differ from the cached ones. If the
                                    // locally selected entry is still among them, it becomes the
                                    // only default: server [a, b, c] with local b gives b default
                                    // and a, c not.
                                    if (newDurationList != null && newDurationList.size() == 3 && !equalList(newDurationList, pkSetting.getDuration())) {
                                        // 接口数据是3个，但是具体规则发生变化了，需要保证接口数据更新成功
                                        if (newDurationList.contains(pkSetting.getSelectedDuration())) {
                                            // 本地选中的数据在新的接口数据源里边，只把它设为默认选中
                                            for (int i = 0; i < newDurationList.size(); i++) {
                                                DataPkSettings.DurationEntity item = newDurationList.get(i);
                                                if (item.equals(pkSetting.getSelectedDuration())) {
                                                    item.setDefaultX(true);
                                                } else {
                                                    item.setDefaultX(false);
                                                }
                                            }
                                        }
                                        pkSetting.setDuration(newDurationList);
                                    }

                                    pkSetting.setAnchorSwitch(response.getData().isAnchorSwitch());
                                    pkSetting.setPkType(response.getData().getPkType());
                                    pkSetting.setRandomMatchPkConfig(response.getData().getRandomMatchPkConfig());
                                    pkSetting.setPkLevelIconList(response.getData().getPkLevelIconList());
                                    pkSetting.setPkLevelColorList(response.getData().getPkLevelColorList());
                                    pkSetting.setPkKillStartDuration(response.getData().getPkKillStartDuration());
                                    pkSetting.setInviteTime(response.getData().getInviteTime());
                                    pkSetting.setPunishTime(response.getData().getPunishTime());
                                    pkSetting.setPkFirstSendDoubleEndShowDuration(data.getPkFirstSendDoubleEndShowDuration());
                                    pkSetting.setFourLineSwitch(data.isFourLineSwitch());
                                    pkSetting.setPkPanelColorConfig(data.getPkPanelColorConfig());
                                }

                                // The merged result is written back on every successful reply, so
                                // the next call merges against it.
                                SpUtils.put(getContext(), "PrefsPkSettings", GsonUtil.toJson(pkSetting));
                                //透传
                                SpUtils.put(getContext(), "voice_connect_switch", data.isAnchorLineSwitch());
                                PkSettingsCache.applySettings(pkSetting);
                                AppLogger.liveInfo("LiveRoomPresenter", "DataPkSettings:" + pkSetting);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    public long getPlanId() {
        if (getUI() != null) {
            return getUI().getCoinCount();
        }
        return 0;
    }

    public DataLiveRoomInfo getPreLiveRoomInfo() {
        return mPreLiveRoomInfo;
    }

}
