package com.solrino.room.core;
import android.graphics.SurfaceTexture;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUser;
import com.solrino.room.R;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.data.ResponseLiveEnd;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.EngineTimerCallback;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.end.anchor.LiveEndDialogAnchorFragment;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.manager.PiaMusicManager;
import com.solrino.room.mic.IRequestMicView;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.data.ResponseRequestMicInfo;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuickBarrageArray;
import com.solrino.room.network.data.DataRecommendRoomResp;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseQuickBarrageArray;
import com.solrino.room.network.response.ResponseTrafficCardHomePage;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.question.IAgreeQuestionView;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;

import app.network.ApiClient;

import app.event2.EndLiveHolder;

import app.eventbus.EventBusHelper;

import app.liveroom.listener.LiveMediaListener;

import livemic.IPlayView;
import livemic.MicCountDownCallback;
import app.liveroom.listener.MicerUploadListener;

import app.log.AppLogger;

import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;

import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements
        LiveMainViewsContainer.MainViewActionListener,
        IRequestMicView, IPlayView,
        LiveMediaListener, IAgreeQuestionView,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener,
        ScreenRecordConfig, RemoteVideoListener,
        MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback,
        OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private int mHistoryPraiseCount = 0;
    private LiveRoomHandler mHandler;
    private boolean isHost;

    /**
     * Static, so all presenter instances share it. getRoomId falls back to 0 while it is null.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private boolean isMuteMode;
    private boolean isSyncWeibo;

    public boolean isPreviewStatus;

    private LivePlayRenderView mRenderView;

    //收到赞的数目
    private int mPraiseCount;

    public ResponseLiveEnd mResponse;

    private boolean isMicSwitchOpen = true;

    private com.solrino.room.mic.micqueue.BaseMicQueueManager mMicQueueModelManager;

    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private ArrayList<DataGoods> queueToMyDataGoodss;

    private ArrayList<LiveChatBean> queueToGoWallByOther;
    private ArrayList<LiveChatBean> queueToGoWallByMySelf;

    private CommonUseDialog screenRecordExitDialog;

    private LiveEngineDelegate mEngineDelegate;

    /**
     * 等待接通的连麦申请
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    //VC 在麦的人
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    private final Map<String, DataMicBean> mAllRequestMicBeans;

    /**
     * 虚拟麦位未处理的申请中麦位数量（房主的未处理申请）
     */
    private int unReadMicNum;
    private int unanswerQuestionNum;

    private EngineTimerCallback mNetworkDelayListener;

    private DataRecommendRoomResp recommendRoomResp;

    private String wishListUrl;
    private DataGoods mQuickGoods;
    private String shellMallUrl;
    private String suitMallUrl;
    private String tarotPicbookUrl;

    List<DataMicBean> mHangupingSelfMicBeans;

    public List<DataMicBean> getQueueMicTop3() {
        // Null when no queue manager has been set up.
        return mMicQueueModelManager == null ? null : mMicQueueModelManager.getTopThreeMicBeans();
    }

    public ArrayList<LiveChatBean> getQueueToGoWallByMySelf() {
        return queueToGoWallByMySelf;
    }

    public ArrayList<LiveChatBean> getQueueToGoWallByOther() {
        return queueToGoWallByOther;
    }

    public ArrayList<DataGoods> getQueueToMyDataGoodss() {
        return queueToMyDataGoodss;
    }

    public ArrayList<DataGoods> getQueueToPlayDataGoodss() {
        return queueToPlayDataGoodss;
    }

    public void getQuickBarrageData(){
        ApiLiveModel.getDefault().getQuickBarrage("Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseQuickBarrageArray>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // On failure the list is set to null, so the UI handles a failed load the same as
                // an empty one.
                if(LiveRoomPresenter.invokeIsUIExists(LiveRoomPresenter.this)){
                    getUI().showImageList(null);
                }
            }

            @Override
            public void onSuccess(ResponseQuickBarrageArray o) {
                if(LiveRoomPresenter.invokeIsUIExists(LiveRoomPresenter.this)){
                    // An unsuccessful response or missing data leaves the list unchanged rather
                    // than clearing it.
                    if(o != null && o.isSuccess()){
                        DataQuickBarrageArray data = o.getData();
                        if(data != null){
                            getUI().showImageList(data.getBarrageArray());
                        }
                    }
                }
            }
        });
    }

    public DataGoods getQuickGoods() {
        return mQuickGoods;
    }

    public DataRecommendRoomResp getRecommendRoomResp() {
        return recommendRoomResp;
    }

    /**
     * The render view is created lazily on first call and reused after that, so the surface
     * listener and video size are set only once.
     */
    public LivePlayRenderView getRenderView() {
        if (null == mRenderView) {
            AppLogger.liveInfo("LiveRoomPresenter", "create LivePlayRenderView");
            mRenderView = new LivePlayRenderView(getContext());
            mRenderView.setSurfaceStateChangeListener(new LivePlayRenderView.SurfaceStateCallback() {
                @Override
                public void onSurfaceCreated(SurfaceTexture surface) {
                    // The texture is handed to the play manager on creation. On destroy it is only
                    // logged, and the manager is not told.
                    LivePlayRoomManager.getInstance().setSurfaceTexture(surface);
                    AppLogger.liveInfo("LiveRoomPresenter","onSurfaceCreate");
                }

                @Override
                public void onSurfaceDestroyed(SurfaceTexture surface) {
                    AppLogger.liveInfo("LiveRoomPresenter","onSurfaceDestroy");
                }
            });
            // Non-video rooms keep the 1x1 default, so setVideoSize still runs. In video rooms a
            // non-positive width or height from the player skips setVideoSize.
            int videoWidth = 1;
            if (isVideoRoom()) {
                videoWidth = LivePlayRoomManager.getInstance().getVideoWidth();
            }
            int videoHeight = 1;
            if (isVideoRoom()) {
                videoHeight = LivePlayRoomManager.getInstance().getVideoHeight();
            }
            if (videoWidth > 0 && videoHeight > 0) {
                mRenderView.setVideoSize(videoWidth, videoHeight);
            }
        }
        return mRenderView;
    }

    public List<String> getRequestMicIds() {
        // Returns a snapshot of the keys, so later changes to the map do not reach the caller.
        return new ArrayList<>(mWaitConnectBeans.keySet());
    }

    public void getRoomConfigForStartPreLiveRoom(DataLiveRoomInfo roomInfo){
        // checkRoomType runs on both outcomes. On failure it receives a null configuration.
        AgoraEngineHelper.getInstance().queryRoomConfig2("Android_RoomFragment", new AgoraEngineHelper.RoomConfigCallback() {
            @Override
            public void onFailure() {
                checkRoomType(roomInfo, null);
            }

            @Override
            public void onSuccess(DataRoomConfiguration dataRoomConfiguration) {
                checkRoomType(roomInfo, dataRoomConfiguration);
            }
        });
    }

    @Override
    public long getRoomId() {
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.getId();
        }
        return 0;
    }

    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return dataLiveRoomInfo;
    }

    /**
     * Roles are checked in priority order: host 1, manager account 2, fans group member 3,
     * everyone else 4. A host who is also a manager still gets 1.
     */
    public int getRoomUserType() {
        if (isHost) {
            return 1;
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && dataLogin.isManager()) {
            return 2;
        }
        if (isJoinFansGroup()) {
            return 3;
        }
        return 4;
    }

    @Override
    public boolean getScreenRecordExitDialogNotShow() {
        // True when the dialog was never created or is not currently showing.
        return screenRecordExitDialog == null || !screenRecordExitDialog.isShowing();
    }

    public DataLiveBubble getSendBubbleData() {
        return ServiceHub.getInstance().getGiftModuleService().getBarrageBubbleData();
    }

    public String getShellMallUrl() {
        return shellMallUrl;
    }

    public long getSourceSubtype() {
        if (getUI() != null) {
            return getUI().getSourceSubtype();
        }
        return 0;
    }

    public String getSuitMallUrl() {
        return suitMallUrl;
    }

    public String getTarotPicBookUrl() {
        return tarotPicbookUrl;
    }

    public void getTrafficCardHomePage(int type) {
        // The waiting dialog is dismissed on both success and failure, but only while the UI still
        // exists.
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getTrafficCardHomePage("Android_RoomFragment", getRoomId(), getLiveInterParamTag(), new ApiResponseCallback<ResponseTrafficCardHomePage>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (throwable instanceof NetworkException) {
                        NetworkException networkException = (NetworkException) throwable;
                        // Only failure code 300 shows the no-content toast. Other failures close
                        // the dialog silently.
                        if (networkException.getCode() == 300) {
                            ToastUtils.postResource(R.string
                                    .base_common_no_content);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(ResponseTrafficCardHomePage response) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (response != null && response.isSuccess()) {
                        getUI().showTrafficCard(type, response.getData());
                    }
                }
            }
        });
    }

    @Override
    public int getUIHashCode() {
        // getUI must be non-null when this is called.
        return getUI().hashCode();
    }

    /**
     * The count is always stored, but only the host and users with mic-management permission see
     * it. Everyone else gets their custom mic state reset.
     */
    public void getUnReadMicNumSuccess(int num) {
        unReadMicNum = num;
        if(isHost) {
            getUI().setUnReadMicNum(unReadMicNum);
        }else if(isHasManageMicPermission()) {
            getUI().setManagerUnReadMicNum(unReadMicNum);
        }else {
            getUI().resetCustomMicState();
        }
    }

    /**
     * Only the host stores the count. For other users the field keeps its previous value.
     */
    public void getUnanswerQuestionNumSuccess(int num) {
        if(isHost) {
            unanswerQuestionNum = num;
            getUI().setUnanswerQuestionNum(unanswerQuestionNum);
        }
    }

    /**
     * 请求用户基本信息
     *
     * @param userId 请求的用户id
     */
    public void getUserInfo(long userId) {
        ApiClient.getInstance().fetchUserBrief(userId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseUser responseBean) {
                // Unlike the other callbacks, this one checks isDetached rather than isDestoryed.
                if(getUI() == null || getUI().isDetached()){
                    return;
                }
                if (responseBean != null && responseBean.isSuccess()) {
                    DataLogin data = responseBean.getData();
                    getUI().updateViewWithUserData(data);
                }
            }
        });
    }

    public void getVoiceConnectInviteUserInfo(DataVCOppositeInfo info) {
        // info must be non-null; its opponent id selects the user to fetch.
        ApiClient.getInstance().fetchUserBrief(info.getOpponent(), "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseUser responseUser) {
                if (responseUser == null || !responseUser.isSuccess()) {
                    return;
                }
                DataLogin dataLogin = responseUser.getData();
                // Both a missing user and a destroyed UI end the callback without showing
                // anything.
                if (dataLogin == null || getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showOppositeInfo(dataLogin, info);
            }
        });
    }

    /**
     * Returns the live map itself, not a copy, so callers see and make changes in place.
     */
    public Map<String, DataMicBean> getWaitConnectBeans() {
        return mWaitConnectBeans;
    }

    /**
     * The wish list URL is exposed only to the host while the room is living, and is null
     * otherwise.
     */
    public String getWishListUrl() {
        if (RoomFragment.isLiving && isHost) {
            return wishListUrl;
        } else {
            return null;
        }
    }

    public void handleMicCountDownTimeInfo(DataMicBean connectMicBean, MicCountDownCallback callback) {
        if (null == connectMicBean) {
            AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info:  connectMicBean is null");
            if (null != callback) {
                callback.onFinish();
            }
            return;
        }
        long roomId = getRoomId();
        long communicateId = connectMicBean.getCommunicateId();
        AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info , query param: "
                + " roomId:" + roomId + " communicateId:" + communicateId);
        ApiLiveModel.getDefault().queryMicInfoById(roomId,
                communicateId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseRequestMicInfo>() {
                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info: query fail " + throwable.getMessage());
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseRequestMicInfo response) {
                        // If the UI is gone, this returns without calling onFinish. Every other
                        // path, including failure and null data, does call it.
                        if (!isNewUIExists()) {
                            return;
                        }
                        if (null != response && response.isSuccess()) {
                            DataRequestMicItemBean.DataBean dataBean = response.getData();
                            if (null != dataBean) {
                                // The bean is looked up among the users currently on mic. If the
                                // user has already left, nothing is updated, but the callback
                                // still fires.
                                DataMicBean dataMicBean = getOnMicBeanByUid(dataBean.getId());
                                if (null != dataMicBean) {
                                    //先设置服务器时间
                                    long endTime = dataBean.getCommunicateEndTime();
                                    dataMicBean.setEndTime(endTime);

                                    long duration = dataBean.getCountDownTime();
                                    // A negative countdown from the server is clamped to 0 so the
                                    // bean never holds a negative duration.
                                    if (duration < 0) {
                                        duration = 0;
                                    }
                                    dataMicBean.setDuration(duration);
                                    AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info finish: duration = " + duration + " end time:" + endTime + " , name = " + dataBean.getNickname() + " , id = " + dataBean.getId());
                                } else {
                                    AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info: dataMicBean is null 1");
                                }
                            } else {
                                AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info: dataBean is null 2");
                            }
                        }
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * 处理pk挂断流程
     */
    public void handlePkHangupProcess(DataRoomPkResp dataRoomPkResp) {
        handlePkHangupProcess(dataRoomPkResp, true);
    }

    /**
     * pk挂断
     */
    public void hangupLiveRoomPk(long pkId) {
        ApiLiveModel.getDefault().roomPkHangup(pkId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData responsePlus) {
                rollPolling();
                if(getUI() != null) {
                    // Polling restarts before the analytics event is sent. The event needs the UI,
                    // so it is skipped once the UI is gone.
                    HashMap<String, String> map = new HashMap<String, String>(4);
                    map.put("status", String.valueOf(getUI().getRoomStatus()));
                    map.put("pk_type", String.valueOf( getUI().getFansGroupLevel()));
                    uxaEventWithObject("default", "endPK_click", "1", map);
                }
            }
        });
    }

    /**
     * pk挂断并匹配
     *
     * @param matchType 匹配方式
     */
    public void hangupLiveRoomPkContinueMatch(long pkId, Integer matchType) {
        ApiLiveModel.getDefault().roomPkHangup(pkId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData responsePlus) {
                rollPolling();
                // A new match is requested only after the hangup succeeds. If the hangup fails, no
                // match starts.
                applyPkMatch(0, null, matchType);
            }
        });
    }

    public void hideNetworkStatusView() {
        if (mNetworkDelayListener != null) {
            mNetworkDelayListener.onTimeout();
        }
    }

    @Override
    public void hostCloseMicSwitchSuccuess() {
        // The switch flag changes before the system tip is sent. The tip uses room id 0 when no
        // room info is loaded.
        isMicSwitchOpen = false;
        String hostForbiddenMic = getString(R.string.msg_host_forbidden_mic);
        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
        sendCustomMessage(1,
                LiveChatFactory.systemTipMessage(hostForbiddenMic, roomId));
    }

    /**
     * 房主或者VC用户主动结束直播 目前只用于用户后台或者切换直播间 没断流
     */
    public void hostEndLive(boolean needPlusLikes) {
        //如果结束直播了 直接消失
        if (!RoomFragment.isLiving) {
            // When the room is no longer living, likes are uploaded only if the count grew past
            // mHistoryPraiseCount, and then the page closes. This path skips the engine teardown
            // and the server end call. dataLiveRoomInfo must be non-null here.
            if(mPraiseCount > mHistoryPraiseCount) {
                LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(),
                        mPraiseCount, "Android_RoomFragment");
            }
            getUI().finishMySelf();
            return;
        }

        // Callers can pass false to skip the likes upload while still ending the live.
        if(needPlusLikes && mPraiseCount > mHistoryPraiseCount) {
            LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(), mPraiseCount, "Android_RoomFragment");
        }

        // All local mic, music and engine state is reset before the end request is sent.
        // onFailure2 is empty, so the reset stands even when the server call fails.
        questionEnd();
        if (null != mCurrentOnMicBeans) {
            mCurrentOnMicBeans.clear();
        }

        if (null != mWaitConnectBeans) {
            mWaitConnectBeans.clear();
        }
        if (null != mAllRequestMicBeans) {
            mAllRequestMicBeans.clear();
        }
        if (null != mHangupingSelfMicBeans) {
            mHangupingSelfMicBeans.clear();
        }

        // This clears the delegate's room info only. The static dataLiveRoomInfo keeps its value,
        // and the end request below still reads its room id from it.
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(null, true);
        getUI().hideMicMuteTip();
        LiveMusicManager.getInstance().resetMusicManager();
        PiaMusicManager.getInstance().resetState(true);
        LiveSdkDelegate.getInstance().resetCurMusicCategory();
        this.isMuteMode = false;
        if (null != this.mMicQueueModelManager) {
            this.mMicQueueModelManager.clearWaitingList();
        }
        destroyEngine(30, 4);
        ApiLiveModel.getDefault().endLiveRoom(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveEnd>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Only these two codes are marked as custom error codes for this call; every other
                // code gets the callback's default handling.
                return code == 5402 || code == 5938;
            }

            @Override
            public void onSuccess(ResponseLiveEnd response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }

                if (response == null) {
                    return;
                }

                // A response whose header code is not 200 is not stored in mResponse and opens no
                // dialog. It only triggers a room info refresh.
                if (response.getBaseHeader().getCode() != HttpURLConnection.HTTP_OK) {
                    queryNewRoomInfo();
                    return;
                }

                mResponse = response;

                // The completed flag is set before roomResp is checked, so only the first
                // successful end response can post the sticky event and open the end dialog. If
                // that first response has no roomResp, no dialog is shown, and any later success
                // only refreshes the room info.
                if (!LiveRoomPresenter.isHostEndLiveCompleted(LiveRoomPresenter.this)) {
                    LiveRoomPresenter.setHostEndLiveCompleted(LiveRoomPresenter.this, true);
                    DataEndLive data = mResponse.getData();
                    DataLiveRoomInfo roomInfo = data.getRoomResp();
                    if (roomInfo != null) {
                        // The end dialog never shows fewer likes than were counted locally. If the
                        // server reports 10 and the presenter counted 15, the room info is raised
                        // to 15 before it is posted.
                        if (roomInfo.getLikeCount() < LiveRoomPresenter.getPraiseCount(LiveRoomPresenter.this)) {
                            roomInfo.setLikeCount(LiveRoomPresenter.getPraiseCount(LiveRoomPresenter.this));
                        }

                        EndLiveHolder holder = new EndLiveHolder();
                        holder.setEndLive(data);
                        EventBusHelper.postSticky(holder);

                        queryNewRoomInfo();
                        // 弹出结束直播窗口
                        LiveEndDialogAnchorFragment.LAUNCHER.launch(getFragmentManager(), data);
                    }
                } else {
                    queryNewRoomInfo();
                }
            }
        });
    }

    /**
     * 直播主动重试
     */
    public void hostEnterRoomRetry() {
        if (mEngineDelegate != null) {
            mEngineDelegate.hostRetryEnterRoomAfterError();
        }
    }

    @Override
    public void hostOpenMicSwitchSuccess() {
        // Mirrors the close path: the flag is set first, then the open-mic tip is sent.
        isMicSwitchOpen = true;
        String hostForbiddenMic = getString(R.string.host_open_mic_success);
        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
        sendCustomMessage(1,
                LiveChatFactory.systemTipMessage(hostForbiddenMic, roomId));
    }

    @Override
    public void hostOrManagerAgreeMicConnFail(long targetUid) {
        // Failures are forwarded to the queue manager only in mic-queue mode.
        if (isMicQueueModel()) {
            if (mMicQueueModelManager != null) {
                mMicQueueModelManager.onHangupStatusChanged(targetUid);
            }
        }
    }

    /**
     * 收到房主推流消息，更新房间信息
     */
    public void hostReceiveHostStartLiveMsg() {
        isPreviewStatus = true;
        getUI().setChatVisible(false);
        AppLogger.liveInfo("LiveRoomPresenter","hostReceiveHostStartLiveMsg() PC host click start, isSyncWeibo:" + isSyncWeibo);
        // Pending message 100 is dropped as soon as the host start message arrives.
        mHandler.removeMessages(100);
        // Phone-type rooms skip this refresh. Only other room types call updateLiveRoom here.
        if (dataLiveRoomInfo != null && !dataLiveRoomInfo.isPhoneRoomType()) {
            updateLiveRoom();
        }
    }
}
