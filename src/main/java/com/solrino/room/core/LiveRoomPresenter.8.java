package com.solrino.room.core;

import account.GiftPanelService;
import account.ServiceHub;
import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.data.DataAnchorPicVideoSwitcherStatus;
import com.solrino.room.core.data.ResponseAnchorPicVideoSwitcher;
import com.solrino.room.core.data.ResponseLiveEnd;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.end.LiveEndFragment;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataRoomConnectionMuteBean;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.oss.PicVideoUploadListener;
import com.solrino.ui.layout.LiveMainViewsContainer;
import connection.ConnectionListener;
import app.event2.EndLiveHolder;
import app.eventbus.EventBusHelper;
import app.gift.queue.DynamicEffectGiftQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import com.solrino.analytics.track.TrackNode;
import uxa.UxaPageProvider;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
            implements
            LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener,
        LiveMediaListener,
        ConnectionListener,
        QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener,
        ScreenRecordConfig,
        RemoteVideoListener,
        MicerUploadListener,
            LiveGiftPageFragmentListener,
            ShareCallback,
            OnDrawCardListener,
            LottieDownloadManager.LottieDownloadListener,
            ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
            IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * This is static, so it is shared by every presenter instance and outlives any single one.
     * Many methods here silently do nothing while it is null.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private int mPraiseCount;// 某一个单独直播间的累计点赞值，和mHistoryPraiseCount比较，如果有增加，就上传
    private int mHistoryPraiseCount;// 历史累计点赞值
    private boolean isPraising;// 是否正在上传点赞

    private boolean isHost;
    private boolean isMuteMode;
    private boolean isShowingLiveRoomDialog;
    private DataQuestionBean mDataQuestionBean;// 当前提问信息
    boolean isFirstPraiseSend;// 是否第一次点赞
    private boolean readycache;

    public boolean isInAvRoom;

    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;// 存储当前在麦上的观众
    private final Map<String, DataMicBean> mAllRequestMicBeans;
    List<DataMicBean> mHangupingSelfMicBeans;
    private int mCommunicateMaxNum;

    private BaseMicQueueManager mMicQueueModelManager;
    private ArrayList<LiveChatBean> chatCaches;
    private List<LiveChatFactory.ChatMessageParser> systemMsgs;
    // 房间是否处于暂停状态
    private boolean mIsRoomInPause;
    private boolean isShowSystemMsg;
    private PicVideoUploadListener mOnSendImageSuccessListener;
    private boolean viewerFirstConnectMic;

    private long communicateId;

    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private ArrayList<DataGoods> queueToMyDataGoodss;

    private ArrayList<LiveChatBean> queueToGoWallByOther;
    private ArrayList<LiveChatBean> queueToGoWallByMySelf;

    // 动效礼物存储队列
    private DynamicEffectGiftQueue dynamicEffectGiftQueue;

    private int unReadMicNum;
    private int unanswerQuestionNum;

    private boolean hostEndLiveInitiatived;
    private CommonUseDialog mCloseMicDialog;


    private int times;

    /**
     * Static accessors take the presenter explicitly and read or write its private fields
     * directly, skipping any instance logic.
     */
    static Map getAllRequestMicBeans(LiveRoomPresenter presenter) {
        return presenter.mAllRequestMicBeans;
    }
    static void setTimes(LiveRoomPresenter presenter, int times) {
        presenter.times = times;
    }
    static void delegateViewerSaveCurrentOnMicBeans(LiveRoomPresenter presenter, List list, boolean isSave) {
        presenter.viewerSaveCurrentOnMicBeans(list, isSave);
    }
    /**
     * No request is made while the shared room info is null.
     */
    private void queryAnchorPicVideoSwitcherStatus() {
        if (dataLiveRoomInfo != null) {
            long uid = dataLiveRoomInfo.getUid();
            ApiLiveModel.getDefault().queryAnchorPicVideoSwitcherStatus(uid, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseAnchorPicVideoSwitcher>() {
                @Override
                public void onSuccess(ResponseAnchorPicVideoSwitcher switcher) {
                    // The switcher state and micer image style change only when the UI is still
                    // attached and the response carries data. Failures leave the previous state in
                    // place.
                    if (getUI() != null && !getUI().isDetached() && switcher != null) {
                        DataAnchorPicVideoSwitcherStatus data = switcher.getData();
                        if (data != null) {
                            setPicVideoSwitcherOpend(LiveRoomPresenter.this, data.isStatus());
                            getUI().updateMicerImageStyle(getIsPicVideoSwitcherOpend(LiveRoomPresenter.this));
                        }

                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
        }

    }
    private void questionEnd() {
        // This does nothing without a current question. The server result is ignored, and
        // mDataQuestionBean is not cleared here.
        if (this.mDataQuestionBean != null) {
            long questionId = this.mDataQuestionBean.getQuestionId();
            ApiLiveModel.getDefault().questionEnd(questionId, "Android_RoomFragment", new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
        }

    }
    static CommonUseDialog getCloseMicDialog(LiveRoomPresenter presenter) {
        return presenter.mCloseMicDialog;
    }
    static void setViewerFirstConnectMic(LiveRoomPresenter presenter, boolean viewerFirstConnectMic) {
        presenter.viewerFirstConnectMic = viewerFirstConnectMic;
    }
    private void receiveEndLive() {
        // Nothing happens without both the shared room info and a UI.
        if (dataLiveRoomInfo != null && getUI() != null) {
            // Wish list and crown state are cleared, and the wish panel is removed, for both host
            // and viewer before the role split.
            updateRoomWishListInfo(null);
            updateRoomWinCrownInfo(null);
            JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(this.getFragmentManager(), "WISH_PANEL_DIALOG_TAG");
            if (this.isHost) {
                this.isMuteMode = false;
                this.mCurrentOnMicBeans.clear();
                // For a host who did not start the end, hostEndLive(false) runs only when the
                // status is 4. Every other host case just refreshes the room info.
                if (!this.hostEndLiveInitiatived) {
                    if (dataLiveRoomInfo.getStatus() == 4) {
                        this.hostEndLive(false);
                    } else {
                        this.queryNewRoomInfo();
                    }
                } else {
                    this.queryNewRoomInfo();
                }
            } else {
                if (dataLiveRoomInfo.getStatus() == 4) {
                    // The engine is torn down only when this viewer is on mic.
                    if (this.isMySelfOnMic()) {
                        destroyEngine(30, 5);
                    }

                    this.getUI().startCountDown();
                    LivePlayRoomManager.getInstance().stopPlay();
                    this.resetVideoSize();
                    // The full accumulated count is uploaded, not the difference, and only when it
                    // exceeds the historical count.
                    if (this.mPraiseCount > this.mHistoryPraiseCount) {
                        LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(), this.mPraiseCount, "Android_RoomFragment");
                    }

                    EventBusHelper.postSticky(new EndLiveHolder());
                    dismissBottomCtrlBarFragment();

                    ApiLiveModel.getDefault().audienceEndLiveRoom(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", this.getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveEnd>() {
                        @Override
                        public void onSuccess(ResponseLiveEnd end) {
                            if (getUI() != null && !getUI().isDetached() && end != null) {
                                // A non-200 code shows a toast and skips queryNewRoomInfo. A
                                // network failure also leaves the room info unrefreshed.
                                if (end.getBaseHeader().getCode() != 200) {
                                    showToast(com.solrino.room.R.string.get_room_data_fail);
                                } else {
                                    DataEndLive data = end.getData();
                                    DataGroup groupResp = null;
                                    // With no room response, groupResp stays null and the fans
                                    // group prompt is not shown.
                                    if (data.getRoomResp() != null) {
                                        groupResp = data.getRoomResp().getGroupResp();
                                    }

                                    // A host gets the end page. A viewer sees the fans group only
                                    // when isJoin is not 1.
                                    if (LiveRoomPresenter.getIsHost(LiveRoomPresenter.this)) {
                                        LiveEndFragment.showEndPage((FragmentActivity)LiveRoomPresenter.this.getActivity(), data, false);
                                    } else if (groupResp != null && groupResp.getIsJoin() != 1) {
                                        getUI().showFansGroup(groupResp);
                                    }

                                    LiveRoomPresenter.this.queryNewRoomInfo();
                                }

                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                        }
                    });
                } else {
                    this.queryNewRoomInfo();
                }

                // These run synchronously for any viewer status, before the end-live response
                // arrives. The host path clears only mCurrentOnMicBeans.
                if (this.mCurrentOnMicBeans != null) {
                    this.mCurrentOnMicBeans.clear();
                }

                if (this.mWaitConnectBeans != null) {
                    this.mWaitConnectBeans.clear();
                }

                if (this.mAllRequestMicBeans != null) {
                    this.mAllRequestMicBeans.clear();
                }

                if (this.mHangupingSelfMicBeans != null) {
                    this.mHangupingSelfMicBeans.clear();
                }

                if (this.mMicQueueModelManager != null) {
                    this.mMicQueueModelManager.clearWaitingList();
                }
            }

        }
    }
    private void receiveLuckyCatSuccessAndOpenGiftPanel() {
        if (this.isUIExists()) {
            // These static defaults must be set before onClickGiftCtrl opens the panel. Because
            // they are static, they carry over to whichever panel reads them next.
            BaseGiftPanelFragment.defaultCheckId = 1;
            BaseGiftPanelFragment.selectBackpackSubIndex = 502;
            ServiceHub.getInstance().getGiftModuleService().receiveLuckCatSuccess(this.getUI().getCurrentPageId());
            this.onClickGiftCtrl();
        }

    }
    private void receiveVoiceConnectMuteChangedMsg(DataRoomConnectionMuteBean bean) {
        if (bean == null) {
            String tag = "LiveRoomPresenter";
            AppLogger.liveInfo(tag, "changeConnectionRoomMuteState() data is null, return");
        } else {
            boolean isMute = bean.isMute();
            boolean isVoiceOpen = !isMute;
            String tag;
            if (this.isHost()) {
                this.updateVoiceSwitchUIStatus(bean.getPkId(), isVoiceOpen, bean.getTargetUid());
            } else {
                this.updateVoiceSwitchUIStatus(bean.getPkId(), isVoiceOpen, bean.getTargetUid());
                // Both roles update the voice switch UI, but only a viewer who is on mic in an
                // Agora-type room also mutes or unmutes local audio.
                if (this.isMySelfOnMic() && this.getRoomInfo() != null && this.getRoomInfo().isAgoraRoomType()) {
                    tag = "LiveRoomPresenter";
                    if (this.getLiveEngineDelegate() != null) {
                        StringBuilder message = new StringBuilder();
                        message.append("receiveChangeConnectionRoomMuteStateMsg() ");
                        message.append("mySelf On Mic，use agora engine，isMute = ");
                        message.append(isMute);
                        message.append("，mute code = ");
                        // The mute call is made inside this log statement, so the local audio
                        // change happens only when the engine delegate is non-null, and removing
                        // the log line would also drop the mute.
                        message.append(this.getLiveEngineDelegate().muteLocalAudio(isMute));
                        AppLogger.liveInfo(tag, message.toString());
                    }
                }
            }

        }
    }


    private void registerLottieDownloadCallback() {
        LottieDownloadManager.getInstance().addListener(this);
    }
    /**
     * Resets per-room state before new UI is shown. The lists are null-checked because they may
     * not have been created yet, and mHistoryPraiseCount is left unchanged.
     */
    private void releasePreviousUIResources() {
        this.mPraiseCount = 0;
        this.isPraising = false;
        this.mDataQuestionBean = null;
        if (this.systemMsgs != null) {
            this.systemMsgs.clear();
        }

        this.isShowSystemMsg = false;
        this.isFirstPraiseSend = false;
        if (this.chatCaches != null) {
            this.chatCaches.clear();
        }

        this.readycache = false;
        this.isInAvRoom = false;
        if (this.queueToPlayDataGoodss != null) {
            this.queueToPlayDataGoodss.clear();
        }

        if (this.queueToMyDataGoodss != null) {
            this.queueToMyDataGoodss.clear();
        }

        if (this.queueToGoWallByOther != null) {
            this.queueToGoWallByOther.clear();
        }

        if (this.queueToGoWallByMySelf != null) {
            this.queueToGoWallByMySelf.clear();
        }

        if (this.dynamicEffectGiftQueue != null) {
            this.dynamicEffectGiftQueue.clear();
        }

        this.mOnSendImageSuccessListener = null;
        this.unanswerQuestionNum = 0;
        this.unReadMicNum = 0;
        this.setInRequest(0);
    }
    /**
     * 从申请发起方移除申请
     *
     * @param object DataLogin 取消其他用户申请
     */
    private void removeFromRequestList(Object object) {
        // Only DataLogin and DataRequestMicItemBean.DataBean are handled. Any other object, or a
        // room id of 0, sends no request.
        if (object != null && object instanceof DataLogin) {
            if (this.getRoomInfo() != null && this.getRoomInfo().getRoomId() != 0L) {
                long roomId = this.getRoomInfo().getRoomId();
                ApiLiveModel.getDefault().removeFromRequestList(roomId, 1, ((DataLogin)object).getId(), this.communicateId, "Android_RoomFragment", this.getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                            LiveRoomPresenter.this.onClickRequestMicListCancelRequestSuccessViewer();
                            // If the flag is set, the cart panel is hidden. Otherwise the flag is
                            // set to true, so one callback skips hiding and re-arms it for the
                            // next. Success and failure behave the same way here.
                            if (LiveRoomPresenter.isCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this)) {
                                LiveRoomPresenter.this.getUI().hideCartPanel();
                            } else {
                                LiveRoomPresenter.setCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this, true);
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                            if (LiveRoomPresenter.isCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this)) {
                                LiveRoomPresenter.this.getUI().hideCartPanel();
                            } else {
                                LiveRoomPresenter.setCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this, true);
                            }

                        }
                    }
                });
            }
        } else if (object != null && object instanceof DataRequestMicItemBean.DataBean && this.getRoomInfo() != null && this.getRoomInfo().getRoomId() != 0L) {
            long roomId = this.getRoomInfo().getRoomId();
            ApiLiveModel.getDefault().removeFromRequestList(roomId, 1, ((DataRequestMicItemBean.DataBean)object).getId(), this.communicateId, "Android_RoomFragment", this.getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {
                    // The DataBean path always hides the cart panel once the UI is attached,
                    // whatever the flag.
                    if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                        LiveRoomPresenter.this.onClickRequestMicListCancelRequestSuccessViewer();
                        LiveRoomPresenter.this.getUI().hideCartPanel();
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                        LiveRoomPresenter.this.getUI().hideCartPanel();
                    }
                }
            });
        }

    }
    private void repoClickSendWishGift(DataGoods goods, long goodId) {
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        if (goods != null && giftPanelService != null) {
            Map<String, String> map = new HashMap<>(8);
            map.put("fromType", String.valueOf(giftPanelService.getFromType()));
            map.put("userType", String.valueOf(giftPanelService.getUserType()));
            map.put("user", String.valueOf(this.getHostId()));
            map.put("good_id", String.valueOf(goodId));
            map.put("giftvalue", String.valueOf(goods.getPrice()));
            giftPanelService.trackModelReport((TrackNode)this.getUI(), this.getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", map, null);
        }
    }

    private void reportPrivateOrConnectHostAnalytics(DataLiveRoomInfo info, String eventKey) {
        if (info != null) {
            // The page ids stay empty when the context is not a UxaPageProvider.
            String uxaPageId = "";
            String sourcePageId = "";
            if (this.getContext() instanceof UxaPageProvider) {
                uxaPageId = ((UxaPageProvider)this.getContext()).getUxaPageId();
                sourcePageId = ((UxaPageProvider)this.getContext()).getSourcePageId();
            }

            long roomId = info.getRoomId();
            long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
            HashMap<String, String> map = new HashMap<>(4);
            map.put("uid", String.valueOf(accountId));
            map.put("living_room", String.valueOf(roomId));
            // watchType is omitted entirely when there is no UI.
            if (this.getUI() != null) {
                map.put("watchType", String.valueOf(this.getUI().isLandscape() ? 1 : 0));
            }

            AnalyticsTracker.trackWithParams(this.getContext(), "interact", eventKey, "1", map, uxaPageId, sourcePageId);
        }
    }
    private void reportSelectedPlayLand(boolean isLandscape, int playType) {
        if (dataLiveRoomInfo != null) {
            // routeType is 2 only for playType 1002 and 1 for every other value.
            int routeType = 1;
            if (playType == 1002) {
                routeType = 2;
            }

            HashMap<String, String> map = new HashMap<>(3);
            map.put("routeType", String.valueOf(routeType));
            map.put("watchType", String.valueOf(isLandscape ? 1 : 0));
            this.uxaEventWithObject("interact", "click_route_selection", "1", map);
        }

    }
    private void reportShowRestLiveRoom() {
        if (this.getUI() != null && this.getRoomInfo() != null) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("living_room", String.valueOf(this.getRoomInfo().getRoomId()));
            DataLogin userInfo = this.getRoomInfo().getUserInfo();
            // iscarousel is 1 only when user info and its rest play content are both present.
            map.put("iscarousel", String.valueOf(userInfo != null && userInfo.getRestPlayContentResp() != null ? 1 : 0));
            this.uxaPageExposureParameter(map);
            AnalyticsManager.getInstance().createEventBuilderForPage(this.getContext(), "consume", "live_room_rest").setEventType("7").setCurrentPage("live_room").setSourcePageId(this.getUI().getSourcePageId()).setParams(map).report();
        }

    }
    private void restoreSaveWaitingMicData(DataWriteMic mic) {
        // A null mic is ignored, and the waiting list is restored only when a queue manager
        // exists.
        if (mic != null) {
            List<DataMicBean> list = this.transToDataMicBeans(mic.getWaitingMicList());
            if (this.mMicQueueModelManager != null) {
                this.mMicQueueModelManager.restoreMicQueueList(list);
            }
        }

    }
    private void resumeRoomAllAnimation() {
        if (this.isUIExists()) {
            // The PK timer resumes only when the room is not paused and no live room dialog is
            // showing.
            if (this.mIsRoomInPause || this.isShowingLiveRoomDialog) {
                return;
            }

            this.getUI().showPkTimer();
        }

    }
    static int getCommunicateMaxNum(LiveRoomPresenter presenter) {
        return presenter.mCommunicateMaxNum;
    }

    static void delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter presenter, DataGoods goods) {
        presenter.addBigGiftToSmallGiftQueue(goods);
    }
    private void sendAddManagerMsg(long uid) {
        // The add-manager message is sent to uid as a C2C message, and only while the shared room
        // info exists.
        if (dataLiveRoomInfo != null) {
            String message = LiveChatFactory.buildAddManagerMessage(dataLiveRoomInfo.getRoomId());
            this.sendCustomMessageC2C(1, uid, message);
        }

    }

    /**
     * Fills in the total intimacy on dataGoods and then calls listener.onGiftReady. When dataGoods
     * or the UI is null, only a log is written and the listener is never called.
     */
    private void sendGiftCustomMessage(final DataGoods dataGoods, final boolean isDoubleHit, final String amount, final DataLiveBubble bubble, final GiftAnimListener listener) {
        if (dataGoods != null && this.getUI() != null) {
            final long receiverId = dataGoods.getGiftReceiverID();
            boolean isFansGroupGift = dataGoods.isFansGroupGift();
            final boolean isBuyFansGroup = isJoinFansGroup(receiverId);
            boolean isFirstDailyTaskGoods = FansGroupTaskManager.getInstance().isFirstDailyTaskGoods(getRoomId(), getHostId(), dataGoods, 2);
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("isFansGroupGift ");
            logMessage.append(isFansGroupGift);
            logMessage.append(" isBuyFansGroup ");
            logMessage.append(isBuyFansGroup);
            logMessage.append(" isFirstDailyTaskGoods ");
            logMessage.append(isFirstDailyTaskGoods);
            logMessage.append(" isDoubleHit ");
            logMessage.append(isDoubleHit);
            logMessage.append(", receiverId = ");
            logMessage.append(receiverId);
            AppLogger.playAnimInfo("LiveRoomPresenter", logMessage.toString());
            // This is set before any branch so that every path hands the listener goods that
            // already carry the receiver's fans-group flag.
            dataGoods.setIsInReceiverFansType(isBuyFansGroup ? 1 : 0);
            if (isFansGroupGift && isBuyFansGroup && isFirstDailyTaskGoods) {
                // Only a non-double-hit first daily task gift waits for the task result, so
                // onGiftReady arrives later and asynchronously on this path. A double hit is
                // priced at full intimacy right away.
                if (!isDoubleHit) {
                    FansGroupTaskManager.getInstance().setDailyTaskGoods("Android_RoomFragment", this.getRoomId(), this.getHostId(), dataGoods, this.getUI().getCurrentPageId(), this.getUI().getSourcePageId(), new FansGroupTaskManager.TaskCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            double addIntimacy;
                            if (isSuccess) {
                                // When the daily task succeeds, the first unit counts a tenth of
                                // its intimacy and the rest count in full. For intimacy 10 and
                                // doubleCount 3 this gives 10/10 + 2*10 = 21, while a failed task
                                // gives 3*10 = 30.
                                addIntimacy = dataGoods.getIntimacy() / 10.0 + NumberFormatUtil.multiply(dataGoods.getDoubleCount() - 1, dataGoods.getIntimacy());
                            } else {
                                addIntimacy = NumberFormatUtil.multiply(dataGoods.getDoubleCount(), dataGoods.getIntimacy());
                            }

                            // The raw intimacy is passed through the host pet fan activity
                            // addition with the receiver id before it is stored, and only then is
                            // the listener told.
                            double totalInt = LiveRoomPresenter.delegateGetAdditionByHostPetFanActivity(LiveRoomPresenter.this, addIntimacy, receiverId);
                            dataGoods.setTotalIntimacy(totalInt);
                            listener.onGiftReady(dataGoods, isDoubleHit, amount, bubble);
                        }
                    });
                } else {
                    dataGoods.setTotalIntimacy(this.getAdditionByHostPetFanActivity(NumberFormatUtil.multiply(dataGoods.getDoubleCount(), dataGoods.getIntimacy()), receiverId));
                    listener.onGiftReady(dataGoods, isDoubleHit, amount, bubble);
                }
            } else {
                // Here the listener fires first, and the daily task is then recorded with a null
                // callback, so its outcome never changes this gift's intimacy.
                dataGoods.setTotalIntimacy(this.getAdditionByHostPetFanActivity(NumberFormatUtil.multiply(dataGoods.getDoubleCount(), dataGoods.getIntimacy()), receiverId));
                listener.onGiftReady(dataGoods, isDoubleHit, amount, bubble);
                if (isBuyFansGroup) {
                    StringBuilder taskLogMessage = new StringBuilder();
                    taskLogMessage.append("setDailyTaskGoods start ");
                    taskLogMessage.append(dataGoods.getId());
                    taskLogMessage.append(" goodName ");
                    taskLogMessage.append(dataGoods.getName());
                    AppLogger.playAnimInfo("LiveRoomPresenter", taskLogMessage.toString());
                    FansGroupTaskManager.getInstance().setDailyTaskGoods("Android_RoomFragment", this.getRoomId(), this.getHostId(), dataGoods, this.getUI().getCurrentPageId(), this.getUI().getSourcePageId(), null);
                }
            }

        } else {
            AppLogger.playAnimInfo("LiveRoomPresenter", "sendGiftCustomMessage is null");
        }
    }
    /**
     * Receives gift goods once their total intimacy has been set, possibly after an asynchronous
     * task call.
     */
    interface GiftAnimListener {
        void onGiftReady(DataGoods goods, boolean isDoubleHit, String amount, DataLiveBubble bubble);
    }
}
