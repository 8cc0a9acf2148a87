package com.solrino.room.core;

import android.os.Message;
import android.view.SurfaceView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataRelation;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.response.ResponseRelation;
import com.solrino.room.R;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataRollPolling;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseRollPolling;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.ui.layout.LiveMainViewsContainer;
import app.network.ApiClient;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import connection.ConnectionListener;
import floating.FloatingMessageQueue;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import app.gift.queue.WallChatQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener, LiveMediaListener, ConnectionListener,
        QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener,
        MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter,
        GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private static final String TAG = "LiveRoomPresenter";
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private boolean isHost;

    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private ArrayList<DataGoods> queueToMyDataGoodss;
    private ArrayList<LiveChatBean> queueToGoWallByOther;
    private ArrayList<LiveChatBean> queueToGoWallByMySelf;
    private List<ChatMessageHelper.ChatMessageParser> systemMsgs;//系统消息集合
    private boolean isShowSystemMsg;//是否正在展示系统消息

    /**
     * Only 0 and 1 are ever written. An unsuccessful fetch response leaves the previous value.
     */
    private int followAnchorStatus; // 0: did not follow, 1: followed

    private final BackToQueueCache backToQueueCache;
    private final WallChatQueue backToQueueGoWallCache;

    private boolean mIsRoomInPause;
    private LiveRoomHandler mHandler;

    private FloatingMessageQueue wholeLivingRoomGiftMsgs;
    private FloatingMessageQueue wholeLivingRoomBroadcastMsgs;
    private FloatingMessageQueue wholeLivingRoomCommonMsgs;

    private final Map<String, DataMicBean> mAllRequestMicBeans;
    private LiveEngineDelegate mEngineDelegate;
    private LiveSdkDelegate sdkDelegate;
    private BaseMicQueueManager mMicQueueModelManager;

    interface FollowAnchorCallback {
        void onFollowAnchorChecked(boolean isFollow);
    }

    private void wallResDownCompleteBackToList(@NonNull DataFileResource fileResource) {
        if (isUIDestroy()) {
            AppLogger.k(TAG, "wallResDownCompleteBackToList ui is destroy");
            return;
        }
        // Taking the chats removes them from the cache, so a second completion for the same
        // resource id finds nothing and returns early.
        List<LiveChatBean> wallBeans = backToQueueGoWallCache.takeChats(fileResource.getId());
        if (null == wallBeans || 0 == wallBeans.size()) {
            AppLogger.k(TAG, "wallResDownCompleteBackToList wallBeans is empty");
            return;
        }
        long currentId = ServiceHub.getInstance().getAccountService().getAccountId();
        // Each bean is inserted at index 0, so resumed wall chats play ahead of everything already
        // waiting, in reverse batch order. For example, a batch [a, b] on queue [x] becomes [b, a,
        // x].
        for (LiveChatBean wallBean : wallBeans) {
            if (wallBean.uid == currentId) {
                queueToGoWallByMySelf.add(0, wallBean);
            } else {
                queueToGoWallByOther.add(0, wallBean);
            }
        }
        ((LiveRoomView) getUI()).showGoWallAnim(queueToGoWallByMySelf, queueToGoWallByOther);
    }

    /**
     * These static bridges let other classes in the package read or call private members without
     * widening their visibility.
     */
    static void callCheckShowGiftGuideFloat(LiveRoomPresenter presenter) {
        presenter.checkShowGiftGuideFloat();
    }

    static boolean isRoomInPause(LiveRoomPresenter presenter) {
        return presenter.mIsRoomInPause;
    }

    static void callCheckShowLiveRoomNoticeDialog(LiveRoomPresenter presenter) {
        presenter.checkShowLiveRoomNoticeDialog();
    }

    static BaseMicQueueManager getMicQueueModelManager(LiveRoomPresenter presenter) {
        return presenter.mMicQueueModelManager;
    }

    static void callCheckViewerIsManager(LiveRoomPresenter presenter, boolean flag, int value) {
        presenter.checkViewerIsManager(flag, value);
    }

    public void addEnterViewData(LiveChatBean liveChatBean) {
        if (null == liveChatBean) {
            AppLogger.I(TAG, "addEnterViewData chatBean is null");
            return;
        }
        // Routes by message type into three floating queues, each with its own cap: broadcast
        // types 1000, common types 100, and every other type into the gift queue capped at 200. A
        // message over the cap is dropped with only a log line, and showNextBigGiftMsg is not
        // triggered.
        switch (liveChatBean.type) {
            case 613:
            case 617:
            case 651:
            case 661:
            case 678:
                if (wholeLivingRoomBroadcastMsgs.size() >= 1000) {
                    AppLogger.I(TAG, "broadcast floating view size = " + wholeLivingRoomBroadcastMsgs.size());
                    return;
                }
                DataGlobalBroadcast dataGlobalBroadcast = liveChatBean.dataGlobalBroadcast;
                // Client-originated broadcasts go through addClientMessage, and all others through
                // add.
                if (dataGlobalBroadcast != null && dataGlobalBroadcast.isClientMessage()) {
                    wholeLivingRoomBroadcastMsgs.addClientMessage(getRoomId(), liveChatBean);
                } else {
                    wholeLivingRoomBroadcastMsgs.add(getRoomId(), liveChatBean);
                }
                break;
            case 648:
            case 680:
                if (wholeLivingRoomCommonMsgs.size() >= 100) {
                    AppLogger.I(TAG, "common floating view size = " + wholeLivingRoomCommonMsgs.size());
                    return;
                }
                wholeLivingRoomCommonMsgs.add(getRoomId(), liveChatBean);
                break;
            default:
                if (wholeLivingRoomGiftMsgs.size() >= 200) {
                    AppLogger.I(TAG, "gift floating view size = " + wholeLivingRoomGiftMsgs.size());
                    return;
                }
                wholeLivingRoomGiftMsgs.add(getRoomId(), liveChatBean);
        }
        AppLogger.I(TAG, "addEnterViewData add list");
        showNextBigGiftMsg(false);
    }

    /**
     * 添加管理员
     */
    public void addManager(long uid, final String nickName) {
        // dataLiveRoomInfo is static and dereferenced without a null check here and elsewhere in
        // this class, so it must be set before these methods run.
        ApiLiveModel.getDefault().addManager(dataLiveRoomInfo.getUid(), uid, "Android_RoomFragment", new ApiCallback<ResponseNoData>() {
            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Codes 1315 and 1320 are declared custom, so they are delivered to onSuccess
                // rather than the failure path. Both are checked there before the normal success
                // handling.
                return code == 1315 || code == 1320;
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getUI() != null && !((LiveRoomView)getUI()).isDestoryed()) {
                    // On 1315 or 1320 the method returns early, so no manager message is sent, the
                    // user card is not marked as manager, and no setAdmin_success event is logged.
                    if (responseNoData.getBaseHeader().getCode() == 1315) {
                        ((LiveRoomView)getUI()).showRoomTip("operational_room_manager", responseNoData.getBaseHeader().getMsg());
                        return;
                    } else if (responseNoData.getBaseHeader().getCode() == 1320) {
                        ((LiveRoomView)getUI()).updateRankCount(dataLiveRoomInfo.getRoomId(), uid);
                        return;
                    }
                    ((LiveRoomView)getUI()).showToast(String.format(getString(R.string.add_manager_success_host), nickName));
                    LiveRoomPresenter.sendAddManagerMsg(LiveRoomPresenter.this, uid);
                    UserCardManager.getInstance().setManagerForCurrent(true);
                    Map<String, String> map = new HashMap<>(4);
                    map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                    map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
                    map.put("admin_uid", String.valueOf(uid));
                    uxaEventWithObject("default", "setAdmin_success", "1", map);
                }
            }
        });
        // The page event is logged when the request is issued, whatever the server later answers.
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_setadmin");
    }

    @Override
    public void addRemoteSurfaceView(SurfaceView remoteSurfaceView) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        AppLogger.I(TAG, "shortVideo remoteSurfaceView created add to UI");
        getUI().addRemoteSurfaceView(remoteSurfaceView);
    }

    /**
     * 添加系统弹幕
     */
    public void addSystemChat(ChatMessageHelper.ChatMessageParser chat){
        // Add, trim and the isShowSystemMsg flag all change under the systemMsgs lock, so other
        // threads adding chats see a consistent list and flag.
        synchronized (systemMsgs) {
            AppLogger.I(TAG, chat.toString());
            // Keeps at most three queued system messages. First, type 101 messages from non-noble
            // users are dropped. If three or more remain, an incoming 101 is discarded. Otherwise,
            // type 241 entries are removed until fewer than three are left. If none of them is
            // 241, the new message is still added and the list grows past three.
            if (systemMsgs.size() >= 3) {//确保只有3条系统消息，一条显示，还有两条再集合中
                //先将集合中非贵族用户的系统消息清除
                Iterator<ChatMessageHelper.ChatMessageParser> iterator = systemMsgs.iterator();
                while (iterator.hasNext()) {
                    ChatMessageHelper.ChatMessageParser messageParser = iterator.next();
                    if ( messageParser.getMessageType() == 101 && !messageParser.toLiveChatBean().isNobleUser()) {
                        iterator.remove();//删除非贵族用户消息
                    }
                }
                //如果集合中还是有三条数据,继续清除
                if (systemMsgs.size() >= 3) {
                    if (chat.getMessageType()==101) {
                        return;
                    }
                    Iterator<ChatMessageHelper.ChatMessageParser> iterator1 = systemMsgs.iterator();
                    while (iterator1.hasNext()) {
                        ChatMessageHelper.ChatMessageParser next = iterator1.next();
                        if (next.getMessageType()==241) {
                            iterator1.remove();
                            if (systemMsgs.size() < 3) {
                                break;
                            }
                        }
                    }
                }
            }
            systemMsgs.add(chat);
            // Only the first message queued while idle starts the display chain. Later ones wait
            // in systemMsgs, and isShowSystemMsg keeps a second chain from starting in parallel.
            if (!isShowSystemMsg) {
                isShowSystemMsg = true;
                showNextSystemMsg();
            }
        }
    }

    public void agreeMicViewerConnect(DataRequestMicItemBean.DataBean micBeanData) {
        if (micBeanData != null) {
            DataMicBean dataMicBean = new DataMicBean();
            // The requester id serves as both the mic id and the loading uid. Custom status 1
            // marks the entry as agreed, and the handle id is the current account.
            dataMicBean.setId(micBeanData.getId());
            dataMicBean.setLoadingUid(micBeanData.getId());
            dataMicBean.setCustomStatus(1);
            dataMicBean.setNickname(micBeanData.getNickname());
            dataMicBean.setMicReason(micBeanData.getReason());
            dataMicBean.setMicPrice(micBeanData.getAmount());
            dataMicBean.setCommunicateId(micBeanData.getCommunicateId());
            dataMicBean.setHostUid(dataLiveRoomInfo.getUid());
            dataMicBean.setMicIntimacy(micBeanData.getIntimacy());
            dataMicBean.setFansGroupResp(micBeanData.getFansGroupResp());
            dataMicBean.setAvatarFrame(micBeanData.getRandomAvatarDecor());
            dataMicBean.setPlatform(micBeanData.getSource());
            dataMicBean.setClientType(micBeanData.getClientType());
            dataMicBean.setHeadPortraitUrl(micBeanData.getHeadPortraitUrl());
            dataMicBean.setHandleId(ServiceHub.getInstance().getAccountService().getAccountId());
            if (mEngineDelegate != null) {
                mEngineDelegate.onAgreeConnectMic(dataMicBean);
            } else {
            AppLogger.v(TAG, "onClickRequestMicListConnectOneHost: host or manager agree connect mic engine is null");
            }
            // The bean is recorded under its string id even when no engine delegate exists, so the
            // request list stays in step with the UI.
            mAllRequestMicBeans.put(String.valueOf(dataMicBean.getId()), dataMicBean);
            getUI().updateTimeLeft(micBeanData.getId(), micBeanData.getCommunicateId());
        }
    }

    /**
     * 申请进入pk匹配模式
     *
     * @param pkSettings 匹配配置信息
     */
    public void applyPkMatch(int roomId, @Nullable DataPkSettings pkSettings, Integer splitMerge) {
        if (getUI() != null) {
            ApiLiveModel.getDefault().applyPkMatch(getUI().getPageName(), roomId, splitMerge, new ApiCallback<ResponseNoData>() {
                @Override
                public void onFailure2(Throwable throwable) {
                }

                @Override
                public void onSuccess(ResponseNoData responseNoData) {
                    if (isNewUIExists()) {
                        // The PK settings reach the view only on a successful response. Failures
                        // are ignored, and nothing is requested when the UI is gone.
                        if (responseNoData != null && responseNoData.isSuccess()) {
                            ((LiveRoomView)getUI()).applyPkSettings(pkSettings, splitMerge);
                        }
                    }
                }
            });
        }
    }

    public void audienceSwitchRestRoomToUpdateFeedRank(long roomId) {
        ApiLiveModel.getDefault().rollPolling(roomId, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseRollPolling>() {
            @Override
            public void onFailure2(@NonNull Throwable throwable) {
            }

            @Override
            public void onSuccess(@Nullable ResponseRollPolling rollPolling) {
                if (isNewUIExists()) {
                    if (rollPolling != null && rollPolling.isSuccess()) {
                        DataRollPolling rollPollingData = rollPolling.getData();
                        if (rollPollingData != null) {
                            updateRoomFeedRankInfo(rollPollingData.getRankAndRecommendCardList());
                        }
                    }
                }
            }
        });
    }

    /**
     * 连麦列表为空时进行自动连麦
     */
    public void autoConnectMicCheckClearMicListUI() {
        if (isNewUIExists()) {
            boolean isPk = getUI().isPkEnabled();
            List<DataMicBean> micBeans = getCurrentOnMicBeans();
            DataMicBean hostMicBean = getCurrentMicModel();
            List<DataMicBean> queueBeans = getQueueMicTop3();//排麦队列前3位
            boolean isEmptyBeans = BaseMicQueueManager.isEmptyMicQueue(micBeans, hostMicBean, queueBeans);
            // Auto-connect runs only when PK is enabled and the on-mic list, host mic and top
            // three of the queue are all empty. The host passes 42 and 20, and a user with
            // manage-mic permission passes the same values negated. Anyone else does nothing.
            if (isEmptyBeans && isPk) {
                if (isHost) {//主播自动连麦
                    syncOperateMicResult(true, 42, 20);
                } else if (isHasManageMicPermission()) { //房管自动连麦
                    syncOperateMicResult(true, -42, -20);
                }
            }
        }
    }

    protected void cacheLivingRoomNobleEffect(LiveChatBean chatBean) {
        if (null == chatBean) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect chatBean is null, return");
            return;
        }
        DataGlobalBroadcast dataGlobalBroadcast = chatBean.dataGlobalBroadcast;
        if (null == dataGlobalBroadcast) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect dataGlobalBroadcast is null, return");
            return;
        }
        DataGoods dataGoods = chatBean.dataGlobalBroadcast.getCoolEffectInfo();

        if (null == dataGoods) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect dataGoods is null, return");
            return;
        }

        // Only effects whose broadcast originates from the current room are played. Broadcasts
        // from other rooms return without queuing.
        if (chatBean.dataGlobalBroadcast.getSourceRoomId() != dataLiveRoomInfo.getRoomId()) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect sourceRoomId: " + chatBean.dataGlobalBroadcast.getSourceRoomId()
                    + " currentRoomId: " + dataLiveRoomInfo.getRoomId() + ", return");
            return;
        }

        // The sender's uid and message type 617 are written onto the goods before they are queued,
        // so the big-gift path treats them as a room broadcast effect.
        dataGoods.setOid(chatBean.uid);
        dataGoods.setMessageType(617);
        AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect() --> sendMessageShowBigGift()");
        sendMessageShowBigGift(dataGoods);
    }

    public void cacheMsgChat(LiveChatBean liveChatBean) {
        Message message = Message.obtain();
        // Message codes 1, 247 and 661 select the branch in LiveRoomHandler that handles the
        // attached LiveChatBean.
        message.what = 1;
        message.obj = liveChatBean;
        mHandler.sendMessage(message);
    }

    protected void cacheWholeLivingRoomGift(LiveChatBean chatBean) {
        if(null!=mHandler){
            Message msg = Message.obtain();
            msg.what = 247;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }
    }

    protected void cacheWholeLivingRoomHourlyRank(LiveChatBean liveChatBean) {
        if(null!=mHandler){
            Message msg = Message.obtain();
            msg.what = 661;
            msg.obj = liveChatBean;
            mHandler.sendMessage(msg);
        }
    }

    public void cancelCurrentGiftAnim() {
        AppLogger.I(TAG, "cancelCurrentGiftAnim() start");
        if (isUIExists()) {
            // The running big-gift animation is found by its fragment tag. If none is attached,
            // nothing is dismissed.
            LiveGiftAnimPlayFragment bigGiftFragment = (LiveGiftAnimPlayFragment) getUI()
                    .findFragmentByTag("big_gift_fragment");
            if (null != bigGiftFragment) {
                bigGiftFragment.dismissFragment();
            }
        }
    }

    public void changePlayLand(PlayerSourceData playerSourceData) {
        if (playerSourceData == null) {
            return;
        }
        // The land change and its report happen only when an SDK delegate is present. Without one,
        // the call is a no-op.
        if (sdkDelegate != null) {
            int protocolTypeCode = playerSourceData.getProtocolType().getCode();
            sdkDelegate.changeUrlLand(playerSourceData.getPlayerUrl(), protocolTypeCode, playerSourceData.getPlayerType());
            reportSelectedPlayLand(true, protocolTypeCode);
        }
    }

    /**
     * 跨房PK同步语音互通连麦
     *
     * @param pkResp PK信息
     */
    public void checkAgoraPkVoiceConnect(DataRoomPkResp pkResp) {
        if (pkResp == null) {
            return;
        }
        if (getRoomInfo() == null) {
            return;
        }
        // Voice intercommunication is synced only for Agora rooms in single-opponent PK, and only
        // for the host or a user currently on mic.
        if (!getRoomInfo().isAgoraRoomType()) {
            return;
        }
        if (pkResp.isMultiPkType()) {
            return;
        }
        //双方主播或者连麦观众连麦
        if (isHost() || isMySelfOnMic()) {
            //跨房
            if (pkResp.isPKCrossRoomState()) {
                // 开启互通
                if (pkResp.isAllVoiceIntercommunicate()) {
                    DataVCOppositeInfo oppositeInfo = getPKVCOppositeInfo(pkResp);
                    if (oppositeInfo != null) {
                        pkVoiceConnectEnterAvRoom(oppositeInfo);
                    } else {
                        AppLogger.I(TAG, "pkVoiceConnectEnterAvRoom: oppositeInfo is null");
                    }
                }
            } else if (pkResp.isPKHangUpState()) {
                // 关闭互通
                pkVoiceConnectExitAvRoom();
            }
        }
    }

    /**
     * 检测并下载礼物动画资源（检测本地是否下载过该礼物的动画资源)
     * 播放礼物动画从队列中去
     * 排队后才下礼物动画资源，下完后回到排到队列等待播放列表中
     */
    public void checkAndDownLoadGiftAnimRes(DataGoods selectGoods, DataGiftAnimResourceInfo dataGiftAnimResourceInfo, boolean isSend2On) {
        if (null == selectGoods) {
            AppLogger.playAnimInfo(TAG, "checkAndDownLoadGiftAnimRes() failure，selectGoods is null, return");
            return;
        }
        if (null == dataGiftAnimResourceInfo) {
            AppLogger.downloadInfo(TAG, "checkAndDownLoadGiftAnimRes() failure，giftGiftResExit is null, return");
            return;
        }
        // Downloads only when the original resource is not present locally and has a positive id.
        // Type 1 is fetched as MP4, and any other type as Lottie.
        if (!dataGiftAnimResourceInfo.isOriginUseSourceIsExit() && dataGiftAnimResourceInfo.getOriginGiftAnimResId() > 0) {
            long needDownloadGiftResId = dataGiftAnimResourceInfo.getOriginGiftAnimResId();
            DownloadEvent downloadEvent = getLottieGiftBuriedPoint(needDownloadGiftResId,true);
            if (downloadEvent != null) {
                downloadEvent.setResourceType(String.valueOf(dataGiftAnimResourceInfo.getOriginGiftAnimResType()));
                // Trigger type is "2" for the send-to-on path and "1" otherwise. The play-start
                // tracking call below uses the inverse flag (0 and 1).
                downloadEvent.setTriggerType(isSend2On ? "2" : "1");
            }
            if (dataGiftAnimResourceInfo.getOriginGiftAnimResType() == 1) {
                LottieDownloadManager.getInstance().enqueueGiftDownMp42(needDownloadGiftResId, downloadEvent);
            } else {
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(needDownloadGiftResId, downloadEvent);
            }
            GoodsAnimUtil.trackGiftAnimPlayStart(getContext(),
                    selectGoods.getId(), dataGiftAnimResourceInfo.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0
                    , needDownloadGiftResId, dataGiftAnimResourceInfo.getOriginGiftAnimResType(), isSend2On ? 0 : 1);
            if (!isSend2On) {
                getUI().showLottieDownloadLoading(needDownloadGiftResId, selectGoods.getGiftLoadingIconUrl());
                // The goods are cached under the resource id so the download-complete path can put
                // them back in the queue once the file arrives.
                backToQueueCache.cacheGoods2(needDownloadGiftResId, selectGoods);
                AppLogger.playAnimInfo(TAG, "checkAndDownLoadGiftAnimRes() cacheGoods needDownloadGiftResId = "
                        + needDownloadGiftResId + ", backToQueueCache.print() = " + backToQueueCache.print());
            }
        }
        // When not on the send-to-on path, the goods join the local queue immediately, even while
        // their resource is still downloading. When isSend2On is true, nothing is queued here.
        if (!isSend2On) {
            if (null != this.queueToMyDataGoodss) {
                queueToMyDataGoodss.add(selectGoods);
            }
            ((LiveRoomView) getUI()).showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    /**
     * 请求服务器检查用户是否关注了当前主播
     *
     * @param uid 检测是否关注用户的 uid
     */
    public void checkIsFollow(final long uid) {
        long viewId = ServiceHub.getInstance().getAccountService().getAccountId();
        // A user cannot follow themselves, so viewing one's own room counts as followed (status 1)
        // and no request is made.
        if (viewId == uid) {
            // can not follow self
            getUI().setKeyboardVisible(true);
            followAnchorStatus = 1;
        } else {
            ApiClient.getInstance().fetchRelation(viewId, uid, "Android_RoomFragment",
                    getLiveInterParamTag(), new ApiCallback<ResponseRelation>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            // On failure the status falls back to 0 (not followed) and the
                            // keyboard is hidden. A detached UI skips both.
                            if (getUI() == null || getUI().isDetached()) {
                                return;
                            }
                            getUI().setKeyboardVisible(false);
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, 0);
                        }

                        @Override
                        public void onSuccess(ResponseRelation responseRelation) {
                            // An unsuccessful response leaves followAnchorStatus unchanged and
                            // does not touch the keyboard.
                            if (getUI() == null || getUI().isDetached()
                                    || responseRelation == null || !responseRelation.isSuccess()) {
                                return;
                            }
                            DataRelation data = responseRelation.getData();
                            int followStatus = data != null && data.isFollow() ? 1 : 0;
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, followStatus);
                            setPKCardHostFollowStatus(followStatus != 0, uid);
                            getUI().setKeyboardVisible(followStatus != 0);
                        }
                    });
        }
    }

    /**
     * The callback is invoked only after a network answer with an attached UI. It is not called
     * for the self case, a detached UI or an unsuccessful response.
     */
    public void checkIsFollowAnchor(final long uid, final FollowAnchorCallback callback) {
        long viewId = ServiceHub.getInstance().getAccountService().getAccountId();
        // As in checkIsFollow, the own-room case is treated as followed without asking the server.
        if (viewId == uid) {
            // can not follow self
            getUI().setKeyboardVisible(true);
            followAnchorStatus = 1;
        } else {
            ApiClient.getInstance().fetchRelation(viewId, uid, "Android_RoomFragment",
                    getLiveInterParamTag(), new ApiCallback<ResponseRelation>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            if (getUI() == null || getUI().isDetached()) {
                                return;
                            }
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, 0);
                            if (null != callback) {
                                callback.onFollowAnchorChecked(false);
                            }
                        }

                        @Override
                        public void onSuccess(ResponseRelation responseRelation) {
                            if (getUI() == null || getUI().isDetached()
                                    || responseRelation == null || !responseRelation.isSuccess()) {
                                return;
                            }
                            DataRelation data = responseRelation.getData();
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, data != null && data.isFollow() ? 1 : 0);
                            if (null != callback) {
                                callback.onFollowAnchorChecked(null != data && data.isFollow());
                            }
                        }
                    });
        }
    }

    public void checkIsNeedGetLuckyCat() {
        getUI().showMicTip();
    }
}
