package com.solrino.room.core;

import androidx.annotation.Keep;
import app.liveroom.listener.BaseTask;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.view.CommonUsePlayLandDialog;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import java.util.HashMap;
import java.util.Map;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback,
        OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private DataLiveRoomInfo mPreLiveRoomInfo;
    private LiveEngineDelegate mEngineDelegate;
    private boolean readycache;
    private boolean isHost;
    private boolean isNeedDealConMicToastMsg;
    private boolean isNeedDealDisConMicToastMsg;
    private boolean isPicVideoSwitcherOpend;
    private DataRoomPicAndVideo currentPlayVideo;
    private DataGoods mQuickGoods;
    private CommonUsePlayLandDialog mSelectReconnectModeDialog;
    /**
     * Both maps are keyed by user id; on connect success an id is moved from the waiting map to
     * the on-mic map.
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;
    private boolean isNeedShowFansGroupViewAnim;
    private boolean isSyncWeibo;
    private boolean showBalanceNotEnoughing;

    private void jumpSelectSmallShopPage(String mEleUrl, UserCardManager mUserCardView) {
        // On a failed jump the card stays open and no click event is sent.
        if (!jumpMiniProgram(mEleUrl)) {
            AppLogger.common("LiveRoomPresenter", "jump small shop page failed.");
            return;
        }
        if (null != mUserCardView) {
            mUserCardView.dismissCard();
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("fromType", "0");
        uxaEventWithObject("default", "click_shop_station", "1", map);
    }

    private void addSystemChatToUi(LiveChatBean chatBean) {
        // Skip when the view is gone or already destroyed.
        if (null == getUI() || getUI().isDestoryed()) {
            return;
        }
        getUI().addSystemChat(chatBean);
    }

    private void openRouteAndAnalytics(String activityUrl, long goodsId, long goodId, boolean showShareTip) {
        RouteUtils.openLink(getContext(), activityUrl);
        liveRoomFloatingScreenAnalytics();
    }

    /**
     * Moves uid from waiting to on-mic. The on-mic entry is stored before the waiting entry is
     * removed, so the uid is never absent from both maps.
     */
    private void looperToConnectMicSuccessFromUgo(Map<String, DataMicBean> backList, DataMicBean dataMicBean, String uid) {

        DataMicBean backupSuccess = null;

        // If backList is null or has no entry for uid, the incoming bean keeps its own role.
        if (null != backList) {
            backupSuccess = backList.get(uid);
        }
        if (null != backupSuccess) {
            dataMicBean.setRole(backupSuccess.getRole());
        }
        mCurrentOnMicBeans.put(uid, dataMicBean);
        mWaitConnectBeans.remove(uid);

        AppLogger.calling("looperToConnectMicSuccess: bean = " + dataMicBean);

        hostQueryDealMicConnected(dataMicBean);
    }

    private void managerSyncMicEngineState(String uid) {

        // Engine sync runs only when the user may manage mics, connect-mic is supported and a mic
        // connection is active.
        if (isHasManageMicPermission() && isSupportedConnectMic() && !isNoMicConnecting()) {
            if (mEngineDelegate != null) {
                mEngineDelegate.updateManagerMicVc(uid);
            }
        }

    }

    private void micerPlayShortVideo(DataRoomPicAndVideo data) {
        // Upload progress is shown as complete even when the switcher is closed.
        if (null != getUI() && !getUI().isDetached()) {
            getUI().updateMicerUploadProgress(100);
        }
        // The video is played and recorded as current only while the switcher is open; data must
        // then be non-null.
        if (isPicVideoSwitcherOpend) {
            RoomPicAndVideoManager.getInstance().playShortVideo(data.getFileName());
            this.currentPlayVideo = data;
        }
    }

    /**
     * Hosts hang up only through the lock-report query callback. Viewers who are talking stop
     * talking; otherwise they hang up the fan's id directly.
     */
    private void onHangUpMicConnect(DataRequestMicItemBean.DataBean fansBean, boolean isTalk) {
        if (isHost) {
            queryMicLockReportStatus(2, new BaseTask() {
                @Override
                public void run() {
                    hostHangUMic(String.valueOf(fansBean.getId()));
                }
            });
        } else {
            if (isTalk) {
                viewerStopTalk(8);
            } else {
                hostHangUMic(String.valueOf(fansBean.getId()));
            }
        }
    }

    private void onReceiveHostStartLiveMsg() {
        if (isHost) {
            AppLogger.liveInfo("LiveRoomPresenter", "onReceiveHostStartLiveMsg isHost = true");
            hostReceiveHostStartLiveMsg();
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "onReceiveHostStartLiveMsg isHost = false");
            showNotWifiAlter();
            AppLogger.liveInfo("LiveRoomPresenter", "onReceiveHostStartLiveMsg wifi");
            viewerReceiveHostStartLiveMsg();
        }
        // Both roles publish room info and mark mini-player playback active before showing the
        // room in the mini player.
        LivePlayRoomManager.getInstance().sendRoomInfo(getDataLiveRoomInfo());
        MiniPlayerManager.getInstance().setLivePlaybackActive(true);
        MiniPlayerHelper.showRoomInMiniPlayer(getDataLiveRoomInfo());
    }
}
