/*
 * Coordinates one live room for LiveRoomPresenter: it drives the in-house IM chat room, the stream
 * player and the RTC engine, and keeps one shared instance through getInstance. Entry runs from
 * enterLiveRoom or restoreInstance into enterChatRoom, then enterSelfIMChatRoom (connecting first
 * when the IM socket is down), then joinIMRoom. Incoming room messages reach
 * mUXSelfIMMessageListener, which filters them and hands them to the presenter; end-of-live
 * messages go through mHandler to handleLiveEnd. mHandler also runs a 30-second heartbeat loop, a
 * ten-minute in-room timer for viewers and a delayed IM exit after going to background. Room state
 * comes from three places: the static mDataLiveRoomInfo set by setDataLiveRoomInfo, the static
 * LiveRoomPresenter.dataLiveRoomInfo and the presenter's instance getter.
 */
package com.solrino.room.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gl.softphone.CallingEventTypes;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.imsdk.im.UXSDKClient;
import com.solrino.imsdk.im.UXSDKException;
import com.solrino.imsdk.im.live.UXIMChatRoom;
import com.solrino.imsdk.im.live.UXIMMessageListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.bean.JoinRoomParam;
import com.solrino.room.core.engine.ugo.UGoEngine;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.manager.PiaMusicManager;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAudienceCount;
import com.solrino.room.network.data.DataRollPolling;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.response.ResponseRollPolling;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.sound.AgoraMusicPlayer;
import com.solrino.room.sound.BgMusicEngine;
import com.solrino.room.sound.UgoBgMusicEngine;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.liveroom.listener.ActionCallback;
import app.chat.room.ChatRoomController;
import app.chat.room.SocketListener;
import connection.ConnectionListener;
import app.error2.ImErrorHandler;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils;
import app.tallalio.InterParamTag;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 负责直播间 UxinIM SDK 的操作
 */
@Keep
public class LiveSdkDelegate implements ConnectionListener, CallingEventTypes, SocketListener, LiveRoomEndListener {
    private static final String TAG = "LiveSdkDelegate";
    /**
     * Heartbeat period in milliseconds, 30 * 1000 = 30000. Starting the loop and each beat's
     * reschedule both use it, so changing it changes the whole cadence.
     */
    private static final int MSG_DELAY_HEART_BEAT = 30 * 1000;
    /**
     * What code for one main-process heartbeat tick. Each tick reposts itself, so removing this
     * message from mHandler is how the loop is cancelled.
     */
    private static final int MSG_MAIN_PROCESS_HB = 1001;
    /**
     * Singleton slot that getInstance fills and destroy() clears. After destroy() the next
     * getInstance call builds a fresh delegate with a new handler.
     */
    private static LiveSdkDelegate sIntance;
    /**
     * Runs the live-end, ten-minute timer, heartbeat and playback-retry messages from the
     * constructor's switch. It also receives the runnables that IM SDK callbacks post, so their UI
     * work runs on the handler's thread.
     */
    private LeakSafeHandler mHandler;
    private final int MSG_AUDIO_PLAY_ERROR = 0;
    private final int MSG_IN_LIVE_ROOM_MORE_THAN_10MIN = 5;
    private final int MSG_LIVE_END = 1002;
    /**
     * Ten minutes in milliseconds, 10 * 60 * 1000 = 600000. This is the delay before
     * mInRoomMoreThan10Min turns true for a viewer.
     */
    private int tenMinMillis = 10 * 60 * 1000;
    private Context mContext;
    private MusicCategory curMusicCategory;
    private BgMusicEngine mMusicPlayDelegate;
    /**
     * Set when the phone rings and cleared on the next idle state. Because of it, only an idle
     * that follows a ring resumes recording and music.
     */
    private boolean hasCall;

    /**
     * Static, so it outlives a destroyed delegate. isBackgroundPlaying() also requires stored room
     * info before it reports true.
     */
    private static boolean isBackgroundPlaying;
    /**
     * Whether the current user hosts the room. setDataLiveRoomInfo recomputes it from the room
     * uid, getInstance(Context, boolean) overwrites it, and many branches below read it.
     */
    private boolean isHost;

    public boolean hasGiftFloatViewShowed;
    public int sendFreeGiftCount;
    /**
     * 使用自己的IM SDK时需要使用
     */
    private UXIMChatRoom mUXIMChatRoom;
    /**
     * Volatile because IM SDK callbacks write it and toForeground reads it to decide whether the
     * IM room must be re-entered.
     */
    private volatile boolean isInImRoom;

    private LiveRoomPresenter liveRoomPresenter;
    private LiveEngineDelegate mEngineDelegate;
    /**
     * Static room info shared by every instance. destroy() clears only the singleton, so this
     * value survives until setDataLiveRoomInfo or a background quit replaces it.
     */
    private static DataLiveRoomInfo mDataLiveRoomInfo;
    public static int currentIMType = 2;
    private boolean isInAvRoom = false;
    private boolean isOnMic = false;
    private boolean mInRoomMoreThan10Min; // 观众进入直播间超过10分钟标识
    /**
     * Created once by toBackGround and then reused, so that removeCallbacks can cancel exactly the
     * pending quit that was posted.
     */
    private Runnable delayQuitRoomRunnable;
    /**
     * Room id and host uid captured when the app goes to background. The delayed quit and
     * toForeground's re-query both read these saved values, not the live room info.
     */
    private long mBackGroundRoomId;
    private long mBackGroundRoomUid;

    /**
     * One-shot flag: isSendEnterRoomMsg() returns it and clears it in the same call.
     */
    private boolean isSendEnterRoomMsg;

    /**
     * 直播间结束监听器
     */
    private LiveRoomEndListener mLiveRoomEndListener;

    /**
     * Count of IM connect source errors. It is reset to 0 after a successful connect and after a
     * source error has been reported.
     */
    private int imsdkSourceErrTimes;

    /**
     * Room status captured by the delayed background quit when it runs; getBackGroundRoomStatus
     * exposes it.
     */
    private int mBackGroundRoomStatus;

    private boolean hasRequestUIShopRecommend;
    /**
     * True while the heartbeat loop is meant to run. hostMicOrRestStartHbeatIfNotRunning checks it
     * so that a running loop is not scheduled a second time.
     */
    private boolean isHeartbeatRunning;
    /**
     * Advert data paired with the room id it belongs to, so that getLiveRoomAdvData returns
     * nothing for a different room.
     */
    private Pair<Long, String> mAdvData;
    private int mLivePullStreamErrorCount;

    public enum MusicCategory {
        LIVE,
        PIA
    }

    /**
     * Listens to the chat room created in createSelfUXMutilLiveRoom. It returns false in every
     * branch and dispatches on the SDK message type.
     */
    UXIMMessageListener mUXSelfIMMessageListener = new UXIMMessageListener<String>() {
        @Override
        public boolean onReceiveMessages(int messageType, String msgContent, String mid, int createTime) {
            // While the presenter is about to query a new room, every incoming message from the
            // old room is dropped without being parsed.
            if (liveRoomPresenter != null && liveRoomPresenter.isShouldQueryNewRoom()) {
                AppLogger.imMessage("LiveRoomIM", "onReceiveMessages() type = " + messageType + "mid : " + mid
                        + " msg : " + msgContent + ", should query new room, so return");
                return false;
            }
            switch (messageType) {
                case 100: // 消息通知
                    // Custom room messages are parsed; blank content or text the factory cannot
                    // parse is dropped, and unparsable text is logged.
                    if (StringUtils.isBlank(msgContent)) {
                        return false;
                    }
                    LiveChatFactory.ChatMessageParser parser = LiveChatFactory.parseRoomBuilder(msgContent);
                    if (parser == null) {
                        AppLogger.imMessage(TAG, "msg:" + msgContent);
                        return false;
                    }
                    int type = parser.getMessageType();
                    // The types listed in shouldInterceptMsg pass here and reach the presenter
                    // even when the current user sent them. For example, a type 101 message whose
                    // u equals the own account id is still delivered.
                    if (!shouldInterceptMsg(type)) {
                        if (shouldLogIm(type)) {
                            AppLogger.imMessage(TAG, "onReceiveMessage: mid= " + mid + "  " + msgContent);
                        }
                        if (liveRoomPresenter != null) {
                            liveRoomPresenter.onNewMessageCustom(parser);
                            return false;
                        }
                    }

                    // Any other type is dropped when it came from the logged-in user, so a type
                    // 300 message from the own account stops here. Listed types also reach this
                    // check when the presenter was null above.
                    if (isOwn(parser)) {
                        AppLogger.imMessage(TAG, "receive message isOwn  , return");
                        return false;
                    }

                    if (shouldLogIm(type)) {
                        AppLogger.imMessage(TAG, "onReceiveMessage: mid= " + mid + "  " + msgContent);
                    }
                    if (liveRoomPresenter != null) {
                        liveRoomPresenter.onNewMessageCustom(parser);
                    }
                    break;
                // Type 11 is moved onto mHandler as MSG_LIVE_END, with the content as the room id
                // and the type in arg1. handleLiveEnd therefore runs on the handler's thread, not
                // the SDK callback's, and is skipped when there is no handler.
                case 11:
                    if (mHandler != null) {
                        Message msg = Message.obtain();
                        msg.obj = msgContent;
                        msg.arg1 = messageType;
                        msg.what = MSG_LIVE_END;
                        mHandler.sendMessage(msg);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };


    /**
     * For types 101, 102, 200 and 603, logging is on only for two hard-coded account ids. Types
     * 210 and 211 are never logged, and every other type is logged.
     */
    private boolean shouldLogIm(int type) {
        if (type != 101 && type != 102 && type != 200 && type != 603) {
            return type != 210 && type != 211;
        }
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        return accountId == 1721295290371L || accountId == 1721780502533L;
    }

    /**
     * Returns false for the listed types, which are forwarded to the presenter without the
     * own-sender check. Any other type returns true and must pass isOwn first.
     */
    private boolean shouldInterceptMsg(int type) {
        switch (type) {
            case 101:
            case 105:
            case 261:
            case 262:
            case 503:
            case 530:
            case 582:
            case 583:
            case 603:
            case 614:
            case 615:
            case 616:
            case 620:
            case 621:
            case 640:
            case 641:
            case 642:
            case 643:
            case 644:
            case 649:
            case 651:
            case 652:
            case 654:
            case 661:
            case 662:
            case 666:
            case 667:
            case 671:
            case 672:
            case 673:
            case 674:
            case 677:
            case 679:
            case 683:
            case 686:
            case 707:
            case 712:
            case 713:
            case 10004:
                return false;
            default:
                return true;
        }
    }

    /**
     * A message counts as own only when its u field equals the current account id and the user is
     * logged in. A logged-out user therefore still receives messages carrying a matching id.
     */
    private boolean isOwn(LiveChatFactory.ChatMessageParser parser) {
        if (parser.getLong("u") == ServiceHub.getInstance().getAccountService().getAccountId() && LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the handler that owns all timed work; nothing is scheduled here. The isHost passed in
     * may later be overwritten by setDataLiveRoomInfo or getInstance.
     */
    public LiveSdkDelegate(Context mContext, boolean isHost) {
        this.mContext = mContext;
        this.isHost = isHost;
        mHandler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LIVE_END:
                        if (msg.obj instanceof String) {
                            handleLiveEnd((String) msg.obj, msg.arg1);
                        }
                        break;
                    case MSG_IN_LIVE_ROOM_MORE_THAN_10MIN: // 进入直播间超过10分钟
                        mInRoomMoreThan10Min = true;
                        break;
                    case MSG_MAIN_PROCESS_HB:
                        // Each tick re-reads the presenter's static room info, so a room switch is
                        // picked up without restarting the loop.
                        DataLiveRoomInfo dataLiveRoomInfo = checkStatusGetRoomInfo("Main-HeartBeat-Stop");
                        // Missing room info or a missing handler ends the loop: the stop helper
                        // clears the flag and pending ticks, and this branch posts no new tick.
                        if (dataLiveRoomInfo == null || mHandler == null) {
                            String source = "mainProcess heartbeat check null";
                            hostMicOrRestStopMainProcessHb(source);
                        } else {
                            isHeartbeatRunning = true;
                            long source_type;
                            long plan_id;
                            if (dataLiveRoomInfo.isLiving()) {
                                // While the room is live, only the host or a guest on mic sends
                                // this heartbeat; plain viewers go to the stop helper instead.
                                if (isHost || isOnMic) {
                                    // Rooms with an effective hot-push-card limited gift use the
                                    // heartbeat overload that also carries the presenter's source
                                    // subtype and plan id. Both values are 0 when there is no
                                    // presenter.
                                    if (dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()) {
                                        if (liveRoomPresenter != null) {
                                            source_type = liveRoomPresenter.getSourceSubtype();
                                            plan_id = liveRoomPresenter.getPlanId();
                                        } else {
                                            source_type = 0;
                                            plan_id = 0;
                                        }
                                        ApiLiveModel.getDefault().heartbeat(dataLiveRoomInfo.getRoomId(), null,
                                                dataLiveRoomInfo.getTitle(), source_type, plan_id, "Android_LiveStreamingActivity", getLiveInterParamTag(),
                                                new ApiResponseCallback<ResponseNoData>() {
                                                    @Override
                                                    public void onSuccess(@Nullable ResponseNoData response) {
                                                    }

                                                    @Override
                                                    public void onFailure2(@NonNull Throwable error) {
                                                    }
                                                });
                                    } else {
                                        ApiLiveModel.getDefault().heartbeat(dataLiveRoomInfo.getRoomId(), null,
                                                dataLiveRoomInfo.getTitle(), "Android_LiveStreamingActivity", getLiveInterParamTag(),
                                                new ApiResponseCallback<ResponseNoData>() {
                                                    @Override
                                                    public void onSuccess(@Nullable ResponseNoData response) {
                                                    }

                                                    @Override
                                                    public void onFailure2(@NonNull Throwable error) {
                                                    }
                                                });
                                    }
                                } else {
                                    String source = "mainProcess heartbeat stop, is not host or mic";
                                    hostMicOrRestStopMainProcessHb(source);
                                }
                            } else {
                                // Rooms that are not live send the rest-room heartbeat with their
                                // current status, whatever the user's role.
                                ApiLiveModel.getDefault().heartbeatOfRestRoom(dataLiveRoomInfo.getRoomId(),
                                        dataLiveRoomInfo.getStatus(), "Android_LiveStreamingActivity", getLiveInterParamTag(),
                                        new ApiResponseCallback<ResponseNoData>() {
                                            @Override
                                            public void onSuccess(@Nullable ResponseNoData response) {
                                            }

                                            @Override
                                            public void onFailure2(@NonNull Throwable error) {
                                            }
                                        });

                            }

                            // The next tick is posted 30000 ms later. Removing MSG_MAIN_PROCESS_HB
                            // before this point is what breaks the chain.
                            mHandler.sendEmptyMessageDelayed(MSG_MAIN_PROCESS_HB, MSG_DELAY_HEART_BEAT);
                        }
                        break;
                    case MSG_AUDIO_PLAY_ERROR:
                        // Playback errors are retried only for viewers, which matches
                        // startPlayAgain's own host check.
                        if (!isHost) {
                            startPlayAgain();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Returns the presenter's static room info. It returns null and logs with the given source tag
     * when that info is missing or its room id is 0.
     */
    private DataLiveRoomInfo checkStatusGetRoomInfo(String source) {
        DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo(TAG, source + " error-1 : room info is null");
            return null;
        }

        if (dataLiveRoomInfo.getRoomId() == 0) {
            AppLogger.liveInfo(TAG, source + " error-3 : room id is 0");
            return null;
        }
        return dataLiveRoomInfo;
    }

    public MusicCategory getCurMusicCategory() {
        return curMusicCategory;
    }

    public void setCurMusicCategory(MusicCategory curMusicCategory) {
        this.curMusicCategory = curMusicCategory;
    }

    /**
     * Needs mUXIMChatRoom. When the IM service socket is not connected, it first enters the chat
     * room through the SDK and joins only on success; otherwise it joins at once. Registering this
     * delegate as socket listener first lets onSocketConnect rejoin after a reconnect.
     */
    private void enterSelfIMChatRoom(String params, final boolean isVideo, final String playUrlRTMP, long enterStartTime) {
        ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
        chatRoomController.setSocketListener(this);
        if (!chatRoomController.isConnected()) {
            if (mUXIMChatRoom == null) {
                AppLogger.liveInfo(TAG, "enterSelfIMChatRoom mUXIMChatRoom is null,return");
                return;
            }
            mUXIMChatRoom.enterChatRoom(new UXSDKClient.UXCallback() {
                @Override
                public void onError(final int code, final String msg) {
                    AppLogger.imMessage(TAG, "enterSelfIMChatRoom errCode = " + code + " errMsg = " + msg);
                    ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
                    chatRoomController.setVisible(false);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (liveRoomPresenter != null) {
                                liveRoomPresenter.onEnterChatRoomError(code, msg);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // A successful connect resets the source error counter, shows the IM service
                    // and then joins.
                    imsdkSourceErrTimes = 0;
                    ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
                    chatRoomController.setVisible(true);
                    AppLogger.imMessage(TAG, "enterSelfIMChatRoom success");
                    joinIMRoom(params, isVideo, playUrlRTMP, enterStartTime);
                }
            }, new com.solrino.room.core.SourceErrorRetryCallback(this, params, isVideo, playUrlRTMP, enterStartTime));
        } else {
            joinIMRoom(params, isVideo, playUrlRTMP, enterStartTime);
        }
    }

    /**
     * 加入IM房间
     *
     * @param params       房间ID
     * @param isVideo      是否是视频流房间进入
     * @param playUrlRTMP  房间流地址
     * @param enterRoomIMMsgTsInSec 进房时间戳
     */
    private void joinIMRoom(String params, final boolean isVideo, String playUrlRTMP, long enterRoomIMMsgTsInSec) {
        // Hosts also ask the IM service to connect before joining. Viewers rely on the connect
        // step in enterSelfIMChatRoom.
        if (isHost) { // 主播
            ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
            chatRoomController.connect();
        }

        if (mUXIMChatRoom == null) {
            AppLogger.liveInfo(TAG, "joinIMRoom mUXIMChatRoom is null,return");
            return;
        }
        String uxinRoomId = params;
        // Joins in private mode, whereas reJoinIMRoom uses public mode. The callback receives this
        // delegate together with the entry arguments.
        mUXIMChatRoom.joinRoom(uxinRoomId, ChatRoomController.Modes.MODE_PRIVATE,
                new com.solrino.room.core.EnterChatRoomCallback(this, params, isVideo, playUrlRTMP));
    }

    /**
     * IMSDK重连回调
     */
    @Override
    public void onSocketConnect() {
        // Runs after the IM socket reconnects and rejoins the current room, using getRoomId's
        // value and the present time as the entry timestamp.
        AppLogger.liveInfo(TAG, "rejoin in room");
        joinIMRoom(getRoomId(), false, LiveRoomPresenter.dataLiveRoomInfo.getRtmpPlayUrl(), System.currentTimeMillis());
    }

    @Override
    public void onSocketDisconnect() {
    }

    public void querySelfIMTokenAndUpdate() {
        ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
        chatRoomController.disconnect();
    }

    public static boolean isBackgroundPlaying() {
        // True only while the background flag is set and room info is stored.
        // backgroudPlayQuitRoom clears both.
        return isBackgroundPlaying && mDataLiveRoomInfo != null;
    }

    public static void init() {
        initLog();
    }

    /**
     * 初始化日志
     */
    public static void initLog() {
        // Creates the IM log directory if needed. When the path is still not a directory, SDK
        // logging is left untouched.
        final File imLog = new File(StoragePaths.getUlogDir());
        if (!imLog.exists()) {
            imLog.mkdirs();
        }
        if (!imLog.isDirectory()) {
            return;
        }
        // SDK logging is written into that directory unless the isNotLogIm switch is on, in which
        // case logging is turned off.
        if (!LiveSwitchConfigData.isNotLogIm) {
            UXSDKClient.getInstance().setLogEnable(true);
            UXSDKClient.getInstance().setLog(imLog);
        } else {
            UXSDKClient.getInstance().setLogEnable(false);
        }
    }


    public void addLiveRoomEndListener(LiveRoomEndListener liveRoomEndListener) {
        // Holds a single listener, so a second call replaces the first. destroy() clears it.
        this.mLiveRoomEndListener = liveRoomEndListener;
    }

    public void destroy() {
        // Resets both music managers, releases the room (including leaving the IM room),
        // unregisters from network changes and clears the end listener and the singleton. Static
        // room info is kept.
        LiveMusicManager.getInstance().resetMusicManager();
        PiaMusicManager.getInstance().resetState(true);
        onUiDestroy();
        NetworkStateReceiver.removeListener(this);
        mLiveRoomEndListener = null;
        sIntance = null;
    }

    /**
     * 监听网络连接状态
     *
     * @param connectionStatus
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType connectionStatus) {
        // With room info present, reconnect handling runs only for statuses 4 and 10. Without any
        // room info it carries on.
        if (LiveSdkDelegate.mDataLiveRoomInfo != null && LiveSdkDelegate.mDataLiveRoomInfo.getStatus() != 4
                && LiveSdkDelegate.mDataLiveRoomInfo.getStatus() != 10) {
            return;
        }
        AppLogger.liveInfo(TAG, "onConnect");

        // This applies when not yet in the AV room and the room has status 4 with an empty video
        // url. The host asks the engine to re-enter, and a viewer not on mic restarts playback; a
        // guest on mic does neither.
        if (!isInAvRoom) {
            if (mDataLiveRoomInfo != null && mDataLiveRoomInfo.getStatus() == 4
                    && TextUtils.isEmpty(mDataLiveRoomInfo.getVideoUrl())) {
                if (isHost) {
                    if (mEngineDelegate != null) {
                        mEngineDelegate.hostRetryEnterRoomAfterReconnection();
                    }
                } else if (!isOnMic) {
                    startPlayAgain();
                }
            }
        }

        if (liveRoomPresenter != null) {
            liveRoomPresenter.hideNetworkStatusView();
        }
    }

    @Override
    public void onDisConnect() {
    }

    /**
     * 设置直播间信息
     *
     * @param dataLiveRoomInfo 直播间信息
     * @param checkInvalid     是否检查数据有效性
     */
    public void setDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo, boolean checkInvalid) {
        setDataLiveRoomInfo(dataLiveRoomInfo, checkInvalid, false);
    }

    public void setDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo, boolean checkInvalid, boolean notifyPlayService) {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        boolean isCurrentUserHost = dataLiveRoomInfo != null && accountService.getAccount() != null && dataLiveRoomInfo.getUid() == accountService.getAccount().getId();
        // Viewer ten-minute timer: a first room starts it, the same room id keeps it running, a
        // different id restarts it, and null clears it. For example, entering room A and switching
        // to B after 7 minutes turns the flag true 10 minutes after the switch. The host of the
        // incoming room is left out.
        if (mHandler != null && !isCurrentUserHost) { // 主播不参与计时
            if (dataLiveRoomInfo == null) {
                AppLogger.liveInfo(TAG, "dataLiveRoomInfo is null clear timer0");
                mHandler.removeMessages(MSG_IN_LIVE_ROOM_MORE_THAN_10MIN);
                mInRoomMoreThan10Min = false;
            } else {
                if (mDataLiveRoomInfo == null) {
                    AppLogger.liveInfo(TAG, "into new live room start timer1");
                    mHandler.removeMessages(MSG_IN_LIVE_ROOM_MORE_THAN_10MIN);
                    mHandler.sendEmptyMessageDelayed(MSG_IN_LIVE_ROOM_MORE_THAN_10MIN, tenMinMillis);
                    mInRoomMoreThan10Min = false;
                } else if (mDataLiveRoomInfo.getId() == dataLiveRoomInfo.getId()) {
                    AppLogger.liveInfo(TAG, "into same live room continue timer2");
                } else {
                    AppLogger.liveInfo(TAG, "into not same live room continue timer3");
                    mHandler.removeMessages(MSG_IN_LIVE_ROOM_MORE_THAN_10MIN);
                    mHandler.sendEmptyMessageDelayed(MSG_IN_LIVE_ROOM_MORE_THAN_10MIN, tenMinMillis);
                    mInRoomMoreThan10Min = false;
                }
            }
        }

        // With checkInvalid set, a null update is ignored while the stored room's status is
        // neither 4 nor 1. The timer changes above have already happened, so a rejected null still
        // clears the timer.
        if (checkInvalid && dataLiveRoomInfo == null &&
                mDataLiveRoomInfo != null &&
                mDataLiveRoomInfo.getStatus() != 4 &&
                mDataLiveRoomInfo.getStatus() != 1) {
            AppLogger.liveInfo(TAG, "living room set data invalid, return");
            return;
        }
        // The static field, the play manager and the mini player all receive the same value.
        // isHost is then recomputed by comparing the room uid with the account id.
        mDataLiveRoomInfo = dataLiveRoomInfo;

        LivePlayRoomManager.getInstance().updateRoomInfo(dataLiveRoomInfo, notifyPlayService);

        MiniPlayerHelper.showRoomInMiniPlayer(mDataLiveRoomInfo);
        isHost = isCurrentUserHost;

        AppLogger.liveInfo(TAG, "setDataLiveRoomInfo() roomInfo = " + dataLiveRoomInfo);
    }

    public DataLiveRoomInfo getDataLiveRoomInfo() {
        return mDataLiveRoomInfo;
    }

    /**
     * Reads the presenter's copy rather than the static field, and returns null when no presenter
     * is set. Every instance room-type check below goes through this method.
     */
    public DataLiveRoomInfo getDataLiveRoomInfoData() {
        if (liveRoomPresenter == null) {
            return null;
        }
        return liveRoomPresenter.getDataLiveRoomInfo();
    }

    /**
     * 通过用户ID判断是否是当前房间主播
     * @param uid
     * @return
     */
    public boolean isHostId(long uid) {
        DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
        // The uid must be positive, so 0 never matches even when the room's uid is 0.
        return dataLiveRoomInfo != null && uid > 0 && dataLiveRoomInfo.getUid() == uid;
    }

    public void resetCurMusicCategory() {
        curMusicCategory = null;
    }

    public void toBackGround() {
        // Arms a delayed exit from the IM room. It needs presenter room info, a yes from
        // checkShouldQuit, an account service and a configuration, and it returns quietly when any
        // of these is missing.
        LivePlayRoomManager.getInstance().setPlayerPaused(false);
        if (LiveRoomPresenter.dataLiveRoomInfo == null) {
            AppLogger.imMessage(TAG, "toBackGround dataLiveRoomInfo is null");
            return;
        }

        if (!checkShouldQuit("backToBg quitRoom")) {
            return;
        }

        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService == null) {
            AppLogger.imMessage(TAG, "toBackGround accountService is null");
            return;
        }
        DataConfiguration configuration = accountService.getConfiguration();
        if (configuration == null) {
            AppLogger.imMessage(TAG, "toBackGround dataConfiguration is null");
            return;
        }

        // Negative configured values become 0, so the quit is posted with no delay. A value of 30
        // becomes 30000 ms in the post below.
        int seconds = Math.max(configuration.getLiveExitImTime(), 0);
        AppLogger.imMessage(TAG, seconds + "seconds later will quitIMRoom");

        // 直播间进入后台一段时间后退出IM房间
        if (delayQuitRoomRunnable == null) {
            // The runnable reads mBackGroundRoomId when it runs, so a later toBackGround call for
            // a new room redirects the pending quit. It also records the room status for
            // getBackGroundRoomStatus.
            delayQuitRoomRunnable = new Runnable() {
                @Override
                public void run() {
                    String roomId = String.valueOf(mBackGroundRoomId);
                    if (LiveRoomPresenter.dataLiveRoomInfo != null) {
                        mBackGroundRoomStatus = LiveRoomPresenter.dataLiveRoomInfo.getStatus();
                    }
                    AppLogger.imMessage(TAG, "quitImRoom " + roomId);
                    quitSelfLiveRoom(roomId);
                }
            };
        }

        // Room id and uid are saved before posting. Any earlier pending quit is removed, so at
        // most one quit is queued.
        mBackGroundRoomId = LiveRoomPresenter.dataLiveRoomInfo.getRoomId();
        mBackGroundRoomUid = LiveRoomPresenter.dataLiveRoomInfo.getUid();
        mHandler.removeCallbacks(delayQuitRoomRunnable);
        mHandler.postDelayed(delayQuitRoomRunnable, seconds * 1000L);
    }

    /**
     * 进入前台 重新登录IM房间
     */
    public void toForeground() {
        // Cancels any pending background quit first. If the IM room was never left, nothing else
        // happens; otherwise the presenter re-queries the saved room id and uid.
        LivePlayRoomManager.getInstance().setPlayerPaused(true);
        mHandler.removeCallbacks(delayQuitRoomRunnable);
        if (isInImRoom) {
            AppLogger.imMessage(TAG, "toForeground isInImRoom true");
            return;
        }
        if (liveRoomPresenter == null) {
            AppLogger.imMessage(TAG, "toForeground liveRoomPresenter is null");
            return;
        }
        AppLogger.imMessage("toForeground restore the site mBackGroundRoomId " + mBackGroundRoomId + " mBackGroundRoomUid " + mBackGroundRoomUid);
        // 重入IM房间
        liveRoomPresenter.queryNewRoomInfoToForeground(mBackGroundRoomId, mBackGroundRoomUid);
    }

    /**
     * A new intent takes the same path as returning to foreground.
     */
    public void checkReJoinIMonNewIntent() {
        AppLogger.imMessage("toForeground on newIntent");
        this.toForeground();
    }


    public void setLiveRoomPresenter(LiveRoomPresenter liveRoomPresenter) {
        this.liveRoomPresenter = liveRoomPresenter;
    }

    public boolean isHost() {
        return isHost;
    }

    /**
     * Compares the given room's uid with the account id and returns false for a null room. Unlike
     * isHost(), it ignores the stored flag.
     */
    public boolean isHost(DataLiveRoomInfo dataLiveRoomInfo) {
        if (dataLiveRoomInfo == null) {
            return false;
        }
        return dataLiveRoomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
    }


    /**
     * The no-argument form creates the instance with isHost false only when none exists. On an
     * existing instance it leaves isHost unchanged, unlike the two-argument form.
     */
    public static LiveSdkDelegate getInstance() {
        if (sIntance == null) {
            sIntance = getInstance(AppResources.getInstance().getContext(), false);
        }

        return sIntance;
    }

    /**
     * Creates the instance under a class lock on first use. Later calls overwrite isHost on the
     * existing instance and ignore the context.
     */
    public static LiveSdkDelegate getInstance(Context context, boolean isHost) {
        if (sIntance == null) {
            synchronized (LiveSdkDelegate.class) {
                if (sIntance == null) {
                    sIntance = new LiveSdkDelegate(context, isHost);
                }
            }
        } else {
            sIntance.setHost(isHost);
        }
        return sIntance;
    }

    public void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    /**
     * 获取直播类型
     */
    public boolean isAgoraRoomType() {
        // Each instance room-type check reads the presenter's room info through
        // getDataLiveRoomInfoData and returns false when the presenter or its room info is absent.
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isAgoraRoomType();
        }
        return false;
    }

    /**
     * 获取直播类型
     */
    public boolean isAgoraVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isAgoraVideoRoomType();
        }
        return false;
    }

    public boolean isPCRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPCRoomType();
        }
        return false;
    }

    /**
     * Static form for callers that hold only a raw room type code; it consults no room info.
     */
    public static boolean isPCRoomType(int roomType) {
        return roomType == 5 ||
                roomType == 16 ||
                roomType == 6 ||
                roomType == 17;
    }

    public boolean isPCVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPCVideoRoomType();
        }
        return false;
    }

    public boolean isVRVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isVRVideoRoomType();
        }
        return false;
    }

    public boolean isMobileVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPhoneVideoRoomType();
        }
        return false;
    }

    /**
     * Code 15 is in this set and in isMobileAgoraRoomType's set, so both can be true at once. Code
     * 8 alone also satisfies isUxMobileVideoRoomType.
     */
    public static boolean isMobileVideoRoomType(int roomType) {
        return (roomType == 8 ||
                roomType == 9 ||
                roomType == 15);
    }

    public static boolean isUxMobileVideoRoomType(int roomType) {
        return roomType == 8;
    }

    public boolean isMobileWBVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPhoneWBVideoRoomType();
        }
        return false;
    }

    public boolean isUxMobileVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isUxPhoneVideoRoomType();
        }
        return false;
    }

    public boolean isMobileAgoraVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPhoneAgoraVideoRoomType();
        }
        return false;
    }

    public static boolean isMobileAgoraVideoRoomType(int roomType) {
        return roomType == 15;
    }

    public static boolean isMobileAgoraRoomType(int roomType) {
        return roomType == 14 ||
                roomType == 15;
    }

    public boolean isMobileAgoraAudioRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPhoneAgoraAudioRoomType();
        }
        return false;
    }

    public boolean isMobileAgoraRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isPhoneAgoraRoomType();
        }
        return false;
    }

    /**
     * Covers codes 0 and 14. Code 14 is also in isMobileAgoraRoomType's set.
     */
    public static boolean isMobileAudioRoomType(int roomType) {
        return roomType == 0
                || roomType == 14;
    }

    /**
     * 判断是否是UGO 推流
     */

    public boolean isUgoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isUgoRoomType();
        }
        return false;
    }

    public boolean isUgoPhoneRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isUgoPhoneRoomType();
        }
        return false;
    }

    /**
     * 判断是否是OBS推流
     */

    public boolean isOBSVideoRoomType() {
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.isOBSVideoRoomType();
        }
        return false;
    }

    public static boolean isOBSVideoRoomType(int roomType) {

        return 1 == roomType;
    }

    public void startRemotePreview() {
        // Posted to mHandler, so the engine call runs on the handler's thread and the engine null
        // check happens when the runnable runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEngineDelegate != null) {
                    mEngineDelegate.startRemotePreview(true);
                }
            }
        });
    }

    /**
     * Unlike startRemotePreview, this runs on the caller's thread.
     */
    public void stopRemotePreview() {
        if (mEngineDelegate != null) {
            mEngineDelegate.stopRemotePreview();
        }
    }

    public void setEngineDelegate(LiveEngineDelegate engineDelegate) {
        this.mEngineDelegate = engineDelegate;
    }

    public void setSoundEffect(int voiceEffectId) {
        if (mEngineDelegate != null)
            mEngineDelegate.setVideoQuality(voiceEffectId);
    }

    public void setEnableVoiceBackwards(boolean enabled) {
        if (mEngineDelegate != null)
            mEngineDelegate.setPreviewEnabled(enabled);
    }

    public void backgroudPlayQuitRoom(boolean closeBg) {
        // Viewers of a status-4 room leave fully through quite(). In every case the background
        // flag, the AV flag and the static room info are cleared, video upload is disabled and the
        // play manager is destroyed; closeBg also turns off mini-player playback.
        AppLogger.imMessage(TAG, "backgroudPlayQuitRoom   isLiveRoom() = " + isLiveRoom());
        if (isLiveRoom()) {
            quite();
        }
        isBackgroundPlaying = false;
        isInAvRoom = false;
        mDataLiveRoomInfo = null;
        LiveRoomVideoUploadModel.sEnabled = false;
        if (closeBg) {
            MiniPlayerManager.getInstance().setLivePlaybackActive(false);
        }
        LivePlayRoomManager.getInstance().destroy();
    }

    public void backgroudPlayQuitRoomWithoutPlayService(boolean closeBg) {
        // Same steps as backgroudPlayQuitRoom, except that LivePlayRoomManager is left alive.
        AppLogger.imMessage(TAG, " backgroudPlayQuitRoomWithoutPlayService isLiveRoom() = " + isLiveRoom());
        if (isLiveRoom()) {
            quite();
        }
        isBackgroundPlaying = false;
        isInAvRoom = false;
        mDataLiveRoomInfo = null;
        LiveRoomVideoUploadModel.sEnabled = false;
        if (closeBg) {
            MiniPlayerManager.getInstance().setLivePlaybackActive(false);
        }
    }

    public boolean isInAvRoom() {
        return isInAvRoom;
    }

    public void setInAvRoom(boolean isInAvRoom) {
        this.isInAvRoom = isInAvRoom;
    }

    /**
     * Forwards the reason to the engine, or only logs when no engine is set. notifyLiveRoomEnd
     * passes 4 for a guest on mic.
     */
    public void viewerStopTalk(int reason) {
        if (mEngineDelegate != null) {
            mEngineDelegate.viewerStopTalk(reason);
        } else {
            AppLogger.engine(TAG, "viewerStopTalk: mEngineDelegate is null, reasonCode = " + reason);
        }
    }

    public void setBackgroundPlaying(boolean isBackgroudPlaying) {
        LiveSdkDelegate.isBackgroundPlaying = isBackgroudPlaying;
    }

    public void setOnMic(boolean isOnMic) {
        this.isOnMic = isOnMic;
    }

    public boolean isOnMic() {
        return isOnMic;
    }

    public boolean isCurrentUserOnMic() {
        if (liveRoomPresenter != null) {
            return liveRoomPresenter.isCurrentUserOnMic();
        }
        return false;
    }

    public void onUiDestroy() {
        releaseLiveRoomRes(true);
    }

    @Override
    public void notifyLiveRoomEnd(String liveId) {
        // Ends only the matching room. With stored room 123, a liveId of "456" returns here; with
        // no stored room, any id proceeds.
        if (mDataLiveRoomInfo != null && !TextUtils.equals(String.valueOf(mDataLiveRoomInfo.getRoomId()), liveId)) {
            return;
        }
        if (liveRoomPresenter != null) {
            liveRoomPresenter.onNewMessageSystem();
        }
        if (mDataLiveRoomInfo != null) {
            // The stored room is marked with status 3 before the viewer cleanup below.
            mDataLiveRoomInfo.setStatus(3);
        }
        // The host gets no cleanup here. A viewer drops the mic if on it, releases resources while
        // keeping the chat room object, notifies the end listener and clears background playing.
        if (!isHost(getDataLiveRoomInfoData())) {
            if (isCurrentUserOnMic()) {
                viewerStopTalk(4);
            }
            releaseLiveRoomRes(false);
            if (mLiveRoomEndListener != null) {
                mLiveRoomEndListener.onLiveRoomEnd();
            }
            isBackgroundPlaying = false;
        }
    }

    /**
     * Runs on mHandler after a type 11 message, and dismisses open dialogs first. The room is
     * ended at once when the presenter has no room info, for the host, or when the room is no
     * longer live; a viewer of a live room is shown the end page instead.
     */
    private void handleLiveEnd(String roomId, int type) {
        if (liveRoomPresenter != null) {
            LiveRoomDialogManager.getInstance().dismissAll(liveRoomPresenter.getFragmentManager());
        }
        DataLiveRoomInfo dataLiveRoomInfo = getDataLiveRoomInfoData();
        if (dataLiveRoomInfo == null) {
            notifyLiveRoomEnd(roomId);
            return;
        }
        if (isHost(dataLiveRoomInfo)) {
            notifyLiveRoomEnd(roomId);
        } else {
            if (dataLiveRoomInfo.isLiving()) {
                if (liveRoomPresenter != null) {
                    liveRoomPresenter.showAudienceLiveEndPage(this, roomId);
                } else {
                    AppLogger.common(TAG, "showAudienceLiveEndPage: liveRoomPresenter is null");
                }
            } else {
                notifyLiveRoomEnd(roomId);
            }
        }

        AppLogger.imMessage(
                "handleLiveEnd type = " + type
        );
    }

    /**
     * 电话挂断
     */
    public void phoneHungup(DataLiveRoomInfo dataLiveRoomInfo) {
        // Resumes engine recording first, then the music that interruptMusic paused.
        AppLogger.liveInfo(TAG, "phoneHungup");
        if (mEngineDelegate != null) {
            mEngineDelegate.resumeRecording();
        }
        interruptResumeMusic();
    }


    /**
     * 电话响铃
     */
    public void phoneRing() {
        // Pauses music first, then engine recording, the reverse of phoneHungup's order.
        AppLogger.liveInfo(TAG, "phoneRing");
        interruptMusic();
        if (mEngineDelegate != null) {
            mEngineDelegate.pauseRecording();
        }
    }

    public void onCallStateChanged(String state) {
        // Ignored while stored room info has a status other than 4 or 10. Only the host reacts to
        // calls.
        if (LiveSdkDelegate.mDataLiveRoomInfo != null &&
                LiveSdkDelegate.mDataLiveRoomInfo.getStatus() != 4 &&
                LiveSdkDelegate.mDataLiveRoomInfo.getStatus() != 10) {
            return;
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) // 来电
        {
            AppLogger.liveInfo(TAG, "[Listener]call phone");
            hasCall = true;
            if (isHost) {
                phoneRing();
            }
        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) // 挂断
        {
            // An idle state without a preceding ring is ignored. After a ring, the host resumes
            // only when the presenter's room still has status 4.
            if (hasCall) {
                AppLogger.liveInfo(TAG, "[Listener]Hang up phone");
                hasCall = false;
                if (isHost && liveRoomPresenter != null) {
                    DataLiveRoomInfo dataLiveRoomInfo = liveRoomPresenter.getDataLiveRoomInfo();
                    if (dataLiveRoomInfo != null &&
                            dataLiveRoomInfo.getStatus() == 4) {
                        phoneHungup(dataLiveRoomInfo);
                    }
                }
            }
        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) // 通话中
        {
            AppLogger.liveInfo(TAG, "[Listener]call phone:speak");
        }
    }

    /**
     * Host entry needs the chat room; without it a toast is shown and the presenter finishes. OBS
     * and PC room types start live through the presenter without the engine, and other host rooms
     * enter through the engine with getJoinRoomParam. Viewers are marked as in the AV room, start
     * playback, and the presenter is told.
     */
    public void enterAvRoom(boolean host, String roomId, String pushRtmpUrl) {
        NetworkStateReceiver.removeListener(this);
        NetworkStateReceiver.addListener(this);
        if (host) {
            if (mUXIMChatRoom == null) {
                if (host) {
                    showToast(StringResUtil.getString(com.solrino.room.R.string.live_host_multi_live_room_null));
                } else {
                    showToast(StringResUtil.getString(com.solrino.room.R.string.live_viewer_multi_live_room_null));
                }
                if (liveRoomPresenter != null) {
                    liveRoomPresenter.finish();
                }
                return;
            }
            if (isOBSVideoRoomType() || isPCRoomType()) {
                if (liveRoomPresenter != null) {
                    liveRoomPresenter.startLiveNow();
                }
            } else {
                if (mEngineDelegate != null) {
                    JoinRoomParam joinRoomParam = getJoinRoomParam(roomId, pushRtmpUrl);
                    mEngineDelegate.hostEnterRoom(joinRoomParam);
                } else {
                    AppLogger.engine(TAG, "enterAvRoom: mEngineDelegate == null");
                }
            }
        } else {
            AppLogger.videoInfo("enterAvRoom use player");
            // The viewer flag is set before playback starts, so onConnect no longer treats the
            // room as not entered.
            isInAvRoom = true;
            startPlayAgain();
            if (liveRoomPresenter != null) {
                liveRoomPresenter.onEnterAvRoomSuccessViewer();
            }
        }
    }

    /**
     * Builds engine join parameters. A non-numeric roomId such as "abc" is logged and leaves
     * roomId unset; anchorId and userId stay unset when room info or the account service is
     * missing.
     */
    public JoinRoomParam getJoinRoomParam(String roomId, String pushRtmpUrl) {
        JoinRoomParam joinRoomParam = new JoinRoomParam();
        joinRoomParam.pushRtmpUrl = pushRtmpUrl;
        try {
            joinRoomParam.roomId = Long.parseLong(roomId);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.engine(TAG, "getJoinRoomParam: roomId parse error: " + roomId);
        }

        DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
        if (dataLiveRoomInfo != null) {
            joinRoomParam.anchorId = dataLiveRoomInfo.getUid();
        }

        if (ServiceHub.getInstance().getAccountService() != null) {
            joinRoomParam.userId = ServiceHub.getInstance().getAccountService().getAccountId();
        }

        return joinRoomParam;
    }


    /**
     * Stops pulling the stream, then sets isOnMic before starting the heartbeat. The order
     * matters: the start method returns early for a viewer of a live room who is not on mic.
     */
    public void onViewerConnectMicSucceed() {
        stopPlay();
        isOnMic = true;
        if (mDataLiveRoomInfo != null) {
            // 观众上麦 开始主进程心跳
            hostMicOrRestStartHbeatIfNotRunning(mDataLiveRoomInfo.getRoomId(), "connection mic");
        }
    }

    /**
     * 资源清理
     */
    private void releaseLiveRoomRes(boolean isSpecialQuit) {
        // Always detaches the message listener. With isSpecialQuit, the presenter's room is left
        // and the chat room object dropped, so createSelfUXMutilLiveRoom must run before the next
        // entry; without it the object is kept.
        if (mUXIMChatRoom != null) {
            AppLogger.imMessage("releaseLiveRoomRes mUXIMChatRoom = " + mUXIMChatRoom);
            mUXIMChatRoom.removeMessageListener();
            if (isSpecialQuit) {
                DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
                if (dataLiveRoomInfo != null) {
                    quitSelfLiveRoom(String.valueOf(dataLiveRoomInfo.getRoomId()));
                }
                mUXIMChatRoom = null;
            }
        } else {
            AppLogger.imMessage("releaseLiveRoomRes mUXIMChatRoom is null");
        }

        // Heartbeats of both this class and the play manager stop, whatever the room state.
        removeAllHeartBeat("releaseLiveRoomRes");

        // Player and engine teardown runs only when stored room info exists with a status other
        // than 10. The engine survives while background playing is on, and the enter-message flag
        // is reset.
        if (mDataLiveRoomInfo != null && mDataLiveRoomInfo.getStatus() != 10) {
            mMusicPlayDelegate = null;
            LivePlayRoomManager.getInstance().stopPlay();
            if (!isBackgroundPlaying) {
                if (liveRoomPresenter != null) {
                    liveRoomPresenter.destroyEngine(0, 7);
                    UGoEngine.release();
                }
            }
            isSendEnterRoomMsg = false;
        }
    }

    public BgMusicEngine getMusicPlayDelegate() {
        // Picks the player for the presenter's room type and replaces a cached one of the wrong
        // kind. For example, a cached UgoBgMusicEngine is swapped for AgoraMusicPlayer once the
        // room is an Agora type. releaseLiveRoomRes drops the cached player.
        if (isAgoraRoomType()) {
            if (mMusicPlayDelegate == null || !(mMusicPlayDelegate instanceof AgoraMusicPlayer)) {
                mMusicPlayDelegate = new AgoraMusicPlayer();
            }
        } else {
            if (mMusicPlayDelegate == null || !(mMusicPlayDelegate instanceof UgoBgMusicEngine)) {
                mMusicPlayDelegate = new UgoBgMusicEngine();
            }
        }

        return mMusicPlayDelegate;
    }

    public void interruptMusic() {
        // Pauses only a track whose play status is 1. It then sets a flag on that category's
        // manager (stopped for PIA, music mode otherwise) so that interruptResumeMusic knows to
        // restart it.
        LiveMusicBean currentMusic;
        if (getCurMusicCategory() == MusicCategory.PIA) {
            currentMusic = PiaMusicManager.getInstance().getCurrentMusic();
        } else {
            currentMusic = LiveMusicManager.getInstance().getCurrentMusic();
        }

        if (currentMusic != null && currentMusic.getPlayStatus() == 1) {
            getMusicPlayDelegate().pauseMusic();
            if (getInstance().getCurMusicCategory() == MusicCategory.PIA) {
                PiaMusicManager.getInstance().setStopped(true);
            } else {
                LiveMusicManager.getInstance().setInMusicMode(true);
            }
            AppLogger.liveInfo(TAG, "pub_UGoPauseFile");
        }
    }

    public void interruptResumeMusic() {
        // Restarts only when a current track exists and interruptMusic's flag is set: it calls
        // playCurrentMusic(0) and then clears the flag. A null category is treated as LIVE.
        LiveMusicBean currentMusic;
        if (getInstance().getCurMusicCategory() == MusicCategory.PIA) {
            currentMusic = PiaMusicManager.getInstance().getCurrentMusic();
        } else {
            currentMusic = LiveMusicManager.getInstance().getCurrentMusic();
        }

        if (getInstance().getCurMusicCategory() == MusicCategory.PIA) {
            if (currentMusic != null) {
                if (PiaMusicManager.getInstance().isStopped()) {
                    PiaMusicManager.getInstance().playCurrentMusic(0);
                    PiaMusicManager.getInstance().setStopped(false);
                }
            }
        } else {
            if (currentMusic != null) {
                if (LiveMusicManager.getInstance().isInMusicMode()) {
                    LiveMusicManager.getInstance().playCurrentMusic(0);
                    LiveMusicManager.getInstance().setInMusicMode(false);
                }
            }
        }
        AppLogger.liveInfo(TAG, "pub_UGoRestartFile");
    }

    /**
     * Resets the manager of the category that is not current, and only when its list has entries.
     * A null category counts as LIVE, so the PIA manager is the one reset.
     */
    public void resetAnotherEngine() {
        if (curMusicCategory == MusicCategory.PIA) {
            List<LiveMusicBean> musicList = LiveMusicManager.getInstance().getMusicList();
            if (musicList != null && musicList.size() > 0) {
                LiveMusicManager.getInstance().resetMusicManager();
            }
        } else {
            List<LiveMusicBean> musicList = PiaMusicManager.getInstance().getMusicList();
            if (musicList != null && musicList.size() > 0) {
                PiaMusicManager.getInstance().resetState(true);
            }
        }
    }

    /**
     * Stops the pulled stream and asks the presenter to reset the video size.
     */
    private void stopPlay() {
        AppLogger.videoInfo("stopPlay");
        LivePlayRoomManager.getInstance().stopPlay();
        if (liveRoomPresenter != null) {
            liveRoomPresenter.resetVideoSize();
        }
    }

    /**
     * Delegates to the player for the room type and returns that player's result code.
     */
    public int playMusic(String path, int publish) {
        return getMusicPlayDelegate().playMusic(path, publish);
    }

    /**
     * Stops the current file before advancing in the current category's manager.
     */
    public void autoPlayNextMusic() {
        stopMusicPlayFile();
        if (getCurMusicCategory() == MusicCategory.PIA) {
            PiaMusicManager.getInstance().playNextAutomatically();
        } else {
            LiveMusicManager.getInstance().playNextAutomatically();
        }
    }

    public int pauseMusicPlayFile() {
        return getMusicPlayDelegate().pauseMusic();
    }

    public int stopMusicPlayFile() {
        return getMusicPlayDelegate().stopMusic();
    }

    public int restartMusicPlayFile() {
        return getMusicPlayDelegate().getMusicVolume();
    }

    public int setMusicPlayVolume(int volume) {
        return getMusicPlayDelegate().setEffectVolume(volume);
    }

    public int setRecordingPlayVolume(int volume) {
        return getMusicPlayDelegate().setMusicVolume(volume);
    }

    /**
     * 进入直播间-无弹窗
     */
    public void enterLiveRoom(String currentRoomId, boolean isVideo, String playUrlRTMP) {
        // Resets the pull-error count and AV flag, then requires the chat room. A viewer is marked
        // as in the AV room at once; for video the presenter is told and playback starts, while
        // audio entries start no player here. Both roles then enter the IM room, and a ping runs
        // asynchronously.
        mLivePullStreamErrorCount = 0;
        isInAvRoom = false;
        if (mUXIMChatRoom == null) {
            AppLogger.imMessage("LiveRoomIM", "self im  mUXIMChatRoom==null");
            return;
        }
        if (!isHost) {
            AppLogger.videoInfo("enterAvRoom use player");
            isInAvRoom = true;
            if (isVideo) {
                if (liveRoomPresenter != null) {
                    liveRoomPresenter.onEnterAvRoomSuccessViewer();
                }
                startPlayAgain();
            }
        }
        enterChatRoom(currentRoomId, isVideo, playUrlRTMP);
        AppLogger.imMessage("LiveRoomIM", "enterChatRoom roomIdLong = " + currentRoomId);
        PingUtil.pingHostAsync("EnterChatRoom", "console.tim.qq.com");
    }

    /**
     * Enter room implementation
     *
     * @param currentRoomId 房间ID
     * @param isVideo       是否是视频流房间进入,音频房间为false
     * @param playUrlRTMP   房间流地址
     */
    private void enterChatRoom(String currentRoomId, final boolean isVideo, String playUrlRTMP) {
        enterSelfIMChatRoom(currentRoomId, isVideo, playUrlRTMP, System.currentTimeMillis());
    }

    /**
     * Report sdk error to umeng.
     */
    public void reportSdkErrorToUmeng(String code) {
        // Logs a live_room_error analytics event with the given code under the key code.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("code", code);
        AnalyticsUtil.logEventWithMap(AppResources.getInstance().getContext(), "live_room_error", map);
    }

    /**
     * 重新加入IM房间
     *
     * @param id 房间号
     */
    public void reJoinIMRoom(String id) {
        // Joins in public mode. Success marks the IM room as joined, shows the IM service and
        // resets the error counter. Errors are handled on mHandler: code 9111, or a streaming
        // activity that is not running, ends quietly; otherwise the error is shown, reported and
        // passed to the presenter.
        AppLogger.imMessage(TAG, id);
        if (mUXIMChatRoom == null) {
            AppLogger.liveInfo(TAG, "reJoinIMRoom() mUXIMChatRoom is null");
            return;
        }
        mUXIMChatRoom.joinRoom(id, ChatRoomController.Modes.MODE_PUBLIC,
                new UXSDKClient.UXCallback() {
                    @Override
                    public void onSuccess() {
                        isInImRoom = true;
                        ServiceHub.getInstance().getIMService().setVisible(true);
                        if (liveRoomPresenter != null) {
                            liveRoomPresenter.isLiveIMDisconnect = false;
                        }
                        imsdkSourceErrTimes = 0;
                        AppLogger.imMessage(TAG, "reJoinIMRoom onSuccess roomId = " + id);
                    }

                    @Override
                    public void onError(final int code, final String errMsg) {
                        // isInImRoom is cleared on the SDK's thread before the post, so
                        // toForeground sees the change without waiting for the handler.
                        isInImRoom = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ServiceHub.getInstance().getIMService().setVisible(false);
                                AppLogger.imMessage(TAG, "reJoinIMRoom onError code = " + code + "msg = " + errMsg + " roomId = " + id);
                                if (code == 9111) {
                                    return;
                                }
                                if (!LiveStreamingActivity.isRunning) {
                                    return;
                                }
                                ImErrorHandler.showImError(code, errMsg);
                                String detail = "enterSelfIMChatRoom e=" + code;
                                reportSdkErrorToUmeng(detail);
                                if (liveRoomPresenter != null) {
                                    liveRoomPresenter.onEnterChatRoomError(code, errMsg);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Drops the chat room reference without leaving the room or detaching its listener.
     */
    public void resetUXIMRoom() {
        if (mUXIMChatRoom != null) {
            mUXIMChatRoom = null;
        }
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(int type, String content) {
        // Short form that shows a toast on failure and passes 0 as isDelay.
        sendCustomMessage(type, content, true, 0);
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(int type, String content, final boolean showErrorMsg, final int isDelay) {
        // Sends are dropped silently when there is no chat room or the user is logged out, and no
        // callback runs.
        if (mUXIMChatRoom == null) {
            return;
        }
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        mUXIMChatRoom.sendCustomMessage(type, content, new CustomMsgSendCallback(content, showErrorMsg, isDelay));
    }

    /**
     * Logs every failure with its content. The toast, with the code appended, appears only when
     * showErrorMsg is set and a handler exists, and it is posted to mHandler.
     */
    private class CustomMsgSendCallback implements UXSDKClient.UXValueCallback<String> {
        private boolean showErrorMsg;
        private String content;
        private int isDelay;

        private CustomMsgSendCallback(String content, boolean showErrorMsg, int isDelay) {
            this.content = content;
            this.showErrorMsg = showErrorMsg;
            this.isDelay = isDelay;
        }

        @Override
        public void onSuccess(String data, String s) {
        }

        @Override
        public void onError(final int code, final String msg, String data, String s) {
            AppLogger.imMessage(TAG, "sendCustomMessage error code = " + code + " msg = " + msg
                    + " content = " + content + " isDelay = " + isDelay);
            if (!showErrorMsg || mHandler == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, code);
                }
            });
        }
    }

    /**
     * c2c 发送消息
     *
     * @param id          接收方uid
     * @param requestData 请求id
     * @param params      json数据
     */
    public void sendCustomMessageC2C(String id, long requestData, final String params) {
        // id must be a decimal long, because Long.valueOf throws NumberFormatException otherwise.
        // The request data is sent as its string form, and the result is only logged.
        if (mUXIMChatRoom == null) {
            return;
        }
        mUXIMChatRoom.sendCustomeC2CMessage(params, Long.valueOf(id),
                String.valueOf(requestData), new UXSDKClient.UXValueCallback<String>() {
                    @Override
                    public void onSuccess(String requestId, String response) {
                        AppLogger.imMessage("LiveRoomIM", "self c2c msg success touid = " + id + " msgjson = " + params + ",self im msg data = " + response);
                    }
                    @Override
                    public void onError(int code, String msg, String requestId, String response) {
                        AppLogger.imMessage("LiveRoomIM", " self c2c msg error touid = " + id + "code = " + code + " msgErr = " + msg + " requestId = " + requestId + " response = " + response);
                    }
                });
    }

    /**
     * c2c 发送消息
     *
     * @param type        消息类型
     * @param id          接收方uid
     * @param requestData 请求id
     * @param params      json数据
     */
    public void sendCustomMessageC2C(int type, String id, long requestData, final String params) {
        if (mUXIMChatRoom == null) {
            return;
        }
        // Same as the form above, with an explicit message type.
        mUXIMChatRoom.sendCustomeC2CMessage(type, params, Long.valueOf(id),
                String.valueOf(requestData), new UXSDKClient.UXValueCallback<String>() {
                    @Override
                    public void onSuccess(String requestId, String response) {
                        AppLogger.imMessage("LiveRoomIM", "self c2c msg success touid = " + id + " msgjson = " + params + ",self im msg data = " + response);
                    }
                    @Override
                    public void onError(int code, String msg, String requestId, String response) {
                        AppLogger.imMessage("LiveRoomIM", " self c2c msg error touid = " + id + "code = " + code + " msgErr = " + msg + " requestId = " + requestId + " response = " + response);
                    }
                });
    }

    /**
     * c2c 发送消息
     *
     * @param id     发送主播uid
     * @param params json数据
     */
    public void sendCustomMessageC2C(String id, final String params) {
        // Convenience form that passes no callback.
        sendCustomMessageC2C(id, params, null);
    }

    /**
     * C2C 发送消息
     */
    public void sendCustomMessageC2C(int type, long id, final String params, ActionCallback actionCallback) {
        // Takes a numeric id, so no parsing happens. The callback gets the data on success, or the
        // code, message and data on failure.
        if (mUXIMChatRoom == null) {
            return;
        }
        mUXIMChatRoom.sendCustomeC2CMessage(type, params, id, new C2cMsgSendCallback(id, actionCallback, params));
    }

    /**
     * c2c 发送消息
     *
     * @param id             发送主播uid
     * @param params         json数据
     * @param actionCallback 收到IM返回后回调
     */
    public void sendCustomMessageC2C(String id, final String params, ActionCallback actionCallback) {
        if (mUXIMChatRoom == null) {
            return;
        }
        // A target of "0" is skipped, and the callback is then never invoked, just as when no chat
        // room exists.
        if ("0".equals(id)) {
            return;
        }
        mUXIMChatRoom.sendCustomeC2CMessage(params, Long.valueOf(id), new C2cMsgCallback(id, actionCallback, params));
    }

    /**
     * Forwards the SDK result to the optional ActionCallback directly, without posting to
     * mHandler.
     */
    private class C2cMsgCallback implements UXSDKClient.UXValueCallback<String> {
        private String id;
        private ActionCallback actionCallback;
        private String params;

        private C2cMsgCallback(String id, ActionCallback actionCallback, String params) {
            this.id = id;
            this.actionCallback = actionCallback;
            this.params = params;
        }

        @Override
        public void onSuccess(String str, String data) {
            if (actionCallback != null) {
                actionCallback.onSuccess(data);
            }
        }

        @Override
        public void onError(int code, final String msg, String s, String data) {
            if (actionCallback != null) {
                actionCallback.onFailed(code, msg, data);
            }
        }
    }

    /**
     * Same forwarding as C2cMsgCallback, for the send that takes a numeric id.
     */
    private class C2cMsgSendCallback implements UXSDKClient.UXValueCallback<String> {
        private long id;
        private ActionCallback actionCallback;
        private String params;

        private C2cMsgSendCallback(long id, ActionCallback actionCallback, String params) {
            this.id = id;
            this.actionCallback = actionCallback;
            this.params = params;
        }

        @Override
        public void onSuccess(String str, String data) {
            if (actionCallback != null) {
                actionCallback.onSuccess(data);
            }
        }

        @Override
        public void onError(int code, final String msg, String s, String data) {
            if (actionCallback != null) {
                actionCallback.onFailed(code, msg, data);
            }
        }
    }

    /**
     * For viewers only: restarts the pulled stream and stops this class's heartbeat loop. The play
     * manager's heartbeat is stopped separately, by removeAllHeartBeat.
     */
    public void startPlayAgain() {
        AppLogger.videoInfo("startPlay again");
        if (!isHost) {
            LivePlayRoomManager.getInstance().startPlayLive2();
            // 观众停止主进程心跳
            String source = "mainProcess switch subprocess startPlayAgain";
            hostMicOrRestStopMainProcessHb(source);
        }
    }


    public int getBackGroundRoomStatus() {
        return mBackGroundRoomStatus;
    }

    public void showToast(final String msg) {
        ToastUtils.show4(msg);
    }

    public void showToast(final String msg, final int errorCode) {
        // Appends the code in brackets; message "Send failed" with code 10 becomes "Send failed
        // [10]".
        ToastUtils.show4(msg + " [" + errorCode + "]");
    }

    /**
     * Prefers the static room info, then the presenter's, and returns "0" when neither exists.
     */
    public String getRoomId() {
        long id = 0;
        if (mDataLiveRoomInfo != null) {
            id = mDataLiveRoomInfo.getRoomId();
        } else {
            if (liveRoomPresenter != null) {
                DataLiveRoomInfo dataLiveRoomInfo = liveRoomPresenter.getDataLiveRoomInfo();
                if (dataLiveRoomInfo != null) {
                    id = dataLiveRoomInfo.getRoomId();
                }
            }
        }
        return String.valueOf(id);
    }

    public boolean isLiveRoom() {
        // Live here means stored room info with status 4.
        return mDataLiveRoomInfo != null && mDataLiveRoomInfo.getStatus() == 4;
    }

    public int getRoomStatus() {
        // Defaults to 1 when there is no presenter or no room info.
        int status = 1;
        if (liveRoomPresenter != null) {
            DataLiveRoomInfo dataLiveRoomInfo = liveRoomPresenter.getDataLiveRoomInfo();
            if (dataLiveRoomInfo != null) {
                status = dataLiveRoomInfo.getStatus();
            }
        }
        return status;
    }

    /**
     * Starts the loop only with valid presenter room info and, for a live room, only for the host
     * or a guest on mic. It reschedules when not running or when the presenter's room id differs
     * from currentRoomId: running for room 100 and called with 200 clears pending ticks and posts
     * the first beat 30000 ms later.
     */
    public void hostMicOrRestStartHbeatIfNotRunning(long currentRoomId, String from) {
        DataLiveRoomInfo dataLiveRoomInfo = checkStatusGetRoomInfo("startIfNotRunning source: " + from);
        if (dataLiveRoomInfo == null) {
            return;
        }
        if (dataLiveRoomInfo.isLiving() && !isHost && !isOnMic) {
            return;
        }

        if (!isHeartbeatRunning || dataLiveRoomInfo.getRoomId() != currentRoomId) {
            AppLogger.liveInfo(TAG, "start heartbeat, " + " roomId = " + dataLiveRoomInfo.getRoomId() + " / source：" + from);
            mHandler.removeMessages(MSG_MAIN_PROCESS_HB);
            mHandler.sendEmptyMessageDelayed(MSG_MAIN_PROCESS_HB, MSG_DELAY_HEART_BEAT);
            isHeartbeatRunning = true;
        }
    }

    /**
     * 停止主进程心跳
     */
    private void hostMicOrRestStopMainProcessHb(String source) {
        // Clears the running flag and any pending ticks; a second call changes nothing more.
        isHeartbeatRunning = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_MAIN_PROCESS_HB);
        }
        AppLogger.liveInfo(TAG, "source: " + source);
    }


    /**
     * Requests room polling data and starts the heartbeat right after, without waiting for the
     * response.
     */
    public void rollPolling(long currentRoomId) {
        ApiLiveModel.getDefault().rollPolling(currentRoomId, "Android_LiveStreamingActivity",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseRollPolling>() {
            @Override
            public void onSuccess(ResponseRollPolling response) {
                if (response != null) {
                    DataRollPolling data = response.getData();
                    if (data != null) {
                        // Updates run only when both a presenter and stored room info exist.
                        if (liveRoomPresenter != null && mDataLiveRoomInfo != null) {
                            DataAudienceCount viewerCount = data.getAudienceCount();
                            // The count stays 0 without audience data. Otherwise a gold price
                            // above 0 selects the pay count and any other price the watch count; a
                            // gold price of 10 uses getPayNumber.
                            int count = 0;
                            if (viewerCount != null) {
                                if (mDataLiveRoomInfo.getGoldPrice() > 0) { // 付费直播间显示付费数
                                    count = viewerCount.getPayNumber();
                                } else {
                                    count = viewerCount.getWatchNumber();
                                }
                                liveRoomPresenter.getUnanswerQuestionNumSuccess(viewerCount.getUnansweredNumber());
                                liveRoomPresenter.getUnReadMicNumSuccess(viewerCount.getApplyNumber());
                                liveRoomPresenter.setMicCardWaitNum(viewerCount.getApplyNumber());
                            }
                            liveRoomPresenter.getMemberDetailInfoOnSuccess(count, data.getAdvWarmPackResp());
                            // The watcher counter advances on success and on failure alike.
                            liveRoomPresenter.plusCountwatcher();

                            DataLiveAhchorRank dataAnchorRankResult = data.getRankResult();
                            liveRoomPresenter.refreshDiamonsCount(dataAnchorRankResult);
                            // 刷新守护排名
                            if (data.getRankList() != null) {
                                List<DataGuardRanking> rankTop3List = data.getRankList().getData();
                                liveRoomPresenter.updateGuardRankTop3(rankTop3List, rankTop3List.size());
                            }
                            // 更新宠物情况
                            DataRoomPetActivity roomPetActivityResp = data.getRoomPetActivityResp();
                            liveRoomPresenter.setPetAnimRes(roomPetActivityResp, liveRoomPresenter.getHostId());

                            liveRoomPresenter.rollPollingUpdatePKAndVoiceConnectInfo(data.getRoomPkResp());
                            List<DataWriteMicInfo> dataWriteMicInfoList = data.getCommunicateData();
                            liveRoomPresenter.updateMicDiamonds(dataWriteMicInfoList);

                            liveRoomPresenter.updateRoomFeedRankInfo(data.getRankAndRecommendCardList());
                            liveRoomPresenter.updateRoomTopTagViewStatus(data.getWishListTaskInfoResp(), data.getRoomScrambleCrownResp());
                        }
                    }
                }

            }

            @Override
            public void onFailure2(Throwable error) {
                AppLogger.imMessage("LiveRoomIM", "room/roll/polling request failure");
                if (liveRoomPresenter != null) {
                    liveRoomPresenter.plusCountwatcher();
                }
            }
        });

        //开始心跳循环
        hostMicOrRestStartHbeatIfNotRunning(currentRoomId, "rollPolling");

    }

    /**
     * 停止所有心跳
     */
    public void removeAllHeartBeat(String source) {
        // Stops this class's loop and the play manager's heartbeat, each tagged with the given
        // source.
        hostMicOrRestStopMainProcessHb(source);
        LivePlayRoomManager.getInstance().stopLiveHeart(source);
    }

    private InterParamTag getLiveInterParamTag() {
        // The tag comes from the presenter's static room info and is null without it.
        DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
        if (null == dataLiveRoomInfo) {
            return null;
        }
        return dataLiveRoomInfo.getLiveInterParamTag();
    }

    /**
     * 针对加入房间操作后的成功失败的处理
     */
    private class EnterChatRoomCallback implements UXSDKClient.UXCallback {
        private String params;
        private boolean isVideo;
        private String playUrlRTMP;

        EnterChatRoomCallback(String params, boolean isVideo, String playUrlRTMP) {
            this.params = params;
            this.isVideo = isVideo;
            this.playUrlRTMP = playUrlRTMP;
        }

        @Override
        public void onSuccess() {
            isInImRoom = true;
            if (liveRoomPresenter != null) {
                liveRoomPresenter.isLiveIMDisconnect = false;
            }
            AppLogger.imMessage(TAG, "joinIMRoom onSuccess roomId = " + params + " isVideo = " + isVideo);
        }

        @Override
        public void onError(final int code, final String msg) {
            isInImRoom = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ServiceHub.getInstance().getIMService().setVisible(false);
                    AppLogger.imMessage(TAG, "enterSelfIMChatRoom onError code = " + code + "msg = " + msg + " roomId = " + params);
                    String detail = "enterSelfIMChatRoom e=" + code;
                    reportSdkErrorToUmeng(detail);

                    if (LiveStreamingActivity.isRunning) {
                        ImErrorHandler.showImError(code, msg);
                    }
                    if (liveRoomPresenter != null) {
                        liveRoomPresenter.onEnterChatRoomError(code, msg);
                    }
                }
            });
        }
    }

    /**
     * 清除直播间图标点击cnt,礼物浮层：点击次数
     */
    public void clearGiftGuideFloatData() {
        // Resets the free-gift counter and the shown flag together.
        sendFreeGiftCount = 0;
        hasGiftFloatViewShowed = false;
    }

    /**
     * 清除商品购买（带推荐商品）状态
     */
    public void clearShopCartRecommendData() {
        hasRequestUIShopRecommend = false;
    }

    /**
     * Creates the chat room once and attaches the message listener; while one exists the call does
     * nothing. If the SDK throws, mUXIMChatRoom stays null.
     */
    public void createSelfUXMutilLiveRoom() throws UXSDKException {
        if (mUXIMChatRoom == null) {
            AppLogger.imMessage("createSelfUXMutilLiveRoom UXIMChatRoom is null, recreate");
            mUXIMChatRoom = UXSDKClient.getInstance().chatManager().createChatRoom(mContext);
            mUXIMChatRoom.addMessageListener(mUXSelfIMMessageListener);
        }
    }

    public void setSendEnterRoomMsg(boolean sendEnterRoomMsg) {
        isSendEnterRoomMsg = sendEnterRoomMsg;
    }

    /**
     * Read-and-clear: true at most once per setSendEnterRoomMsg(true). A second call returns
     * false.
     */
    public boolean isSendEnterRoomMsg() {
        boolean isSend = isSendEnterRoomMsg;
        isSendEnterRoomMsg = false;
        return isSend;
    }

    public boolean isInPetActivity() {
        if (liveRoomPresenter != null) {
            return liveRoomPresenter.isInPetActivity();
        }
        return false;
    }

    /**
     * True only for code 9104 with the prohibited-danmu switch on and a message that parses to
     * type 200. Anything else gives false, including text that cannot be parsed.
     */
    public boolean isNeedSendFakeDanma(int code, String msg) {
        boolean needSend = false;
        if (code == 9104 && isProhibitedDanmuDisplaySwitch()) {
            LiveChatFactory.ChatMessageParser parser = LiveChatFactory.parseRoomBuilder(msg);
            if (parser == null) {
                return false;
            }
            if (parser.getMessageType() == 200) {
                needSend = true;
            }
        }
        return needSend;
    }

    public boolean isProhibitedDanmuDisplaySwitch() {
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        // The switch counts as on only when the configured value is exactly 1.
        return configuration != null && configuration.getProhibitedDanmuDisplaySwitch() == 1;
    }

    /**
     * Leaves the IM room in public mode when a chat room exists. Success clears isInImRoom; errors
     * are shown on mHandler only while the streaming activity runs.
     */
    public void quitSelfLiveRoom(final String roomId) {
        if (mUXIMChatRoom != null) {
            mUXIMChatRoom.quitLiveChatRoom(new UXSDKClient.UXCallback() {
                                               @Override
                                               public void onSuccess() {
                                                   AppLogger.imMessage(TAG, "quitSelfLiveRoom success");
                                                   isInImRoom = false;
                                               }

                                               @Override
                                               public void onError(final int code, final String msg) {
                                                   mHandler.post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           AppLogger.imMessage(TAG, "quitSelfLiveRoom err code = " + code + " msg = " + msg);
                                                           if (!LiveStreamingActivity.isRunning) {
                                                               return;
                                                           }
                                                           ImErrorHandler.showImError(code, msg);
                                                       }
                                                   });
                                               }
                                           },
                    roomId, ChatRoomController.Modes.MODE_PUBLIC);
        }
    }

    /**
     * Viewers send a type 3 custom message without an error toast, stop heartbeats and report the
     * exit unless a switch disables it; room id 0 is used when no info is stored. Every caller
     * then releases resources with an IM room exit.
     */
    public void quite() {
        if (!isHost) {
            long id = 0L;
            if (mDataLiveRoomInfo != null) {
                id = mDataLiveRoomInfo.getRoomId();
            }
            String content = LiveChatFactory.enterMessage(id);
            sendCustomMessage(3, content, false, 0);
            removeAllHeartBeat("client quit live");
            if (!LiveSwitchConfigData.isNotReportExitRoom) {
                long roomId = 0;
                if (mDataLiveRoomInfo != null) {
                    roomId = mDataLiveRoomInfo.getRoomId();
                }
                ApiLiveModel.getDefault().exitLiveRoom(roomId,
                        "MainActivity", getLiveInterParamTag(), null);
            }
        }
        releaseLiveRoomRes(true);
    }

    public void setLiveRoomAdvData(long mDataLiveRoomInfoRoomId, String advData) {
        // Empty or null data clears the stored pair; otherwise the data is tagged with the room
        // id. After setLiveRoomAdvData(100, x), getLiveRoomAdvData(100) returns x and
        // getLiveRoomAdvData(101) returns null.
        if (TextUtils.isEmpty(advData)) {
            mAdvData = null;
        } else {
            mAdvData = new Pair<>(mDataLiveRoomInfoRoomId, advData);
        }
        AppLogger.liveInfo(TAG, "roomId = " + mDataLiveRoomInfoRoomId + ",advData = " + advData);
    }

    /**
     * Viewer-only recovery from stored room info. It re-checks the heartbeat and, when the chat
     * room is gone, recreates it and re-enters as an audio entry with an empty url. If creation
     * throws, enterLiveRoom logs and returns, because the chat room is still null.
     */
    public void restoreInstance() {
        if (mDataLiveRoomInfo == null) {
            return;
        }
        if (isHost) {
            return;
        }

        hostMicOrRestStartHbeatIfNotRunning(mDataLiveRoomInfo.getRoomId(), "restoreInstance");

        if (mUXIMChatRoom == null) {
            try {
                createSelfUXMutilLiveRoom();
            } catch (UXSDKException e) {
                AppLogger.crash("restoreInstance", e);
            }

            enterLiveRoom(mDataLiveRoomInfo.getRoomId() + "", false, "");
        }

    }

    /**
     * The host of a status-4 room cannot jump. Otherwise the jump is allowed when there is no
     * presenter or the presenter reports no ongoing communication.
     */
    public boolean canJumpGroupChat() {
        if (isHost) {
            if (mDataLiveRoomInfo != null && mDataLiveRoomInfo.getStatus() == 4) {
                return false;
            }
        }
        return liveRoomPresenter == null || liveRoomPresenter.noInCommunicate();
    }

    public boolean isInRoomMoreThan10Min() {
        return mInRoomMoreThan10Min;
    }

    public boolean isSomeBodyOnMic() {
        // True only when the presenter's on-mic list has at least one entry.
        if (liveRoomPresenter != null && liveRoomPresenter.getCurrentOnMicBeans() != null) {
            int micSize = liveRoomPresenter.getCurrentOnMicBeans().size();
            if (micSize <= 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void changeUrlLand(String rtmp, int ProtocolType, int selectVideoType) {
        AppLogger.videoInfo("LiveSdkDelegate changeUrlLand() : user select change play land, selectVideoType = " + selectVideoType + ", ProtocolType = " + ProtocolType);
        // Player line switches apply only to viewers who are not on mic.
        if (!isHost && !isOnMic) {
            LivePlayRoomManager.getInstance().switchPlayer(rtmp, ProtocolType, selectVideoType);
        }
    }

    public void setHasRequestUIShopRecommend(boolean hasRequestUIShopRecommend) {
        this.hasRequestUIShopRecommend = hasRequestUIShopRecommend;
    }

    public boolean isHasRequestUIShopRecommend() {
        return hasRequestUIShopRecommend;
    }

    public String getLiveRoomAdvData(long roomId) {
        if (mAdvData != null && mAdvData.first == roomId) {
            return mAdvData.second;
        }
        return null;
    }

    public void autoChangePlayUrlLand(boolean isRtmp, String s) {
        AppLogger.videoInfo("LiveSdkDelegate autoChangePlayUrlLand() user select auto Change land, from = " + s);
        if (!isHost && !isOnMic) {
            LivePlayRoomManager.getInstance().autoDemotedPlay(isRtmp);
        }
    }

    /**
     * 确认当前退出房间操作是否需要注销IM
     *
     * @param from
     * @return
     */
    private boolean checkShouldQuit(String from) {
        // The checks run in order. The configuration switch comes first, and a logged-out user
        // always quits. Missing room info or a missing account then blocks, then host, guest on
        // mic or manager blocks, and finally a pending mic request blocks.
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        DataConfiguration dataConfiguration = accountService.getConfiguration();

        // 配置中直播退出IM
        if (dataConfiguration == null || !dataConfiguration.isLiveQuitIm()) {
            return false;
        }

        // 未登录时退出
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return true;
        }

        // 直播间信息不存在则return
        if (LiveRoomPresenter.dataLiveRoomInfo == null) {
            AppLogger.imMessage(TAG, from + "-false dataLiveRoomInfo is null");
            return false;
        }

        DataLogin account = accountService.getAccount();
        if (account == null) {
            AppLogger.imMessage(TAG, from + "-false account is null");
            return false;
        }

        // 主播不退出
        boolean isHost = LiveRoomPresenter.dataLiveRoomInfo.getUid() == account.getUid();
        // 上麦不退出
        boolean isOnMic = this.isOnMic;

        boolean isAdmin = account.isManager();

        if (isHost || isOnMic || isAdmin) {
            AppLogger.imMessage(TAG, from + "-false identify intercept isHost " + isHost + "/isOnMic " + isOnMic + "/isManager " + isAdmin);
            return false;
        }

        // 当前连麦请求中
        if (LiveRoomPresenter.isInRequest()) {
            AppLogger.imMessage(TAG, from + "-false is inMicRequesting");
            return false;
        }

        return true;
    }

    public interface LiveRoomEndListener {
        void onLiveRoomEnd();
    }

    /**
     * 连接IM时的重连回调
     */
    private class SourceErrorRetryCallback implements UXSDKClient.UXCallback {
        private String params;
        private boolean isVideo;
        private String playUrlRTMP;
        private long enterRoomTimeInSec;

        SourceErrorRetryCallback(String params, boolean isVideo, String playUrlRTMP, long enterRoomTimeInSec) {
            this.params = params;
            this.isVideo = isVideo;
            this.playUrlRTMP = playUrlRTMP;
            this.enterRoomTimeInSec = enterRoomTimeInSec;
        }

        @Override
        public void onSuccess() {
            AppLogger.imMessage(TAG, "SourceErrorRetry:enterSelfIMChatRoom reconnect source success retry: " + imsdkSourceErrTimes);
            imsdkSourceErrTimes = 0;
            joinIMRoom(params, isVideo, playUrlRTMP, enterRoomTimeInSec);
        }

        @Override
        public void onError(final int code, final String msg) {
            AppLogger.imMessage(TAG, "SourceErrorRetry:enterSelfIMChatRoom reconnect source Error retry: " + imsdkSourceErrTimes + " error code=" + code);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveRoomPresenter != null) {
                        liveRoomPresenter.onEnterChatRoomError(code, msg);
                    }
                    ServiceHub.getInstance().getIMService().setVisible(false);
                    imsdkSourceErrTimes = 0;
                }
            });
        }
    }

    /**
     * Package-level static accessors that expose private state, and enterSelfIMChatRoom, to other
     * classes in this package without making those members public.
     */
    static LiveRoomPresenter getPresenter(LiveSdkDelegate delegate) {
        return delegate.liveRoomPresenter;
    }

    static LiveEngineDelegate getRtcDelegate(LiveSdkDelegate delegate) {
        return delegate.mEngineDelegate;
    }

    static UXIMChatRoom getChatRoom(LiveSdkDelegate delegate) {
        return delegate.mUXIMChatRoom;
    }

    static LeakSafeHandler getHandler(LiveSdkDelegate delegate) {
        return delegate.mHandler;
    }

    static boolean isHost(LiveSdkDelegate delegate) {
        return delegate.isHost;
    }

    static void setInImRoom(LiveSdkDelegate delegate, boolean inImRoom) {
        delegate.isInImRoom = inImRoom;
    }

    static int getImsdkSourceErrTimes(LiveSdkDelegate delegate) {
        return delegate.imsdkSourceErrTimes;
    }

    static void setImsdkSourceErrTimes(LiveSdkDelegate delegate, int times) {
        delegate.imsdkSourceErrTimes = times;
    }

    /**
     * Re-runs the full connect-and-join path with the given entry arguments.
     */
    static void enterSelfIMChatRoomWithCallback(LiveSdkDelegate delegate, String params, boolean isVideo, String playUrlRTMP, long enterStartTime) {
        delegate.enterSelfIMChatRoom(params, isVideo, playUrlRTMP, enterStartTime);
    }
}
