package com.solrino.room.core;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.question.QuestionListFragment;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.router.share.ShareCallback;
import app.appinit.AppResources;
import app.config6.PrefsKeys;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.network.ApiClient;
import app.gift.queue.DynamicEffectGiftQueue;
import app.time.PluralUtils;
import app.liveroom.listener.BaseTask;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import analytics3.AnalyticsUtil;
import account.ServiceHub;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener, LiveMediaListener, ConnectionListener,
        QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener,
        ScreenRecordConfig, RemoteVideoListener, MicerUploadListener,
        LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    public static DataLiveRoomInfo dataLiveRoomInfo;

    private LiveRoomHandler mHandler;

    private boolean isMuteMode;

    private boolean hasShowGiftPanel;

    private int mHistoryPraiseCount;
    private int mPraiseCount;

    private DataQuestionBean mDataQuestionBean;

    private LiveEngineDelegate mEngineDelegate;

    private boolean isAddBlack;

    private int unanswerQuestionNum;

    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;

    private long mCurrentSelectedMicId;

    private boolean isPicVideoSwitcherOpend;

    private int mCommunicateMaxNum;

    public boolean isInAvRoom;

    private final OnSimpleGiftOperationListener mOnSimpleGiftOperationListener;

    private IGiftOrderCreator giftOrderCreator;

    private ArrayList<DataGoods> queueToPlayDataGoodss;

    private ArrayList<DataGoods> queueToMyDataGoodss;

    private LiveSdkDelegate sdkDelegate;
    /**
     * 是主播端
     */
    private boolean isHost;

    private boolean isIgnoreOtherDeviceWriteMessage;
    /**
     * 用来记录倒计时动画是否结束了
     */
    private boolean mCountDownAnimationEnd;

    /**
     * 动效礼物队列
     */
    private DynamicEffectGiftQueue dynamicEffectGiftQueue;

    /**
     * 点击跳转抽卡页面
     */
    private OnClickGoGashaponListener onClickGoGashaponListener;

    /**
     * The flag is stored before the early returns, so it stays current even when nobody is on mic.
     * The status message, 1 for open and 0 for closed, goes as one C2C message to each user now on
     * mic.
     */
    @Override
    public void onAnchorPicVideoSwitcherChanged(boolean isOpend) {
        isPicVideoSwitcherOpend = isOpend;
        List<String> micUserIds = getCurrentOnMicIds();
        if (micUserIds == null || micUserIds.size() == 0) {
            return;
        }
        if (dataLiveRoomInfo == null) {
            return;
        }
        String message = LiveChatFactory.buildStatusMessage(isOpend ? 1 : 0,
                dataLiveRoomInfo.getRoomId());
        for (String userId : micUserIds) {
            sendCustomMessageC2C(userId, message);
        }

    }

    @Override
    public void onAnswerQuestion(DataQuestionBean dataQuestionBean) {
        mDataQuestionBean = dataQuestionBean;
        getUI().answerQuestion(dataQuestionBean);
    }

    /**
     * Runs when a big gift animation ends. If the UI is gone or gifts may not show, it returns
     * before poll(), so the queued entry stays for a later call. An entry with no goods is polled
     * and dropped without playing.
     */
    public void onBigGiftAnimEnd() {
        boolean isCanShowGift = isCanShowGiftAnim();
        AppLogger.playAnimInfo("LiveRoomPresenter", "onBigGiftAnimEnd(), isCanShowGift = " + isCanShowGift);
        if (getUI() == null || getUI().isDetached() || !isCanShowGift) {
            return;
        }
        GiftAnimPlayDataGoods playDataGoods = dynamicEffectGiftQueue.poll();
        if (null != playDataGoods && playDataGoods.getGiftGoodsSize() > 0) {
            int size = playDataGoods.getGiftGoodsSize();
            for (int i = 0; i < size; i++) {
                // Each non-null goods of the entry is also added to the small-gift queue before
                // the big animation plays, so both queues stay in step.
                DataGoods dataGoods = playDataGoods.getGiftDataGoods(i);
                if (dataGoods != null) {
                    addBigGiftToSmallGiftQueue(dataGoods);
                }
            }
            getUI().playGiftAnim(dynamicEffectGiftQueue, playDataGoods, "onBigGiftAnimEnd", true);
            ((LiveRoomView) getUI()).showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    @Override
    public void onCamearUploadImage(int imageType) {
        //打开相机
        getUI().setCurrentImageType(imageType);
        getUI().showCamaraAction();
    }

    /**
     * Being on mic is checked before a pending request, and the rank page opens only when neither
     * applies. Rank is 1-based here: rank 3 opens index 2, and a rank of 0 or below does nothing.
     */
    public void onCheckRankClick(int rank) {

        if (isMySelfOnMic()) {
            showHangUpAndExitDialogViewer(false, rank);
            return;
        }
        if (isInRequest()) {
            showJumpOutCancelMicDialog(rank);
            return;
        }

        if (rank > 0) {
            RouteUtils.jumpToUrl(getContext(), SchemeUrls.anchorRankUrl(rank - 1));
        }
    }

    /**
     * 加入黑名单
     */
    public void onClickAddBlockUser(final long uid) {
        AnalyticsUtil.logPageStart(getContext(), "blacklist_add");
        if (dataLiveRoomInfo == null) {
            return;
        }
        // Status 1 is reported as the preview page and any other status as the living page.
        String fromType = dataLiveRoomInfo.getStatus() == 1 ? "live_room_preview" : "live_room_living";
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "relation",
                        "click_pullblack")
                .setPage(fromType)
                .setType("1")
                .send();

        ApiClient.getInstance().requestNoDataOwned(dataLiveRoomInfo.getRoomId(), uid, "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // Room info and UI are checked again because the callback arrives later
                        // and the static room info may have been cleared by then. A failure is
                        // silent.
                        if (getUI() != null && !getUI().isDetached() && dataLiveRoomInfo != null) {
                            getUI().showToast(R.string.forbid_user_success);
                            String message600 = LiveChatFactory.buildRoomMessage600(
                                    dataLiveRoomInfo.getRoomId());
                            sendCustomMessageC2C(1, uid, message600);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable t) {
                    }
                });
    }

    /**
     * When both the room gold price and the category price are above 0, the room is deleted at
     * once without a dialog. Otherwise the user confirms in a dialog that shows the reservation
     * count.
     */
    public void onClickCancelLive(final DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return;
        }
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_deletepreview");
        if (liveRoomInfo.getGoldPrice() > 0
                && liveRoomInfo.getCategoryInfo() != null
                && liveRoomInfo.getCategoryInfo().getPrice() > 0) {
            deleteRoomForServer(liveRoomInfo);
            uxaEventWithObject(
                    "default",
                    "book_delete",
                    "1",
                    null);
            return;
        }
        // Stays 0 when there is no reservation data.
        int userCount = 0;
        if (liveRoomInfo.getRoomReserveResp() != null) {
            userCount = liveRoomInfo.getRoomReserveResp().getUserCount();
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitleIntRes(R.string.live_cancel_confirm)
                .setTitleTextBold(true)
                .setMessge(String.format(ResourceUtils.getString(R.string.live_pre_delete_tip),
                        NumberFormatUtil.format(userCount)))
                .setConfirmBtnText(R.string.delete)
                .setCancelBtnText(R.string.common_cancel)
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_confirmdeletepreview");
                        deleteRoomForServer(liveRoomInfo);
                        uxaEventWithObject(
                                "default",
                                "book_delete",
                                "1",
                                null);
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_cancledeletepreview");
                    }
                }).show();
    }

    /**
     * Order matters here. The screen-record check comes first so that leaving cannot cut off an
     * upload in progress. A null room finishes at once, and a payment preview re-queries room info
     * instead of closing.
     */
    public void onClickClose() {
        if (ScreenRecordManager.getInstance().isBusy()) {
            showScreenRecordUploadingExitDialog();
            return;
        }
        if (dataLiveRoomInfo != null) {
            AppLogger.liveInfo("LiveRoomPresenter", "room status is: " + dataLiveRoomInfo.getStatus());
            if (dataLiveRoomInfo.isPaymentPreview()) {
                queryNewRoomInfo();
                return;
            }
            if (isHost) {
                // No return follows finishMySelf here, so the countdown, mic and engine checks
                // below still run for this status.
                if (dataLiveRoomInfo.getStatus() == 0) {
                    //直接退出的销毁本页面
                    getUI().finishMySelf();
                }
                // Closing is ignored while the countdown animation of an immediate start has not
                // ended.
                if (!mCountDownAnimationEnd && dataLiveRoomInfo.isImmeStart()) {
                    AppLogger.log("mCountDownAnimationEnd is false isImmeStart is true");
                    return;
                }
                if (dataLiveRoomInfo.getStatus() == 4 && isInAvRoom) {
                    //主播和远端人连麦中的要弹出提示框
                    showHangUpAndExitDialogHost();
                } else {
                    // The engine is torn down and the AV flag cleared before the page finishes.
                    destroyEngine(35, 2);
                    sdkDelegate.setInAvRoom(false);
                    // Only the case where the count grew past the history is uploaded, and it
                    // sends the full count. With history 10 and count 15, the value sent is 15.
                    if (mPraiseCount > mHistoryPraiseCount) {
                        //有点赞未上传
                        LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(),
                                mPraiseCount, "Android_RoomFragment");
                    }
                    getUI().finishMySelf();
                }
            } else {
                // The viewer branch never finishes the page itself. Exit prompts for being on mic
                // or in a request apply only when this capability is allowed, and otherwise only
                // the red packet is refreshed.
                if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CapabilityOptionG.INSTANCE)) {
                    //观众在麦上的要弹窗
                    if (isMySelfOnMic()) {
                        showHangUpAndExitDialogViewer(true, -1);
                    } else {
                        if (isInRequest()) {
                            showExitCancelMicDialog();
                        } else {
                            getUI().refreshRedPacket();
                        }
                    }
                } else {
                    getUI().refreshRedPacket();
                }
            }
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "room is null, finishMySelf()");
            getUI().finishMySelf();
        }

    }

    public void onClickFollow(long uid, boolean follow) {
        onClickFollow(uid, follow, LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT);
    }

    public void onClickGiftCtrl(int fromType) {
        if (getUI() != null && getUI().isAdded()) {
            hasShowGiftPanel = true;
            JumpGiftPanelManager.getInstance().openLiveGiftFragment(getUI().getChildFragmentManager(),
                    getRoomInfo(),
                    ((LiveRoomView) getUI()).getConnectedUsers(),
                    getLiveReceiverId(),
                    fromType,
                    getUI().hashCode(),
                    getUI().isLandscape(),
                    this,
                    mOnSimpleGiftOperationListener,
                    giftOrderCreator, onClickGoGashaponListener);
            // The selected mic is reset each time the panel opens, so an earlier choice does not
            // carry over.
            mCurrentSelectedMicId = 0;
            AnalyticsUtil.logPageStart(getContext(), "click_giftbtn");

            HashMap<String, String> eventMap = new HashMap<>(4);
            // Sends an empty string when room info is null.
            eventMap.put("living_room", String.valueOf((null != getRoomInfo() ? getRoomInfo().getRoomId() : "")));
            eventMap.put("fromType", String.valueOf(fromType));
            eventMap.put("watchType", String.valueOf((getUI().isLandscape() ? 1 : 0)));

            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "consume", "btnMenu_guideSend_click")
                    .setType("1")
                    .setParams(eventMap)
                    .send();
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "onClickGiftCtrl: ui = " + getUI());
        }
    }

    /**
     * The prompt flag is keyed by account id, so dismissing it affects only this account.
     * dataLiveRoomInfo must already be set, since it is read without a check.
     */
    public void onClickImage() {
        //点击后修改其不在显示tips的标志
        SpUtils.put(getContext(), PrefsKeys.showSelectPicPromptHost + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_pictrue");

        LiveRoomVideoUploadModel imageModel = LiveRoomVideoUploadModel.getInstance();
        imageModel.setListener(this);
        imageModel.loadPicAndVideos(dataLiveRoomInfo.getUid(), dataLiveRoomInfo.getRoomId(), "Android_RoomFragment");
    }

    /**
     * 主播端点击连麦按钮
     */
    public void onClickMicHost(View view) {
        AnalyticsUtil.logPageStart(getContext(), "click_anchor_callbutton");
        //点击后修改其不在显示tips的标志
        SpUtils.put(getContext(), PrefsKeys.showMicPromptHost + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        getUI().setRedPointVisible(true, 1);
    }

    @Override
    public void onClickMicListItem(long uid, String userName) {
        showUserCardFragment(uid, dataLiveRoomInfo.getUid(), userName, null);
    }

    public void onClickMicViewers(View view) {
        getUI().setRedPointVisible(false, 1);
        AnalyticsUtil.logEventSimple(getContext(), "click_audience_callbutton");
    }

    /**
     * While the UI still has to rotate to portrait, the call re-posts itself to the handler and
     * retries until the check passes. It is dropped if there is no handler.
     */
    public void onClickMsgList(final long uid, final LiveChatBean chatBean) {
        if (getUI().checkRotatePortrait()) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onClickMsgList(uid, chatBean);
                    }
                });
            }
            return;
        }
        // Hosts open a card for any uid. Viewers only do so for uid above 0.
        if (isHost) {
            showUserCardFragment(uid, dataLiveRoomInfo.getUid(), chatBean.name, chatBean);
            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_liveroom_anchor_singleChat");
        } else {
            if (uid <= 0) {
                return;
            }
            showUserCardFragment(uid, dataLiveRoomInfo.getUid(), chatBean.name, chatBean);
            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_audience_chatname");
        }
    }

    public void onClickMusicHost() {
        if (getUI() instanceof RoomFragment) {
            ((RoomFragment) getUI()).showSoundEffectFragment(isInAvRoom);
        }
    }

    /**
     * A host in a PC room type cannot toggle the mic, and a viewer whose own on-mic entry has mic
     * status 2 is refused.
     */
    public void onClickMuteMic(View view) {
        if (isHost && LiveSdkDelegate.getInstance().isPCRoomType()) {
            ToastUtils.show4(StringResUtil.format(R.string.toast_pc_click_mute_mic, getString(R.string.app_name)));
            return;
        }
        if (!isHost) {
            // The lookup key is the own account id as a string, matching the keys of
            // mCurrentOnMicBeans.
            DataMicBean dataMicBean = mCurrentOnMicBeans.get(String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            if (dataMicBean != null && dataMicBean.getMicStatus() == 2) {
                ToastUtils.show4(getString(R.string.micer_cannot_open_mic));
                return;
            }
        }
        // isMuteMode and the view's selected state flip together even when there is no engine
        // delegate. The sync afterwards sends 1 for muted and 0 for open.
        if (isMuteMode) {
            if (mEngineDelegate != null) {
                mEngineDelegate.muteEngineVoice(false);
            }
            isMuteMode = false;
            view.setSelected(false);
            showToast(R.string.mic_opened);
            if (isHost) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "anchor_click_mute", "anchor_open_mic");
            } else {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "caller_click_mute", "caller_open_mic");
            }
        } else {
            if (mEngineDelegate != null) {
                mEngineDelegate.muteEngineVoice(true);
            }
            isMuteMode = true;
            view.setSelected(true);
            showToast(R.string.mic_closed);
            if (isHost) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "anchor_click_mute", "anchor_close_mic");
            } else {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "caller_click_mute", "caller_close_mic");
            }
        }
        getUI().setBottomVisible(isMuteMode);
        viewerSendIMSyncMicStatus(isMuteMode ? 1 : 0);
    }

    /**
     * A host in an OBS or PC video room only gets a toast. dataLiveRoomInfo must be set once the
     * activity check passes.
     */
    public void onClickQuestionCtrl(FragmentActivity activity) {
        if (isHost) {
            if (dataLiveRoomInfo != null && (dataLiveRoomInfo.isOBSVideoRoomType()
                    || (dataLiveRoomInfo.isPCVideoRoomType()))) {
                ToastUtils.showLong(getString(R.string.functype_one_six_host_click_question));
                return;
            }
        }
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.u();
        // If a fragment already carries this tag, it goes to B before the new one is added under
        // the same tag, which lets a later call find this instance.
        Fragment preFragment = fragmentManager.findFragmentByTag("question_list");
        if (preFragment != null) {
            fragmentTransaction.B(preFragment);
        }
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setLiveStarted(dataLiveRoomInfo.getStatus() == 4);
        Bundle params = new Bundle();

        params.putLong("roomId", dataLiveRoomInfo.getRoomId());
        params.putInt("roomStatus", dataLiveRoomInfo.getStatus());
        params.putBoolean("isHost", isHost);
        params.putLong("uid", dataLiveRoomInfo.getUid());
        params.putString("roomTitle", dataLiveRoomInfo.getTitle());

        params.putLong("room_lowest_price", dataLiveRoomInfo.getQuestionFloorGoldPrice());
        params.putInt("room_unanswer_question_num", unanswerQuestionNum);
        params.putBoolean("user_be_forbided_comment", isAddBlack());
        params.putBoolean("is_start_live_client", LiveClientTypeChecker.isStartLiveClient2(
                dataLiveRoomInfo, isIgnoreOtherDeviceWriteMessage
        ));

        DataLogin user = dataLiveRoomInfo.getUserInfo();
        if (user != null) {
            params.putString("nickName", user.getNickname());
        }
        fragment.setArguments(params);
        fragment.setQuestionListener(this);
        fragmentTransaction.k(fragment, "question_list");
        fragmentTransaction.r();
        AnalyticsUtil.logEventSimple(getContext(), "create_question");
    }

    /**
     * The request is sent without waiting, and the analytics event below goes out at once, before
     * any response arrives.
     */
    public void onClickRemoveShutUpUser(long uid) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "dataLiveRoomInfo == null");
            return;
        }
        ApiLiveModel.getDefault().removeAddBlackUser(dataLiveRoomInfo.getRoomId(), uid, 2,
                "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // The silenced flag is cleared on success even when the UI is gone. Only
                        // the toast depends on the UI.
                        UserCardManager.getInstance().setSilenced(false);
                        if (invokeIsUIExists(LiveRoomPresenter.this)) {
                            //设置成功，统一toast提示
                            getUI().showToast(R.string.live_remove_shut_down_success);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable t) {
                    }
                });
        HashMap<String, String> map = new HashMap<>(1);
        map.put("sourcetype", "1");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "jiechujinyan_done")
                .setType("1")
                .setParams(map)
                .send();
    }

    /**
     * Clears the request state and re-enables vertical paging. A viewer who is already on mic is
     * also hung up.
     */
    @Override
    public void onClickRequestMicListCancelRequestSuccessViewer() {
        setInRequest(0);
        getUI().setCanScrollVerticalViewPager(true);

        if (isMySelfOnMic()) {
            viewerExecuteHangUpAction();
        }
    }

    /**
     * Guards run in order, and each failure shows a toast and returns. Viewers need manage-mic
     * permission and a supported version. Multi-PK modes and devices that did not start the live
     * are refused.
     */
    @Override
    public void onClickRequestMicListConnect(final DataRequestMicItemBean.DataBean item) {
        if (isUIDetach()) {
            return;
        }
        if (!isHost && !isHasManageMicPermission()) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        if (!isHost && isHasManageMicPermission() && !isSupportedConnectMic()) {
            ToastUtils.postResource(R.string.live_operate_mic_fail_retry_version_not_supported);
            return;
        }
        if (isMultiConnecting() || isMultiRandomPk() || isMultiFriendMorePeoplePk()) {
            ToastUtils.postResource(R.string.live_mic_interact_tips_multi_pk);
            return;
        }
        if (isNotStartLiveClient()) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        int size = mCurrentOnMicBeans.size();
        // A max of 0 or less means no limit. With a max of 3 and 3 users on mic, the request is
        // refused.
        if (mCommunicateMaxNum > 0 && size >= mCommunicateMaxNum) {
            AppLogger.log("hostAgreeConnect max limit: " + mCommunicateMaxNum);
            getUI().showToast(PluralUtils.getQuantityStringInt(getContext(), R.plurals.upper_room_number_limit_des, size, size));
            return;
        }
        // Only one connection may be pending at a time. New agreements are refused while the
        // engine is mid-connect or any waiting bean remains.
        if (mEngineDelegate != null && mEngineDelegate.isInMicConnected()) {
            getUI().showToast(R.string.waitting_for_viewer_hangup);
            AppLogger.engine("LiveRoomPresenter", "onClickRequestMicListConnectOneHost: mEngineDelegate isInMicConnecting true");
            return;
        }
        if (mWaitConnectBeans.size() > 0) {
            getUI().showToast(R.string.waitting_for_viewer_hangup);
            AppLogger.engine("LiveRoomPresenter", "onClickRequestMicListConnectOneHost: mWaitConnectBeansSize = " + mWaitConnectBeans.size());
            return;
        }
        // 主播先查询麦位锁定状态，再同意连麦
        if (isHost) {

            // The host queries the mic lock status first, and the agreement runs as the task
            // afterwards. Viewers with manage permission agree directly.
            queryMicLockReportStatus(1, new BaseTask() {
                @Override
                public void run() {
                    onAgreeMicViewerConnect(item);
                }
            });
        } else {
            onAgreeMicViewerConnect(item);
        }
    }
}
