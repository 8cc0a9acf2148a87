/*
 * Drives a live-room player that runs behind a binder play service, as a single shared client. It
 * picks a stream URL from the held room info, pushes room, rest-loop and login state to the
 * service as event bundles, and relays the service's callbacks to registered PlayerCallback
 * listeners through weakHandler. playServiceCallback is handed to the base class by
 * createCallback, so whatever the service calls back lands there. Fields such as roomInfo,
 * protocolType, the rotation, dataSource, playStartTime and reported are written both by
 * play-start code and by those callbacks, so callback reports describe the most recent loadSource.
 * A play runs startPlayLive2, then resolvePlayUrl, then loadSource, and onServiceConnected4
 * resends state after each bind.
 */
package com.solrino.room.liveplayservice;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.guide.LoginGuide;
import com.solrino.collect.login.guide.LoginGuideHelper;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.login.guide.LoginGuidePrefs;
import com.solrino.common.analytics.ApiFailureReporter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.room.ILivePlayCallback;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.guide.GuideCallback;
import com.solrino.room.guide.GuideHelper;
import com.solrino.room.liveplayservice.base.LivePlayServiceClient;
import com.solrino.room.liveplayservice.mediaplayer.MediaPlayerReporter;
import com.solrino.room.liveplayservice.mediaplayer.PlayerProtocolType;
import com.solrino.room.lock.LiveLockScreenActivity;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsScene;

import hh.LiveRoomPlayAnalytics;

import app.appinit.AppResources;
import app.config6.PrefsKeys;
import app.event2.ErrorResult;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.player.PlayerCallback;
import app.player.PlayerServiceStub;

import account.ServiceHub;
import account.UserSession;

import java.util.List;

/**
 * Implements GuideCallback and LoginGuide so the guide helpers and LoginGuideManager can query
 * this same object, which passes itself as the argument in those calls.
 */
public class LivePlayRoomManager extends LivePlayServiceClient implements GuideCallback, LoginGuide {

    /**
     * Created eagerly and reached only through getInstance, since the constructor is private;
     * every caller therefore shares one set of play state.
     */
    private static final LivePlayRoomManager INSTANCE = new LivePlayRoomManager();

    /**
     * Holds a PlayerProtocolType code. resolvePlayUrl overwrites it when it falls back to another
     * stream, and onVideoSizeChanged sets it from the service. It is passed to openVideo and to
     * every report.
     */
    protected int protocolType;
    private int playerType;
    /**
     * Kept so onServiceConnected4 can send the list again after a bind, but only while
     * restLoopEnabled is true.
     */
    private List<DataRestLoopPlay> restLoopPlayList;
    /**
     * Last item reported by onRestLoopPlay. It becomes null after onEnded or reset.
     */
    private DataRestLoopPlay restLoopPlay;
    /**
     * Cleared by reset and onEnded. onExtraInfo reads it to choose between returning early and
     * showing the lock screen with "3".
     */
    private boolean restLoopEnabled;
    private LiveRoomPlayAnalytics playReporter;
    /**
     * Set when loadSource opens a stream and zeroed after the first onPrepared. A zero value means
     * no pending first-frame duration for MediaPlayerReporter.
     */
    private long playStartTime;
    /**
     * Reset to false by loadSource and set true by the first report. Reports send "1" while it is
     * false and "2" afterwards.
     */
    private boolean reported;
    /**
     * Refreshed by resolvePlayUrl and handed to setSource as the RTMP candidate. destroy empties
     * it.
     */
    private String rtmpPlayUrl;

    /**
     * Listener notifications are posted through weakHandler rather than called in place. Several
     * methods instead answer queries from the service or send it data back.
     */
    private final ILivePlayCallback playServiceCallback = new PlayerServiceStub() {
        @Override
        public void onError(final int what, final String msg) throws RemoteException {
            AppLogger.videoInfo("playCallback onError, what:" + what + "msg:" + msg);

            // what and msg are final so the posted Runnable can capture them.
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onError(what, msg);
                    }
                }
            });
            // The MediaPlayerReporter error goes out only while playReporter exists and roomInfo
            // is set. Afterwards reported is true, so later reports for this load carry "2".
            if (playReporter != null) {
                playReporter.reportPlayError(AppResources.getInstance().getContext(), dataSource, roomInfo, "1",
                        String.valueOf(what), msg, String.valueOf(getRotation()), String.valueOf(getProtocolType()),
                        reported ? "2" : "1");
                if (roomInfo != null) {
                    MediaPlayerReporter.getInstance().reportError(AppResources.getInstance().getContext(),
                            dataSource, protocolType, roomInfo.getFuncType(), what, msg);
                }
                reported = true;
            }

        }

        @Override
        public void onMessageReceived(String type) throws RemoteException {
        }

        @Override
        public void onPlayerEvent(String code, String msg) throws RemoteException {
            // Posted sticky, so a subscriber that registers later still receives the most recent
            // ErrorResult.
            EventBusHelper.postSticky(new ErrorResult(code, msg));
        }

        @Override
        public void onBufferProgress(final int left, final int top) throws RemoteException {
            // Passes left and top on to each listener's onSizeChanged.
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onSizeChanged(left, top);
                    }
                }
            });
        }

        @Override
        public void onPrepared() throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onPrepared();
                    }
                }
            });

            if (playReporter != null) {
                // Time from loadSource to first frame. For example, a start at 10,000 ms and a
                // prepare at 10,850 ms give 850.
                long duration = System.currentTimeMillis() - playStartTime;
                playReporter.reportFirstFrame(AppResources.getInstance().getContext(), dataSource, roomInfo, duration,
                        String.valueOf(getRotation()), String.valueOf(getProtocolType()), reported ? "2" : "1");
            }
            // The zero check limits this report to the first prepare after a load, because
            // playStartTime is zeroed just below.
            if (playStartTime != 0 && roomInfo != null) {
                long duration = System.currentTimeMillis() - playStartTime;
                MediaPlayerReporter.getInstance().reportPrepared(AppResources.getInstance().getContext(), dataSource,
                        protocolType, roomInfo.getFuncType(), duration);
            }
            reported = true;
            playStartTime = 0;
        }

        @Override
        public void onRectChanged(final int left, final int top, final int right, final int bottom) throws RemoteException {
            if (weakHandler == null) {
                return;
            }
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onBufferProgress(left, top, right, bottom);
                    }
                }
            });
        }

        @Override
        public void onRestLoopPlay(final DataRestLoopPlay data) throws RemoteException {
            // Stored before the handler check, so getRestLoopPlay reflects the item even when no
            // listeners can be told.
            restLoopPlay = data;
            if (weakHandler == null) {
                return;
            }
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onLoopPlayChanged(data);
                    }
                }
            });
        }

        @Override
        public void onEnded() throws RemoteException {
            // Reuses onRestLoopPlay(null), so listeners get onLoopPlayChanged(null) and
            // restLoopPlay is cleared.
            restLoopEnabled = false;
            onRestLoopPlay(null);
        }

        @Override
        public void onMuteChanged(boolean muted) throws RemoteException {
            // The muted flag is boxed into obj. The handler tells this message apart from the gift
            // and user enter/exit messages only by its what value.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = muted;
            if (weakHandler != null) {
                weakHandler.sendSafeMessage(msg);
            }
        }

        @Override
        public void onSegmentChanged(final String type, final int transNo, final int sequence)
                throws RemoteException {
            if (weakHandler == null) {
                return;
            }
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onDataUpdate(type, transNo, sequence);
                    }
                }
            });

        }

        @Override
        public void onVideoSizeChanged(String url, int type, int rotation) throws RemoteException {
            if (roomInfo != null) {
                MediaPlayerReporter.getInstance().reportProtocolSwitch(AppResources.getInstance().getContext(), url, protocolType, roomInfo.getFuncType(), type, type);
            }
            setProtocolType(type);
            setRotation(rotation);
            dataSource = url;
        }

        @Override
        public void onFullscreenChanged(final boolean isFull) throws RemoteException {
            weakHandler.postSafely(new Runnable() {
                @Override
                public void run() {
                    for (PlayerCallback listener : listeners) {
                        listener.onFullscreenChanged(isFull);
                    }
                }
            });
        }

        @Override
        public void onLandscapeChanged(boolean isLand) throws RemoteException {

        }

        @Override
        public void onGiftReceived(String gift) throws RemoteException {
            // Empty or null gift text is dropped and no message is sent.
            if (TextUtils.isEmpty(gift)) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = gift;
            if (weakHandler != null) {
                weakHandler.sendSafeMessage(msg);
            }
        }

        @Override
        public void onUserEnter(String text) throws RemoteException {
            Message msg = Message.obtain();
            msg.what = 8;
            msg.obj = text;
            if (weakHandler != null) {
                weakHandler.sendSafeMessage(msg);
            }
        }

        @Override
        public void onUserExit(String text) throws RemoteException {
            Message msg = Message.obtain();
            msg.what = 16;
            msg.obj = text;
            if (weakHandler != null) {
                weakHandler.sendSafeMessage(msg);
            }
        }

        @Override
        public void onProgressUpdate(int duration, int playTime) throws RemoteException {
            if (playReporter != null) {
                // Reuses reportPlayError with type "2", putting duration and playTime where
                // onError puts the error code and message.
                playReporter.reportPlayError(AppResources.getInstance().getContext(), dataSource, roomInfo, "2",
                        String.valueOf(duration), String.valueOf(playTime),
                        String.valueOf(getRotation()), String.valueOf(getProtocolType()),
                        reported ? "2" : "1");
                reported = true;
            }
        }

        @Override
        public void onSwitchUrl(String url) throws RemoteException {
            // Hands the string from the service to ApiFailureReporter.uploadFromJson.
            ApiFailureReporter.getInstance().uploadFromJson(url);
        }

        @Override
        public String getPlayUrl(long roomId) throws RemoteException {
            return LiveSdkDelegate.getInstance().getLiveRoomAdvData(roomId);
        }

        @Override
        public void onTipShown(String url) throws RemoteException {
            AppLogger.videoInfo(TAG, "player Service log：" + url);
        }

        @Override
        public long getUidOrVisitorId() throws RemoteException {
            return ServiceHub.getInstance().getAccountService().getUidOrVisitorId();
        }

        @Override
        public void onRetry() throws RemoteException {
            // Takes the common service's session id and passes it to setDataSource. Nothing is
            // sent when it is empty or no service is bound.
            String selectedIP = ServiceHub.getInstance().getCommonService().getSessionId();
            if (playService != null && !TextUtils.isEmpty(selectedIP)) {
                playService.setDataSource(selectedIP);
            }
        }

        @Override
        public void onPause() throws RemoteException {
            openGuidePage();
        }

        @Override
        public void onPlayUrlChanged(String roomId) throws RemoteException {
            // Nothing is sent without an account token. Otherwise the token and room id go to
            // setOption, the same call sendText uses.
            String token = ServiceHub.getInstance().getAccountService().getToken();
            AppLogger.videoInfo(TAG, "getNewToken hasToken: " + !TextUtils.isEmpty(token) + " requestData: " + roomId);
            if (TextUtils.isEmpty(token)) {
                return;
            }
            if (playService != null) {
                playService.setOption(token, roomId);
            }
        }

        @Override
        public void onResume() throws RemoteException {
            // Reports an IP error for a fixed host under the player DNS scene.
            DnsResolver.getInstance().reportIpError("live.stream-host.example", DnsScene.PLAYER);
        }

        @Override
        public void onExtraInfo(int what, Bundle data) throws RemoteException {
            AppLogger.videoInfo(TAG, "onCommandDealed: " + what);
            // Branch 2 works like this. If the room is in rest mode with looping off, or has a
            // gold price above 0, it returns. If it is in rest mode with looping on, it shows the
            // lock screen with "3". If the logged-in account owns the room, it returns. Otherwise
            // it shows the lock screen with "1". Example: price 0, not in rest mode, another
            // user's room gives "1".
            if (what == 2) {
                if (roomInfo == null) {
                    AppLogger.videoInfo(TAG, "mDataLiveRoomInfo is null");
                    return;
                }
                boolean isRoomLocked = false;
                if (roomInfo.isInRestModeInLive() && !restLoopEnabled) {
                    isRoomLocked = true;
                }
                if (roomInfo.getGoldPrice() > 0 || isRoomLocked) {
                    return;
                }
                Context mContext = AppResources.getInstance().getContext();
                if (roomInfo.isInRestModeInLive() && restLoopEnabled) {
                    LiveLockScreenActivity.launch(mContext, "3");
                    return;
                }

                UserSession session = ServiceHub.getInstance().getAccountService();
                if (session != null && roomInfo.getUid() == session.getAccountId()) {
                    return;
                }
                LiveLockScreenActivity.launch(mContext, "1");
            } else if (what == 3) {
                if (data != null) {
                    // The phone state is read under the PHONE_STATE action key. A missing value is
                    // logged and dropped, and any other value goes to onCallStateChanged.
                    String mobPhoneState = data.getString("android.intent.action.PHONE_STATE");
                    if (TextUtils.isEmpty(mobPhoneState)) {
                        AppLogger.videoInfo(TAG, "LIVE_PHONE_STATE is null");
                        return;
                    }
                    LiveSdkDelegate.getInstance().onCallStateChanged(mobPhoneState);
                }
            } else if (what == 6) {
                // The stored source parameter is read and then cleared before the guide is tried,
                // so it is used once whether or not the guide shows.
                LoginGuideParamModel param = LoginGuidePrefs.getInstance().getBuriedPointParam();
                //弹出后则删除来源记录
                LoginGuidePrefs.getInstance().clearBuriedPoint();
                LoginGuideManager.getInstance().tryShowGuide(LivePlayRoomManager.this, param, false);
            }
        }

    };

    private static final String TAG = "LivePlayRoomManager";

    /**
     * Returns the URL to open and may rewrite protocolType to match it. It also refreshes
     * rtmpPlayUrl, which loadSource later passes to setSource. Example: with rotation 10, protocol
     * FLV, an empty FLV URL and a present RTS URL, it returns the RTS URL and sets ARTC. A null
     * roomInfo gives "", which loadSource ignores.
     */
    private String resolvePlayUrl() {
        if (roomInfo == null) {
            return "";
        }
        rtmpPlayUrl = selectRtmpPlayUrl();
        String playUrl;
        // With rotation 10 the current protocol is kept while its URL exists. Otherwise it falls
        // back in the order RTS, then FLV, then RTMP.
        if (mRotation == 10) {
            if (protocolType == PlayerProtocolType.ARTC_PROTOCOL.getCode() && !TextUtils.isEmpty(roomInfo.getRtsPlayUrl())) {
                playUrl = roomInfo.getRtsPlayUrl();
            } else if (protocolType == PlayerProtocolType.FLV_PROTOCOL.getCode() && !TextUtils.isEmpty(roomInfo.getFlvPlayUrl())) {
                playUrl = roomInfo.getFlvPlayUrl();
            } else if (protocolType == PlayerProtocolType.RTMP_PROTOCOL.getCode() && !TextUtils.isEmpty(rtmpPlayUrl)) {
                playUrl = rtmpPlayUrl;
            } else if (!TextUtils.isEmpty(roomInfo.getRtsPlayUrl())) {
                playUrl = roomInfo.getRtsPlayUrl();
                protocolType = PlayerProtocolType.ARTC_PROTOCOL.getCode();
            } else if (!TextUtils.isEmpty(roomInfo.getFlvPlayUrl())) {
                playUrl = roomInfo.getFlvPlayUrl();
                protocolType = PlayerProtocolType.FLV_PROTOCOL.getCode();
            } else {
                playUrl = rtmpPlayUrl;
                protocolType = PlayerProtocolType.RTMP_PROTOCOL.getCode();
            }
        } else {
            // Any other rotation allows only FLV, which is kept when its URL exists, and otherwise
            // RTMP.
            if (protocolType == PlayerProtocolType.FLV_PROTOCOL.getCode() && !TextUtils.isEmpty(roomInfo.getFlvPlayUrl())) {
                playUrl = roomInfo.getFlvPlayUrl();
            } else {
                playUrl = rtmpPlayUrl;
                protocolType = PlayerProtocolType.RTMP_PROTOCOL.getCode();
            }
        }
        return playUrl;
    }

    private LivePlayRoomManager() {
        playReporter = new LiveRoomPlayAnalytics();
    }

    public static LivePlayRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts from the room's RTMP URL. For video rooms it scans the multi-rate list, skipping null
     * entries. When PrefsKeys.minusOneValue is not -1, the first entry of that type with a
     * non-empty RTMP URL wins. Otherwise the first default entry with one wins. If nothing
     * matches, the room URL stays.
     */
    private String selectRtmpPlayUrl() {
        if (roomInfo == null) {
            return "";
        }
        String urlRtpm = roomInfo.getRtmpPlayUrl();
        if (roomInfo.isVideoRoomType()) {
            List<DataMultiRate> mutiRatePlayUrlResp = roomInfo.getMutiRatePlayUrlResp();
            if (mutiRatePlayUrlResp != null) {
                int size = mutiRatePlayUrlResp.size();
                if (mutiRatePlayUrlResp != null && size > 0) {
                    for (int i = 0; i < size; i++) {
                        DataMultiRate dataMultiRate = mutiRatePlayUrlResp.get(i);
                        if (dataMultiRate != null) {
                            if (PrefsKeys.minusOneValue != -1) {
                                if (dataMultiRate.getType() == PrefsKeys.minusOneValue && !TextUtils.isEmpty(dataMultiRate.getRtmpPlayUrl())) {
                                    urlRtpm = dataMultiRate.getRtmpPlayUrl();
                                    break;
                                }
                            } else {
                                if (dataMultiRate.isDefault() && !TextUtils.isEmpty(dataMultiRate.getRtmpPlayUrl())) {
                                    urlRtpm = dataMultiRate.getRtmpPlayUrl();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return urlRtpm;
    }

    @Override
    public void sendText(String text) {
        if (playService != null) {
            if (!TextUtils.isEmpty(text)) {
                try {
                    playService.setOption(text, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Forwards the flag to the service's setMuted.
     */
    public void autoDemotedPlay(boolean isDemoted) {
        if (playService != null) {
            try {
                playService.setMuted(isDemoted);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Feeds the switch into the callback as if the service had sent it, then restarts.
     * startPlayLive2 resets the service first, and resolvePlayUrl may still change protocolType if
     * that protocol has no URL.
     */
    public void switchPlayer(String playUrl, int videoType, int protocol) {
        try {
            playServiceCallback.onVideoSizeChanged(playUrl, videoType, protocol);
            startPlayLive2();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public DataRestLoopPlay getRestLoopPlay() {
        if (restLoopPlay == null) {
            return null;
        } else {
            return restLoopPlay;
        }
    }

    /** The id of the room being played, 0 when none (the room info this client holds). */
    public long getRoomId() {
        return roomInfo == null ? 0 : roomInfo.getRoomId();
    }

    public int getProtocolType() {
        return protocolType;
    }

    /**
     * Stored and returned only, with no other use here.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isRestLoopEnabled() {
        return restLoopEnabled;
    }

    /**
     * Keeps the list for resending and sends it now. If no service is bound, onServiceConnected4
     * resends it later only when restLoopEnabled is true.
     */
    public void setRestLoopData(List<DataRestLoopPlay> data, boolean restLoopEnabled) {
        this.restLoopEnabled = restLoopEnabled;
        this.restLoopPlayList = data;
        sendRestLoopData(data, restLoopEnabled);
    }

    /**
     * Releases the service's player. Room info and rest-loop state are kept.
     */
    public void stopPlay() {
        if (playService != null) {
            try {
                playService.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catches any Exception here, not only RemoteException. The local rest-loop state is cleared
     * whether or not a service is bound.
     */
    public void reset() {
        if (playService != null) {
            try {
                playService.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        restLoopEnabled = false;
        restLoopPlayList = null;
        restLoopPlay = null;
    }

    @Override
    public boolean shouldShowGuide() {
        return GuideHelper.shouldShowGuide(this);
    }

    /**
     * Forwards the pause flag to the service's setLooping.
     */
    public void setPlayerPaused(boolean pause) {
        if (playService != null) {
            try {
                playService.setLooping(pause);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Event 5 carries the login flag under key_live_process_login_status.
     */
    public void sendLoginStatus(boolean isLogin) {
        if (playService != null) {
            // 绑定之后需要同步登录状态
            try {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_live_process_login_status", isLogin);
                playService.notifyEvent(5, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isIntercepted() {
        return false;
    }

    @Override
    public boolean isAllowed() {
        return LoginGuideHelper.shouldShowLoginGuide(this);
    }

    /**
     * Forwards the flag to the service's setHardwareAccel.
     */
    public void setKeepScreenOn(boolean keep) {
        if (playService != null) {
            try {
                playService.setHardwareAccel(keep);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onServiceConnected4(IBinder service) {
        super.onServiceConnected4(service);
        sendRoomInfo(roomInfo);
        if (restLoopEnabled) {
            sendRestLoopData(restLoopPlayList, true);
        }
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        sendLoginStatus(isLogin);
    }

    /**
     * sendRoomInfo(null) returns at once, so the service gets no room event here. roomInfo is
     * cleared only locally, after the SDK quit call.
     */
    public void quitRoom() {
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoomWithoutPlayService(false);
        sendRoomInfo(null);
        roomInfo = null;
    }

    /**
     * Reset comes first, so a previous rest-loop state never carries into a new play. A room that
     * is null or whose status is not 4 stops here, before any URL is resolved.
     */
    public void startPlayLive2() {
        reset();
        if (roomInfo == null) {
            AppLogger.videoInfo("startPlayLive(), roomInfo is null");
            return;
        }
        if (roomInfo.getStatus() != 4) {
            AppLogger.videoInfo("startPlayLive(), roomInfo status error, status : " + roomInfo.getStatus());
            return;
        }

        LiveSdkDelegate.getInstance().setOnMic(false);
        sendRoomInfo(roomInfo);
        AppLogger.videoInfo("startPlay Live");
        String playUrl = resolvePlayUrl();
        AppLogger.videoInfo(TAG + ", select player = " + mRotation + ", 拉流协议 = " + protocolType + ", player url = " + playUrl);
        loadSource(playUrl);
    }

    @Override
    protected ILivePlayCallback createCallback() {
        return playServiceCallback;
    }

    /**
     * A null context is ignored. Otherwise LivePlayRoomService is started and then bound.
     */
    public void bindPlayService(Context context) {
        if (context == null) {
            return;
        }
        startService(context, LivePlayRoomService.class);
        bindService2(context, LivePlayRoomService.class);
    }

    /**
     * Keeps the room's info for the next play; with notifyPlayService the play service gets it at
     * once as well.
     */
    public void updateRoomInfo(DataLiveRoomInfo info, boolean notifyPlayService) {
        setRoomInfo(info);
        if (notifyPlayService) {
            sendRoomInfo(info);
        }
    }

    /**
     * A null room sends nothing. The parameter shadows the field, so any room can be sent without
     * being stored.
     */
    public void sendRoomInfo(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("room_id", roomInfo.getRoomId());
        bundle.putString("room_name", roomInfo.getTitle());
        // host_header_url first takes the back picture and is overwritten by the host's head
        // portrait when user data exists.
        bundle.putString("host_header_url", roomInfo.getBackPic());
        if (roomInfo.getUserResp() != null) {
            bundle.putString("host_header_url", roomInfo.getUserResp().getHeadPortraitUrl());
        }
        bundle.putString("host_name", roomInfo.getNickName());
        bundle.putString("room_bg", roomInfo.getBackPic());
        bundle.putInt("room_status", roomInfo.getStatus());
        if (playService != null) {
            try {
                playService.notifyEvent(0, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendRestLoopData(List<DataRestLoopPlay> data, boolean restLoopEnabled) {
        Bundle bundle = new Bundle();
        // A null or empty list is sent as a null string, and any other list as Gson JSON, under
        // event 4.
        bundle.putString("rest_room_loop_play_data", (data == null || data.size() <= 0) ? null : GsonUtil.toJson(data));
        bundle.putBoolean("rest_room_loop_state", restLoopEnabled);
        if (playService != null) {
            try {
                playService.notifyEvent(4, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the string to the service's setFilePath. A failure is only logged.
     */
    public void stopLiveHeart(String livemsg) {
        if (playService != null) {
            try {
                playService.setFilePath(livemsg);
            } catch (RemoteException e) {
                e.printStackTrace();
                AppLogger.videoInfo(TAG, "stop living heart fail , RemoteException");
            }
        }
    }

    @Override
    protected void loadSource(String source) {
        AppLogger.videoInfo(TAG, "video url:" + source);
        if (TextUtils.isEmpty(source)) {
            return;
        }
        AppLogger.videoInfo(TAG, "mDataLiveRoomInfo = null :" + (roomInfo == null));
        if (roomInfo == null) {
            return;
        }
        if (roomInfo != null
                && roomInfo.getStatus() != 4) {
            AppLogger.videoInfo(TAG, "mDataLiveRoomInfo state error status：" + roomInfo.getStatus());
            return;
        }
        AppLogger.videoInfo(TAG, "video functype:" + roomInfo.getFuncType());
        dataSource = source;
        if (playService != null) {
            try {
                String dajeState = ServiceHub.getInstance().getCommonService().getSessionId();
                playService.setSource(roomInfo.getRtsPlayUrl(), roomInfo.getFlvPlayUrl(), rtmpPlayUrl, dajeState);
                // Rotation is normalised: 10 stays 10 and any other value becomes 6. For example,
                // a rotation of 3 opens with 6 and stores 6.
                if (mRotation == 10) {
                    setRotation(10);
                    playService.openVideo(source, protocolType, false, 10);
                } else {
                    setRotation(6);
                    playService.openVideo(source, protocolType, false, 6);
                }
            } catch (RemoteException e) {
                AppLogger.videoInfo(TAG, "openvideo crash:" + e.getMessage());
            }
            // These steps run even when openVideo threw, because the catch only logs. Timing and
            // the reported flag restart for this load.
            if (playReporter != null) {
                playReporter.reportPlayStart(AppResources.getInstance().getContext(), source, roomInfo);
            }
            if (roomInfo != null) {
                MediaPlayerReporter.getInstance().reportStart(AppResources.getInstance().getContext(), source, protocolType,
                        roomInfo.getFuncType());
            }
            playStartTime = System.currentTimeMillis();
            reported = false;
        } else {
            AppLogger.videoInfo("mPlayService is null");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        rtmpPlayUrl = "";
    }

}
