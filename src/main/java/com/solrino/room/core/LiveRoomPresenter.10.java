package com.solrino.room.core;
import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.createlive.expenses.StartParams;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.music.db.MusicDao;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.sharedbox.live.LiveRoomCallback;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import account.ServiceHub;
import app.appinit.AppResources;
import app.config6.PrefsKeys;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker, LiveRoomHost, LiveRoomCallback {
    private boolean isFansGroupMedalGray;
    private String mFansGroupName;
    private boolean isWeeklyDone; //周任务
    private boolean isGuardUpgrade;
    private int mHasShowedCount; //当天展示次数
    private boolean misJoinFansGroup; //是否加入粉丝团
    /**
     * The keys of all three maps are String.valueOf of the mic bean id.
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;
    private final Map<String, DataMicBean> mAllRequestMicBeans;

    private boolean isHost;
    /**
     * This field is static, so it is shared by all instances and is not tied to one presenter.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private long communicateId;
    private LiveRoomHandler mHandler;
    private DataWritePia mCurrentPiaScript;
    private LiveEngineDelegate mEngineDelegate;
    private BaseMicQueueManager mMicQueueModelManager;

    /**
     * 录屏连接
     */
    private void startUploadScreenRecord(String id) {
        // The presenter itself is passed as the exit dialog config, since it implements
        // ScreenRecordConfig.
        ScreenRecordManager screenRecordManager = ScreenRecordManager.getInstance();
        screenRecordManager.setShareSource("Android_RoomFragment");
        screenRecordManager.bindContext(getContext()).setExitDialogConfig(this).pushRecordToOss(id, dataLiveRoomInfo);
    }

    private void stopRoomAllAnimation() {
        // The float window is hidden only while a UI is attached.
        if (isUIExists()) {
            getUI().hideFloatWindow();
        }
    }

    private void stopUploadScreenRecord(String id) {
        ScreenRecordManager.getInstance().cancelUpload(id, AppResources.getInstance().getString(R.string.toast_screen_record_please_not_leave));
    }

    /**
     * 主播或房管同意用户连麦后，本地保存的等待连麦中的mic按钮的状态，与后台数据状态不一致，ugo数据为准校验
     *
     * @param waitDataList 本地保存的等待连麦状态的数据
     * @param ugoDataList  后台返回的正在连麦中数据
     */
    private void syncWaitConnectTimeOutResultFromUgo(List<DataMicBean> waitDataList, List<String> ugoDataList) {
        for (DataMicBean localWaitConnMic : waitDataList) {
            // Ids are compared as decimal strings because ugoDataList holds strings. A waiting
            // entry that ugo already lists is kept no matter how long it has waited.
            if (!ugoDataList.contains(String.valueOf(localWaitConnMic.getId()))) {
                //时间已经太久了
                long diff = System.currentTimeMillis() - localWaitConnMic.getRequestTime();
                // 20 * 1000 = 20000 ms. A request at 10:00:00.000 times out once now passes
                // 10:00:20.000, for example diff 20001; at exactly 20000 it is kept.
                if (diff > 20 * 1000) {
                    mWaitConnectBeans.remove(String.valueOf(localWaitConnMic.getId()));
                    getUI().updateAnchorLevel(localWaitConnMic.getId());
                    String fail = getString(R.string.connect_voice_mic_fail_retry);
                    //如果不是host登录，只本地显示
                    if (isHost) {
                        // A host whose manager handled the request tells that manager by C2C
                        // message, using handleId; in every other case the failure is only shown
                        // locally.
                        if (localWaitConnMic.isManagerHandleMic(getHostId())) {
                            sendCustomMessageC2C(1, localWaitConnMic.getHandleId(), LiveChatFactory.buildConnectMicResultMessage(localWaitConnMic.getId(), getRoomId(), false, fail, localWaitConnMic.getType()));
                            AppLogger.calling("host query the mic viewer who the manager handle connect fail time out , mic id : " + localWaitConnMic.getId() + " manager id : " + localWaitConnMic.getHandleId());
                        } else {
                            getUI().showToast(fail);
                        }
                    } else {
                        getUI().showToast(fail);
                    }
                    getUI().hideCartPanel();
                    AppLogger.calling("syncWaitConnectTimeOutResultFromUgo: key timeout failure:" + localWaitConnMic.getId());
                    // Failure handling runs after the entry has been removed from
                    // mWaitConnectBeans and the UI has been updated.
                    hostOrManagerAgreeMicConnFail(localWaitConnMic.getId());
                }
            }
        }
    }

    /**
     * host端同步结果时，更新item-mic按钮状态
     */
    private void syncOperateMicResult(boolean isDisconnected, int disconnect, int change) {
        // Exactly one of the two state messages is sent. The count update (43) is then always sent
        // after it on the same handler.
        if (isDisconnected) {
            // Each send needs its own Message: a Message that has been sent cannot be sent again
            // while it is still queued.
            Message msg = Message.obtain();
            msg.what = disconnect;
            mHandler.sendMessage(msg);
            AppLogger.calling("all disconnect mic");
        } else {
            Message msg = Message.obtain();
            msg.what = change;
            mHandler.sendMessage(msg);
            AppLogger.calling("mic people number changed");
        }
        //更新连麦数量
        Message msg = Message.obtain();
        msg.what = 43;
        mHandler.sendMessage(msg);
    }

    /**
     * 主播或者房管，同步后台麦序与本地麦序：
     * 麦序数据为空，更新UI让大家回到正常连麦状态
     * 麦序头像数据有更新，更新UI，更新麦序信息
     * @param localMicQueue 本地麦序数据
     * @param remoteMicQueue 后台最新的麦序数据
     */
    private void syncMicStatus(@NotNull List<DataMicBean> localMicQueue, List<DataMicBean> remoteMicQueue, boolean updateAllMicUI) {
        // On the true path, 42 (queue empty) or 20 (queue changed) is sent, always followed by 43.
        // The false path never sends a message.
        if (updateAllMicUI) {
            if (BaseMicQueueManager.isEmptyMicQueue(localMicQueue, getCurrentMicModel(), getQueueMicTop3())) {
                Message message = Message.obtain();
                message.what = 42;
                mHandler.sendMessage(message);
                AppLogger.engine("LiveRoomPresenter", "syncMicStatus: all micer hang up");
            } else {
                Message message = Message.obtain();
                message.what = 20;
                mHandler.sendMessage(message);
                AppLogger.engine("LiveRoomPresenter", "syncMicStatus: host query mic-list changed " + getMicIdsStr(localMicQueue, remoteMicQueue));
            }

            //更新连麦数量
            Message message = Message.obtain();
            message.what = 43;
            mHandler.sendMessage(message);
        } else {
            //观众端处理麦上连麦用户的角色变化
            if (!isMicSameLocalRemoteList(localMicQueue, remoteMicQueue)) {
                AppLogger.engine("LiveRoomPresenter", "syncMicStatus: -micQuery- localMicList not same as remoteList " + getMicIdsStr(localMicQueue, remoteMicQueue));
                mCurrentOnMicBeans.clear();
                for (DataMicBean bean : localMicQueue) {
                    String id = String.valueOf(bean.getId());
                    DataMicBean wholeBean = mAllRequestMicBeans.get(id);
                    if (wholeBean != null) {
                        //角色变更
                        wholeBean.setRole(bean.getRole());
                        mCurrentOnMicBeans.put(id, wholeBean);
                    }
                }
            }
        }
    }

    /**
     * 主播和房管端为了进行角色变化，ugo获取正在连麦中用户的的角色本地更新数据
     */
    private void syncChangeMicDataFromUgo(Map<String, DataMicBean> ugoConnectVoiceMicList, List<String> ugoDataList) {
        // The size is taken before clearing only so the log can show old and new counts.
        int beforeMicSize = mCurrentOnMicBeans.size();
        mCurrentOnMicBeans.clear();
        // An id missing from mAllRequestMicBeans is still put, with a null value, so the new size
        // always equals the number of distinct ids in ugoDataList, and ugo fixes which ids are on
        // the mic.
        for (String id : ugoDataList) {
            DataMicBean ugoMicBean = mAllRequestMicBeans.get(id);
            DataMicBean ugoNewMicBean = ugoConnectVoiceMicList.get(id);
            if (ugoMicBean != null && ugoNewMicBean != null) {
                ugoMicBean.setRole(ugoNewMicBean.getRole());
            }
            mCurrentOnMicBeans.put(id, ugoMicBean);
        }
        AppLogger.calling("syncMicRoleResult: mic role have been changes, oldSize = " + beforeMicSize + " , newSize = " + mCurrentOnMicBeans.size());
    }

    /**
     * 保存连麦队列信息
     *
     * @param list 连麦列表
     */
    private void viewSaveMicQueueInfo(List<DataMicBean> list, int spaceTime) {
        if (null != mMicQueueModelManager) {
            mMicQueueModelManager.onWaitingMicChanged(list, spaceTime);
        }
    }

    /**
     * 连麦者缓存连麦中的数据
     */
    private void viewerSaveCurrentOnMicBeans(List<DataMicBean> list, boolean clear) {
        if (null != list) {
            try {
                // The snapshot is taken before any clear, so the old entries can still be looked
                // up by indexOf below to carry their local fields over.
                List<DataMicBean> currentOnMicBeanList = new ArrayList<>(mCurrentOnMicBeans.values());
                if (clear) {
                    mCurrentOnMicBeans.clear();
                }
                for (DataMicBean newMicBean : list) {
                    if (newMicBean == null) {
                        continue;
                    }
                    // When the current account is among the mic beans, vertical paging is turned
                    // off, so the room cannot be swiped away while this user is on the mic.
                    if (newMicBean.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                        //自己上麦时，禁止上下滑动切换
                        getUI().setCanScrollVerticalViewPager(false);
                    }
                    // Beans are merged and stored only when clear is true; with clear false the
                    // loop only locks scrolling, and the putAll below copies back the entries
                    // already held.
                    if (clear) {
                        int indexOf = currentOnMicBeanList.indexOf(newMicBean);
                        if (indexOf >= 0 && indexOf < currentOnMicBeanList.size()) {
                            DataMicBean oldMicBean = currentOnMicBeanList.get(indexOf);
                            if (oldMicBean != null) {
                                newMicBean.setHandleId(oldMicBean.getHandleId());
                                newMicBean.setHandleConnMicByMySelf(oldMicBean.isHandleConnMicByMySelf());
                                newMicBean.setType(oldMicBean.getType());
                                long duration = oldMicBean.getDuration();
                                // Duration, end time, communicate id and save time are taken from
                                // the old bean only when positive; zero or negative old values
                                // leave the new bean's own value.
                                if (duration > 0) {
                                    newMicBean.setDuration(duration);
                                }
                                long endTime = oldMicBean.getEndTime();
                                if (endTime > 0) {
                                    newMicBean.setEndTime(endTime);
                                }
                                long oldCommunicateId = oldMicBean.getCommunicateId();
                                if (oldCommunicateId > 0) {
                                    newMicBean.setCommunicateId(oldCommunicateId);
                                }
                                long micDataBeanSaveLocalTime = oldMicBean.micDataBeanSaveLocalTime;
                                if (micDataBeanSaveLocalTime > 0) {
                                    newMicBean.micDataBeanSaveLocalTime = micDataBeanSaveLocalTime;
                                }
                            }
                        }
                        // The first-seen time is set once and then carried over by the merge, so a
                        // bean first stored at time T keeps T through later refreshes.
                        if (newMicBean.micDataBeanSaveLocalTime <= 0) {
                            newMicBean.micDataBeanSaveLocalTime = System.currentTimeMillis();
                        }
                        mCurrentOnMicBeans.put(String.valueOf(newMicBean.getId()), newMicBean);
                    }
                }
                //记录所有的麦上数据
                mAllRequestMicBeans.putAll(mCurrentOnMicBeans);
            } catch (Throwable e) {
                //忽略异常
            }
        }
    }

    @NonNull
    private List<DataMicBean> transToDataMicBeans(List<DataWriteMicInfo> micList) {
        List<DataMicBean> list = new ArrayList<>();
        if (micList != null && !micList.isEmpty()) {
            for (DataWriteMicInfo bean : micList) {
                DataMicBean mic = new DataMicBean(bean);
                list.add(mic);
            }
        }
        return list;
    }

    private void tryLoadAndPlayRandomMusic() {
        // OBS video rooms never play background music. A null room info does not count as OBS.
        boolean isOBSVideo = (dataLiveRoomInfo != null && dataLiveRoomInfo.isOBSVideoRoomType());
        if (isOBSVideo) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                // The database is queried on a pool thread. With an empty library nothing is
                // updated or played.
                List<LiveMusicBean> list = MusicDao.queryAll();
                if (list.size() > 0) {
                    LiveMusicManager.getInstance().updateMusicList(list);
                    // The index is in 0..size-1 and is picked against the same list handed to
                    // updateMusicList.
                    final int randomIndex = new Random().nextInt(list.size());
                    // Playback runs on mHandler's looper 1000 ms later.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveMusicManager.getInstance().playMusicAt(randomIndex);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 停止监听礼物礼光下载
     */
    private void unRegisterLottieDownloadCallback() {
        LottieDownloadManager.getInstance().removeListener(this);
    }

    /**
     * 更新粉丝团信息
     */
    private void updateGuardGroupInfo(long id, DataUserGuardGroupInfo guardGroupInfo) {
        // A null info keeps all previous fans-group values.
        if (guardGroupInfo == null) {
            return;
        }
        isFansGroupMedalGray = guardGroupInfo.isFansGroupMedalGray();
        isWeeklyDone = guardGroupInfo.isWeeklyDone();
        isGuardUpgrade = guardGroupInfo.isFanLoveUpgrade();
        misJoinFansGroup = guardGroupInfo.isBuyFansGroup();
        mFansGroupName = guardGroupInfo.getFansGroupName();
        setFansGroupLevel(guardGroupInfo.getLevel());
        GuardUtils.getInstance().saveGuardInfo(id, guardGroupInfo);
        AppLogger.liveInfo("LiveRoomPresenter", "misJoinFansGroup " + misJoinFansGroup + " isWeeklyDone " + isWeeklyDone + ", isGuardUpgrade: " + isGuardUpgrade);
    }

    /**
     * 从sp文件读取当天加入粉丝团引导的展示次数
     */
    private void updateJoinFansGroupTimes() {
        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();
        // Both keys end in the account id, so the count and first-show time are kept per account.
        long firstShowTime = (long) SpUtils.get(getContext(), "today_first_showed_join_fans_group_time" + myUid, 0l);
        long diff = System.currentTimeMillis() - firstShowTime;
        // 86400000 ms = 24 h, counted from the first show, not from midnight: first shown at
        // 09:00, the count is still read at 08:59 the next day and reset at 09:00. A missing time
        // reads as 0, so the count is reset.
        if (diff >= 86400000L) {
            SpUtils.put(getContext(), "today_has_showed_join_fans_group_count" + myUid, 0);
            mHasShowedCount = 0;
        } else {
            mHasShowedCount = (int) SpUtils.get(getContext(), "today_has_showed_join_fans_group_count" + myUid, 0);
        }
    }

    private void updateLatestMsgToUI(DataLiveMsg dataLiveMsg) {
        if (dataLiveMsg == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "updateLatestMsg dataLiveMsg is null");
            return;
        }
        AppLogger.liveInfo("LiveRoomPresenter", dataLiveMsg.toString());
        int index = dataLiveMsg.bizType;
        switch (index) {
            case 1:
                DataLiveMsgContent content = dataLiveMsg.getContentUrlDecoded();
                if (content == null) {
                    return;
                }
                if (content.isOldImVersion()) {
                    String text = content.picUrl;
                    getUI().showMsgToast(text);
                } else {
                    DataUIContent dataUIContent = content.getUc();
                    if (null != dataUIContent) {
                        // In every branch the Pia state is handled before showUiByContent, and the
                        // on-mic beans are emptied before the UI is rebuilt from the content.
                        dealLastMsgOfPia(dataUIContent);
                        emptyCurrentOnMicBean();
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 2:
                DataLiveMsgContent lastMsgContent = dataLiveMsg.getContent();
                if (lastMsgContent.isOldImVersion()) {
                    DataQuestionBean dataQuestion = new DataQuestionBean(lastMsgContent);
                    getUI().showQuestion(dataQuestion);
                } else {
                    DataUIContent dataUIContent = lastMsgContent.getUc();
                    if (null != dataUIContent) {
                        dealLastMsgOfPia(dataUIContent);
                        emptyCurrentOnMicBean();
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 16:
                DataLiveMsgContent dataLiveMsgContent = dataLiveMsg.getContent();
                if (dataLiveMsgContent.isOldImVersion()) {
                    getUI().showHostHead();
                    emptyCurrentOnMicBean();
                } else {
                    DataUIContent dataUIContent = dataLiveMsgContent.getUc();
                    if (dataUIContent != null) {
                        dealLastMsgOfPia(dataUIContent);
                        emptyCurrentOnMicBean();
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 1024:
                DataLiveMsgContent starryContent = dataLiveMsg.getContentUrlDecoded();
                if (starryContent != null) {
                    DataUIContent dataUIContent = starryContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            // An empty mic list leaves the current on-mic map as it was.
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        } else {
                            // Only this biz type clears the on-mic beans when the content has no
                            // mic block; types 8, 32 and 64 keep them.
                            emptyCurrentOnMicBean();
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 8:
                DataLiveMsgContent cartoonContent = dataLiveMsg.getContentUrlDecoded();
                if (cartoonContent != null) {
                    DataUIContent dataUIContent = cartoonContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 32:
                DataLiveMsgContent mountContent = dataLiveMsg.getContentUrlDecoded();
                if (mountContent != null) {
                    DataUIContent dataUIContent = mountContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 64:
                DataLiveMsgContent personContent = dataLiveMsg.getContentUrlDecoded();
                if (personContent != null) {
                    DataUIContent dataUIContent = personContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            default:
                AppLogger.imMessage("showLatestMsg:" + "unknown = " + dataLiveMsg.bizType);
                break;
        }
    }

    /**
     * 开启直播间
     */
    private void updateLiveRoom(boolean isAgain) {
        // The living flag is set before any UI change or room entry.
        RoomFragment.isLiving = true;
        getUI().setBtnStartLiveShow(false);
        // The countdown flag is used up here, so a later call without isAgain goes straight to
        // enterAvRoom. On the countdown path this method does not enter the AV room.
        if (LiveStreamingActivity.shouldCountDown || isAgain) {
            AppLogger.liveInfo("LiveRoomPresenter", "updateLiveRoom() Should countdown");
            LiveStreamingActivity.shouldCountDown = false;
            getUI().showCountDownAnim();
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "updateLiveRoom() Shouldn't countdown");
            enterAvRoom(dataLiveRoomInfo.getRoomId(), true, dataLiveRoomInfo.getPushFlow());
        }
        //添加轮询
        rollPolling();
    }

    /**
     * 根据房间信息设置当前的引擎类型
     */
    private void valueEngineTypeForSingleRoom() {
        String engineType = dataLiveRoomInfo.getEngineType();
        try {
            // A blank engine type leaves PrefsKeys.currentPlayMode as it was. A non-numeric value
            // throws NumberFormatException, which is caught and logged, and the mode is also left
            // unchanged.
            if (StringUtils.isBlank(engineType)) {
                AppLogger.videoInfo("valueEngineTypeForSingleRoom error, engineType is empty");
            } else {
                PrefsKeys.currentPlayMode = Integer.parseInt(engineType);
                AppLogger.videoInfo("valueEngineTypeForSingleRoom engineTyp／e = " + PrefsKeys.currentPlayMode);
            }
        } catch (Exception err) {
            AppLogger.crash("valueEngineTypeForSingleRoom error, engineType= " + engineType, err);
        }
    }

    /**
     * 更改房间类型
     * 设置好收费类型之后开播
     */
    private void updateRoomFuncType(DataLiveRoomInfo dataLiveRoomInfo, int selectedFuncType) {
        if (dataLiveRoomInfo == null) {
            AppLogger.engine("LiveRoomPresenter", "updateRoomFuncType: dataLiveRoomInfo is null");
            return;
        }
        // The callback uses the parameter dataLiveRoomInfo, which hides the static field of the
        // same name.
        ApiLiveModel.getDefault().updateRoomFuncType("Android_RoomFragment", dataLiveRoomInfo.getRoomId(), selectedFuncType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // The func type is set locally only after the server accepts it, and only then
                // does the pre-live step start. A response that is not a success is only logged
                // and starts nothing.
                if (null != data && data.isSuccess()) {
                    dataLiveRoomInfo.setFuncType(selectedFuncType);
                    startPreLiveRoom(dataLiveRoomInfo);
                } else {
                    AppLogger.calling("updateRoomFuncType httpCode:" + httpCode + " httpMessage:" + httpMessage);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                AppLogger.engine("LiveRoomPresenter", "updateRoomFuncType e : " + e);
                // A request failure is reported as a live-start result of "2", with "1" and the
                // exception.
                StartParams param = new StartParams.StartParamsBuilder()
                        .fillFromRoomInfo(dataLiveRoomInfo)
                        .setResult("2")
                        .setException("1", e)
                        .build();
                LiveStatsReporter.getInstance().reportLiveStart(LiveRoomPresenter.this.getContext(), param);
            }
        });
    }

    private void updateSystemMsg(LiveChatFactory.ChatMessageParser parser, long starId) {
        // Nothing is shown once the UI is gone or detached.
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        // A missing parser or chat bean shows the empty system-message state instead.
        if (parser == null || parser.toLiveChatBean() == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "lbb == null || lbb.getLiveChatBean() == null");
            getUI().updateSystemMsgOfEmpty();
            return;
        }

        AppLogger.liveInfo("LiveRoomPresenter", parser.toString() + ", duration = " + starId);
        switch (parser.getMessageType()) {
            case 101: {
                getUI().addGiftChat(parser.toLiveChatBean(), starId);
                break;
            }
            case 200: {
                getUI().updateSystemMsgOfAnchor(parser.toLiveChatBean(), starId);
                break;
            }
            case 241: {
                getUI().updateSystemMsg(parser.toLiveChatBean(), starId);
                break;
            }
            case 603: {
                getUI().updateSystemMsgOfPrivilegerAdd(parser.toLiveChatBean(), starId);
                break;
            }
            // Other message types are ignored.
            default:
                break;
        }
    }

    /**
     * 拼装页面曝光埋点参数
     *
     * @param params ： 传入的原参数
     */
    private void uxaPageExposureParameter(HashMap<String, String> params) {
        // The given map is changed in place.
        if (params == null) {
            return;
        }
        if (getUI() == null) {
            return;
        }
        long recommendId = getUI().getTimeLeft();
        int groupId = getUI().getGroupId();
        long workId = getUI().getFansCount();
        long sourceType = getUI().getSourceSubtype();

        // group, workId and recommend_id are added only when positive; source_module is always
        // added, even when it is 0.
        if (0 < groupId) {
            params.put("group", String.valueOf(groupId));
        }
        if (0 < workId) {
            params.put("workId", String.valueOf(workId));
        }
        if (0 < recommendId) {
            params.put("recommend_id", String.valueOf(recommendId));
        }
        params.put("source_module", String.valueOf(sourceType));
    }
}
