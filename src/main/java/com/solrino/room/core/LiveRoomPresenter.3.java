package com.solrino.room.core;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.R;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.data.DataGuideTimeConfigInfo;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWriteQuestion;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.view.CommonUsePlayLandDialog;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.oss.PicVideoUploadListener;
import com.solrino.router.share.ShareCallback;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.ui.layout.LiveMainViewsContainer;
import app.gift.queue.DynamicEffectGiftQueue;
import app.gift.queue.WallChatQueue;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import account.ServiceHub;
import app.log.AppLogger;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// One section of the LiveRoomPresenter class: gift queue, render view and mic/question helpers.
// Members used here that are declared in other sections:
//   private boolean isInterceptShowSmallGiftBubble(DataGoods goods)
//   private boolean isUIExists()
//   private void showGiftBubble(DataGoods goods)
//   private DownloadEvent getLottieGiftBuriedPoint(long giftId, boolean flag)
//   private List<DataMicBean> transToDataMicBeans(List<DataWriteMicInfo> list)
//   public boolean isCanShowGiftEffectFromGiftSwitcher(DataGoods goods)
//   public boolean isVideoRoom()
//   showToast(int resId)
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback,
        OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private LiveSdkDelegate sdkDelegate;
    private static final String TAG = "LiveRoomPresenter";
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private ArrayList<DataGoods> queueToMyDataGoodss;
    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private ArrayList<LiveChatBean> queueToGoWallByMySelf;
    private ArrayList<LiveChatBean> queueToGoWallByOther;

    private LivePlayRenderView mRenderView;

    private List<LiveChatFactory.ChatMessageParser> systemMsgs;
    private List<DataGuideTimeConfigInfo> guideTimeConfigList;
    private final Map<String, DataMicBean> mWaitConnectBeans;

    private boolean isNeedCallRemoveFromMicList;

    private boolean globalSwitchOpened;
    private boolean isIgnoreOtherDeviceWriteMessage;
    private boolean isMicLockReportStatus;
    private boolean readycache;

    private DynamicEffectGiftQueue dynamicEffectGiftQueue;
    private final BackToQueueCache backToQueueCache;
    private final WallChatQueue backToQueueGoWallCache;

    private int mPraiseCount;

    private int followAnchorStatus;
    private boolean isNeedDealConMicToastMsg;
    private boolean isFinishRoomConfigRequest;
    private boolean isCanRefreshRequstMicListFragmentAfterRemove;
    private boolean isAddBlack;

    private CommonUsePlayLandDialog mSelectReconnectModeDialog;   // 常用模式选择弹框

    private boolean hostEndLiveCompleted;
    private boolean hostEndLiveInitiatived;
    private LeakSafeHandler weakHandler;
    private int times;

    private DataGoods mQuickGoods;
    private PicVideoUploadListener mOnSendImageSuccessListener;

    interface GiftAnimListener {
        void onGiftReady(DataGoods dataGoods, boolean needAnim, String gift_anim_path, DataLiveBubble dataLiveBubble);
    }

    /**
     * 设置用户会话DIalog的动画效果
     */
    private static void addDialogAnim(Dialog dialog) {
        // Tablets keep the default window animation and position.
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        //设置dialog的动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置dialog居于屏幕底部
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Setting the y offset to the full screen height places the dialog against the bottom
        // edge.
        wlp.x = 0;
        wlp.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private void addBigGiftsToQueue(DataGoods dataGoods) {
        // A gift that enqueue refuses is only logged. It is not retried or shown another way.
        if (!dynamicEffectGiftQueue.enqueue(dataGoods)) {
            AppLogger.liveInfo(TAG, "addBigGiftsToQueue failed");
        }
    }

    private void addBigGiftToSmallGiftQueue(DataGoods dataGoods) {
        // Gifts stopped by the bubble interception rule never reach either small queue.
        if (isInterceptShowSmallGiftBubble(dataGoods)) {
            return;
        }
        // Gifts from the current user and gifts from others go to separate lists, and both lists
        // are handed to showGiftAnim.
        if (GoodsAnimUtil.isOwnGoods(dataGoods)) {
            GoodsAnimUtil.addGoodsCopy(dataGoods, queueToMyDataGoodss);
        } else {
            GoodsAnimUtil.addGoodsCopy(dataGoods, queueToPlayDataGoodss);
        }
    }

    private int currentVideoLiveType;
    private int initialVideoLiveType;

    private void addRendViewToUI(int width, int height, LivePlayRenderView mRenderView) {
        // Zero or negative sizes are rejected, so the ratio below is never computed with a width
        // of zero.
        if (!isVideoRoom() || width <= 0 || height <= 0 || mRenderView == null) {
            AppLogger.videoInfo(TAG, "addRendViewToUI not video live");
            return;
        }

        // 101: horizontal video, 102: vertical video
        if ((height * 1.0f / width) < 1.0f) {
            // VR and phone-video rooms return here without attaching the view or setting the video
            // size.
            if (dataLiveRoomInfo != null && (dataLiveRoomInfo.isVRVideoRoomType() || dataLiveRoomInfo.isPhoneVideoRoomType())) {
                return;
            }
            initialVideoLiveType = 101;
            getUI().addTextureViewOfSmallSize(mRenderView);
            currentVideoLiveType = 101;
            AppLogger.videoInfo(TAG, "addRendViewToUI: Horizontal screen currentVideoLiveType =" + currentVideoLiveType);
        } else {
            // When the stream turns from horizontal to vertical, the small video view is cleared
            // before the big one is added.
            if (currentVideoLiveType == 101) {
                getUI().changeBigVideoRemoveSmallVideoView();
            }
            initialVideoLiveType = 102;
            getUI().addTextureViewOfBigSize(mRenderView, width, height);
            currentVideoLiveType = 102;
            AppLogger.videoInfo(TAG, "addRendViewToUI: Vertical screen currentVideoLiveType = " + currentVideoLiveType);
        }
        mRenderView.setVideoSize(width, height);
    }

    /**
     * Puts a big gift back into the dynamic effect queue and, when no own gift is playing, starts the next one.
     */
    private void backToQueue(@NonNull DataGoods dataGoods) {
        // The parameter is marked @NonNull, but null is still checked at runtime and the call is
        // ignored.
        if (dataGoods == null) {
            AppLogger.info(TAG, "backToQueue() goods is null, return");
            return;
        }
        AppLogger.liveInfo(TAG, dataGoods.getName() + " / " + dataGoods.getHiddenLottieGiftResp());
        // Requeued gifts carry the larger of the two counts, so a combo is not shortened. For
        // example, count 1 with doubleCount 5 becomes count 5.
        dataGoods.setCount(Math.max(dataGoods.getCount(), dataGoods.getDoubleCount()));
        LiveGiftAnimPlayFragment liveGiftAnimPlayFragment = (LiveGiftAnimPlayFragment) getUI().findFragmentByTag("big_gift_fragment");
        boolean needRequeue = true;
        boolean playNext;
        boolean dismissedOwnGift;
        // A gift is matched against the big-gift player only when that fragment exists and is
        // visible. Otherwise the gift is requeued and the next one starts at once.
        if (liveGiftAnimPlayFragment != null && getUI().isBigGiftFragmentVisible()) {
            // If this gift is already on screen, it is neither requeued nor followed by the next
            // gift. Another user's gift is also shown in the small gift bubble queue.
            if (liveGiftAnimPlayFragment.checkGiftIsShowing(dataGoods)) {
                AppLogger.liveInfo(TAG, "backToQueue() back to queue 22 doubleCount = " + dataGoods.getDoubleCount());
                if (dataGoods.getOid() != ServiceHub.getInstance().getAccount().getAccountId()) {
                    addBigGiftToSmallGiftQueue(dataGoods);
                    getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                }
                playNext = false;
                needRequeue = false;
                dismissedOwnGift = false;
            } else {
                if (dataGoods.getOid() == ServiceHub.getInstance().getAccount().getAccountId()) {
                    // An own gift whose sender is not in the player yet closes the current
                    // animation so the queue can move on. That dismissal is passed on through
                    // dismissedOwnGift.
                    if (!liveGiftAnimPlayFragment.checkSendUserIdIsExist(dataGoods.getOid())) {
                        AppLogger.info(TAG, "back to queue 44");
                        liveGiftAnimPlayFragment.dismissFragment();
                        playNext = true;
                    } else {
                        AppLogger.info(TAG, "back to queue 33");
                        playNext = false;
                    }
                } else {
                    AppLogger.info(TAG, "back to queue 55");
                    playNext = false;
                }
                // This is true only in the branch that dismissed the player for an own gift.
                dismissedOwnGift = playNext;
            }
        } else {
            AppLogger.info(TAG, "back to queue 11");
            playNext = true;
            dismissedOwnGift = false;
        }
        if (needRequeue) {
            // When the gift switcher blocks effects, the gift is not requeued and nothing further
            // plays. Another user's gift falls back to a bubble, and an own gift is dropped.
            if (!isCanShowGiftEffectFromGiftSwitcher(dataGoods)) {
                if (dataGoods.getOid() != ServiceHub.getInstance().getAccount().getAccountId()) {
                    showGiftBubble(dataGoods);
                }
                return;
            }
            dynamicEffectGiftQueue.putBack(dataGoods);
        }
        if (playNext) {
            // pollNext may return null or an empty group. In both cases nothing is started.
            GiftAnimPlayDataGoods nextGoods = dynamicEffectGiftQueue.pollNext();
            if (nextGoods != null && nextGoods.getGiftGoodsSize() > 0) {
                int giftGoodsSize = nextGoods.getGiftGoodsSize();
                AppLogger.info(TAG, "backToQueue: next, size = " + nextGoods.getGiftGoodsSize());
                for (int i = 0; i < giftGoodsSize; i++) {
                    DataGoods giftDataGoods = nextGoods.getGiftDataGoods(i);
                    if (giftDataGoods != null) {
                        AppLogger.info(TAG, "backToQueue: next " + giftDataGoods.getOname());
                        // Mirroring into the small queues is decided by the sender of the gift
                        // passed in, for every entry of the polled group.
                        if (dataGoods.getOid() != ServiceHub.getInstance().getAccount().getAccountId()) {
                            addBigGiftToSmallGiftQueue(giftDataGoods);
                            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                        }
                    }
                }
                getUI().playNextBigGift(dynamicEffectGiftQueue, nextGoods, "MSG_BACK_TO_QUEUE", dismissedOwnGift);
            }
        }
    }

    @Deprecated
    private void beginDownAndLoading(DataGoods dataGoods, long giftId) {
        // The download starts before the loading view is shown. The goods are cached under giftId
        // so they can be found again when the download finishes.
        DownloadEvent buriedPoint = getLottieGiftBuriedPoint(giftId, true);
        LottieDownloadManager.getInstance().enqueueGiftDownLottie2(giftId, buriedPoint);
        // A null gift still shows the loading view, just without an icon.
        String iconUrl = dataGoods != null ? dataGoods.getGiftLoadingIconUrl() : null;
        getUI().showLottieDownloadLoading(giftId, iconUrl);
        backToQueueCache.cacheGoods2(giftId, dataGoods);
        AppLogger.liveInfo(TAG, backToQueueCache.getCacheInfo());

        // The goods are also added to the own-gift list even when dataGoods is null, and the list
        // is redrawn right away.
        if (queueToMyDataGoodss != null) {
            queueToMyDataGoodss.add(dataGoods);
        }
        getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
    }

    private void cannotCreateVideoRoom() {
        // The toast is shown only while the view is attached.
        if (isUIExists()) {
            showToast(R.string.live_cannot_create_room);
        }
    }

    /**
     * Returns null only when both arguments are null. A non-null dataWriteMic always yields a bean
     * with its model set, even if both mic lists are null.
     */
    private DataMicAndQuestionBean buildMicAndQuestionBean(DataWriteMic dataWriteMic, DataWriteQuestion dataWriteQuestion) {
        DataMicAndQuestionBean dataMicAndQuestionBean = null;
        if (dataWriteMic != null) {
            List<DataWriteMicInfo> mic_list_resp = dataWriteMic.getMicList();
            // A null list leaves ml unset rather than empty. An empty list is still converted and
            // stored.
            if (mic_list_resp != null) {
                List<DataMicBean> dataMicBeans = null;
                dataMicBeans = transToDataMicBeans(mic_list_resp);
                dataMicAndQuestionBean = new DataMicAndQuestionBean();
                dataMicAndQuestionBean.ml = dataMicBeans;
            }

            List<DataWriteMicInfo> waiting_user_list_resp = dataWriteMic.getWaitingMicList();
            // A null waiting list leaves wml unset.
            if (waiting_user_list_resp != null) {
                List<DataMicBean> dataMicBeans = transToDataMicBeans(waiting_user_list_resp);
                if (dataMicAndQuestionBean == null) {
                    dataMicAndQuestionBean = new DataMicAndQuestionBean();
                }
                dataMicAndQuestionBean.wml = dataMicBeans;
            }

            if (dataMicAndQuestionBean == null) {
                dataMicAndQuestionBean = new DataMicAndQuestionBean();
            }
            dataMicAndQuestionBean.model = dataWriteMic.getModel();

        }

        // Question fields are copied onto the same bean as the mic data, so one object can carry
        // both.
        if (dataWriteQuestion != null) {
            if (dataMicAndQuestionBean == null) {
                dataMicAndQuestionBean = new DataMicAndQuestionBean();
            }

            dataMicAndQuestionBean.setQuestionId(dataWriteQuestion.getQuestionId());
            dataMicAndQuestionBean.setQuestionUid(dataWriteQuestion.getQuestionUid());
            dataMicAndQuestionBean.setAnswerHeadUrl(dataWriteQuestion.getAnswerHeadUrl());
            dataMicAndQuestionBean.setAnswerNickname(dataWriteQuestion.getAnswerNickname());
            dataMicAndQuestionBean.setQuestionNickname(dataWriteQuestion.getQuestionNickname());
            dataMicAndQuestionBean.setQuestionHeadUrl(dataWriteQuestion.getQuestionHeadUrl());
            dataMicAndQuestionBean.setContent(dataWriteQuestion.getContent());
            dataMicAndQuestionBean.setAvatarFrame(dataWriteQuestion.getAvatarFrame());
        }

        return dataMicAndQuestionBean;
    }
}
