/*
 * Adapts the AliPlayer SDK to the MediaPlayerBase contract. openVideo3 releases any previous
 * player and builds a new AliPlayer with DNS, header and buffering settings. It then attaches the
 * listener fields and prepares the player with auto-play on. SDK callbacks write the shared int
 * state field and forward events to the PlayerListener, while start, pause, seekTo and several
 * getters first consult isPlayerReady. Stream errors that arrive as direct-component messages are
 * matched by their "code=" text, then either retried once with prepare or reported through
 * onPlayFailed with a retry hint. Releasing detaches every callback, nulls the field at once and
 * stops the old instance on a pool thread.
 */
package com.solrino.room.liveplayservice.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.cicada.player.utils.Logger;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.StringResUtil;
import com.solrino.room.R;

import app.log.AppLogger;
import cache.CacheProxy;

import java.io.File;
import java.util.Map;

public class AliyunMediaPlayer extends MediaPlayerBase {
    protected String logFilePath;
    protected AliPlayer aliPlayer;
    protected PlayerSourceData sourceData;
    private Surface surface;
    private String tag = AliyunMediaPlayer.class.getSimpleName();
    /**
     * Holds the STATE_* constants, the literals 6 and 7 used here for completion and error, and
     * raw SDK state numbers written by onStateChanged.
     */
    public int state = STATE_RESET;
    /**
     * Last position reported by the CurrentPosition info event. It is not queried from the player,
     * so it only changes while info events arrive.
     */
    private long currentPosition;
    /**
     * Cleared on each openVideo3. The first NetworkRetry info after that is turned into one
     * synthetic loading-timeout error, and later ones are ignored.
     */
    private boolean networkRetrying = false;
    private Context appContext;
    private String seiData;
    /**
     * cacheProxy is created only when useCache is true, and every use of it is guarded by that
     * flag.
     */
    private boolean useCache;
    private CacheProxy cacheProxy;

    static {
        // Both native libraries are loaded once at class initialisation, before any player can be
        // created.
        System.loadLibrary("RtsSDK");
        System.loadLibrary("cicada_plugin_artcSource");
    }

    public AliyunMediaPlayer(Context context, boolean useCache) {
        // Keeping the application context rather than the one passed in avoids holding a
        // shorter-lived context for as long as this object lives.
        this.appContext = context.getApplicationContext();
        this.useCache = useCache;
        if (useCache) {
            cacheProxy = new CacheProxy(this);
        }
        // A single UrlSource is reused, and openVideo3 overwrites its URI on every open.
        urlSource = new UrlSource();
    }

    /**
     * Converts a buffered position into a truncated whole percent of the duration: 4500 of 9000
     * gives 50. It returns 0 with no player or while getDuration is 0, which is the case whenever
     * isPlayerReady is false.
     */
    public int positionToPercent(long position) {
        if (aliPlayer == null) {
            return 0;
        }
        int percent = 0;
        if (getDuration() > 0) {
            percent = (int) (((float) position / getDuration()) * 100);
        }
        return percent;
    }

    @Override
    public long getVolume() {
        if (aliPlayer == null) {
            return 0;
        }
        return (long) aliPlayer.getVolume();
    }

    @Override
    public long getCurrentPosition() {
        // Returns the cached position rather than asking the player, and returns 0 outside the
        // ready states.
        if (!isPlayerReady()) {
            return 0L;
        }
        return currentPosition;
    }

    @Override
    public long getDuration() {
        if (!isPlayerReady()) {
            return 0L;
        }
        return aliPlayer.getDuration();
    }

    @Override
    public long getSystemTime() {
        if (aliPlayer == null) {
            return 0L;
        }
        // Returns wall-clock time for measuring elapsed time. The player is only checked for
        // existence.
        return System.currentTimeMillis();
    }

    @Override
    public int getVideoHeight() {
        if (null != aliPlayer) {
            return aliPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (null != aliPlayer) {
            return aliPlayer.getVideoWidth();
        }
        return 0;
    }

    /**
     * True only for the completion value 6 or STATE_IDLE, which openVideo3 sets just before
     * creating a new player.
     */
    @Override
    public boolean isStopped() {
        // 6：播放完成
        return state == 6 || state == STATE_IDLE;
    }

    @Override
    public boolean isReleased() {
        // Released means no instance is held. releaseMediaPlayer2 nulls the field at once,
        // although the old instance is stopped later on a pool thread.
        return aliPlayer == null;
    }

    @Override
    public boolean isPlaying() {
        // Needs a usable player and STATE_STARTED, which start and onPrepared set.
        return isPlayerReady() && state == STATE_STARTED;
    }

    /**
     * Returns silently for null data or an empty URL; in the empty-URL case sourceData has already
     * been replaced. Any exception during setup sets state to the error value 7 and reports
     * onPlayFailed with code -1 and needRetry false.
     */
    @Override
    public void openVideo3(PlayerSourceData sourceData) {
        AppLogger.videoInfo(tag + " openVideo() AliPlayer start");
        if (sourceData == null) {
            return;
        }
        this.sourceData = sourceData;
        String playUrl = sourceData.getPlayerUrl();
        if (TextUtils.isEmpty(playUrl)) {
            AppLogger.videoInfo(tag + " openVideo() fail, play url is null");
            return;
        }
        networkRetrying = false;
        try {
            // HTTP DNS is a global SDK setting, so it is switched on or off explicitly on each
            // open. With an HTTP source and a known IP, the host is resolved to that IP.
            if (this.sourceData.isHttpProtocol() && !TextUtils.isEmpty(this.sourceData.getHostIp())) {
                AliPlayerGlobalSettings.enableHttpDns(true);
                AliPlayerGlobalSettings.setDNSResolve(this.sourceData.getHost(), this.sourceData.getHostIp());
            } else {
                AliPlayerGlobalSettings.enableHttpDns(false);
            }
            // The previous player is released first. reset leaves state at STATE_RESET, and the
            // next steps then move it to STATE_IDLE.
            reset("openVideo()");
            AppLogger.videoInfo(tag + " openVideo(): createAliPlayer, playUrl" + playUrl +
                    ", playerType: " + sourceData.getPlayerType() + ", protocolType: " + sourceData.getProtocolType());
            // STATE_IDLE keeps isPlayerReady false until prepare is issued, so start, pause and
            // seekTo ignore calls on the half-built player.
            state = STATE_IDLE;
            aliPlayer = AliPlayerFactory.createAliPlayer(appContext, this.sourceData.getTraceId());
            // Auto-play is on, and onPrepared also calls start itself.
            aliPlayer.setAutoPlay(true);
            configurePlayer(aliPlayer, sourceData);

            // The listeners are attached per instance; releaseMediaPlayer2 detaches these same
            // nine before disposing of the player.
            aliPlayer.setOnPreparedListener(preparedListener);
            aliPlayer.setOnRenderingStartListener(renderingStartListener);
            aliPlayer.setOnLoadingStatusListener(loadingStatusListener);
            aliPlayer.setOnErrorListener(errorListener);
            aliPlayer.setOnStateChangedListener(stateChangedListener);
            aliPlayer.setOnCompletionListener(completionListener);
            aliPlayer.setOnInfoListener(infoListener);
            aliPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            aliPlayer.setOnSeiDataListener(seiDataListener);

            // Only URLs starting with http go through the cache proxy. The value returned by
            // ProxyCacheUtils.i replaces playUrl, is opened in the proxy and is handed to the
            // player.
            if (useCache && playUrl.startsWith("http")) {
                playUrl = com.jeffmony.videocache.utils.ProxyCacheUtils.i(playUrl, null, null);
                cacheProxy.open(playUrl, null, null);
            }
            urlSource.setUri(playUrl);
            aliPlayer.setDataSource(urlSource);
            // A surface set before this player existed is applied here. setSurface covers the case
            // where the player already exists.
            if (surface != null) {
                aliPlayer.setSurface(surface);
                AppLogger.videoInfo("set surface from openVideo");
            }
            aliPlayer.prepare();
            // STATE_PREPARING passes isPlayerReady, so control calls are accepted from this point
            // on.
            state = STATE_PREPARING;
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.crash(tag + "openVideo() create ali player fail", e);
            // 7：出错
            state = 7;
            if (listener != null) {
                listener.onPlayFailed(-1, String.valueOf(-1), false, sourceData);
            }
        }
    }

    /**
     * Sets STATE_RESET, releases the cache proxy when caching is on, then hands the player to
     * releaseMediaPlayer2. The from text is only logged.
     */
    @Override
    public void reset(String from) {
        state = STATE_RESET;
        if (useCache) {
            cacheProxy.release();
        }
        releaseMediaPlayer2(from);
    }

    @Override
    public void clearCache() {
        // 暂无缓存逻辑
    }

    /**
     * Clamps the target to one second before the end: with a 60000 duration, a request for 60000
     * becomes 59000. The cache proxy is moved first, then the player. An IllegalStateException
     * from the player sets state to the error value 7.
     */
    @Override
    public void seekTo(long currentPosition) {
        if (!isPlayerReady()) {
            return;
        }
        int seekTime = (int) (aliPlayer.getDuration() - 1000);
        if (currentPosition >= seekTime) {
            currentPosition = seekTime;
        }
        if (useCache) {
            cacheProxy.seekTo(currentPosition);
        }
        try {
            aliPlayer.seekTo(currentPosition);
        } catch (IllegalStateException excl) {
            AppLogger.crash("seekTo ,errorMessage:", excl);
            state = 7;
        }
    }

    @Override
    public void setLogEnabled(boolean isLogEnabled) {
        // Console output and log level are switched together on the SDK Logger instance for the
        // app context.
        if (isLogEnabled) {
            Logger.getInstance(appContext).enableConsoleLog(true);
            Logger.getInstance(appContext).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_TRACE);
        } else {
            Logger.getInstance(appContext).enableConsoleLog(false);
            Logger.getInstance(appContext).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_NONE);
        }
    }

    @Override
    public void setLogPath(String logPath) {
        // Creates the directory if it is missing. If that fails, logFilePath keeps its previous
        // value.
        File file = new File(logPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                AppLogger.videoInfo("create ali player log path error");
                return;
            }
        }
        logFilePath = logPath + File.separator + "uxsdk-player.log";
    }

    @Override
    public void resetRotation() {
        if (aliPlayer == null) {
            return;
        }
        // Sets rotation back to ROTATE_0. Before a player exists this does nothing.
        aliPlayer.setRotateMode(IPlayer.RotateMode.ROTATE_0);
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is kept so that openVideo3 can attach it to the next player it creates.
        this.surface = surface;
        if (aliPlayer != null) {
            aliPlayer.setSurface(surface);
            AppLogger.videoInfo("set surface from setSurface");
        }
    }

    /**
     * Acts only when the player is ready and not already started. The cache proxy resumes before
     * the player, then the listener receives onStart and state becomes STATE_STARTED.
     */
    @Override
    public void start() {
        if (!isPlayerReady()) {
            return;
        }
        if (state != STATE_STARTED) {
            if (useCache) {
                cacheProxy.start();
            }
            aliPlayer.start();
            if (listener != null) {
                listener.onStart();
            }
            state = STATE_STARTED;
        }
    }

    /**
     * Only a started player is paused. In any other state, including STATE_PAUSED, the call does
     * nothing.
     */
    @Override
    public void pause() {
        if (!isPlayerReady()) {
            return;
        }
        if (state == STATE_STARTED) {
            if (useCache) {
                cacheProxy.pause();
            }
            aliPlayer.pause();
            if (listener != null) {
                listener.onPause2();
            }
            state = STATE_PAUSED;
        }
    }

    // 播放器存在且不处于出错、空闲或刚准备完成的状态
    private boolean isPlayerReady() {
        // Passing states include STATE_PREPARING, STATE_STARTED and STATE_PAUSED. Values written
        // by onStateChanged are tested against the same exclusions.
        return aliPlayer != null && state != 7 && state != STATE_IDLE && state != STATE_PREPARED;
    }

    // 以下对播放器的监听事件
    IPlayer.OnPreparedListener preparedListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // State goes through STATE_PREPARED, during which isPlayerReady is false, and ends at
            // STATE_STARTED once start is called. listener.onPrepared runs in between.
            state = STATE_PREPARED;
            // Guards against a callback arriving when no player is held; in that case nothing is
            // started.
            if (aliPlayer == null) {
                AppLogger.videoInfo("player onPrepared, but the player is null, just return");
                return;
            }
            if (listener != null) {
                listener.onPrepared();
            }
            aliPlayer.start();
            state = STATE_STARTED;
        }
    };

    private IPlayer.OnRenderingStartListener renderingStartListener = new IPlayer.OnRenderingStartListener() {
        @Override
        public void onRenderingStart() {
            // Reports the URL of the current source.
            if (listener != null && sourceData != null) {
                listener.onRenderingStart(sourceData.getPlayerUrl());
            }
            AppLogger.videoInfo(tag + " onRenderingStart() PlayService player onPrepared costTime:" + getSystemTime());
        }
    };

    private IPlayer.OnStateChangedListener stateChangedListener = new IPlayer.OnStateChangedListener() {
        @Override
        public void onStateChanged(int newState) {
            // Overwrites state with the SDK's own state number. Later checks in isStopped and
            // isPlayerReady then compare SDK values against the STATE_* constants and the literals
            // 6 and 7.
            state = newState;
            AppLogger.videoInfo("onStateChangedListener onStateChanged = " + newState);
        }
    };

    IPlayer.OnCompletionListener completionListener = new IPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            // The listener is told first. state then becomes 6, and reset immediately releases the
            // player, leaving state at STATE_RESET.
            if (listener != null) {
                listener.onCompletion();
            }
            state = 6;
            reset("onCompletion()");
            AppLogger.videoInfo("PlayService player onCompletion");
        }
    };

    private IPlayer.OnLoadingStatusListener loadingStatusListener = new IPlayer.OnLoadingStatusListener() {
        @Override
        public void onLoadingBegin() {
            // Buffering start and end are mapped to the framework MediaPlayer info codes, with
            // extra always 0.
            if (listener != null) {
                listener.onLoadingStatus(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            }
        }

        // Progress updates are not forwarded.
        @Override
        public void onLoadingProgress(int i, float v) {

        }

        @Override
        public void onLoadingEnd() {
            if (listener != null) {
                listener.onLoadingStatus(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        }
    };

    IPlayer.OnErrorListener errorListener = new IPlayer.OnErrorListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            // The error value 7 is set before the null check, so even a null ErrorInfo leaves the
            // player outside isPlayerReady.
            state = 7;
            if (errorInfo == null) {
                AppLogger.videoInfo(tag + " onError() errorInfo is null");
                return;
            }
            AppLogger.videoInfo(tag + " PlayService onError, error code = "
                    + errorInfo.getCode()
                    + ",  error msg = " + errorInfo.getMsg());
            // Network, timeout and demuxer-open errors are also forwarded through onError3, with
            // the code value in both arguments. Other codes skip this step.
            switch (errorInfo.getCode()) {
                case ERROR_NETWORK_HTTP_400:
                case ERROR_NETWORK_HTTP_403:
                case ERROR_NETWORK_HTTP_404:
                case ERROR_NETWORK_HTTP_4XX:
                case ERROR_NETWORK_HTTP_5XX:
                case ERROR_NETWORK_CONNECT_TIMEOUT:
                case ERROR_LOADING_TIMEOUT:
                case ERROR_NETWORK_UNKNOWN:
                case ERROR_NETWORK_COULD_NOT_CONNECT:
                case ERROR_DEMUXER_OPENSTREAM:
                case ERROR_DEMUXER_NO_VALID_STREAM:
                case ERROR_DEMUXER_OPENURL:
                    if (listener != null) {
                        listener.onError3(errorInfo.getCode().getValue(), errorInfo.getCode().getValue());
                    }
                    break;
                default:
                    // do nothing
            }
            // Every non-null error, whatever its code, then reports the network-timeout string and
            // onPlayFailed with needRetry false, provided a source has been opened.
            if (listener != null && sourceData != null) {
                String errorMsg = StringResUtil.getString(appContext, R.string.engine_net_time_out);
                listener.onErrorMessage(errorMsg);
                listener.onPlayFailed(errorInfo.getCode().getValue(), errorInfo.getMsg(), false, sourceData);
            }
        }
    };

    IPlayer.OnInfoListener infoListener = new IPlayer.OnInfoListener() {
        @Override
        public void onInfo(InfoBean infoBean) {
            if (infoBean == null) {
                AppLogger.videoInfo("onInfo() infoBean is null");
                return;
            }
            // CurrentPosition only updates the field read by getCurrentPosition. BufferedPosition
            // is turned into a percent by positionToPercent.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                if (listener != null) {
                    listener.onBufferedPercent(positionToPercent(infoBean.getExtraValue()));
                }
            } else if (infoBean.getCode() == InfoCode.DirectComponentMSG) {
                String errorMsg = infoBean.getExtraMsg();
                parseDirectComponentMsg(errorMsg);
            } else if (infoBean.getCode() == InfoCode.NetworkRetry && !networkRetrying) {
                networkRetrying = true;
                AppLogger.videoInfo(tag
                        + "onInfo code = NetworkRetry：network loading timeout！");
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(ErrorCode.ERROR_LOADING_TIMEOUT);
                errorInfo.setMsg("network error loading timeout");
                errorListener.onError(errorInfo);
            }
        }
    };

    IPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (listener != null) {
                // The sample aspect ratio is always reported as 1:1.
                listener.onVideoSizeChanged(width, height, 1, 1);
            }
        }
    };

    IPlayer.OnSeiDataListener seiDataListener = new IPlayer.OnSeiDataListener() {
        @Override
        public void onSeiData(int type, byte[] data, byte[] data2) {
            // Both arrays are required. They are joined, data first, and decoded with the platform
            // default charset into one string.
            if (data == null || data2 == null) {
                return;
            }
            byte[] newData = new byte[data.length + data2.length];
            System.arraycopy(data, 0, newData, 0, data.length);
            System.arraycopy(data2, 0, newData, data.length, data2.length);
            seiData = new String(newData);
            if (listener != null) {
                listener.onSeiMessage(seiData);
            }
        }
    };

    // 解析拉流组件消息，按错误码上报或重试
    private void parseDirectComponentMsg(String errorMsg) {
        // An empty message is reported as a retryable failure with code -1. Otherwise only
        // messages containing "code=" plus one of seven StreamErrorCode values are handled, and
        // anything else is dropped.
        AppLogger.videoInfo(tag + "parseDirectComponentMSG() msg = " + errorMsg);
        if (TextUtils.isEmpty(errorMsg)) {
            notifyErrorByCode(errorMsg);
            return;
        }
        if (errorMsg.contains("code=" + StreamErrorCode.E_DNS_FAIL.getCode())
                || errorMsg.contains("code=" + StreamErrorCode.E_AUTH_FAIL.getCode())
                || errorMsg.contains("code=" + StreamErrorCode.E_CONN_TIMEOUT.getCode())
                || errorMsg.contains("code=" + StreamErrorCode.E_SUB_TIMEOUT.getCode())
                || errorMsg.contains("code=" + StreamErrorCode.E_SUB_NO_STREAM.getCode())
                || errorMsg.contains("code=" + StreamErrorCode.E_STREAM_BROKEN.getCode())
                || errorMsg.contains("code=" + StreamErrorCode.E_RECV_STOP_SIGNAL.getCode())
        ) {
            // A broken stream while playing is retried with prepare once per object, since
            // retryPrepare clears firstPrepare and nothing in this class sets it back. Every other
            // listed code, or a second break, goes to notifyErrorByCode.
            if (state == STATE_STARTED && errorMsg.contains("code=" + StreamErrorCode.E_STREAM_BROKEN.getCode())
                    && firstPrepare) {
                retryPrepare();
            } else {
                notifyErrorByCode(errorMsg);
            }
        }
    }

    /**
     * Starts true and is cleared only by retryPrepare.
     */
    private boolean firstPrepare = true;

    /**
     * Tests the codes in the same order as parseDirectComponentMsg, so a message containing two
     * codes reports the earlier-listed one. Every case passes needRetry true except
     * E_RECV_STOP_SIGNAL. An empty message gives code -1.
     */
    private void notifyErrorByCode(String errorMsg) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            listener.onPlayFailed(-1, "msg is null", true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_DNS_FAIL.getCode())) {
            listener.onPlayFailed(StreamErrorCode.E_DNS_FAIL.getCode(),
                    StreamErrorCode.E_DNS_FAIL.name(), true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_AUTH_FAIL.getCode())) {
            listener.onPlayFailed(StreamErrorCode.E_AUTH_FAIL.getCode(),
                    StreamErrorCode.E_AUTH_FAIL.name(), true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_CONN_TIMEOUT.getCode())) {
            listener.onPlayFailed(StreamErrorCode.E_CONN_TIMEOUT.getCode(),
                    StreamErrorCode.E_CONN_TIMEOUT.name(), true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_SUB_TIMEOUT.getCode())) {
            listener.onPlayFailed(StreamErrorCode.E_SUB_TIMEOUT.getCode(),
                    StreamErrorCode.E_SUB_TIMEOUT.name(), true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_SUB_NO_STREAM.getCode())) {
            listener.onPlayFailed(StreamErrorCode.E_SUB_NO_STREAM.getCode(),
                    StreamErrorCode.E_SUB_NO_STREAM.name(), true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_STREAM_BROKEN.getCode())) {
            listener.onPlayFailed(StreamErrorCode.E_STREAM_BROKEN.getCode(),
                    StreamErrorCode.E_STREAM_BROKEN.name(), true, sourceData);
        } else if (errorMsg.contains("code=" + StreamErrorCode.E_RECV_STOP_SIGNAL.getCode())) {// 对方主动断开不重连
            listener.onPlayFailed(StreamErrorCode.E_RECV_STOP_SIGNAL.getCode(),
                    StreamErrorCode.E_RECV_STOP_SIGNAL.name(), false, sourceData);
        }
    }

    // 在线程池中停止并释放播放器
    private void releaseMediaPlayer2(String from) {
        if (aliPlayer == null) {
            return;
        }

        // The player is copied to a local so the field can be nulled at once while the pool task
        // still holds the instance it must stop and release.
        final AliPlayer player = aliPlayer;
        // The old player's callbacks are detached so they cannot touch the state of a newer player.
        player.setOnPreparedListener(null);
        player.setOnRenderingStartListener(null);
        player.setOnLoadingStatusListener(null);
        player.setOnErrorListener(null);
        player.setOnStateChangedListener(null);
        player.setOnCompletionListener(null);
        player.setOnInfoListener(null);
        player.setOnVideoSizeChangedListener(null);
        player.setOnSeiDataListener(null);
        // stop and release run on a pool thread, and nothing waits for them. Because the field is
        // already null, openVideo3 can create a new player while the old one is still shutting
        // down.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                player.stop();
                player.release();
            }
        });
        aliPlayer = null;
        AppLogger.liveInfo("releaseMediaPlayer() from: " + from);
    }

    /**
     * Prepares the current player again with its existing data source and marks the single retry
     * as used. onPrepared starts playback once the SDK reports that the player is prepared.
     */
    private void retryPrepare() {
        // 重试prepare
        aliPlayer.prepare();
        firstPrepare = false;
    }

    private void configurePlayer(AliPlayer player, PlayerSourceData sourceData) {
        if (player == null) {
            return;
        }
        if (sourceData == null) {
            return;
        }
        // The config is read from the player, edited and written back with setConfig at the end.
        player.setVolume(1);
        PlayerConfig config = player.getConfig();

        // Each header entry becomes one "key:value" string; for example, key Referer with value x
        // gives "Referer:x".
        if (sourceData.getHeaders() != null && sourceData.getHeaders().size() > 0) {
            int mapSize = sourceData.getHeaders().size();
            String[] headers = new String[mapSize];
            int i = 0;
            for (Map.Entry<String, String> entry : sourceData.getHeaders().entrySet()) {
                String headerString = entry.getKey() + ":" + entry.getValue();
                headers[i] = headerString;
                i++;
            }
            config.setCustomHeaders(headers);
        }
        String playerUrl = sourceData.getPlayerUrl();
        if (playerUrl.startsWith("artc://")) {
            config.mMaxDelayTime = 1000;
            config.mHighBufferDuration = 10;
            config.mStartBufferDuration = 10;
        } else {
            config.mMaxDelayTime = 5000;
            config.mHighBufferDuration = 3000;
            config.mStartBufferDuration = 500;
        }
        // SEI is enabled so that seiDataListener receives data, and the network timeout is set to
        // 3000.
        config.mEnableSEI = true;
        config.mNetworkTimeout = 3000;
        // 关闭阿里播放器SDK网络重试
        config.mNetworkRetryCount = 0;
        player.setConfig(config);
    }

    /**
     * Created once in the constructor and reused by openVideo3.
     */
    UrlSource urlSource;
}
