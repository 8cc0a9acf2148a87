package com.solrino.room.core;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.LottieGiftBuriedPoint;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import connection.ConnectionListener;
import app.gift.queue.DynamicEffectGiftQueue;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import liveroom.MicCountDownCallback;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

/**
 * The presenter of the live room
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements
        LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener,
        ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener,
        LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * Static, so every presenter instance shares the same value.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    /**
     * Mark the current live engine implementation class.//标记当前直播引擎实现类
     */
    private LiveEngineDelegate mEngineDelegate;

    private LiveRoomHandler mHandler;

    public boolean isInAvRoom;

    private boolean isHost;

    /*** 点赞的数量*/
    private int mPraiseCount;

    /*** 进入直播间 ，是否发送点赞事件*/
    boolean isFirstPraiseSend;

    /**
     * 等待连麦的观众
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;

    /**
     * 当前房间的连麦观众
     */
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    private List<DataMicBean> currentMicList;

    /**
     * Mic users already handed to the engine for hang up, so the same list is not handed over again
     */
    List<DataMicBean> mHangupingSelfMicBeans;

    private boolean isNeedCallRemoveFromMicList;

    /**
     * 动画播放队列
     **/
    private ArrayList<DataGoods> queueToMyDataGoodss;
    private ArrayList<DataGoods> queueToPlayDataGoodss;
    /**
     * 动画礼物展示效果队列
     */
    private DynamicEffectGiftQueue dynamicEffectGiftQueue;
    /**
     * 礼物效果入场队列缓存
     */
    private final BackToQueueCache backToQueueCache;

    @Override
    public void onLottieDownloadComplete(@NonNull DataFileResource resource) {
        //礼物资源
        if (resource.getResourceFileType() == 7 || resource.getResourceFileType() == 49) {
            AppLogger.debug("LiveRoomPresenter", "onLottieDownloadComplete() type not gift, source name = "
                    + resource.getName() + ", type = " + resource.getResourceFileType());

            AppLogger.info("LiveRoomPresenter", backToQueueCache.getCacheInfo());
            // Goods that were waiting on this resource id. The loading indicator is hidden once
            // the cache is empty; otherwise it moves on to the next pending download.
            List<DataGoods> dataGoodses = backToQueueCache.takeGoods(resource.getId());

            if (backToQueueCache.isEmpty()) {
                getUI().hideLottieDownloadLoading();
            } else {
                getUI().updateNextDownloadLoading(resource.getId());
            }

            if (null == dataGoodses || dataGoodses.size() == 0) {
                AppLogger.info("LiveRoomPresenter", "complete goods not find - " + resource.getFileName());
                return;
            }

            DataGoods targetGoods = null;

            // The current account's own gift takes priority for the replay. If none is present,
            // the first cached entry is used. The chosen entry is removed, so the loop below only
            // sees the rest.
            Iterator<DataGoods> iterator = dataGoodses.iterator();
            while (iterator.hasNext()) {
                DataGoods dataGoods = iterator.next();
                if (dataGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    targetGoods = dataGoods;
                    iterator.remove();
                    break;
                }
            }

            if (targetGoods == null) {
                targetGoods = dataGoodses.remove(0);
            }

            if (targetGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                // show_status "1" reports a successful show; the error path reports "2".
                Map<String, String> ext = new HashMap<>(13);
                ext.put("show_status", "1");
                ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), targetGoods, ext);
            }

            backToQueue(targetGoods);

            for (DataGoods goods : dataGoodses) {
                // The count shown is the larger of count and double-hit count. For example, count
                // 1 with double count 5 becomes 5.
                goods.setCount(Math.max(goods.getCount(), goods.getDoubleCount()));
                // Own gifts among the rest are only reported; other users' gifts fall back to the
                // small gift queue. Either kind is put at the head of the effect queue when the
                // gift switcher allows it.
                if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    Map<String, String> ext = new HashMap<>(13);
                    ext.put("show_status", "1");
                    ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), goods, ext);
                } else {
                    addBigGiftToSmallGiftQueue(goods);
                    getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                }
                //礼物效果展示队列
                if (isCanShowGiftEffectFromGiftSwitcher(goods)) {//放前面
                    dynamicEffectGiftQueue.enqueueFirst(goods);
                }
            }

        } else if (resource.getResourceFileType() == 47) {
            //墙资源回退到队列头
            wallResDownCompleteBackToList(resource);
        }
    }

    @Override
    public void onLottieDownloadError(@NonNull DataFileResource resource) {
        if (getUI() == null) {
            AppLogger.info("LiveRoomPresenter", "ui is null just return");
            return;
        }

        if (resource.getResourceFileType() == 7 || resource.getResourceFileType() == 49) {
            // An empty file name is reported as erro_type "1"; a named file that failed is
            // reported as "2".
            boolean isResourceNotFound = TextUtils.isEmpty(resource.getFileName());
            Map<String, String> giftShowTrackReportedMap = new HashMap<>(18);
            giftShowTrackReportedMap.put("show_status", "2");

            if (isResourceNotFound) {
                AppLogger.info("LiveRoomPresenter", "Download Res not found, lottieId = " + resource.getId());
                giftShowTrackReportedMap.put("erro_type", "1");
            } else {
                AppLogger.info("LiveRoomPresenter", resource.getFileName() + " / lottieId = " + resource.getId());
                giftShowTrackReportedMap.put("erro_type", "2");
            }

            List<DataGoods> dataGoodses = backToQueueCache.takeGoods(resource.getId());

            if (backToQueueCache.isEmpty()) {
                getUI().hideLottieDownloadLoading();
            } else {
                getUI().updateNextDownloadLoading(resource.getId());
            }

            if (null == dataGoodses || dataGoodses.size() == 0) {
                AppLogger.info("LiveRoomPresenter", "not find target goods cache");
                return;
            }

            // Only one failure toast is shown per resource, naming the first cached gift, however
            // many gifts were waiting on it.
            boolean isNeedToast = true;
            for (DataGoods goods : dataGoodses) {
                // Other users' gifts fall back to the small gift queue without the effect. Only
                // the current account's gifts are reported as failed.
                if (goods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                    addBigGiftToSmallGiftQueue(goods);
                    getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                } else {
                    ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(),
                            goods,
                            giftShowTrackReportedMap);
                }

                if (isNeedToast) {
                    getUI().showToast(StringResUtil.getString(R.string.clean_cache_lottie_fail,
                            goods.getName()));
                    isNeedToast = false;
                }
            }

        } else if (resource.getResourceFileType() == 47) {
            //墙资源回退到队列头
            wallResDownCompleteBackToList(resource);
        }

    }

    @Override
    public void onMainViewActionUp(int x, int y) {
        if (!DensityUtils.isTouchInView(getUI().getJoinFansGuideView(), x, y)) {
            getUI().hideJoinFansGroupGuide();
        }
        getUI().setGiftPosition(x, y);
        if (!DensityUtils.isTouchInViewArea(getUI().getBottomBarView(), x, y)
                && !DensityUtils.isTouchInView(getUI().getChatListView(), x, y)) {
            //隐藏公告
            getUI().hideNoticeView();
            getUI().showFansGuide();

            // Taps outside the bottom bar and chat list count as a like. This applies only to a
            // logged-in viewer who is not the host, and only while the clear layout is hidden. A
            // pending phone bind stops here, before the count and the flag change.
            if (!isHost
                    && !getUI().isClearLayoutVisibility()
                    && LoginFactory.getInstance().getLoginUtil().isLogin()) {
                if (BindPhoneGuard.needsPhoneBind()) {
                    return;
                }

                if (LiveSdkDelegate.getInstance().isInAvRoom()) {
                    // isFirstPraiseSend becomes true after the first handled tap. The bubble
                    // message and the rest-mode analytics are sent only while it is still false;
                    // later taps send a number message with count 1. The room id falls back to 0
                    // when room info is null.
                    if (isFirstPraiseSend) {
                        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
                        String msg = LiveChatFactory.buildNumberMessage(1, roomId);
                        sendCustomMessage(3, msg);

                    } else {
                        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
                        String msg = LiveChatFactory.bubbleMessage(roomId, getSendBubbleData());
                        sendCustomMessage(2, msg);
                        //主播小休中，上报点赞数据
                        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
                            AnalyticsUtil.logEventDetail(getContext(), "interactive_restroom",
                                    dataLiveRoomInfo.getId() + "");
                            HashMap<String, String> map = new HashMap<>(2);
                            map.put("from", "first_like");
                            AnalyticsUtil.logEventWithMap(getContext(), "interactive_restroom_details", map);
                        }
                    }
                } else {
                    AppLogger.info("LiveRoomPresenter", "onMainViewActionUp: send praise fail, isInAvRoom is false");
                }

                // The count and the flag advance even when not in the AV room and nothing was
                // sent.
                mPraiseCount++;

                if (isLandscape()) {
                    getUI().showPkEndAnim();
                } else {
                    getUI().hideSendGift();
                }
                isFirstPraiseSend = true;
            }
        }
    }

    /**
     * Handles the mic users hung up by the manager
     */
    @Override
    public void onManageHandleMicSelfHangup(List<DataMicBean> micBeans, boolean isMannagerRequestTimeout) {
        if (null != micBeans) {
            for (DataMicBean targetBean : micBeans) {
                if (null == targetBean) {
                    continue;
                }

                // Map keys are the user id as a string, matching the keys used when users move out
                // of the waiting map.
                mCurrentOnMicBeans.remove(String.valueOf(targetBean.getId()));
                hostQueryDealMicHangUp(targetBean);
            }

            // The message code depends on whether the manager request timed out. Both carry obj
            // true, and the message with code 43 follows either way.
            if (isMannagerRequestTimeout) {
                Message message = Message.obtain();
                message.obj = true;
                message.what = -42;
                mHandler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.obj = true;
                message.what = -20;
                mHandler.sendMessage(message);
            }

            Message radioStatusMessage = Message.obtain();
            radioStatusMessage.what = 43;
            mHandler.sendMessage(radioStatusMessage);
        }

        // Cleared so the server diff in onManagerGetMicListFromServer can hand the same users to
        // the engine again. This runs even when micBeans is null.
        if (mHangupingSelfMicBeans != null) {
            mHangupingSelfMicBeans.clear();
        }

        if (isMicQueueModel()) {
            mHandler.sendEmptyMessage(-10000);
        }
    }

    public void onManageHandleWaitingMicListChange(List<DataMicBean> micBeans) {
        if (mEngineDelegate != null) {
            mEngineDelegate.onWaitingMicListChange(micBeans);
        }
    }

    /**
     * Reconciles the local mic maps with the server's on-mic list and returns true only when the
     * local maps were changed. An immediate sync happens when a server user is still in the
     * waiting map, or when a user missing from the server was hung up by this client. Otherwise
     * missing users go to the engine through the delayed path below.
     */
    @Override
    public boolean onManagerGetMicListFromServer(@NotNull List<DataMicBean> currentOnLinkMicList) {

        boolean hangupOperationFromServer = false;

        boolean mapContainsManagerView = false;

        boolean micListChanged = false;

        int onServerMicSize = currentOnLinkMicList.size();

        for (int i = 0; i < onServerMicSize; i++) {
            String currentUid = String.valueOf(currentOnLinkMicList.get(i).getId());

            DataMicBean mannagerBean = mWaitConnectBeans.get(currentUid);

            if (mannagerBean != null) {
                mapContainsManagerView = true;
                break;
            }
        }

        if (!mapContainsManagerView) {

            // currentMicList is a reused scratch list. Its content is rebuilt on every call and is
            // only meaningful until the next one.
            if (currentMicList == null) {
                currentMicList = new ArrayList<>(4);
            }

            currentMicList.clear();
            currentMicList.addAll(mCurrentOnMicBeans.values());
            // removeAll here and contains below match by DataMicBean.equals. Which server entries
            // count as the same user therefore depends on that class's equality.
            currentMicList.removeAll(currentOnLinkMicList);

            int hangupListSize = currentMicList.size();

            /*** Check whether a mic user missing from the server list was hung up by this client*/
            for (int i = 0; i < hangupListSize; i++) {
                DataMicBean bean = currentMicList.get(i);
                if (null != bean && bean.isHandleConnMicByMySelf()) {
                    hangupOperationFromServer = true;
                    break;
                }
            }
        }

        //用户列表里存在管理员操作，不等待 1s 直接更新
        if (mapContainsManagerView || hangupOperationFromServer) {
            DataMicBean micBean = null;

            boolean mapChanged = false;

            //存在被挂断的连麦者
            boolean hangUpPartly = false;

            for (int i = 0; i < onServerMicSize; i++) {
                DataMicBean dataMicBean = currentOnLinkMicList.get(i);
                String onMicUid = String.valueOf(dataMicBean.getId());

                //是否是等待连接的观众
                DataMicBean dataMicBeanManager = mWaitConnectBeans.get(onMicUid);

                if (dataMicBeanManager != null) {
                    //同步角色
                    dataMicBeanManager.setRole(dataMicBean.getRole());

                    //从等待连接队列转移到当前连接队列
                    mWaitConnectBeans.remove(onMicUid);
                    mCurrentOnMicBeans.put(onMicUid, dataMicBeanManager);

                    hostQueryDealMicConnected(dataMicBeanManager);

                    mapChanged = true;
                    micBean = dataMicBeanManager;
                }
            }

            if (currentMicList == null) {
                currentMicList = new ArrayList<>(4);
            }
            currentMicList.clear();
            currentMicList.addAll(mCurrentOnMicBeans.values());

            //Traverse the callback list, the person is missing in the corresponding server list, and shut down
            for (DataMicBean bean : currentMicList) {
                if (null == bean) {
                    continue;
                }

                if (!currentOnLinkMicList.contains(bean)) {
                    mCurrentOnMicBeans.remove(String.valueOf(bean.getId()));
                    hostQueryDealMicHangUp(bean);

                    //关闭主动挂断状态
                    bean.setHandleConnMicByMySelf(false);

                    hangUpPartly = true;
                    mapChanged = true;

                    AppLogger.verbose("LiveRoomPresenter", "onHostGetMicListFromServer: !onMicIds.contains:" + bean.getId());
                }

            }

            if (mapChanged) {
                boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicQueue(
                        currentOnLinkMicList,
                        getCurrentMicModel(),
                        getQueueMicTop3());

                // micBean is the last waiting user found connected, in server order. In mic-queue
                // mode the sync waits until that user's countdown info completes; the flag is
                // copied to a final local for the callback.
                if (micBean != null && isMicQueueModel()) {
                    final boolean needRefresh = isEmptyQueue;
                    handleMicCountDownTimeInfo(micBean, new MicCountDownCallback() {
                        @Override
                        public void onComplete() {
                            syncOperateMicResult(needRefresh
                                    , -42
                                    , -20);
                        }
                    });
                } else {
                    syncOperateMicResult(isEmptyQueue
                            , -42
                            , -20);
                }

                if (mEngineDelegate != null) {
                    // The manager mic is unmuted only in mic-queue mode, with queued data, after a
                    // partial hang-up. Every other change mutes it.
                    if (isMicQueueModel() && isHasQueueMicData() && hangUpPartly) {
                        mEngineDelegate.setManagerMicMuted(false);
                    } else {
                        mEngineDelegate.setManagerMicMuted(true);
                    }
                }

                //局部挂断，排麦喊话重新调整
                if (hangUpPartly && isMicQueueModel()) {
                    mHandler.sendEmptyMessage(-10000);
                }
            }

            micListChanged = mapChanged;

        } else {
            if (currentMicList == null) {
                currentMicList = new ArrayList<>(4);
            }
            currentMicList.clear();
            currentMicList.addAll(mCurrentOnMicBeans.values());
            currentMicList.removeAll(currentOnLinkMicList);

            boolean isMicSourceListEmpty = currentMicList.isEmpty();

            boolean isCallUpdateContainsNetData = !isMicSourceListEmpty;

            /*** 本地保存不足 1s 的连麦数据暂不挂断，等待服务器更新*/
            if (!isMicSourceListEmpty) {
                int size = currentMicList.size();
                for (int i = 0; i < size; i++) {
                    DataMicBean dataMicBean = currentMicList.get(i);

                    if (dataMicBean != null
                            && dataMicBean.micDataBeanSaveLocalTime > 0
                            && System.currentTimeMillis() - dataMicBean.micDataBeanSaveLocalTime < 1000) {
                        isCallUpdateContainsNetData = false;
                    }

                }
            }

            if (isCallUpdateContainsNetData) {
                // The same missing users are handed to the engine only once. If everything in
                // currentMicList is already in mHangupingSelfMicBeans, the call is skipped. After
                // each hand-over the list is replaced, not appended.
                if (mHangupingSelfMicBeans == null
                        || !mHangupingSelfMicBeans.containsAll(currentMicList)) {
                    if (mEngineDelegate != null) {
                        boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicQueue(
                                currentOnLinkMicList,
                                getCurrentMicModel(),
                                getQueueMicTop3());
                        mEngineDelegate.onMicListUpdated(currentMicList, isEmptyQueue);
                    }
                    //更新观众列表避免重复
                    if (mHangupingSelfMicBeans == null) {
                        mHangupingSelfMicBeans = new ArrayList<>();
                    }

                    mHangupingSelfMicBeans.clear();
                    mHangupingSelfMicBeans.addAll(currentMicList);
                }
            }
        }
        // Users who reappear on the server list are dropped from the pending hang-up list. If they
        // leave again, they can then be handed to the engine again.
        if (mHangupingSelfMicBeans != null) {
            mHangupingSelfMicBeans.removeAll(currentOnLinkMicList);
        }

        // With nobody on the server list and nobody waiting, the engine is told to leave the mic.
        if (currentOnLinkMicList.size() == 0 && mWaitConnectBeans.size() == 0) {
            if (mEngineDelegate != null) {
                mEngineDelegate.managerExitMic(4);
            }
        }

        return micListChanged;
    }

    @Override
    public void onMicerLocalVideoUploadSuccess(DataRoomPicAndVideo liveLocalVideoBean) {
        if (liveLocalVideoBean != null && !TextUtils.isEmpty(liveLocalVideoBean.getFileName())) {
            micerPlayShortVideo(liveLocalVideoBean);
            AppLogger.info("LiveRoomPresenter", "shortVideo micer play local video, video url=" + liveLocalVideoBean.getFileName());
        }
    }

    @Override
    public void onMicerOutLinkUploadSuccess(DataRoomPicAndVideo liveVideoBean) {
        if (liveVideoBean != null && !TextUtils.isEmpty(liveVideoBean.getFileName())) {
            // 播放视频
            micerPlayShortVideo(liveVideoBean);
            AppLogger.info("LiveRoomPresenter", "shortVideo micer play outlink video, video url=" + liveVideoBean.getFileName());
        }
    }

    @Override
    public void onMicerPiaVideoUploadSuccess(List<DataRoomPicAndVideo> list) {
        DataRoomPicAndVideo liveVideoBean = list.get(0);
        // A null first entry is treated as a failed upload. The toast shows even when the UI is
        // gone; progress -1 is set only while it is attached.
        if (liveVideoBean != null) {
            micerPlayShortVideo(liveVideoBean);
            AppLogger.info("LiveRoomPresenter", "shortVideo micer play pia video, video url=" + liveVideoBean.getFileName());
        } else {
            showToast(R.string.one_video_upload_fail);
            if (getUI() == null || getUI().isDetached()) {
                return;
            }

            getUI().updateMicerUploadProgress(-1);
        }
    }

    @Override
    public void onMicerUploadVideoFailed(int type) {
        showToast(R.string.one_video_upload_fail);
        if (getUI() != null && !getUI().isDetached()) {
            getUI().updateMicerUploadProgress(-1);
        }

        AppLogger.info("LiveRoomPresenter", "shortVideo micer upload video failed, mediaType=" + type);
    }

    @Override
    public void onMicerVideoUploadProgress(int progress) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        getUI().updateMicerUploadProgress(progress);
    }

    public void onNewMessageCustom(LiveChatFactory.ChatMessageParser chatMessageParser) {
        parseMessage(chatMessageParser);
    }

    /**
     * System message: the live has ended
     */
    public void onNewMessageSystem() {
        // Cleared before receiveEndLive runs, and before background playing is turned off.
        isNeedCallRemoveFromMicList = false;
        LiveSdkDelegate.getInstance().setBackgroundPlaying(false);
        receiveEndLive();
    }

    /**
     * Text message
     */
    public void onNewMessageText(LiveChatFactory.ChatMessageParser chatMessageParser) {
        parseMessage(chatMessageParser);
    }

    @Override
    public void onOutLinkUploadSuccess(DataRoomPicAndVideo liveVideoBean) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }

        ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
        if (imageAndVideoFragment != null) {
            imageAndVideoFragment.addPicVideo(liveVideoBean);
            imageAndVideoFragment.updateProgressFromManager(100);
        }
    }

    @Override
    public void onPiaVideoUploadSuccess(List<DataRoomPicAndVideo> listData) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }

        ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
        if (imageAndVideoFragment != null) {
            imageAndVideoFragment.addPicVideos(listData);
            imageAndVideoFragment.updateProgressFromManager(100);
        }
    }

    /**
     * Animation play error download animation resources and play
     *
     * @param lottieId        lottie id
     * @param fileType        resource type
     * @param dataGoodsAttach Animation gift object
     */
    public void onPlayErrorDownloadAnimResAndPlay(long lottieId, int fileType, DataGoods dataGoodsAttach) {
        // fileType 1 goes through the mp4 check and every other value through the lottie check.
        // When the resource is missing, it is queued for download and the gift is cached under
        // lottieId so the download callbacks can replay it. A valid lottie resource is replayed at
        // the head of the queue at once; a valid mp4 resource is not re-queued here.
        if (fileType == 1) {

            if (!LottieDownloadManager.getInstance().isMp4ResourceValid(lottieId)) {
                LottieGiftBuriedPoint giftBuriedPoint = getLottieGiftBuriedPoint(lottieId, true);
                LottieDownloadManager.getInstance().enqueueGiftMp4Download(lottieId, giftBuriedPoint);
                backToQueueCache.cacheGoods(lottieId, dataGoodsAttach);
            }

        } else {
            if (!LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
                LottieGiftBuriedPoint giftBuriedPoint = getLottieGiftBuriedPoint(lottieId, true);
                LottieDownloadManager.getInstance().enqueueGiftLottieDownload(lottieId, giftBuriedPoint);
                backToQueueCache.cacheGoods(lottieId, dataGoodsAttach);
            } else {
                if (dynamicEffectGiftQueue != null) {
                    dynamicEffectGiftQueue.enqueueFirst(dataGoodsAttach);
                }
            }
        }
    }

    @Override
    public void onRemoveManagerSuccess(long adminUid) {
        sendRemoveManagerMsg(adminUid);
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        eventMap.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        eventMap.put("admin_uid", String.valueOf(adminUid));
        uxaEventWithObject("default", "cancelAdmin_success", "1", eventMap);
    }

    @Override
    public void onScreenRecordFragmentDismiss() {
        getUI().onLiveEnd();
        getUI().showCtrlArea();
        getUI().setLiveStatus(0);
        setInRecodScreen(false);
    }

    @Override
    public void onScreenRecordSuccess(String fileName) {
        ToastUtils.showText(getString(R.string.toast_sceen_record_dealing));
        AppLogger.info("LiveRoomPresenter", fileName);
        // A blank file name is treated as a save failure and no upload starts. The recording flag
        // is cleared in both cases.
        if (!StringUtils.isBlank(fileName)) {
            getUI().showCtrlArea();
            getUI().setLiveStatus(0);
            startUploadScreenRecord(fileName);
        } else {
            ToastUtils.showText("录屏保存失败");
        }

        setInRecodScreen(false);
    }

    public void onSendCustomMsgSuccess(String message, int todo) {
        LiveChatFactory.ChatMessageParser chatMessageParser = LiveChatFactory.parseRoomBuilder(message);
        if (chatMessageParser != null) {
            LiveChatBean chatBean = chatMessageParser.toLiveChatBean();
            if (chatBean != null && dataLiveRoomInfo != null) {
                // Messages whose room id differs from this room are dropped. When the parsed bean
                // or the room info is null, the check is skipped and the message is handled.
                if (!TextUtils.equals(String.valueOf(dataLiveRoomInfo.getRoomId()), chatBean.fromRoomId)) {
                    //不是本房间的忽略掉
                    return;
                }
            }

            if (chatMessageParser.getMessageType() == 101) {
                addSystemChat(chatMessageParser);
            } else if (chatMessageParser.getMessageType() == 200) {
                //评论消息
                LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                if (liveChatBean != null) {
                    cacheMsgChat(liveChatBean);
                    getUI().showMicInvite("comment_send_success", todo, liveChatBean.content);
                    LiveRoomUtil.firstDanmakuReport(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment");
                }
                getUI().setVolume(todo);
            } else if (chatMessageParser.getMessageType() == 230
                    || chatMessageParser.getMessageType() == 211
                    || chatMessageParser.getMessageType() == 701
                    || chatMessageParser.getMessageType() == 706
                    || chatMessageParser.getMessageType() == 241
                    || chatMessageParser.getMessageType() == 652) {
                LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                if (liveChatBean != null) {
                    cacheMsgChat(liveChatBean);
                }
            } else if (chatMessageParser.getMessageType() == 220) {//礼物
                DataGoods dataGoods = chatMessageParser.getReceiveDataGoods();
                //礼物动画使用双击动画，不在消息列表显示
                if (dataGoods != null) {
                    // Double-hit gifts are not added to the chat list.
                    if (dataGoods.isDoubleHit()) {
                        return;
                    }
                    LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                    if (liveChatBean != null) {
                        cacheMsgChat(liveChatBean);
                    }
                }
            } else if (chatMessageParser.getMessageType() == 513) {
                LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                if (liveChatBean != null) {
                    cacheMsgChat(liveChatBean);
                }
            }

        }
    }
}
