package com.solrino.room.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.drama.PiaDramaFragment;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.jalraro.LiveEffectsView;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.manager.PiaMusicManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteImage;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.DataWriteQuestion;
import com.solrino.room.panel.cart.data.DataShoppingCartRecommend;
import com.solrino.room.panel.cart.data.DataShoppingCartSwitch;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.sound.data.DataPiaDrama;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.sharedbox.live.LiveJumpUtils;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.router.share.ShareCallback;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import noble.JumpParams;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements LiveMainViewsContainer.MainViewActionListener,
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
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter,
        GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private boolean isHost;
    private LiveRoomHandler mHandler;
    private BaseMicQueueManager mMicQueueModelManager;
    /**
     * On-mic users keyed by the account id as a string.
     */
    private final Map<String, DataMicBean> mCurrentOnMicBeans;
    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private ArrayList<DataGoods> queueToMyDataGoodss;
    private DataWritePia mCurrentPiaScript = null;
    /**
     * Static, so every presenter shares the same room info.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private LiveEngineDelegate mEngineDelegate;
    private boolean isMuteMode;
    private boolean isFromLastMsg;

    private static int mCommunicateStatus;
    private boolean isIgnoreOtherDeviceWriteMessage;

    private void sendMessageShowBigGift(DataGoods bigGifts) {
        // Without a handler, or with no gift, the message is dropped and only a log line is
        // written.
        if (mHandler == null) {
            AppLogger.playAnimInfo("LiveRoomPresenter", "sendMessageShowBigGift mHandler is null, return");
            return;
        }

        if (bigGifts == null) {
            AppLogger.playAnimInfo("LiveRoomPresenter", "sendMessageShowBigGift bigGifts is null, return");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 8;
        msg.obj = bigGifts;
        mHandler.sendMessage(msg);
    }

    /**
     * 踢出管理员.
     */
    private void sendRemoveManagerMsg(long uId) {
        // Without room info no removal message is sent.
        if (dataLiveRoomInfo != null) {
            sendCustomMessageC2C(1, uId, LiveChatFactory.buildRoomMessage599(dataLiveRoomInfo.getRoomId()));
        }
    }

    private void setDefaultEffect() {
        boolean isShowEffectGuide = true;
        if (getRoomInfo() != null) {
            // PC room types skip the effect guide.
            isShowEffectGuide = !getRoomInfo().isPCRoomType();
        }
        if (isShowEffectGuide) {
            // The last chosen effect is read from preferences. When none is stored, a random
            // effect is the default.
            int randomEffectRes = (Integer) SpUtils.get(getContext(), "last_select_live_effect_id",
                    LiveEffectsView.getRandomEffect());
            // Mobile video rooms always get a barrage count of 0.
            if (!LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
                getUI().setBarrageCount(randomEffectRes);
            } else {
                getUI().setBarrageCount(0);
            }
        }

        Integer soundEffectPosition = (Integer) SpUtils.get(getContext(), "current_select_live_sound_position", 0);
        // A stored position of 0 or less leaves the sound effect unchanged.
        if (soundEffectPosition > 0) {
            LiveSdkDelegate.getInstance().setSoundEffect(soundEffectPosition);
            SpUtils.put(getContext(), "current_select_live_sound_position", soundEffectPosition);
        }
        // Random music is tried only while the has_play_random_music flag is still false.
        if (!(Boolean) SpUtils.get(getContext(), "has_play_random_music", false)) {
            tryLoadAndPlayRandomMusic();
        }
    }

    /**
     * mCommunicateStatus is static, so this value is shared by every presenter instance.
     */
    public static void setInRequest(int status) {
        mCommunicateStatus = status;
    }

    private void setRedBeanGuide() {
        // The flag key includes the account id, so each account is tracked separately. It is
        // written to 1 only the first time, when it still reads 0.
        Integer isFirstOpenLive = (Integer) SpUtils.get(AppResources.getInstance().getContext(),
                "isFirstOpenLive" + ServiceHub.getInstance().getAccountService().getAccountId(), 0);
        if (isFirstOpenLive == 0) {
            SpUtils.put(AppResources.getInstance().getContext(),
                    "isFirstOpenLive" + ServiceHub.getInstance().getAccountService().getAccountId(), 1);
        }
    }

    private void shoppingCartRecommend(DataShoppingCartRecommend dataShoppingCartRecommend) {
        if (dataShoppingCartRecommend == null || isUIDetach()) {
            AppLogger.liveInfo("LiveRoomPresenter", "shoppingCartRecommend is null");
            return;
        }
        DataCartConfigResp data = new DataCartConfigResp();
        String clientType = dataShoppingCartRecommend.getPf();
        // The recommendation applies only to viewers. Hosts return without any UI change.
        if (isHost) {
            return;
        }
        // Viewers also need the publishing client type to support the cart. Otherwise nothing is
        // shown.
        if (!isCioSupportShoppingCart(clientType)) {
            return;
        }
        data.setShowCartButton(dataShoppingCartRecommend.isCioSwitch());
        data.setCartOpen(dataShoppingCartRecommend.isCartSwitch());

        DataCartBindInfo cartBindInfo = new DataCartBindInfo();
        cartBindInfo.setNumber(dataShoppingCartRecommend.getN());
        cartBindInfo.setGoodsName(dataShoppingCartRecommend.getGn());
        cartBindInfo.setGoodsId(dataShoppingCartRecommend.getGi());
        cartBindInfo.setPic(dataShoppingCartRecommend.getPi());
        cartBindInfo.setType(dataShoppingCartRecommend.getT());
        cartBindInfo.setJumpUrl(dataShoppingCartRecommend.getJ());
        // Both prices are converted to strings with String.valueOf.
        cartBindInfo.setPrice(String.valueOf(dataShoppingCartRecommend.getP()));
        cartBindInfo.setRmbOriginPrice(String.valueOf(dataShoppingCartRecommend.getRp()));
        data.setRecommendGiftResp(cartBindInfo);

        getUI().showShoppingCartButton(data);
    }

    private void shoppingCartSwitch(DataShoppingCartSwitch dataShoppingCartSwitch) {
        if (dataShoppingCartSwitch == null || isUIDetach()) {
            AppLogger.liveInfo("LiveRoomPresenter", "shoppingCartSwitch is null");
            return;
        }
        DataCartConfigResp data = new DataCartConfigResp();
        String clientType = dataShoppingCartSwitch.getPf();
        // Hosts use the Mio switch with no client-type gate. Viewers use the Cio switch, gated on
        // the publishing client type.
        if (isHost) {
            data.setShowCartButton(dataShoppingCartSwitch.isMioSwitch());
        } else {
            if (!isCioSupportShoppingCart(clientType)) {
                return;
            }
            data.setShowCartButton(dataShoppingCartSwitch.isCioSwitch());
        }
        data.setCartOpen(dataShoppingCartSwitch.isCartSwitch());

        getUI().showShoppingCartButton(data);
    }

    private void showExitCancelMicDialog() {
        AnalyticsUtil.logPageStart(getContext(), "click_cancel_applyforcall_verify");
        Context context = getContext();
        String confirmSaystring = context.getString(R.string.request_mic_exit_will_remove_from_mic_list);
        new CommonUseDialog(context).hideTitleView().setMessge(confirmSaystring)
                .setConfirmBtnText(R.string.common_confirm_exit).setCancelBtnText(R.string.common_bule)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Confirming runs the viewer close action first and then re-enables PK
                        // invites.
                        viewerClickCloseAction();
                        getUI().setPkInviteEnabled(true, false);
                    }
                })
                .show();
    }

    private void showGiftAtlasDialog(long giftId, DataLogin giver, String giftName) {
        // The handler is read once into a local, so the null check and the post use the same
        // reference.
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The UI is checked again when the runnable runs, because it may have been
                // destroyed after the post.
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().showGiftAtlasDialog(giftId, giver, giftName);
                }
            }
        });
    }

    private void showGiftBubble(DataGoods data) {
        if (isInterceptShowSmallGiftBubble(data)) {
            return;
        }
        if (queueToPlayDataGoodss == null) {
            return;
        }
        // Once the queue reaches 300 entries, the block at indices 100 to 199 is dropped. The 100
        // oldest and the newest entries are kept. For example, 300 entries become 200, and the
        // former indices 200 to 299 move down to 100 to 199.
        if (queueToPlayDataGoodss.size() >= 300) {
            queueToPlayDataGoodss.subList(100, 200).clear();
        }
        // Only counts above 1 can go to the head of the queue, and only when the gift service
        // reports a combo gift. Everything else is appended in arrival order.
        if (data.getDoubleCount() > 1) {
            if (ServiceHub.getInstance().getGiftModuleService().isCombGift(data, data.getDoubleCount())) {
               /*
                是连击礼物，将礼物数据插到队列顶
                */
                queueToPlayDataGoodss.add(0, data);
            } else {
                queueToPlayDataGoodss.add(data);
            }
        } else {
            queueToPlayDataGoodss.add(data);
        }

        boolean giftSwitch = isCanShowGiftAnim();
        AppLogger.liveInfo("LiveRoomPresenter", "gift switch \uff1aLiveHandle small " + giftSwitch);
        if (giftSwitch) {
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    private void showImage(DataUIContent content) {
        DataWriteImage image = content.getImage();
        if (image != null) {
            getUI().showMsgToast(image.getImageUrl());
        }
    }

    private void showLatestMsg(DataLiveMsg dataLiveMsg, long micTime) {
        if (dataLiveMsg == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "dataLiveMsg is null");
            return;
        }

        AppLogger.liveInfo("LiveRoomPresenter", dataLiveMsg.toString());
        // This is set before dispatch so that showMic, reached through showUiByContent, treats
        // this content as a replay of the latest message.
        setFromLastMsg(true);
        switch (dataLiveMsg.bizType) {
            case 1:
                DataLiveMsgContent content = dataLiveMsg.getContentUrlDecoded();
                if (content == null) {
                    return;
                }
                if (content.isOldImVersion()) {
                    String picUrl = content.picUrl;
                    getUI().showMsgToast(picUrl);
                } else {
                    DataUIContent uc = content.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        dealLastMsgOfPia(uc);
                        // Cases 1, 2 and 16 clear the cached on-mic users before the content is
                        // shown, so the content rebuilds the list from scratch.
                        emptyCurrentOnMicBean();
                        showUiByContent(uc);
                    }
                }
                break;
            case 2:
                DataLiveMsgContent questContent = dataLiveMsg.getContent();
                if (questContent.isOldImVersion()) {
                    DataQuestionBean questionBean = new DataQuestionBean(questContent);
                    getUI().showQuestion(questionBean);
                } else {
                    DataUIContent uc = questContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        dealLastMsgOfPia(uc);
                        emptyCurrentOnMicBean();
                        showUiByContent(uc);
                    }
                }
                break;
            case 8:
                DataLiveMsgContent imageContent = dataLiveMsg.getContentUrlDecoded();
                if (imageContent != null) {
                    DataUIContent uc = imageContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                // Cases 8, 32, 64 and 1024 save the mic list carried in the
                                // message instead of clearing it. Each case passes its own second
                                // argument to checkAndStartQueryMicList.
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 2);
                            }
                            restoreSaveWaitingMicData(mic);
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            case 16:
                DataLiveMsgContent updateUIContent = dataLiveMsg.getContent();
                if (updateUIContent.isOldImVersion()) {
                    getUI().showHostHead();
                    emptyCurrentOnMicBean();
                } else {
                    DataUIContent uc = updateUIContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        dealLastMsgOfPia(uc);
                        emptyCurrentOnMicBean();
                        showUiByContent(uc);
                    }
                }
                break;
            case 32:
                DataLiveMsgContent notifyContent = dataLiveMsg.getContentUrlDecoded();
                if (notifyContent != null) {
                    DataUIContent uc = notifyContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 4);
                            }
                            restoreSaveWaitingMicData(mic);
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            case 64: {
                DataLiveMsgContent engagedMsg = dataLiveMsg.getContentUrlDecoded();
                if (engagedMsg != null) {
                    DataUIContent uc = engagedMsg.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 5);
                            }
                            restoreSaveWaitingMicData(mic);
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            }
            case 1024: {
                DataLiveMsgContent displayMsg = dataLiveMsg.getContentUrlDecoded();
                if (displayMsg != null) {
                    DataUIContent uc = displayMsg.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 7);
                            }
                            restoreSaveWaitingMicData(mic);
                        } else {
                            emptyCurrentOnMicBean();
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            }
            default:
                // Unknown biz types are logged only. The engine sync and mic queue steps below
                // still run.
                AppLogger.imMessage("showLatestMsg:unknown = " + dataLiveMsg.bizType);
                break;
        }

        // The engine is resynced only when the replayed message left at least one user on the mic.
        // The host resyncs unconditionally, while a viewer resyncs only if they are on the mic
        // themselves.
        if (mEngineDelegate != null && mCurrentOnMicBeans.size() > 0) {
            if (isHost) {
                AppLogger.engine("LiveRoomPresenter", "showLatestMsg: getLatest 1 Msg host sync engine state");
                mEngineDelegate.hostSyncMicEngineState();
            } else {
                DataMicBean me = getCurrentUserOnMic();
                if (me != null) {
                    int myClientType = me.getClientType();
                    AppLogger.live("showLatestMsg: clientType = " + myClientType);
                    if (myClientType > 0) {
                        if (!equalsMicClientType(myClientType)) {
                            // A viewer whose on-mic client type is set but differs from this
                            // client returns here. That also skips the engine sync and the mic
                            // queue finish and clear steps below.
                            return;
                        }
                    }
                    AppLogger.engine("LiveRoomPresenter", "showLatestMsg: getLatest 1 Msg viewer sync engine state");
                    // Any non-zero mic status is treated as muted. The engine restore state and
                    // isMuteMode must agree before the viewer engine sync reads them.
                    getEngineRestore().isMute = me.getMicStatus() != 0;
                    isMuteMode = me.getMicStatus() != 0;
                    mEngineDelegate.viewerSyncMicEngineState();
                }
            }
        }

        if (mMicQueueModelManager != null) {
            mMicQueueModelManager.updateQueryLastMsgFinish(true);
            mMicQueueModelManager.clearView();
        }
    }

    private void showMic(DataUIContent uc, boolean checkMicUsers) {
        DataWriteMic mic = uc.getMic();
        if (mic != null) {
            List<DataWriteMicInfo> micList = mic.getMicList();
            List<DataWriteMicInfo> waitingMicList = mic.getWaitingMicList();
            List<DataMicBean> micList1 = transToDataMicBeans(micList);
            List<DataMicBean> waitingMicList1 = transToDataMicBeans(waitingMicList);
            int micQueueType = mic.getModel();
            // An empty mic queue leaves the UI and the viewer caches untouched.
            if (BaseMicQueueManager.isEmptyMicQueue(micList1, micQueueType, waitingMicList1)) {
                return;
            }
            getUI().updateMicLists(micList1, micQueueType, waitingMicList1);

            if (checkMicUsers) {
                checkAndStartQueryMicList(micList1, 8);
            }

            // Only viewers keep local copies of the on-mic users and the waiting queue. The host's
            // lists are not cached here.
            if (!isHost) {
                viewerSaveCurrentOnMicBeans(micList1, true);
                viewSaveMicQueueInfo(waitingMicList1, micQueueType);
            }

            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            int myClientType = 0;
            if (uid > 0) {
                // mCurrentOnMicBeans is keyed by the account id as a string. An id of 0 or less
                // skips the lookup, leaving the client type at 0.
                DataMicBean currentMicUser = mCurrentOnMicBeans.get(String.valueOf(uid));
                if (currentMicUser != null) {
                    myClientType = currentMicUser.getClientType();
                }
            }
            // A client type of 0 falls through to the plain check below. A set type that matches
            // this client enters audience mode only on a latest-message replay while the user is
            // on the mic. A type that does not match always leaves audience mode.
            if (myClientType > 0) {
                if (equalsMicClientType(myClientType)) {
                    if (isFromLastMsg && isMySelfOnMic()) {
                        getUI().setAudienceMode(true);
                    }
                } else {
                    getUI().setAudienceMode(false);
                }
                AppLogger.liveInfo("LiveRoomPresenter", "showMic : clientType = " + myClientType + ", isFromLastMsg = " + isFromLastMsg);
            } else if (isFromLastMsg && isMySelfOnMic()) {
                getUI().setAudienceMode(true);
            }
        }
    }

    private void showNotWifiAlter() {
        if (!DensityUtils.isWifi(AppResources.getInstance().getContext())) {
            // The toast appears only when the device is not on Wi-Fi, and it shows for 3000 ms.
            ToastUtils.showWithDuration(getString(R.string.not_wifi_play_tip), 3000);
        }
    }

    private void showNoticeDialogOrJump(DataLiveRoomInfo roomInfo, JumpParams jumpParams) {
        // Destruction state is read once, before the jump or notice decision is made.
        boolean isDestroyed = getUI() == null || getUI().isDestoryed();
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(
                ServiceHub.getInstance().getAccountService().getAccountId(),
                roomInfo.getRoomId(),
                isDestroyed,
                true,
                (userId, anchorId, isBreakCheck) -> {
                    // Room lookup and jump run only through the callback, followed by the
                    // floating-screen analytics.
                    LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", roomInfo.getRoomId(), jumpParams);
                    liveRoomFloatingScreenAnalytics();
                }
        );
    }

    private void showPia(DataUIContent uc, boolean checkMicUsers) {
        if (uc == null) {
            return;
        }
        DataWritePia pia = uc.getPia();
        DataWriteMic mic = uc.getMic();
        // When checkMicUsers is set, viewers refresh their cached on-mic and waiting lists from
        // the pia content before the mic and script are drawn.
        if (checkMicUsers && mic != null && !isHost) {
            viewerSaveCurrentOnMicBeans(transToDataMicBeans(mic.getMicList()), true);
            viewSaveMicQueueInfo(transToDataMicBeans(mic.getWaitingMicList()), mic.getModel());
        }
        getUI().showWriteMic(mic, pia);
    }

    private void showPiaPage() {
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().u();
        Fragment fragment = ((FragmentActivity) getContext()).getSupportFragmentManager()
                .s0("pia_script_search_tag");
        // Any earlier search page under the same tag is removed in the same transaction, so only
        // one stays attached.
        if (fragment != null) {
            transaction.B(fragment);
        }
        PiaDramaFragment piaSearchFragment = PiaDramaFragment
                .newInstance(dataLiveRoomInfo.getRoomId(),
                        mCurrentPiaScript == null ? 0 : mCurrentPiaScript.getId(),
                        LiveClientTypeChecker.isStartLiveClient2(dataLiveRoomInfo, isIgnoreOtherDeviceWriteMessage));
        piaSearchFragment.setDramaSelectListener(new PiaDramaFragment.DramaSelectListener() {
            @Override
            public void onDramaSelected(DataPiaDrama bean, long sessionId) {
                // The session id is stored before the script so both belong to the same selection.
                updateCurrentPiaSessionId(sessionId);
                boolean isPiaRepeat = false;
                // If a script was already selected, pia music is reset before the new script
                // replaces it. The UI is then told this is a repeat selection.
                if (getCurrentPiaScript2(LiveRoomPresenter.this) != null) {
                    isPiaRepeat = true;
                    PiaMusicManager.getInstance().reset();
                }
                updateCurrentPiaScript(bean);
                getUI().onPiaScriptSelected(isPiaRepeat);
            }
        });
        transaction.add(piaSearchFragment, "pia_script_search_tag");
        transaction.r();
    }

    private void showQuestion(DataUIContent uc) {
        DataWriteQuestion question = uc.getQuestion();
        if (question != null) {
            getUI().showQuestion(new DataQuestionBean(question));
        }
    }

    private void showUiByContent(DataUIContent content) {
        showUiByContent(content, true);
    }

    private void showViewerSelectPicDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.addOptions(new String[]{
                getString(R.string.picture_source_gallery),
                getString(R.string.picture_source_camera),
                null}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click ids 0 and 1 match the gallery and camera options. The dialog is dismissed
                // after either choice.
                switch (v.getId()) {
                    case 0:
                        // The activity is passed in a SoftReference to the permission request.
                        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(getActivity()), true,
                                new PermissionCallback() {
                                    @Override
                                    public void granted() {
                                        getUI().setLoading(false);
                                    }
                                });
                        break;
                    case 1:
                        showCameraAction();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        addDialogAnim(dialog);
        dialog.showDialog(true);
    }

}
