package com.solrino.room.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.UxinHttpCallbackAdapter;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.analytics.UxaEventUtil;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.RoomEngineListener;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.CreateLiveConfig;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.MicStateListener;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataMicEndTime;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.response.ResponseLiveMsgList;
import com.solrino.room.panel.audience.task.FansGroupTaskCache;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.sound.LiveSoundMusicFragment;
import com.solrino.room.sound.data.DataPiaDrama;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.room.wish.data.DataWishGiftTask;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.guard.utils.GuardGroupCache;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import app.appinit.AppResources;
import connection.RepeatConfirmListener;
import app.gift.queue.DynamicEffectGiftQueue;
import liveapi.RoomApiModel;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import torlelia.TorleLiaManager2;
import uxa.UxaPageProvider;
import video.VideoCallback;
import video.VideoListener;

/**
 * Presenter for the live room screen. It registers itself as the listener for mic, media, screen
 * record, gift, share, engine and room host callbacks, so most of its public methods are driven
 * from those sources rather than from the view.
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements
        LiveMainViewsContainer.OnViewsChangeListener,
        MicStateListener,
        LiveMediaListener,
        RepeatConfirmListener,
        QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener,
        ScreenRecordConfig,
        VideoListener,
        MicerUploadListener,
        LiveGiftPageFragmentListener,
        ShareCallback,
        OnDrawCardListener,
        LottieDownloadManager.DownloadCallback,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter,
        VideoCallback,
        RoomEngineHost,
        LiveRoomHost {

    /**
     * Static, so it is shared across presenter instances. It is replaced by updateDataLiveRoomInfo
     * and by a successful updateBg.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private LiveRoomHandler mHandler;
    private LiveSoundMusicFragment musicFragment;
    private LiveEngineDelegate mEngineDelegate;
    private PkPresenter mPkPresenter;

    private boolean isHost;

    /**
     * 麦克风最低金额
     */
    private long micMinAmount;

    private int mHangUpDuration;

    /**
     * 本地麦克风的开闭状态 默认为开启，有音频
     */
    private boolean isMuteMode;

    /**
     * 当前上麦连麦ID
     */
    private long communicateId;
    /**
     * 历史点赞数
     */
    private int mHistoryPraiseCount;
    /**
     * 总点赞数
     */
    private int mPraiseCount;
    /**
     * 记录 允许玩最大连麦数
     */
    private int mCommunicateMaxNum;
    /**
     * 麦克风开启开关，是否允许主播开启上麦
     */
    private boolean isMicSwitchOpen = true;
    /**
     * 记录房间内在麦上的用户列表
     */
    private final Map<String, DataMicBean> mCurrentOnMicBeans;
    /**
     * 当前正在聊的剧本
     */
    private DataWritePia mCurrentPiaScript;
    /**
     * 当前正在聊的剧本id
     */
    private long mCurrentPiaSessionId;
    /**
     * 房间饭团信息
     */
    private DataRoomFeedRank hostPetFanActivityData;

    /**
     * 房间宠物信息
     */
    private DataRoomFeedRank mHostPetActivityData;

    private boolean isSyncWeibo;

    private int hostChooseShareType;

    private boolean isAutomShare;

    private DynamicEffectGiftQueue dynamicEffectGiftQueue;

    /**
     * 是否显示过幸运猫图标。
     */
    private boolean hasShowLuckyCatView;

    /**
     * Toggled by triggerGiftEffectSwitcher when the current user is not the host.
     */
    public boolean isViewerGiftEffectSwitcherOpen; // 观众是否开启礼物特效开关

    public boolean isInAvRoom; // 是否是视频房
    private BaseMicQueueManager mMicQueueModelManager;
    /**
     * 主播管理信息
     */
    private DataIsManager mDataManager;

    public void startResetTime(long userId, long communicateTime) {
        // Only the host or a manager with mic management permission may reset a mic timer.
        if (!isHost && !isHasManageMicPermission()) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }

        // The target user must still be connected to the mic, which is checked locally before
        // calling the server.
        if (!isConnectMicUser(userId)) {
            ToastUtils.postResource(R.string.live_mic_operation_failed_user_disconnect);
            return;
        }

        ApiLiveModel.getDefault().resetMicTime(getRoomId(),
                communicateTime, "Android_RoomFragment",
                getLiveInterParamTag(), new UxinHttpCallbackAdapter<BaseResponse<DataMicEndTime>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataMicEndTime> response) {
                        // The response can arrive after the view is gone, so it is dropped in that
                        // case.
                        if (!isNewUIExists()) {
                            return;
                        }

                        if (response != null && response.isSuccess()) {
                            if (response.getData() == null) {
                                return;
                            }

                            getUI().hideCartPanel();
                            DataMicEndTime data = response.getData();
                            if (data == null) {
                                return;
                            }
                            // The end time is passed before the start time. Failures are silently
                            // ignored.
                            resetQueueMicCountDownTimeFinish(data.getCommunicateEndTime(),
                                    data.getCommunicateStartTime(), userId);
                        }
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                    }
                });
    }

    public void switchToRestLiveRoom(DataLiveRoomInfo restRoomInfo, long oldRoomId) {
        if (restRoomInfo == null) {
            return;
        }
        // Pending handler messages and the pet animation still belong to the old room, so they are
        // cleared first. Otherwise queued work would run against the rest room.
        getPetAnimProcessController().getAnimProcessor().reset();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        long uid = restRoomInfo.getUid();
        long roomId = restRoomInfo.getRoomId();
        // The rest room starts with history and total praise both equal to its like count, so
        // praise added later counts only from this point.
        mHistoryPraiseCount = mPraiseCount = restRoomInfo.getLikeCount();
        // 将旧房间的守护团、粉丝团任务和禁言状态转移到休息房间
        DataUserGuardGroupInfo guardGroupInfo = GuardGroupCache.getInstance().get(oldRoomId);
        // Read the old room's guard group before removing it, because the entry is gone after
        // remove. The same value, even if null, is then stored under the rest room's id.
        GuardGroupCache.getInstance().remove(oldRoomId);
        GuardGroupCache.getInstance().put(roomId, guardGroupInfo);
        // Fans group tasks are looked up under the old room with the host uid passed for both user
        // arguments. They are then moved to the rest room the same way as the guard group.
        List<DataFansGroupDailyTask> dailyTasks = FansGroupTaskCache.getInstance().getTasks(oldRoomId, uid, uid);
        FansGroupTaskCache.getInstance().remove(oldRoomId);
        FansGroupTaskCache.getInstance().put(roomId, dailyTasks);
        ServiceHub.getInstance().getLiveRoomService().releaseReceiverGuardGroupList();
        // The shut-up type has to be read before deleteShutUp clears the old room's entry. It is
        // reduced to a boolean before being stored for the rest room.
        String shutUpType = ServiceHub.getInstance().getLiveRoomService().getShutUpType(oldRoomId);
        ServiceHub.getInstance().getLiveRoomService().deleteShutUp(oldRoomId);
        boolean shutUp = ServiceHub.getInstance().getLiveRoomService().isShutUp(shutUpType);
        ServiceHub.getInstance().getLiveRoomService().addShutUp(roomId, shutUp);
        // The mini player stays disabled while the rest room is shown.
        MiniPlayerManager.getInstance().setEnabled(false);
        queryRestRoomBannerInfo();
        reportShowRestLiveRoom();
    }

    public void trackEventTorleLia(String eventName) {
        if (getRoomInfo() == null) {
            return;
        }
        // Values are sent as strings. A JSONException is swallowed, and the event is still sent
        // with whatever fields were put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", String.valueOf(getRoomInfo().getRoomId()));
            jsonObject.put("anchor", String.valueOf(getRoomInfo().getUid()));
            jsonObject.put("room_type", String.valueOf(getRoomInfo().getStatus()));

        } catch (JSONException e) {
        }
        TorleLiaManager2.INSTANCE.trackCustomEvent(eventName, jsonObject);
    }

    /**
     * This writes the static field shared by all presenter instances and marks RoomFragment as
     * living before the UI is refreshed.
     */
    public void updateDataLiveRoomInfo(DataLiveRoomInfo info) {
        dataLiveRoomInfo = info;
        RoomFragment.isLiving = true;
        getUI().updateLiveInfo(dataLiveRoomInfo);
    }

    public void updateGuardGiftData(DataGuardianGiftModelResp giftModelResp) {
        if (getUI() != null) {
            getUI().updateGuardGiftData(giftModelResp);
        }
    }

    public void updateGuardGiftViewVisible(boolean visible) {
        if (getUI() != null) {
            getUI().updateGuardGiftViewVisible(visible);
        }
    }

    public void updateGuardRankTop3(List<DataGuardRanking> rankList, int guardCount) {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().updateGuardRankTop3(rankList, guardCount);
        }
    }

    /**
     * 进入直播间(电台) TorleLia 数据上报
     */
    public void trackTorleLiaEvent() {
        if (getRoomInfo() == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("living_room", getRoomInfo().getRoomId());
            jsonObject.put("user", getRoomInfo().getUid());
            jsonObject.put("live_type", getRoomInfo().getStatus());

        } catch (JSONException e) {
        }
        TorleLiaManager2.INSTANCE.trackCustomEvent("event_2", jsonObject);

        JSONObject enterJson = new JSONObject();
        try {
            enterJson.put("room_id", String.valueOf(getRoomInfo().getRoomId()));
            enterJson.put("anchor", String.valueOf(getRoomInfo().getUid()));
            enterJson.put("room_type", String.valueOf(getRoomInfo().getStatus()));

        } catch (JSONException e) {
        }
        TorleLiaManager2.INSTANCE.trackCustomEvent("room_enter", enterJson);

    }

    /**
     * 切换礼物特效开关
     */
    public void triggerGiftEffectSwitcher(boolean watchType) {
        boolean isSwitcherOpen;
        boolean previousSwitch;
        // The host switch goes through LiveGiftEffectSwitcher, while the viewer switch lives only
        // in this presenter's field. The two never affect each other.
        if (isHost) {
            previousSwitch = LiveGiftEffectSwitcher.isHostGiftEffectOpen();
            isSwitcherOpen = !previousSwitch;
            LiveGiftEffectSwitcher.setHostGiftEffectSwitch(isSwitcherOpen);
            AppLogger.liveInfo("LiveRoomPresenter", "triggerGiftEffectSwitcher host:" + isSwitcherOpen);
        } else {
            previousSwitch = isViewerGiftEffectSwitcherOpen;
            isSwitcherOpen = !previousSwitch;
            isViewerGiftEffectSwitcherOpen = isSwitcherOpen;
            AppLogger.liveInfo("LiveRoomPresenter", "triggerGiftEffectSwitcher viewer:" + isViewerGiftEffectSwitcherOpen);
        }

        // Turning effects off drops gifts already queued so they do not play. Turning them back on
        // does not restore them.
        if (!isSwitcherOpen && dynamicEffectGiftQueue != null) {
            dynamicEffectGiftQueue.clear();
        }

        showToast(isSwitcherOpen ? R.string.live_gift_switcher_open : R.string.live_gift_switcher_close);

        String currentPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            currentPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }

        String eventId;
        // The event id reflects the state after the toggle, and watchType is sent as "1" or "0".
        if (!isSwitcherOpen) {
            eventId = "giftEffects_unwork_click";
        } else {
            eventId = "giftEffects_work_click";
        }

        HashMap<String, String> fieldMap = new HashMap<>(2);
        fieldMap.put("watchType", String.valueOf(watchType ? 1 : 0));

        AnalyticsTracker.trackWithParams(getContext(), "default", eventId,
                "1", fieldMap, currentPageId, sourcePageId);
    }

    public void tryManageWriteMicStatusMsg(int status) {
        if (mEngineDelegate != null) {
            mEngineDelegate.tryManageWriteMicStatusMsg(status);
        }
    }

    public void syncQueueMicTimer(long userId, long duration) {
        // The map is keyed by the user id as a decimal string. Users not on the mic are ignored.
        DataMicBean dataMicBean = mCurrentOnMicBeans.get(String.valueOf(userId));
        if (dataMicBean != null) {
            dataMicBean.setDuration(duration);
        }
    }

    @Override
    public void updateHostChooseShareType(int shareType) {
        this.hostChooseShareType = shareType;
    }

    /**
     * 更新自动同步微博状态
     */
    @Override
    public void updateAutoShare(boolean isAutoShare) {
        this.isAutomShare = isAutoShare;
    }

    public void updateBg() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        RoomApiModel.getInstance().queryRoomInfo(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment",
                getLiveInterParamTag(), new UxinHttpCallbackAdapter<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        // The static room info is replaced only when the response is fully
                        // successful and the handler and UI are still alive. Otherwise the
                        // previous info stays.
                        if (response != null && response.isSuccess() && response.getData() != null
                                && LiveRoomPresenter.getHandler(LiveRoomPresenter.this) != null
                                && !getUI().isDestoryed()) {
                            dataLiveRoomInfo = response.getData();
                            getUI().updateLiveInfo(dataLiveRoomInfo);
                            getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 设置试图开启的状态
     */
    public void updateShowLuckyCatStatus(boolean value) {
        hasShowLuckyCatView = value;
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        // The flag is written only for a logged-in account (id > 0) and is keyed per account. For
        // example, account 42 uses "has_show_backpack42". The in-memory field is set in either
        // case.
        if (userId > 0) {
            SpUtils.putBoolean(AppResources.getInstance().getContext(), "has_show_backpack" + userId, hasShowLuckyCatView);
        }
    }

    public void uploadQuestionStatus(boolean status) {
        if (getRoomInfo() != null) {
            ApiLiveModel.getDefault().uploadRoomQuestionStatus("Android_RoomFragment", getRoomInfo().getId(), status);
        }
    }

    /**
     * 记录正在语音聊的的脚本
     */
    public void updateCurrentPiaScript(DataPiaDrama script) {
        // The existing DataWritePia is reused and overwritten. The session id is copied from
        // mCurrentPiaSessionId, so updateCurrentPiaSessionId must run first for the script to
        // carry the new session. A null script clears the record.
        if (script != null) {
            if (mCurrentPiaScript == null) {
                mCurrentPiaScript = new DataWritePia();
            }
            mCurrentPiaScript.setId(script.getId());
            mCurrentPiaScript.setContentUrl(script.getContentUrl());
            mCurrentPiaScript.setTitle(script.getTitle());
            mCurrentPiaScript.setScriptNo(script.getScriptNo());
            mCurrentPiaScript.setPiaSessionId(getCurrentPiaSessionId());
        } else {
            mCurrentPiaScript = null;
        }
    }

    /**
     * 记录正在语音聊的id
     */
    public void updateCurrentPiaSessionId(long sessionId) {
        mCurrentPiaSessionId = sessionId;
    }

    @Override
    public void updateVoiceSwitchUIStatus(long uid, boolean isOpen, long value) {
        if (getUI() != null) {
            getUI().updateVoiceSwitchUIStatus(uid, isOpen, value);
        }
        if (mPkPresenter != null) {
            mPkPresenter.updateVoiceSwitchUIStatus(uid, isOpen, value);
        }
    }

    @Override
    public void uploadImage(boolean isSelectAlbum, int width) {
        getUI().chooseMultiImage(isSelectAlbum, width);
    }

    public void updateRoomFeedIndex(DataFeedIndex dataFeedIndex) {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().showFeedIndex(dataFeedIndex);
        }
    }

    /**
     * 在线用户列表排名数据
     */
    public void updateRoomFeedRankInfo(List<DataRoomFeedRank> roomRankList) {
        // If several entries share a type, the last one wins. Both fields are reset to null when
        // the list is null or has no entry of that type. The UI still receives the list unchanged,
        // null items included.
        DataRoomFeedRank petFanActivityData = null;
        DataRoomFeedRank petActivityData = null;
        if (roomRankList != null) {
            for (DataRoomFeedRank roomFeedRank : roomRankList) {
                if (roomFeedRank != null) {
                    if (roomFeedRank.isPetFanCardType()) {
                        petFanActivityData = roomFeedRank;
                    } else if (roomFeedRank.isRoomPetType()) {
                        petActivityData = roomFeedRank;
                    }
                }
            }
        }

        hostPetFanActivityData = petFanActivityData;
        mHostPetActivityData = petActivityData;

        if (isNewUIExists()) {
            getUI().setRoomRanks(roomRankList);
        }
    }

    /**
     * 更新房间顶部心愿单和赢皇冠任务
     */
    public void updateRoomTopTagViewStatus(DataWishGiftTask dataWish, DataWinCrownTask dataWinCrown) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        getUI().showTaskPanel(dataWish, dataWinCrown);
    }

    /**
     * 更新赢皇冠任务
     */
    public void updateRoomWinCrownInfo(DataWinCrownTask dataWinCrown) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        getUI().showCrownTask(dataWinCrown);
    }

    public void updateRoomWishListInfo(DataWishGiftTask dataWish) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }

        getUI().showWishTask(dataWish);
    }

    public void uxaEventWithObject(String topic, String eventKey, String type, HashMap<String, String> extraMap) {
        UxaEventUtil.getInstance().createEventBuilderForPage(getContext(), topic, eventKey)
                .setType(type)
                .setExtra(extraMap)
                .report();
    }

    @Override
    public void updateOnMicUserSpeakingStatus(List<String> users, int opUserId) {

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().setCartGoodsList(users);
        getUI().showTagList(users, opUserId);
        if (mPkPresenter != null) {
            mPkPresenter.showPkMatchPlayers(users, opUserId);
        }
    }


    public void updateOpponentSpeakerFromUgo2NumModel(boolean visible) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().setCartVisible(visible);
        if (mPkPresenter != null) {
            mPkPresenter.setTwoPkTypeVisible(visible);
        }
    }

    public void updateMusicHostInAvRoom() {
        if (musicFragment != null) {
            musicFragment.updateRandomMode(isInAvRoom);
        }
    }

    public void updateSyncWeiboFlag(boolean isOpen) {
        this.isSyncWeibo = isOpen;
    }

    public void updateMicStatus(String key, int status) {
        if (mCurrentOnMicBeans.containsKey(key)) {
            DataMicBean userBean = mCurrentOnMicBeans.get(key);
            if (userBean != null) {
                userBean.setMicStatus(status);
            }
            // 更新内存状态
            long currentUserId = ServiceHub.getInstance().getAccountService().getAccountId();
            if (key != null && key.equals(String.valueOf(currentUserId))) {
                // For the logged-in user, any non-zero status sets isMuteMode, and that value is
                // passed to setRecordEnabled. Status changes for keys not in the map are ignored
                // entirely.
                isMuteMode = status == 0 ? false : true;
                getUI().setRecordEnabled(isMuteMode);
            }
        }

    }

    @Override
    public void updateLatestMsg(RoomEngineListener.MicOperateCallback callback) {
        // A host in a PC-type room returns here without fetching, and the callback is never
        // invoked in that case.
        if (isHost && LiveSdkDelegate.getInstance().isPCRoomType()) {
            return;
        }
        long roomId = getRoomId();
        ApiLiveModel.getDefault().getLatestMsg(roomId, 1147, "Android_RoomFragment", getLiveInterParamTag(), new UxinHttpCallbackAdapter<ResponseLiveMsgList>() {
            @Override
            public void onSuccess(ResponseLiveMsgList response) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                DataLiveMsg lastMsg = null;
                if (null != response) {
                    DataLiveMsgList responseData = response.getData();
                    if (null != responseData ) {
                        ArrayList<DataLiveMsg> messages = responseData.getData();
                        if (null != messages && messages.size() > 0) {
                            // The last element of the list is treated as the latest message. The
                            // callback gets null when the response, its data or the list is null
                            // or empty. If the UI is detached, neither the UI nor the callback is
                            // told anything.
                            lastMsg = messages.get(messages.size()-1);
                            LiveRoomPresenter.callUpdateLatestMsgToUI(LiveRoomPresenter.this, lastMsg);
                        }
                    }
                }
                if (null != callback) {
                    callback.onSuccess(lastMsg);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (null != callback) {
                    callback.onError(throwable);
                }
            }
        });
    }

    public boolean updateManagerPermission(DataUserPermission userPermission) {
        // Returns false unless the manager info is present and marks the user as a manager;
        // otherwise the manager info decides.
        if (mDataManager == null || (mDataManager != null && !mDataManager.isManager())) {
            return false;
        }
        return mDataManager.updateUserPermission(userPermission);
    }

    @Override
    public void updateMicConfig(DataQueryMicConfig config) {
        if (config != null) {
            DataCommunicateConfig currentCommunicateConfig = config.getCurrentCommunicateConfig(config.getMode());
            if (currentCommunicateConfig != null) {
                // The max duration is a long narrowed to int. The minimum amount is kept as long.
                mHangUpDuration = (int) currentCommunicateConfig.getMaxDuration();
                micMinAmount = currentCommunicateConfig.getMinAmount();
            }
            // Only status 1 opens the mic switch; any other value closes it.
            isMicSwitchOpen = config.getStatus() == 1;
            mCommunicateMaxNum = config.getCommunicateMaxNum();
            if (mMicQueueModelManager != null) {
                mMicQueueModelManager.setMicMode(config.getMode());
            }
            // 超时时间由秒转换为毫秒
            CreateLiveConfig.getInstance().setCommunicateTimeOut(config.getCommunicateTimeOut() * 1000);
            AppLogger.log("mic config communicateMaxNum: " + mCommunicateMaxNum);
            // The fields above are updated even when the UI is detached; only the view refresh is
            // skipped.
            if (!isUIDetach()) {
                getUI().updateCommunicateMaxNum(mCommunicateMaxNum);
            }
        } else {
            AppLogger.log("mic config data is null");
        }
    }

    public void updateMicDiamond(String key, long diamond) {
        if (mCurrentOnMicBeans.containsKey(key)) {
            if (mCurrentOnMicBeans.get(key) != null) {
                mCurrentOnMicBeans.get(key).setDiamond(diamond);
            }
        }
    }

    public void updateMicDiamonds(List<DataWriteMicInfo> micInfos) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        // An empty or null list is not forwarded, so the UI keeps what it showed before.
        if (micInfos == null || micInfos.isEmpty()) {
            return;
        }
        getUI().showWriteMicInfos(micInfos);
    }

    @Override
    public void updateMicListInfo(DataRequestMicItemBean bean) {
        if (bean != null) {
            mHangUpDuration = (int) bean.getMaxDuration();
            communicateId = bean.getCommunicateId();
            // The communicate status from the item decides whether this user is treated as having
            // a pending request.
            setInRequest(bean.getCommunicateStatus());
        }
    }

    /**
     * Mic user ids are reported as a JSON array of strings, e.g. ["12","34"]. An empty string is
     * reported when no one is on the mic.
     */
    public void uxaPiaMicChange() {
        HashMap<String, String> extra = new HashMap<>(4);
        extra.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
        extra.put("pia_sessionId", String.valueOf(getCurrentPiaSessionId()));
        List<DataMicBean> dataMicBeans = getCurrentOnMicBeans();
        String uids = "";
        if (dataMicBeans != null && dataMicBeans.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < dataMicBeans.size(); i++) {
                array.put(String.valueOf(dataMicBeans.get(i).getId()));
            }
            uids = array.toString();
        }
        extra.put("pia_micro_uids", uids);

        UxaEventUtil.getInstance().createEventBuilderForPage(getContext(), "default", "pia_line")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setExtra(extra)
                .setType("8")
                .report();
    }

}
