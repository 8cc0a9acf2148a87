package com.solrino.room.core;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.user.DataIsManager;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.CheckNewbieGuideResp;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.bean.DataJoinUser;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.event.SwitchLiveModeLockEvent;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.cart.data.DataShoppingCartSwitch;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.restroom.RestRoomPlaylistDialog;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.utils.LiveNoticeScheduleStore;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.router.share.ShareCallback;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import app.eventbus.EventBusHelper;
import app.gift.queue.DynamicEffectGiftQueue;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import account.ServiceHub;
import account.UserSession;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener
        , RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback
        , RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig
        , RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener
        , LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener
        , IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    /**
     * Static, so all instances share it. Most methods read it here instead of taking it as an
     * argument.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;

    private boolean isHost;
    private boolean isNeedShowFansGroupViewAnim;

    private ArrayList<LiveChatBean> chatCaches;
    private DataLivingStatistics livingStatistics;

    private boolean hostEndLiveCompleted;


    private boolean isSwitchRoom;


    private DynamicEffectGiftQueue dynamicEffectGiftQueue;

    private boolean isPicVideoSwitcherOpend;
    private boolean isNeedDealDisConMicToastMsg;
    private int mHasShowedCount;

    private DataWritePia mCurrentPiaScript;

    private DataLiveRoomInfo mPreLiveRoomInfo;
    private List<DataMicBean> currentMicList;

    private LiveEngineDelegate mEngineDelegate;


    /**
     * Shows the join-fans-group guide at most once per room while sEnabled is false, and at most
     * frequency times as counted by mHasShowedCount. The checks run from the cheapest to those
     * that need account, gift and room data.
     */
    private void checkAndShowFansGroupGuide(DataGoods dataGoods) {
        if (!isUIExists() || getUI().isPhoneLandscape()) {
            AppLogger.info("LiveRoomPresenter", "ui is not exit");
            return;
        }

        if (LiveRoomVideoUploadModel.sEnabled) {
            AppLogger.info("LiveRoomPresenter", "this room has showed");
            return;
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            AppLogger.info("LiveRoomPresenter", "user dataLogin is null");
            return;
        }

        if (isJoinFansGroup()) {
            AppLogger.info("LiveRoomPresenter", "user is bug fans group");
            return;
        }

        if (dataGoods == null) {
            AppLogger.info("LiveRoomPresenter", "data goods is null");
            return;
        }

        boolean isSpecialGift = LiveRoomVideoUploadModel.getInstance().isSpecialGift(dataGoods);
        if (!isSpecialGift) {
            AppLogger.info("LiveRoomPresenter", "data goods is not accept");
            return;
        }

        if (dataLiveRoomInfo == null) {
            AppLogger.info("LiveRoomPresenter", " dataLiveRoomInfo is null");
            return;
        }

        long dataGoodsGiveId = dataGoods.getGiftReceiverID();
        long dataLiveRoomInfoUid = dataLiveRoomInfo.getUid();
        // Only gifts whose receiver is the room owner count toward the guide.
        if (dataGoodsGiveId != dataLiveRoomInfoUid) {
            AppLogger.info("LiveRoomPresenter", "is not send to anchor");
            return;
        }

        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (userId == dataLiveRoomInfoUid) {
            // 主播自己送不可显示“引导加入观众团”
            return;
        }

        DataConfiguration dataConfiguration = ServiceHub.getInstance().getCommonService().getConfiguration();

        DataFansGroupNotice dataFansGroupNotice = dataConfiguration != null
                ? dataConfiguration.getFansGroupNotice() : null;

        if (dataFansGroupNotice == null) {
            // Without a configured notice, a default DataFansGroupNotice is used and its frequency
            // decides. A frequency of 0 means the guide never shows.
            dataFansGroupNotice = new DataFansGroupNotice();
        }

        int frequency = dataFansGroupNotice.getFrequency();
        // With frequency 3 and a count already at 3, the guide is skipped.
        if (frequency <= mHasShowedCount) {
            AppLogger.info("LiveRoomPresenter", "times is not avaiable mHasShowedCount " + mHasShowedCount + " frequency = " + frequency);
            return;
        }

        mHasShowedCount = mHasShowedCount + 1;
        getUI().showJoinFansGroupGuide(dataFansGroupNotice);

        // Set only after a successful show, so later gifts in this room stop at the sEnabled
        // check. The field is static, so every presenter instance sees it.
        LiveRoomVideoUploadModel.sEnabled = true;
        long loginId = ServiceHub.getInstance().getAccountService().getAccountId();


        // The count is stored under a key suffixed with the account id, so each account keeps its
        // own count.
        SpUtils.put(getContext(),
                "today_has_showed_join_fans_group_count" + loginId,
                mHasShowedCount);

        // The first-show time is written only when the count has just become 1.
        if (mHasShowedCount == 1) {
            SpUtils.put(getContext(),
                    "today_first_showed_join_fans_group_time" + loginId,
                    System.currentTimeMillis());
        }

    }

    private void checkAndStartQueryMicList(List<DataMicBean> micList, int scene) {
        // Reads the field once into a local so every use in this call sees the same delegate.
        LiveEngineDelegate reference = mEngineDelegate;
        if (reference == null) {
            AppLogger.v("LiveRoomPresenter", "checkAndStartQueryMicList: reference is null scene=" + scene);
            return;
        }

        // A null micList does nothing. The host syncs the engine without looking at the list.
        if (micList != null) {
            if (isHost) {
                AppLogger.v("LiveRoomPresenter", "checkAndStartQueryMicList: micProcess host sync engine state sceneCode = " + scene);
                reference.hostSyncMicEngineState();
            } else {
                for (DataMicBean next : micList) {
                    DataLogin tempDataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                    // Only the current user's entry matters. Once it is found the loop breaks, and
                    // with no logged-in account nothing matches.
                    if (tempDataLogin != null && next.getId() == tempDataLogin.getId()) {
                        int clientType = next.getClientType();
                        AppLogger.debug("checkAndStartQueryMicList: clientType = " + clientType);
                        if (clientType <= 0 || equalsMicClientType(clientType)) {
                            AppLogger.v("LiveRoomPresenter", "checkAndStartQueryMicList: micProcess viewer sync engine state sceneCode = " + scene);
                            reference.viewerSyncMicEngineState();
                        }
                        break;
                    }
                }
                // Viewers always run the manager sync, whether or not they are on the mic list.
                managerSyncMicEngineState("checkAndStartQueryMicList api");
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first failing one decides which toast is shown. A
     * null dataLiveRoomInfo passes the mode check.
     */
    private boolean checkCanPia() {
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() != 4) {
            ToastUtils.show4(getContext().getString(R.string.live_current_mode_not_support_pia));
            return false;
        }

        // An open small window blocks only while the gift panel is not showing.
        if (!getUI().isGiftPanelShowing() && getUI().isSmallWindowShowing()) {
            ToastUtils.show4(getContext().getString(R.string.live_current_is_pk_not_support_pia));
            return false;
        }

        if (getUI().isMicOpened()) {
            ToastUtils.show4(getContext().getString(R.string.live_current_is_video_not_support_pia));

            return false;
        }

        if (getUI().isPkTimerRunning()) {
            ToastUtils.show4(getContext().getString(R.string.live_current_is_question_not_support_pia));
            return false;
        }

        return true;
    }

    // 检测是否有大礼包需要展示，有做一次闪亮展示
    private void checkIfShowBigGift() {
        Object event = LiveRoomVideoUploadModel.getInstance().takePendingData();
        if (event == null) {
            AppLogger.warn("LiveRoomPresenter", "checkIfShowBigGift() object is null, return");
            return;
        }

        // Compares the exact class, so a subclass of these beans matches no branch. Each check
        // stands alone, and the item is taken once by takePendingData.
        if (event.getClass() == BigGiftBannerBean.class) {
            BigGiftBannerBean bigGiftBannerBean = (BigGiftBannerBean) event;
            // Reads dataLiveRoomInfo without a null check, so it must be set before a
            // BigGiftBannerBean can be pending.
            if (bigGiftBannerBean.getSkipRoomId() == dataLiveRoomInfo.getRoomId()) {
                AppLogger.warn("LiveRoomPresenter", "Jump live room bigGiftBannerBean Show big gift, "
                        + "sendMessageShowBigGift(), skipRoomId = " + bigGiftBannerBean.getSkipRoomId());
                DataGoods dataGoods = LiveRoomVideoUploadModel.getInstance().toDataGoods(bigGiftBannerBean);
                sendMessageShowBigGift(dataGoods);
            } else {
                AppLogger.warn("LiveRoomPresenter", "Jump live room, Unable show big gift, roomId diff");
            }
        }

        if (event.getClass() == DataBackpackCompoundGift.class) {
            DataBackpackCompoundGift dataBackpackCompoundGift = (DataBackpackCompoundGift) event;
            if (dataBackpackCompoundGift.getType() == 2) {
                // defaultCheckId is assigned before onClickGiftCtrl is called.
                BaseGiftPanelFragment.defaultCheckId = 1;
                onClickGiftCtrl(12);
            } else {
                BaseGiftPanelFragment.defaultCheckId = 4;
                onClickGiftCtrl(13);
            }
        }

        if (event.getClass() == LiveChatBean.class) {
            LiveChatBean liveChatBean = (LiveChatBean) event;
            if (liveChatBean.type == 617) {
                cacheLivingRoomNobleEffect(liveChatBean);
            }
        }
    }

    private void checkNewbieGuide() {
        GiftApiModel.getDefault()
                .checkNewbieGuide(getUI().getCurrentPageId(), 4, getLiveInterParamTag(),
                        new ApiResponseCallback<CheckNewbieGuideResp>() {
                            @Override
                            public void onSuccess(CheckNewbieGuideResp response) {
                                // The callback can arrive after the UI is gone, so it returns
                                // early in that case.
                                if (!isUIExists()) {
                                    return;
                                }
                                if (null != response && response.isSuccess()) {
                                    // Assumes getData() is non-null whenever isSuccess() is true.
                                    if (response.getData().isShow()) {
                                        AppLogger.info("LiveRoomPresenter", "checkNewbieGuide()，guideType(arg): "
                                                + GiftConstant.NEWBIE_GUIDE_TYPE_ENTER_LIVE
                                                + ",is has showed luck cat view: "
                                                + response.getData().isShow());
                                        getUI().hideMenuPanel();
                                        reportLuckyCatEvent("receive_gift_bubble_show", "7");
                                    } else {
                                        getUI().showMicTip();
                                    }
                                } else {
                                    // An unsuccessful or null response still marks the lucky cat
                                    // status and shows the mic tip.
                                    updateShowLuckyCatStatus(true);
                                    getUI().showMicTip();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isNewUIExists()) {
                                    getUI().showMicTip();
                                }
                            }
                        });
    }

    private void checkShowGachaGuideFloat(LiveChatBean liveChatBean) {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (LoginInfoManager.getInstance().canShowLiveRoomGiftGuideFloat()
                && !isHost
                && !LiveSdkDelegate.getInstance().hasGiftFloatViewShowed
                && userSession != null && !userSession.checkIsMinor()) {
            // 礼包来源于当前房间时才展示
            DataBackpackCompoundGift data = liveChatBean.backpackCompoundGift;
            if (data != null && data.getSourceRoomId() == getRoomId()) {
                getUI().showRoomBanner(LoginInfoManager.getInstance().getGachaGuideFloatData());
            }
        }
    }

    private void checkShowGiftGuideFloat() {
        if (isUIDetach()) {
            AppLogger.info("LiveRoomPresenter", "checkShowGiftGuideFloat() ui is detach");
            return;
        }
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (LoginInfoManager.getInstance().canShowLiveRoomGiftGuideFloat()
                && !isHost
                && !LiveSdkDelegate.getInstance().hasGiftFloatViewShowed
                && userSession != null && !userSession.checkIsMinor()) {
            // The free gift count goes up only when the banner is really shown, which needs the
            // fans guide to be absent or not visible.
            if (getUI().getJoinFansGuideView() == null || getUI().getJoinFansGuideView().getVisibility() != View.VISIBLE) {
                LiveSdkDelegate.getInstance().sendFreeGiftCount++;
                getUI().showRoomBanner(LoginInfoManager.getInstance().getGiftGuideFloatData());
            }
        }
    }

    private void checkShowLiveRoomNoticeDialog() {
        if (!isUIExists()) {
            return;
        }
        if (isHost) {
            AppLogger.info("LiveRoomPresenter", "checkShowLiveRoomNoticeDialog: isHost = true");
            return;
        }
        if (dataLiveRoomInfo == null) {
            AppLogger.info("LiveRoomPresenter", "checkShowLiveRoomNoticeDialog: dataLiveRoomInfo null");
            return;
        }
        if (!getUI().isShowLiveRoomNoticeView()) {
            AppLogger.info("LiveRoomPresenter", "checkShowLiveRoomNoticeDialog: un show live room notice view.");
            return;
        }

        // Rest mode from the user profile shows the dialog every time, with no daily limit.
        if (dataLiveRoomInfo.isRestModeInUserProfile()) {
            getUI().showLiveRoomNoticeDialog();
            return;
        }

        // Otherwise it needs an earlier room info with a reservation response that is not
        // reserved.
        if (mPreLiveRoomInfo == null || mPreLiveRoomInfo.getRoomReserveResp() == null ||
                mPreLiveRoomInfo.getRoomReserveResp().isReserve()) {
            return;
        }

        // Shows at most once a day per anchor uid. The show is recorded right after the dialog
        // opens.
        if (LiveNoticeScheduleStore.Companion.isNotShownToday(dataLiveRoomInfo.getUid())) {
            getUI().showLiveRoomNoticeDialog();
            LiveNoticeScheduleStore.Companion.recordShow(dataLiveRoomInfo.getUid());
        }
    }

    private void checkShowTarotGuideFloat(LiveChatBean liveChatBean) {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        BigGiftBannerBean bigGiftBannerBean = liveChatBean.bigGiftBannerBean;
        if (bigGiftBannerBean != null && bigGiftBannerBean.getSkipRoomId() == getRoomId()) {
            if (!isHost
                    && LoginInfoManager.getInstance().canShowLiveRoomGiftGuideFloat()
                    && !LiveSdkDelegate.getInstance().hasGiftFloatViewShowed
                    && userSession != null && !userSession.checkIsMinor()
                    && getUI() != null) {
                getUI().showRoomBanner(LoginInfoManager.getInstance().getTarotGuideFloatData());
            }
        }
    }

    /**
     * Does nothing without room info. When trigamSyncMicManager is true, the manager sync runs
     * after the role is known.
     */
    private void checkViewerIsManager(boolean trigamSyncMicManager, int scene) {
        if (dataLiveRoomInfo == null) {
            return;
        }

        ApiLiveModel.getDefault()
                .checkIsRoomManager(dataLiveRoomInfo.getRoomId(),
                        dataLiveRoomInfo.getUid(),
                        scene,
                        "Android_RoomFragment",
                        new ApiResponseCallback<ResponseIsManager>() {
                            @Override
                            public void onSuccess(ResponseIsManager response) {
                                if (response != null && response.getData() != null) {
                                    DataLogin tempDataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                                    if (tempDataLogin == null) {
                                        AppLogger.info("LiveRoomPresenter", "checkViewerIsManager: dataLogin is null");
                                        return;
                                    }
                                    DataIsManager dataIsManager = response.getData();
                                    if (dataIsManager.isManager()) {
                                        // The login flag is updated before setDataManager and the
                                        // mic sync, so both see the new role.
                                        tempDataLogin.setIsManager(1);
                                    } else {
                                        tempDataLogin.setIsManager(0);
                                    }
                                    setDataManager(dataIsManager);

                                    if (trigamSyncMicManager) {
                                        managerSyncMicEngineState("query manager data api finish");
                                    }
                                    if (getMicQueueModelManager() != null) {
                                        // Forces needRefresh so refresh() reloads the mic queue
                                        // under the new role.
                                        getMicQueueModelManager().setNeedRefresh(true);
                                        getMicQueueModelManager().refresh();
                                    }
                                }
                            }

                            // On failure the earlier manager role stays unchanged.
                            @Override
                            public void onFailure2(Throwable e) {

                            }
                        });
    }

    private void continueUploadScreenRecord() {
        ScreenRecordManager.getInstance().shareIfReady();
    }

    /**
     * Only the chat list's first fill uses history. Once the list holds more than one item, the
     * whole batch is dropped, so history never mixes into messages already shown.
     */
    private void dealHistoryComment(List<DataLiveMsg> dataLiveMsgs, boolean isClearHistory) {
        if (!isUIExists()) {
            return;
        }

        if (isClearHistory) {
            AppLogger.info("LiveRoomPresenter", "dealHistoryComment isClearHistory = trun");
            getUI().resetVideoView();
        }

        if (getUI().getChatListCount() > 1) {
            return;
        }

        boolean receiveChatMsg = false;
        List<DataLiveMsg> dataLiveMsgList = new ArrayList<>();
        // Keeps only the newest 30 messages. With 45 messages, indexes 15 to 44 are copied and 0
        // to 14 are discarded.
        if (dataLiveMsgs.size() > 30) {
            for (int i = dataLiveMsgs.size() - 30; i < dataLiveMsgs.size(); i++) {
                dataLiveMsgList.add(dataLiveMsgs.get(i));
            }
        } else {
            dataLiveMsgList.addAll(dataLiveMsgs);
        }

        for (int index = 0, size = dataLiveMsgList.size(); index < size; index++) {
            DataLiveMsg dataLiveMsg = dataLiveMsgList.get(index);
            String contentString = dataLiveMsg.getContentString();
            if (!TextUtils.isEmpty(contentString)) {
                JSONObject json;
                try {
                    json = new JSONObject(contentString);
                    LiveChatBean liveChatBean = new LiveChatFactory.ChatMessageParser(json).toLiveChatBean();
                    // A message is kept only when its parsed fromRoomId equals its own roomId
                    // written as a string. Messages with another room id, or with no fromRoomId,
                    // are skipped.
                    if (liveChatBean != null && String.valueOf(dataLiveMsg.roomId).equals(liveChatBean.fromRoomId)) {

                        if (chatCaches != null) {
                            chatCaches.add(liveChatBean);
                        }
                        receiveChatMsg = true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (receiveChatMsg) {
            // Turns off smooth scrolling on low-memory devices before the batch is added.
            if (DeviceUtils.isMemoryLow()) {
                getUI().setBarrageListSmoothScroll(false);
            }
            // This passes the whole chatCaches list, not only this batch, so anything cached
            // earlier is handed over again.
            getUI().addChatListData(chatCaches);
        }

    }

    private void dealLastMsgOfPia(DataUIContent uc) {
        if (uc == null) {
            return;
        }
        mCurrentPiaScript = uc.getPia();
        // When the content has no pia script, the session id becomes 0.
        updateCurrentPiaSessionId(mCurrentPiaScript != null ? mCurrentPiaScript.getPiaSessionId() : 0);
    }

    private void dealNewRoomInfo(ResponseLiveRoomInfo response) {
        AppLogger.info("LiveRoomPresenter", "dealNewRoomInfo() switch cur room");
        // A new room is ignored when the UI is gone, the response failed or the fragment is not
        // added.
        if (!isNewUIExists() || !response.isSuccess() || !getUI().isAdded()) {
            return;
        }
        // Reset before the data null check, so it is cleared even when the response has no data.
        hostEndLiveCompleted = false;
        DataLiveRoomInfo data = response.getData();
        if (data == null) {
            return;
        }
        int status = data.getStatus();
        AppLogger.info("LiveRoomPresenter", "dealNewRoomInfo() switch cur room = " + status + ", isImmeStart = " + data.isImmeStart());
        livingStatistics = null;
        if (status == 4) {
            // A status-4 room with a positive gold price that is not paid only gets
            // updateRoomInfo. isSwitchRoom stays unchanged and nothing is sent to the play
            // manager.
            if (data.getGoldPrice() > 0 && !data.isPaid()) {
                getUI().updateRoomInfo(data);
            } else {
                showNotWifiAlter();
                isSwitchRoom = true;
                getUI().bindRoomInfo(data);
                LivePlayRoomManager.getInstance().sendRoomInfo(data);
                // Posted sticky, so subscribers that register later still receive the mode lock
                // event.
                EventBusHelper.postSticky(new SwitchLiveModeLockEvent("1"));
                RestRoomPlaylistDialog.Companion.dismissDialog(getUI().getChildFragmentManager());
            }
        } else if (data.isInRestModeInLive() || data.isFreeRoomBeforeModeInLive()) {
            isSwitchRoom = true;
            getUI().showRoomInfo(data);
            LivePlayRoomManager.getInstance().sendRoomInfo(data);
        } else if (data.isPaymentPreview() && data.isPaid()) {
            isSwitchRoom = true;
            getUI().bindRoomInfo(data);
        }
    }

    private DataUIContent dealUiContent(LiveChatFactory.ChatMessageParser socketMessage) {
        // A message without a "uc" object gives null and shows nothing.
        JSONObject jsonObject = socketMessage.getJson().optJSONObject("uc");
        if (jsonObject == null) {
            AppLogger.error("LiveRoomPresenter", "im.type=" + socketMessage.getMessageType() + ", uc message is null");
            return null;
        }

        try {
            // Returns null when parsing fails. It also returns null when showUiByContent throws,
            // even though parsing worked.
            DataUIContent dataUIContent = GsonUtil.fromJson(jsonObject.toString(), DataUIContent.class);
            showUiByContent(dataUIContent);
            return dataUIContent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Changes the nicknames in place and returns the same list. Null or empty input is returned as
     * is.
     */
    private List<DataJoinUser> decodeUserNickname(List<DataJoinUser> dataJoinUsers) {
        if (dataJoinUsers == null || dataJoinUsers.isEmpty()) {
            return dataJoinUsers;
        }

        for (DataJoinUser dataJoinUser : dataJoinUsers) {
            String decodedNickname = dataJoinUser.getNickname();
            if (!TextUtils.isEmpty(decodedNickname)) {
                try {
                    // URLDecoder also turns '+' into a space, so "a%20b" and "a+b" both become "a
                    // b". On failure the raw nickname is kept.
                    decodedNickname = URLDecoder.decode(decodedNickname, "UTF-8");
                } catch (Exception e) {
                    AppLogger.severe("LiveRoomPresenter", "decodeUserNickname() decodedNickname decode failure");
                }
            }
            dataJoinUser.setNickname(decodedNickname);
        }
        return dataJoinUsers;
    }

    private void doSendMsgAnalysis() {
        // Reports only in live rest mode. Both reporters get the same params map.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
            HashMap<String, String> params = new HashMap<>(2);
            params.put("room", String.valueOf(dataLiveRoomInfo.getRoomId()));
            AnalyticsUtil.logEventWithMap(getContext(), "interactive_restroom_details", params);

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "interact", "restroom_send_comment")
                    .setCurrentPage("live_room")
                    .setParams(params)
                    .setType("1").build();
        }
    }


}
