package com.solrino.room.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.utils.LiveLottieGiftBuriedPointUtils;
import com.solrino.imsdk.im.UXSDKException;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUser;
import com.solrino.room.core.data.ResponseForceEndWarn;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.agora.EngineStateSync;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataExperienceMemberTaskStatus;
import com.solrino.room.network.data.DataFansGroupDailyTaskList;
import com.solrino.room.network.data.DataGuideTimeConfigInfo;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseAlbumTaskResp;
import com.solrino.room.network.response.ResponseExperienceMemberTaskStatus;
import com.solrino.room.network.response.ResponseFansGroupDailyTaskList;
import com.solrino.room.network.response.ResponseGetPkMatchInfo;
import com.solrino.room.network.response.ResponseLiveMsgList;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.pk.data.DataGetPkMatchInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import app.network.ApiClient;
import app.log.AppLogger;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import account.ServiceHub;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import timeutil.DateFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the live room screen. It holds the room and mic state and answers the many
 * listener and host interfaces the room's parts call back into. Most network callbacks re-check
 * that the UI still exists, because replies can arrive after the page is gone.
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener,
        ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener,
        ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private boolean isHost;

    private LiveSdkDelegate sdkDelegate;
    private boolean isWeeklyDone;

    private ArrayList<LiveChatBean> chatCaches;

    private LiveRoomHandler mHandler;
    private BaseMicQueueManager mMicQueueModelManager;

    //保存当前房间正在连麦的数据bean

    private final Map<String, DataMicBean> mCurrentOnMicBeans;


    /**
     * Static, so every presenter instance shares it and it outlives any single one. getHostId,
     * getEnterSource and getEngineRestore all read it and fall back to 0 or "" when it is null.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private DataEnterRoomInfoMessageNew mEnterRoomInfoMessageNew;
    private int initialVideoLiveType;
    private boolean isMuteMode;

    private LiveEngineDelegate mEngineDelegate;
    private EngineStateSync mRestoreEngine;

    /**
     * Posting with zero delay runs the entry after the current handler message finishes.
     * sdkDelegate is checked when the task runs, not when it is posted.
     */
    public void enterAvRoom(long roomId, boolean enter, final String roomNum) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sdkDelegate != null) {
                    sdkDelegate.enterAvRoom(enter, "" + roomId, roomNum);
                }
            }
        }, 0);
    }

    public boolean isInAvRoom;

    /**
     * isHost is stored first because getCrownUrl, getEngineRestore and getLatestMsg read it. If
     * creating the chat room throws, the error is passed to handleErr, but entering the room is
     * still attempted.
     */
    public void enterLiveRoom(String roomNum, boolean isHost,boolean isAuth, String pageName) {
        this.isHost = isHost;

        // 创建并进入聊天室
        AppLogger.liveInfo("LiveRoomPresenter", "enterLiveRoom() create and enter chatRoom");
        try {
            sdkDelegate.createSelfUXMutilLiveRoom();
        } catch (UXSDKException e) {
            e.printStackTrace();
            handleErr(e.toString());
        }
        sdkDelegate.enterLiveRoom(roomNum, isAuth, pageName);
    }

    @Override
    public long getCurrentPKingPkId() {
        return mPkPresenter != null ? mPkPresenter.getPkIdIfFriendOrRandom() : 0;
    }

    /**
     * Remembers, per type, when a countdown was first seen and its expire time then. Later calls
     * ignore the passed expireTime and count down from that record. Example: a first call at
     * now=10000 with 5000 stores {10000, 5000}, and a call at now=12000 returns 5000 - 2000 =
     * 3000. An expired entry is removed, the map is dropped when empty, and the result is never
     * negative.
     */
    @Override
    public long getCurrentRemainingTime(int type, long expireTime) {
        if (countDownTimeMap == null) {
            countDownTimeMap = new SparseArray<>();
        }
        long now = DateFormatter.currentTimeMillis();
        Long[] value = countDownTimeMap.get(type);
        // A record holding a zero or negative field is not trusted; it is replaced with a fresh
        // one.
        if (value != null && value.length == 2 && value[0] > 0 && value[1] > 0) {
            expireTime = value[1] - (now - value[0]);
        } else {
            value = new Long[]{now, expireTime};
            countDownTimeMap.put(type, value);
        }

        if (expireTime <= 0) {
            countDownTimeMap.remove(type);

            if (countDownTimeMap.size() <= 0) {
                countDownTimeMap = null;
            }
        }

        return Math.max(expireTime, 0);
    }

    /**
     * Key is the countdown type. The value is {first-seen time, expire time at that moment}, both
     * in ms.
     */
    private SparseArray<Long[]> countDownTimeMap;
    /**
     * Order-sensitive and compares only getValue() of each entry. Returns false if either list is
     * null, even when both are.
     */
    public boolean equalList(List<DataPkSettings.DurationEntity> l1, List<DataPkSettings.DurationEntity> l2) {
        if (l1 == null || l2 == null) return false;
        if (l1.size() != l2.size()) return false;
        for (int i = 0; i < l1.size();i++) {
            if (!l1.get(i).getValue().equals(l2.get(i).getValue())) return false;
        }
        return true;
    }

    /**
     * The local client type is a string, so the mic's numeric type is compared as its decimal
     * text.
     */
    public boolean equalsMicClientType(int micClientType){
        String clientType=NetConfigHolder.getNetConfig().getClientType();
        AppLogger.liveInfo("LiveRoomPresenter","equalsMicClientType clientType = "+micClientType +", localClientType = "+clientType);
        return TextUtils.equals(clientType,String.valueOf(micClientType));
    }

    @Override
    public Activity getActivity(){
        return getUI()!=null ? getUI().getActivityContext():null;
    }

    /**
     * 退出时检测体验会员任务是否完成
     */
    public static boolean isShowExperienceMemberTaskNotFinishDialog = false;
    /**
     * No request is made if the dialog was already shown, the experience entrance switch is off,
     * or the user is not logged in; the title is simply shown. A missing configuration does not
     * block the request.
     */
    public void exitLiveCheckMemberTaskIsFinish() {
        if (!isUIExists()) {
            return;
        }
        DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getConfiguration();
        if (isShowExperienceMemberTaskNotFinishDialog
            || configuration != null && !configuration.isExperienceEntranceSwitch()
            || !LoginFactory.getInstance().getLoginUtil().isLogin()) {
            getUI().setTitleVisible(true,null);
            return;
        }

        ApiLiveModel.getDefault().checkExperienceMemberTaskStatus("Android_RoomFragment",getLiveInterParamTag(), new ApiResponseCallback<ResponseExperienceMemberTaskStatus>() {
            @Override
            public void onSuccess(ResponseExperienceMemberTaskStatus data) {
                if(!isUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataExperienceMemberTaskStatus dataTaskStatus = data.getData();
                    if (dataTaskStatus != null) {
                        // Status 0 shows the title with the server's tip. A request failure also
                        // shows the title, without a tip.
                        getUI().setTitleVisible(dataTaskStatus.getStatus() == 0, dataTaskStatus.getTip());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if(!isUIExists()){
                    return;
                }
                getUI().setTitleVisible(true,null);
            }
        });
    }

    public void finish() {
        getUI().finishMySelf();
    }

    /**
     * 关注埋点：
     */
    public void followAnalytics(boolean isAuto) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = dataLiveRoomInfo;
        if (roomInfo == null) {
            return;
        }

        if (!isNewUIExists()) {
            return;
        }
        AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "relation", "follow_click");
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", String.valueOf(getHostId()));
        map.put("living_room", String.valueOf(roomInfo.getId()));
        map.put("isauto", isAuto ? "1" : "0");
        if (getUI() != null) {
            map.put("watchType", String.valueOf(getUI().isLandscape() ? 1 : 0));
        }
        eventBuilder.setRelationData(map).setNowPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId()).setEventType("1").send();
    }

    /**
     * 强制结束pk
     *
     */
    public void forceEndPk(long battleId, final int status, final int pkType) {
        ApiLiveModel.getDefault().forceEndPk(battleId, getUI().getPageName(), getLiveInterParamTag(),new
                ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (getUI() != null && !getUI().isDestoryed() && data != null) {
                            rollPolling();
                            HashMap<String, String> umsMap = new HashMap<>(4);
                            umsMap.put("status", String.valueOf(status));
                            umsMap.put("pk_type", String.valueOf(pkType));
                            uxaEventWithObject("default", "endPK_click",
                                    "1", umsMap);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
            });
    }

    /**
     * 强制结束pk警告
     */
    public void forceEndWarn() {
        ApiLiveModel.getDefault().forceEndWarn(getUI().getPageName(), getLiveInterParamTag(), new
                ApiResponseCallback<ResponseForceEndWarn>() {
                    @Override
                    public void onSuccess(ResponseForceEndWarn data) {
                        if (!isNewUIExists()) {
                            return;
                        }
                        if (data != null && data.isSuccess()) {
                            getUI().showForceEndWarn(data.getData().getWarnResp());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    public void gePkMatchType(final DataPlayerPkInfo dataPlayerInfo, final DataPkSettings dataPkSettings) {
        ApiLiveModel.getDefault().getPkMatchInfo(getUI().getPageName(), getLiveInterParamTag(), new ApiResponseCallback<ResponseGetPkMatchInfo>() {
            @Override
            public void onSuccess(ResponseGetPkMatchInfo data) {
                if (!isNewUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataGetPkMatchInfo matchInfo = data.getData();
                    if (matchInfo != null){
                        getUI().showPkInfo(dataPlayerInfo, matchInfo.getPkBattlesResp(), dataPkSettings, matchInfo.getBizType());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }


    @Override
    public long getHostId() {
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.getUid();
        }
        return 0;
    }

    private int mCommunicateMaxNum;

    /**
     * Logs on every read.
     */
    public int getCommunicateMaxNum() {
        AppLogger.liveInfo("num: " + mCommunicateMaxNum);
        return mCommunicateMaxNum;
    }

    /**
     * Falls back to mode 1 when no mic queue manager exists.
     */
    @Override
    public int getCurrentMicModel() {
        if (mMicQueueModelManager != null) {
            return mMicQueueModelManager.getMode();
        }
        return 1;
    }

    /**
     * 获取邀请好友上麦用户信息
     */
    public void getFriendPkInviteUserInfo(final long uid, final DataInviteFriendPK inviteFriendReq) {
        ApiClient.getInstance().fetchUserBrief(uid, "Android_RoomFragment",getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onSuccess(ResponseUser data) {
                if (!isNewUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataLogin userInfo = data.getData();
                    if (userInfo != null) {
                        getUI().showInviteFriend(userInfo, inviteFriendReq);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void getPrinoLiaTaskTop(long uid) {
        ApiLiveModel.getDefault().getPrinoLiaTaskTop(uid, "Android_RoomFragment",getLiveInterParamTag(), new ApiResponseCallback<ResponseAlbumTaskResp>() {
            @Override
            public void onSuccess(@Nullable ResponseAlbumTaskResp data) {
                if (!isNewUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess() && data.getData() != null) {
                    getUI().showAlbumTask(data.getData());
                }
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                // 忽略异常
            }
        });
    }

    /**
     * 返回引擎委托对象
     */
    public LiveEngineDelegate getLiveEngineDelegate() {
        return mEngineDelegate;
    }

    public List<LiveChatBean> getChatCaches() {
        return chatCaches;
    }

    private String crownUrl;

    private String decorationUrl;

    private String giftRefineUrl;

    private String groupGiftUrl;

    /**
     * The crown URL is exposed only while the room is live and this user is the host; otherwise it
     * is null.
     */
    public String getCrownUrl() {
        if(RoomFragment.isLiving && isHost){
            return crownUrl;
        }else {
            return null;
        }
    }

    public String getDecorationUrl() {
        return decorationUrl;
    }

    public String getGiftRefineUrl() {
        return giftRefineUrl;
    }

    public String getGroupGiftUrl() {
        return groupGiftUrl;
    }

    /**
     * Created once, but re-bound on every call with the current host flag, room id (0 without room
     * info) and engine delegate, so callers always get current values.
     */
    @Override
    public EngineStateSync getEngineRestore() {
        if (mRestoreEngine == null) {
            mRestoreEngine = new EngineStateSync();
        }

        long roomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        mRestoreEngine.bind(isHost, roomId, mEngineDelegate);
        return mRestoreEngine;
    }

    public DataLiveRoomInfo getDataLiveRoomInfo() {
        return dataLiveRoomInfo;
    }

    public int getInitialVideoLiveType() {
        return initialVideoLiveType;
    }

    public boolean getIsMuteMode() {
        return isMuteMode;
    }

    /**
     * Returns a new list sorted by ascending role, so reordering it leaves the map unchanged. Any
     * error yields an empty list.
     */
    public List<DataMicBean> getCurrentOnMicBeans() {
        try {
            List<DataMicBean> currentMicBeans = new ArrayList<>(mCurrentOnMicBeans.values());
            Collections.sort(currentMicBeans, new Comparator<DataMicBean>() {
                @Override
                public int compare(DataMicBean o1, DataMicBean o2) {
                    return o1.getRole() - o2.getRole();
                }
            });

            AppLogger.liveInfo("LiveRoomPresenter", "getCurrentOnMicBeans cur mic: " + currentMicBeans.toString());
            return currentMicBeans;
        } catch (Throwable tr) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<String> getCurrentOnMicIds() {
        // A copy, so callers cannot change the map's keys.
        return new ArrayList<>(mCurrentOnMicBeans.keySet());
    }

    /**
     * Returns null, not an empty list, when nobody is on mic. Null entries are skipped.
     */
    @Override
    public ArrayList<Long> getCurrentOnMicsUid() {
        if (mCurrentOnMicBeans.size() == 0) {
            return null;
        }
        ArrayList<Long> onMicUids = new ArrayList<>();
        for (DataMicBean micBean : mCurrentOnMicBeans.values()) {
            if (micBean != null) {
                long uid = micBean.getId();
                onMicUids.add(uid);
            }
        }
        return onMicUids;
    }

    /**
     * Looks up the logged-in account by its uid string, the same key the map uses.
     */
    public DataMicBean getCurrentUserOnMic() {
        DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (accountInfo != null && mCurrentOnMicBeans != null) {
            return mCurrentOnMicBeans.get(accountInfo.getUidStr());
        }

        return null;
    }

    @Override
    public DataMicBean getDataMicById(String id) {
        if (mCurrentOnMicBeans != null) {
            return mCurrentOnMicBeans.get(id);
        }
        return null;
    }

    @Override
    public long getCurrentPKId() {
        if (mPkPresenter != null) {
            return mPkPresenter.getPkId();
        }
        return 0;
    }

    // /////////////////////////////////// 脚本互动 ////////////////////////////////
    private DataWritePia mCurrentPiaScript;
    private long mCurrentPiaSessionId;

    public DataWritePia getCurrentPiaScript() {
        return mCurrentPiaScript;
    }

    public long getCurrentPiaSessionId() {
        return mCurrentPiaSessionId;
    }

    public boolean getIsIgnoreOtherDeviceWriteMessage() { return isIgnoreOtherDeviceWriteMessage; }

    // /////////////////////////////////// 脚本互动 ////////////////////////////////

    private List<DataGuideTimeConfigInfo> guideTimeConfigList;

    public List<DataGuideTimeConfigInfo> getGuideTimeConfigList() {
        return guideTimeConfigList;
    }

    @Override
    public FragmentManager getFragmentManager(){
        if (getUI() != null && !getUI().isDestoryed() && getUI().getActivityContext() != null) {
            return getUI().getChildFragmentManager();
        } else {
            return null;
        }
    }

    public boolean getIsInRoom() {
        return isInAvRoom;
    }

    @Override
    @Nullable
    public DataLogin getHostData() {
        return getRoomInfo() != null ? getRoomInfo().getUserInfo() : null;
    }

    /**
     * An empty string means no room info yet.
     */
    @Override
    public String getEnterSource() {
        if (dataLiveRoomInfo == null) {
            return "";
        }
        return LiveLottieGiftBuriedPointUtils.getSendStatus(dataLiveRoomInfo.getStatus());
    }

    public String getAdvWarmPackUrl() {
        return advWarmPackUrl;
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return onClickGoGashaponListener;
    }

    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    private String advWarmPackUrl;
    private IGiftOrderCreator giftOrderCreator;
    private OnClickGoGashaponListener onClickGoGashaponListener;

    private boolean isIgnoreOtherDeviceWriteMessage;

    private PkPresenter mPkPresenter;


    private int mHangUpDuration;


    @Override
    public int getHangUpDuration() {
        return mHangUpDuration;
    }

    public boolean getIsWeeklyDone() {
        return isWeeklyDone;
    }

    public int getFollowAnchorStatus() {
        return followAnchorStatus;
    }

    public int getFansGroupLevel() {
        return mFansGroupLevel;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public String getCarnivalActivityUrl() {
        return carnivalActivityUrl;
    }

    private String activityLink;

    private String carnivalActivityUrl;
    private int followAnchorStatus;
    private int mFansGroupLevel;

    public DataEnterRoomInfoMessageNew getEnterRoomInfoMessageNew() {
        return mEnterRoomInfoMessageNew;
    }

    /**
     * 获取粉丝团任务列表，失败时最多重试3次
     */
    public void getFansGroupDailyTask() {
        long anchorId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getUid() : 0;
        ApiLiveModel.getDefault().getFansGroupDailyTask("Android_RoomFragment", anchorId, getLiveInterParamTag(), new ApiResponseCallback<ResponseFansGroupDailyTaskList>() {
            @Override
            public void onSuccess(ResponseFansGroupDailyTaskList data) {
                times = 0;
                if (isUIDetach()) {
                    return;
                }

                if (data != null && data.isSuccess()) {
                    DataFansGroupDailyTaskList groupDailyTaskList = data.getData();
                    // An empty or missing daily task list counts as the brand not shown.
                    if (groupDailyTaskList == null || groupDailyTaskList.getTaskRespList() == null || groupDailyTaskList.getTaskRespList().size() == 0) {
                        reportGuardBrandShow(false);
                        return;
                    }
                    // Merged before the completed-task check, so the manager gets the lists even
                    // when the animation is skipped.
                    FansGroupTaskManager.getInstance().mergeTaskRespList(getRoomId(), groupDailyTaskList.getTaskRespList(), groupDailyTaskList.getWeekTaskRespList());

                    // One completed daily task is enough to skip the shine animation.
                    for (DataFansGroupDailyTask groupDailyTask : groupDailyTaskList.getTaskRespList()) {
                        if (groupDailyTask.isTaskCompleted()) {
                            reportGuardBrandShow(false);
                            return;
                        }
                    }
                    // The flag is cleared after playing, so the animation runs at most once until
                    // it is set again.
                    if (getIsNeedShowFansGroupViewAnim()) {
                        getUI().startGuardGroupViewShineAnim();
                        setNeedShowFansGroupViewAnim2(false);
                        reportGuardBrandShow(true);
                    }

                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                times++;
                if (times < 3) {
                    getFansGroupDailyTask();
                } else {
                    AppLogger.liveInfo("LiveRoomPresenter", "getFansGroupDailyTask is failure " + throwable.getMessage());
                }
            }
        });
    }

    /**
     * A host in a PC-type room does not fetch here.
     */
    public void getLatestMsg(long roomId) {
        if (isHost && LiveSdkDelegate.getInstance().isPCRoomType()){
            return;
        }
        ApiLiveModel.getDefault().getLatestMsg(roomId, 1147, "Android_RoomFragment",getLiveInterParamTag(),new ApiResponseCallback<ResponseLiveMsgList>() {
            @Override
            public void onSuccess(ResponseLiveMsgList data) {
                if (getUI() != null && !getUI().isDetached() && data != null) {
                    DataLiveMsgList liveMsgList = data.getData();
                    if (liveMsgList != null) {
                        ArrayList<DataLiveMsg> liveMsgArrayList = liveMsgList.getData();
                        if (liveMsgArrayList != null && liveMsgArrayList.size() > 0) {
                            // Only the last message of the batch is shown, with the batch's time.
                            showLatestMsg(liveMsgArrayList.get(liveMsgArrayList.size() - 1), liveMsgList.getTime());
                        }
                    }
                    // Polling restarts whenever a reply arrives while the UI is attached, even if
                    // the batch is empty.
                    rollPolling();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo("LiveRoomPresenter", "", throwable);
            }
        });
    }

}
