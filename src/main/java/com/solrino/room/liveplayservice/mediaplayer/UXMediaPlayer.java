/*
 * Wraps a native IMediaPlayer behind MediaPlayerBase, turning its callbacks into calls on the
 * shared listener and tracking progress in the numeric playbackState (-1 error, 0 idle, 1
 * preparing, 2 prepared, 3 started, 4 paused, 5 completed). openVideo3 is the entry point: it
 * rewrites the URL by protocol, releases any earlier player through reset, builds a new one from
 * PlayerFactory, attaches every listener field, picks a readable local file or a network URI
 * (optionally through the cache proxy) and begins asynchronous preparation. The prepared callback
 * starts playback, and start, pause, seekTo and the position getters act only while isPlayerReady
 * holds. Surface, log level and log path are stored and applied to whichever player is created
 * next.
 */
package com.solrino.room.liveplayservice.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.jeffmony.videocache.utils.ProxyCacheUtils;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.player.DirtyDataUtil;
import com.solrino.collect.player.PlayerFactory;
import com.solrino.encryp.EncryptHeader.EncryptType;
import com.solrino.encryp.LocalMediaEncrypt;
import com.solrino.encryp.MediaFileInfo;
import com.solrino.room.R;

import java.io.File;

import cache.CacheProxy;
import app.log.AppLogger;
import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

public class UXMediaPlayer extends MediaPlayerBase {

    private final String tag = "UXMediaPlayer";
    /**
     * Network events counted since the last successful prepare or the last escalation; the network
     * listener compares it with retryLimit.
     */
    private int retryCount;
    private int retryLimit = 5;
    private Uri uri;
    protected IMediaPlayer player;
    private Context context;
    private Surface surface;
    /**
     * Stays at error level unless setLogEnabled(true) runs before the next openVideo3, which is
     * where it is handed to the native layer.
     */
    private int logLevel = IjkMediaPlayer.IJK_LOG_ERROR;
    protected String logPath;
    private boolean useCache;
    protected PlayerSourceData sourceData;
    /**
     * Created only when useCache is true, and every use is guarded by useCache, so it is never
     * touched while null.
     */
    private CacheProxy cacheProxy;

    /**
     * Marks the state prepared, then started once start() is called; retryCount is cleared so
     * network retries count afresh for this stream.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // prepared
            playbackState = 2;
            // The player can be released between prepareAsync and this callback, so it is checked
            // before being started.
            if (player == null) {
                AppLogger.videoInfo("onPrepared(), player is null");
                return;
            }
            if (listener != null) {
                listener.onPrepared();
            }

            AppLogger.videoInfo("player first frame time: " + getSystemTime());
            retryCount = 0;
            player.start();
            // started
            playbackState = 3;
        }
    };

    /**
     * After notifying, the state is set to completed and reset() then sets it back to idle and
     * releases the player, so isStopped is true either way.
     */
    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mediaPlayer) {
            if (listener != null) {
                listener.onCompletion();
            }
            // playback completed
            playbackState = 5;
            reset("onCompletion");
        }
    };

    /**
     * Returning true tells the player the error was handled; the state becomes -1, which makes
     * isPlayerReady false until a new openVideo3.
     */
    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            AppLogger.videoInfo("PlayService onError, i=" + i + ", i1=" + i1);
            if (listener != null) {
                listener.onPlayFailed(i, String.valueOf(i1), false, sourceData);
            }
            // error
            playbackState = -1;
            return true;
        }
    };

    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            if (listener != null) {
                listener.onLoadingStatus(i, i1);
            }
            return true;
        }
    };

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
            if (listener != null) {
                listener.onVideoSizeChanged(i, i1, i2, i3);
            }
        }
    };

    IMediaPlayer.OnBufferingUpdateListener bufferingListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            if (listener != null) {
                listener.onBufferedPercent(i);
            }
        }
    };

    /**
     * The four per-kind counters live in this single listener object, so they are never reset and
     * survive every openVideo3 on this instance.
     */
    private IMediaPlayer.OnNetworkListener networkListener = new IMediaPlayer.OnNetworkListener() {

        private int localNetworkErrors;
        private int connectFailures;
        private int dnsErrors;
        private int reconnectAttempts;

        @Override
        public boolean onNetwork(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Escalation works like this: five counted events bring retryCount to 5, and the sixth
            // event finds it equal to the limit, fires the error listener, clears the count to 0
            // and then counts itself as 1.
            if (retryCount >= retryLimit) {
                AppLogger.videoInfo("UXMediaPlayer onNetWork fail, net work retry count = "
                        + retryCount + ", notify callback onError()");
                if (errorListener != null && retryCount == retryLimit) {
                    errorListener.onError(iMediaPlayer, i, i1);
                }
                retryCount = 0;
            }
            String str = "";
            // Only the local network, DNS, connect failure and reconnect cases set str, so only
            // they reach onErrorMessage below; 12000, 12004 and unknown codes are only logged or
            // counted.
            switch (i) {
                case 12000:
                    retryCount++;
                    AppLogger.videoInfo("network status:network unstable");
                    if (listener != null) {
                        listener.onFirstFrame();
                    }
                    break;

                case 12001:
                    retryCount++;
                    // After three messages of this kind further ones return early, yet retryCount
                    // has already been incremented, so they still count toward escalation.
                    if (localNetworkErrors > 2) {
                        return true;
                    }
                    str = StringResUtil.getString(context, R.string.base_ffp_network_local_error);
                    AppLogger.videoInfo("network status:local network error");
                    localNetworkErrors++;

                    if (listener != null) {
                        listener.onSeekFinished();
                    }
                    break;

                case 12004:
                    retryCount++;
                    AppLogger.videoInfo("network status:connect timeout");

                    break;

                case 12002:
                    retryCount++;
                    if (dnsErrors > 2) {
                        return true;
                    }
                    str = StringResUtil.getString(context, R.string.base_ffp_network_dns_error);
                    AppLogger.videoInfo("network status:dns error");
                    dnsErrors++;
                    break;

                case 12003:
                    retryCount++;
                    if (connectFailures > 2) {
                        return true;
                    } else {
                        // Shift binds tighter than &, so each line reads one bit of i1: bit 0 for
                        // port 80, bit 1 for 1935, bit 2 for 443. For i1 = 5 (binary 101) this
                        // gives 80 = 1, 1935 = 0, 443 = 1, which triggers the suggestion below.
                        int portStatus80 = 1 & i1;
                        int portStatus1935 = 1 & i1 >> 1;
                        int portStatus443 = 1 & i1 >> 2;
                        AppLogger.videoInfo("network status:open port 80:" +
                                portStatus80 + " , 1935:" + portStatus1935
                                + ",443:" + portStatus443);
                        if (portStatus443 == 1 && portStatus1935 == 0) {
                            AppLogger.videoTagInfo(tag, "suggest using h5");
                        }

                        str = StringResUtil.getString(context, R.string.base_ffp_network_connect_faied);
                        connectFailures++;
                    }
                    break;

                case 12005:
                    retryCount++;
                    if (reconnectAttempts > 2) {
                        return true;
                    }

                    str = StringResUtil.getString(context, R.string.engine_net_time_out);
                    AppLogger.videoInfo("network status:try reconnect");
                    reconnectAttempts++;
                    break;

                default:
                    break;
            }

            if (listener != null && !TextUtils.isEmpty(str)) {
                listener.onErrorMessage(str);
                listener.onError3(i, i1);
            }
            return true;
        }
    };


    IMediaPlayer.OnMessageListener messageListener = new IMediaPlayer.OnMessageListener() {

        // Plain forwarding: OnMessage goes to onUrlChanged and OnMessage2 to onMessage, with no
        // state change.
        @Override
        public void OnMessage(IMediaPlayer iMediaPlayer, String msg) {
            if (listener != null) {
                listener.onUrlChanged(msg);
            }
        }

        @Override
        public void OnMessage2(IMediaPlayer iMediaPlayer, String msg) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    };

    IMediaPlayer.OnUrlOpenedMessageListener urlOpenedListener = new IMediaPlayer.OnUrlOpenedMessageListener() {
        @Override
        public void OnUrlOpenedMessage(IMediaPlayer iMediaPlayer, String msg) {
            if (listener != null) {
                listener.onRenderingStart(msg);
            }
        }
    };


    public UXMediaPlayer(Context context, boolean useCache) {
        super();
        // The application context is kept instead of the one passed in; it is used later for
        // string resources and setDataSource.
        this.context = context.getApplicationContext();
        // Native libraries must be loaded before any IjkMediaPlayer static or instance call made
        // later in this class.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libuxijkplayer.so");
        this.useCache = useCache;
        if (useCache) {
            cacheProxy = new CacheProxy(this);
        }
    }


    /**
     * Only an IjkMediaPlayer reports an audio level; a missing or other player type gives 0.
     */
    @Override
    public long getVolume() {
        if (player == null || !(player instanceof IjkMediaPlayer)) {
            return 0L;
        }
        IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) player;
        return ijkMediaPlayer.getAudioLevel();
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlayerReady()) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (!isPlayerReady()) {
            return 0;
        }
        return player.getDuration();
    }

    /**
     * Returns the first play time, which onPrepared also logs; 0 when there is no IjkMediaPlayer.
     */
    @Override
    public long getSystemTime() {
        if (player == null || !(player instanceof IjkMediaPlayer)) {
            return 0L;
        }
        IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) player;
        return ijkMediaPlayer.getFirstPlayTime();
    }

    @Override
    public int getVideoHeight() {
        if (player != null) {
            return player.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (player != null) {
            return player.getVideoWidth();
        }
        return 0;
    }

    @Override
    public boolean isStopped() {
        // playback completed or idle
        return playbackState == 5 || playbackState == 0;
    }

    @Override
    public boolean isReleased() {
        return player == null;
    }

    @Override
    public boolean isPlaying() {
        return isPlayerReady() && player.isPlaying();
    }

    @Override
    public void openVideo3(PlayerSourceData sourceData) {
        AppLogger.videoInfo("UXMediaPlayer openVideo() IjkPlayer start");
        if (sourceData == null) {
            return;
        }
        this.sourceData = sourceData;
        String playUrl = sourceData.getPlayerUrl();
        if (TextUtils.isEmpty(playUrl)) {
            AppLogger.videoInfo("UXMediaPlayer openVideo() fail, play url is null");
            return;
        }

        try {
            // RTMP URLs get the host IP folded in only when one is supplied; FLV URLs have every
            // occurrence of "https" replaced with "http".
            if (sourceData.getProtocolType() == PlayerProtocolType.RTMP_PROTOCOL
                    && !TextUtils.isEmpty(this.sourceData.getHostIp())) {
                playUrl = buildRtmpUrlWithIp(playUrl, this.sourceData.getHostIp());
            } else if(sourceData.getProtocolType() == PlayerProtocolType.FLV_PROTOCOL) {
                playUrl  = playUrl.replace("https", "http");
            }

            uri = Uri.parse(playUrl);
            // The earlier player and cache session must be released before the field is
            // overwritten, or the old native player would never be stopped.
            reset("openVideo()");

            AppLogger.videoInfo("UXMediaPlayer openVideo(): createIjkPlayer, playUrl = " + playUrl
                    + ", playerType: " + sourceData.getPlayerType()
                    + ", protocolType: " + sourceData.getProtocolType());

            // idle
            playbackState = 0;

            player = PlayerFactory.createPlayer(sourceData.getPlayerType());

            // The log level is set statically on the native side, so it affects every
            // IjkMediaPlayer, not only the one just created.
            IjkMediaPlayer.native_setLogLevel(logLevel);
            player.setOnErrorListener(errorListener);
            player.setOnCompletionListener(completionListener);
            player.setOnInfoListener(infoListener);
            player.setOnPreparedListener(preparedListener);
            player.setOnNetworkListener(networkListener);
            player.setOnMessageListener(messageListener);
            player.setOnUrlOpenedMessageListener(urlOpenedListener);
            player.setOnVideoSizeChangedListener(videoSizeListener);
            player.setOnBufferingUpdateListener(bufferingListener);

            if (!TextUtils.isEmpty(logPath)) {
                player.setLogPath(logPath);
            }

            String playUrlString = uri.toString();
            // A readable local file is played by absolute path together with its dirty data
            // length; anything else gets a length of 0 and is opened as a URI with the source
            // headers.
            LocalSource localSource = resolveLocalSource(playUrlString, sourceData.getPlayerType());
            if (localSource != null) {
                DirtyDataUtil.applyDirtyDataLength(player, localSource.dirtyDataLength);
                player.setDataSource(localSource.file.getAbsolutePath());
            } else {
                DirtyDataUtil.applyDirtyDataLength(player, 0L);
                // Only http and https URLs go through the cache: the URL given to the player is
                // replaced with the value returned by ProxyCacheUtils.i, and the proxy is opened
                // on the original URL.
                if (useCache && playUrlString.startsWith("http")) {
                    playUrlString = ProxyCacheUtils.i(uri.toString(), null, null);
                    cacheProxy.open(uri.toString(), null, null);
                }
                player.setDataSource(context, Uri.parse(playUrlString), sourceData.getHeaders());
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);

            // A surface set before this call is applied here, because setSurface can only reach a
            // player that already exists.
            if (surface != null) {
                player.setSurface(surface);
            }

            // Playback does not start here; it begins in preparedListener once preparation
            // finishes.
            player.prepareAsync();
            // preparing
            playbackState = 1;
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.crash("create UXMediaPlayer fail: ", e);
            playbackState = -1;
            if (listener != null) {
                listener.onPlayFailed(-1, String.valueOf(-1), false, sourceData);
            }
        }
    }


    /**
     * Also used by completionListener and openVideo3; releasing happens off the calling thread,
     * but the player field is cleared at once.
     */
    @Override
    public void reset(String logKey) {
        playbackState = 0;
        if (useCache) {
            cacheProxy.stop();
        }
        releaseMediaPlayer3(logKey);
    }


    @Override
    public void clearCache() {
    }

    @Override
    public void seekTo(long time) {
        if (!isPlayerReady()) {
            return;
        }

        // Clamps the target to one second before the end: with a 60000 ms duration a request for
        // 59500 becomes 59000, and any request below the limit passes unchanged.
        long position = (int) (player.getDuration() - 1000);
        if (time >= position) {
            time = position;
        }

        // The cache proxy is moved to the same clamped time before the player seeks.
        if (useCache) {
            cacheProxy.seekTo(time);
        }
        try {
            player.seekTo(time);
        } catch (IllegalStateException e) {
            AppLogger.crash("seekTo fail: ", e);
            // A seek refused by the player puts the wrapper into the error state, which blocks
            // start, pause and further seeks.
            playbackState = -1;
        }
    }

    @Override
    public void setLogEnabled(boolean logEnabled) {
        if (logEnabled) {
            logLevel = IjkMediaPlayer.IJK_LOG_DEBUG;
        } else {
            logLevel = IjkMediaPlayer.IJK_LOG_ERROR;
        }
    }

    /**
     * Creates the directory if needed and stores the full log file path; it takes effect only when
     * openVideo3 next creates a player, and a failed mkdirs leaves the earlier path in place.
     */
    @Override
    public void setLogPath(String logPath) {
        File file = new File(logPath);
        if (!file.exists() && !file.mkdirs()) {
            AppLogger.videoLive("create uxplayer log path fail");
            return;
        }
        this.logPath = logPath + File.separator + "uxsdk-player.log";
    }

    @Override
    public void resetRotation() {
        if (player != null && (player instanceof IjkMediaPlayer)) {
            ((IjkMediaPlayer) player).setRotateResponse();
        }
    }

    /**
     * Stored so that a player created later by openVideo3 receives it too.
     */
    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * Acts only when prepared, started, paused or completed and not already playing; the cache
     * proxy resumes before the player so data is ready when decoding restarts.
     */
    @Override
    public void start() {
        if (!isPlayerReady()) {
            return;
        }

        if (!player.isPlaying()) {
            if (useCache) {
                cacheProxy.start();
            }
            player.start();
            if (listener != null) {
                listener.onStart();
            }
            playbackState = 3;
        }
    }

    /**
     * Mirrors start(): pauses only a playing player, pausing the cache proxy first and setting the
     * state to paused.
     */
    @Override
    public void pause() {
        if (!isPlayerReady()) {
            return;
        }

        if (player.isPlaying()) {
            if (useCache) {
                cacheProxy.pause();
            }
            player.pause();
            if (listener != null) {
                listener.onPause2();
            }
            // paused
            playbackState = 4;
        }
    }

    /**
     * True only with a live player in states 2 to 5.
     */
    private boolean isPlayerReady() {
        // not error, idle or preparing
        return player != null && playbackState != -1
                && playbackState != 0 && playbackState != 1;
    }

    private void releaseMediaPlayer3(String logKey) {
        if (player == null) {
            return;
        }

        // The reference is captured so the pool task stops and releases this player even after the
        // field is reassigned by the next openVideo3.
        final IMediaPlayer mediaPlayer = player;
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        });
        player = null;
        AppLogger.liveInfo("releaseMediaPlayer() from: " + logKey);
    }

    /**
     * Pairs a local file with the dirty data length from its inspection, which openVideo3 passes
     * to DirtyDataUtil.
     */
    private static final class LocalSource {
        private final File file;
        private final long dirtyDataLength;

        private LocalSource(File file, long dirtyDataLength) {
            this.file = file;
            this.dirtyDataLength = dirtyDataLength;
        }
    }

    /**
     * Player types 4 and 5 inspect local files as MP3; every other type uses MP4.
     */
    private EncryptType resolveEncryptType(int playerType) {
        if (playerType == 5 || playerType == 4) {
            return EncryptType.MP3;
        }

        return EncryptType.MP4;
    }

    /**
     * Returns null, so the URI path is used, whenever the path is not an existing, readable
     * regular file; otherwise the file is inspected with the call that matches LocalMediaEncrypt's
     * mode and its dirty data length is kept.
     */
    private LocalSource resolveLocalSource(String playUrl, int playerType) {
        File localFile = toLocalFile(playUrl);
        if (localFile == null || !localFile.exists() || !localFile.isFile() || !localFile.canRead()) {
            return null;
        }

        EncryptType encryptType = resolveEncryptType(playerType);
        MediaFileInfo fileInfo;
        if (LocalMediaEncrypt.isLegacyMode()) {
            fileInfo = LocalMediaEncrypt.INSTANCE.prepareForLocalPlay(localFile, encryptType);
        } else {
            fileInfo = LocalMediaEncrypt.inspectFile(localFile, encryptType);
        }

        AppLogger.videoTagInfo(tag, "resolveLocalPlaybackSource path=" + localFile.getAbsolutePath()
                + " type=" + fileInfo.getType()
                + " encrypted=" + fileInfo.isEncrypted()
                + " corrupted=" + fileInfo.isCorrupted()
                + " dirtyDataLength=" + fileInfo.getDirtyDataLength());
        return new LocalSource(localFile, fileInfo.getDirtyDataLength());
    }

    private File toLocalFile(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return null;
        }

        if (playUrl.startsWith("file://")) {
            String path = Uri.parse(playUrl).getPath();
            return TextUtils.isEmpty(path) ? null : new File(path);
        }

        if (playUrl.startsWith("http") || playUrl.startsWith("rtmp") || playUrl.startsWith("rtsp")
                || playUrl.contains(".m3u8") || playUrl.contains("127.0.0.1")) {
            return null;
        }

        if (!playUrl.contains("://")) {
            return new File(playUrl);
        }

        return null;
    }

    public static String buildRtmpUrlWithIp(String rtmpUrl, String hostIp) {
        if (TextUtils.isEmpty(rtmpUrl)
                || TextUtils.isEmpty(hostIp)
                || !rtmpUrl.startsWith("rtmp")) {
            return rtmpUrl;
        }

        String complexIpUrl = rtmpUrl.replace("rtmp://", "rtmp://" + hostIp + "/") + ";" + rtmpUrl;
        AppLogger.common("complexRtmpIpUrl", "complex ip url:" + complexIpUrl);
        return complexIpUrl;
    }
}
