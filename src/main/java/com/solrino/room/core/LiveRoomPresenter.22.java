package com.solrino.room.core;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Keep;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.room.R;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.createlive.expenses.LiveConnectInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareProvider;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;

import account.ServiceHub;

import connection.ConnectionListener;
import com.solrino.sharedbox.live.LiveRoomHost;
import live.listener.RemoteVideoListener;
import app.log.AppLogger;
import room.pk.lottie.PkLottieResDownloadHelper;
import recommend.RecommendationExtra;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener,
        ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, LiveRoomHost,
        com.solrino.room.core.engine.base.RoomEngineHost, com.solrino.sharedbox.live.LiveRoomCallback {
    private final SparseArray<MessageHandler> imMsgHandle;
    private int currentVideoLiveType;
    /**
     * Live stream data - static
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private PkPresenter mPkPresenter;
    private boolean isHost;
    private long mCurrentLoginUserId;
    // IM 连接断开 连接成功
    public boolean isLiveIMDisconnect;
    public boolean isInAvRoom;
    public int videoWidth;
    public int videoHeight;
    private BaseMicQueueManager mMicQueueModelManager;
    /**
     * Keyed by user id as a decimal string, so lookups must use String.valueOf on the long uid.
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private RecommendationExtra recommendationExtra;
    private LiveSdkDelegate sdkDelegate;

    public void quiteLiveRoom() {
        AppLogger.imMessage("LiveRoomPresenter", "room invisible quitIM");
        // Quits only when both the delegate and the room info are present. The room id is passed
        // as a string.
        if (sdkDelegate != null && dataLiveRoomInfo != null) {
            sdkDelegate.quitSelfLiveRoom(String.valueOf(dataLiveRoomInfo.getRoomId()));
        }
    }

    /**
     * Receives the lucky cat gift
     */
    public void receiveLuckyCat() {
        // The waiting dialog is shown only while the UI exists, and the callbacks dismiss it under
        // the same check.
        if (isUIExists()) {
            showCurrentWaitingDialog(R.string.live_receive_lucky_cat_loading_tips);
        }
        GiftApiModel.getDefault().receiveGift(getUI().getCurrentPageId(), 1, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isUIExists()) {
                    dismissCurrentWaitingDialog();
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiveGift throwable: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // If the UI is gone by the time the response arrives, nothing happens, not even
                // the log. A null or unsuccessful response dismisses the dialog without opening
                // the gift panel.
                if (isUIExists()) {
                    dismissCurrentWaitingDialog();
                    if (null != response
                            && response.isSuccess()) {
                        receiveLuckyCatSuccessAndOpenGiftPanel();
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "receiveGift completed " + response);
                }
            }
        });
    }

    public void refreshDiamonsCount(DataLiveAhchorRank dataLiveAhchorRank) {
        if (getUI() == null
                || getUI().isDetached()) return;
        getUI().refreshDiamonsCount(dataLiveAhchorRank);
    }

    /**
     * Replaces the room info and restarts polling when a room is already loaded
     *
     * @param dataLiveRoomInfo The live stream data that represents the polling
     */
    public void refreshRoomExtraUi(DataLiveRoomInfo dataLiveRoomInfo) {
        // The parameter shadows the static field, so the class-qualified name is needed here. When
        // no room was loaded before, the argument is dropped and polling is not started.
        if (LiveRoomPresenter.dataLiveRoomInfo != null) {
            // The static field is set before rollPolling because rollPolling reads the room id
            // from it.
            LiveRoomPresenter.dataLiveRoomInfo = dataLiveRoomInfo;
            rollPolling();
            AppLogger.liveInfo("LiveRoomPresenter", "refreshRoomExtraUi start living timer");
            // Both flags are set to true here whenever an existing room is replaced.
            isLiveIMDisconnect = true;
            isInAvRoom = true;
        }
    }

    /**
     * Release all resources in front
     */
    public void releasePreviousAllResources() {
        // UI resources are released only when a delegate exists. Without one, this method does
        // nothing.
        if (sdkDelegate != null) {
            sdkDelegate.backgroudPlayQuitRoomWithoutPlayService(false);
            releasePreviousUIResources();
        }
    }

    @Override
    public void removeDisplayImage() {
        getUI().removeDisplayImage();
        getUI().dismissFragmentByTag("image_list_fragment");
    }

    @Override
    public void removeHostWaitingMicBeans(long uid) {
        // Removing a uid that was never queued leaves the map unchanged.
        if (mWaitConnectBeans != null) {
            mWaitConnectBeans.remove(String.valueOf(uid));
        }
    }

    @Override
    public void removeIMMsgHandler(int key) {
        imMsgHandle.remove(key);
    }

    public void removeManagerFromList(long userId, boolean fromUserCard) {
        // Needs the static room info to be set. The success callback reads that field again when
        // the response arrives, not when the request was sent.
        ApiLiveModel.getDefault().removeManagerFromList(dataLiveRoomInfo.getUid(),
                userId,
                "Android_RoomFragment",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // If the UI was destroyed in the meantime, the toast, the removal message,
                        // the user card update and the analytics event are all skipped.
                        if (getUI() == null || getUI().isDestoryed()) return;
                        getUI().showToast(R.string.remove_manager_success);
                        sendRemoveManagerMsg(userId);
                        // The user card's manager flag is cleared only when the removal started
                        // from the card.
                        if (fromUserCard) {
                            UserCardManager.getInstance().setManagerForCurrent(false);
                        }
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                        map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
                        map.put("admin_uid", String.valueOf(userId));
                        uxaEventWithObject("default", "cancelAdmin_success", "1", map);
                    }
                });
        // Logged as soon as the request is sent, whatever its outcome.
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_cancleadmin");
    }

    /**
     * Reports a successful room entry from a warm-up ad
     */
    public void reportAdvErtnterRoom() {
        if (getUI() == null) {
            return;
        }
        // The value from getCoinCount is reported as plan_id. When it is zero, no event is sent at
        // all.
        if (0 != getUI().getCoinCount()) {
            long plan_id = getUI().getCoinCount();
            HashMap<String, String> map = new HashMap<>(8);
            map.put("plan_id", String.valueOf(plan_id));
            // This local shadows the static field, so the room info here comes from the UI and not
            // from the presenter.
            DataLiveRoomInfo dataLiveRoomInfo = getUI().getRoomInfo();
            if (null != dataLiveRoomInfo) {
                map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                if (dataLiveRoomInfo.getUserResp() != null) {
                    map.put("user", String.valueOf(dataLiveRoomInfo.getUserResp().getUid()));
                }
            }
            // The online count is reported under warmAdvPos.
            int onlineCount = getUI().getOnlineCount();
            map.put("warmAdvPos", String.valueOf(onlineCount));
            AdvAnalyticsApi.getInstance()
                    .createPageEvent(getContext(), "adv", "live_heating_lead_success")
                    .withResult("9")
                    .withParams(map)
                    .report();
        }
    }

    /**
     * Reports a click on the achievement icon
     *
     * @param uid The current reporting anchor UID
     */
    public void reportClickAchievementEvent(long uid) {
        final String topic = "default";
        final String event = "achievements_icon_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(uid));
        map.put("iconposition", "2");
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Reports a click on the gift atlas button
     */
    public void reportClickGiftAtlasEvent() {
        final String topic = "default";
        // When no room is loaded, anchorId is reported as 0.
        final long anchorId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getUid() : 0L;
        final String event = "giftmap_button_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(anchorId));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Reports a click on the barrage send button
     */
    public void reportClickSend(boolean isAnchor) {
        final String topic = "default";
        final String event = "click_barrage_send_button";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Reports that the lucky cat guide was completed
     */
    public void reportCompleteShowLucyCat() {
        GiftApiModel.getDefault().reportCompleteGuide(getUI().getCurrentPageId(), 4, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData response) {

            }
        });
    }

    /**
     * Submit the VC connection result
     */
    public void reportCrossVoiceConnect(DataVCOppositeInfo dataVCOppositeInfo) {
        // Only identities "1" and "2" are reported. Any other value sends nothing. The two
        // branches swap the sponsor and opponent roles, and funcType is -1 when no room info is
        // loaded.
        if (dataVCOppositeInfo == null) {
            return;
        }
        String identity = dataVCOppositeInfo.getIdentity();
        if ("1".equals(identity)) {// the current room is the sponsor
            LiveStatsReporter.getInstance().reportVoiceConnect(getContext(), new LiveConnectInfo.LiveConnectInfoBuilder(dataVCOppositeInfo.getIdentity())
                    .setResult("0")
                    .setFuncType(dataLiveRoomInfo != null ? dataLiveRoomInfo.getFuncType() : -1)
                    .setSponsor(getHostId(), String.valueOf(getRoomId()))
                    .setOpponent(dataVCOppositeInfo.getOpponent(), String.valueOf(dataVCOppositeInfo.getOpponentItemId()))
                    .setConnectId(String.valueOf(dataVCOppositeInfo.getPkId()))
                    .build());
        } else if ("2".equals(identity)) {// the opposite room is the sponsor
            LiveStatsReporter.getInstance().reportVoiceConnect(getContext(), new LiveConnectInfo.LiveConnectInfoBuilder(dataVCOppositeInfo.getIdentity())
                    .setResult("0")
                    .setFuncType(dataLiveRoomInfo != null ? dataLiveRoomInfo.getFuncType() : -1)
                    .setSponsor(dataVCOppositeInfo.getOpponent(), String.valueOf(dataVCOppositeInfo.getOpponentItemId()))
                    .setOpponent(getHostId(), String.valueOf(getRoomId()))
                    .setConnectId(String.valueOf(dataVCOppositeInfo.getPkId()))
                    .build());
        }
    }

    /**
     * Reports a click on the decoration entry
     */
    public void reportDecorationClick(boolean isAnchor) {
        final String topic = "default";
        final String event = "zhuangbanenter_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(3);
        map.put("entertype", "2");
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Reports a successful room entry from a recommendation ad
     */
    public void reportEnterRoomSuccess() {
        if (!isUIExists()) {
            return;
        }
        // The recommendation extra belongs to one room. It is reported only when that room is the
        // current one, and it is kept otherwise.
        if (recommendationExtra == null || recommendationExtra.getRoomId() != getRoomId()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(11);
        map.put("adv_type", String.valueOf(recommendationExtra.getAdvType()));
        map.put("plan_id", String.valueOf(recommendationExtra.getPlanId()));
        map.put("idea_id", String.valueOf(recommendationExtra.getIdeaId()));
        map.put("user", String.valueOf(getHostId()));
        map.put("living_room", String.valueOf(getRoomId()));
        // Optional fields are added only when they are non-empty, so the map may hold just the
        // five fixed keys.
        if (!TextUtils.isEmpty(recommendationExtra.getMedia())) {
            map.put("media", recommendationExtra.getMedia());
        }
        if (!TextUtils.isEmpty(recommendationExtra.getChannelCode())) {
            map.put("channel_code", recommendationExtra.getChannelCode());
        }
        if (!TextUtils.isEmpty(recommendationExtra.getMaterialCode())) {
            map.put("material_code", recommendationExtra.getMaterialCode());
        }
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "invite_card_lead_success")
                .withResult("9")
                .withParams(map)
                .report();
        recommendationExtra = null;// cleared so the event is reported only once
    }

    /**
     * Reports a player event of the current room
     */
    public void restRoomPlayerAnalytics(String eventKey, String onlineNum, long roomFuncType) {
        // Nothing is reported unless the context provides page ids. When it does, the static room
        // info must be set, because it is read without a check.
        if (getContext() instanceof UxaPageProvider) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
            AnalyticsManager.getInstance()
                    .createEvent(getContext(), "default", eventKey)
                    .withPageId(((UxaPageProvider) getContext()).getUxaPageId())
                    .withSourcePageId(((UxaPageProvider) getContext()).getSourcePageId())
                    .withResult(onlineNum)
                    .withParams(map)
                    .report();
        }
    }

    public void retryHungupTomeoutDialog(String roomTitle) {
        getUI().setRoomTitle(roomTitle);
    }

    /**
     * Reports a click on the gameplay gift panel
     **/
    public void reportGiftRefineClick(boolean isAnchor) {
        final String topic = "default";
        final String event = "click_gameplay_gift_panel_operate";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        uxaEventWithObject(topic, event, result, map);
    }

    /**
     * Reports that the permanent guard brand is shown
     **/
    public void reportGuardBrandShow(boolean isAnchor) {
        final String topic = "default";
        final String event = "premanent_guard_brand_show";
        final String result = "8";
        HashMap<String, String> map = new HashMap<>(2);
        map.put("stateType", isAnchor ? "1" : "0");
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Statistics of clicking to enter the live room option for hosting users
     */
    public void reportHostUserCardJumpRoomEvent(DataRoomPkResp dataRoomPkResp) {
        if (dataRoomPkResp == null) {
            return;
        }
        final String topic = "default";
        final String event = "jump_livingroom";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(3);
        map.put("pk_type", String.valueOf(dataRoomPkResp.getPattern()));
        map.put("biz_type", String.valueOf(dataRoomPkResp.getBizType()));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Reports the current live room through the share service
     */
    public void reportLiveRoom() {
        ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
        // Sharing needs the share service, an activity and a context. If any is missing, nothing
        // happens. The activity's hashCode is passed along as its identifier.
        if (null != shareProvider
                && null != getActivity()
                && null != getContext()) {
            shareProvider.shareLiveRoom(getContext(),
                    "Android_RoomFragment",
                    getRoomInfo(),
                    getActivity().hashCode());
        }
    }

    /**
     * Reports a lucky cat event
     */
    public void reportLuckyCatEvent(String eventId, String resultCode) {
        AnalyticsManager.getInstance().createEvent(getContext(), "default", eventId).withResult(resultCode).report();
    }

    /**
     * Reports the entrance effect shown for the current user
     */
    public void reportMyselfEnterRoom(long userId, int identityType, long goodsId) {
        // Entrance effects of other users are ignored. Only the logged-in user's own entrance is
        // reported.
        if (userId != mCurrentLoginUserId) {
            return;
        }
        final String topic = "default";
        final String event = "jinchang_show";
        final String result = "3";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("goodid", String.valueOf(goodsId));
        map.put("typeid", String.valueOf(identityType));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withResult(result).withParams(map).report();
    }

    /**
     * Reports a click on the ask-question entry
     */
    public void reportQuestionClick() {
        AnalyticsUtil.logEventSimple(getContext(), "click_live_room_hongbao");
        HashMap<String, String> map = new HashMap<>(5);
        map.put("watchType", String.valueOf(1));
        uxaEventWithObject("consume", "click_ask_question", "1", map);
    }

    /**
     * Reports a click on the red packet
     */
    public void reportRedPacketClick() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        AnalyticsUtil.logEventSimple(getContext(), "click_live_room_hongbao");
        HashMap<String, String> map = new HashMap<>(5);
        map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        map.put("watchType", String.valueOf(1));
        // When the context does not provide page ids, both are sent as empty strings.
        String uxa_page_id = "";
        String source_page_id = "";
        if (getContext() instanceof UxaPageProvider) {
            uxa_page_id = ((UxaPageProvider) getContext()).getUxaPageId();
            source_page_id = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        AnalyticsTracker.trackWithParams(getContext(), "interact",
                "click_red_packet",
                "1", map, uxa_page_id, source_page_id);

    }

    /**
     * Reports a reset of the connected user's timer
     */
    public void reportResetTimer(long connectUid) {
        // The host is reported as userType 0. Anyone else is 1 and also gets admin_uid set to the
        // logged-in account id.
        int useType = isHost ? 0 : 1;
        HashMap<String, String> map = new HashMap<>(8);
        map.put("userType", String.valueOf(useType));
        map.put("living_room", String.valueOf(getRoomId()));
        map.put("user", String.valueOf(getHostId()));
        if (useType == 1) {
            map.put("admin_uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        }
        map.put("connectuser", String.valueOf(connectUid));
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", "restart_connected_user")
                .withResult("1")
                .withParams(map)
                .report();
    }

    /**
     * Reports a click on a quick gift
     */
    public void reportSendQuickGift(DataGoods dataGoods) {
        if (dataGoods == null) return;
        final String uxaTopic = "default";
        long giftId = dataGoods.getId();
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(giftId));
        final String event = "quickgift_click";
        final String uxaResult = "1";
        AnalyticsManager.getInstance()
                .createEvent(getContext(), uxaTopic, event)
                .withResult(uxaResult)
                .withParams(map)
                .report();
    }

    /**
     * Reports a click on the share button
     */
    public void reportShare(boolean isAnchor) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        uxaEventWithObject("interact", "click_share", "1", map);
    }

    /**
     * Purpose: Click the shopping cart button of the paid product in the live room
     */
    public void reportShoppingCartButton(String uxaResult, String uxaEventKey) {
        HashMap<String, String> map = new HashMap<>(2);
        if (dataLiveRoomInfo != null) {
            map.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
        }
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", uxaEventKey)
                .withResult(uxaResult)
                .withParams(map)
                .report();
    }

    /**
     * Reports a click on the flow card entry
     */
    public void reportTrafficCardEnterClick(int isPermanent) {
        final String topic = "default";
        final String event = "flowcard_enter_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(getRoomId()));
        map.put("enterid", String.valueOf(isPermanent));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withParams(map).withResult(result).report();
    }

    /**
     * Statistics of Save Setting
     */
    public void reportUpdateMicSetting(DataCommunicateConfig dataCommunicateConfig) {
        // Without a config nothing is reported. Each config value is sent as its string form.
        if (dataCommunicateConfig == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("living_room", String.valueOf(getRoomId()));
        map.put("mode", String.valueOf(dataCommunicateConfig.getCommunicateType()));
        map.put("connectuser", String.valueOf(dataCommunicateConfig.getCommunicateCondition()));
        map.put("price", String.valueOf(dataCommunicateConfig.getMinAmount()));
        map.put("time", String.valueOf(dataCommunicateConfig.getMaxDuration()));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "save_connected_settings")
                .withResult("1")
                .withParams(map)
                .report();
    }

    @Override
    public void resetQueueMicCountDownTimeFinish(long hour, long minuteSecond, long connectUserId) {
        // The toast is posted first. The countdown reset happens only with a queue manager, while
        // the analytics report is always sent.
        ToastUtils.postResource(R.string.live_mic_operation_success);
        if (mMicQueueModelManager != null) {
            // The manager takes its arguments in a different order from this callback:
            // connectUserId first and hour last.
            mMicQueueModelManager.resetCountDownTimeFinish(connectUserId, minuteSecond, hour);
        }
        reportResetTimer(connectUserId);
    }

    /**
     * Keeps only the pet and guard gift entries of the list; null entries are kept too.
     * Returns null for a null or empty list.
     *
     * @param feedRankData feed rank list to filter in place
     */
    public List<DataRoomFeedRank> resetRoomFilterFeedRankData(List<DataRoomFeedRank> feedRankData) {

        List<DataRoomFeedRank> temp = null;
        // The caller's list is changed in place, and that same instance is returned. For example,
        // [pet, null, other] becomes [pet, null].
        if (feedRankData != null && feedRankData.size() > 0) {
            Iterator<DataRoomFeedRank> iterator = feedRankData.iterator();
            while (iterator.hasNext()) {
                DataRoomFeedRank lifeData = iterator.next();
                if (lifeData == null) {
                    continue;
                }
                if (lifeData.isRoomPetType() || lifeData.isGuardGiftType()) {
                    continue;
                }
                // Entries are removed through the iterator so the loop does not throw
                // ConcurrentModificationException. The list must support removal, otherwise
                // UnsupportedOperationException is thrown.
                iterator.remove();
            }
            temp = feedRankData;
        }

        return temp;
    }

    /**
     * Resets the video width, height and live type to 0
     */
    public void resetVideoSize() {
        if (videoWidth != 0) {
            videoWidth = 0;
        }
        if (videoHeight != 0) {
            videoHeight = 0;
        }
        if (currentVideoLiveType != 0) {
            currentVideoLiveType = 0;
        }

    }

    /**
     * Start polling
     */
    @Override
    public void rollPolling() {
        // Does nothing when no room is loaded or no delegate is set.
        if (LiveRoomPresenter.dataLiveRoomInfo != null) {
            if (sdkDelegate != null) {
                sdkDelegate.rollPolling(LiveRoomPresenter.dataLiveRoomInfo.getRoomId());
            }
        }
    }

    /**
     * Regularly update the PK relative status and voices
     */
    public void rollPollingUpdatePKAndVoiceConnectInfo(DataRoomPkResp dataRoomPkResp) {
        // Without the UI nothing is processed, including the Agora PK update below.
        if (!isNewUIExists()) {
            return;
        }
        if (dataRoomPkResp != null) {
            AppLogger.liveLog("roomPkInfo has info state:" + dataRoomPkResp.getState() + "/ pattern:" + dataRoomPkResp.getPattern());
            dataRoomPkResp.handleData(getHostId());
            dataRoomPkResp.handle2PkModelData(getHostId(), getUI().getUserNickname(), getFollowAnchorStatus());
            List<DataPkBattlesResp> respList = dataRoomPkResp.getPkBattlesResp();
            if (respList != null) {
                for (DataPkBattlesResp pkBattlesResp : respList) {
                    // The host's own battle entry is skipped, so pet animation resources are set
                    // only for other participants.
                    if (pkBattlesResp != null && (pkBattlesResp.getUid() != getHostId())) {
                        setPetAnimRes(pkBattlesResp.getPetActivityResp(), pkBattlesResp.getUid());
                    }
                }
            }
            // The PK-in-progress pet state is applied only for friend or random PK that is
            // currently in the PK state.
            if (dataRoomPkResp.isFriendPkType() || dataRoomPkResp.isRandomPkType()) {
                if (dataRoomPkResp.isPKingState()) {
                    getPetAnimProcessController().handlePkingState();
                }
            }
            PkLottieResDownloadHelper.INSTANCE.preloadForPk(dataRoomPkResp, getHostId());
            getUI().showPkResultInfo(dataRoomPkResp);
        } else {
            AppLogger.liveLog("roomPkInfo is null removePkLayerView");
            getUI().hideShareDialog();
        }

        //只处理声网PK
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            getEngineRestore().updatePkInfo(dataRoomPkResp);
        }
    }

    /**
     * Regularly update PK relative information
     */
    public void rollPollingUpdatePkPresenterInfo(DataRoomPkResp dataRoomPkResp) {
        if (mPkPresenter != null) {
            mPkPresenter.updatePkRoomInfo(dataRoomPkResp);
        }
        // Runs even when no PK presenter exists and when the response is null.
        checkAgoraPkVoiceConnect(dataRoomPkResp);
    }
}
