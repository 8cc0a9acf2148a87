package com.solrino.room.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.base.DataEmpty;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.pk.data.DataRoomPkMatchStageResp;
import com.solrino.room.pk.data.ResponsePkSettings;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import connection.ConnectionListener;
import app.gift.queue.DynamicEffectGiftQueue;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import app.network.ApiClient;
import app.liveroom.listener.ActionCallback;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import upload.UploadInfoResponse;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig,
        RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener
        , ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * Static field shared by every instance of this presenter. Methods here read it without a lock
     * and return early when it is null.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private LiveSdkDelegate sdkDelegate;
    private boolean isHost;
    private boolean isFromLastMsg;
    private long mSendCustomMessageStartTime;
    private long mSendCustomMessageC2CStartTime;

    /**
     * Reports whether the user has bought; used by checkUserBuyFans.
     */
    interface FansBuyCallback {
        void onResult(boolean hasBought);
    }

    public void sendCustomMessage(int id, String typeMessage, boolean isMainThread,
                                  int timeOutEndMinute) {
        if (sdkDelegate != null) {
            // The start time is stamped only when a delegate exists, so a missing delegate leaves
            // the previous timestamp untouched.
            mSendCustomMessageStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessage(id, typeMessage, isMainThread, timeOutEndMinute);

            doSendMsgAnalysis();
        }
    }

    @Override
    public void sendCustomMessageC2C(String toUsers, String message, ActionCallback callback) {
        if (sdkDelegate != null) {
            mSendCustomMessageC2CStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessageC2C(toUsers, message, callback);
        }
    }

    @Override
    public void showGiftPanel(long giftId, int tabId, long subId, int type) {
        if (getUI() != null) {
            getUI().showGiftPanelLocateGift(giftId, subId, tabId, type);
        }
    }

    public void sendCustomMessageC2C(int toUid, long roomId, String admin) {
        sendCustomMessageC2C(toUid, roomId, admin, null);
    }

    @Override
    public void sendCustomMessageC2C(int toUid, long roomId, String admin, ActionCallback callback) {
        if (sdkDelegate != null) {
            mSendCustomMessageC2CStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessageC2C(toUid, roomId, admin, callback);
        }
    }

    /**
     * Unlike the other C2C overloads, this one does not stamp mSendCustomMessageC2CStartTime.
     */
    public void sendCustomMessageC2C(int msgType, String toUser, long roomId, String content) {
        if (sdkDelegate != null) {
            sdkDelegate.sendCustomMessageC2C(msgType, toUser, roomId, content);
        }
    }

    /**
     * 通过服务端接口发送消息
     * @param toUid   接收者
     * @param msgType 类型
     * @param content 内容
     */
    @Override
    public void sendImMessageByService(long toUid, int msgType, String content) {
        // Hosts send with isPlayOrigin false (0) and viewers with true (1), so the server-side
        // flag follows the sender's role.
        sendImMessageByService(toUid, msgType, content, !isHost);
    }

    @Override
    public void sendImMessageByService(long toUid, int msgType, String content, boolean isPlayOrigin) {
        String encodeContent;
        try {
            // Content is URL-encoded as UTF-8 before sending. If encoding fails, the value becomes
            // null and the message is dropped below.
            encodeContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodeContent = null;
            AppLogger.imMessage("LiveRoomPresenter", "sendImMessageByService exception: type = " + msgType + " , content = " + content);
        }
        // Catches both a failed encoding and empty content, which encodes to an empty string. In
        // either case no request is made.
        if (TextUtils.isEmpty(encodeContent)) {
            return;
        }

        AppLogger.imMessage("LiveRoomPresenter", "sendImMessageByService toUid\uff1a " + toUid + " , content = " + content + "isReplaceUid:" + (isPlayOrigin ? 1 : 0));

        // The API takes the flag as an int: 1 for true, 0 for false.
        int isPlay = isPlayOrigin ? 1 : 0;
        // The result is ignored on both paths, so a failed send gives the caller no feedback.
        ApiLiveModel.getDefault().onSendMessageByService("Android_RoomFragment",
                getRoomId(), getHostId(), toUid, msgType, encodeContent, isPlay, getLiveInterParamTag(),
                new ApiCallback<BaseResponse<DataEmpty>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataEmpty> response) {
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable e) {
                    }
                });
    }

    public void writeShowHeadMsg(boolean force, DataUIContent dataUIContent) {
        // dataLiveRoomInfo is static and can be null before room info arrives, so nothing is
        // written then.
        if (dataLiveRoomInfo == null) {
            return;
        }

        // isFromLastMsg skips exactly one non-forced call and clears itself. A forced call writes
        // anyway and leaves the flag as it was.
        if (isFromLastMsg && !force) {
            setFromLastMsg(false);
            return;
        }

        DataQuestionBean dataQuestionBean = new DataQuestionBean();
        dataQuestionBean.setContent("content");
        DataLiveMsgContent dataLiveMsgContent = new DataLiveMsgContent(dataQuestionBean,
                dataLiveRoomInfo.getUserInfo().getNickname());
        if (null != dataUIContent) {
            dataLiveMsgContent.setUc(dataUIContent);
        }

        ApiLiveModel.getDefault().writeLiveMsg(dataLiveRoomInfo.getRoomId(),
                16,
                dataLiveRoomInfo.getActualTime(), dataLiveMsgContent, "Android_RoomFragment",
                getLiveInterParamTag(), new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    public void checkUserBuyFans(long uid, long roomId, long toUid, FansBuyCallback
            fansBuyCallback) {
        // This overload always passes false for the extra flag.
        checkUserBuyFans(uid, roomId, toUid, false, fansBuyCallback);
    }

    public void onClickFollow(long toUid, boolean showDialog, int followRoomType, Long
            tagId, Integer sub) {
        ServiceHub.getInstance().getCommonExpandService().reportAction("follow");

        ApiClient.getInstance().fetchJoinGroupMsg(
                AccountUtils.getCurrentAccountId(), toUid, tagId, sub, "Android_RoomFragment",
                new ApiCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        // The close-popup follow analytics are reported before the UI check, so
                        // they are logged even if the view has already detached.
                        if (followRoomType == LiveConstant.FOLLOW_ROOM_TYPE_CLOSE) {
                            HashMap<String, String> statParams = new HashMap<>(2);
                            statParams.put("living_room", String.valueOf(getRoomInfo() == null
                                    ? "" : getRoomInfo().getRoomId()));
                            AnalyticsManager.getInstance()
                                    .createEventBuilderForPage(
                                            getContext(), "default",
                                            "follow_from_closepop")
                                    .setType("1")
                                    .setCurrentPage("live_room_living")
                                    .setExtraParams(statParams)
                                    .report();
                            AnalyticsUtil.logEventSimple(getContext(),
                                    "follow_from_closepop");
                        }

                        // Once the view is gone or detached, no follow UI, follow IM or push-guide
                        // prompt is issued.
                        if (null == getUI() || getUI().isDetached()) {
                            return;
                        }

                        if (data.isSuccess()) {
                            DataJoinGroupMsg dataJoinGroupMsg = data.getData();
                            if (dataJoinGroupMsg != null) {
                                // The toast is shown only for group type 1 with a non-empty
                                // message.
                                if (dataJoinGroupMsg.getGroupType() == 1) {
                                    String toastMessage = dataJoinGroupMsg.getToastMessage();
                                    if (!TextUtils.isEmpty(toastMessage)) {
                                        ToastUtils.show4(toastMessage);
                                    }
                                }

                            }
                        }

                        getUI().onFollowSuccess(followRoomType);
                        // Follows triggered by the red-packet click or the schedule click do not
                        // send the follow IM to the host.
                        if (followRoomType != LiveConstant.FOLLOW_ROOM_RECEIVE_RED_PACKET_CLICK
                                && followRoomType != LiveConstant.FOLLOW_ROOM_SCHEDULE_CLICK) {
                            sendFollowHostIM();
                        }
                        // The push-settings guide is shown only after a follow callback that
                        // reaches this point with a live UI.
                        if (showDialog) {
                            OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    public void queryNewRoomInfo(long roomId) {
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onSuccess(ResponseLiveRoomInfo response) {
                invokeDealNewRoomInfo(LiveRoomPresenter.this, response);
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void showGiftPanel(int defaultCheckId, int index, int type) {
        // These are static panel fields, so they must be set before showGiftPanel(type) opens the
        // panel that reads them.
        BaseGiftPanelFragment.defaultCheckId = defaultCheckId;
        // The sub-index is applied only for check id 5. For any other id, the previous
        // selectBackpackSubIndex stays in place.
        if (defaultCheckId == 5) {
            BaseGiftPanelFragment.selectBackpackSubIndex = index;
        }

        showGiftPanel(type);
    }

    public void updateManagerPermission(long memberUid, long uid, int managerType,
                                        DataUserPermission dataUserPermission) {
        if (dataLiveRoomInfo == null || dataUserPermission == null) {
            return;
        }

        // Proceeds only when uid matches the room owner's uid; a mismatch is logged and nothing is
        // requested.
        if (dataLiveRoomInfo.getUid() != uid) {
            AppLogger.liveInfo("LiveRoomPresenter", "updateManagerPermission: " +
                    "dataLiveRoomInfo.getUid() = " + dataLiveRoomInfo.getUid()
                    + " , anchorUid = " + uid);
            return;
        }

        getUI().showWaitingDialog();
        // The requested state is the inverse of the current one: having the permission sends 0,
        // lacking it sends 1. On success, the same value is stored with setOpen.
        final int setType = dataUserPermission.isHasPermission() ? 0 : 1;
        ApiLiveModel.getDefault().updateManagerPermission(
                "Android_RoomFragment", dataUserPermission.getTypeId(), uid, memberUid,
                dataLiveRoomInfo.getRoomId(), setType,
                new ApiCallback<BaseResponse<DataEmpty>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataEmpty> response) {
                        // The callback can arrive after the view is gone, so it stops here before
                        // touching the UI.
                        if (!isNewUIExists()) {
                            return;
                        }

                        getUI().dismissWaitingDialogIfShowing();

                        if (response != null && response.isSuccess()) {
                            dataUserPermission.setOpen(setType);
                            getUI().updatePermission(memberUid, uid, managerType,
                                    dataUserPermission);
                        }

                        // The analytics event is sent whenever the UI still exists, including when
                        // the response is null or unsuccessful.
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("setType", String.valueOf(setType));
                        map.put("permissionType",
                                String.valueOf(dataUserPermission.getTypeId()));
                        uxaEventWithObject(
                                "default",
                                "setPermission_success",
                                "1", map);
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        if (!isNewUIExists()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });
    }

    public void getPKConfigData(int pkType, int pkStage, long pkId, long anchorId, long roomId,
                                boolean localMicOpen, int bgae, long baseStartTime) {
        // Returns without showing the waiting dialog when the view is already destroyed.
        if (isUIDestroy()) {
            return;
        }

        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getPkSetting("Android_RoomFragment", getLiveInterParamTag(),
                new ApiCallback<ResponsePkSettings>() {
                    @Override
                    public void onSuccess(ResponsePkSettings responsePkSettings) {
                        // The view may be destroyed while the request is in flight, so the UI is
                        // checked again before the dialog is dismissed.
                        if (isUIDestroy()) {
                            return;
                        }

                        getUI().dismissWaitingDialogIfShowing();
                        if (responsePkSettings != null && responsePkSettings.isSuccess() && responsePkSettings.getData() != null) {
                            String showMsg;
                            // Example: pkType 1 with bgae 1 uses the no-PK tabs, while pkType 3 or
                            // any bgae other than 1 uses the in-PK tabs.
                            if (pkType != 3 && bgae == 1) {
                                showMsg = responsePkSettings.getData().getNoPkShowTabs();
                            } else {
                                showMsg = responsePkSettings.getData().getPkingShowTabs();
                            }
                            // An empty tab string only logs; the waiting dialog is already
                            // dismissed, so no PK start UI appears.
                            if (TextUtils.isEmpty(showMsg)) {
                                AppLogger.liveInfo("LiveRoomPresenter", "mPkTabs is null");
                                return;
                            }

                            getUI().showPkStart(pkType, pkStage, pkId, anchorId, roomId, localMicOpen,
                                    showMsg, bgae, baseStartTime);
                        } else {
                            AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData synthesize failure " +
                                    "response = " + responsePkSettings);

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isUIDestroy()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData synthesize failure " +
                                "e = " + throwable);
                    }
                });
    }

    public void reportShoppingCartButton(String butType, String eventName, DataCartBindInfo cartBindInfo) {
        // The anchor id and goods fields are added only when their source objects are non-null, so
        // the event may carry fewer params.
        HashMap<String, String> hashMap = new HashMap<>(4);
        if (dataLiveRoomInfo != null) {
            hashMap.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
        }
        if (cartBindInfo != null) {
            hashMap.put("goodstype", String.valueOf(cartBindInfo.getType()));
            hashMap.put("goodsid", String.valueOf(cartBindInfo.getGoodsId()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", eventName)
                .setType(butType)
                .setExtraParams(hashMap).report();
    }

    private void updateLiveRoom() {
        updateLiveRoom(false);
    }

    // Uses the cached upload token when still valid, otherwise requests a new one first
    private void onImageCallBack(ArrayList<String> images) {
        getUI().showImageUploadLoading();
        DataUploadInfo dataUploadInfo = getUI().getDataUploadInfo();
        if (dataUploadInfo != null && !dataUploadInfo.isTokenExpired()) {
            onImageCallBack(images, dataUploadInfo);
        } else {
            OssApiManager.getInstance().requestUploadInfo(2, "Android_RoomFragment",
                    new ApiCallback<UploadInfoResponse>() {
                        @Override
                        public void onSuccess(UploadInfoResponse response) {
                            // With a live UI, the new upload info is cached on the view and the
                            // upload continues. A null response only closes the loading dialog.
                            if (getUI() != null && !getUI().isDetached()) {
                                if (response != null) {
                                    DataUploadInfo data = response.getData();
                                    getUI().setDataUploadInfo(data);
                                    LiveRoomPresenter.this.onImageCallBack(images, data);
                                } else {
                                    getUI().dismissLoadingDialog();
                                }
                                return;
                            }
                            // A detached but non-null UI still gets its loading dialog closed, so
                            // the spinner does not stay up.
                            if (getUI() != null) {
                                getUI().dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                            if (getUI() != null && !getUI().isDetached()) {
                                getUI().dismissLoadingDialog();
                            }
                        }
                    });
        }
    }

    public void onClickGiftCtrl() {
        // -1 is passed as the default argument to the int overload.
        onClickGiftCtrl(-1);
    }

    private void sendMsgToRefreshViewers() {
    }

    public int getPkType() {
        // Always returns 3 regardless of room state.
        return 3;
    }

    @Override
    public void onLottieDownloadStart(@NonNull DataFileResource resource) {
    }

    @Override
    public void onMainViewActionDown() {
    }

    @Override
    public void playShortVideoInLive(DataRoomPicAndVideo video) {
    }

    @SuppressLint("HandlerLeak")
    private class LiveRoomHandler extends Handler {
        private void handleMatchStageResp(DataRoomPkMatchStageResp dataRoomPkMatchStageResp) {
            // A null response is ignored. A match-change response re-requests the multi-PK match
            // user after any toast.
            if (dataRoomPkMatchStageResp == null) {
                return;
            }

            String matchStageToast = dataRoomPkMatchStageResp.getMsg();
            if (!TextUtils.isEmpty(matchStageToast)) {
                ToastUtils.show4(matchStageToast);
            }

            if (dataRoomPkMatchStageResp.isMatchChangeType()) {
                invokeGetMultiPkMatchUser(LiveRoomPresenter.this);
            } else if (dataRoomPkMatchStageResp.isFriendPkRejectType()) {
            }
        }

        private void handleSelfCombineGift(DataGoods dataGoods) {
            // Gift combining touches the view, so it stops once the UI is gone or destroyed.
            if (getUI() == null || getUI().isDestoryed()) {
                return;
            }

            // The count is replaced by the double count before queuing, so the combined entry
            // carries the combo total.
            dataGoods.setCount(dataGoods.getDoubleCount());

            DynamicEffectGiftQueue queue = LiveRoomPresenter.getDynamicEffectGiftQueue(LiveRoomPresenter.this);

            // The gift is queued before the fragment check, so it is in the queue even when the
            // method returns early.
            queue.addToCombineSelfQueue(dataGoods);

            LiveGiftAnimPlayFragment fragment =
                    (LiveGiftAnimPlayFragment)
                            getUI().findFragmentByTag("big_gift_fragment");

            boolean isCanShowGift = isCanShowGiftAnim();
            AppLogger.playAnimInfo("LiveRoomPresenter", "showSelfSendCombineGift() "
                            + "dataGoods add dynamicEffectGiftQueue, "
                            + "isCanShowGift: " + isCanShowGift
                            + " goodsId:" + dataGoods.getId()
                            + ",goodsName:" + dataGoods.getName()
            );

            // 这儿分两种情况，如果是正在播放大型礼物动效，这儿只是将这个动效组合到之前的动效队列里就行
            // 如果不是正在播放，那么就需要执行动效播放
            boolean isClearOldInCombine = false;
            // With no big-gift fragment showing, playback falls through to polling the queue
            // below.
            if (fragment == null) {
                // 当前没有显示任何的大动画礼物
            } else {
                // 当前有显示大动画礼物，判断是不是当前用户连击
                if (!fragment.checkNickNameIsExist(dataGoods.getOname())) {
                    // 如果不是当前用户的，那么就直接关闭大动画，直接播放新的连击礼物
                    fragment.dismissFragment();
                    isClearOldInCombine = true;
                } else {
                    // 如果是当前用户的，直接update当前view即可
                    if (isCanShowGift) {
                        getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                    }
                    // For the same sender's combo, only the existing view is refreshed; nothing is
                    // polled from the queue.
                    return;
                }
            }

            if (isCanShowGift) {
                // poll removes the next group, so it is consumed even if the UI then shows nothing
                // for it.
                GiftAnimPlayDataGoods giftAnimPlayDataGoods = queue.poll();
                // A missing group or one with no goods ends the method without showing any
                // animation.
                if (giftAnimPlayDataGoods == null || giftAnimPlayDataGoods.getGiftGoodsSize() <= 0) {
                    return;
                }

                int size = giftAnimPlayDataGoods.getGiftGoodsSize();
                // Every non-null goods in the group is also added to the small-gift queue before
                // the big animation starts.
                for (int i = 0; i < size; i++) {
                    DataGoods dataGoodsTemp = giftAnimPlayDataGoods.getGiftDataGoods(i);
                    if (dataGoodsTemp != null) {
                        delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter.this, dataGoodsTemp);
                    }
                }

                getUI().showGiftAnim(
                        getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                        getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                getUI().playGiftAnim(queue, giftAnimPlayDataGoods,
                        "MSG_SELF_COMBINGIFT", isClearOldInCombine);
            }
        }
    }
}
